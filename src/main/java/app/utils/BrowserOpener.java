/*
 * Writes text to a file and shows it, or any given URI, in an installed browser app.
 * openWithBrowser picks the first installed app whose label contains the Chinese word for browser
 * and finds that app's launcher activity. It then sends an explicit VIEW intent through the
 * routing bus. writeErrorLogAndOpen feeds it a FileProvider URI for the file it has just written.
 */
package app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.dalsaza.libs.core.entity.AppInfo;
import com.jalviria.qianheshengyun.app.common.utils.FileUtil;

import java.io.File;
import java.util.List;

import routing.IntentBus;
import routing.RoutedIntent;

public class BrowserOpener {

    // 写入ErrorLog后使用浏览器打开；
    public static void writeErrorLogAndOpen(Context context, String content) {
        // Every call writes to the same error.txt in the app's external files folder, which the
        // browser reads through the app's FileProvider.
        String filePath = context.getExternalFilesDir(null).getPath();
        File file = new File(filePath, "error.txt");
        FileUtil.writeTextFile(content, file.getPath());
        BrowserOpener.openWithBrowser(context, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
    }

    /**
     * APP 调用系统浏览器打开文件
     */
    public static void openWithBrowser(Context context, Uri uri) {

        Intent intent = new Intent();
        // NEW_TASK lets a non-activity context start the browser, and the read-grant flag lets the
        // browser open a content URI such as the FileProvider one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(Intent.ACTION_VIEW);
        List<AppInfo> apps = AppInfoUtil.getInstalledApps(context);
        String browserPackageName = "";
        // The first match in list order wins. If no label matches, the package name stays empty
        // and the launcher lookup below receives an empty string.
        for (int i = 0; i < apps.size(); i++) {
            if (apps.get(i).getAppName().contains("浏览器")) {
                browserPackageName = apps.get(i).getPackageName();
                break;
            }
        }
        String browserActivityName = AppInfoUtil.getLauncherActivity(context, browserPackageName);
        // Returns silently, so callers get no signal that nothing was opened.
        if (null == browserActivityName) { // 未找到可启动的浏览器
            return;
        }
        intent.setClassName(browserPackageName, browserActivityName);
        intent.setData(uri);
        // The intent goes through IntentBus rather than context.startActivity, tagged with this
        // class name and the target activity name.
        RoutedIntent routedIntent = new RoutedIntent(BrowserOpener.class.getName(), intent, browserActivityName);
        IntentBus.getInstance().startRoute(context, routedIntent);
    }
}
