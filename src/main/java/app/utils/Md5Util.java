/*
 * Computes MD5 digests of strings and renders them as 32-character hex text, lowercase from md5
 * and uppercase from md5Upper. Both methods hash the string's bytes in the platform default
 * charset.
 */
package app.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    private static final String TAG = Md5Util.class.getSimpleName();

    /**
     * 将字符串转化为加密32位后结果
     */
    public static String md5(String password) {
        String result = "";
        try {
            // Algorithm names are matched case-insensitively, so "md5" finds the same digest as
            // "MD5".
            MessageDigest digest = MessageDigest.getInstance("md5");
            byte[] bs = digest.digest(password.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : bs) {
                // Masking maps the signed byte to 0-255, e.g. byte -1 becomes 255 and prints "ff"
                // rather than "ffffffff".
                int i = b & 0xff;
                String hexString = Integer.toHexString(i);
                // Pads single-digit values, e.g. 10 gives "a" and becomes "0a", so each byte takes
                // exactly two characters.
                if (hexString.length() == 1) {
                    sb.append("0");
                }
                sb.append(hexString);
            }
            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            result = "";
        }

        return result;
    }
    
    public static String md5Upper(String input){
       char hexDigits[]={'0','1','2','3','4','5','6','7','8','9',
                'A','B','C','D','E','F'};       
        try {
            byte[] btInput = input.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得密文
            byte[] md = mdInst.digest();
            // 把密文转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // >>> widens the byte to int with sign extension, and & 0xf keeps only bits 4-7.
                // For example, byte 0xAB (-85) gives index 10, 'A', and the next line takes the
                // low nibble, 'B'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


}
