/*
 * Shows the phone's contacts as an alphabetically indexed list split into a not-yet-recommended
 * tab and an already-recommended tab, lets the user pick contacts, and returns the picks to the
 * caller. onResume shows a progress dialog, empties the lists and starts ContactLoadTask on a new
 * thread. progress() moves the phones in instroducedPhone from persons to introducepersons, merges
 * the caller's earlier picks from the returnContact extra, and fills both tab lists. setAdatper
 * sorts a tab list through sortIndex, sortList and sortContact into newPersons, which backs the
 * adapter. personMap holds the current picks keyed by phone and drives the counts that
 * setShowCount shows.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.deprecated;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import adapter.ContactAdapter;

import com.loopj.android.http.RequestParams;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackActivity;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.DialogUtils;
import app.utils.JsonUtil;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import com.jalviria.qianheshengyun.app.common.utils.StringUtils;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.entity.ContactPerson;
import com.jalviria.qianheshengyun.app.entity.request.GetRecommendContactsRequestEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import app.constants.ApiEndpoints;
import http.ApiClient;

public class ContactPersonActivity extends SwipeBackActivity {
	protected static final String TAG = ContactPersonActivity.class.getSimpleName();
	private LayoutInflater inflater;
	LinearLayout layoutIndex;
	String[] indexStr = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
			"X", "Y", "Z" };
	ListView listView;
	TextView tv_show;
	int height;
	HashMap<String, Integer> contacts;
	/**
	 * Contacts not yet recommended, keyed by phone number; nulled on every resume and read by
	 * progress() without a null check, so it must be set again before that runs.
	 */
	Map<String, ContactPerson> persons = null;
	/**
	 * Already-recommended contacts keyed by phone number, filled by progress() from persons and
	 * from the returned picks.
	 */
	private Map<String, ContactPerson> introducepersons = null;
	/**
	 * Flat list backing the adapter: single-letter header entries interleaved with contacts in
	 * sorted order; sortList rebuilds it and needs it non-null, which onResume ensures.
	 */
	List<ContactPerson> newPersons = null;
	/**
	 * Phone numbers of contacts already recommended; progress() uses them to move entries out of
	 * persons.
	 */
	List<String> instroducedPhone;
	private boolean flag = false; // 索引栏是否已经生成的标志

	ProgressDialog dialog;
	boolean falg = false;
	private String mPager = "1010";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_persons);
		// Contacts picked on an earlier visit; progress() merges them back into the maps and the
		// selection.
		returnContactList=(List<ContactPerson>) this.getIntent().getSerializableExtra("returnContact");
		introducepersons = new HashMap<String, ContactPerson>();
		// 初始化顶栏
		super.setHeadTiltil(R.id.contact_back, 0, "我的通讯录", this);
		init();
		setListener();
	}

	private void init() {
		if(dialog==null){
			dialog = DialogUtils.createProgressDialog("加载中...", this,false);
		}
		layoutIndex = (LinearLayout) findViewById(R.id.layout);
		listView = (ListView) findViewById(R.id.listView);
		tv_show = (TextView) findViewById(R.id.tv);
		tv_show.setVisibility(View.GONE);
		btn_myContact = (Button) findViewById(R.id.btn_myContact);
		btn_myReccomand = (Button) findViewById(R.id.btn_myReccomand);
		btn_myContact.setText(Html.fromHtml("未推荐"
				+"<font color='#a64d39'>("+myContactCount+")</font>"));
		cb_selecteall = (CheckBox) findViewById(R.id.cb_selecteall);
		cb_selecteallrec = (CheckBox) findViewById(R.id.cb_selecteallrec);
		tv_seleteced = (TextView) findViewById(R.id.tv_seleteced);
		person = new ArrayList<ContactPerson>();
		instroduced = new ArrayList<ContactPerson>();
		canInstroduce = new ArrayList<ContactPerson>();
		personMap = new HashMap<String, ContactPerson>();

		sp = this.getApplicationContext().getSharedPreferences("isLogin", 0);
		// Phone of the logged-in user, later sent as the mobile field by sendRequest; empty when
		// none is stored.
		userPhone = sp.getString("user_phone", "");
		// 创建列表adapter
		inflater = LayoutInflater.from(this.getApplicationContext());
		adapter = new ContactAdapter(this.getApplicationContext(), inflater);
	}

	/**
	 * Turns the sorted strings from sortIndex into newPersons: each one-character string becomes a
	 * header entry marked as not a person, and each longer string pulls in every contact with that
	 * pinyin name. The phone check matters because two contacts sharing a pinyin name put it into
	 * str twice, and the second pass would otherwise add both contacts again.
	 */
	private void sortList(String[] str, List<ContactPerson> persons) {
		if (newPersons != null) {
			newPersons.clear();
		}
		for (int i = 0; i < str.length; i++) {
			if (str[i].length() > 1) {
				for (int j = 0; j < persons.size(); j++) {
					if (str[i].equals(persons.get(j).getPinYinName())) {
						if (!IsContain(newPersons, persons.get(j).getPhoneNum())) {
							newPersons.add(persons.get(j));
						}
					}
				}
			} else {
				ContactPerson cont = new ContactPerson(str[i]);
				cont.setPerson(false);
				newPersons.add(cont);
			}
		}

	}
	/**
	 * Linear scan by phone number, so sortList's work grows with the square of the contact count.
	 */
	private static boolean IsContain(List<ContactPerson> person, String phone) {
		int length=person.size();
		for (int i = 0; i < length; i++) {
			if (phone.equals(person.get(i).getPhoneNum())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Runs only on the first focus change, once the index bar has been measured; each letter
		// gets the bar height divided by 26, truncated, e.g. 520 px gives 20 px.
		if (!flag) {
			height = layoutIndex.getMeasuredHeight() / indexStr.length;
			getIndexView();
			flag = true;
		}
	}

	/**
	 * 排序 传入List<ContactPerson>
	 * 
	 * @param list
	 * @return str[]
	 */
	public String[] sortIndex(List<ContactPerson> list) {
		// The TreeSet keeps one copy of each initial letter in natural order; contacts with a null
		// or empty name add no letter.
		TreeSet<String> treeSet = new TreeSet<String>();
		for (ContactPerson what : list) {
			if (what.getName() != null) {
				if (what.getName().length() > 0) {
					// 通过TreeSet排序
					treeSet.add(StringUtils.getPinyinInitials(what.getName()).substring(0, 1));
				}
			}

		}
		// The distinct initials fill the front of the array and one pinyin per contact fills the
		// rest, so its length is contacts plus letters.
		String[] str = new String[list.size() + treeSet.size()];
		Iterator<String> it = treeSet.iterator();
		int i = 0;
		while (it.hasNext()) {
			str[i] = (String) it.next();
			i++;
		}
		String[] somePinyin = new String[list.size()];
		for (int j = 0; j < list.size(); j++) {
			// Missing pinyin is computed from the name and stored back on the contact so sortList
			// can match it later; a contact with no name keeps its missing value.
			if (list.get(j).getPinYinName() == null
					|| "".equals(list.get(j).getPinYinName())) {
				if (list.get(j).getName() != null) {
					list.get(j).setPinYinName(
							StringUtils.toPinyin(list.get(j).getName().toString()));
					somePinyin[j] = StringUtils.toPinyin(list.get(j).getName()
							.toString());
				} else {
					somePinyin[j] = list.get(j).getPinYinName();
				}
			} else {
				somePinyin[j] = list.get(j).getPinYinName();
			}
		}
		// 数组拷贝
		System.arraycopy(somePinyin, 0, str, treeSet.size(), somePinyin.length);
		// A case-insensitive sort puts each single letter just before the names that start with
		// it, since a prefix sorts first: lisi and zhangsan with initials L and Z give L, lisi, Z,
		// zhangsan.
		if (str != null) {
			// 集合排序
			Arrays.sort(str, String.CASE_INSENSITIVE_ORDER);
		}
		return str;
	}

	/**
	 * Adds one TextView per index letter, each with the height computed in onWindowFocusChanged,
	 * then attaches IndexBarTouchListener to the bar.
	 */
	public void getIndexView() {
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, height);
		for (int i = 0; i < indexStr.length; i++) {
			TextView tv_index = new TextView(this);
			tv_index.setLayoutParams(param);
			tv_index.setText(indexStr[i]);
			tv_index.setPadding(10, 0, 5, 0);
			tv_index.setGravity(Gravity.CENTER);
			tv_index.setTextSize(12);
			tv_index.setTextColor(getResources().getColor(R.color.color_global_colorblack6));
			layoutIndex.addView(tv_index);
			layoutIndex.setOnTouchListener(new IndexBarTouchListener(this));
		}

	}

	/**
	 * 设置列表item及全选框的监听
	 */
	protected void setListener() {
		listView.setOnItemClickListener(new ContactItemClickListener(this));
		cb_selecteall.setOnCheckedChangeListener(new SelectAllContactListener(this));
		cb_selecteallrec.setOnCheckedChangeListener(new SelectAllRecommendListener(this));
	}

	/**
	 * 未推荐
	 */
	private Button btn_myContact;
	/**
	 * 已经推荐
	 */
	private Button btn_myReccomand;
	/**
	 * 未推荐
	 */
	private List<ContactPerson> canInstroduce;
	/**
	 * 已经推荐
	 */
	private List<ContactPerson> instroduced;
	/**
	 * 全选
	 */
	private CheckBox cb_selecteall;
	/**
	 * 全选
	 */
	private CheckBox cb_selecteallrec;
	/**
	 * 已选择的个数
	 */
	private TextView tv_seleteced;
	Map<String, ContactPerson> personMap;
	private List<ContactPerson> person;
	private SharedPreferences sp;
	/**
	 * @param isMyContact
	 */
	final void setShowCount(Boolean isMyContact) {
		if (canInstroduce == null || instroduced == null) {
			return;
		}
		if (isMyContact) {
			int a = personMap.size();
			myContactCount = a - myReccomandCount;
			btn_myContact.setText(Html.fromHtml("未推荐"
					+ "<font color='#a64d39'>" + "(" + myContactCount + ")</font>"));
			// 判断未推荐状态
			if (myContactCount > 0 && myContactCount == canInstroduce.size()) {
				cb_selecteall.setChecked(true);
			} else {
				needRemoveAllContact = false;
				cb_selecteall.setChecked(false);
			}
		} else {
			int b = personMap.size();
			myReccomandCount = b - myContactCount;
			btn_myReccomand.setText("已推荐" + "(" + myReccomandCount + ")");
			// 判断已推荐状态
			if (myReccomandCount > 0
					&& myReccomandCount == instroduced.size()) {
				cb_selecteallrec.setChecked(true);
			} else {
				needRemoveAllReContact = false;
				cb_selecteallrec.setChecked(false);
			}
		}
		needRemoveAllContact = true;
		needRemoveAllReContact = true;
		tv_seleteced.setText(" (" + personMap.size() + ")");
		adapter.notifyDataSetChanged();
	}

	/**
	 * Posts the user's phone to the recommend-log API, and RecommendContactsCallback handles the
	 * reply; with no network it only shows a toast.
	 */
	protected void sendRequest() {
		if (NetworkUtils.isNetworkAvailable(ContactPersonActivity.this)) {
			RecommendContactsCallback callBack = new RecommendContactsCallback(
					ContactPersonActivity.this, this.getApplicationContext());
			GetRecommendContactsRequestEntity entity = new GetRecommendContactsRequestEntity();
			entity.setMobile(userPhone);
			RequestParams params = ApiClient.buildParams(
					"com_cmall_groupcenter_recommend_api_ApiGetRecommendLog",
					JsonUtil.toJson(entity), this.getApplicationContext());
			String url = ApiEndpoints.BASE_URL
					+ "com_cmall_groupcenter_recommend_api_ApiGetRecommendLog";
			ApiClient.post(url, params, callBack);
		} else {
			ToastUtil.show(this.getApplicationContext(), getResources()
					.getString(R.string.net_exception));
		}
	}

	private ContactAdapter adapter;
	ImageView iv = null;

	/**
	 * First marks each already-recommended phone as recommended and moves it from persons to
	 * introducepersons. Then it re-adds the caller's earlier picks to the matching map and to
	 * personMap, and counts a pick only when its phone was not already in personMap. Last, it
	 * fills both tab lists and shows canInstroduce.
	 */
	final void progress() {
		if (instroducedPhone != null && instroducedPhone.size() > 0) {
			for (int j = 0; j < instroducedPhone.size(); j++) {
				ContactPerson instroduce = persons.get(instroducedPhone.get(j));
				if (instroduce != null) {
					instroduce.setRec(true);
					introducepersons.put(instroduce.getPhoneNum(),
							instroduce);
					persons.remove(instroducedPhone.get(j));

				}
			}
		}
		if (returnContactList!=null){
			if (returnContactList.size()>0){
				for (int i=0;i<returnContactList.size();i++){
					if(!returnContactList.get(i).isRec()){
						persons.put(returnContactList.get(i).getPhoneNum(), returnContactList.get(i));
						if (personMap.put(returnContactList.get(i).getPhoneNum(),returnContactList.get(i))==null)
						myContactCount=myContactCount+1;
					} else {
						introducepersons.put(returnContactList.get(i).getPhoneNum(),returnContactList.get(i));
						if (personMap.put(returnContactList.get(i).getPhoneNum(),returnContactList.get(i))==null)
						myReccomandCount=myReccomandCount+1;
					}
				}
			}
		}
		iteratorMap(persons, canInstroduce);
		iteratorMap(introducepersons, instroduced);
		setAdatper(canInstroduce);
		// 设置已经推荐人还是未推荐人个数
		setShowCount(isMyContact);
		setShowCount(!isMyContact);
	}

	/**
	 * @param newPerson
	 * @param personList
	 */
	private void addAdatper(List<ContactPerson> newPerson, List<ContactPerson> personList) {
		sortContact(newPerson);
		if (personList != null && personList.size() > 0) {
			for (ContactPerson person2 : personList) {
				adapter.add(person2);
			}
		}
		adapter.notifyDataSetChanged();
		listView.setAdapter(adapter);
	}

	/**
	 * @param personList
	 */
	private void sortContact(List<ContactPerson> personList) {
		String[] letter = sortIndex(personList);
		sortList(letter, personList);
		contacts = new HashMap<String, Integer>();
		for (int i = 0; i < indexStr.length; i++) {
			for (int j = 0; j < newPersons.size(); j++) {
				if (newPersons.get(j).getName().equals(indexStr[i])) {
					contacts.put(indexStr[i], j);
				}
			}
		}
	}

	/**
	 * @param phonePerson
	 * @param personList
	 */
	private void iteratorMap(Map<String, ContactPerson> phonePerson,
			List<ContactPerson> personList) {
		// Appends every map value in HashMap order without clearing the list first, so repeated
		// calls add duplicates; onResume clears the tab lists, and the confirm path clears person
		// after use.
		Iterator<String> iterator = phonePerson.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next().toString();
			personList.add(phonePerson.get(key));
		}
	}

	/**
	 * 切换两个按钮的背景
	 * 
	 * @param show
	 * @param hidden
	 */
	private void changeImage(int show, int hidden) {
		findViewById(R.id.btn_myContact).setBackgroundResource(show);
		findViewById(R.id.btn_myReccomand).setBackgroundResource(hidden);
	}

	/**
	 * 用户选择好联系人后返回上一层
	 * 
	 * @param v
	 */
	public void myClick(View v) {
		switch (v.getId()) {
		// Copies the picks into person and returns them under contactPerson with result code 456;
		// the clearing after finish() still runs, because finish() does not end this method.
		case R.id.btn_sure:// 确定
			AnalyticsUtil.onEvent(this.getApplicationContext(), "1031");
			iteratorMap(personMap, person);
			Intent intent = new Intent();
			intent.putExtra("contactPerson", (Serializable) person);
			setResult(456, intent);
			finish();
			personMap.clear();
			person.clear();
			break;
		// Switches to the unrecommended tab: swaps backgrounds and text colours, shows its
		// select-all box and rebuilds the adapter from canInstroduce; the recommended case below
		// mirrors this with instroduced.
		case R.id.btn_myContact:// 未推荐
			AnalyticsUtil.onEvent(ContactPersonActivity.this.getApplicationContext(),
					"1032");
			changeImage(R.drawable.choice_2_01,R.drawable.choice_2_02);
			btn_myContact.setTextColor(getResources().getColor(
					R.color.color_global_colorwhite));
			btn_myReccomand.setTextColor(getResources().getColor(
					R.color.color_global_colorblack6));
			cb_selecteallrec.setVisibility(View.GONE);
			cb_selecteall.setVisibility(View.VISIBLE);
			isMyContact = true;
			setAdatper(canInstroduce);
			break;
		case R.id.btn_myReccomand:// 已经推荐
			AnalyticsUtil.onEvent(ContactPersonActivity.this.getApplicationContext(),
					"1033");
			changeImage(R.drawable.choice_1_01,R.drawable.choice_1_02);
			btn_myContact.setTextColor(getResources().getColor(
					R.color.color_global_colorblack6));
			btn_myReccomand.setTextColor(getResources().getColor(
					R.color.color_global_colorwhite));
			cb_selecteallrec.setVisibility(View.VISIBLE);
			cb_selecteall.setVisibility(View.GONE);
			isMyContact = false;
			setAdatper(instroduced);
			break;
		default:
			break;
		}
	}

	/**
	 * @param list
	 */
	private void setAdatper(List<ContactPerson> list) {
		// Clears the adapter, rebuilds it from the given tab list, then dismisses the loading
		// dialog that onResume showed.
		adapter.clear();
		addAdatper(list, newPersons);
		DialogUtils.dismissDialog(dialog);
	}

	boolean isMyContact = true;
	boolean autoChange=true;
	Handler handler = new ContactPersonHandler(this);
	private String userPhone;
	
	private int myContactCount=0;//记录未推荐通讯录联系人的个数
	private int myReccomandCount=0;//记录已推荐通讯录联系人的个数

	/** 执行联系人的加载等事物的工作线程 **/
	Runnable runTread = new ContactLoadTask(ContactPersonActivity.this);
	private List<ContactPerson> returnContactList;

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsUtil.onPageStart(this, this.mPager);
		dialog.show();
		// Because persons is nulled here, the check below always passes, so every resume starts a
		// fresh ContactLoadTask thread.
		persons = null;
		clearList(newPersons);
		clearList(person);
		clearList(canInstroduce);
		clearList(instroduced);
		// Created lazily here because sortList assumes newPersons exists.
		if (newPersons == null) {
			newPersons = new ArrayList<ContactPerson>();
		}
		// 为null时启动线程，加载联系人
		if (persons == null) {
			new Thread(runTread).start();
		}
	}

	private void clearList(List<ContactPerson> list) {
		if(list!=null){
		list.clear();
		}
	}

	boolean needRemoveAllContact=true;
	boolean needRemoveAllReContact=true;
	
	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsUtil.onPageEnd(this, this.mPager);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Dismissing here and again in onDestroy keeps the progress dialog from outliving the
		// visible screen.
		DialogUtils.dismissDialog(dialog);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DialogUtils.dismissDialog(dialog);
	}
}
