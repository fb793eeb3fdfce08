/*
 * Supplies one icon-and-title cell per third-level category to the sub-category grid. Cells are
 * reused through a holder kept in the view tag. On each bind the name is written and the category
 * picture is loaded by ImageLoader2, falling back to a loading drawable.
 */
package categoryui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.DefaultImageListener;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.entity.SellerCategoryThInfo;

import java.util.List;

public class CategoryGridAdapter extends BaseAdapter {

    private Context context;
    /**
     * This list is the current category's scs list as handed in by SubCategoryAdapter, which
     * builds a new instance of this adapter on every bind.
     */
    private List<SellerCategoryThInfo> categories;
    private LayoutInflater inflater;
    private ImageLoadingListener imageListener=new DefaultImageListener();
    
    public CategoryGridAdapter(Context context, List<SellerCategoryThInfo> categories) {
        super();
        this.context = context;
        this.categories = categories;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The entry is read before the holder work so that the same item feeds both the text and
        // the image.
        final SellerCategoryThInfo info = categories.get(position);
        CategoryItemHolder holder;
        if (convertView == null) {
            holder = new CategoryItemHolder();
            // Inflating with a null parent means the layout's own root layout parameters are not
            // applied. The grid then sizes cells itself, and fixGridViewHeight later measures
            // them.
            convertView = inflater.inflate(R.layout.item_classify_sub_normal_gv, null);
            holder.iconImage=(ImageView)convertView.findViewById(R.id.iv_icon);
            holder.titleView=(TextView)convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (CategoryItemHolder) convertView.getTag();
        }
        // The tag holds the picture URL of the category now bound to this view, so a recycled view
        // never keeps an older URL.
        holder.iconImage.setTag(categories.get(position).categoryPic);
        holder.titleView.setText(categories.get(position).categoryName);
        // Normal entries take the loader branch. The loading drawable is also passed to the loader
        // as its placeholder.
        if(info != null){
        	ImageLoader2.displayImage(info.categoryPic,holder.iconImage,imageListener,R.drawable.bg_loading_index);
        }else{
        	holder.iconImage.setImageResource(R.drawable.bg_loading_index);
        }
        return convertView;
    }
    
    /**
     * The holder caches both child views so a recycled cell needs no further findViewById lookups.
     */
    class CategoryItemHolder{
        ImageView iconImage;
        TextView titleView;
    }
}
