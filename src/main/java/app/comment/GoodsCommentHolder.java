/*
 * Holds, for one order goods item, the EditText, RatingBar and PhotoPickerView that collect its
 * review, keeping those widgets paired with its OrderGoodsInfoEntity. All four references are set
 * in the constructor and each can be replaced by its setter. The holder reads no widget values and
 * checks nothing, so any field is null if null was passed in.
 */
package app.comment;

import android.widget.EditText;
import android.widget.RatingBar;

import com.jalviria.qianheshengyun.app.common.view.photopickerview.PhotoPickerView;
import com.jalviria.qianheshengyun.app.entity.OrderGoodsInfoEntity;

/**
 * 描述：一条商品对应的评论内容 <br>
 */
public class GoodsCommentHolder {
    /**
     * 评论输入框
     */
    private EditText commentEdit;
    /**
     * 评分
     */
    private RatingBar ratingBar;
    /**
     * 关联的商品
     */
    private OrderGoodsInfoEntity goods;

    /**
     * Picker for the images attached to this item's review.
     */
    private PhotoPickerView photoPicker;

    public GoodsCommentHolder(EditText commentEdit, RatingBar ratingBar, OrderGoodsInfoEntity goods, PhotoPickerView photoPicker) {
        this.commentEdit = commentEdit;
        this.ratingBar = ratingBar;
        this.goods = goods;
        this.photoPicker = photoPicker;
    }

    public PhotoPickerView getPhotoPicker() {
        return photoPicker;
    }

    public void setPhotoPicker(PhotoPickerView photoPicker) {
        this.photoPicker = photoPicker;
    }

    public EditText getCommentEdit() {
        return commentEdit;
    }

    public void setCommentEdit(EditText commentEdit) {
        this.commentEdit = commentEdit;
    }

    public RatingBar getRatingBar() {
        return ratingBar;
    }

    public void setRatingBar(RatingBar ratingBar) {
        this.ratingBar = ratingBar;
    }

    public OrderGoodsInfoEntity getGoods() {
        return goods;
    }

    public void setGoods(OrderGoodsInfoEntity goods) {
        this.goods = goods;
    }
}
