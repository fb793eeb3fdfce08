/*
 * Renders a two-column product row (MODEL_SIXTEEN) from the first two entries of the entity's
 * maybe-love list, and opens product detail when a column is tapped. createViewHolder inflates
 * item_model_five and caches the name, price, image, flag and column views in a
 * ProductPriceHolder, and bindViewHolder fills them through bindMaybeLove. bindClickIds registers
 * the two columns under their layout ids. onSectionClick maps those ids to list index 0 or 1, and
 * openProductDetail then reports an analytics event and posts a GoodsDetailEvent on the EventBus.
 * The context saved in the constructor is the one later handed to that event.
 */
package app.home.model;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.DefaultImageListener;
import com.jalviria.qianheshengyun.app.common.utils.FlagSeaHelper;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.common.view.PriceTextView;
import com.jalviria.qianheshengyun.app.entity.home.BaseModelEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeModelEntity;
import event.EventBus;
import app.home.binding.ClickBinder;
import app.home.binding.ModelDelegate;
import app.home.binding.ModelViewHolder;
import app.home.ProductPriceHolder;
import app.product.detail.GoodsDetailEvent;
import routing.RoutedIntent;

public class MaybeLoveTwoModelAdapter extends BaseHomeModelView implements
        ModelDelegate<HomeModelEntity, ProductPriceHolder> {

    private LayoutInflater inflater;
    private int position;

    public MaybeLoveTwoModelAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        // Stored on the inherited BaseHomeModelView field, and later passed into the
        // GoodsDetailEvent that openProductDetail builds.
        this.context = context;
    }

    @Override
    public int getRowType() {
        return BaseModelEntity.EmployeeRowTypes.MODEL_SIXTEEN.ordinal();
    }

    @Override
    public ModelViewHolder<ProductPriceHolder> createViewHolder(ViewGroup parent,
                                                                HomeModelEntity item) {
        View convertView = inflater.inflate(R.layout.item_model_five, null);
        ProductPriceHolder holder = createHolder(convertView);
        // priceOne/priceTwo are the left column's vip and normal prices, and priceThree/priceFour
        // are the right column's; bindMaybeLove fills them from list entries 0 and 1.
        holder.priceOne = (PriceTextView) (convertView
                .findViewById(R.id.textview_vipprice_left));
        holder.priceTwo = (PriceTextView) (convertView
                .findViewById(R.id.textview_normalprice_left));
        holder.priceThree = (PriceTextView) (convertView
                .findViewById(R.id.textview_vipprice_right));
        holder.priceFour = (PriceTextView) (convertView
                .findViewById(R.id.textview_normalprice_right));

        // imageOne/imageThree show the product pictures, and imageTwo/imageFour are the flag icons
        // that FlagSeaHelper.showFlag toggles.
        holder.imageOne = (ImageView) (convertView
                .findViewById(R.id.imageview_left));
        holder.imageTwo = (ImageView) (convertView
                .findViewById(R.id.iv_overseas_purchase_left));
        holder.imageThree = (ImageView) (convertView
                .findViewById(R.id.imageview_right));
        holder.imageFour = (ImageView) (convertView
                .findViewById(R.id.iv_overseas_purchase_right));

        // layoutTwo is the left column and layoutOne the right. The visibility check in
        // bindMaybeLove and bindClickIds both rely on this mapping.
        holder.layoutTwo = (LinearLayout) (convertView
                .findViewById(R.id.linearlayout_left));
        holder.layoutOne = (LinearLayout) (convertView
                .findViewById(R.id.linearlayout_right));

        holder.textOne = (TextView) (convertView
                .findViewById(R.id.textview_goodsname_left));
        holder.textTwo = (TextView) (convertView
                .findViewById(R.id.textview_goodsname_right));
        return new ModelViewHolder<>(convertView, holder);
    }

    @Override
    public void bindViewHolder(HomeModelEntity item, ProductPriceHolder holder, int position) {
        bindMaybeLove(item, holder);
    }

    private ProductPriceHolder createHolder(View convertView) {
        ProductPriceHolder holder = new ProductPriceHolder();
        return holder;
    }

    private void bindMaybeLove(HomeModelEntity data, ProductPriceHolder layout) {
        // A null or empty list sets nothing, so every view keeps its inflated or previously bound
        // content.
        if (data.getHomePageMaybeLoveEntitys() != null && data.getHomePageMaybeLoveEntitys().size() > 0) {
            layout.textOne.setText(data.getHomePageMaybeLoveEntitys().get(0).getProductNameString());
            layout.priceOne.setText(data.getHomePageMaybeLoveEntitys()
                    .get(0).getProductPrice());
            // The market price goes through setPriceTextWithSize, while the vip price above is set
            // as plain text.
            layout.priceTwo.setPriceTextWithSize(data.getHomePageMaybeLoveEntitys().get(0).getMarket_price(), 0, true);
            ImageLoader2.displayImage(data
                            .getHomePageMaybeLoveEntitys().get(0)
                            .getMainpic_url(),
                    layout.imageOne,
                    R.drawable.bg_loading_index);
            FlagSeaHelper.showFlag(layout.imageTwo, data.getHomePageMaybeLoveEntitys().get(0).getFlagTheSea(), "1");
            // With exactly one entry, the right column is made INVISIBLE, so it keeps its space
            // and the left column does not stretch. With two or more entries, only index 1 is
            // shown on the right, and later entries are never displayed.
            if (data.getHomePageMaybeLoveEntitys().size() <= 1) {
                //模块里面商品性小于两行
                layout.layoutOne.setVisibility(View.INVISIBLE);
            } else if (data.getHomePageMaybeLoveEntitys().size() > 1) {
                layout.layoutOne.setVisibility(View.VISIBLE);
                layout.textTwo.setText(data.getHomePageMaybeLoveEntitys().get(1).getProductNameString());
                layout.priceThree.setText(data.getHomePageMaybeLoveEntitys()
                        .get(1).getProductPrice());
                layout.priceFour.setPriceTextWithSize(data.getHomePageMaybeLoveEntitys().get(1).getMarket_price(), 0, true);
                // Unlike the left image load, this call also passes a DefaultImageListener.
                ImageLoader2.displayImage(data
                                .getHomePageMaybeLoveEntitys().get(1)
                                .getMainpic_url(),
                        layout.imageThree,
                        new DefaultImageListener(),
                        R.drawable.bg_loading_index);
                FlagSeaHelper.showFlag(layout.imageFour, data.getHomePageMaybeLoveEntitys().get(1).getFlagTheSea(), "1");
            }

        }
    }

    @Override
    public void bindClickIds(ProductPriceHolder holder, ClickBinder clickBinder) {
        // These ids must match the case labels in onSectionClick, or taps on the columns are
        // ignored.
        clickBinder.bind(holder.layoutTwo, R.id.linearlayout_left);
        clickBinder.bind(holder.layoutOne, R.id.linearlayout_right);
    }

    @Override
    public void onSectionClick(View v, HomeModelEntity entity, int id) {
        // Ids other than the two column layouts fall through the switch with no action.
        switch (id) {
            case R.id.linearlayout_left:
                openProductDetail(entity, 0);
                break;

            case R.id.linearlayout_right:
                openProductDetail(entity, 1);
                break;
        }
    }

    /**
     * 详情页面调用方法
     *
     * @param position 0左边点击  1右边点击
     */
    protected void openProductDetail(HomeModelEntity data, int position) {
        // The guard only checks that the list is non-empty. Index 1 is reached only from the right
        // column, which bindMaybeLove hides when the list has fewer than two entries.
        if (data.getHomePageMaybeLoveEntitys() != null &&
                data.getHomePageMaybeLoveEntitys().size() > 0) {
            // Reports the module's show-more link and the row position, not the clicked product's
            // data.
            reportEvent("1236", getPosition(), data.getShowmoreLinktype(), data.getShowmoreLinkvalue(), data.getColumnType());
            // The product code is sent twice: as the "goodsNum" extra and as the RoutedIntent's
            // last argument.
            String sku = data.getHomePageMaybeLoveEntitys()
                    .get(position).getProcuctCode();
            Intent intent = new Intent();
            intent.putExtra("goodsNum", sku);
            // The channel passed to post matches the event's first constructor argument.
            GoodsDetailEvent event = new GoodsDetailEvent("PRODUCT_DETAIL_MANAGER", "OPEN_GOODS_DETAIL", context, null);
            event.setRoute(new RoutedIntent(MaybeLoveTwoModelAdapter.class.getName(), intent, sku));
            EventBus.getInstance().post("PRODUCT_DETAIL_MANAGER", event);
        }

    }

    @Override
    public void setPosition(int position) {
        this.position = position;

    }

    @Override
    public int getPosition() {
        return position;
    }
}
