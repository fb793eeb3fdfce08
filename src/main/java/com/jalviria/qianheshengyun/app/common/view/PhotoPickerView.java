/*
 * A LinearLayout widget for attaching photos: it shows a single add button while its path list is
 * empty and a grid of thumbnails otherwise. Paths come in through handleActivityResult, which the
 * host activity must call from its own onActivityResult, because the camera, album and preview
 * screens are started on the view's context, which must be an Activity. A path arrives from one of
 * three sources: a camera capture, an album pick, or the full list sent back after previewing.
 * Callers read the list back through getBitmapPath. Every method that changes the path list ends
 * by calling refreshView, which keeps the button, the grid and the adapter in step with it.
 */
package com.jalviria.qianheshengyun.app.common.view;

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
import com.jalviria.qianheshengyun.app.common.utils.AsyncImageLoader;
import com.jalviria.qianheshengyun.app.common.utils.BitmapFileSaver;
import com.jalviria.qianheshengyun.app.common.utils.CommentImageHelper;
import com.jalviria.qianheshengyun.app.common.utils.ImageOptionsHelper;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity.PhotoAlbumActivity;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import com.jalviria.qianheshengyun.app.common.view.photopickerview.PhotoActionSheet;
import com.jalviria.qianheshengyun.app.common.view.photopickerview.PhotoPickerAdapter;
import imageloader.PathRecorder;

public class PhotoPickerView extends LinearLayout {

    /**
     * Static, so every instance shares it; it reaches the adapter only when refreshView first
     * creates one, so later changes do not affect an existing grid.
     */
    public static int maxSelectCount = 6;
    Context activity;

    private ImageView addImageView;
    private GridView gridView;

    /**
     * Ordered absolute image paths; the adapter is built with this same list reference and is
     * handed it again on each refresh.
     */
    private ArrayList<String> bitmapPaths;

    private PhotoPickerAdapter adapter;
    private PhotoPickerAdapter.PhotoPickerListener onImageClickListener;
    private PathRecorder photoStore;

    PhotoActionSheet.PhotosActionSheetListener photosActionSheetListener;
    /**
     * A soft reference lets the garbage collector reclaim the captured bitmap under memory
     * pressure; setCapturedBitmap replaces it.
     */
    private SoftReference<Bitmap> cachedBitmap;

    public PhotoPickerView(Context context) {
        super(context);
        init(context);
    }

    public PhotoPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setPhotosActionSheetListener(PhotoActionSheet.PhotosActionSheetListener photosActionSheetListener) {
        this.photosActionSheetListener = photosActionSheetListener;
    }

    public void setOnImageClickListener(PhotoPickerAdapter.PhotoPickerListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    @SuppressLint("InflateParams")
    private void init(Context context) {
        activity = context;
        photoStore = ImageOptionsHelper.getLoaderOptions(getContext());
        bitmapPaths = new ArrayList<String>();
        this.setGravity(Gravity.CENTER_VERTICAL);

        // Inflated with no parent, so the root's layout attributes are dropped; the MATCH_PARENT
        // params set next take their place.
        View photoPickerView = LayoutInflater.from(getContext()).inflate(R.layout.activity_photopicker, null);
        photoPickerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.addView(photoPickerView);
        // findViewById on this view finds these children only because the inflated layout was
        // added just above, so this order must hold.
        addImageView = (ImageView) findViewById(R.id.img_add);
        addImageView.setOnClickListener(new PhotoAddClickListener(this));
        gridView = (GridView) findViewById(R.id.gridview_image);
        CommentImageHelper.deleteCommentImages();
    }

    /**
     * Only RESULT_OK is handled; a cancelled result leaves the list untouched. Codes 206 and 207
     * are the ones used by performAction and previewPhoto.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 205) {
                //拍照
                File tempFile = new File(CommentImageHelper.findExistingImage());
                // When readPictureDegree reports a non-zero angle, the file is decoded, rotated
                // and saved over the same path, so the stored path always points at the corrected
                // image; at angle 0 the file is left as is.
                int angle = AsyncImageLoader.readPictureDegree(tempFile.getAbsolutePath());
                if (angle != 0) {
                    Bitmap btm = BitmapFactory.decodeFile(tempFile.getAbsolutePath(), new BitmapFactory.Options());
                    btm = AsyncImageLoader.rotateBitmap(angle, btm);
                    BitmapFileSaver.saveBitmap(tempFile.getAbsolutePath(), btm);
                }
                // The path is recorded and appended whether or not it was rotated.
                photoStore.record(tempFile.getAbsolutePath());
                bitmapPaths.add(tempFile.getAbsolutePath());
                refreshView();
            } else if (requestCode == 206) {
                //相册选择
                bitmapPaths.addAll(data.getStringArrayListExtra("images"));
                refreshView();
            } else if (requestCode == 207) {
                //预览中删除
                bitmapPaths.clear();
                bitmapPaths.addAll(data.getStringArrayListExtra("images"));
                refreshView();
            }
        }
    }

    /**
     * Reads the bitmap from the intent's "data" extra. The previous bitmap is recycled only if its
     * soft reference has not already been cleared.
     */
    public void setCapturedBitmap(Intent data) {
        Bundle bundle = data.getExtras();
        //释放上一个Bitmap
        if (cachedBitmap != null && cachedBitmap.get() != null) {
            cachedBitmap.get().recycle();
        }
        cachedBitmap = new SoftReference<Bitmap>((Bitmap) bundle.get("data"));
    }

    /**
     * Returns null instead of an empty list, so callers must check for null; otherwise it returns
     * the internal list itself.
     */
    public List<String> getBitmapPath() {
        if (bitmapPaths == null || bitmapPaths.size() == 0) {
            return null;
        } else {
            return bitmapPaths;
        }
    }

    public void clearPhotos() {
        if (bitmapPaths != null) {
            bitmapPaths.clear();
        }
        refreshView();
    }

    /**
     * The adapter is created on the first refresh that finds photos, capturing
     * onImageClickListener at that moment, so the listener must be set before the first photo
     * arrives.
     */
    public void refreshView() {
        if (bitmapPaths.isEmpty()) {
            addImageView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        } else {
            addImageView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            if (adapter == null) {
                adapter = new PhotoPickerAdapter(getContext(), bitmapPaths, onImageClickListener);
                adapter.setMaxCount(maxSelectCount);
                gridView.setAdapter(adapter);
            } else {
                adapter.setPaths(bitmapPaths);
            }
        }
    }

    /**
     * which 0 starts the camera and 1 opens the album with the limit and the current count; any
     * other value does nothing. The album result returns through the 206 branch of
     * handleActivityResult.
     */
    public void performAction(int which) {
        switch (which) {
            case 0:
                CommentImageHelper.launchCamera((Activity) activity);
                break;
            case 1:
                Intent intent = new Intent((Activity) activity, PhotoAlbumActivity.class);
                intent.putExtra("intent_max_select", 6);
                intent.putExtra("intent_select_images_size", bitmapPaths.size());
                ((Activity) activity).startActivityForResult(intent, 206);
                break;
        }
    }

    /**
     * Opens the album screen in state 5 on the current list and the tapped position; the edited
     * list comes back through the 207 branch.
     */
    public void previewPhoto(int pos) {
        AnalyticsUtil.onEvent(activity, "1500");
        Intent intent = new Intent((Activity) activity, PhotoAlbumActivity.class);
        intent.putExtra("intent_state", 5);
        intent.putExtra("intent_bigpicture_list", bitmapPaths);
        intent.putExtra("intent_bigpicture_position", pos);
        ((Activity) activity).startActivityForResult(intent, 207);
    }

    /**
     * pos must be a valid index, since ArrayList.remove(int) throws otherwise.
     */
    public void removePhoto(int pos) {
        AnalyticsUtil.onEvent(activity, "1499");
        bitmapPaths.remove(pos);
        refreshView();
    }

    public void showActionSheet() {
        AnalyticsUtil.onEvent(activity, "1498");
        // The sheet reports the user's choice to the listener set through
        // setPhotosActionSheetListener.
        PhotoActionSheet.create(activity).show(photosActionSheetListener, null);
    }
}
