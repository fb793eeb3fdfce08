package app.constants2;

/**
 * QRCODE_DIR ends with a slash, so a file name can be appended directly.
 */
public interface PathConfig {

    public static final String SERVER_URL = "http://192.168.0.115:8080";
    public static final String VERSION_URL = "http://192.168.0.115:8080version";

    // 二维码文件目录
    public static final String  QRCODE_DIR = "/mnt/sdcard/HuiJiaYouPIC/myqrcode/";

}
