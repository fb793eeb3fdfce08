/*
 * Holds the views of one goods list row and fills them. bindViews looks the child views up once
 * from an inflated row. The show, update and load methods then set tags, sales status and the
 * product image on those cached references. resetSalesStatus clears the badge, the tag chips and
 * the sales volume, so a recycled row does not keep the previous product's state. Subclasses
 * extend it, and callers run it before binding new data.
 */
package app.goods.list;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.common.view.goodsTags.GoodsListTags;

import java.util.ArrayList;
import java.util.List;

public class GoodsItemHolder {

    /**
     * updateSalesStatus treats a status equal to this label like an empty status, so the badge
     * stays hidden for it.
     */
    public static final String IN_STOCK_LABEL = "\u6709\u8d27";
    public static final String SOLD_OUT_LABEL = "\u552e\u7f44";

    protected View bottomDivider;
    protected TextView nameText;
    protected TextView vipPriceText;
    protected TextView normalPriceText;
    protected ImageView salesStatusIcon;
    protected TextView salesStatusText;
    protected TextView promoText;
    protected ImageView productImage;
    protected TextView salesVolumeText;
    protected GoodsListTags tagsLayout;

    /**
     * The null checks let this run on layouts that lack these views. Only the icon is checked, so
     * the status text view is expected whenever the icon exists.
     */
    protected void resetSalesStatus() {
        if (salesStatusIcon != null) {
            salesStatusIcon.setVisibility(View.GONE);
            salesStatusText.setVisibility(View.GONE);
        }
        if (tagsLayout != null) {
            tagsLayout.removeAllViews();
        }
        if (salesVolumeText != null) {
            salesVolumeText.setText("");
        }
    }

    /**
     * Assumes bindViews found both status views; if either is missing, this throws a
     * NullPointerException.
     */
    protected void showSalesStatus(String text) {
        salesStatusIcon.setVisibility(View.VISIBLE);
        salesStatusText.setVisibility(View.VISIBLE);
        salesStatusText.setText(text);
    }

    /**
     * Must run before the other methods except resetSalesStatus, since they use the fields set
     * here. An id that is absent from the given layout leaves its field null.
     */
    public void bindViews(View item) {
        productImage = (ImageView) item.findViewById(R.id.iv_goodslistitem_goodsicon);
        nameText = (TextView) item.findViewById(R.id.tv_goodslist_goodsname);
        vipPriceText = (TextView) item.findViewById(R.id.tv_goodslistitem_vipuserprice);
        normalPriceText = (TextView) item.findViewById(R.id.tv_goodslistitem_normalprice);
        salesStatusIcon = (ImageView) item.findViewById(R.id.sales_status);
        salesStatusText = (TextView) item.findViewById(R.id.tv_sales_status);
        tagsLayout = (GoodsListTags) item.findViewById(R.id.goods_list_tag);
        salesVolumeText = (TextView) item.findViewById(R.id.tv_sales_volume);
        bottomDivider = item.findViewById(R.id.view_bottom);
    }

    /**
     * 显示商品标签
     */
    public void showTags(LayoutInflater inflater, List<String> tags, boolean selectedStyle) {
        // A null or empty list hides the layout rather than clearing it. A non-empty list replaces
        // all chips, even if every entry is empty; for example, ["", ""] yields no chips but a
        // visible layout.
        if (tags != null && tags.size() > 0) {
            List<View> tagViews = createTagViews(inflater, tags);
            tagsLayout.replaceViews(tagViews, selectedStyle);
            tagsLayout.setVisibility(View.VISIBLE);
        } else {
            tagsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示商品销售状态
     */
    public void updateSalesStatus(String status) {
        // A null or empty status, or the in-stock label, hides both status views. Any other
        // string, such as SOLD_OUT_LABEL, becomes the badge text.
        if (TextUtils.isEmpty(status) || IN_STOCK_LABEL.equals(status)) {
            salesStatusIcon.setVisibility(View.GONE);
            salesStatusText.setVisibility(View.GONE);
        } else {
            showSalesStatus(status);
        }
    }

    /**
     * 创建标签视图列表
     */
    public List<View> createTagViews(LayoutInflater inflater, List<String> labels) {
        // Never returns null: null labels give an empty list, and empty entries are skipped. For
        // example, ["A", "", "B"] yields two chip views in order A, B.
        List<View> tagViews = new ArrayList<View>();
        if (labels != null) {
            for (int i = 0; i < labels.size(); i++) {
                String label = labels.get(i);
                if (!TextUtils.isEmpty(label)) {
                    // With a null parent, the chip root's XML layout params are not applied; the
                    // chip is sized by the tags layout when added.
                    View view = inflater.inflate(R.layout.item_goods_tag, null);
                    TextView textView = (TextView) view.findViewById(R.id.textview_label);
                    textView.setText(label);
                    tagViews.add(view);
                }
            }
        }
        return tagViews;
    }

    public void loadImage(String imageUrl, ImageLoadingListener listener) {
        // Uses the productImage found by bindViews, so that method must have run. The given
        // listener and the img_default drawable are passed along.
        ImageLoader2.displayImage(imageUrl, productImage, listener, R.drawable.img_default);
    }

    /**
     * 用顿号拼接非空项（拼接结果未被使用）
     */
    public void joinNonEmpty(List<String> strings) {
        int listSize = strings != null && strings.size() > 0 ? strings.size() : 0;
        StringBuilder networkBuilder = new StringBuilder();
        for (int i = 0; i < listSize; i++) {
            boolean isEmpty = "".equals(new StringBuilder(String.valueOf(strings.get(i))).toString().trim())
                    || strings.get(i) == null
                    || "null".equals(new StringBuilder(String.valueOf(strings.get(i))).toString().trim());
            if (!isEmpty) {
                if (i == listSize - 1) {
                    networkBuilder.append(new StringBuilder(String.valueOf(strings.get(i))).toString());
                } else {
                    networkBuilder.append(new StringBuilder(String.valueOf(strings.get(i))).append("、").toString());
                }
            }
        }
    }
}
