/*
 * Binds one product per row of a load-more list. Each row shows the name, the current price, the
 * struck-through original price, the image, a stock marker, monthly sales, the sea flag and the
 * activity tags. Row 0 also holds a spacer, whose height comes from postLoadMore, and a no-data
 * block, which setShowNoData switches on or off; both take effect the next time row 0 is bound.
 * Each bind attaches a GoodsListClickListener that holds this adapter and the row's item. The
 * listener reads showNoData at click time to choose its analytics event.
 */
package categoryui;

import app.utils.ViewFinder;
import app.utils.ViewUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.FlagSeaHelper;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.common.utils.DefaultImageListener;
import com.jalviria.qianheshengyun.app.common.view.goodsTags.GoodsListTags;
import com.jalviria.qianheshengyun.app.entity.Item;
import ui.adapter.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品 list的  主   adapter
 */
public class GoodsListAdapter extends LoadMoreAdapter<Item> {

    /**
     * Stock label text. Any stock text that is neither empty nor IN_STOCK is shown on the marker
     * as it is, so this text would appear there.
     */
    public final static String SOLD_OUT = "售罄";
    /**
     * Compared with getStockNum in bindView; a match, like an empty value, hides the stock marker.
     */
    public final static String IN_STOCK = "有货";
    /**
     * Height of the spacer at row 0. It stays zero until postLoadMore is called, which gives a
     * zero-height spacer.
     */
    private int topHeight;
    /**
     * Package-private so GoodsListClickListener can read it at click time; it also decides whether
     * row 0 shows the no-data block.
     */
    boolean showNoData;

    /**
     * A single listener instance shared by every image load this adapter starts.
     */
    private ImageLoadingListener imageListener = new DefaultImageListener();

    public GoodsListAdapter(Context context, List<Item> result) {
        super(context, result);
    }

    @Override
    protected View createView(int position, LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false: the parent only supplies layout params, and the list adds the row
        // itself.
        return inflater.inflate(R.layout.goodslist_item, parent, false);
    }

    /**
     * Only records the height. It shows up once row 0 is bound again.
     */
    public void postLoadMore(int topHeight) {
        this.topHeight = topHeight;
    }

    @Override
    protected void bindView(final int position, Item item, View view) {
        // The click target id comes from the pay SDK's R class rather than the app's, so
        // goodslist_item must contain a view with that id.
        View main = ViewFinder.findViewCached(view, com.dalsaza.sdk.pay.R.id.view_content);
        final ImageView iv_goodsIcon = (ImageView) ViewFinder.findViewCached(view,
                R.id.iv_goodslistitem_goodsicon);
        final ImageView iv_overseaslogo = (ImageView) ViewFinder.findViewCached(view,
                R.id.iv_goodslistitem_overseas_purchase);
        final TextView tv_goodsname = (TextView) ViewFinder.findViewCached(view,
                R.id.tv_goodslist_goodsname);
        final TextView tv_vipuserprice = (TextView) ViewFinder.findViewCached(view,
                R.id.tv_goodslistitem_vipuserprice);
        final TextView tv_normalprice = (TextView) ViewFinder.findViewCached(view,
                R.id.tv_goodslistitem_normalprice);
        final ImageView sales_status = (ImageView) ViewFinder.findViewCached(view,
                R.id.sales_status);
        final TextView tv_sales_status = (TextView) ViewFinder.findViewCached(view,
                R.id.tv_sales_status);
        final TextView tv_sales_volume = (TextView) ViewFinder.findViewCached(view,
                R.id.tv_sales_volume);
        final GoodsListTags goods_list_tag = (GoodsListTags) ViewFinder.findViewCached(view, R.id.goods_list_tag);
        View vtop = ViewFinder.findViewCached(view, R.id.view_top);
        View viewNoData = ViewFinder.findViewCached(view, R.id.view_nodata);
        // Rows are recycled, so every non-zero position hides the spacer again; otherwise a view
        // that once served row 0 would carry its spacer to another position.
        if (position == 0) {
            // RelativeLayout params, which must match the type of view_top's parent in
            // goodslist_item.
            vtop.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topHeight));
            ViewUtil.setVisibility(View.VISIBLE, vtop);
        } else {
            ViewUtil.setVisibility(View.GONE, vtop);
        }

        // Only row 0 can show the no-data block, and only while showNoData is true. For example,
        // position 0 with showNoData false hides it, and position 3 hides it whatever the flag is.
        if (position == 0) {
            if (showNoData) {
                ViewUtil.setVisibility(View.VISIBLE, viewNoData);
            } else {
                ViewUtil.setVisibility(View.GONE, viewNoData);
            }
        } else {
            ViewUtil.setVisibility(View.GONE, viewNoData);
        }


        // A null item leaves the recycled row's earlier content in place, but the row still gets a
        // click listener, which then does nothing.
        if (item != null) {
            iv_goodsIcon.setTag(item.getImgUrl());


            // An empty stock text or IN_STOCK hides both marker views; any other text, such as
            // SOLD_OUT, shows the marker with that text. Both branches set visibility because a
            // recycled row may carry the other state.
            if (TextUtils.isEmpty(item.getStockNum()) || IN_STOCK.equals(item.getStockNum())) {
                sales_status.setVisibility(View.GONE);
                tv_sales_status.setVisibility(View.GONE);
            } else {
                sales_status.setVisibility(View.VISIBLE);
                tv_sales_status.setVisibility(View.VISIBLE);
                tv_sales_status.setText(item.getStockNum());
            }

            tv_goodsname.setText(item.getProductName());
            // The current price is printed as returned, without the currency sign that the
            // original price gets below.
            tv_vipuserprice.setText(String.valueOf(item.getCurrentPrice()));

            tv_normalprice.setText("￥" + item.getOriginalPrice());
            tv_normalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            if (!TextUtils.isEmpty(item.getImgUrl())) {
                // A missing URL sets img_default directly; otherwise img_default is passed to the
                // loader along with the URL.
                ImageLoader2.displayImage(item.getImgUrl(), iv_goodsIcon, imageListener, R.drawable.img_default);
            } else {
                iv_goodsIcon.setImageResource(R.drawable.img_default);
            }

            // Only the activity list becomes visible tags; the tag list goes to joinTagNames
            // alone.
            joinTagNames(item.getTagList());
            bindTags(inflater, item.getActivityList(), goods_list_tag, false);

            tv_sales_volume.setText("月销" + item.getProductNumber() + "件");

            // The item's flag value and "1" are handed to FlagSeaHelper, which sets the overseas
            // logo view.
            FlagSeaHelper.showFlag(iv_overseaslogo, item.getFlagTheSea(), "1");
        }

        // Rebuilt on every bind so the listener always holds the item this row currently shows.
        main.setOnClickListener(new GoodsListClickListener(this, item));
    }

    /**
     * 把标签名用“、”拼接起来，拼接结果未被使用
     */
    public void joinTagNames(List<String> list) {

        // size stays 0 for a null list, so the loop never calls get on it.
        int size = 0;
        if (list != null && list.size() > 0) {
            size = list.size();
        }

        StringBuilder tagNames = new StringBuilder();
        for (int i = 0; i < size; i++) {
            // Concatenating with "" turns a null element into the text "null", so the first check
            // cannot throw and the third check rejects it; blank elements are skipped too.
            // Example: ["a", null, "b"] gives "a、b".
            if (!"".equals((list.get(i) + "").trim())
                    && list.get(i) != null
                    && !"null".equals((list.get(i) + "").trim())) {

                // The element at the last index gets no separator after it.
                if (i == size - 1) {
                    tagNames.append((list.get(i) + ""));
                } else {
                    tagNames.append((list.get(i) + "") + "、");
                }

            }
        }

    }

    /**
     * A null or empty list hides the container. Otherwise the views are built, swapped in with the
     * limited flag passed through unchanged, and then the container is made visible.
     */
    public void bindTags(LayoutInflater inflater, List<String> tagList, GoodsListTags tagsContainer, boolean limited) {
        if (tagList != null && tagList.size() > 0) {
            List<View> tagListView = createTagViews(inflater, tagList);
            tagsContainer.replaceViews(tagListView, limited);
            tagsContainer.setVisibility(View.VISIBLE);
        } else {
            tagsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 创建特价的标签
     */
    @SuppressLint("NewApi")
    public List<View> createTagViews(LayoutInflater inflater, List<String> rows) {
        List<View> ret = new ArrayList<View>();

        // Returns an empty list for null or empty rows.
        if (rows == null || !(rows != null && rows.size() > 0)) {
            return ret;
        }

        for (int i = 0; i < rows.size(); i++) {
            String tagname = rows.get(i);
            // Null or empty names get no view, so the returned list can be shorter than rows.
            if (TextUtils.isEmpty(tagname)) {
                continue;
            }
            // Inflated with no parent, so the root's layout_ attributes are not applied until a
            // container adds the view.
            View convertView = inflater.inflate(R.layout.item_goods_tag_special_price, null);
            TextView labelView = (TextView) convertView.findViewById(R.id.textview_label);
            labelView.setText(tagname);
            ret.add(convertView);
        }
        return ret;
    }

    /**
     * Takes effect the next time row 0 is bound. Because listeners read the field when tapped, it
     * also changes the analytics event for later clicks.
     */
    public void setShowNoData(boolean show) {
        showNoData = show;
    }
}
