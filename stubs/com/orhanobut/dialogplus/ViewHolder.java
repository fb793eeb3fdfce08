// Stand-in for DialogPlus' ViewHolder (com.orhanobut:dialogplus 1.5/1.6, not served): holds the
// content view the dialog shows between its header and footer.
package com.orhanobut.dialogplus;

import android.view.View;

/**
 * Keeps the given view as is.
 */
public class ViewHolder {

	final View contentView;

	public ViewHolder(View contentView) {
		this.contentView = contentView;
	}
}
