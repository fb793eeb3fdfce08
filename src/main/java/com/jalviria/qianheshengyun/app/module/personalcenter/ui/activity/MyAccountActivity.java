/*
 * Shows the account page: the avatar and nickname passed in by the launching intent, plus entries
 * for changing the nickname, managing addresses and changing the password. In the photo action
 * sheet, the camera starts request 205 and the album starts request 206. Either result is
 * forwarded to PhotoOperateActivity under request 208, and the avatar that comes back replaces the
 * one shown. A result for request 209 replaces the shown nickname.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import app.utils.StorageUtil;
import com.jalviria.qianheshengyun.app.common.utils.LoginStore;
import com.jalviria.qianheshengyun.app.common.view.CircularImageView;
import com.jalviria.qianheshengyun.app.common.view.photopickerview.PhotoActionSheet;
import com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackActivity;

import java.io.File;

public class MyAccountActivity extends SwipeBackActivity implements PhotoActionSheet.PhotosActionSheetListener {
	private RelativeLayout mUserHeadPhotoLayout,mUserNameLayout,mModifypasswordLayout,mManagerAddressLayout;
	private CircularImageView mUserHeadPhoto;
	private TextView mUserName;
	/**
	 * When external storage is mounted, camera captures are written to this file name in the root
	 * of external storage.
	 */
	private String imagename = "shoppingheadphoto.jpg";
	private String userheadphoto;
	String username;
	/**
	 * Built in initView: the placeholder drawable appears for empty URIs and for failed loads, and
	 * images are cached in memory and on disk with EXIF orientation applied.
	 */
	private DisplayImageOptions options;
	private String mPager = "1027";

	/**
	 * 我的账户界面
	 */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaccount);
        setHeadTiltil(R.id.title_myaccount, 0, getResources().getString(R.string.myaccount), MyAccountActivity.this);
        initView();
        registerListener();
        initData();
    }
    
    @Override  
    public void onResume() {  
        AnalyticsUtil.onPageStart(MyAccountActivity.this, mPager);
        super.onResume();  
    }  
      
    @Override  
    public void onPause() {  
        AnalyticsUtil.onPageEnd(MyAccountActivity.this, mPager);  
        super.onPause();  
    }  
    
    /** 
     * 初始化各控件 
     */  
    private void initView() {    	
        mUserHeadPhotoLayout = (RelativeLayout) findViewById(R.id.rl_userheadphoto);
        mUserNameLayout = (RelativeLayout)findViewById(R.id.rl_username);
        mModifypasswordLayout = (RelativeLayout) findViewById(R.id.rl_modifypassword);
        mManagerAddressLayout = (RelativeLayout) findViewById(R.id.rl_manageraddress);
        
        mUserHeadPhoto = (CircularImageView) findViewById(R.id.img_userheadphoto);
        mUserName = (TextView) findViewById(R.id.tv_username);
        options = new DisplayImageOptions.Builder()
        .showImageForEmptyUri(R.drawable.icon_personalcenter_headphoto)
        .showImageOnFail(R.drawable.icon_personalcenter_headphoto)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .build();
    }  
    
    /** 
     * 各控件注册监听器 
     */  
    private void registerListener() {    
    	mUserHeadPhotoLayout.setOnClickListener(new AvatarPickClickListener(MyAccountActivity.this));
    	mUserNameLayout.setOnClickListener(new ChangeUserNameEntryListener(MyAccountActivity.this));
    	mManagerAddressLayout.setOnClickListener(new AddressEntryListener(MyAccountActivity.this));
    	mModifypasswordLayout.setOnClickListener(new ModifyPasswordEntryListener(MyAccountActivity.this));
    }
        
    private void initData() {
		// 用来显示不是在本activity修改的结果
    	Intent intent = getIntent();
    	if (intent != null) {
    		// The two show methods read these fields, so the fields must be assigned before those
    		// calls.
    		userheadphoto = intent.getStringExtra("userheadphoto");
    		username = intent.getStringExtra("username");
    	}
    	showgetIntentHeadphoto();
    	showgetIntentName();
	}
    
    private void showgetIntentHeadphoto(){  
		// A non-empty value is passed to ImageLoader as the image URI; an empty value shows the
		// default drawable directly.
		if(!userheadphoto.isEmpty()){
			ImageLoader.getInstance().displayImage(userheadphoto, mUserHeadPhoto, options);
		}else{
			mUserHeadPhoto.setImageResource(R.drawable.icon_personalcenter_headphoto);
		}
    }
    
    private void showgetIntentName(){
    	// An empty nickname is replaced by fixed prompt text.
    	if(!username.isEmpty()){
    		mUserName.setText(username);
    	}else{
    		mUserName.setText("设置个性昵称");
    	}
    }
    
  /**
   * Delegates to LoginStore.isLoggedIn with this activity as the context.
   */
  final  boolean isLogin(){
     return  LoginStore.isLoggedIn(MyAccountActivity.this);
   }
   
   
   /**
    * 头像图片弹出框
    */
	@Override
	public void onPhotosActionSheetClick(int select) {		
		// A value of 0 opens the camera, 1 opens the album limited to one image, and 2 only logs
		// the cancel event; any other value does nothing.
		switch (select) {
		case 0:// 拍照
			AnalyticsUtil.onEvent(MyAccountActivity.this,"1480");
			Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
			// When storage is not mounted, no EXTRA_OUTPUT is set, so the camera chooses where the
			// picture goes and may return it in the result intent.
			if(StorageUtil.isSdcardMounted()){
				getImageByCamera
				.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(),imagename)));
			}
			startActivityForResult(getImageByCamera, 205);
			break;
		case 1:// 打开图库
			AnalyticsUtil.onEvent(MyAccountActivity.this,"1481");
			Intent intent = new Intent(MyAccountActivity.this, PhotoAlbumActivity.class);
			intent.putExtra("intent_max_select", 1);
			startActivityForResult(intent, 206);
			break;
		case 2:// 取消
			AnalyticsUtil.onEvent(MyAccountActivity.this,"1482");
			break;
		}
		
	}
	
	@Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
		super.onActivityResult(requestCode, resultCode, data);
		
		// When EXTRA_OUTPUT is set, the camera can return a null intent; this branch still
		// continues to PhotoOperateActivity, with "from" set to 205 to mark the source.
		if(resultCode == RESULT_OK && requestCode == 205 && data == null){
			Intent  mIntent = new  Intent();
			mIntent.putExtra("from", 205);
			mIntent.setClass(MyAccountActivity.this, PhotoOperateActivity.class);
			startActivityForResult(mIntent, 208);
		}
		
		// For request 205 only one of the two blocks acts, because the first needs null data and
		// this one needs non-null data.
		if(resultCode == RESULT_OK && data != null){
			switch( requestCode ) {
				case 205: {
				        // The returned intent is reused: its extras are kept, "from" is added and
				        // its target class is switched before it is launched again under 208.
				        data.putExtra("from", 205);
				    	data.setClass(MyAccountActivity.this, PhotoOperateActivity.class);
				    	startActivityForResult(data, 208);		
				    } break;
				    case 206: {
				    	data.putExtra("from", 206);
				    	data.putExtra("userheadphoto", data.getStringExtra("userheadphoto"));
				    	data.setClass(MyAccountActivity.this, PhotoOperateActivity.class);
				    	startActivityForResult(data, 208);
				    } break;
			        case 208:{
			           // Request 208 returns the edited avatar, which is redisplayed through
			           // showgetIntentHeadphoto.
			           userheadphoto = data.getStringExtra("userheadphoto");
			           showgetIntentHeadphoto(); 
			    	} break;
			        case 209:{
				    	// Request 209 returns a new nickname, which is shown through
				    	// showgetIntentName.
				    	username = data.getStringExtra("username");
				    	showgetIntentName();
				    } break;
			}
		}
	}
   
}
