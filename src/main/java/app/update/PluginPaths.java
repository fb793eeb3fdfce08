/*
 * Plugin paths computed once at class load. The base is the external storage's mallhome folder
 * when mounted, else the fixed app data folder. The plugin, plugin APK and plugin info paths nest
 * under it.
 */
package app.update;

import android.os.Environment;

/**
 * 插件路径帮助类
 */
public class PluginPaths {

    public final static String appDataDir = "/data/data/com.example.mallapp/mallhome";

    /**
     * Evaluated once per process, so a later mount or unmount does not change it.
     */
    public final static String baseDir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ?
            new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath()))
                    .append("/mallhome")
                    .toString()
            : appDataDir;

    public final static String pluginDir = new StringBuilder(String.valueOf(baseDir)).append("/plugin").toString();

    public final static String tempSubDir = "/temp";

    public final static String pluginApkSubDir = "/pluginapk";

    public final static String pluginApkDir = new StringBuilder(String.valueOf(pluginDir))
            .append(pluginApkSubDir)
            .toString();

    public final static String pluginTxtSubDir = "/plugintxt";

    /**
     * For example, with external storage at /sdcard, this is
     * /sdcard/mallhome/plugin/pluginapk/plugintxt/plugininfo.txt.
     */
    public final static String pluginInfoFile = new StringBuilder(String.valueOf(pluginApkDir))
            .append(pluginTxtSubDir)
            .append("/plugininfo.txt")
            .toString();
}
