/*
 * Gson type token for List<String>; the fragment uses it to decode verified numbers in the
 * SMS-failed and countdown stages.
 */
package `in`.zeta.apollo.upi.upiregisterflow

import com.google.gson.reflect.TypeToken

class FailedVerifiedNumbersTypeToken : TypeToken<List<String>>()
