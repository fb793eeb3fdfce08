/*
 * Central place for the image loading and display settings used with the app's image libraries,
 * plus bitmap sizing helpers. Loader settings are one lazily built static instance shared by all
 * callers. Display options are built fresh on each call, with one default drawable for both the
 * loading and empty states. The remaining methods decode a file at a screen-based sample size,
 * pick a sample size for a target size, or scale a bitmap to exact dimensions.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.WindowManager;

import com.jalviria.qianheshengyun.app.R;

import imageloader.PathRecorder;
import imagedisplay.DisplayOptions;
import imagedisplay.DisplayerFactory;

/**
 * 图片选项助手对象，统一管理图片加载的配置信息
 */
public class ImageOptionsHelper {

    private static PathRecorder loaderOptions;
    public static PathRecorder getLoaderOptions(Context context) {
        // Built with whichever context calls first; contexts passed later are ignored.
        if (null == loaderOptions) {
            loaderOptions = new PathRecorder(context);
            // 设置图片在下载期间显示的图片
            loaderOptions.setLoadingImage(R.drawable.img_default);
            // 设置图片Uri为空或是错误的时候显示的图片
            loaderOptions.setEmptyImage(R.drawable.img_default);
            // 设置图片以如何的编码方式显示
            loaderOptions.setBitmapConfig(Bitmap.Config.RGB_565);
        }
        return loaderOptions;
    }

    /**
     * 构造默认的显示选项
     */
    public static DisplayOptions getDisplayOptions(Context context) {
        return buildDisplayOptions(context, R.drawable.img_default);
    }

    /**
     * 使用指定的默认图片构造显示选项
     */
    public static DisplayOptions buildDisplayOptions(Context context, int defaultResId) {
        // A new DisplayOptions and a new displayer are created on every call, so changing one
        // result does not affect others.
        DisplayOptions displayOptions = new DisplayOptions();
        // 图片在下载期间显示的图片
        displayOptions.setLoadingImage(context.getResources().getDrawable(defaultResId));
        // 图片Uri为空或是错误的时候显示的图片
        displayOptions.setEmptyImage(context.getResources().getDrawable(defaultResId));

        DisplayerFactory factory = DisplayerFactory.create(context);
        displayOptions.setDisplayer(factory);

        return displayOptions;
    }


    /**
     * 构造默认的加载选项
     */
    public static PathRecorder getLoaderOptionsFor(Context context, int defaultResId){
        // Returns the same shared instance as getLoaderOptions.
        return getLoaderOptions(context);
    }

    /**
     * 构造默认的加载选项
     */
    public static PathRecorder getDefaultLoaderOptions(Context context){
        return getLoaderOptionsFor(context, R.drawable.img_default);
    }

    /**
     * 根据客户端设备，获得相应大小的图片
     * @param path
     * @param context
     * @return
     */
    public static Bitmap decodeFileBitmap(String path, Context context) {
        // The first pass fills only outWidth and outHeight. The real decode uses RGB_565 at 2
        // bytes per pixel with a sample size taken from the screen ratio (at least 1), and inScaled
        // with inTargetDensity scales toward the
        // display density.
        BitmapFactory.Options op = new BitmapFactory.Options();

        op.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, op); // 获取尺寸信息

        op.inDither = false;
        op.inPreferredConfig = Bitmap.Config.RGB_565;
        /* 下面两个字段需要组合使用 */
        op.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int screenHeigth = wm.getDefaultDisplay().getHeight();

        // Integer division: a 3000x2000 image on a 1080x1920 screen gives 3000/1080 = 2, and
        // 2000/1920 = 1 does not exceed that, so the sample size is 2.
        int ratioScreen = op.outWidth / screenWidth;

        // The height ratio is used only when the width ratio is already at least 1, so an 800x4000
        // image on that screen keeps ratio 0 and decodes at sample size 1.
        if (op.outHeight / screenHeigth > ratioScreen && ratioScreen>=1) {
            ratioScreen = op.outHeight / screenHeigth;
        }
        op.inScaled = true;
        op.inJustDecodeBounds = false;
        op.inSampleSize = Math.max(1, ratioScreen);
        // 生成压缩的图片
        Bitmap bmp = BitmapFactory.decodeFile(path, op);

        return bmp;
    }



    /**
     * 缩放bitmap的时候，使用
     */
    public static int calculateInSampleSize(int bitmapWidth, int bitmapHeight,int tempWidth,int tempHeight) {
        int inSampleSize = 1;
        // This reduces to a width test. A wider-than-target image uses the width ratio whatever
        // its height, and a narrower one uses the height ratio if it is taller; otherwise the
        // result is 1. For example, 1000x600 against 300x300 gives 3.
        if ((bitmapHeight > tempHeight && bitmapWidth > tempWidth) || (bitmapHeight <= tempHeight && bitmapWidth > tempWidth)) {
            inSampleSize = (int) (((float) bitmapWidth / (float) tempWidth));
        } else if (bitmapHeight > tempHeight && bitmapWidth <= tempWidth) {
            inSampleSize = (int) ((float) bitmapHeight / (float) tempHeight);
        } else {
            return inSampleSize;
        }
        // Truncated ratios below 2, such as 1.8, come out as 1.
        if(inSampleSize <= 1){
            return 1;
        }
        return inSampleSize;

    }

    /**
     * 根据给定的宽度和高度进行图片的缩放
     * @param bitmap Bitmap
     * @param width int
     * @param height int
     * @return Bitmap
     */
    public static Bitmap scaleBitmap(Bitmap bitmap,int width, int height){
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Width and height scale independently, so the aspect ratio is not kept: 200x100 to 50x50
        // uses factors 0.25 and 0.5.
        float scaleWidth = ((float) width / w);
        float scaleHeight = ((float) height / h);
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newbmp = Bitmap.createBitmap(bitmap,0,0,w, h,matrix, true);
        return newbmp;
    }

}
