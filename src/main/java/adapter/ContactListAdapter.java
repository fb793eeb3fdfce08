/*
 * Binds each ContactPerson of the given list into an R.layout.item_contact row through
 * BaseListAdapter's createView and bindView pair, showing its selection, name and phone.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.ContactPerson;

import java.util.List;

import ui.adapter.BaseListAdapter;

/**
 * 推荐好友：待发送的联系人（可勾选），直接显示传入的列表
 */
public class ContactListAdapter extends BaseListAdapter<ContactPerson> {

	public ContactListAdapter(List<ContactPerson> contacts, Context context, LayoutInflater inflater) {
		super(context, contacts);
		this.inflater = inflater;
	}

	@Override
	protected View createView(int position, LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.item_contact, parent, false);
	}

	/**
	 * Every row is treated as a contact with no header case, and the three views are looked up
	 * again on each bind.
	 */
	@Override
	protected void bindView(int position, ContactPerson person, View view) {
		((CheckBox) view.findViewById(R.id.cb_contact)).setChecked(person.isSelected());
		((TextView) view.findViewById(R.id.tv_contact_name)).setText(person.getName());
		((TextView) view.findViewById(R.id.tv_contact_phone)).setText(person.getPhoneNum());
	}
}
