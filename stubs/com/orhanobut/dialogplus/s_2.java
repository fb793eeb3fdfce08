// Stand-in for the obfuscated name of DialogPlus' ViewHolder (com.orhanobut:dialogplus 1.5/1.6,
// not served): holds the content view the dialog shows between its header and footer.
package com.orhanobut.dialogplus;

import android.view.View;

public class s_2 {

	final View contentView;

	/** ViewHolder(View) */
	public s_2(View contentView) {
		this.contentView = contentView;
	}
}
