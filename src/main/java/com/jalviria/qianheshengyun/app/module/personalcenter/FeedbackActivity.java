/*
 * Collects free-text feedback and sends it to a server API. As the user types, afterTextChanged
 * recolours the submit label and updates a character counter. A click with non-empty text calls
 * commitFeedback, which trims and filters the text, Base64-encodes it, passes it through
 * StringCodec and posts it with a stored serial number; FeedbackResponseCallback receives the
 * BaseResponse. A progress dialog is shown just before the request, and statistics page start and
 * end calls are paired across onResume and onPause.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import helper.JsonSerializer;
import helper.Logger;
import network.ApiRequestTask;
import config.ApiConfig;
import api.ApiClient;
import com.loopj.android.http.RequestParams;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.swipeback.SwipeBackActivity;
import com.jalviria.qianheshengyun.app.common.util.DialogUtil;
import com.jalviria.qianheshengyun.app.common.util.CharsetUtil;
import com.jalviria.qianheshengyun.app.common.util.StatisticsUtil;
import com.jalviria.qianheshengyun.app.common.util.StringCodec;
import com.jalviria.qianheshengyun.app.entity.requestentity.FeedbackRequestEntity;
import com.jalviria.qianheshengyun.app.entity.responseentity.BaseResponse;
import com.umeng.socialize.facebook.controller.utils.ToastUtil;

/**
 * 反馈窗口
 *
 */
public class FeedbackActivity extends SwipeBackActivity implements TextWatcher, View.OnClickListener {

    /**
     * TAG
     */
    private static final String TAG = FeedbackActivity.class.getSimpleName();

    /**
     * 页面参数
     */
    private String mPager = "1032";

    /**
     * 编辑框
     */
    private EditText mEditText;

    /**
     * 字数记录
     */
    private TextView mCountText;
    /**
     * 提交
     */
    private TextView mCommitText;
    /*
     * 加载等待dialog
     */
    private ProgressDialog mLoadingDialog;
    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // initView must run before registerListener, because the listeners are attached to the
        // views it looks up; reversing them would use null fields.
        initView();// 初始化界面
        registerListener();// 注册监听器
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the page-end call in onPause, both tagged with mPager.
        StatisticsUtil.onPageStart(this, mPager);
    }

    /**
     * {@inheritDoc}
     */
    protected void onPause() {
        super.onPause();
        StatisticsUtil.onPageEnd(this, mPager);
    }

    /**
     * 初始化
     */
    private void initView() {
        setHeadTiltilAndVisibility(R.id.feedback_title, View.VISIBLE, getResources().getString(R.string.setting_feedback),
                this, getResources().getString(R.string.commit));
        mEditText = (EditText) findViewById(R.id.edit_feedback);
        mCountText = (TextView) findViewById(R.id.tv_feedback);
        mCommitText = (TextView) findViewById(R.id.title_save);
    }

    /**
     * 注册监听器
     */
    private void registerListener() {
        // 输入框编辑监听
        mEditText.addTextChangedListener(this);
        // The activity itself handles both the text changes and the submit click.
        mCommitText.setOnClickListener(this);
    }

    /**
     * {@inheritDoc}
     */
    public void onClick(final View v) {
        // 提交按钮
        if (mEditText.getText().length() > 0) {
            // Checks the untrimmed length, so whitespace-only text still reaches commitFeedback,
            // which then shows the empty-feedback toast once trimming leaves nothing.
            StatisticsUtil.onPageStart(getApplicationContext(), "1383");
            commitFeedback();
        }
    }

    /**
     * {@inheritDoc}
     */
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    /**
     * {@inheritDoc}
     */
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

    }

    /**
     * {@inheritDoc}
     */
    public void afterTextChanged(final Editable s) {
        if (s.length() > 0) {
            // The darker colour shows that submitting will do something; the border colour marks
            // an empty field.
            mCommitText.setTextColor(getResources().getColor(R.color.color_global_colorblack3));
        } else {
            mCommitText.setTextColor(getResources().getColor(R.color.color_global_border));
        }
        // Shows the raw length against 200, e.g. 15 characters gives "15/200"; nothing here stops
        // input beyond 200.
        mCountText.setText(s.length() + "/200");
    }

    // 显示等待框
    private void showLoading() {
       
        try {
            // The dialog is created once and reused on later submissions; any exception from
            // showing it is printed and swallowed, so the request still goes out.
            if (mLoadingDialog == null) {
                mLoadingDialog = new ProgressDialog(this);
            }
            mLoadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 消失等待框
    final void dissmissLoading() {
        // Does nothing when the dialog was never created or is already hidden.
        if ((mLoadingDialog != null) && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 提交Feedback
     *
     */
    private void commitFeedback() {
        if (mEditText.getText() != null) {
            // Trimming happens before filtering, so leading and trailing whitespace is never sent.
            String str = mEditText.getText().toString().trim();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < str.length(); i++) {
                char ch = str.charAt(i);
                String string = new String(new char[]{ch});
                Logger.debug(TAG, "string=" + string);
                // A character is kept when CharsetUtil accepts its bytes in the platform default
                // charset, or when its code is at most 0x0080; all others are dropped without
                // notice, e.g. "ab" followed by a rejected character sends only "ab".
                if (CharsetUtil.isAcceptable(string.getBytes())
                        || (ch >= 0) && (ch <= 0x0080)) {
                    sb.append(ch);
                }
            }
            final FeedbackRequestEntity requestEntity = new FeedbackRequestEntity();
            // If filtering removed everything, the user is told and neither the dialog nor the
            // request is started.
            if (sb.length() == 0) {
                ToastUtil.showToast(this, getResources().getString(R.string.setting_feedback_null_hint));
                return;

            }
            // Base64.DEFAULT inserts line breaks, and that encoded string is then run through
            // StringCodec.encode before it goes into the request.
            byte[] bytes = Base64.encode(sb.toString().getBytes(), Base64.DEFAULT);
            final String suggestion = StringCodec.encode(new String(bytes));
            Logger.debug(TAG, "suggestion=" + suggestion);
            requestEntity.setSuggestionFeedback(suggestion);
            // The serial number is the value DialogUtil returns for the "sqNum" key.
            requestEntity.setSerialNumber(DialogUtil.getString("sqNum", this));
            showLoading();
            Logger.debug(TAG, "requestEntity=" + requestEntity.toString());
            // The same API name is used for the request parameters and as the URL suffix, so the
            // two must change together.
            RequestParams apiRequest = ApiClient.buildParams("com_cmall_familyhas_api_ApiForSuggestionFeedback",
                    JsonSerializer.toJson(requestEntity), this);
            new ApiRequestTask(this.getApplicationContext()).request(ApiConfig.BASE_URL
                    + "com_cmall_familyhas_api_ApiForSuggestionFeedback", apiRequest, BaseResponse.class,
                    new FeedbackResponseCallback(this));
        }
    }
}
