/*
 * Declares an empty interface; implementing it adds no members or behavior.
 */
package `in`.zeta.android.common

interface Marker
