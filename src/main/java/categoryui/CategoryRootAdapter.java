/*
 * Lists the top-level categories as a vertical menu. One row at a time is drawn as selected. The
 * selected row gets a white background, an accent-colored title and an accent left bar. Every
 * other row gets the unselected background, a grey title and an accent right bar. The selection is
 * only the stored index from setSelectedPosition, and it is applied when rows are next rebound.
 */
package categoryui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.SellerCategorySeInfo;

import java.util.List;

/**
 * 根分类适配器
 * 
 * 
 */
public class CategoryRootAdapter extends BaseAdapter {

    private Context context;
    private List<SellerCategorySeInfo> categories;
    /**
     * A value of -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;
    
    
    public CategoryRootAdapter(Context context, List<SellerCategorySeInfo> cates) {
        this.context = context;
        this.categories = cates;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        // This returns the position itself, not the category entry, so callers that need the entry
        // must index their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RootViewHolder holder;
        // Inflation and the three lookups happen only for new rows. Recycled rows reuse the holder
        // from the tag.
        if (convertView == null) {
            // 上下文，资源id，集合对象
            convertView = View.inflate(context,
                    R.layout.item_classify_root, null);
            holder = new RootViewHolder();
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.textClassifyTitle);
            holder.leftLine = (TextView) convertView
                    .findViewById(R.id.view_verticalline_left);
            holder.rightLine = (TextView) convertView
                    .findViewById(R.id.view_verticalline_right);
            
            convertView.setTag(holder);//通过tag将holder保存起来
        } else {
            //复用已有的convertView
            holder = (RootViewHolder) convertView.getTag();
        }
        // Both branches set all four colors because a recycled row may still carry the colors of
        // its previous state. Example: selecting position 2 makes row 2 white with its left bar
        // colored and its right bar transparent.
        if(selectedPosition == position){
        	convertView.setBackgroundColor(Color.WHITE);
        	holder.titleView.setTextColor(context.getResources().getColor(R.color.common_color8));
        	holder.leftLine.setBackgroundColor(context.getResources().getColor(R.color.common_color8));
        	holder.rightLine.setBackgroundColor(Color.TRANSPARENT);
        }else{
        	// Unselected rows reverse the bars: the left bar becomes transparent and the right bar
        	// takes common_color6, drawing a divider toward the content pane.
        	convertView.setBackgroundColor(context.getResources().getColor((R.color.classify_root_listitem_unselect)));
        	holder.titleView.setTextColor(context.getResources().getColor(R.color.text_color_59));
        	holder.leftLine.setBackgroundColor(Color.TRANSPARENT);
        	holder.rightLine.setBackgroundColor(context.getResources().getColor((R.color.common_color6)));
        }
        holder.titleView.setText(categories.get(position).categoryName);
        return convertView;
    }
    
    /**
     * This only stores the index. Rows change color on their next getView, so the list must be
     * refreshed, for example with notifyDataSetChanged, before the change appears.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    class RootViewHolder {
        TextView titleView,leftLine,rightLine;
    }
}
