/*
 * Supplies one image cell per brand to the brand grid in a sub-category row. Inflated cells are
 * reused through a holder stored in the view tag. Each bind loads the brand picture URL through
 * ImageLoader2, with a loading drawable as the placeholder.
 */
package categoryui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.DefaultImageListener;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.entity.BrandInfo;

import java.util.List;

public class BrandAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The list is the one passed in, usually the current category's brands, so getCount and
     * getView follow that list as it stands.
     */
    private List<BrandInfo> brands ;
    /**
     * One default listener instance is shared by every image load in this adapter.
     */
    private ImageLoadingListener imageListener=new DefaultImageListener();
    
    
    public BrandAdapter(Context context, List<BrandInfo> brands) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.brands = brands;
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    @Override
    public Object getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BrandInfo info = brands.get(position);
        BrandImageHolder holder;
        if (convertView == null) {
            holder = new BrandImageHolder();
            // The holder is inflated and tagged only when no view is recycled, so the findViewById
            // lookup runs once per cell view rather than on every bind.
            convertView = inflater.inflate(R.layout.item_classify_sub_brand, null);
            holder.brandImage=(ImageView)convertView.findViewById(R.id.iv_brand);
            convertView.setTag(holder);
        } else {
            holder = (BrandImageHolder) convertView.getTag();
        }
        // The tag is overwritten on every bind, so a recycled cell always carries the URL of the
        // brand it currently shows.
        holder.brandImage.setTag(info.brandPic);
        if(info != null){
        	// The placeholder resource is shown until the remote picture arrives.
        	ImageLoader2.displayImage(info.brandPic,holder.brandImage,imageListener,R.drawable.bg_loading_index);
        }else{
        	holder.brandImage.setImageResource(R.drawable.bg_loading_index);
        }
        return convertView;
    }
    
    class BrandImageHolder{
        ImageView brandImage;
    }
}
