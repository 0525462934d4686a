/*
 * Converts EC private keys to and from their raw private scalar, and serializes whole key pairs
 * with Java object serialization. When the class loads, a static initializer puts the SpongyCastle
 * provider first, which the "SC" KeyFactory lookup depends on. privateKeyFromBytes is the inverse
 * of getPrivateScalar: the scalar's BigInteger.toByteArray bytes, read back as unsigned, rebuild
 * the same key on the named curve.
 */
package in.zeta.apollo.signatory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Security;
import java.security.interfaces.ECPrivateKey;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.InvalidKeySpecException;

import timber.log.Timber;

import org.spongycastle.asn1.x9.ECNamedCurveTable;
import org.spongycastle.asn1.x9.X9ECParameters;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.jce.spec.ECNamedCurveSpec;

public class KeyUtils {

    static {
        // Position 1 also puts this provider ahead of the platform's for lookups that name no
        // provider.
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
    }

    public static BigInteger getPrivateScalar(PrivateKey privateKey) {
        // Throws ClassCastException for a key that is not an EC key.
        return ((ECPrivateKey) privateKey).getS();
    }

    public static PrivateKey privateKeyFromBytes(byte[] raw, String curveName) {
        // Signum 1 reads the bytes as unsigned big-endian, so the leading zero byte toByteArray
        // adds for a scalar with its top bit set is harmless.
        BigInteger s = new BigInteger(1, raw);
        org.spongycastle.jce.spec.ECNamedCurveSpec spec;
        // Only the KeyFactory exceptions below are caught; curveName must be a name this table
        // knows.
        X9ECParameters curveSpec = ECNamedCurveTable.getByName(curveName);
        spec = new ECNamedCurveSpec(curveName,
                curveSpec.getCurve(), curveSpec.getG(), curveSpec.getN(),
                curveSpec.getH(), curveSpec.getSeed());

        ECPrivateKeySpec privateKeySpec = new ECPrivateKeySpec(s, spec);
        PrivateKey key;
        try {
            KeyFactory kf = KeyFactory.getInstance("EC", "SC");
            key = kf.generatePrivate(privateKeySpec);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | NoSuchProviderException e) {
            e.printStackTrace();
            // Callers get null instead of an exception and must handle it.
            key = null;
            Timber.w(e, "unable to reconstruct ec private key");
        }
        return key;
    }

    public static byte[] serializeKeyPair(KeyPair keyPair) throws IOException {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutput out = new ObjectOutputStream(bos);
        out.writeObject(keyPair);
        return bos.toByteArray();
    }


    /**
     * Reverses serializeKeyPair; a stream holding another type fails the cast with
     * ClassCastException.
     */
    public static KeyPair deserializeKeyPair(byte[] raw) throws IOException, ClassNotFoundException {

        ByteArrayInputStream bis = new ByteArrayInputStream(raw);
        ObjectInput in = new ObjectInputStream(bis);
        return (KeyPair) in.readObject();
    }

}
