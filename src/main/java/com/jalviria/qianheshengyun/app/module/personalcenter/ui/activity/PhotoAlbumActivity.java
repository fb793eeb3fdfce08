/*
 * A photo picker that switches between six view states inside one layout by showing and hiding
 * views. The six states are a grid of recent photos, a list of image folders, the grid of one
 * folder, a full-size pager for picking, and two full-size pagers for reviewing a caller-supplied
 * list, one of which allows deletion. initLayout is the switch point for moving between states. It
 * records the state being left in beforestate and the state shown in currentState, which the title
 * buttons and the back key later read. Chosen pictures are kept in mSelectImageMap and
 * mSelectImageUrlList, shared by the grid adapter, the picking pager and the confirm button, and
 * capped by mMaxSelectNumber minus the count the caller already holds. Results go back through
 * setResult as an "images" string list, or as a single "userheadphoto" path when the cap is 1.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.common.view.PhotoDeleteActionSheet;
import com.jalviria.qianheshengyun.app.entity.ImageDirectoryEntity;
import com.jalviria.qianheshengyun.app.entity.ImageFileEntity;
import com.jalviria.qianheshengyun.app.module.base.ui.activity.BaseActivity;
import imageloader.ImageLoader2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 相册
 *
 */
public class PhotoAlbumActivity extends BaseActivity implements View.OnClickListener,
		PhotoDeleteActionSheet.PhotoDeleteActionSheetListener {
	/**
	 * The STATE_ values are what currentState and beforestate hold and what the INTENT_STATE extra
	 * may request; initLayout, onClick and onKeyDown all switch on them.
	 */
	public static final int STATE_RECENTLY = 1; // 最近照片
	public static final int STATE_DIRECTORY = 2; // 目录
	public static final int STATE_DIRECTORY_GRID = 3; // 目录里面所有照片
	public static final int STATE_GRID_BIGPICTURE = 4; // 最近照片、目录点击上传照片大图
	public static final int STATE_COMMENT_BIGPICTURE = 5; // 查看大图，可删除
	public static final int STATE_COMMENTLIST_BIGPICTURE = 6; // 查看大图，不可删除
	/**
	 * Intent extra keys read in initData; INTENT_SELECT_SIZE is the number of images the caller
	 * already has, and setSelect subtracts it from the cap.
	 */
	public static final String INTENT_SELECT_SIZE = "intent_select_images_size";
	public static final String INTENT_MAX_SELECT = "intent_max_select";
	public static final String INTENT_STATE = "intent_state";
	public static final String INTENT_BIGPICTURE_LIST = "intent_bigpicture_list";
	public static final String INTENT_BIGPICTURE_POSITION = "intent_bigpicture_position";
	/**
	 * Projection for both media queries; getRecenlyPhotos reads column index 1 directly, so DATA
	 * must stay second in this array.
	 */
	private static final String[] STORE_IMAGES = { MediaStore.Images.Media.DISPLAY_NAME,
			MediaStore.Images.Media.DATA, MediaStore.Images.Media.LONGITUDE,
			MediaStore.Images.Media._ID };
	Context mContext;

	private RelativeLayout mTitleLyaout;
	private TextView mTitleLeftText;
	private TextView mTitleRightText;
	ImageView mTitleRightImg;
	TextView mTitleText;

	private RelativeLayout mBottomLayout;
	Button mSureBtn;
	TextView mSelectCountText;
	private TextView mAllCountText;

	private ListView mDirectoryListView;
	private GridView mPhotoGridView;
	private PhotoGridAdapter mImageGridAdapter;

	private RelativeLayout mViewPagerLayout;
	private ViewPager mViewPager;
	LinearLayout mDotlayout;
	private ImageLoader2 aQuery;
	private ImageView mDeletImg;
	private TextView mCancelText;

	/**
	 * imageGridList is what the grid shows; in STATE_DIRECTORY_GRID it is replaced by the chosen
	 * folder's own files list. imageBigList holds the path strings for the picking pager.
	 */
	List<ImageDirectoryEntity> imageDirectoryList;
	List<ImageFileEntity> imageGridList;
	List<String> imageBigList;
	private BigImagePagerAdapter mBigImageAdpter;
	private int imageCommentBigPosition;
	/**
	 * Review list from the caller; deletions remove entries from this same list, and cancel hands
	 * it back.
	 */
	ArrayList<String> imageCommentBigList;

	int currentState;
	private int beforestate;
	/**
	 * Maps a path to its checked flag, while mSelectImageUrlList keeps the checked paths in the
	 * order they were chosen. setSelect keeps the two in step, and an unchecked path stays in the
	 * map as false, which every reader treats like an absent key.
	 */
	HashMap<String, Boolean> mSelectImageMap;
	/**
	 * Overridden by INTENT_MAX_SELECT; a cap of 1 hides the bottom bar and makes the check icon
	 * return the shown picture at once.
	 */
	int mMaxSelectNumber = 6;
	int mSelectImageListSize;
	ArrayList<String> mSelectImageUrlList;
	/**
	 * Folder whose grid was opened; the picking pager uses its name and files to rebuild that grid
	 * when the user goes back.
	 */
	ImageDirectoryEntity selectDirectoryEntity;
	int selectImagePosition;
	/**
	 * Display width in pixels, read once; grid and folder thumbnails are requested at a fifth of
	 * it.
	 */
	private int mSrceenWidth;

	/**
	 * Order matters: views are looked up before listeners are attached to them, and initData ends
	 * in initLayout, which needs both.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photoalbum);
		initView();
		registerListener();
		initData();
	}

	/**
	 * Restarts page timing for the three browsing states only; the pager states have no page id
	 * here.
	 */
	@Override
	protected void onResume() {
		switch (currentState) {
		case STATE_RECENTLY:
			/** 最近照片 **/
			AnalyticsUtil.onPageStart(this, "1053");
			break;
		case STATE_DIRECTORY:
			/** 目录 **/
			AnalyticsUtil.onPageStart(this, "1052");
			break;
		case STATE_DIRECTORY_GRID:
			/** 照片目录 **/
			AnalyticsUtil.onPageStart(this, "1055");
			break;
		default:
			break;
		}
		super.onResume();
	}

	/**
	 * Ends the same page timer that onResume started for the current state.
	 */
	@Override
	protected void onPause() {
		switch (currentState) {
		case STATE_RECENTLY:
			/** 最近照片 **/
			AnalyticsUtil.onPageEnd(this, "1053");
			break;
		case STATE_DIRECTORY:
			/** 目录 **/
			AnalyticsUtil.onPageEnd(this, "1052");
			break;
		case STATE_DIRECTORY_GRID:
			/** 照片目录 **/
			AnalyticsUtil.onPageEnd(this, "1055");
			break;
		default:
			break;
		}
		super.onPause();
	}

	private void initView() {
		mTitleLyaout = (RelativeLayout) findViewById(R.id.layout_titlebar);
		mTitleLeftText = (TextView) findViewById(R.id.tv_titleleft);
		mTitleRightText = (TextView) findViewById(R.id.tv_titleright);
		mTitleRightImg = (ImageView) findViewById(R.id.img_titleright);
		mTitleText = (TextView) findViewById(R.id.tv_title);
		mSureBtn = (Button) findViewById(R.id.btn_sure);
		mSelectCountText = (TextView) findViewById(R.id.tv_select_count);
		mAllCountText = (TextView) findViewById(R.id.tv_all_count);
		mBottomLayout = (RelativeLayout) findViewById(R.id.layout_bottombar);
		mDirectoryListView = (ListView) findViewById(R.id.listview);
		mPhotoGridView = (GridView) findViewById(R.id.gridview);
		mViewPagerLayout = (RelativeLayout) findViewById(R.id.layout_viewpager);
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		mDotlayout = (LinearLayout) findViewById(R.id.layout_dot);
		mDeletImg = (ImageView) findViewById(R.id.img_delete);
		mCancelText = (TextView) findViewById(R.id.tv_cancel);
	}

	/**
	 * Every button routes to onClick; the list, grid and pager listeners receive this activity so
	 * they can reach its state.
	 */
	private void registerListener() {
		mTitleLeftText.setOnClickListener(this);
		mTitleRightText.setOnClickListener(this);
		mTitleRightImg.setOnClickListener(this);
		mSureBtn.setOnClickListener(this);
		mDeletImg.setOnClickListener(this);
		mCancelText.setOnClickListener(this);
		mDirectoryListView.setOnItemClickListener(new AlbumDirectoryClickListener(this));
		mPhotoGridView.setOnItemClickListener(new AlbumImageClickListener(this));
		mViewPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
	}

	/**
	 * Reads the intent, creates the selection containers and the grid adapter, then opens the
	 * requested state as if coming from STATE_RECENTLY.
	 */
	private void initData() {
		mContext = this;
		aQuery = new ImageLoader2(getApplicationContext());
		// Without an intent the defaults stay: cap 6, nothing already held, STATE_RECENTLY, and no
		// review list.
		if (this.getIntent() != null) {
			mMaxSelectNumber = this.getIntent().getIntExtra(INTENT_MAX_SELECT, mMaxSelectNumber);
			mSelectImageListSize = this.getIntent()
					.getIntExtra(INTENT_SELECT_SIZE, 0);
			currentState = this.getIntent().getIntExtra(INTENT_STATE, STATE_RECENTLY);
			imageCommentBigList = (ArrayList<String>) this.getIntent()
					.getSerializableExtra(INTENT_BIGPICTURE_LIST);
			imageCommentBigPosition = this.getIntent().getIntExtra(
					INTENT_BIGPICTURE_POSITION, 0);
		}
		// Fills the counter only in multi-select mode. For example, a cap of 3 with 1 held shows
		// "1" and "/3".
		if (mMaxSelectNumber > 1) {
			mSelectCountText.setText(new StringBuilder().append(mSelectImageListSize)
					.toString());
			mAllCountText.setText("/" + mMaxSelectNumber);
		}

		imageGridList = new ArrayList<ImageFileEntity>();
		mSelectImageUrlList = new ArrayList<String>();
		mSelectImageMap = new HashMap<String, Boolean>();
		// Created before initLayout runs so that both the recent grid and the folder grid reuse
		// this one adapter.
		mImageGridAdapter = new PhotoGridAdapter(imageGridList);
		mSrceenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getWidth();
		// The review list and start position from the intent are only used when INTENT_STATE names
		// one of the review states.
		initLayout(STATE_RECENTLY, currentState, "最近照片", null, imageCommentBigList,
				imageCommentBigPosition);
	}

	/**
	 * 根据具体情况，显示对应的页面
	 * 
	 * @param beforestate
	 * @param currentState
	 * @param title
	 * @param images
	 * @param commentBigList
	 * @param position
	 */
	final void initLayout(int beforestate, int currentState, String title,
			List<ImageFileEntity> images, List<String> commentBigList, int position) {
		// Both fields are stored before the switch, so the back key and title buttons see the new
		// state even in the default case.
		this.currentState = currentState;
		this.beforestate = beforestate;
		switch (currentState) {
		case STATE_RECENTLY: /** 最近照片 **/
			// Each case ends the timer of the page it leaves where beforestate identifies it, then
			// hides every other screen's views and shows its own.
			AnalyticsUtil.onPageStart(this, "1053");
			mTitleText.setText(title);
			mDirectoryListView.setVisibility(View.GONE);
			mViewPagerLayout.setVisibility(View.GONE);
			if (mMaxSelectNumber > 1) {
				mBottomLayout.setVisibility(View.VISIBLE);
			} else {
				mBottomLayout.setVisibility(View.GONE);
			}
			mTitleRightImg.setVisibility(View.GONE);
			mTitleLeftText.setVisibility(View.VISIBLE);
			mTitleLeftText.setText("相册");
			mTitleRightText.setVisibility(View.VISIBLE);
			mPhotoGridView.setVisibility(View.VISIBLE);
			// Re-queries on every entry, so coming back from a folder reloads the recent grid from
			// the media store.
			getRecenlyPhotos();
			break;
		case STATE_DIRECTORY: /** 目录 **/
			if (beforestate == STATE_RECENTLY) {
				AnalyticsUtil.onPageEnd(this, "1053");
			} else if (beforestate == STATE_DIRECTORY_GRID) {
				AnalyticsUtil.onPageEnd(this, "1055");
			}
			AnalyticsUtil.onPageStart(this, "1052");
			mTitleText.setText(title);
			mTitleLeftText.setVisibility(View.INVISIBLE);
			mBottomLayout.setVisibility(View.GONE);
			mPhotoGridView.setVisibility(View.GONE);
			mViewPagerLayout.setVisibility(View.GONE);
			mTitleRightImg.setVisibility(View.GONE);
			mTitleRightText.setVisibility(View.VISIBLE);
			mDirectoryListView.setVisibility(View.VISIBLE);
			// The folder list is rebuilt from the media store each time it is shown.
			getDirectoryData();
			break;
		case STATE_DIRECTORY_GRID: /** 目录里面所有照片 **/
			AnalyticsUtil.onPageEnd(this, "1052");
			/** 照片目录 **/
			AnalyticsUtil.onPageStart(this, "1055");
			mTitleText.setText(title);
			mDirectoryListView.setVisibility(View.GONE);
			mViewPagerLayout.setVisibility(View.GONE);
			if (mMaxSelectNumber > 1) {
				mBottomLayout.setVisibility(View.VISIBLE);
			} else {
				mBottomLayout.setVisibility(View.GONE);
			}
			mTitleLeftText.setVisibility(View.VISIBLE);
			mTitleLeftText.setText("相册");
			mTitleRightImg.setVisibility(View.GONE);
			mTitleRightText.setVisibility(View.VISIBLE);
			mPhotoGridView.setVisibility(View.VISIBLE);
			// Points the field at the folder's files list; showDirectoryImages then hands that
			// list to the shared adapter and asks it to redraw.
			imageGridList = images;
			showDirectoryImages();
			break;
		case STATE_GRID_BIGPICTURE: /** 最近照片、目录 **/
			if (beforestate == STATE_RECENTLY) {
				AnalyticsUtil.onPageEnd(this, "1053");
			} else if (beforestate == STATE_DIRECTORY_GRID) {
				AnalyticsUtil.onPageEnd(this, "1055");
			}
			// Copies the entities' paths so the pager and the selection map key on the same
			// strings. For example, entities a, b, c with position 1 open the pager on b.
			imageBigList = new ArrayList<String>();
			for (ImageFileEntity image : images) {
				imageBigList.add(image.data);
			}
			mBigImageAdpter = new BigImagePagerAdapter(mContext, imageBigList);
			mViewPager.setAdapter(mBigImageAdpter);
			mViewPager.setCurrentItem(position);
			mTitleText.setText(title);
			mTitleRightText.setVisibility(View.INVISIBLE);
			if (mMaxSelectNumber > 1) {
				mBottomLayout.setVisibility(View.VISIBLE);
			} else {
				mBottomLayout.setVisibility(View.GONE);
			}
			mDirectoryListView.setVisibility(View.GONE);
			mPhotoGridView.setVisibility(View.GONE);
			mTitleLeftText.setVisibility(View.VISIBLE);
			mTitleLeftText.setText("返回");
			mTitleRightImg.setVisibility(View.VISIBLE);
			// The check icon always starts unchecked here, whatever the map says about the first
			// picture shown.
			mTitleRightImg.setBackgroundResource(R.drawable.icon_photo_title_uncheck);
			mViewPagerLayout.setVisibility(View.VISIBLE);
			// Dots are used only by the review states.
			mDotlayout.setVisibility(View.GONE);
			break;
		case STATE_COMMENT_BIGPICTURE: /** 可删除 **/
			// One dot per image, built before the pager is bound; the title bar is hidden, so
			// cancel and delete are the on-screen controls.
			addDotView(commentBigList);
			mTitleLyaout.setVisibility(View.GONE);
			mBottomLayout.setVisibility(View.GONE);
			mDirectoryListView.setVisibility(View.GONE);
			mPhotoGridView.setVisibility(View.GONE);
			mViewPagerLayout.setVisibility(View.VISIBLE);
			mDotlayout.setVisibility(View.VISIBLE);
			mDeletImg.setVisibility(View.VISIBLE);
			mCancelText.setVisibility(View.VISIBLE);
			mBigImageAdpter = new BigImagePagerAdapter(mContext, commentBigList);
			mViewPager.setAdapter(mBigImageAdpter);
			mViewPager.setCurrentItem(position);
			break;
		case STATE_COMMENTLIST_BIGPICTURE: /** 不能删除 **/
			// Same layout as the deletable review but without delete and cancel, so the back key
			// is the way out.
			addDotView(commentBigList);
			mTitleLyaout.setVisibility(View.GONE);
			mBottomLayout.setVisibility(View.GONE);
			mDirectoryListView.setVisibility(View.GONE);
			mPhotoGridView.setVisibility(View.GONE);
			mViewPagerLayout.setVisibility(View.VISIBLE);
			mDotlayout.setVisibility(View.VISIBLE);
			mDeletImg.setVisibility(View.GONE);
			mCancelText.setVisibility(View.GONE);
			mBigImageAdpter = new BigImagePagerAdapter(mContext, commentBigList);
			mViewPager.setAdapter(mBigImageAdpter);
			mViewPager.setCurrentItem(position);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Returns the review list, possibly shortened by deletions, to the caller.
		case R.id.tv_cancel:
			AnalyticsUtil.onEvent(mContext, "1505");
			/** 取消(图片详情) **/
			cancel();
			break;
		case R.id.btn_sure:
			switch (currentState) {
			case STATE_RECENTLY:
				/** 确定(最近照片) **/
				AnalyticsUtil.onEvent(this, "1509");
				break;
			case STATE_DIRECTORY_GRID:
				/** 确定(照片目录) **/
				AnalyticsUtil.onEvent(this, "1513");
				break;
			default:
				break;
			}
			// With nothing newly chosen it finishes without setResult, so the caller receives
			// RESULT_CANCELED.
			if (mSelectImageUrlList.size() == 0) {
				finish();
			} else {
				Intent data = new Intent();
				// Only paths chosen on this screen are returned, in the order they were picked;
				// images the caller already held are not included.
				data.putStringArrayListExtra("images", mSelectImageUrlList);
				setResult(RESULT_OK, data);
				finish();
			}
			break;
		case R.id.tv_titleleft:
			// From either grid the left button opens the folder list. From the picking pager it
			// returns to the grid it was opened from, re-querying recent photos or reusing the
			// selected folder's files.
			switch (currentState) {
			case STATE_RECENTLY:
				/** 相册(最近照片左上角点击) **/
				AnalyticsUtil.onEvent(this, "1485");
				initLayout(currentState, STATE_DIRECTORY, "选择相册", null, null, -1);
				break;
			case STATE_DIRECTORY_GRID:
				initLayout(currentState, STATE_DIRECTORY, "选择相册", null, null, -1);
				break;
			case STATE_GRID_BIGPICTURE:
				if (beforestate == STATE_RECENTLY) {
					initLayout(currentState, beforestate, "最近照片", null, null, -1);
				} else {
					initLayout(currentState, beforestate,
							selectDirectoryEntity.name, selectDirectoryEntity.files, null, -1);
				}
				break;
			default:
				break;
			}
			break;
		case R.id.tv_titleright:
			switch (currentState) {
			case STATE_RECENTLY:
				/** 取消(最近照片右上角取消) **/
				AnalyticsUtil.onEvent(this, "1486");
				break;
			case STATE_DIRECTORY:
				/** 选择相册右上角取消 **/
				AnalyticsUtil.onEvent(this, "1489");
				break;
			default:
				break;
			}
			// The right title text always closes the picker without a result; only the logged
			// event differs by state.
			finish();
			break;
		case R.id.img_titleright:
			/** 选中 **/
			if (mMaxSelectNumber == 1) {
				mTitleRightImg.setBackgroundResource(R.drawable.icon_photo_title_check);
				Intent data = new Intent();
				data.putExtra("userheadphoto", imageBigList.get(selectImagePosition));
				setResult(RESULT_OK, data);
				finish();
				break;
			}
			// Toggles the picture on screen, then redraws the icon from the map, where a missing
			// entry counts as unchecked.
			setSelect(imageBigList.get(selectImagePosition));
			if (mSelectImageMap.get(imageBigList.get(selectImagePosition)) != null) {
				mTitleRightImg
						.setBackgroundResource(mSelectImageMap.get(imageBigList.get(selectImagePosition)) ? R.drawable.icon_photo_title_check
								: R.drawable.icon_photo_title_uncheck);
			} else {
				mTitleRightImg.setBackgroundResource(R.drawable.icon_photo_title_uncheck);
			}
			// The counter shows held plus new picks. For example, 2 held and 1 picked shows "3",
			// and the confirm button switches to its active style while this total is above zero.
			mSelectCountText.setText(new StringBuilder().append(
					mSelectImageListSize + mSelectImageUrlList.size()).toString());
			if (mSelectImageListSize + mSelectImageUrlList.size() > 0) {
				mSureBtn.setBackgroundResource(R.drawable.btn_recentlyphotos_sure_click);
				mSureBtn.setTextColor(getResources().getColor(
						R.color.color_global_colorwhite));
			} else {
				mSureBtn.setBackgroundResource(R.drawable.btn_recentlyphotos_sure_unclick);
				mSureBtn.setTextColor(getResources().getColor(
						R.color.recentlyphotos_sure));
			}
			break;
		case R.id.img_delete:
			/** 删除按钮 **/
			AnalyticsUtil.onEvent(mContext, "1502");
			// Nothing is removed yet; the sheet reports the user's choice back through
			// onPhotosDeleteActionSheetClick.
			PhotoDeleteActionSheet.getInstance(mContext).show(this, null);
			break;
		default:
			break;
		}
	}

	/**
	 * 获取最近照片
	 */
	private void getRecenlyPhotos() {
		// Reads every external image's path from column 1 into the cleared grid list, then
		// reverses the cursor order. The grid adapter already wraps this list, so setting it again
		// redraws the grid; a null cursor leaves the grid empty.
		Cursor cursor = MediaStore.Images.Media.query(getContentResolver(),
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, STORE_IMAGES);
		imageGridList.clear();
		while (cursor != null && cursor.moveToNext()) {
			String path = cursor.getString(1);
			ImageFileEntity image = new ImageFileEntity();
			image.setData(path);
			imageGridList.add(image);
		}
		if (cursor != null) {
			cursor.close();
		}
		Collections.reverse(imageGridList);
		mPhotoGridView.setAdapter(mImageGridAdapter);
	}

	/**
	 * 获取手机相册
	 */
	private void getDirectoryData() {
		imageDirectoryList = new ArrayList<ImageDirectoryEntity>();
		List<ImageFileEntity> imageFileList = new ArrayList<ImageFileEntity>();
		// Sorted ascending by DATE_ADDED, so within each folder the files keep the order they were
		// added, and a folder's first file is its earliest.
		Cursor cursor = getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, STORE_IMAGES, null, null,
				MediaStore.Images.Media.DATE_ADDED);
		if (cursor != null) {
			// Steps through the rows by count with moveToNext at the end of each pass; an empty
			// cursor gives a count of 0 and no row is read.
			cursor.moveToFirst();
			int count = cursor.getCount();
			for (int i = 0; i < count; i++) {
				ImageFileEntity imageFile = new ImageFileEntity();
				imageFile.id = cursor.getString(cursor
						.getColumnIndex(MediaStore.Images.Media._ID));
				imageFile.data = cursor.getString(cursor
						.getColumnIndex(MediaStore.Images.Media.DATA));
				// The folder path is everything before the last '/', e.g.
				// "/storage/emulated/0/DCIM/Camera/a.jpg" gives "/storage/emulated/0/DCIM/Camera".
				String directoryPath = imageFile.data.substring(0,
						imageFile.data.lastIndexOf("/"));
				ImageDirectoryEntity directoryEntity = new ImageDirectoryEntity();
				directoryEntity.path = directoryPath;
				directoryEntity.filePath = imageFile.data;
				// A new folder is added with this file already as its first entry and null comes
				// back; for a known folder the existing entry is returned and the file is appended
				// here, so each file is listed once.
				ImageDirectoryEntity existingDirectory = instertDirectory(directoryEntity);
				if (existingDirectory != null) {
					ImageFileEntity nImageFileEntity = new ImageFileEntity();
					nImageFileEntity.data = directoryEntity.filePath;
					existingDirectory.files.add(nImageFileEntity);
				}
				cursor.moveToNext();
				imageFileList.add(imageFile);
			}
			cursor.close();
		}
		mDirectoryListView.setAdapter(new DirectoryAdapter(imageDirectoryList));
	}

	/**
	 * 1、清楚重复数据 2、将文件位置存储起来
	 * 
	 * @param directory
	 * @return 已存在的同路径目录，新目录时返回 null
	 */
	private ImageDirectoryEntity instertDirectory(ImageDirectoryEntity directory) {
		// Linear search by folder path, so each row costs one pass over the folders found so far.
		for (int i = 0; i < imageDirectoryList.size(); i++) {
			ImageDirectoryEntity nDirectory = imageDirectoryList.get(i);
			if (nDirectory.path.equals(directory.path)) {
				return nDirectory;
			}
		}
		// Seeding the first file here guarantees every listed folder has at least one file, which
		// DirectoryAdapter relies on for its thumbnail.
		directory.files = new ArrayList<ImageFileEntity>();
		ImageFileEntity nImage = new ImageFileEntity();
		nImage.data = directory.filePath;
		directory.files.add(nImage);
		// Strips the external storage root and keeps the last path segment as the display name.
		// For example, "/storage/emulated/0/DCIM/Camera" becomes "/DCIM/Camera" and then "Camera".
		String name = directory.path.replace(Environment.getExternalStorageDirectory()
				.getAbsolutePath(), "");
		directory.name = name.substring(name.lastIndexOf("/") + 1, name.length());
		imageDirectoryList.add(directory);
		return null;
	}

	private void showDirectoryImages() {
		// initData creates the adapter before any state is shown, so normally the list is swapped
		// in and the grid is notified.
		if (mImageGridAdapter == null) {
			mImageGridAdapter = new PhotoGridAdapter(imageGridList);
			mPhotoGridView.setAdapter(mImageGridAdapter);
		} else {
			mImageGridAdapter.setImages(imageGridList);
		}
	}

	/**
	 * 设置小点的点数
	 * 
	 * @param imagePaths
	 */
	private void addDotView(List<String> imagePaths) {
		// Old dots are cleared first, so after a deletion the dot count matches the shortened
		// list; no dot is marked as current here.
		mDotlayout.removeAllViews();
		for (int i = 0; i < imagePaths.size(); i++) {
			View dot = View.inflate(mContext, R.layout.pic_dot, null);
			mDotlayout.addView(dot);
		}
	}

	private void cancel() {
		// Returns the review list with RESULT_OK whether or not anything was deleted. It is
		// reached from the cancel text, from the back key in the deletable review, and when the
		// last image is deleted.
		Intent data = new Intent();
		data.putStringArrayListExtra("images", imageCommentBigList);
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * 选中功能
	 * 
	 * @param imagePath
	 */
	public void setSelect(String imagePath) {
		// A checked path is unchecked and dropped from the list. Otherwise it is added only while
		// room remains: the room is the cap minus what the caller holds, so a cap of 6 with 4 held
		// allows 2 new picks, and a third attempt shows the toast and changes nothing.
		if (mSelectImageMap.get(imagePath) != null && mSelectImageMap.get(imagePath)) {
			if (currentState == STATE_RECENTLY) {
				/** 大图勾选图片(最近照片) **/
				AnalyticsUtil.onEvent(this, "1508");
			} else if (currentState == STATE_DIRECTORY_GRID) {/** 大图勾选图片（照片目录） **/
				AnalyticsUtil.onEvent(this, "1511");
			}
			mSelectImageMap.put(imagePath, false);
			if (mSelectImageUrlList.contains(imagePath)) {
				mSelectImageUrlList.remove(imagePath);
			}
		} else {
			if (currentState == STATE_RECENTLY) {
				/** 小图勾选图片(最近照片) **/
				AnalyticsUtil.onEvent(this, "1507");
			} else if (currentState == STATE_DIRECTORY_GRID) {
				/** 小图勾选图片（照片目录） **/
				AnalyticsUtil.onEvent(this, "1510");
			}
			if (mSelectImageUrlList.size() >= (mMaxSelectNumber - mSelectImageListSize)) {
				ToastUtil.show(mContext, "最多只能上传6张图片");
			} else {
				mSelectImageMap.put(imagePath, true);
				mSelectImageUrlList.add(imagePath);
			}
		}
	}

	/**
	 * 相册目录适配器
	 */
	private class DirectoryAdapter extends BaseAdapter {
		/**
		 * Shows each folder from getDirectoryData as its first file's thumbnail plus "name
		 * (count)"; getItem returns the folder entity itself.
		 */
		private List<ImageDirectoryEntity> directories;

		public DirectoryAdapter(List<ImageDirectoryEntity> directories) {
			this.directories = directories;
		}

		@Override
		public int getCount() {
			return directories.size();
		}

		@Override
		public Object getItem(int args0) {
			return directories.get(args0);
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DirectoryViewHolder holder = null;
			// Recycled rows keep their looked-up views in a tag, so findViewById runs only when a
			// row is first inflated.
			if (convertView == null) {
				holder = new DirectoryViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.adapter_photo_directory,
						null);
				holder.thumbnailView = (ImageView) convertView
						.findViewById(R.id.img_directoryphoto);
				holder.nameText = (TextView) convertView.findViewById(R.id.tv_directoryname);

				convertView.setTag(holder);
			} else {
				holder = (DirectoryViewHolder) convertView.getTag();
			}
			ImageDirectoryEntity directory = (ImageDirectoryEntity) this.getItem(position);
			aQuery.target(holder.thumbnailView).image(directory.files.get(0).data, true,
					true, mSrceenWidth / 5, R.drawable.img_default);
			holder.nameText.setText(new StringBuilder().append(directory.name)
					.append(" (").append(directory.files.size()).append(")").toString());
			return convertView;
		}

		private class DirectoryViewHolder {
			private ImageView thumbnailView;
			private TextView nameText;
		}
	}

	/**
	 * 照片墙适配器
	 */
	class PhotoGridAdapter extends BaseAdapter {
		/**
		 * Binds each cell's thumbnail and check icon from mSelectImageMap. The check listener is
		 * recreated on every bind because a recycled cell may now show a different image.
		 */
		final PhotoAlbumActivity activity = PhotoAlbumActivity.this;
		private List<ImageFileEntity> images;

		public PhotoGridAdapter(List<ImageFileEntity> images) {
			this.images = images;
		}

		/**
		 * Replacing the list reference alone would not redraw the grid, hence the notify.
		 */
		public void setImages(List<ImageFileEntity> images) {
			this.images = images;
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public Object getItem(int position) {
			return images.get(position);
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GridViewHolder holder = null;
			if (convertView == null) {
				holder = new GridViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.adapter_photo_grid, null);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.img_gridphoto);
				holder.checkView = (ImageView) convertView
						.findViewById(R.id.img_gridphoto_check);
				convertView.setTag(holder);
			} else {
				holder = (GridViewHolder) convertView.getTag();
			}
			ImageFileEntity image = (ImageFileEntity) this.getItem(position);
			aQuery.target(holder.imageView).image(image.data, true, true,
					mSrceenWidth / 5, R.drawable.img_default);
			// An absent entry and a false entry both draw the unchecked icon.
			if (mSelectImageMap.get(image.data) == null) {
				holder.checkView.setBackgroundResource(R.drawable.icon_photo_uncheck);
			} else {
				holder.checkView
						.setBackgroundResource(mSelectImageMap.get(image.data) ? R.drawable.icon_photo_check
								: R.drawable.icon_photo_uncheck);
			}
			holder.checkView
					.setOnClickListener(new PhotoAlbumItemListener(this, holder, image));
			return convertView;
		}

		class GridViewHolder {
			private ImageView imageView;
			ImageView checkView;

			private GridViewHolder() {}
		}
	}

	/**
	 * 删除弹窗的点击回调：0 删除当前图片，1 取消
	 */
	@Override
	public void onPhotosDeleteActionSheetClick(int which) {
		// Choice 0 removes the picture at selectImagePosition from imageCommentBigList, the same
		// list the deletable review pager was built with. If the list becomes empty, cancel
		// returns it and finishes. Otherwise the dots and pages are rebuilt; for example, deleting
		// index 1 of 3 leaves 2 dots and 2 pages.
		switch (which) {
		case 0:/** 删除 **/
			AnalyticsUtil.onEvent(this, "1503");
			imageCommentBigList.remove(selectImagePosition);
			if (imageCommentBigList.size() == 0) {
				/** 当删除到没有数据的时候，返回 **/
				cancel();
			} else {
				addDotView(imageCommentBigList);
				mBigImageAdpter.setImagePaths(imageCommentBigList);
			}
			break;
		case 1:/** 取消 **/
			AnalyticsUtil.onEvent(this, "1504");
			break;
		default:
			break;
		}
	}

	/**
	 * 照片大图展示
	 */
	public class BigImagePagerAdapter extends PagerAdapter {
		/**
		 * Plain PagerAdapter refreshes keep existing pages showing their old pictures.
		 * notifyDataSetChanged therefore stores the current page count in pendingRefreshCount, and
		 * getItemPosition answers POSITION_NONE that many times, so ViewPager destroys and
		 * recreates every live page with the new paths. For example, after a deletion leaving 2
		 * paths, the next 2 queries return POSITION_NONE.
		 */
		final PhotoAlbumActivity activity = PhotoAlbumActivity.this;
		private int pendingRefreshCount = 0;
		private LayoutInflater inflater;
		private List<String> imagePaths;
		private Context context;
		private ImageLoader2 imageLoader;

		public BigImagePagerAdapter(Context context, List<String> imagePaths) {
			this.inflater = LayoutInflater.from(context);
			this.imagePaths = imagePaths;
			this.context = context;
			imageLoader = new ImageLoader2(context);
		}

		@Override
		public void notifyDataSetChanged() {
			// The count must be set before the super call, because that call is what makes
			// ViewPager query getItemPosition for its live pages.
			this.pendingRefreshCount = getCount();
			super.notifyDataSetChanged();
		}

		public void setImagePaths(List<String> imagePaths) {
			this.imagePaths = imagePaths;
			notifyDataSetChanged();
		}

		/**
		 * 数据刷新后让已有页面重新创建
		 */
		@Override
		public int getItemPosition(Object object) {
			int position = 0;
			if (pendingRefreshCount > 0) {
				pendingRefreshCount--;
				position = POSITION_NONE;
			} else {
				position = super.getItemPosition(object);
			}
			return position;
		}

		@Override
		public int getCount() {
			return imagePaths.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the inflated layout itself as the page key, so an identity
			// check matches it and destroyItem can cast it back to a View.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View imageLayout = inflater.inflate(R.layout.adapter_photo_big, null);
			container.addView(imageLayout);
			ImageView img_big = (ImageView) imageLayout.findViewById(R.id.img_big);
			String imagePath = imagePaths.get(position);
			int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay().getWidth();
			// Loads at full display width, passing 0 where the thumbnails pass a default drawable.
			imageLoader.target(img_big).image(imagePath, true, true, width, 0);
			img_big.setOnClickListener(new BigImageClickListener(this));
			return imageLayout;

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Non-back keys keep default handling. Back from the recent grid or folder list finishes,
		// from a folder grid it opens the folder list, and from the picking pager it rebuilds the
		// source grid. From the deletable review it returns the list through cancel, and from the
		// read-only review it finishes without a result.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		switch (currentState) {
		case STATE_RECENTLY: /** 最近照片 **/
			finish();
			break;
		case STATE_DIRECTORY: /** 目录 **/
			finish();
			break;
		case STATE_DIRECTORY_GRID: /** 目录里面所有照片 **/
			initLayout(currentState, STATE_DIRECTORY, "选择相册", null, null, -1);
			break;
		case STATE_GRID_BIGPICTURE: /** 最近照片、目录 **/
			if (beforestate == STATE_RECENTLY) {
				initLayout(currentState, beforestate, "最近照片", null, null, -1);
			} else {
				initLayout(currentState, beforestate, selectDirectoryEntity.name,
						selectDirectoryEntity.files, null, -1);
			}
			break;
		case STATE_COMMENT_BIGPICTURE:/** 大图可删除 **/
			cancel();
			break;
		case STATE_COMMENTLIST_BIGPICTURE:/** 大图不可删除 **/
			finish();
			break;
		default:
			break;
		}
		// The back key is consumed here, so it does not reach the default handling.
		return true;
	}
}
