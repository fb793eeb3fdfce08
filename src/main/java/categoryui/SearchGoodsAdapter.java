/*
 * Binds a two-column grid inside a load-more list. Each SearchDataRow holds a left and a right
 * Item, which are drawn into the view_left and view_right halves of one row view. Row 0 also holds
 * the spacer sized by postLoadMore and the no-data block switched by setShowNoData. A missing item
 * leaves its half invisible, so the column keeps its space. List rows are disabled, and taps go to
 * a SearchGoodsClickListener on each half, which reads showNoData when clicked.
 */
package categoryui;

import app.utils.ViewFinder;
import app.utils.ViewUtil;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.FlagSeaHelper;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.common.utils.DefaultImageListener;
import com.jalviria.qianheshengyun.app.common.view.goodsTags.GoodsListTags;
import com.jalviria.qianheshengyun.app.entity.Item;
import com.jalviria.qianheshengyun.app.module.search.ui.fragment.SearchDataFragment;
import ui.adapter.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品 list的  主   adapter
 */
public class SearchGoodsAdapter extends LoadMoreAdapter<SearchDataFragment.SearchDataRow> {
    /**
     * Height of the spacer at row 0. It stays zero until postLoadMore is called.
     */
    private int topHeight;
    /**
     * Package-private so SearchGoodsClickListener can read it at click time; it also decides
     * whether row 0 shows the no-data block.
     */
    boolean showNoData;
    /**
     * A single listener instance shared by every image load this adapter starts.
     */
    private ImageLoadingListener imageListener = new DefaultImageListener();


    public SearchGoodsAdapter(Context context, List<SearchDataFragment.SearchDataRow> result) {
        super(context, result);
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row reports itself disabled, so the list gives no row-level click or selection;
        // each half handles its own taps.
        return false;
    }

    @Override
    protected View createView(int position, LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.adapter_searchdata_grid_layout, parent, false);
    }

    /**
     * Only records the height. It shows up once row 0 is bound again.
     */
    public void postLoadMore(int topHeight) {
        this.topHeight = topHeight;
    }

    /**
     * Takes effect the next time row 0 is bound, and changes the analytics event for later taps.
     */
    public void setShowNoData(boolean show) {
        showNoData = show;
    }

    @Override
    protected void bindView(final int position, SearchDataFragment.SearchDataRow data, View view) {
        // Index 0 is the left half and index 1 the right. items uses the same order, so the loop
        // pairs each view with its item.
        View[] itemView = new View[]{view.findViewById(R.id.view_left),
                view.findViewById(R.id.view_right)};
        // data must not be null, but either of its fields may be.
        Item[] items = new Item[]{data.left, data.right};
        View vtop = ViewFinder.findViewCached(view, R.id.view_top);
        View viewNoData = ViewFinder.findViewCached(view, R.id.view_nodata);

        if (position == 0) {
            // LinearLayout params, unlike GoodsListAdapter; they must match the type of view_top's
            // parent in this row layout.
            vtop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topHeight));
            ViewUtil.setVisibility(View.VISIBLE, vtop);
        } else {
            ViewUtil.setVisibility(View.GONE, vtop);
        }
        // Only row 0 can show the no-data block, and only while showNoData is true; every other
        // row hides it, because rows are recycled.
        if (position == 0) {
            if (showNoData) {
                ViewUtil.setVisibility(View.VISIBLE, viewNoData);
            } else {
                ViewUtil.setVisibility(View.GONE, viewNoData);
            }
        } else {
            ViewUtil.setVisibility(View.GONE, viewNoData);
        }

        // Both halves are rebound in full on every call, because the row view may still hold
        // another row's content.
        for (int i = 0; i < itemView.length; i++) {  // 0,1
            View v = itemView[i];
            Item item = items[i];  //  第一项 ，第二项、、、
            final ImageView iv_goodsIcon = (ImageView) ViewFinder.findViewCached(v,
                    R.id.iv_goodslistitem_goodsicon);
            final ImageView iv_overseaslogo = (ImageView) ViewFinder.findViewCached(v,
                    R.id.iv_goodslistitem_overseas_purchase);
            final TextView tv_goodsname = (TextView) ViewFinder.findViewCached(v,
                    R.id.tv_goodslist_goodsname);
            final TextView tv_vipuserprice = (TextView) ViewFinder.findViewCached(v,
                    R.id.tv_goodslistitem_vipuserprice);
            final TextView tv_normalprice = (TextView) ViewFinder.findViewCached(v,
                    R.id.tv_goodslistitem_normalprice);
            final ImageView sales_status = (ImageView) ViewFinder.findViewCached(v,
                    R.id.sales_status);
            final TextView tv_sales_status = (TextView) ViewFinder.findViewCached(v,
                    R.id.tv_sales_status);
            final TextView tv_sales_volume = (TextView) ViewFinder.findViewCached(v,
                    R.id.tv_sales_volume);
            final GoodsListTags goods_list_tag = (GoodsListTags) ViewFinder.findViewCached(v, R.id.goods_list_tag);

            if (item != null) {
                // Set back to VISIBLE because a recycled row may have had this half hidden.
                v.setVisibility(View.VISIBLE);

                iv_goodsIcon.setTag(item.getImgUrl());

                // The argument order differs from GoodsListAdapter.bindTags: the container comes
                // first. The activity list drives the visible tags.
                bindTags(goods_list_tag, inflater, item.getActivityList(), false);

                // Same rule as GoodsListAdapter.IN_STOCK, written as a literal here. An empty
                // value or "有货" hides the marker, and any other text is shown on it.
                if (TextUtils.isEmpty(item.getStockNum()) || "有货".equals(item.getStockNum())) {
                    sales_status.setVisibility(View.GONE);
                    tv_sales_status.setVisibility(View.GONE);
                } else {
                    sales_status.setVisibility(View.VISIBLE);
                    tv_sales_status.setVisibility(View.VISIBLE);
                    tv_sales_status.setText(item.getStockNum());
                }


                tv_goodsname.setText(item.getProductName());

                tv_vipuserprice.setText(String.valueOf(item.getCurrentPrice()));

                tv_normalprice.setText("￥" + item.getOriginalPrice());
                tv_normalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                if (!TextUtils.isEmpty(item.getImgUrl())) {
                    // No placeholder drawable is passed here, unlike GoodsListAdapter.
                    ImageLoader2.displayImage(item.getImgUrl(), iv_goodsIcon, imageListener);
                } else {
                    iv_goodsIcon.setImageResource(R.drawable.img_default);
                }

                // The tag list goes only here; it does not produce visible tags.
                joinTagNames(item.getTagList());

                tv_sales_volume.setText("月销" + item.getProductNumber() + "件");
                FlagSeaHelper.showFlag(iv_overseaslogo, item.getFlagTheSea(), "1");
            } else {
                // INVISIBLE rather than GONE, so the empty half keeps its space in the row. A last
                // row with only a left item still lays out as two columns.
                v.setVisibility(View.INVISIBLE);
            }

            // Attached even for a null item; the listener then does nothing on a tap.
            v.setOnClickListener(new SearchGoodsClickListener(this, item));
        }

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
            // Concatenating with "" turns a null element into "null", which the third check
            // rejects; blank elements are skipped. Example: ["x", " ", "y"] gives "x、y".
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
     * A null or empty tagList hides the container. The limited flag goes to replaceViews
     * unchanged.
     */
    public void bindTags(GoodsListTags tagsContainer, LayoutInflater inflater, List<String> tagList, boolean limited) {
        // Here the container is made visible before its views are replaced, the reverse of
        // GoodsListAdapter.
        if (tagList != null && tagList.size() > 0) {
            tagsContainer.setVisibility(View.VISIBLE);
            List<View> tagListView = createTagViews(inflater, tagList);
            tagsContainer.replaceViews(tagListView, limited);
        } else {
            tagsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 创建标签View			新建一个 标签
     */
    public List<View> createTagViews(LayoutInflater inflater, List<String> rows) {
        List<View> ret = new ArrayList<View>();
        // Only null returns early; an empty list runs the loop zero times and also returns an
        // empty list.
        if (rows == null) {
            return ret;
        }

        for (int i = 0; i < rows.size(); i++) {
            String tagname = rows.get(i);
            // Null or empty names get no view, so the returned list can be shorter than rows.
            if (TextUtils.isEmpty(tagname)) {
                continue;
            }
            // Uses item_goods_tag, not the special-price tag layout used by GoodsListAdapter.
            View convertView = inflater.inflate(R.layout.item_goods_tag, null);
            TextView labelView = (TextView) convertView.findViewById(R.id.textview_label);
            labelView.setText(tagname);
            ret.add(convertView);
        }
        return ret;
    }
}
