/*
 * Holds the title, subtitle and Int image value for one onboarding tour item.
 */
package `in`.zeta.android.ui.adapters

data class OnBoardingTourItem(val tourTitle: String, val tourSubtitle: String, val tourImage: Int)
