/*
 * Shared constants for the crypto code: the EC key and signature algorithm names, a fingerprint
 * length, time spans in milliseconds, and fixed byte and Base64 string values.
 */
package in.zeta.android.commons.crypto;

import com.google.common.base.Charsets;

public class CryptoConstants {
    // Constants representing public params of ECC, signature and encryption
    public static final String CERT_PUBLIC_KEY_TYPE = "PUBLIC_KEY";
    public static final String KEY_GENERATOR_ALGO = "EC";
    public static final int KEY_SIZE_128 = 128;
    protected static final long A_DAY_IN_MILLIS = 86400000L;
    /**
     * 5 × 365 × 86,400,000 = 157,680,000,000 ms; leap days are not counted.
     */
    public static final long FIVE_YEARS_IN_MILLIS = 5L * 365L * A_DAY_IN_MILLIS;
    public static final byte[] CARD_ENCRYPTION_IV = "9879daadad233112".getBytes(Charsets.UTF_8);
    public static final String GENERATOR_P_ENCODED = "AM7cbxegIHCbFpzmva1e8t7KuKvirWl4Oi0AU6z6XQSvVNPQKe6IJlcvHc9C7zL5b2WEMg==";
    public static final String RANDOM_R_ENCODED = "jBA+cIUc2cRh4pPbpXGgzmfoOvM=";
    /**
     * Count of leading SHA-256 bytes that KeyFingerprint keeps as a key's fingerprint.
     */
    public static final short PKI_LENGTH = 3;
    public static final String P_PUB_ENCODED = "AGGNF9ydKMU50/7yVLOEUvpNk1aJcoYXkA4BGQyu6FF7r2PA2k4Ay7ys+kwZfn3iYS94Ng==";
    public static final String SIGNATURE_ALGO = "SHA256withECDSA";
    public static final byte[] OBFUSCATION_KEY = "2763gsdalkensjmq".getBytes(Charsets.UTF_8);
    public static final int PBKDF2_ITERATION_COUNT = 3000;
    public static final int MEAL_MONEY_CLAIM_KEY_BIGINT_SIGNUM = 1;
    public static final String KEY_FORMAT = "PKCS#8";

}
