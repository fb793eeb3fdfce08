/*
 * Lets the user collect phone numbers to recommend, either typed by hand or returned by
 * ContactPersonActivity, toggle which are selected, and send the selected numbers in one request.
 * contactlist is the one list the adapter shows. Typed entries are also kept in writeContactlist,
 * so they survive when a picker result rebuilds contactlist. A picker result is handled in
 * onActivityResult and sets isContacts, so onResume then refreshes the list and the count. Sending
 * first calls getInstroudcer to join the selected numbers into phonenumber, then
 * sendSendMsgRequest posts them together with userPhone.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.deprecated;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.ContactListAdapter;
import http.ApiClient;
import app.constants.ApiEndpoints;

import com.loopj.android.http.RequestParams;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackActivity;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import app.utils.JsonUtil;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.ContactListCache;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.entity.ContactPerson;
import com.jalviria.qianheshengyun.app.entity.request.RecommendContactsRequestEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐好友页面
 * 父类：SwipeBackActivity
 */
public class RecommendActivity extends SwipeBackActivity {
    /**
     * Login preferences; the stored user_phone becomes userPhone, which defaults to "" when
     * missing and is sent as the mobile field of the request.
     */
    private SharedPreferences sp;
    private String userPhone;

    //添加号码按钮
    private LinearLayout mAddPhoneNumberLayout;
    //添加号码的输入框
    EditText mPhoneNumberEdit;
    //从通讯录添加联系人
    private RelativeLayout mAddContactLayout;
    //联系人列表
    private ListView mListView;
    //选中个数显示
    TextView mSelectCountText;
    /**
     * Built over contactlist. Edits to contactlist are followed by notifyDataSetChanged, either
     * here or, after a picker result, in onResume.
     */
    ContactListAdapter mAdapter;
    //全选的CheckBox
    CheckBox mSelectAllCb;
    //发送按钮
    private Button mSendSMSBtn;
    //要发送的联系人集合
    List<ContactPerson> contactlist;
    /** 外界返回的联系人集合*/
    private List<ContactPerson> returnContactlist_canoperation;
    /** 外界返回的联系人集合*/
    List<ContactPerson> returnContactlist_unoperation;
    /** 获取外界返回的标签*/
    private boolean isContacts;
    /** 手动添加的联系人*/
    List<ContactPerson> writeContactlist;
    /**
     * Comma-joined numbers of the selected contacts, rebuilt by getInstroudcer on each send; an
     * empty string means nothing is selected.
     */
    String phonenumber;
    /**
     * Built alongside phonenumber in the form "name:phone" with entries joined by commas.
     */
    private String contactsStr;
    /**
     * Page id passed to AnalyticsUtil on resume and pause.
     */
    private String mPager = "1009";
    boolean isFailure = false;
    List<String> sendfailurelist;

    Handler hanlder = new RecommendHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recommend);

        sp = getSharedPreferences("isLogin", Activity.MODE_PRIVATE);
        userPhone = sp.getString("user_phone", "");

        initView();
        registerListener();
    }


    private void initView() {
        setHeadTiltil(R.id.recommend_title, 0, getResources().getString(R.string.usercenter_recommend), this);

        // These lists must exist before the adapter is created, because the adapter is given
        // contactlist.
        contactlist = new ArrayList<ContactPerson>();
        returnContactlist_unoperation = new ArrayList<ContactPerson>();
        returnContactlist_canoperation = new ArrayList<ContactPerson>();
        writeContactlist = new ArrayList<ContactPerson>();

        mAddPhoneNumberLayout = (LinearLayout) findViewById(R.id.btn_addphonenumber);
        mPhoneNumberEdit = (EditText) findViewById(R.id.edit_addphonenumber);
        mAddContactLayout = (RelativeLayout) findViewById(R.id.rl_addfromcontacts);
        mListView = (ListView) findViewById(R.id.lv_canselect_contacts);
        mSelectAllCb = (CheckBox) findViewById(R.id.cb_selectall);
        mSelectCountText = (TextView) findViewById(R.id.tv_selectcount);
        mSendSMSBtn = (Button) findViewById(R.id.btn_send);

        LayoutInflater inflater = getLayoutInflater();
        mAdapter = new ContactListAdapter(contactlist, getApplicationContext(), inflater);
        mListView.setAdapter(mAdapter);
    }

    /**
     * @Title：registerListener
     * @Description: 注册监听
     */
    private void registerListener() {
        mListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Flips only the tapped row; changeSelectCount then re-syncs the select-all box
                // and the count text.
                contactlist.get(position).setSelected(!contactlist.get(position).isSelected());
                mAdapter.notifyDataSetChanged();
                changeSelectCount();
            }
        });

        //全选/全不选
        mSelectAllCb.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // By the time onClick runs, the CheckBox has already toggled, so isChecked is the
                // new state the user asked for.
                boolean ischecked = mSelectAllCb.isChecked();
                if (!ischecked) {
                    for (int i = 0; i < contactlist.size(); i++) {
                        contactlist.get(i).setSelected(false);
                    }
                    // Copies the new flags onto the matching-number entries in writeContactlist
                    // and returnContactlist_canoperation.
                    updateStatus();
                    mAdapter.notifyDataSetChanged();
                    changeSelectCount();
                } else {
                    for (int i = 0; i < contactlist.size(); i++) {
                        contactlist.get(i).setSelected(true);
                    }
                    updateStatus();
                    mAdapter.notifyDataSetChanged();
                    changeSelectCount();
                }
            }
        });

        //添加联系人
        mAddContactLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getApplicationContext(), ContactPersonActivity.class), 123);
            }
        });

        //添加手机号
        mAddPhoneNumberLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Exactly 11 digits and nothing else. For example, a 10-digit input or one
                // containing a space is rejected and the field is cleared.
                String phoneregex = "^\\d{11}$";
                String phonenumber = mPhoneNumberEdit.getText().toString();
                if (!phonenumber.matches(phoneregex)) {
                    ToastUtil.show(getApplicationContext(), "手机号码格式不正确");
                    mPhoneNumberEdit.setText("");
                } else {
                    // Counts entries that already have this number; any match rejects the input,
                    // so each number appears in the list only once this way.
                    int exitindex = 0;
                    for (int i = 0; i < contactlist.size(); i++) {
                        if (contactlist.get(i).getPhoneNum().equals(phonenumber)) {
                            exitindex++;
                        }
                    }
                    if (exitindex != 0) {
                        ToastUtil.show(getApplicationContext(), "手机号码已存在");
                        return;
                    }
                    // A typed entry has no name and starts selected. It goes into both lists so
                    // that a later picker result, which clears contactlist, adds it back.
                    ContactPerson person = new ContactPerson();
                    person.setPhoneNum(phonenumber);
                    person.setSelected(true);
                    contactlist.add(person);
                    writeContactlist.add(person);
                    ContactListCache.save(contactlist);
                    mAdapter.notifyDataSetChanged();
                    changeSelectCount();
                    mPhoneNumberEdit.setText("");
                }
            }
        });

        //发送，拼接手机号
        mSendSMSBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Fills phonenumber from the current selection; the request is sent only if at
                // least one selected number was joined.
                getInstroudcer();
                if (phonenumber != null && !phonenumber.equals("")) {
                    sendSendMsgRequest(phonenumber);
                } else {
                    ToastUtil.show(getApplicationContext(), "请选择联系人");
                }
            }
        });
    }

    /**
     * 修改选中人数
     */
    final void changeSelectCount() {
        // Counts the selected rows. The select-all box is checked only when every row is selected,
        // which includes an empty list (0 == 0). For example, 3 of 4 selected leaves it unchecked
        // and shows "(3人）".
        int temp = 0;
        for (int i = 0; i < contactlist.size(); i++) {
            if (contactlist.get(i).isSelected() == true) {
                temp++;
            }
        }
        if (temp == contactlist.size()) {
            mSelectAllCb.setChecked(true);
        } else {
            mSelectAllCb.setChecked(false);
        }
        mSelectCountText.setText("(" + temp + "人）");
    }

    /**
     * 拼接选中联系人的号码
     */
    final void getInstroudcer() {
        // Reset on each call so numbers from an earlier send never carry over.
        phonenumber = "";
        contactsStr = "";
        switch (contactlist.size()) {
            case 0:
                ToastUtil.show(getApplicationContext(), "请选择联系人");
                break;
            case 1:
                if (contactlist.get(0).isSelected()) {
                    phonenumber = contactlist.get(0).getPhoneNum();
                    contactsStr = contactsStr + contactlist.get(0).getName() + ":" + contactlist.get(0).getPhoneNum();
                }
                break;
            default:
                for (int i = 0; i < contactlist.size(); i++) {
                    if (contactlist.get(i).isSelected()) {
                        // A separator goes before every entry after the first, judged by
                        // contactsStr being non-empty. For example, selected A(111) and C(333)
                        // give "111,333" and "nameA:111,nameC:333".
                        if (!contactsStr.equals("")) {
                            phonenumber = phonenumber + ",";
                            contactsStr = contactsStr + ",";
                        }
                        phonenumber = phonenumber + contactlist.get(i).getPhoneNum();
                        contactsStr = contactsStr + contactlist.get(i).getName() + ":" + contactlist.get(i).getPhoneNum();
                    }
                }
        }
    }

    @Override
    protected void onResume() {
        AnalyticsUtil.onPageStart(this, mPager);
        // onActivityResult runs before onResume when returning from the picker; isContacts is
        // cleared so this refresh happens once per result.
        if (isContacts) {
            if (contactlist == null) {
                contactlist = new ArrayList<ContactPerson>();
            }
            mAdapter.notifyDataSetChanged();
            changeSelectCount();
            isContacts = false;
        }

        super.onResume();
    }

    /**
     * 统计
     */
    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsUtil.onPageEnd(this, mPager);
    }

    /**
     * 发送推荐好友请求
     *
     * @param tels
     */
    void sendSendMsgRequest(String tels) {
        // Without a network only a toast is shown and no request is made.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.show(getApplicationContext(), getResources().getString(R.string.net_exception));
            return;
        } else {
            RecommendResponseListener hanlder = new RecommendResponseListener(this, getApplicationContext());

            RecommendContactsRequestEntity entity = new RecommendContactsRequestEntity();
            entity.setTels(tels);
            entity.setMobile(userPhone);

            // The same API name is used both to build the params and as the URL path; tels carries
            // the comma list.
            RequestParams params = ApiClient.buildParams("com_cmall_groupcenter_recommend_api_ApiRecommendContacts", JsonUtil.toJson(entity), getApplicationContext());
            ApiClient.post(ApiEndpoints.BASE_URL + "com_cmall_groupcenter_recommend_api_ApiRecommendContacts", params, hanlder);
        }
    }

    /**
     * 外界startactivityforresult 回传的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // No result data, for example when the picker is left with back, keeps the current list
        // unchanged.
        if (null == data) {
            return;
        }
        // 123 is the request code used when starting ContactPersonActivity above; only result code
        // 456 carries contacts.
        if (requestCode == 123 && resultCode == 456) {      //联系人集合
            isContacts = true;
            returnContactlist_unoperation = (List<ContactPerson>) data.getSerializableExtra("contactPerson");
            if (returnContactlist_canoperation == null) {
                returnContactlist_canoperation = new ArrayList<ContactPerson>();
            }
            // Each picked contact is copied into a new, selected ContactPerson, so edits here do
            // not touch the objects in the returned list.
            returnContactlist_canoperation.clear();
            for (int i = 0; i < returnContactlist_unoperation.size(); i++) {
                ContactPerson contactPerson = new ContactPerson();
                contactPerson.setSelected(true);
                contactPerson.setName(returnContactlist_unoperation.get(i).getName());
                contactPerson.setPhoneNum(returnContactlist_unoperation.get(i).getPhoneNum());
                returnContactlist_canoperation.add(contactPerson);
            }
            // Rebuilds the list with the picked contacts first, then the hand-typed ones, which
            // keep their own selected flags. Entries from an earlier pick that are absent now are
            // dropped.
            contactlist.clear();
            for (int i = 0; i < returnContactlist_canoperation.size(); i++) {
                ContactPerson person = returnContactlist_canoperation.get(i);
                person.setSelected(true);
                contactlist.add(person);
            }
            for (int i = 0; i < writeContactlist.size(); i++) {
                ContactPerson contactPerson = new ContactPerson();
                contactPerson = writeContactlist.get(i);
                contactlist.add(contactPerson);
            }

            // Persists the rebuilt list; the adapter and count are refreshed later in onResume.
            ContactListCache.save(contactlist);
        }

    }

    /**
     * 更新状态
     */
    final void updateStatus() {
        // For each row, pushes its selected flag onto every entry with the same number in the two
        // side lists. For example, if row "111" is deselected, a typed "111" in writeContactlist
        // becomes deselected too, so it keeps that state after the next picker merge.
        for (int i = 0; i < contactlist.size(); i++) {
            ContactPerson person1 = new ContactPerson();
            person1 = contactlist.get(i);
            for (int j = 0; j < writeContactlist.size(); j++) {
                ContactPerson person2 = new ContactPerson();
                person2 = writeContactlist.get(j);
                if (person1.getPhoneNum().equals(person2.getPhoneNum())) {
                    writeContactlist.get(j).setSelected(contactlist.get(i).isSelected());
                }
            }
            for (int k = 0; k < returnContactlist_canoperation.size(); k++) {
                ContactPerson person2 = new ContactPerson();
                person2 = returnContactlist_canoperation.get(k);
                if (person1.getPhoneNum().equals(person2.getPhoneNum())) {
                    returnContactlist_canoperation.get(k).setSelected(contactlist.get(i).isSelected());
                }
            }
        }
    }

}
