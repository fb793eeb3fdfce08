/*
 * Shows the ContactPerson items added to this ArrayAdapter as R.layout.item_contact rows. Entries
 * where isPerson is false are headers with a name only and no checkbox or phone.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.ContactPerson;

/**
 * 通讯录列表：字母标题行与联系人行（可勾选）
 */
public class ContactAdapter extends ArrayAdapter<ContactPerson> {
	private LayoutInflater inflater;

	public ContactAdapter(Context context, LayoutInflater inflater) {
		super(context, R.layout.item_contact);
		this.inflater = inflater;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_contact, parent, false);
		}
		ContactPerson person = getItem(position);
		CheckBox check = (CheckBox) convertView.findViewById(R.id.cb_contact);
		TextView name = (TextView) convertView.findViewById(R.id.tv_contact_name);
		TextView phone = (TextView) convertView.findViewById(R.id.tv_contact_phone);
		name.setText(person.getName());
		// Both branches set the checkbox visibility and the phone text, because a recycled row may
		// last have shown the other kind of entry.
		if (person.isPerson()) {
			check.setVisibility(View.VISIBLE);
			check.setChecked(person.isSelected());
			phone.setText(person.getPhoneNum());
		} else {
			check.setVisibility(View.GONE);
			phone.setText("");
		}
		return convertView;
	}
}
