/*
 * List adapter for a grid of tags, each showing an icon loaded from the entity's picture URL and
 * the entity's title. Recycled cells are reused, and their child views are looked up through
 * ViewFinder on every bind.
 */
package app.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.DefaultImageListener;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import app.utils.ViewFinder;
import com.jalviria.qianheshengyun.app.entity.home.HomeRowContentEntity;

import java.util.List;

public class GoodsTagAdapter extends BaseAdapter
{
    private Context context;
    private List<HomeRowContentEntity> items;

    public GoodsTagAdapter(final Context context, final List<HomeRowContentEntity> items)
    {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount()
    {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A new cell is inflated only when no recycled one is offered.
        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.item_goodstag, null);
        }
        ImageView iconImg = (ImageView) ViewFinder.find(convertView, R.id.imageview_hometagico);
        TextView nameText = (TextView) ViewFinder.find(convertView, R.id.textview_hometagname);

        // Null entries skip binding, so a recycled cell keeps the icon and title it showed before.
        if (items != null && items.size() > 0 && items.get(position) != null)
        {
            ImageLoader2.displayImage(items.get(position).getPicture(), iconImg,
                    new DefaultImageListener(), R.drawable.bg_loading_index);
            nameText.setText(items.get(position).getTitle());
        }
        return convertView;
    }
}
