/*
 * Collects free-text feedback, shows a live character count, and posts the filtered,
 * Base64-encoded text to the suggestion-feedback API. Typing drives afterTextChanged, which
 * recolours the commit view and updates the counter. A click runs commitFeedback only when the box
 * has text. commitFeedback keeps accepted characters, encodes them, adds the stored serial number,
 * shows the shared progress dialog and sends the request with a FeedbackCallback that is given
 * this activity.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.CharsetUtils;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.common.utils.RegexUtil;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.request.FeedbackRequestEntity;
import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;
import com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackActivity;

import app.constants.ApiEndpoints;
import app.http.HttpHelper;
import app.utils.Logger;
import toast.ToastUtil;

public class FeedbackActivity extends SwipeBackActivity implements
                                                        TextWatcher,
                                                        View.OnClickListener {

  private EditText  mEditText;
  
  private TextView  mCountText;
  
  private TextView  mCommitText;
  
  /**
   * Page code passed to both AnalyticsUtil.onPageStart and onPageEnd, so the start and end reports
   * for this screen stay matched.
   */
  private String    mPager = "1032";
  
  /**
   * Created on the first showLoading call and reused by later submissions, so at most one dialog
   * instance exists per activity.
   */
  private ProgressDialog mLoadingDialog;
  
  private static final String TAG = FeedbackActivity.class.getSimpleName();
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     setContentView(R.layout.activity_feedback);
     initView();
     registerListener();
  }
  
  @Override
  protected void onResume(){
    super.onResume();
    AnalyticsUtil.onPageStart(this, mPager);
  }
  
  @Override
  protected void onPause(){
    super.onPause();
    AnalyticsUtil.onPageEnd(this, mPager);
  }
  
  private void initView(){
    setHeadTiltilAndVisibility(R.id.feedback_title, 0,
        getResources().getString(R.string.usercenter_feedback), this,getResources().getString(R.string.commit));
    mEditText  = (EditText)findViewById(R.id.edit_feedback);
    mCountText = (TextView)findViewById(R.id.tv_feedback);
    mCommitText= (TextView)findViewById(R.id.title_save);
  }
  
  private void registerListener(){
      mEditText  .addTextChangedListener( this );
      mCommitText.setOnClickListener( this );
  }

   @Override
  public void onClick( View view ) {
    // The clicked view is not examined, so any view wired to this listener takes the same path;
    // with an empty box a click does nothing.
    if(mEditText.getText().length() > 0){
      AnalyticsUtil.onEvent(getApplicationContext(), "1383");
      hideKeyBoode(this);
      commitFeedback();
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    
  }

  @Override
  public void afterTextChanged(Editable view ) {
    // The commit view's colour shows whether a click will submit: the dark colour once at least
    // one character exists, the border colour when the box is empty.
    if(view.length() > 0 ){
      mCommitText.setTextColor(getResources().getColor(R.color.color_global_colorblack3));
    }else{
      mCommitText.setTextColor(getResources().getColor(R.color.color_global_border));
    }
    
    // The counter shows the current length over a fixed 200; for example, 15 typed characters
    // display "15/200". Nothing in this method stops input at 200.
    mCountText.setText(new StringBuilder().append(view.length()).append("/").append("200").toString());
  }
   
   
  private void showLoading(){
    try{
      if (mLoadingDialog == null) {
        mLoadingDialog = new ProgressDialog(this);
      }
      mLoadingDialog .show();
    }catch(Exception e){
      e.printStackTrace();
    }
    
  }
  
  final void dissmissLoading(){
    // Checking isShowing makes the call harmless when the dialog was never created or is already
    // closed.
    if(mLoadingDialog != null && mLoadingDialog.isShowing()){
      mLoadingDialog.dismiss();
    }
  }
   
   private void  commitFeedback(){
    
     if(mEditText.getText()!= null ){
       String suggestion = mEditText.getText().toString().trim();
     
       StringBuffer  buffur = new StringBuffer();
       for (int i = 0; i < suggestion.length(); i++) 
       {
           char c = suggestion.charAt(i);
           String   string = new String(new char[]{c});
           Logger.logInfo(TAG, "string=" + string);
           // A character is kept when CharsetUtils.isChineseBytes accepts its default-charset
           // bytes, or when its code lies from 0x00 to 0x80 inclusive; any other character is
           // dropped without notice. For example, "ab" passes whole.
           if (CharsetUtils.isChineseBytes(string.getBytes()) || c >= 0x0 && c <= 0x80) 
           {
               
               buffur.append(c);
           }
       }
       
       FeedbackRequestEntity  mEntity = new  FeedbackRequestEntity();
       // The check runs after filtering and trim, so input made only of spaces or only of rejected
       // characters shows the hint toast and sends nothing.
       if(buffur.length() == 0){
         ToastUtil.showText(this, getResources().getString(R.string.setting_feedback_null_hint));
         return;
       }
       // Base64.DEFAULT wraps the encoded output into lines and ends it with a newline, which is
       // why whitespace is stripped in the next step.
       byte[] encode = Base64.encode(buffur.toString().getBytes(), Base64.DEFAULT);
       suggestion = new String(encode);
       
       //移除空格，回车，换行符，制表符
       suggestion = RegexUtil.removeWhitespace(suggestion);
       Logger.logInfo(TAG, "suggestion=" + suggestion);
       mEntity .setSuggestionFeedback(suggestion);
       // The serial number is read from the stored preference under the key "sqNum".
       mEntity .setSerialNumber(PrefsStore.getStoredValue("sqNum", this));
       
       // The dialog is shown before the request starts; dissmissLoading is the method that closes
       // it.
       showLoading();
       Logger.logInfo(TAG, "requestEntity=" + mEntity .toString());
       // The same API name is used as the method name in the parameters and as the URL suffix, so
       // the two strings must change together.
       RequestParams  mParams = RequestHelper.buildRequestParams(FeedbackActivity.this, mEntity , "com_cmall_familyhas_api_ApiForSuggestionFeedback");
       HttpHelper   helper = new HttpHelper(getApplicationContext());
       helper.request(new StringBuilder()
           .append(ApiEndpoints.BASE_URL)
           .append("com_cmall_familyhas_api_ApiForSuggestionFeedback")
           .toString(), mParams, BaseResponse.class, new FeedbackCallback(this));
     }
     
   }


}
