/*
 * Binds a list of consignee records to rows that show name, phone, address and an optional masked
 * ID number, each with a check box that marks one chosen record. When selectedId matches the id of
 * a record in the list, that record gets the mark; otherwise every record whose default flag is
 * "1" is marked. The constructor and updateSelection both work out which of these two cases
 * applies through hasSelectedConsignee, and getView reads the result on each bind. A marked row is
 * also disabled.
 */
package address.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AesCipher2;
import com.jalviria.qianheshengyun.app.common.utils.MaskUtils;
import com.jalviria.qianheshengyun.app.entity.Consignee;

import java.util.List;

public class AddressListAdapter extends BaseAdapter {
    private Context context;
    private List<Consignee> consignees;
    /**
     * True only when selectedId matches a record's id; getView then marks rows by id instead of by
     * the default flag.
     */
    private boolean isSelected = false;// 是否已经选择了地址，若是直接使用，若不是选择带有默认的;
    private String selectedId;

    public AddressListAdapter(Context context, List<Consignee> consignees,
            String selectedId, int position) {
        this.consignees = consignees;
        this.context = context;
        this.selectedId = selectedId;
        // Must run after consignees and selectedId are assigned, since the check reads both.
        isSelected = hasSelectedConsignee(position);
    }

    public void updateSelection(int position) {
        isSelected = hasSelectedConsignee(position);
        notifyDataSetChanged();
    }

    /**
     * Scans the list for an entry whose id equals selectedId and skips null entries; a null list
     * or a null or empty selectedId gives false.
     */
    public boolean hasSelectedConsignee(int position) {
        if (consignees == null || selectedId == null || selectedId.isEmpty()) {
            return false;
        }
        for (Consignee c : consignees) {
            if (c != null) {
                if (selectedId.equals(c.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getCount() {
        return consignees == null ? 0 : consignees.size();
    }

    public Object getItem(int position) {
        return consignees == null ? null : consignees.get(position);
    }

    /**
     * Ids are row positions, so the id of a record changes when the list order changes.
     */
    public long getItemId(int position) {
        return consignees == null ? 0 : position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        AddressItemHolder holder;
        // New rows look up their child views once and keep them in a holder stored as the view's
        // tag; recycled rows read the holder back.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.address_item, null);
            holder = new AddressItemHolder();
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.tv_consignee_name);
            holder.phoneView = (TextView) convertView
                    .findViewById(R.id.tv_consignee_phone);
            holder.addressView = (TextView) convertView
                    .findViewById(R.id.tv_consignee_address);
            holder.idNumberView = (TextView) convertView
                    .findViewById(R.id.tv_consignee_idnumber);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check);
            convertView.setTag(holder);
        } else {
            holder = (AddressItemHolder) convertView.getTag();
        }

        // Rows are recycled, so a row disabled while it showed the marked record must be
        // re-enabled before it binds a different one.
        convertView.setEnabled(true);
        
        if (consignees != null) {
            String address = null;// 拼接地址

            Consignee consignee = consignees.get(position);
            if (consignee != null) {
                holder.nameView.setText(consignee.getName());
                holder.phoneView.setText(consignee.getMobile());
                // Province and street are joined with no separator between them.
                address = consignee.getProvinces() + consignee.getStreet();
                // Default records get a "[默认]" prefix whose first four characters, the prefix
                // length, are colored; SPAN_EXCLUSIVE_INCLUSIVE extends the color to text inserted
                // at the span's end.
                if ("1".equals(consignee.getIsdefault())) {
                    String str = "[默认]" + address;
                    SpannableStringBuilder style = new SpannableStringBuilder(
                            str);
                    style.setSpan(
                            new ForegroundColorSpan(context.getResources()
                                    .getColor(com.dalsaza.sdk.pay.R.color.color_global_colorscheme)),
                            0, "[默认]".length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    holder.addressView.setText(style);
                } else {
                    holder.addressView.setText(address);
                }
                
                // Visibility is set in both branches because a recycled row may still show the
                // previous record's ID line; a non-empty value is decrypted with AesCipher2 and
                // shown only after MaskUtils.maskIdNumber.
                if (consignee.getIdNumber().isEmpty()) {
                    holder.idNumberView.setVisibility(View.GONE);
                } else {
                    holder.idNumberView.setVisibility(View.VISIBLE);
                    String idNumber = AesCipher2.decrypt(consignee.getIdNumber());
                    holder.idNumberView.setText("身份证：" + MaskUtils.maskIdNumber(idNumber));
                }

                // Every branch sets the check box, so a recycled row does not keep the previous
                // record's check; the checked row is disabled.
                if (isSelected) {
                    if (selectedId.equals(consignee.getId())) {
                        holder.checkBox.setChecked(true);
                        convertView.setEnabled(false);
                    } else {
                        holder.checkBox.setChecked(false);
                    }

                } else {
                    if ("1".equals(consignee.getIsdefault())) {
                        holder.checkBox.setChecked(true);
                        convertView.setEnabled(false);
                    } else {
                        holder.checkBox.setChecked(false);
                    }

                }

            }
        }
        return convertView;
    }

    private class AddressItemHolder {
        TextView nameView;
        TextView phoneView;
        TextView addressView;
        TextView idNumberView;
        CheckBox checkBox;
    }

}
