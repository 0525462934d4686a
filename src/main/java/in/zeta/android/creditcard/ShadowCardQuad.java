/*
 * Carries four strings together: a token with its id and a cipher with its id. All four are set
 * once in the constructor, kept in final fields and only read back through getters.
 */
package in.zeta.android.creditcard;

public class ShadowCardQuad {
    private final String tokenID;
    private final String token;
    private final String cipherID;
    private final String cipher;

    /**
     * No argument is checked, so nulls are stored and returned unchanged.
     */
    public ShadowCardQuad(String tokenID, String token, String cipherID, String cipher) {
        this.tokenID = tokenID;
        this.token = token;
        this.cipherID = cipherID;
        this.cipher = cipher;
    }

    public String getTokenId() {
        return tokenID;
    }

    public String getToken() {
        return token;
    }

    public String getCipherId() {
        return cipherID;
    }

    public String getCipher() {
        return cipher;
    }

    @Override
    public String toString() {
        return "ShadowCardQuad{" +
            "tokenID='" + tokenID + '\'' +
            ", token='" + token + '\'' +
            ", cipherID='" + cipherID + '\'' +
            ", cipher='" + cipher + '\'' +
            '}';
    }
}
