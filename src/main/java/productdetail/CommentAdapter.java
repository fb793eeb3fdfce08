/*
 * Fills each product comment row inflated from adapter_productcomment with the avatar, an optional
 * photo grid, an optional service reply, the phone, the star rating, the content and a combined
 * time, colour and style line. LoadMoreAdapter calls createView for new rows and bindView for each
 * position. bindView looks up views through ViewFinder.findViewCached, so recycled rows skip
 * repeated searches. Every field is written on both its filled and its empty branch, because a
 * recycled row still carries the previous comment's text, visibility and rating.
 */
package productdetail;

import app.utils.ViewFinder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.common.view.CircularImageView;
import com.jalviria.qianheshengyun.app.entity.CdogProductComment;

import java.util.List;

import ui.adapter.LoadMoreAdapter;

public class CommentAdapter extends LoadMoreAdapter<CdogProductComment> {
    /**
     * Passed to each CommentPhotoAdapter, whose photo taps cast it to Activity.
     */
    private Context context;

    public CommentAdapter(Context context, List<CdogProductComment> contents) {
        super(context, contents);
        this.context = context;
    }

    @Override
    protected View createView(int viewType, LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.adapter_productcomment, parent, false);
    }

    @Override
    protected void bindView(int position, CdogProductComment item, View view) {
        CircularImageView productcomment_headphoto = (CircularImageView) ViewFinder.findViewCached(view, R.id.productcomment_headphoto);
        // 发表评论图片
        GridView gridview_commentphoto = (GridView) ViewFinder.findViewCached(view, R.id.gridview_commentphoto);
        // 回复
        LinearLayout layout_reply = (LinearLayout) ViewFinder.findViewCached(view, R.id.layout_reply);

        TextView tv_sercice_reply = (TextView) ViewFinder.findViewCached(view, R.id.tv_sercice_reply);
        // 回复时间
        TextView tv_sercice_reply_time = (TextView) ViewFinder.findViewCached(view, R.id.tv_sercice_reply_time);
        // 电话
        TextView productcomment_tel = (TextView) ViewFinder.findViewCached(view, R.id.productcomment_tel);
        // 评论内容
        TextView productcomment_content = (TextView) ViewFinder.findViewCached(view, R.id.productcomment_content);
        // 评论时间和样式规格
        TextView productcomment_time_style_standard = (TextView) ViewFinder.findViewCached(view, R.id.productcomment_time_style_standard);
        // 星星
        RatingBar progress_ratingBar = (RatingBar) ViewFinder.findViewCached(view, R.id.progress_ratingBar);


        // 设置头像
        if (!TextUtils.isEmpty(item.getUserFace())) {
            // The else branch sets the same default head photo directly, so a recycled row never
            // keeps another user's picture.
            ImageLoader2.displayImage(item.getUserFace(), productcomment_headphoto, null, R.drawable.icon_personalcenter_headphoto);
        } else {
            productcomment_headphoto.setImageResource(R.drawable.icon_personalcenter_headphoto);
        }

        if (item.getCommentPhotoList() != null && item.getCommentPhotoList().size() > 0) {
            gridview_commentphoto.setVisibility(View.VISIBLE);
            // A new CommentPhotoAdapter is built on every bind, so the grid always shows this
            // comment's own list.
            gridview_commentphoto.setAdapter(new CommentPhotoAdapter(context, item.getCommentPhotoList()));
        } else {
            gridview_commentphoto.setVisibility(View.GONE);
        }
        // The reply block shows only when reply text exists. The time view is hidden on its own
        // when it is empty, and with no reply the whole layout_reply goes GONE, so the time view
        // is left untouched.
        if (!TextUtils.isEmpty(item.getReplyContent())) {
            layout_reply.setVisibility(View.VISIBLE);
            tv_sercice_reply.setVisibility(View.VISIBLE);
            tv_sercice_reply.setText(item.getReplyContent());
            if (!TextUtils.isEmpty(item.getReplyTime())) {
                tv_sercice_reply_time.setVisibility(View.VISIBLE);
                tv_sercice_reply_time.setText(item.getReplyTime());
            } else {
                tv_sercice_reply_time.setText("");
                tv_sercice_reply_time.setVisibility(View.GONE);
            }
        } else {
            tv_sercice_reply.setText("");
            layout_reply.setVisibility(View.GONE);
            tv_sercice_reply.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getUserMobile())) {
            productcomment_tel.setText(item.getUserMobile());
        } else {
            productcomment_tel.setText("");
        }
        // 设置星星
        if (!TextUtils.isEmpty(item.getGrade())) {
            // The grade must parse as a float, or NumberFormatException is thrown. An empty grade
            // clears the bar's rating.
            progress_ratingBar.setRating(Float.parseFloat(item.getGrade()));
        } else {
            progress_ratingBar.setRating(0f);
        }
        if (!TextUtils.isEmpty(item.getCommentContent())) {
            productcomment_content.setText(item.getCommentContent());
        } else {
            productcomment_content.setText("");
        }

        // 时间描述
        String commentTimeText = "";

        // Non-empty parts are joined with four spaces. For time T, colour red and style L the text
        // is "T    款式:red    规格:L", while time T alone leaves "T" plus four trailing spaces.
        if (!TextUtils.isEmpty(item.getCommentTime())) {
            commentTimeText = item.getCommentTime() + "    ";
        }
        if (!TextUtils.isEmpty(item.getSkuColor())) {
            commentTimeText = commentTimeText + "款式:" + item.getSkuColor() + "    ";
        }
        if (!TextUtils.isEmpty(item.getSkuStyle())) {
            commentTimeText = commentTimeText + "规格:" + item.getSkuStyle();
        }
        productcomment_time_style_standard.setText(commentTimeText);
    }
}
