/*
 * Clears ChatActivity.CODE when ChatActivity's handler runs it.
 */
package com.jalviria.qianheshengyun.app.module.kefu.ui.activity;

class ResetCodeTask implements Runnable {

    @Override
    public void run() {
        ChatActivity.CODE = "";
    }
}
