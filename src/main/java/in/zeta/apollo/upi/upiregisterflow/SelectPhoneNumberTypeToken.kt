/*
 * Gson type token for List<String>; the fragment uses it to decode the numbers for the
 * select-phone-number stage.
 */
package `in`.zeta.apollo.upi.upiregisterflow

import com.google.gson.reflect.TypeToken

class SelectPhoneNumberTypeToken : TypeToken<List<String>>()
