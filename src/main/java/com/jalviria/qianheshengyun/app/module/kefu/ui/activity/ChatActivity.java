/*
 * Hosts an EaseChatFragment that chats with the logged-in user's hxWorkerId, and on creation sends
 * one consultation text message that carries a product or order card built from the "obj_ser"
 * extra. The static CODE remembers the last product or order code that was sent, so the same card
 * is not sent again. recordTrack stores that code and schedules ResetCodeTask on a static Handler
 * to clear it after TIME_CYCLE. onNewIntent keeps this activity when the incoming userId matches,
 * and otherwise restarts it with the new intent. onResume and onPause report page start and end to
 * MobclickAgent and CollectAgentHelper under the same page id.
 */
package com.jalviria.qianheshengyun.app.module.kefu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.ui.EaseBaseActivity;
import com.easemob.easeui.ui.EaseChatFragment;
import com.easemob.exceptions.EaseMobException;
import com.dalsaza.sdk.agent.CollectAgentHelper;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.LoginStore;
import com.jalviria.qianheshengyun.app.entity.DefaultMessage;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天界面
 *
 */
public class ChatActivity extends EaseBaseActivity {

    /**
     * 1000 * 60 * 5 = 300000 ms, which is five minutes.
     */
    private static final int TIME_CYCLE = 1000 * 60 * 5;
    /**
     * Package-visible and static so ResetCodeTask can clear it. One value is shared by every
     * ChatActivity instance, so the five-minute suppression holds even across separate chat
     * screens.
     */
    static String CODE = "";
    /**
     * A single shared instance, so removeCallbacks in recordTrack cancels exactly the reset that
     * is still pending.
     */
    private static Runnable mRunnable = new ResetCodeTask();

    /**
     * Static, so a pending reset still runs after the activity that scheduled it has finished.
     */
    private static Handler mHandler = new Handler();
    private EaseChatFragment chatFragment;
    String toChatUsername = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        chatFragment = new EaseChatFragment();
        Intent intent = getIntent();
        // Overwrites any caller-supplied userId before the extras become the fragment's arguments,
        // so the fragment always talks to hxWorkerId.
        intent.putExtra("userId", LoginStore.loadLogin(this).hxUserLoginInfo.hxWorkerId);
        chatFragment.setArguments(intent.getExtras());

        // Kept for the userId comparison in onNewIntent and as the message receipt.
        toChatUsername = LoginStore.loadLogin(this).hxUserLoginInfo.hxWorkerId;
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        // getIntent() returns the same intent that was changed above, so "obj_ser" is still
        // present.
        sendDefaultMessage(getIntent());
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // The activity is kept only when the new target equals toChatUsername. Otherwise it
        // finishes and relaunches with the new intent, which also sends that intent's card.
        String userId = intent.getStringExtra("userId");
        if (toChatUsername.equals(userId))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Delegates to the fragment instead of super, so the fragment decides whether the screen
        // closes.
        chatFragment.onBackPressed();
    }

    public String getToChatUsername() {
        return toChatUsername;
    }

    /**
     * Without an "obj_ser" extra nothing is sent. Otherwise the body is fixed text, and the card
     * travels in the "msgtype" attribute under the key "track" (send_msg_type 2) or "order"
     * (send_msg_type 4).
     */
    private void sendDefaultMessage(Intent intent) {
        DefaultMessage message = (DefaultMessage) intent.getSerializableExtra("obj_ser");
        if (message != null) {
            EMMessage emMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
            emMessage.addBody(new TextMessageBody("咨询消息"));
            JSONObject jsonObject = new JSONObject();
            switch (message.messageType) {
                case PRODUCT_DETAIL:
                    // Example: opening chat for product P1 sends the card and sets CODE to P1.
                    // Opening it again for P1 within five minutes returns here with nothing sent.
                    // A different code, or the same code after the reset, is sent.
                    if (!message.productMessage.productCode.equals(CODE)) {
                        recordTrack(message.productMessage.productCode);
                        //商品详情
                        emMessage.setAttribute("send_msg_type", 2);
                        JSONObject data = new JSONObject();
                        try {
                            data.put("title", "我正在看:");
                            data.put("price", "￥" + message.productMessage.productPrice);
                            data.put("desc", message.productMessage.productName);
                            data.put("img_url", message.productMessage.productImg);
                            data.put("item_url", message.productMessage.productLinkPage);
                            jsonObject.put("track", data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        return;
                    }
                    break;
                case ORDER_DETAIL:
                    // Same suppression as for products, keyed on orderCode; product and order
                    // codes share the one CODE slot.
                    if (!message.orderMessage.orderCode.equals(CODE)) {
                        recordTrack(message.orderMessage.orderCode);
                        // 订单详情
                        emMessage.setAttribute("send_msg_type", 4);
                        JSONObject data = new JSONObject();
                        try {
                            data.put("title", "我正在看:");
                            data.put("order_title", "【订单号】：" + message.orderMessage.orderCode);
                            data.put("price", "￥" + message.orderMessage.orderTotalMoney);
                            data.put("desc", message.orderMessage.orderProductName);
                            data.put("img_url", message.orderMessage.orderProductImg);
                            jsonObject.put("order", data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        return;
                    }
                    break;
                // Other message types still send the plain text, with an empty msgtype object.
                default:
                    break;
            }
            emMessage.setAttribute("msgtype", jsonObject);
            emMessage.setReceipt(toChatUsername);
            try {
                // A send failure is only logged. CODE was already recorded, so the same card is
                // not sent again until the reset.
                EMChatManager.getInstance().sendMessage(emMessage);
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
        }
    }

    private void recordTrack(String code) {
        // Setting CODE before the send means a failed send still counts as sent.
        CODE = code;
        // CODE is cleared again after TIME_CYCLE, restarting the wait on each new code
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, TIME_CYCLE);
    }


    /**
     * 友盟统计页面启动
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same page id as onPause so the start and end events pair up.
        MobclickAgent.onPageStart("1051");
        MobclickAgent.onResume(this);
        CollectAgentHelper.instance().onResume(this, "1051");
    }

    /**
     * 停止页面统计
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("1051");
        MobclickAgent.onPause(this);
        CollectAgentHelper.instance().onPause(this, "1051");
    }
}
