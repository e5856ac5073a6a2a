/*
 * Builds RSA key objects from Base64-encoded big-endian modulus and exponent constants, through a
 * single lazily created instance. Two public keys are available, chosen by the alt argument, and
 * both share the same public exponent. The private key is always paired with the primary modulus.
 * Each call rebuilds its key through KeyFactory and returns null if decoding or key generation
 * fails.
 */
package britenex.ydniu.rsa;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

public class RsaKey {

    private static RsaKey instance;

    /**
     * The instance is made on the first call and returned on every later call.
     */
    public static RsaKey getInstance() {
        if (instance == null) {
            instance = new RsaKey();
        }
        return instance;
    }

    private  RsaKey() {

    }

    private static final  String  altModulus = "nSnQV1qwyOZUb+J46WJNtMfs79ocvccwF//Rw1PNEIjQwH2dnvtAEQeEV0qDhy6VDAWqJ+8JgXUa3LlQuGuuEXEgoTtZXUQg9VYzMFLhbMWglv2kH7pU5PKkL9/z4uQ+P6QMNZXKLIvaEKPXtQwjTJsX1HMISeM6DgvJXCJqCh8=";
    private static final  String  modulus = "xnlYA2pDTEvoStEoUfa7CpoEz8UFqPFCszA5+T1fVNILCuNuFRMrQfcL9EfI3OmtjWJrANMy8BT7gd/ppxC3LIEmCdkjF6WzbgJIVGfpQh4OuB0aHxUzG85pJZB5ifY/hwU8IfiKHlRb8bNk+C22NddR0gno6U/2RVZAqqbXjCU=";
    private static final  String  publicExponent = "AQAB";
    private static final  String  privateExponent = "PRIVATE_EXPONENT_BASE64_PLACEHOLDER";

    /**
     * alt 0 selects modulus; any other value selects altModulus.
     */
    public PublicKey  getPublicKey(int alt) {
        PublicKey publicKey = null;
        try {
            byte[] modulusBytes = Base64Helper.decode(alt ==0 ? modulus : altModulus);
            byte[] exponentBytes = Base64Helper.decode(publicExponent);
            // Sign 1 makes BigInteger read the bytes as an unsigned magnitude, so a leading byte
            // of 0x80 or above does not produce a negative number.
            BigInteger modulusInt = new BigInteger(1, modulusBytes);
            BigInteger exponentInt = new BigInteger(1, exponentBytes);
            RSAPublicKeySpec rsaPublicKeySpec = new RSAPublicKeySpec(modulusInt, exponentInt);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            publicKey = keyFactory.generatePublic(rsaPublicKeySpec);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return publicKey;
    }

    /**
     * Only the primary modulus is used, so this key pairs with getPublicKey(0) and not with the
     * alt key.
     */
    public PrivateKey getPrivateKey() {
        PrivateKey privateKey = null;
        try {
            byte[] exponentBytes = Base64Helper.decode(privateExponent);
            byte[] modulusBytes = Base64Helper.decode(modulus);
            BigInteger modulusInt = new BigInteger(1, modulusBytes);
            BigInteger exponentInt = new BigInteger(1, exponentBytes);
            RSAPrivateKeySpec rsaPrivateKeySpec = new RSAPrivateKeySpec(modulusInt, exponentInt);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            privateKey = keyFactory.generatePrivate(rsaPrivateKeySpec);
        } catch (Exception e) {
            // Errors are printed and null is returned, so callers must check the result.
            e.printStackTrace();
        }
        return privateKey;
    }
}
