/*
 * Encrypts and decrypts text with AES under a key derived from a password, carrying the ciphertext
 * as uppercase hex. encrypt derives a 128-bit key, encrypts the default-charset bytes in CBC mode
 * with PKCS5 padding and hex-encodes the result; decrypt reverses each step. Both return null on
 * failure rather than throwing.
 */
package utils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    public static final String TAG = "AESUtils";

    /**
     * 加密 需要加密和解密的文本
     *
     * @param password 秘钥的文本
     * @param content 加密的文本
     * @return 加密后的hex编码的文本
     */
    // 加密
    public static String encrypt(String password, String content) {

        String encryptResultStr = null;
        byte[] key;
        byte[] result = null;
        try {
            // Any exception from key derivation or encryption is printed and leaves result null,
            // so the method returns null; a null password or content also ends here through
            // NullPointerException.
            key = deriveKey(password.getBytes());
            result = aesEncrypt(key, content.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (result != null) {
            encryptResultStr = bytesToHex(result);
        }
        return encryptResultStr;
    }

    /**
     * 解密
     *
     * @param password 秘钥字符串
     * @param content 加密的文本
     */
    public static String decrypt(String password, String content) {
        byte[] result = null;
        String decrString = null;
        byte[] decrkey = null;
        try {
            decrkey = deriveKey(password.getBytes());
            // Padding makes ciphertext a multiple of 16 bytes, so 5 bytes of text become 32 hex
            // characters. Bad hex or a padding error ends in the empty catch and returns null.
            byte[] sSrc = hexToBytes(content);
            result = aesDecrypt(decrkey, sSrc);
            decrString = new String(result);
        } catch (Exception e) {
        }
        return decrString;
    }

    private static byte[] deriveKey(byte[] seedBytes) throws Exception {
        KeyGenerator kg = KeyGenerator.getInstance("AES");
        SecureRandom sr;
        sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        // encrypt and decrypt each derive the key here, so a round trip works only while the same
        // seed yields the same 16-byte key.
        sr.setSeed(seedBytes);
        kg.init(128, sr);
        SecretKey skey = kg.generateKey();
        return skey.getEncoded();
    }

    private static byte[] aesEncrypt(byte[] key, byte[] src) throws Exception {
        SecretKey skey2 = new SecretKeySpec(key, "AES");
        Cipher cip = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Both methods build the IV the same way from the block size, so decryption uses the same
        // IV that encryption used.
        byte[] iv = new byte[cip.getBlockSize()];
        IvParameterSpec ivp = new IvParameterSpec(iv);
        cip.init(Cipher.ENCRYPT_MODE, skey2, ivp);
        byte[] result = cip.doFinal(src);
        return result;
    }

    private static byte[] aesDecrypt(byte[] key, byte[] src) throws Exception {
        SecretKey skey2 = new SecretKeySpec(key, "AES");
        Cipher cip = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] iv = new byte[cip.getBlockSize()];
        IvParameterSpec ivp = new IvParameterSpec(iv);
        cip.init(Cipher.DECRYPT_MODE, skey2, ivp);
        byte[] result = cip.doFinal(src);
        return result;
    }


    public static String stringToHex(String content) {
        return bytesToHex(content.getBytes());
    }

    public static String hexToString(String content) {
        byte[] tmp = hexToBytes(content);
        return new String(tmp);
    }

    public static byte[] hexToBytes(String value) {
        // Integer division drops a trailing odd character; a non-hex pair throws
        // NumberFormatException. "FF" parses to 255 and casts to byte -1.
        int length = value.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; ++i) {
            String pair = value.substring(2 * i, 2 * i + 2);
            bytes[i] = (byte) Integer.valueOf(pair, 16).intValue();
        }
        return bytes;
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) return "";

        StringBuffer buf = new StringBuffer(bytes.length * 2);

        for (int i = 0; i < bytes.length; ++i)
            appendHexByte(buf, bytes[i]);

        return buf.toString();
    }

    private static void appendHexByte(StringBuffer buf, byte bVal) {
        // The & 0xF masks undo sign extension: byte -1 gives nibbles 15 and 15, written "FF"; 0x3C
        // gives "3C".
        buf.append("0123456789ABCDEF".charAt((bVal >> 4) & 0xF)).append("0123456789ABCDEF".charAt(bVal & 0xF));
    }
}
