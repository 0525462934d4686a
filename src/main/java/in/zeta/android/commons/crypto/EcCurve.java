package in.zeta.android.commons.crypto;

/**
 * Enum containing all the supported ECC curves by the SDK
 */
public enum EcCurve {

    PRIME_256_V1((short) 1, "prime256v1");

    private final short id;
    private final String curveName;

    EcCurve(final short id, final String curve) {
        this.id = id;
        this.curveName = curve;
    }

    public short getId() {
        return id;
    }

    public String getCurveName() {
        return curveName;
    }
}
