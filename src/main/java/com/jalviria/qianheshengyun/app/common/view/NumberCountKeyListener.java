/*
 * Adds every delete-key event on the count view's edit box to its skipCount field. Returning false
 * leaves the key to normal handling, so the character is still deleted.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.view.KeyEvent;
import android.view.View;

/**
 * 删除键按下和抬起各记一次，合计2，让删除引起的那次内容变化不被校验，
 * 编辑框可以先删空再输入新数量（失去焦点时仍为空则恢复缺省数量）。
 */
class NumberCountKeyListener implements View.OnKeyListener {

    final NumberCountView view;

    NumberCountKeyListener(NumberCountView view) {
        this.view = view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            view.skipCount++;
        }
        return false;
    }
}
