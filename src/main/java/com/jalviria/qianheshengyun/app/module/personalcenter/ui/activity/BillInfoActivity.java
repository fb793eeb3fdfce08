/*
 * Lets the user edit invoice settings held in a BillInfoVo passed in the intent: invoice type
 * (none or general), title (personal or a company name typed into the edit text) and content
 * picked from a list dialog. Each click handler first writes the choice into mBillInfoVo and then
 * calls updateUI, which redraws both checkbox pairs and the visible sections from that object, so
 * the object rather than the views holds the current state. checkBillInfo validates the typed
 * company title, and onActivityBack asks for confirmation when a typed company title would be
 * lost.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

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

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.InputValidator;
import com.jalviria.qianheshengyun.app.common.utils.TagLogger;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.common.view.ListDialogBuilder;
import com.jalviria.qianheshengyun.app.entity.BillInfoVo;
import com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackActivity;
import ui.dialog.CustomDialog;

/**
 * @category 发票信息
 * 
 */
public class BillInfoActivity extends SwipeBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	SharedPreferences sp;
	BillInfoVo mBillInfoVo;
	// 普通发票状态布局
	private RelativeLayout mBillinfoCotentLayout;
	private TextView mBillContentTextView;
	private TextView mBillRemarkTextview;
	// 抬头的个人的checkBox
	private CheckBox mOrderConfirmBillsigleCheckBox;
	// 抬头的公司的checkBox
	private CheckBox mOrderConfirmBillcompneyCheckBox;
	private EditText mBillTitleEditView;

	private AlertDialog mAlertDialog;
	LinearLayout mNoteLayout;


	@Override
	protected void  onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bill_info);
		// With no BillInfoVo extra a fresh one is used; otherwise any title other than "个人"
		// (personal) is stored as the edit text's tag, so onActivityBack can later tell whether
		// the user changed it.
		mBillInfoVo = (BillInfoVo) getIntent().getSerializableExtra("bill_info_intent");
		mBillTitleEditView = (EditText) findViewById(R.id.order_confirm_footer_taitou);

		TagLogger.getSecondLogger().error("mBillInfoVo: " + mBillInfoVo);
		if (mBillInfoVo == null) {
			mBillInfoVo = new BillInfoVo();
		}else{
			if(!TextUtils.isEmpty(mBillInfoVo.bill_title)&&!mBillInfoVo.bill_title.equals("个人")){
				mBillTitleEditView.setTag(mBillInfoVo.bill_title);
			}
		}
		
		// An empty content falls back to the first entry of bills; with an empty bills list it
		// stays empty.
		if (TextUtils.isEmpty(mBillInfoVo.bill_detail)) {
			if(mBillInfoVo.bills.size()>0){
				mBillInfoVo.bill_detail = mBillInfoVo.bills.get(0);
			}
		}
		
		// initView must run before updateUI, because updateUI writes into the content and remark
		// views that initView looks up.
		initView();
		setClickListener();
		updateUI();
		// An empty bill_Type means no invoice; clicking the personal title checkbox then goes
		// through onClick, setting the title to "个人" and redrawing.
		if(mBillInfoVo.bill_Type.equals("")){
			findViewById(R.id.order_confirm_billsigle).performClick();
		}
		setHeadTiltilAndSave(R.id.billinfo, 0, "发票信息", this, new BillInfoConfirmListener(BillInfoActivity.this));
	}
	
	
	
	@Override
	protected boolean onActivityBack() {
		// Confirmation is asked only with a general invoice, a non-personal title and non-empty
		// typed text; if that text still equals the tag saved in onCreate, nothing changed and the
		// base back handling runs. The dialog path returns true without calling the base method.
		if(mBillInfoVo.bill_Type.equals("449746310001")&&!mBillInfoVo.bill_title.equals("个人")&&!TextUtils.isEmpty(getCompanyTitle())){
			if(mBillTitleEditView.getText().toString().equals(mBillTitleEditView.getTag())){
				return super.onActivityBack();
			}
			
			CustomDialog dialog = new CustomDialog(BillInfoActivity.this, null, true);
			dialog.setTitle("放弃填写的内容吗？");
			dialog.setConfirmButton("放弃", new BillInfoBackListener(BillInfoActivity.this))
			    .setCloseButton("继续填写", new BillInfoDialogCancelListener(BillInfoActivity.this, dialog))
			    .show();
			return true;
		}else{
			return super.onActivityBack();
		}
	}



	/**
	 * 设置发票信息
	 * */
	private void updateUI() {
		View billInfoAll = findViewById(R.id.order_confirm_billinfo_all);
		View contentItem = findViewById(R.id.rl_billinfo_cotent);
		View titleItem = findViewById(R.id.order_confirm_billtype);

		CheckBox[] typeCkeckBoxes = new CheckBox[] {
				(CheckBox) findViewById(R.id.checkbox_bill_type_none),
				(CheckBox) findViewById(R.id.checkbox_bill_type_general),
		};

		// Both type checkboxes are reset to unchecked with the scheme color first, so exactly one
		// ends checked and highlighted below.
		for (int i = 0; i < typeCkeckBoxes.length; i++) {
			typeCkeckBoxes[i].setChecked(false);
			typeCkeckBoxes[i].setTextColor(getResources().getColor(R.color.color_global_colorscheme));
		}
		if (mBillInfoVo.bill_Type.equals("")) {
			// 不开发票信息
			billInfoAll.setVisibility(View.GONE);
			contentItem.setVisibility(View.GONE);
			typeCkeckBoxes[0].setChecked(true);
			typeCkeckBoxes[0].setTextColor(Color.parseColor("#a64d39"));

		} else {
			billInfoAll.setVisibility(View.VISIBLE);
			contentItem.setVisibility(View.VISIBLE);
			typeCkeckBoxes[1].setChecked(true);
			typeCkeckBoxes[1].setTextColor(Color.parseColor("#a64d39"));
		}

		CheckBox[] titleCheckBoxes = new CheckBox[] {
				(CheckBox) findViewById(R.id.order_confirm_billsigle),
				(CheckBox) findViewById(R.id.order_confirm_billcompney),
		};

		// Same reset for the title pair; any title other than "个人", including an empty one, counts
		// as company and shows the title row with that text.
		for (int i = 0; i < titleCheckBoxes.length; i++) {
			titleCheckBoxes[i].setChecked(false);
			titleCheckBoxes[i].setTextColor(getResources().getColor(R.color.color_global_colorscheme));
		}

		if (mBillInfoVo.bill_title.equals("个人")) {
			// 个人
			titleItem.setVisibility(View.GONE);
			titleCheckBoxes[0].setChecked(true);
			titleCheckBoxes[0].setTextColor(Color.parseColor("#a64d39"));
		} else {
			// 公司
			titleItem.setVisibility(View.VISIBLE);
			mBillTitleEditView.setText(mBillInfoVo.bill_title);
			titleCheckBoxes[1].setChecked(true);
			titleCheckBoxes[1].setTextColor(Color.parseColor("#a64d39"));
		}
		mBillContentTextView.setText(mBillInfoVo.bill_detail);
		mBillRemarkTextview.setText(mBillInfoVo.bill_remark);
	}

	/**
	 * Returns true without checks for a personal title or no invoice; otherwise the trimmed typed
	 * text, not bill_title, must be non-empty and pass InputValidator, each failure showing a
	 * toast and returning false.
	 */
	final boolean checkBillInfo() {
		if (mBillInfoVo.bill_title.equals("个人")) {
			// 个人时不做判断
		}else if (mBillInfoVo.bill_Type.equals("")) {
			// 不开发票时不做判断
		} else {
			if (TextUtils.isEmpty(getCompanyTitle())) {
				ToastUtil.show(getApplicationContext(), "请填写公司名称");
				return false;
			}
			
			if(!InputValidator.isValid(getCompanyTitle())){
				ToastUtil.show(getApplicationContext(), "发票中包含特殊字符，请修改后保存");
				return false;
			}

		}
		return true;
	}

	final String getCompanyTitle() {
		return mBillTitleEditView.getText().toString().trim();
	}

	private void initView() {
		mBillinfoCotentLayout = (RelativeLayout) findViewById(R.id.rl_billinfo_cotent);
		mBillContentTextView = (TextView) findViewById(R.id.tv_bill_content);
		mOrderConfirmBillsigleCheckBox = (CheckBox) findViewById(R.id.order_confirm_billsigle);
		mOrderConfirmBillcompneyCheckBox = (CheckBox) findViewById(R.id.order_confirm_billcompney);
		mNoteLayout = (LinearLayout) findViewById(R.id.ll_note);
		mBillRemarkTextview = (TextView) findViewById(R.id.tv_note);
		// Note visibility is read from the "my_pref" preference "noteVisiable", defaulting to
		// GONE; the type click handlers later set it directly.
		sp = getSharedPreferences("my_pref", MODE_PRIVATE);
		mNoteLayout.setVisibility(sp.getInt("noteVisiable", View.GONE));
	}

	private void setClickListener() {
		findListeners(this, new int[] { R.id.checkbox_bill_type_none, R.id.checkbox_bill_type_general });
		findListeners(this, new View[] {
				mOrderConfirmBillsigleCheckBox,
				mOrderConfirmBillcompneyCheckBox,
				mBillinfoCotentLayout, });
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list dialog created in onClick is dismissed before the chosen string becomes
		// bill_detail and the screen redraws.
		AnalyticsUtil.onEvent(getApplicationContext(), "1145");
		mAlertDialog.dismiss();
		mBillInfoVo.bill_detail = (String) parent.getItemAtPosition(position);
		updateUI();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsUtil.onPageStart(this, "1026");
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsUtil.onPageEnd(this, "1026");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.checkbox_bill_type_none:
			AnalyticsUtil.onEvent(getApplicationContext(), "1137");
			mBillInfoVo.bill_Type = "";
			// A company title is copied from the edit text into the object before redrawing,
			// because updateUI refills the edit text from bill_title and the typed text would
			// otherwise be replaced.
			if (!mBillInfoVo.bill_title.equals("个人")) {
				mBillInfoVo.bill_title = getCompanyTitle();
			}
			mNoteLayout.setVisibility(View.GONE);
			updateUI();
			break;
		case R.id.checkbox_bill_type_general:
			AnalyticsUtil.onEvent(getApplicationContext(), "1138");
			mBillInfoVo.bill_Type = "449746310001";
			if (!mBillInfoVo.bill_title.equals("个人")) {
				mBillInfoVo.bill_title = getCompanyTitle();
			}
			mNoteLayout.setVisibility(View.VISIBLE);
			updateUI();
			break;
		case R.id.order_confirm_billsigle:
			AnalyticsUtil.onEvent(getApplicationContext(), "1142");
			mBillInfoVo.bill_title = "个人";
			updateUI();
			break;
		case R.id.order_confirm_billcompney:
			AnalyticsUtil.onEvent(getApplicationContext(), "1143");
			// Switching to company adopts whatever is typed, possibly empty, which updateUI still
			// treats as a company title.
			mBillInfoVo.bill_title = getCompanyTitle();
			updateUI();
			break;
		case R.id.rl_billinfo_cotent:
			AnalyticsUtil.onEvent(getApplicationContext(), "1144");
			// The typed title is saved before the content list opens, so the redraw after a
			// selection keeps it.
			if (!mBillInfoVo.bill_title.equals("个人")) {
				mBillInfoVo.bill_title = mBillTitleEditView.getText().toString().trim();
			} else {
				mBillInfoVo.bill_title = "个人";
			}
			
			mAlertDialog = new ListDialogBuilder(BillInfoActivity.this).showListDialog(R.layout.bill_info_content_item, BillInfoActivity.this, mBillInfoVo.bills );
			break;
		default:
			break;
		}
	}
}
