/*
 * Binds a list of consignee records to rows that each show one address string and a check box.
 * Selection works by list index: the row whose position equals the stored index is checked and all
 * others are cleared. update replaces the context, the list and the index together and then asks
 * the list to redraw.
 */
package address.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.Consignee;

import java.util.List;

public class InsideAddressAdapter extends BaseAdapter {

    private Context context;
    private List<Consignee> consignees;
    /**
     * Index into consignees, not a record id; any value outside 0..size-1, such as -1, leaves
     * every row unchecked.
     */
    private int selectedPosition;

    public InsideAddressAdapter(Context context, List<Consignee> consignees,
            int favPos) {
        this.context = context;
        this.consignees = consignees;
        selectedPosition = favPos;
    }

    /**
     * The new context is the one used to inflate rows from now on.
     */
    public void update(Context context, List<Consignee> consignees, int favPos) {
        this.context = context;
        this.consignees = consignees;
        selectedPosition = favPos;
        notifyDataSetChanged();
    }

    public int getCount() {
        return consignees == null ? 0 : consignees.size();
    }

    public Object getItem(int position) {
        return consignees == null ? null : consignees.get(position);
    }

    public long getItemId(int position) {
        // Ids are row positions, not record ids.
        return consignees == null ? 0 : position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        InsideAddressHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.inside_address_item, null);
            holder = new InsideAddressHolder();
            holder.addressView = (TextView) convertView
                    .findViewById(R.id.tv_consignee_address);
            holder.checkView = (CheckBox) convertView
                    .findViewById(R.id.checkbox_consignee_address);
            convertView.setTag(holder);
        } else {
            holder = (InsideAddressHolder) convertView.getTag();
        }
        
        // There is no null check here: getCount reports 0 for a null list, so the list view
        // requests no rows in that case.
        Consignee consignee = consignees.get(position);
        holder.addressView.setText(consignee.getAddress());
        // Both branches set the check box, since a recycled row may carry the previous row's
        // check.
        if (position == selectedPosition) {
            holder.checkView.setChecked(true);
        } else {
            holder.checkView.setChecked(false);
        }

        return convertView;
    }

    private class InsideAddressHolder {
        TextView addressView;
        CheckBox checkView;
    }
}
