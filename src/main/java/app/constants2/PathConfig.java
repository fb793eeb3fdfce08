/*
 * Gathers server addresses and storage directory paths; the cache paths join dataRoot with
 * subfolder names at compile time.
 */
package app.constants2;

public interface PathConfig {

    public static final String SERVER_URL = "http://192.168.0.115:8080";
    public static final String VERSION_URL = "http://192.168.0.115:8080/version";

    // 二维码文件目录
    public static final String  QRCODE_DIR = "/mnt/sdcard/HuiJiaYouPIC/myqrcode/";

    // SD卡上的应用数据目录(相对SD卡根目录)
    public static final String dataRoot = "jalviria";
    public static final String imageFolder = "image";
    // 启动图目录
    public static final String imagePath = "/" + dataRoot + "/" + imageFolder;
    // json 缓存目录
    public static final String jsonPath = "/" + dataRoot + "/json";
    // 序列化对象缓存目录
    public static final String serObjectPath = "/" + dataRoot + "/serObject";

}
