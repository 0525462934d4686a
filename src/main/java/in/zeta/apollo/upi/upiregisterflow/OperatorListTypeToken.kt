/*
 * Gson type token for List<String>; the fragment uses it to decode the operator list for the
 * send-SMS stage.
 */
package `in`.zeta.apollo.upi.upiregisterflow

import com.google.gson.reflect.TypeToken

class OperatorListTypeToken : TypeToken<List<String>>()
