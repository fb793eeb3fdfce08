/*
 * A compound view that collects photo paths and shows them either as a single add button (when the
 * list is empty) or as a grid. The add button opens a PhotoActionSheet whose choice goes to the
 * host's actionSheetListener. handleSheetOption starts the camera or album screen, and the host
 * must forward the activity results to handleActivityResult, which updates bitmapPaths and calls
 * refreshView. The grid's PhotoPickerAdapter uses the same bitmapPaths list and reports cell
 * clicks to imageClickListener; previewPhoto, removePhoto and showActionSheet act on those clicks.
 * The launching methods cast context to Activity.
 */
package com.jalviria.qianheshengyun.app.common.view.photopickerview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.AsyncImageLoader;
import com.jalviria.qianheshengyun.app.common.utils.BitmapFileSaver;
import com.jalviria.qianheshengyun.app.common.utils.CommentImageHelper;
import com.jalviria.qianheshengyun.app.common.utils.ImageOptionsHelper;
import com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity.PhotoAlbumActivity;
import imageloader.PathRecorder;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择器
 */
public class PhotoPickerView extends LinearLayout {

    /**
     * 最大选取数量
     */
    
    public  static int maxCount = 6;

    /**
     * 图片路径集合
     */
    private ArrayList<String> bitmapPaths;
    
    /**
     * Loader options from ImageOptionsHelper; handleActivityResult records each camera photo path
     * here.
     */
    private PathRecorder imageRecorder;

    /**
     * 显示添加图片
     */
    private ImageView addImageView;

    /**
     * 显示图片列表
     */
    private GridView gridView;

    /**
     * 图片列表适配器
     */
    private PhotoPickerAdapter adapter;

    /**
     * 图片选择对话框监听
     */
    PhotoActionSheet.PhotosActionSheetListener actionSheetListener;

    /**
     * 图片选择器监听
     */
    private PhotoPickerAdapter.PhotoPickerListener imageClickListener;

    /**
     * Soft reference, so the last returned bitmap can be reclaimed under memory pressure;
     * cacheBitmap recycles the old bitmap before replacing it.
     */
    private SoftReference<Bitmap> cachedBitmap;
    
    Context context;

    public PhotoPickerView(Context context) {
        super(context);
        init(context);
    }

    public PhotoPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public PhotoPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * All three constructors funnel here. The layout is inflated without a parent, given
     * match-parent params and added, so findViewById can reach img_add and gridview_image; the
     * grid gets no adapter until refreshView sees a non-empty list.
     */
    @SuppressLint("InflateParams")
    private void init(Context context) {
    	this.context = context;
    	imageRecorder = ImageOptionsHelper.getLoaderOptions(this.getContext());
        bitmapPaths = new ArrayList<String>();
        // 初始化布局属性
        setGravity(Gravity.CENTER_VERTICAL);
        View baseView = LayoutInflater.from(getContext()).inflate(
                R.layout.activity_photopicker, null);
        baseView.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(baseView);

        // 添加图片
        addImageView = (ImageView) findViewById(R.id.img_add);
        addImageView.setOnClickListener(new AddImageClickListener(this));

        // 图片展示
        gridView = (GridView) findViewById(R.id.gridview_image);
        
        CommentImageHelper.deleteCommentImages();
    }

    /**
     * 设置图片添加监听
     */
    public void setPhotosActionSheetListener(
            PhotoActionSheet.PhotosActionSheetListener actionSheetListener) {
        this.actionSheetListener = actionSheetListener;
    }

    /**
     * 设置图片选择器监听
     */
    public void setOnImageClickListener(
            PhotoPickerAdapter.PhotoPickerListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    /**
     * 捕获Activity返回
     */
    public void handleActivityResult(int requestCode, int resultCode,
                                     Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Camera result: CommentImageHelper locates the photo. If readPictureDegree reports a
            // non-zero angle, the file is decoded, rotated and saved back over itself; the path is
            // then recorded and appended.
            if (requestCode == 205) {
                String imagePath = CommentImageHelper.findExistingImage();
                File f = new File(imagePath);
                int degree= AsyncImageLoader.readPictureDegree(f.getAbsolutePath());
        		if (degree != 0){ //判断是否需要旋转 
        			Bitmap bitmap  = BitmapFactory.decodeFile(f.getAbsolutePath(), new BitmapFactory.Options());
        			bitmap = AsyncImageLoader.rotateBitmap(degree, bitmap); 
        			BitmapFileSaver.saveBitmap(f.getAbsolutePath(),bitmap);
        		}
                imageRecorder.record(f.getAbsolutePath());
                bitmapPaths.add(f.getAbsolutePath());
                refreshView();
            } else if (requestCode == 206) {
                bitmapPaths.addAll(data
                        .getStringArrayListExtra("images"));
                refreshView();
            } else if (requestCode == 207) {
                bitmapPaths.clear();
                bitmapPaths.addAll(data
                        .getStringArrayListExtra("images"));
                refreshView();
            }
        }
    }

    /**
     * 缓存返回数据中的图片，并回收之前缓存的图片
     */
    public void cacheBitmap(Intent data) {
        // Any previous bitmap still held by the soft reference is recycled first, so callers must
        // not keep drawing it.
        Bundle extras = data.getExtras();
        if (cachedBitmap != null && cachedBitmap.get() != null) {
            cachedBitmap.get().recycle();
        }
        cachedBitmap = new SoftReference<Bitmap>((Bitmap) extras.get("data"));
    }

    /**
     * 获取所有图片路径
     */
    public List<String> getBitmapPath() {
        // Returns null rather than an empty list when nothing is picked; otherwise it returns the
        // live list itself.
        return bitmapPaths != null && bitmapPaths.size() != 0 ? bitmapPaths
                : null;
    }

    /**
     * 清理所选图片
     */
    public void clearPhotos() {
        if (bitmapPaths != null) {
            bitmapPaths.clear();
        }
        refreshView();
    }

    /**
     * 刷新图片展示列表
     */
    public void refreshView() {
        // The adapter is built once, with the current imageClickListener and maxCount, so both
        // must be set before the first photo arrives. Later refreshes only pass the list again.
        if (bitmapPaths.isEmpty()) {
            addImageView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        } else {
            addImageView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            if (adapter == null) {
                adapter = new PhotoPickerAdapter(
                        this.getContext(), bitmapPaths, imageClickListener);
                adapter.setMaxCount(maxCount);
                gridView.setAdapter(adapter);
            } else {
                adapter.setPaths(bitmapPaths);
            }
        }
    }

    /**
     * 调用图片选取框
     */
    public void handleSheetOption(int which) {
        // Indexes match the PhotoActionSheet rows: 0 is camera and 1 is album, while 2 (cancel)
        // and any other value do nothing.
        switch (which) {
            case 0:
            	CommentImageHelper.launchCamera((Activity)this.context);
                break;
            case 1:
                Intent intent = new Intent((Activity) this.context,
                        PhotoAlbumActivity.class);
                // The album screen receives a limit of 6 and the number already picked, for
                // example 2.
                intent.putExtra("intent_max_select",
                        6);
                intent.putExtra(
                        "intent_select_images_size",
                        bitmapPaths.size());
                ((Activity) this.context).startActivityForResult(intent,
                		206);
                break;
        }
    }

    /**
     * 预览图片
     */
    public void previewPhoto(int position) {
        AnalyticsUtil.onEvent(this.context, "1500");
        // Opens the album screen in state 5 with the full list and the tapped position; its
        // result, under 207, replaces bitmapPaths.
        Intent intent = new Intent((Activity) this.context,
                PhotoAlbumActivity.class);
        intent.putExtra("intent_state",
                5);
        intent.putExtra("intent_bigpicture_list", bitmapPaths);
        intent.putExtra("intent_bigpicture_position", position);
        ((Activity) this.context).startActivityForResult(intent,
        		207);
    }

    /**
     * 删除图片
     */
    public void removePhoto(int position) {
        AnalyticsUtil.onEvent(this.context, "1499");
        // Removing the last path makes refreshView hide the grid and show the add button again.
        bitmapPaths.remove(position);
        refreshView();
    }

    /**
     * Same effect as the add button's AddImageClickListener: it logs the same event and shows a
     * fresh sheet without a cancel listener.
     */
    public void showActionSheet() {
        AnalyticsUtil.onEvent(this.context, "1498");
        PhotoActionSheet.create(this.context).show(actionSheetListener, null);
    }
}
