/*
 * Static helpers that build AlertDialogs with an icon and title but don't show them. They cover a
 * message with one positive button, a plain item list, a single-choice list and a multi-choice
 * list, with the lists read from an array resource id. Callers must call show on the returned
 * dialog.
 */
package ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogFactory {

	public static Dialog createMessageDialog(Context context, int iconId,
			String title, String message, String buttonTitle,
			DialogInterface.OnClickListener onClickListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(iconId);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(buttonTitle, onClickListener);
		return builder.create();
	}

	public static Dialog createListDialog(Context context, int iconId,
			String title, int listId, DialogInterface.OnClickListener onClickListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(iconId);
		builder.setTitle(title);
		// Clicking an item calls onClickListener with its index, and AlertDialog then dismisses
		// the dialog.
		builder.setItems(listId, onClickListener);
		return builder.create();
	}

	public static Dialog createSingleChoiceDialog(Context context, int iconId,
			String title, int listId, DialogInterface.OnClickListener onClickListener,
			String buttonTitle, DialogInterface.OnClickListener onButtonClickListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(iconId);
		builder.setTitle(title);
		// The first item, at index 0, starts checked. Choosing an item doesn't close the dialog;
		// only the positive button does.
		builder.setSingleChoiceItems(listId, 0, onClickListener);
		builder.setPositiveButton(buttonTitle, onButtonClickListener);
		return builder.create();
	}

	public static Dialog createMultiChoiceDialog(Context context, int iconId,
			String title, int listId, boolean[] checkedItems, 
			DialogInterface.OnMultiChoiceClickListener onClickListener,
			String buttonTitle, DialogInterface.OnClickListener onButtonClickListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(iconId);
		builder.setTitle(title);
		// checkedItems may be null, meaning no item is checked; otherwise it must have exactly one
		// entry per list item.
		builder.setMultiChoiceItems(listId, checkedItems, onClickListener);
		builder.setPositiveButton(buttonTitle, onButtonClickListener);
		return builder.create();
	}
}
