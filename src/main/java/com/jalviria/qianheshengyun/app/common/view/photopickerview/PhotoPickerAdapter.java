/*
 * Feeds a GridView of picked photo paths plus an optional trailing add cell. getCount reports one
 * extra cell while fewer than maxCount paths exist. getView fills the cells below paths.size()
 * with a thumbnail and a delete icon, fills the extra cell with the add layout, and swaps between
 * the two layouts with switchVisibility. Every cell click goes through a small listener class to
 * the PhotoPickerListener in the package-visible listener field. The path list is the caller's own
 * list object, not a copy, so removeItem and the caller's edits act on the same data.
 */
package com.jalviria.qianheshengyun.app.common.view.photopickerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalviria.qianheshengyun.app.R;
import imageloader.ImageLoader2;

import java.util.List;

/**
 * 图片选择适配器
 */
public class PhotoPickerAdapter extends BaseAdapter {

    static String TAG = "PhotoPickerAdapter";

    private Context context;

    private LayoutInflater inflater;

    private ImageLoader2 imageLoader;

    /**
     * 图片路径集合
     */
    private List<String> paths;

    /**
     * 可以添加的最大图片数量
     */
    private int maxCount;

    /**
     * 图片选择监听
     */
    PhotoPickerListener listener;

    public PhotoPickerAdapter(Context context, List<String> paths,
                              PhotoPickerListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader2(context);
        this.paths = paths;
        this.listener = listener;
    }

    /**
     * Until this is called, maxCount is 0, so getCount equals paths.size() and no add cell
     * appears.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Replaces the list reference and redraws; passing the same list object only forces a redraw.
     */
    public void setPaths(List<String> paths) {
        this.paths = paths;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // For example, with maxCount 6, four paths give five cells and the fifth is the add cell;
        // six paths give exactly six cells and no add cell.
        return paths.size() < maxCount ? (paths.size() + 1) : paths.size();
    }

    /**
     * 删除图片
     */
    public void removeItem(int position) {
        paths.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        // Valid only for positions below paths.size(), because the add cell has no path.
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are recycled: a new view stores its child lookups in a ViewHolder tag, and a
        // reused view reads them back.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_photo_picker_item,
                    null);
            holder.imageLayout = (RelativeLayout) convertView
                    .findViewById(R.id.layout_img);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.img_show);
            holder.deleteView = (ImageView) convertView
                    .findViewById(R.id.img_delete);
            holder.addLayout = (RelativeLayout) convertView
                    .findViewById(R.id.layout_add);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 切换图片和添加图片按钮
        if (position < paths.size()) {
            // Shows the image layout and hides the add layout. The path then goes to the image
            // loader with a quarter of the display width (270 on a 1080-pixel screen) and
            // img_default.
            switchVisibility(holder.addLayout, holder.imageLayout, true);
            // 导入图片
            final WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            ((ImageLoader2) imageLoader.target(holder.imageView))
                    .image(paths.get(position), false, true,
                            wm.getDefaultDisplay().getWidth() / 4,
                            R.drawable.img_default);
            // The listeners are recreated on each bind because a recycled view would otherwise
            // keep the position of its previous row.
            holder.imageView.setOnClickListener(new ItemImageClickListener(this, position));
            holder.deleteView.setOnClickListener(new DeleteClickListener(this, position));
        } else {
            switchVisibility(holder.imageLayout, holder.addLayout, true);
            holder.addLayout.setOnClickListener(new AddClickListener(this));
        }

        return convertView;
    }

    private class ViewHolder {
        /**
         * 显示图片
         */
        private RelativeLayout imageLayout;
        private ImageView imageView;

        /**
         * 删除图片
         */
        private ImageView deleteView;

        /**
         * 显示添加图片
         */
        private RelativeLayout addLayout;
    }

    /**
     * 切图两个视图的显示
     *
     * @param Gone    空
     * @param visible 显示
     * @param anim    是否开启动画
     */
    public static void switchVisibility(View Gone, View visible, boolean anim) {
        // Hides first and then shows; the parameter named Gone is the view to hide.
        applyVisibility(View.GONE, anim, Gone);
        applyVisibility(View.VISIBLE, anim, visible);
    }

    /**
     * 设置视图的显示模式
     *
     * @param showMode 显示模式
     * @param anim     是否开启动画
     * @param views    视图
     */
    public static void applyVisibility(int showMode, boolean anim, View... views) {
        if (views == null || views.length == 0)
            return;
        // One AlphaAnimation, from 0 to 1 over 600 ms, is shared by every view shown in this call.
        AlphaAnimation aa = null;
        if (anim) {
            aa = new AlphaAnimation(0f, 1f);
            aa.setDuration(600);
        }
        for (int i = 0; i < views.length; i++) {
            View v = views[i];
            // Views already in the target mode are skipped, so repeated binds of the same cell do
            // not replay the fade; only a change to VISIBLE is animated.
            if (v.getVisibility() != showMode) {
                v.setVisibility(showMode);
                if (showMode == View.VISIBLE && aa != null) {
                    v.setAnimation(aa);
                }
            }
        }
    }

    /**
     * Implemented by the host. Clicks arrive here with the cell position fixed when getView bound
     * the cell.
     */
    public interface PhotoPickerListener {
        /**
         * 图片添加事件
         */
        void onAddClick();

        /**
         * 图片点击回调事件
         */
        void onImageClick(int position);

        /**
         * 图片删除回调事件
         */
        void onDeleteClick(int position);
    }
}
