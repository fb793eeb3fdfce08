/*
 * Finds 11-character runs in the text that start with '1' and pass InputValidator.isValidPhone,
 * and makes each one a clickable span. setText(String) gets candidate start positions from
 * findPhoneStartIndexes, checks each one, and attaches a MoblieClickSpan through setSpan. Tapping
 * a span logs an analytics event and shows a CommonView for the number. The CommonView then
 * reports the chosen action back to the span, and action 0 starts a call intent.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.InputValidator;

import java.util.ArrayList;
import java.util.List;

public class AutoPhoneTextView extends TextView {

    public AutoPhoneTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AutoPhoneTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoPhoneTextView(Context context) {
        super(context);
    }

    /**
     * This overloads rather than overrides TextView's setText, so only calls made with a
     * String-typed argument come through here. Text set through a CharSequence or from XML gets no
     * phone spans.
     */
    public void setText(String text) {
        // A null argument becomes an empty string, so the view is cleared and no spans are added.
        if(text == null){
            text = "";
        }else{
            text = new StringBuilder(text).toString();
        }
        SpannableString spannable = new SpannableString(text);
        SpannableStringBuilder objectSSBuilder = new SpannableStringBuilder(spannable);
        objectSSBuilder.clearSpans();
        String phone;
        List<Integer> phoneStartIndexs = findPhoneStartIndexes(text);
        if(null!=phoneStartIndexs && phoneStartIndexs.size()>0){
            int textLength = text.length();
            for(Integer startIndex : phoneStartIndexs){
                // The candidate needs at least 11 characters from startIndex. With length 20,
                // start 9 leaves 11 and passes, while start 10 leaves 10 and is skipped.
                if(textLength - startIndex>10 && startIndex>-1){
                    phone = text.substring(startIndex, startIndex+11);
                    if(InputValidator.isValidPhone(phone)){
                        setSpan(objectSSBuilder, text, startIndex, startIndex+11);
                    }
                }
            }
        }
        super.setText(objectSSBuilder);
        // Without LinkMovementMethod the spans are drawn but never receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setSpan(SpannableStringBuilder objectSSBuilder, String origText, int startPos, int endPos) {
        // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the span's end extend it. The span's URL
        // is the 11-digit substring itself.
        objectSSBuilder.setSpan(new MoblieClickSpan(origText.substring(startPos, endPos)), startPos, endPos, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    // 查找可能是手机号开头的'1'的位置，相邻位置至少相隔11位
    private List<Integer> findPhoneStartIndexes(String text) {
        // The gap is measured from the last recorded index, not from the last validated number.
        // For "1x13800138000", index 0 is recorded and index 2 is skipped because 2-0 ≤ 10.
        List<Integer> phoneIndexs = new ArrayList<Integer>();
        int phoneIndex;
        int start = 0;
        while(start < text.length()){
            phoneIndex = text.indexOf('1', start);
            if(-1 != phoneIndex){
                if(phoneIndexs.size()>0){
                    if(phoneIndex - phoneIndexs.get(phoneIndexs.size()-1)>10){
                        phoneIndexs.add(phoneIndex);
                    }
                }else{
                    phoneIndexs.add(phoneIndex);
                }
                // Resuming one past the hit keeps the search moving forward. The loop ends once no
                // further '1' exists.
                start = phoneIndex + 1;
            }else{
                break;
            }
        }
        return phoneIndexs;
    }

    /**
     * Being an inner class gives access to the view's getContext(). The same object is also the
     * listener for the CommonView it opens.
     */
    public class MoblieClickSpan extends URLSpan implements CommonView.ActionListener {
        public MoblieClickSpan(String phone) {
            super(phone);
        }

        @Override
        public void onClick(View widget) {
            if(!TextUtils.isEmpty(getURL()) && getContext() != null){
                AnalyticsUtil.onEvent(getContext(), "1119");
                CommonView commonView = CommonView.create(getContext(),
                        getURL(), "");
                // Passing this span as the listener routes the user's choice back to onClick(int).
                commonView.show(this, null);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // This removes the underline that URLSpan draws by default.
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor(""));
        }

        @Override
        public void onClick(final int id) {
            // Only action id 0 places the call, and any other id is ignored.
            switch (id) {
                case 0:
                    Intent phoneIntent = new Intent(
                            "android.intent.action.CALL", Uri
                            .parse("" + getURL()));
                    //启动
                    getContext().startActivity(phoneIntent);
                    break;
            }
        }
    }
}
