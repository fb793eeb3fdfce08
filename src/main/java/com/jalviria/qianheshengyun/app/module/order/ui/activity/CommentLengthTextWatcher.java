/*
 * Limits the comment to 500 characters. onTextChanged records the trimmed text, and
 * afterTextChanged compares that trimmed text to the limit. When it is over, afterTextChanged
 * shows a toast and deletes text just before the cursor.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.jalviria.qianheshengyun.app.R;
import toast.ToastUtil;

class CommentLengthTextWatcher implements TextWatcher {
    final OrderCommentActivity activity;
    private final EditText editText;
    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;

    CommentLengthTextWatcher(OrderCommentActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Because of the trim, leading and trailing spaces are not counted toward the
        // 500-character limit.
        lastText = s.toString().trim();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = editText.getSelectionStart();
        selectionEnd = editText.getSelectionEnd();
        if (lastText.length() > 500) {
            ToastUtil.showToast(activity.getApplicationContext(), activity.getString(R.string.comment_content_more));
            // Deletes from one before the selection start up to the selection end. With the cursor
            // at 501 and no selection, the range 500 to 501 removes the last character typed.
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionEnd;
            // setText moves the cursor, so the saved selection end is put back afterwards.
            editText.setText(s);
            editText.setSelection(tempSelection);
        }
    }
}
