/*
 * Shows a list of strings in an AlertDialog. An ArrayAdapter over the caller's items fills a
 * ListView, which becomes the dialog's only content, and item taps go straight to the caller's
 * listener.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * 弹出一个文字列表对话框，点击某项交给调用方的OnItemClickListener（由调用方关闭对话框）。
 */
public class ListDialogBuilder {

	private final Context context;

	public ListDialogBuilder(Context context) {
		this.context = context;
	}

	/**
	 * @param itemLayoutId 列表项布局，根View须是TextView
	 * @return 已显示的对话框
	 */
	public AlertDialog showListDialog(int itemLayoutId, AdapterView.OnItemClickListener listener, List<String> items) {
		ListView listView = new ListView(context);
		listView.setAdapter(new ArrayAdapter<String>(context, itemLayoutId, items));
		listView.setOnItemClickListener(listener);
		// The dialog has no buttons, so the returned instance is what the listener dismisses after
		// a choice.
		AlertDialog dialog = new AlertDialog.Builder(context).setView(listView).create();
		dialog.show();
		return dialog;
	}

}
