/*
 * Lets the user edit invoice settings held in one BillInfoVo taken from the launching intent:
 * whether an invoice is issued, whether its title is the individual value or a typed company name,
 * and which content line is picked from its bills list. Click handlers and the content picker
 * first change the BillInfoVo and then call updateUI, which redraws both checkbox pairs, the
 * layouts and the text fields from it. That object is the state shared by all the handlers. Saving
 * goes through BillInfoSaveListener in the header, and going back with an edited company title
 * asks the user to confirm first.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dialog.AlertDialogBuilder;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.swipeback.SwipeBackActivity;
import com.jalviria.qianheshengyun.app.common.util.InputValidator;
import com.jalviria.qianheshengyun.app.common.util.LogUtil;
import com.jalviria.qianheshengyun.app.common.util.StatisticsUtil;
import com.jalviria.qianheshengyun.app.common.util.ToastUtil2;
import com.jalviria.qianheshengyun.app.common.view.ItemPickerDialog;
import com.jalviria.qianheshengyun.app.entity.BillInfoVo;

public class BillInfoActivity extends SwipeBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView mBillContentTextView;
    /**
     * Company-title input. Its tag holds the title the screen was opened with, and onActivityBack
     * compares against it to detect edits.
     */
    private EditText mBillTitleEditView;
    private RelativeLayout mBillinfoCotentLayout;
    /**
     * Content picker built in onClick for the content row and dismissed in onItemClick, so it is
     * set only after that row has been tapped.
     */
    private AlertDialog mAlertDialog;
    /**
     * 个人
     */
    private CheckBox mOrderConfirmBillsigleCheckBox;
    /**
     * 单位
     */
    private CheckBox mOrderConfirmBillcompneyCheckBox;
    /**
     * 发票内容提示
     */
    LinearLayout mNoteLayout;

    /**
     * Preferences file "my_pref", read in initView to decide whether the note is shown.
     */
    SharedPreferences sp;

    /**
     * Invoice state read and written by every handler; updateUI draws the screen from it.
     */
    BillInfoVo mBillInfoVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_info);

        // The extra may be absent, and a fresh BillInfoVo is used in that case.
        mBillInfoVo = (BillInfoVo) getIntent().getSerializableExtra("bill_info_intent");
        mBillTitleEditView = (EditText) findViewById(R.id.order_confirm_footer_taitou);

        LogUtil.getInstance().debug("mBillInfoVo: " + mBillInfoVo);

        if (mBillInfoVo == null) {
            mBillInfoVo = new BillInfoVo();
        } else if (!TextUtils.isEmpty(mBillInfoVo.bill_title) && !mBillInfoVo.bill_title.equals("个人")) {
            // Only a real company title is kept as the tag. For the individual title or a fresh
            // object the tag stays unset, so any non-empty typed title later counts as changed.
            mBillTitleEditView.setTag(mBillInfoVo.bill_title);
        }

        // With no content chosen yet, the first entry of bills becomes the default, e.g. bills of
        // [A, B] gives A.
        if (TextUtils.isEmpty(mBillInfoVo.bill_detail) && mBillInfoVo.bills.size() > 0) {
            mBillInfoVo.bill_detail = mBillInfoVo.bills.get(0);
        }

        // initView must run before setClickListener and updateUI, which use the views it looks up.
        initView();

        setClickListener();

        updateUI();

        //不开发票时默认选择个人抬头
        if (mBillInfoVo.bill_Type.equals("")) {
            // The click runs onClick for the individual box, which sets the title to the
            // individual value and redraws.
            findViewById(R.id.order_confirm_billsigle).performClick();
        }
        setHeadTiltilAndSave(R.id.billinfo, 0, "发票信息", this, new BillInfoSaveListener(this));
    }

    /**
     * 监听退出事件
     */
    @Override
    protected boolean onActivityBack() {
        boolean flag;
        // Confirmation is asked only when an invoice is issued with a non-empty typed company
        // title. E.g. a screen opened with title ABC and left as ABC goes back at once, but if the
        // text is changed to ABCD the dialog appears.
        if (mBillInfoVo.bill_Type.equals("449746310001") && !mBillInfoVo.bill_title.equals("个人") && !TextUtils.isEmpty(getCompanyTitle())) {
            // Compares the untrimmed text with the original title stored as the tag.
            if(mBillTitleEditView.getText().toString().equals(mBillTitleEditView.getTag())){
                flag=super.onActivityBack();
            }else{
                AlertDialogBuilder builder = new AlertDialogBuilder(
                        this, null, true);
                builder.setMessage("放弃填写的内容吗？");
                builder.setPositiveButton("放弃",new DiscardListener(this))
                        .setNegativeButton("继续填写",new ContinueListener(this,builder))
                        .show();

                // Returns true without calling super, so the normal back handling is skipped and
                // the dialog's buttons decide what happens.
                flag= true;
            }
        } else {
            flag= super.onActivityBack();
        }
        return flag;
    }


    /**
     * Each checkbox pair is first cleared and recolored, then exactly one box per pair is checked
     * and highlighted. This makes the pairs act like radio buttons, whatever state the click
     * toggling left them in.
     */
    private void updateUI() {
        View contentLayout1 = findViewById(R.id.order_confirm_billinfo_all);
        View contentLayout2 = findViewById(R.id.rl_billinfo_cotent);
        View titleLayout = findViewById(R.id.order_confirm_billtype);

        CheckBox[] checkBoxes = new CheckBox[2];
        checkBoxes[0] = (CheckBox) findViewById(R.id.checkbox_bill_type_none);
        checkBoxes[1] = (CheckBox) findViewById(R.id.checkbox_bill_type_general);

        for (int i = 0; i < checkBoxes.length; i++) {
            checkBoxes[i].setChecked(false);
            checkBoxes[i].setTextColor(getResources().getColor(R.color.color_global_colorscheme));
        }

        // An empty bill_Type means no invoice, so both content layouts are hidden.
        if (mBillInfoVo.bill_Type.equals("")) {
            contentLayout1.setVisibility(View.GONE);
            contentLayout2.setVisibility(View.GONE);
            checkBoxes[0].setChecked(true);
            checkBoxes[0].setTextColor(Color.parseColor("#a64d39"));
        } else {
            contentLayout1.setVisibility(View.VISIBLE);
            contentLayout2.setVisibility(View.VISIBLE);
            checkBoxes[1].setChecked(true);
            checkBoxes[1].setTextColor(Color.parseColor("#a64d39"));
        }

        CheckBox[] checkBoxes2 = new CheckBox[2];
        checkBoxes2[0] = (CheckBox) findViewById(R.id.order_confirm_billsigle);
        checkBoxes2[1] = (CheckBox) findViewById(R.id.order_confirm_billcompney);
        for (int i = 0; i < checkBoxes2.length; i++) {
            checkBoxes2[i].setChecked(false);
            checkBoxes2[i].setTextColor(getResources().getColor(R.color.color_global_colorscheme));
        }

        if (mBillInfoVo.bill_title.equals("个人")) {
            titleLayout.setVisibility(View.GONE);
            checkBoxes2[0].setChecked(true);
            checkBoxes2[0].setTextColor(Color.parseColor("#a64d39"));
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            // Replaces whatever is typed, which is why the handlers copy the typed text into
            // bill_title before calling this.
            mBillTitleEditView.setText(mBillInfoVo.bill_title);
            checkBoxes2[1].setChecked(true);
            checkBoxes2[1].setTextColor(Color.parseColor("#a64d39"));
        }

        mBillContentTextView.setText(mBillInfoVo.bill_detail);

    }

    /**
     * Package-visible check for saving. Only a company title with an invoice is checked: first for
     * being empty after trimming, then with InputValidator. The first failure shows a toast and
     * returns false; the individual title or no invoice always passes.
     */
    final boolean checkBillInfo() {
        if (!mBillInfoVo.bill_title.equals("个人") && !mBillInfoVo.bill_Type.equals("")) {
            if (TextUtils.isEmpty(getCompanyTitle())) {
                ToastUtil2.show(getApplicationContext(), "请填写公司名称");
                return false;
            }

            if (!InputValidator.isValid(getCompanyTitle())) {
                ToastUtil2.show(getApplicationContext(), "发票中包含特殊字符，请修改后保存");
                return false;
            }
        }
        return true;
    }

    /**
     * Typed company title with surrounding spaces removed, used both for the checks and for the
     * stored titles.
     */
    final String getCompanyTitle() {
        return mBillTitleEditView.getText().toString().trim();
    }



    private void initView() {
        mBillinfoCotentLayout = (RelativeLayout) findViewById(R.id.rl_billinfo_cotent);
        mBillContentTextView = (TextView) findViewById(R.id.tv_bill_content);
        mOrderConfirmBillsigleCheckBox = (CheckBox) findViewById(R.id.order_confirm_billsigle);
        mOrderConfirmBillcompneyCheckBox = (CheckBox) findViewById(R.id.order_confirm_billcompney);
        mNoteLayout = (LinearLayout) findViewById(R.id.ll_note);

        sp = getSharedPreferences("my_pref", MODE_PRIVATE);
        // The stored int goes straight to setVisibility, so it must be a View visibility constant;
        // with no entry the note is hidden.
        mNoteLayout.setVisibility(sp.getInt("noteVisiable", View.GONE));
    }

    /**
     * Passes this activity to findListeners for the two invoice-type boxes by id, and for the two
     * title boxes plus the content row by view.
     */
    private void setClickListener() {
        //发票类型
        findListeners(this, new int[]{R.id.checkbox_bill_type_none, R.id.checkbox_bill_type_general});
        View[] views = new View[3];

        views[0] = mOrderConfirmBillsigleCheckBox;
        views[1] = mOrderConfirmBillcompneyCheckBox;
        views[2] = mBillinfoCotentLayout;

        findListeners(this, views);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        StatisticsUtil.onEvent(getApplicationContext(), "1145");
        // mAlertDialog was set when the content row opened the picker, which is the only place
        // this activity is given as the item listener.
        mAlertDialog.dismiss();

        // Items come from bills, which hold strings, so the cast matches what bill_detail stores.
        mBillInfoVo.bill_detail = (String) adapterView.getItemAtPosition(i);
        updateUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page key.
        StatisticsUtil.onPageStart(this, "1026");

    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtil.onPageEnd(this, "1026");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkbox_bill_type_none:
                StatisticsUtil.onEvent(getApplicationContext(), "1137");
                // A company title's typed text is saved into bill_title before the redraw, because
                // updateUI rewrites the input from bill_title.
                mBillInfoVo.bill_Type = "";
                if (!mBillInfoVo.bill_title.equals("个人")) {
                    mBillInfoVo.bill_title = getCompanyTitle();
                }
                mNoteLayout.setVisibility(View.GONE);//发票类型选择不开发票时不显示温馨提示
                updateUI();
                break;

            case R.id.checkbox_bill_type_general: //一般发票
                StatisticsUtil.onEvent(getApplicationContext(), "1138");
                mBillInfoVo.bill_Type = "449746310001";
                if (!mBillInfoVo.bill_title.equals("个人")) {
                    mBillInfoVo.bill_title = getCompanyTitle();
                }
                // The note is changed only here and in the other type case; updateUI leaves it
                // alone.
                mNoteLayout.setVisibility(View.VISIBLE);
                updateUI();
                break;

            case R.id.order_confirm_billsigle://发票抬头选择个人
                StatisticsUtil.onEvent(getApplicationContext(), "1142");
                mBillInfoVo.bill_title = "个人";
                updateUI();
                break;

            case R.id.order_confirm_billcompney://发票抬头选择公司
                StatisticsUtil.onEvent(getApplicationContext(), "1143");
                // Takes the typed text, which may be empty. An empty title still differs from the
                // individual value, so updateUI shows the input.
                mBillInfoVo.bill_title = getCompanyTitle();
                updateUI();
                break;
            case R.id.rl_billinfo_cotent:
                StatisticsUtil.onEvent(getApplicationContext(), "1144");
                // Keeps the current title before the picker opens, so the redraw in onItemClick
                // after a choice does not wipe the typed company name.
                String title = mBillInfoVo.bill_title.equals("个人") ? "个人" : mBillTitleEditView.getText().toString().trim();
                mBillInfoVo.bill_title = title;

                // The picker lists bills using the given item layout and reports the choice to
                // onItemClick.
                mAlertDialog = new ItemPickerDialog(this).create(R.layout.bill_info_content_item, this, mBillInfoVo.bills);

                break;
        }
    }




}
