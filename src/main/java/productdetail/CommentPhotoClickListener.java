/*
 * Logs an analytics event, then opens PhotoAlbumActivity for a tapped comment photo. The intent
 * carries the adapter's whole big-picture URL list and the tapped grid position, and both follow
 * the order of the adapter's photos.
 */
package productdetail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity.PhotoAlbumActivity;

class CommentPhotoClickListener implements View.OnClickListener{
    final CommentPhotoAdapter adapter;

	private final int position;

	CommentPhotoClickListener(CommentPhotoAdapter adapter , int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
	    AnalyticsUtil.onEvent(adapter.context, "1494");
        // This cast fails unless context is an Activity.
        Intent intent = new Intent((Activity)adapter.context, PhotoAlbumActivity.class);
        intent.putExtra("intent_state", 6);
        intent.putExtra("intent_bigpicture_list", adapter.getBigPicUrls());
        intent.putExtra("intent_bigpicture_position", position);
        ((Activity)adapter.context).startActivity(intent);
	}
}
