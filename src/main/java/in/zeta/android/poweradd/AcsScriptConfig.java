/*
 * Gson fills these fields from a bank script's JSON, and absent keys stay null.
 */
package in.zeta.android.poweradd;

public class AcsScriptConfig {

    public String init,
            processOtp,
            processPin,
            resendOtp,
            selectOtp,
            selectPin;

}
