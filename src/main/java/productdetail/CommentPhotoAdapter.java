/*
 * Shows each photo's small-picture URL in a grid cell and attaches a CommentPhotoClickListener
 * that carries the cell's position. The listener calls back into getBigPicUrls, which builds the
 * full-size URLs in the same order as photos, so the tapped position indexes the matching big
 * picture.
 */
package productdetail;

import app.utils.ViewFinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.entity.PicAllInfo;

import java.util.ArrayList;
import java.util.List;

import ui.adapter.LoadMoreAdapter;

/**
 * Grid of one comment's photos. context must be an Activity, since CommentPhotoClickListener
 * casts it.
 */
public class CommentPhotoAdapter extends LoadMoreAdapter<PicAllInfo> {
    Context context;
    /**
     * The same list handed to LoadMoreAdapter, kept here for getBigPicUrls to walk.
     */
    private List<PicAllInfo> photos;

    public CommentPhotoAdapter(Context context, List<PicAllInfo> photos) {
        super(context, photos);
        this.context = context;
        this.photos = photos;
    }

    @Override
    protected View createView(int viewType, LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.adapter_productcommentlist_img, parent, false);
    }

    @Override
    protected void bindView(int position, PicAllInfo item, View view) {
        ImageView img_commentphoto = (ImageView) ViewFinder.findViewCached(view, R.id.img_commentphoto);

        // Each PicAllInfo must carry non-null small picture info here, and non-null big picture
        // info in getBigPicUrls, or a NullPointerException is thrown.
        ImageLoader2.displayImage(getItem(position).getSmallPicInfo().getPicUrl(), img_commentphoto, null,
                R.drawable.img_default);
        img_commentphoto.setOnClickListener(new CommentPhotoClickListener(this,position));

    }

    final ArrayList<String> getBigPicUrls() {
        ArrayList<String> bigList = new ArrayList<String>();
        // A null or empty list yields an empty list, never null.
        if (photos != null && photos.size() > 0) {
            for (PicAllInfo entity : photos) {
                String bigUrl = entity.getBigPicInfo().getPicUrl();
                bigList.add(bigUrl);
            }
        }
        return bigList;
    }

}
