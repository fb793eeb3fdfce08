/*
 * Shows one shipping address read from app preferences and switches between a read-only layout and
 * an edit layout. onCreate inflates the layout, and init binds the views, attaches click listeners
 * built with this activity and fetches the input method service. Each onResume rereads the stored
 * address and fills both layouts with the same values. When no name is stored, the screen opens
 * straight in edit mode. The handler is created with this activity when the instance is
 * constructed, before onCreate runs.
 */
package com.jalviria.qianheshengyun.app.module.address;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackActivity;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.entity.GoodsAddress;

import java.io.UnsupportedEncodingException;

public class Address extends SwipeBackActivity {

	/**
	 * Null until init runs; hideKeyBoode checks for null, so calling it earlier does nothing.
	 */
	private InputMethodManager imm = null;
	
	private LinearLayout showAddress ;
	private LinearLayout editAddress ;
	private RelativeLayout address ;
	
	private TextView tvShowAddress ;
	private TextView tvShowname ;
	private TextView tvShowParticularAddress ;
	private TextView tvShowNum ;
	
	TextView tvEditAddress ;
	TextView tvEditname ;
	TextView tvEditParticularAddress ;
	TextView tvEditNum ;
	
	private TextView edit ;
	private ImageView back ;
	
	private TextView tittleText ;

	GoodsAddress goodsAddress ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address);
		init() ;
		
	}
	private void init(){
		showAddress = (LinearLayout) findViewById(R.id.ll_addres_showlayout) ;
		editAddress = (LinearLayout) findViewById(R.id.ll_address_editlayout) ;
		address = (RelativeLayout) findViewById(R.id.rl_address_editaddress) ;
		
		tvShowAddress = (TextView) findViewById(R.id.tv_address_showaddress) ;
		tvShowname = (TextView) findViewById(R.id.tv_address_showname) ;
		tvShowParticularAddress = (TextView) findViewById(R.id.tv_address_showparticularaddress) ;
		tvShowNum = (TextView) findViewById(R.id.tv_address_shownum) ;
		
		tvEditAddress = (TextView) findViewById(R.id.tv_address_editaddress) ;
		tvEditname = (TextView) findViewById(R.id.et_address_editname) ;
		tvEditParticularAddress = (TextView) findViewById(R.id.et_address_editparticularaddress) ;
		tvEditNum = (TextView) findViewById(R.id.et_address_editnum) ;
		
		edit = (TextView) findViewById(R.id.tv_edit) ;
		back = (ImageView) findViewById(R.id.iv_address_back) ;
		
		tittleText = (TextView) findViewById(R.id.tv_address_tittle) ;
		
		setListener() ;
		
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);	
	}
	/**
	 * 字符的编码转换
	 */
	final String changeCharType(String str) {
		// Encodes str with the platform default charset and then decodes those bytes as UTF-8. It
		// returns the empty string if UTF-8 is reported unsupported, and a null str throws.
		String name = "";
		try {
			name = new String(str.getBytes(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return name;
	}
	
	private void setListener(){
		address.setOnClickListener(new AddressClickListener(this));
		edit.setOnClickListener(new EditClickListener(this));
		
		back.setOnClickListener(new BackClickListener(this));
	}
	
	public void hideKeyBoode(){  
        // Hides the keyboard only when the method manager is active and some view holds focus,
        // because the window token is taken from the focused view.
        if(imm != null && imm.isActive() && getCurrentFocus() != null){//如果开启
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2) ;//关闭软件盘
        }  
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Read on every resume, not only in onCreate, so the views show the stored address each
		// time the screen returns to the foreground.
		goodsAddress = PrefsStore.readAddress(this.getApplicationContext());
		// The region line joins province, city and district with two spaces, so A, B, C gives "A
		// B  C". It is written only when a province is stored.
		if (!"".equals(goodsAddress.getPro())){
			tvEditAddress.setText(goodsAddress.getPro() + "  " + goodsAddress.getCity() + "  " + goodsAddress.getDistrict());
			tvShowAddress.setText(goodsAddress.getPro() + "  " + goodsAddress.getCity() + "  " + goodsAddress.getDistrict());
		}
		if(!"".equals(goodsAddress.getName())){
			tvShowname.setText(goodsAddress.getName());
			tvEditname.setText(goodsAddress.getName());
			// Relies on the edit-name view returning an Editable, and moves the cursor after the
			// last character of the filled name.
			Editable etext = (Editable) tvEditname.getText(); 
			Selection.setSelection(etext, etext.length()); 
			tvShowNum.setText(goodsAddress.getNum());
			tvEditNum.setText(goodsAddress.getNum());
			tvShowParticularAddress.setText(goodsAddress.getAddressDetail());
			tvEditParticularAddress.setText(goodsAddress.getAddressDetail());
		}else{
			// With no stored name, the button is labelled save (保存), the title becomes edit
			// shipping address, and the edit layout is shown in place of the read-only one.
			edit.setText("保存");
			tittleText.setText("编辑收货地址");
			editAddress.setVisibility(View.VISIBLE);
			showAddress.setVisibility(View.GONE);

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	
	Handler handler = new AddressHandler(this) ;
	
	protected void showUpdateDialog(boolean isUpdate, String message) {
        if(isUpdate){
        	ToastUtil.show(this.getApplicationContext(), message);
        }else{
        	ToastUtil.show(this.getApplicationContext(), message);
        }
    }
}
