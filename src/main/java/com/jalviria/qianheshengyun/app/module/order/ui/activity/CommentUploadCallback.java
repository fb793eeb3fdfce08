/*
 * Submits goods comments one item at a time. Each successful upload stores its returned image URLs
 * in the activity's map under the current position. It then either uploads the next item's photos
 * through updateImg or, after the last item, builds one AddCommentModel per holder and sends them
 * all. The chain shares position, map, comments and the loading dialog with the activity, and
 * map.get(i) later pairs each holder with the URLs stored at the same position.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.text.TextUtils;

import com.jalviria.qianheshengyun.app.common.utils.CharsetUtils;
import com.jalviria.qianheshengyun.app.common.utils.ImageUploader;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.entity.request.AddCommentModel;
import com.jalviria.qianheshengyun.app.common.utils.DialogUtils;

import java.util.List;

import app.comment.GoodsCommentHolder;

class CommentUploadCallback implements ImageUploader.ImageUploadCallback {
    final OrderCommentActivity activity;

    CommentUploadCallback(OrderCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadStart() {
    }

    @Override
    public void onUploadSuccess(List<String> urls) {
        // 上传成功，保存返回图片地址
            activity.map.put(activity.position, urls);
        // Only the last holder triggers the build: with 3 holders, position 2 builds and sends,
        // while positions 0 and 1 take the else branch and advance.
        if (activity.position == activity.mOrderCommentViewSetter.size() - 1) {
            for (int i = 0; i < activity.mOrderCommentViewSetter.size(); i++) {
                GoodsCommentHolder setter = activity.mOrderCommentViewSetter.get(i);
                // Newlines are turned into spaces after trimming, so a multi-line comment is sent
                // as one line.
                String comment = setter.getCommentEdit().getText().toString().trim().replaceAll("\n", " ");
                // 评价内容中出现表情等符号时，弹出toast，并且不能提交
                for (int index = 0; index < comment.length(); index++) {
                    char c = comment.charAt(index);
                    String str = new String(new char[]{c});
                    // A character is rejected when CharsetUtils does not accept its
                    // default-charset bytes and its code is above 128. One such character in any
                    // holder stops the whole submission and closes the loading dialog.
                    if (!CharsetUtils.isChineseBytes(str.getBytes()) && (c < 0 || c > 128)) {
                        ToastUtil.showToast(activity.getApplicationContext(), "评价不支持表情等符号");
                        activity.mLoadingDialog.dismiss();
                        return;
                    }
                }
                AddCommentModel model = new AddCommentModel();
                model.setProduct_code(setter.getGoods().getProduct_code());
                // The rating is cut to an int before it is sent as text, so 4.5 becomes "4".
                model.setGrade((int) setter.getRatingBar().getRating() + "");
                // An empty comment is replaced by fixed placeholder text, so every item is always
                // sent with some content.
                model.setComment_content(TextUtils.isEmpty(comment) ? "没有填写评价！" : comment);
                model.setSku_code(setter.getGoods().getSku_code());
                model.setOrder_code(activity.mOrderInfoEntity.getOrder_code());
                model.setComment_photo(activity.map.get(i));
                activity.comments.add(model);
            }
            // 发送评论请求
            activity.sendCommentProductInfo(activity.comments);
        } else {
            // Move to the next holder and upload its photo paths; this callback runs again when
            // that upload succeeds, which continues the chain.
            activity.position = activity.position + 1;
            activity.updateImg(activity.mOrderCommentViewSetter.get(activity.position).getPhotoPicker().getBitmapPath());

        }
    }

    @Override
    public void onUploadProgress(int progress, int max) {
    }

    @Override
    public void onUploadFailure(String message) {
        // On failure the chain stops at the current position: only the loading dialog is closed
        // and the message shown, and position keeps its value.
        DialogUtils.dismissDialog(activity.mLoadingDialog);
        ToastUtil.showToast(activity.getApplicationContext(), message);
    }
}
