/*
 * Encrypts strings with the application's RSA public key, decrypts Base64 text or raw bytes with
 * the matching private key, and checks SHA1withRSA signatures. RSA with PKCS#1 padding handles at
 * most one key-sized block per call. Each cipher method therefore cuts its input into fixed-size
 * chunks, runs doFinal on every chunk with one Cipher, and joins the outputs. Keys are read from
 * SoftApplication on every call, so they must be set there first. Failures are printed and turned
 * into a null, empty or false result.
 */
package britenex.ydniu.rsa;

import britenex.ydniu.SoftApplication;

import java.io.ByteArrayOutputStream;
import java.security.PublicKey;
import java.security.Signature;

import javax.crypto.Cipher;

public class RsaHelper {
    // 加密数据分段大小
    private static final int encryptBlockSize = 117;
    // 解密数据分段大小
    private static final int decryptBlockSize = 128;
    /**
     * 公钥加密
     *
     * @param str 加密字符串
     * @return 密文字节
     */
    public static byte[] encryptString(String str) {
        byte[] result = null;
        try {
            // One Cipher is reused for every chunk because each doFinal call leaves it initialized
            // with the same key, ready for the next chunk.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SoftApplication.publicKey);
            byte[] datas = str.getBytes("utf-8");
            int len = datas.length;
            int offSet = 0;
            byte[] cache;
            int index = 0;

            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            // Example: 300 UTF-8 bytes are cut at offsets 0, 117 and 234 into chunks of 117, 117
            // and 66 bytes, giving three ciphertext blocks. An empty string skips the loop and
            // yields an empty array.
            while (len - offSet > 0) {
                if (len - offSet > encryptBlockSize) {
                    cache = cipher.doFinal(datas, offSet, encryptBlockSize);
                } else {
                    cache = cipher.doFinal(datas, offSet, len - offSet);
                }
                outStream.write(cache, 0, cache.length);
                index++;
                // The offset is recomputed from the chunk count instead of being added to, so it
                // always lands on a multiple of the block size.
                offSet = index * encryptBlockSize;
            }
            result = outStream.toByteArray();
            outStream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    // 私钥分段解密BASE64编码的密文
    public static String decryptBase64(String str) {
        String result = "";
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, SoftApplication.privateKey);
            // The input is Base64 of the joined blocks that encryptString produces.
            byte[] datas = Base64Helper.decode(str);

            int len = datas.length;
            int offSet = 0;
            byte[] cache;
            int index = 0;

            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            // Example: 384 bytes are split into three 128-byte blocks, and each block is decrypted
            // separately.
            while (len - offSet > 0) {
                if (len - offSet > decryptBlockSize) {
                    cache = cipher.doFinal(datas, offSet, decryptBlockSize);
                } else {
                    cache = cipher.doFinal(datas, offSet, len - offSet);
                }
                outStream.write(cache, 0, cache.length);
                index++;
                offSet = index * decryptBlockSize;
            }
            byte[] dataString = outStream.toByteArray();
            // The bytes are decoded only after all blocks are joined. A multibyte UTF-8 character
            // that was split across two chunks is therefore rebuilt intact.
            result = new String(dataString, "utf-8");
            outStream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    // 私钥分段解密密文字节
    public static String decryptBytes(byte[] bytes) {
        String result = "";
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, SoftApplication.privateKey);

            int len = bytes.length;
            int offSet = 0;
            byte[] cache;
            int index = 0;

            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            // This is the same chunking as decryptBase64, applied to ciphertext that is already in
            // bytes. A trailing chunk shorter than a whole block makes doFinal throw, and the
            // result then stays empty.
            while (len - offSet > 0) {
                if (len - offSet > decryptBlockSize) {
                    cache = cipher.doFinal(bytes, offSet, decryptBlockSize);
                } else {
                    cache = cipher.doFinal(bytes, offSet, len - offSet);
                }
                outStream.write(cache, 0, cache.length);
                index++;
                offSet = index * decryptBlockSize;
            }
            byte[] dataString = outStream.toByteArray();
            result = new String(dataString, "utf-8");
            outStream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * The check runs over the UTF-8 bytes of datas, using SHA1withRSA and the application public
     * key. The signature arrives Base64-encoded. A failure while decoding or verifying yields
     * false.
     */
    public static boolean verifySignature(String datas, String base64Signature) {
        boolean isValid = false;
        try {
            isValid = RsaHelper.verifyWithKey(datas.getBytes("utf-8"), Base64Helper.decode(base64Signature), SoftApplication.publicKey, "SHA1withRSA");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isValid;
    }

    /**
     * Returns the verifier's verdict. It returns false when the algorithm, key or signature bytes
     * are rejected, because exceptions are caught silently here.
     */
    private static boolean verifyWithKey(byte[] signed, byte[] signature, PublicKey publickey, String signAlgorithm) {
        boolean isValid = false;
        try {
            Signature signetcheck = Signature.getInstance(signAlgorithm);
            signetcheck.initVerify(publickey);
            signetcheck.update(signed);
            isValid = signetcheck.verify(signature);
        } catch (Exception e) {
        }
        return isValid;
    }
}
