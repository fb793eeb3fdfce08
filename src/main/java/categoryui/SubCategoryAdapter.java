/*
 * Builds the right-hand list for one selected second-level category. It has up to three rows in a
 * fixed order: an ad image, a grid of sub-categories and a grid of brands, and each row appears
 * only when its data exists. selectClassify must run first, because it sets currentCategory and
 * showAd, which getCount, getItemViewType, getView and computeOffset all read. Each grid row gets
 * a fresh child adapter and a click listener holding this adapter, and clicks come back through
 * computeOffset and onSubItemClicked. Grid heights are set by hand so every cell fits inside its
 * outer row.
 */
package categoryui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.DefaultImageListener;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.entity.SellerCategorySeInfo;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.AdWebViewActivity;
import com.jalviria.qianheshengyun.app.module.search.ui.activity.SearchActivity;

import java.lang.reflect.Field;
import java.util.List;

public class SubCategoryAdapter extends BaseAdapter {

    /**
     * These fields are package-private so the three click listeners can read context and
     * currentCategory directly.
     */
    Context context;
    private LayoutInflater inflater;
    private List<SellerCategorySeInfo> subCategories;
    SellerCategorySeInfo currentCategory;
    private int position;
    private CategoryGridAdapter scsAdapter;
    private BrandAdapter brandAdapter;
    
    /**
     * getViewTypeCount returns this value, which matches the three type constants below. The list
     * therefore recycles a view only into a row of the same type, and the tag cast in getView
     * holds.
     */
    private final int viewTypeCount = 3;// 视图类型数
    private final int adType = 0;
    private final int normalType = 1;
    private final int brandType = 2;
    
    /**
     * This is true unless the selected category's advUrl equals the empty string, and it is
     * recomputed on every selection.
     */
    private boolean showAd = true;
    private ImageLoadingListener adLoadingListener = new DefaultImageListener();
    
    
    public SubCategoryAdapter(Context context, List<SellerCategorySeInfo> mClassifyList) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.subCategories = mClassifyList;
        
    }
    
    /**
     * The position must be a valid index into subCategories, or get throws. This method does not
     * refresh the list itself.
     */
    public void selectClassify(int position){
        this.position=position;
    	currentCategory=subCategories.get(this.position);
        // The reset comes first so that an ad hidden for the previous category does not stay
        // hidden for a new one.
        resetAdState();
        // A null advUrl does not match this check, so the ad row stays shown.
        if("".equals(currentCategory.advUrl)){
        	showAd=false;
        }
        Log.d("data", "mClassifySub:"+currentCategory.toString());
    }
    
    private void resetAdState(){
    	showAd=true;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows run in the order ad, sub-categories, brands, and absent parts are skipped. At
        // position 0 the result is the ad when it is shown, otherwise the first non-empty grid.
        // The result falls back to adType only when both grids are empty, in which case getCount
        // is 0.
        int type = 0;
        if(position==0){
            if(!showAd){
            	if (!showAd && this.currentCategory.scs.size() != 0)
            		type = normalType;
            	else if (!showAd && this.currentCategory.brands.size() != 0)
            		type = brandType;
            }
        }else if(position==1){
            // Position 1 holds the sub-categories only when the ad comes first. Brands take
            // position 1 when exactly one of ad or sub-categories comes before them. Example: ad
            // shown, no sub-categories and 5 brands gives brandType.
            if(showAd && this.currentCategory.scs.size() != 0)
            	type=normalType;
            else if((showAd || this.currentCategory.scs.size() != 0) && this.currentCategory.brands.size() != 0)
            	type=brandType;
        }else{
            // Position 2 exists only when all three parts are present, and brands are always last.
            type=brandType;
        }
        return type;
    }
    
    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }
    
    @Override
    public int getCount() {
        // 条目数为广告、分类、品牌中存在的部分之和
        int count = 2;
        // The count equals the number of parts present, taking the ad as present when showAd is
        // true and each grid as present when its list is non-empty. Example: no ad, brands but no
        // sub-categories gives 1. All three present gives 3.
        if (showAd && this.currentCategory.brands.size() != 0 && this.currentCategory.scs.size() != 0)
        	count = 3;
        else if ((!showAd || this.currentCategory.brands.size() == 0 || this.currentCategory.scs.size() != 0)
        		&& (!showAd || this.currentCategory.brands.size() != 0 || this.currentCategory.scs.size() == 0)
        		&& (showAd || this.currentCategory.brands.size() == 0 || this.currentCategory.scs.size() == 0)) {
        	if (!showAd && this.currentCategory.brands.size() == 0 && this.currentCategory.scs.size() == 0)
        		count = 0;
        	else
        		count = 1;
        }
        Log.d("data", "ClassifySubAdapter getCount()"+count);
        return count;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView,
            ViewGroup parent) {
        AdViewHolder adHolder = null;
        NormalViewHolder normalHolder = null;
        BrandViewHolder brandHolder = null;
        // The type is decided before inflating so that the matching layout and holder are created
        // or pulled from the recycled view's tag.
        int type = getItemViewType(position);
        if (convertView == null) {
            switch (type) {
            case adType:
                adHolder=new AdViewHolder();
                convertView=inflater.inflate(R.layout.item_classify_sub_ad, null);
                adHolder.adImage=(ImageView)convertView.findViewById(R.id.iv_ad);
                convertView.setTag(adHolder);
                break;
            case normalType:
                normalHolder = new NormalViewHolder();
                convertView = inflater.inflate(R.layout.item_classify_sub_normal, null);
                normalHolder.normalGrid=(GridView)convertView.findViewById(R.id.gv_normal);
                convertView.setTag(normalHolder);
                break;
            case brandType:
                brandHolder = new BrandViewHolder();
                convertView = inflater.inflate(R.layout.item_classify_sub_brand_gv, null);
                brandHolder.titleView=(TextView)convertView.findViewById(R.id.tv_title);
                brandHolder.brandGrid=(GridView)convertView.findViewById(R.id.gv_grand);
                convertView.setTag(brandHolder);
                break;
            default:
                break;
            }
        } else {
            switch (type) {
            case adType:
                adHolder=(AdViewHolder)convertView.getTag();
                break;
            case normalType:
                normalHolder=(NormalViewHolder)convertView.getTag();
                break;
            case brandType:
                brandHolder=(BrandViewHolder)convertView.getTag();
                break;
            default:
                break;
            }
        }
        // At most one holder is non-null here, so exactly one branch binds the row.
        if(adHolder!=null){
            // A new listener is attached on every bind. It reads currentCategory at tap time, so
            // it follows whatever is selected by then.
            adHolder.adImage.setOnClickListener(new AdClickListener(SubCategoryAdapter.this));
            adHolder.adImage.setTag(currentCategory.advPic);
            if(this.currentCategory != null){
                ImageLoader2.displayImage(currentCategory.advPic,adHolder.adImage,adLoadingListener);
            }else{
                adHolder.adImage.setImageResource(R.drawable.bg_loading_index);
            }
        }
        if(normalHolder!=null){
        	normalHolder.normalGrid.setOnItemClickListener(new SubCategoryClickListener(SubCategoryAdapter.this));
        	// A new grid adapter is built on every bind over the current category's scs list, and
        	// it is also kept in the field.
        	scsAdapter = new CategoryGridAdapter(context,currentCategory.scs);
        	normalHolder.normalGrid.setAdapter(scsAdapter);
        	scsAdapter.notifyDataSetChanged();
        	// This must follow setAdapter, because fixGridViewHeight reads the grid's adapter and
        	// returns early when there is none.
        	fixGridViewHeight(normalHolder.normalGrid);
        }
        if(brandHolder!=null){
        	brandHolder.brandGrid.setOnItemClickListener(new BrandClickListener(SubCategoryAdapter.this));
        	brandAdapter = new BrandAdapter(context, currentCategory.brands);
        	brandHolder.brandGrid.setAdapter(brandAdapter);
        	brandAdapter.notifyDataSetChanged();
        	fixGridViewHeight(brandHolder.brandGrid);
        }
        return convertView;
    }
    
    class AdViewHolder{
        ImageView adImage;
    }
    class NormalViewHolder{
        GridView normalGrid;
    }
    class BrandViewHolder{
        TextView titleView;
        GridView brandGrid;
    }
    
    /**
     * 根据子视图的类型及其下标计算全局下标。
     * 
     * @param type 子视图类型标识
     * @param sub 子视图内的下标
     * @return 全局下标
     */
    final int computeOffset(int type, int sub) {
        // The result is the 1-based index of an item across all rows. The ad counts as 1,
        // sub-categories follow it, and brands follow the sub-categories. Example: with an ad, 3
        // sub-categories and brand sub 2, the result is 1 + 3 + 2 = 6.
        int offset = 0;
        switch (type) {
        case adType:
            // 广告恒位于开始
            offset = 0;
            break;
        case normalType:
            // The ad check uses advUrl directly rather than showAd. Both come from the same
            // empty-string test made in selectClassify.
            offset = "".equals(currentCategory.advUrl) ? 0 : 1;
            break;
        case brandType:
            offset = ("".equals(currentCategory.advUrl) ? 0 : 1);
            // A null scs list counts as zero items here.
            offset += ((null != currentCategory.scs) ? currentCategory.scs.size() : 0) ;
        }
        return offset + sub;
    }
    
    /**
     * For the two grid types, offset is a 0-based index into scs or brands and must be in range.
     * The ad type ignores it.
     */
    final void onSubItemClicked(SellerCategorySeInfo sub, int type, int offset) {
        Intent intent;
        switch (type) {
        case adType:
            intent = new Intent(context,
                    AdWebViewActivity.class);
            intent.putExtra("url", sub.advUrl);
            context.startActivity(intent);
            break;
        case normalType:
            intent = new Intent(context, SearchActivity.class);
            // The search screen receives the name as its key and "category" or "brand" as the
            // kind, which tells the two grid searches apart.
            intent.putExtra("searchkey", sub.scs.get(offset).categoryName);
            intent.putExtra("categoryOrBrand", "category");
            context.startActivity(intent);
            break;
        case brandType:
            intent = new Intent(context, SearchActivity.class);
            intent.putExtra("searchkey", sub.brands.get(offset).brandZNName);
            intent.putExtra("categoryOrBrand", "brand");
            context.startActivity(intent);
            break;
        }
    }
    
    /**
     * Sets the grid's height to fit every row, so a grid inside a list row shows all its cells
     * without scrolling.
     */
    private void fixGridViewHeight(GridView grid){
    	ListAdapter listAdapter = grid.getAdapter();    
        if (listAdapter == null) {    
            // pre-condition    
            return;    
        }  
        int numColumns = 0;
        int verticalSpacing = 0;
        // getDeclaredField looks only at the exact runtime class. If a field is not found or not
        // readable, the exception is caught and numColumns stays 0.
        Class<?> cl = grid.getClass();  
        try {
        	//GridView中的列数和间距是private的,只能通过反射来获取    
			Field numColumnsField = cl.getDeclaredField("mRequestedNumColumns");
			 numColumnsField.setAccessible(true);
			 numColumns = (Integer) numColumnsField.get(grid);
			 Field verticalSpacingField = cl.getDeclaredField("mRequestedHorizontalSpacing"); 
			 verticalSpacingField.setAccessible(true);
			 verticalSpacing = (Integer) verticalSpacingField.get(grid);
			} catch (Exception e) {
				e.printStackTrace();
			}
        // The height is left unchanged when the column count could not be read or is 0, which also
        // avoids dividing by zero below.
        if (numColumns == 0) return;
        
        int totalHeight = 0;
        int size = listAdapter.getCount();
        // This is a ceiling division. Example: 7 items in 3 columns gives 2 full rows plus a
        // partial row, so size becomes 3.
        if(size%numColumns>0){
        	size = size/numColumns+1;
        }else{
        	size = size/numColumns;
        }
        for (int i = 0; i < size; i++) {    
            // Item i is measured for each row index i, and its height is taken as that row's
            // height. measure(0, 0) passes unspecified size specs, so each view reports its
            // natural size.
            View listItem = listAdapter.getView(i, null, grid);    
            listItem.measure(0, 0); // 计算子项View 的宽高    
            totalHeight += listItem.getMeasuredHeight(); // 统计所有行的总高度    
        }    
  
        ViewGroup.LayoutParams params = grid.getLayoutParams();    
        // The spacing is added between rows only. Example: 3 rows of 100 px with a spacing of 10
        // gives 100 * 3 + 10 * 2 = 320.
        params.height = totalHeight + verticalSpacing * (size - 1);    
        grid.setLayoutParams(params);   
    }
}
