/*
 * Applies share data from the web page: decodes percent-encoded title and content, stores the
 * values in the activity's temp fields, sets up sharing and reveals the share button. It changes
 * view visibility, so it must run on the UI thread.
 */
package com.jalviria.qianheshengyun.app.module.firstpage.ui.activity;

import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import app.utils.Logger;

class ShareRunnable implements Runnable
{
    final AdWebViewActivity activity;

    private final String title;

    private final String imgUrl;

    private final String shareUrl;

    private final String content;

    /**
     * Parameter order is title, content, imgUrl, shareUrl, while setShareContent takes title,
     * imgUrl, content, url; swapping two strings still compiles.
     */
    ShareRunnable(AdWebViewActivity activity, String title, String content, String imgUrl, String shareUrl)
    {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.imgUrl = imgUrl;
        this.shareUrl = shareUrl;
    }

    @Override
    public void run()
    {
        String shareTitle = title;
        String shareContentString = content;
        // Only text containing '%' is decoded, and then '+' also becomes a space, e.g. "a+b%21"
        // becomes "a b!". If decoding fails, the raw text is kept.
        if (title != null && title.contains("%"))
        {
            try
            {
                shareTitle = URLDecoder.decode(title, "utf-8");
            }
            catch (UnsupportedEncodingException e)
            {
                // Not expected in practice, since every Java runtime supports UTF-8.
                e.printStackTrace();
            }
            catch (IllegalArgumentException e)
            {
                // Thrown for a broken escape such as "50%" or "%zz", which leaves the raw title in
                // place.
                e.printStackTrace();
            }
        }
        if (content != null && content.contains("%"))
        {
            try
            {
                shareContentString = URLDecoder.decode(content, "utf-8");
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
            catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }
        }
        // The temp fields are filled before setShareContent runs; the log line shows the undecoded
        // title.
        activity.isSecondPageShare = true;
        activity.tempTitle = shareTitle;
        // imgUrl and shareUrl are passed on undecoded even if they contain '%'.
        activity.tempImgUrl = imgUrl;
        activity.tempShareContent = shareContentString;
        activity.tempShareUrl = shareUrl;
        activity.setShareContent(shareTitle, imgUrl, shareContentString, shareUrl);
        activity.mShare.setVisibility(View.VISIBLE);
        Logger.logInfo(activity.TAG, "-------------分享的回调" + title);
    }
}
