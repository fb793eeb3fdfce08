/*
 * Backs the favorites grid: it holds the caller's product list, inflates item_collect_gridview
 * rows with a ViewHolder cached in the view tag, and in edit mode marks rows checked or unchecked
 * from a list of selected keys. Callers drive selection through addSelected, removeSelected and
 * clearSelected, switch the mode with setEditMode, and delete items with removeProducts or
 * removeProduct, which edit the held list in place and refresh the grid. Only clearSelected and
 * the remove methods redraw; after setEditMode, addSelected or removeSelected the caller must call
 * notifyDataSetChanged.
 */
package app.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.common.utils.FlagSeaHelper;
import com.jalviria.qianheshengyun.app.common.view.PriceTextView;
import com.jalviria.qianheshengyun.app.entity.response.CollectProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏列表Adatper
 *
 */
public class CollectAdapter extends BaseAdapter {
	private Activity activity;
	private List<CollectProduct> products;
  /**
   * Row check marks appear only when this equals 1; any other value hides them.
   */
  private int editMode;
	//选中项的位置
	private List<String> selectedIds=new ArrayList<String>();
	
    @Override
    public Object getItem(int position) {
        return getProduct(position);
    }
	
    public CollectAdapter(Activity activity, List<CollectProduct> products) {
        this.activity = activity;
        this.products = products;
    }
   
    /**
     * Recreates the list if it is null and returns the live list, so edits made through it change
     * what getView marks as selected.
     */
    public List<String> getSelectedIds(){
        if(selectedIds == null){
            selectedIds = new ArrayList<String>();
        }
        return selectedIds;
    }
    
    /**
     * Keys are matched against position+"" in getView, so row 3 counts as selected only if the
     * string "3" was added; duplicates are kept, and removeSelected drops one copy.
     */
    public void addSelected(String position){
        selectedIds.add(position);
    }
    public void removeSelected(String position){
        selectedIds.remove(position);
    }
    /**
     * Always calls notifyDataSetChanged, even when nothing was selected, so rows redraw with their
     * check marks cleared.
     */
    public void clearSelected(){
        if(selectedIds != null && selectedIds.size()>0){
            selectedIds.clear();
        }
        this.notifyDataSetChanged();
    }
    
    /**
     * Each product is removed by equals from the held list, which is the list the caller passed
     * in; nothing happens when the held list is null or empty.
     */
    public void removeProducts(List<CollectProduct> products){
        if(this.products != null && this.products.size()>0){
            for(CollectProduct collectProduct : products){
                this.products.remove(collectProduct);
            }
            this.notifyDataSetChanged();
        }
    }
    public void removeProduct(CollectProduct products){
        if(products==null){
            return;
        }
        if(this.products != null && this.products.size()>0){
            this.products.remove(products);
            this.notifyDataSetChanged();
        }
    }
	@Override
	public int getCount() {
		return products == null ? 0 : products.size();
	}
	public CollectProduct getProduct(int  index) {
		return products == null ? null : products.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
        final CollectProduct collectProduct=getProduct(position);
        
		if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_collect_gridview, parent, false);
			holder = new ViewHolder();

			holder.pictureView = (ImageView) convertView
					.findViewById(R.id.imageview_collect);
			holder.overseasIcon = (ImageView) convertView
					.findViewById(R.id.iv_collect_overseas_purchase);
            holder.checkView=(ImageView)convertView.findViewById(R.id.imageview_sellect);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.textview_goodsname);
			holder.saleCountView = (TextView) convertView
					.findViewById(R.id.tv_sale_count);
			holder.sellPriceView = (PriceTextView)convertView
                    .findViewById(R.id.textview_productprice);
			holder.marketPriceView = (PriceTextView)convertView
                    .findViewById(R.id.textview_marketprice);
            holder.salesStatusIcon = (ImageView) convertView
                    .findViewById(R.id.sales_status);
            holder.salesStatusText = (TextView) convertView
                    .findViewById(R.id.tv_sales_status);
          
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
        // The check mark is set on every bind because a recycled row still carries the previous
        // row's state.
        if(editMode == 1){
            holder.checkView.setVisibility(View.VISIBLE);
            if(selectedIds.contains(position+"")){
                holder.checkView.setImageResource(R.drawable.icon_collection_selected);
            }else {
                holder.checkView.setImageResource(R.drawable.icon_collection_unselected);
            }
        }else {
            holder.checkView.setVisibility(View.GONE);
        }
        if(collectProduct != null){
           
            
            String productName =collectProduct.getProductName();
            String sellPrice =collectProduct.getSellPrice();
            String marketPrice =collectProduct.getMarketPrice();
            ImageLoader2.displayImage(collectProduct.getPicture(),
                           holder.pictureView, R.drawable.bg_loading_index);
            FlagSeaHelper.showFlag(holder.overseasIcon, collectProduct.getFlagTheSea(),"1");
            // An empty or null name clears the text so a recycled row does not keep the old name.
            if (!TextUtils.isEmpty(productName)) {
				holder.nameView.setText(productName);
			} else {
			    holder.nameView.setText("");
			}
			holder.sellPriceView.setText(sellPrice+"");
		    // The market price goes through setPriceTextWithSize with 0 and true, unlike the
		    // selling price, which is set as plain text.
		    holder.marketPriceView.setPriceTextWithSize(marketPrice+"",0,true);
            // Same status rule as the history list: the first code shows 售罄, the second hides the
            // badge views, and anything else, including null, shows 下架.
            if("4497471600050002".equals(collectProduct.getProductStatus())){
                showStatus("售罄");
              }else if ("4497153900060002".equals(collectProduct.getProductStatus())){
                holder.salesStatusIcon.setVisibility(View.GONE);
                holder.salesStatusText.setVisibility(View.GONE);
              }else {
                showStatus("下架");
              }
        }
		return convertView;
	}
  /**
   * Holds the holder of the row being bound so showStatus can reach its views; it refers to the
   * current row only while getView runs.
   */
  ViewHolder holder = null;
    private void showStatus(String status) {
      holder.salesStatusIcon.setVisibility(View.VISIBLE);
      holder.salesStatusText.setVisibility(View.VISIBLE);
      holder.salesStatusText.setText(status);
    }

    public static class ViewHolder {
		ImageView pictureView;
        public ImageView checkView;
		TextView nameView;
		TextView saleCountView;
		PriceTextView sellPriceView;
		PriceTextView marketPriceView;
		ImageView overseasIcon;
		ImageView salesStatusIcon;
        TextView salesStatusText;
       
	}

    public void setEditMode(int edit) {
        this.editMode=edit;
    }

}
