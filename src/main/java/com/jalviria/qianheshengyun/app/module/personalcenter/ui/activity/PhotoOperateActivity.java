/*
 * Shows a head photo in a crop layout and sends a new head photo value to the member info API. The
 * "from" extra chooses the source: 205, also the default, decodes a fixed JPEG on external storage
 * when it is mounted and otherwise uses the Bitmap passed in the intent's "data" extra; 206
 * decodes the path given in "userheadphoto". The save and back buttons are handled by separate
 * listener classes that hold this activity. sendRequest posts the photo URL with an empty nickname
 * and hands the reply to PhotoUploadCallback, and showLoading and dissmissLoading show and hide
 * the upload dialog around that work.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.byl.clipheadphoto.clip.ClipImageLayout;
import com.jalviria.qianheshengyun.app.R;
import imageloader.PathRecorder;
import com.jalviria.qianheshengyun.app.common.utils.BitmapLoader;
import app.utils.StorageUtil;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import toast.ToastUtil;
import app.constants.ApiEndpoints;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.request.PersonalCenterInfoRequestEntity;
import com.jalviria.qianheshengyun.app.entity.response.PersonalCenterInfoResponseEntity;
import app.http.HttpCallback;
import app.http.HttpHelper;
import com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackActivity;
import com.jalviria.qianheshengyun.app.common.utils.DialogUtils;

import java.lang.ref.SoftReference;

/***
 * 头像上传
 *
 */
public class PhotoOperateActivity extends SwipeBackActivity{
	private Activity mActivity;
	/**新的照片图片*/
	private Bitmap mCamorabitmap=null;
	ClipImageLayout mCircleClipImageView;//可手动剪切头像的布局
	private SoftReference<Bitmap> mBitmap;
	private ImageView mBackImg;
	private TextView mSureBtn;
	private ProgressDialog mLoadingDialog;
	private PathRecorder mBitmapUtil;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_photooperate);
		mActivity=this;
		// Prepares the PathRecorder in this order: loadRecords, ensureDirectories, initialize.
		mBitmapUtil=new PathRecorder(mActivity);
		mBitmapUtil.loadRecords();
		mBitmapUtil.ensureDirectories();
		mBitmapUtil.initialize();	
		// initView must run before initData, because initData hands bitmaps to the crop layout
		// that initView looks up.
		initView();
		initData();
		registerListener();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}
	private void initView(){
		setHeadTiltilAndVisibility(R.id.title_photooperate, View.VISIBLE,getResources().getString(R.string.photooperate),this,getResources().getString(R.string.save));
		mLoadingDialog = DialogUtils.createProgressDialog("正在上传", this, false);
		mSureBtn = (TextView)findViewById(R.id.title_save);
		mSureBtn.setTextColor(getResources().getColor(R.color.common_color1));
		mBackImg = (ImageView)findViewById(R.id.tittle_back);
		mCircleClipImageView = (ClipImageLayout) findViewById(R.id.img_gesturehandle);
	}
	
	private void registerListener(){
		mSureBtn.setOnClickListener(new PhotoOperateSaveListener(this));	
		mBackImg.setOnClickListener(new PhotoOperateBackListener(this));	
	}
	
	//判断照相头像还是图集头像
	private void initData(){
		Intent intent= getIntent();
		// A missing "from" extra is treated as 205.
		int from=intent.getIntExtra("from", 205);
		switch (from) {
		case 205:			
			if(StorageUtil.isSdcardMounted()){		
				// Decoded and sampled toward 600 by 700.
				mCamorabitmap = BitmapLoader.decodeSampledBitmap(Environment.getExternalStorageDirectory() +"/"+ "shoppingheadphoto.jpg", 600, 700);
				mCircleClipImageView.setBitmap(mCamorabitmap);
			}else {
				// The bitmap is wrapped in a SoftReference and read back at once.
				getBitmapFromCamera(intent);
				mCircleClipImageView.setBitmap(mBitmap.get());
			}
			break;
        case 206:
        	String path = intent.getStringExtra("userheadphoto");
        	Bitmap bitmap = BitmapLoader.decodeSampledBitmap(path,600,700);
        	mCircleClipImageView.setBitmap(bitmap);
        	break;
         }
	}
	
	
	public void onDestroy(){
		super.onDestroy();
		// Only the bitmap decoded from the fixed file is recycled here, and then the field is
		// cleared.
		if(mCamorabitmap!=null&&!mCamorabitmap.isRecycled()){
			mCamorabitmap.recycle();
			mCamorabitmap=null;
		}
		System.gc();
	}
	/**
	 * 从相机获取照片的bitmap
	 */
	public void getBitmapFromCamera(Intent data) {
		Bundle extras = data.getExtras();
		// Recycles any earlier bitmap before the reference is replaced.
		if (mBitmap != null && mBitmap.get() != null) {
			mBitmap.get().recycle();
		}
		mBitmap = new SoftReference<Bitmap>((Bitmap) extras.get("data"));
	}
	
	/**
	 * 计算图片压缩比
	 */
	public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		// Rounds the initial size up to a power of two when it is 8 or less, otherwise up to a
		// multiple of 8. For example, 3 becomes 4, 5 becomes 8, and 17 becomes 24.
		int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);
		int roundedSize;
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}
		return roundedSize;
	}
	
	private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength,int maxNumOfPixels) {
		double w = options.outWidth;
        double h = options.outHeight;
        // Passing -1 for either limit turns that limit off. Example: a 4000×3000 image with a
        // maximum of 1,000,000 pixels gives lowerBound = ceil(sqrt(12)) = 4; with minSideLength
        // 600, upperBound = min(6, 5) = 5, so the method returns 5, which computeSampleSize then
        // rounds to 8.
        int lowerBound = (maxNumOfPixels==-1) ? 1 :
            (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength==-1) ? 128 :
            (int) Math.min(Math.floor(w / minSideLength),
                    Math.floor(h / minSideLength));
        // When the bounds conflict, the pixel limit wins.
        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }
        if ((maxNumOfPixels == -1) &&
                (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
	}
	
	/**
	 *	发起网络请求
	 */
	final void sendRequest(String photoUrl) {
		// With no network, shows a toast and hides the dialog in case it is showing.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string.connectCanot));
			dissmissLoading();
		} else {
			PersonalCenterInfoRequestEntity request =new PersonalCenterInfoRequestEntity();
			request.setHeadPhoto(photoUrl);
			// The nickname is sent as an empty string.
			request.setNickName("");
			RequestParams params = RequestHelper.buildRequestParams(this, request, "com_cmall_sharpei_api_ApiMemberInfo");
			HttpHelper hh = new HttpHelper(this);
			hh.request(ApiEndpoints.BASE_URL + "com_cmall_sharpei_api_ApiMemberInfo", params, PersonalCenterInfoResponseEntity.class, requestlistener);
		}
	}
	
	/**
	 * Created together with the instance, so the callback holds this activity from the start.
	 */
	HttpCallback requestlistener = new PhotoUploadCallback(this);

	/**
	 * 显示上传条框
	 */
	final void showLoading() {
		// Any exception from showing the dialog is only printed, so the upload can go on without
		// the dialog.
		try {
			mLoadingDialog.show();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void dissmissLoading() {
		DialogUtils.dismissDialog(mLoadingDialog);
	}
}
