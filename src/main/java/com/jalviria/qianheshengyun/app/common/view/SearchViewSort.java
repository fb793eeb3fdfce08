/*
 * Provides a search bar plus a sort row (multiple, sales, price, popularity) and a grid/list
 * toggle. A single onClick dispatches every click by view id. The price control keeps a direction
 * in sortType, where 1 shows an up arrow and 2 a down arrow. The other sort buttons always report
 * direction 2 and redraw the arrow in black for the stored direction. zoneButton and gridMode are
 * static, so the static setButtonBackground changes the button of whichever instance was
 * constructed last. STYLE_EDIT reveals the sort row and back and zone buttons; STYLE_TEXT hides
 * them.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import toast.ToastUtil;

public class SearchViewSort extends RelativeLayout implements View.OnClickListener {

	/**
	 * Sort kinds passed as the first argument of SortClickListener.onSortClickListener; the second
	 * argument is the price direction.
	 */
	public static final int SORT_MULTIPLE = 10;// 综合
	public static final int SORT_SALES = 11;// 销量
	public static final int SORT_PRICE = 12;//价格
	public static final int SORT_POPULARITY = 13;// 人气
	
	public static final int STYLE_TEXT = 0;
	public static final int STYLE_EDIT = 1;

	private ImageView backButton;
	EditText searchEdit;
	private TextView searchText;
	ImageView clearButton;
	private ImageView searchIcon;

	private Button multipleButton;
	private Button salesButton;
	private RelativeLayout priceLayout;
	private TextView priceButton;

	private TextWatcher searchWatcher;
	SearchTextChangeListener textChangeListener;
	private SearchClickListener searchClickListener;
	private ZoneClickListener zoneListener;
	private BackClickListener backListener;
	private SortClickListener sortListener;
	private ClearClickListener clearListener;
	RelativeLayout searchRoot;
	private boolean visible = true;
	/**
	 * Static, so each new instance overwrites it in initViews and setButtonBackground then acts on
	 * that latest instance's button.
	 */
	private static TextView zoneButton;
	private LinearLayout sortLayout;

	/**
	 * Static and shared by all instances; nothing shown in this class reads or writes it.
	 */
	public static boolean defaultVisible = true;

	private ImageView sortArrow;
	private Button popularityButton;
	/**
	 * Price direction: 1 for the up arrow, 2 for the down arrow. The click handler flips only
	 * between these two values, and setmSort can store any other int.
	 */
	private int sortType = 1;

	// 没有点击价格，先显示黑色上下箭头
	private boolean priceFirst = true;
	
	private Context context;

	/**
	 * Static grid/list flag shared by all instances; each zone click flips it, and
	 * setButtonBackground draws the icon from it.
	 */
	public static boolean gridMode = false;

	public SearchViewSort(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Kept so the click handlers can look up text colors through context.getResources().
		this.context=context;
		
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.searchview_sort, this);
		initViews();
	}

	private void initViews() {

		searchRoot = (RelativeLayout) findViewById(R.id.rl_search_view);
		backButton = (ImageView) findViewById(R.id.iv_serach_back);
		searchEdit = (EditText) findViewById(R.id.et_serach_content);
		searchText = (TextView) findViewById(R.id.tv_serachtext);
		clearButton = (ImageView) findViewById(R.id.iv_serach_clear);
		searchIcon = (ImageView) findViewById(R.id.iv_serach_icon);

		// The assignment goes to the static field, so it replaces any button stored by an earlier
		// instance.
		zoneButton = (TextView) findViewById(R.id.tv_scanbigview);
		sortLayout = (LinearLayout) findViewById(R.id.ll_sort);

		multipleButton = (Button) findViewById(R.id.btn_multiple);
		salesButton = (Button) findViewById(R.id.btn_sales);
		priceLayout = (RelativeLayout) findViewById(R.id.rl_price);
		priceButton = (TextView) findViewById(R.id.btn_price);
		sortArrow = (ImageView) findViewById(R.id.iv_sortflag);
		popularityButton = (Button) findViewById(R.id.btn_popularity);

		// Called only after all lookups, since the STYLE_TEXT branch touches backButton,
		// zoneButton, searchText and sortLayout.
		setSerachViewStyle(STYLE_TEXT);

		searchWatcher = new SearchViewSortTextWatcher(this);
		searchEdit.addTextChangedListener(searchWatcher);
		// 添加事件监听
		bindListeners();
	}

	public void playTextAnimation() {
		View searchEdit = (View) this.findViewById(R.id.et_serach_content);
		searchEdit.getLayoutParams();

		View textView = (View) this.findViewById(R.id.tv_serachtext);

		// Slides the text view horizontally from 200 px to 1 px while its vertical offset stays at
		// 1 px, over 500 ms.
		TranslateAnimation animation = new TranslateAnimation(200,1,1,1);
		animation.setDuration(500);
		textView.startAnimation(animation);
	}

	private void bindListeners() {
		// Most controls share this view as their click listener, so onClick has to tell them apart
		// by id. Focus changes on the edit text go to a separate handler instead.
		searchIcon.setOnClickListener(this);
		backButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		searchText.setOnClickListener(this);
		zoneButton.setOnClickListener(this);
		searchEdit.setOnFocusChangeListener(new SearchViewSortFocusListener(this));
		multipleButton.setOnClickListener(this);
		salesButton.setOnClickListener(this);
		priceLayout.setOnClickListener(this);
		popularityButton.setOnClickListener(this);
	}

	/**
	 * STYLE_TEXT hides the back button, zone button and sort row, and gives this view match-parent
	 * width and wrap-content height. STYLE_EDIT shows those three and pulls focus off the edit
	 * text.
	 */
	public void setSerachViewStyle(int style) {
		switch (style) {
		case STYLE_TEXT:
			backButton.setVisibility(View.GONE);
			zoneButton.setVisibility(View.GONE);
			searchText.setVisibility(View.VISIBLE);
			sortLayout.setVisibility(View.GONE);
			// LayoutParams here is RelativeLayout.LayoutParams, inherited through the superclass.
			LayoutParams layoutParams0 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			setLayoutParams(layoutParams0);
			break;
		case STYLE_EDIT:
			backButton.setVisibility(View.VISIBLE);
			zoneButton.setVisibility(View.VISIBLE);
			searchText.setVisibility(View.GONE);
			sortLayout.setVisibility(View.VISIBLE);
			// With false, setSerachFocus requests focus on the root container instead of the edit
			// text.
			setSerachFocus(false);
			break;
		default:
			break;
		}
	}

	public void setSerachContent(String content) {
		searchEdit.setText(content);
	}

	public String getSerachContent() {
		return searchEdit.getText().toString();
	}

	/**
	 * true asks the edit text for focus; false asks searchRoot, so focus moves away from the edit
	 * text.
	 */
	public void setSerachFocus(boolean focus) {
		if (focus) {
			searchEdit.requestFocus();
		} else {
			searchRoot.requestFocus();
		}
	}

	public void slideOut() {
		// The visible flag makes this run at most once; later calls do nothing.
		if (visible) {
			searchRoot.setVisibility(View.GONE);
			// Vertical move from the root's top to one height above it, for example from y 0 to y
			// -120 when the height is 120.
			TranslateAnimation an = new TranslateAnimation(0, 0, searchRoot.getTop(), searchRoot.getTop()
					- searchRoot.getHeight());
			an.setInterpolator(new AccelerateInterpolator());
			an.setRepeatCount(0);
			an.setFillAfter(true);
			an.setDuration(700);

			AnimationSet set = new AnimationSet(false);
			set.addAnimation(an);
			set.setAnimationListener(new SearchViewSortHideAnimationListener(this));
			visible = false;
		}
	}

	/**
	 * 搜索内容改变调用此方法
	 * 
	 * @param watcher
	 *            内容变化的事件
	 */
	public void setSerachWatcher(TextWatcher watcher) {
		this.searchWatcher = watcher;

	}

	/**
	 * 搜索内容改变调用此方法
	 * 
	 * @param listener
	 *            内容变化的事件
	 */
	public void setOnSerachTextChangeListener(SearchTextChangeListener listener) {
		this.textChangeListener = listener;
	}

	/**
	 * 设置搜索按钮单击事件
	 * 
	 * @param listener
	 *            搜索按钮单击事件
	 */
	public void setOnSerachButtonClickListener(SearchClickListener listener) {
		this.searchClickListener = listener;
	}

	/**
	 * 返回按钮单击事件
	 * 
	 * @param listener
	 *            按钮
	 * 
	 */
	public void setOnBackButtonClickListener(BackClickListener listener) {
		this.backListener = listener;
	}

	/**
	 * 设置清除按钮单击事件
	 * 
	 * @param listener
	 *            清除按钮单击事件
	 */
	public void setOnClearButtonClickListener(ClearClickListener listener) {
		this.clearListener = listener;
	}

	/**
	 * 设置大小按钮单击事件
	 * 
	 */
	public void setOnChangeZoneButtonClickListener(ZoneClickListener listener) {
		this.zoneListener = listener;
	}

	/**
	 * 设置综合，销量等排序的单击事件
	 */
	public void setOnSortClickListener(SortClickListener listener) {
		this.sortListener = listener;
	}

	/** 内容改变 */
	public interface SearchTextChangeListener {
		void afterSerachTextChanged(Editable s, EditText editText);

		void beforeSerachTextChanged(CharSequence s, int start, int count, int after);

		void onSerachTextChanged(CharSequence s, int start, int before, int count);

		void onFocusChange(boolean hasFocus);
	}

	/** 搜索按钮单击事件监听器 */
	public interface SearchClickListener {
		void onSerachButtonClick(String content);
	}

	/** 返回按钮单击事件监听器 */
	public interface BackClickListener {
		void onBackButtonClick();
	}

	/** 清除按钮单击事件监听器 */
	public interface ClearClickListener {
		void onClearButtonClick();
	}

	/** 大小按钮单击事件监听器 */
	public interface ZoneClickListener {
		void onChangeZoneButtonClick();
	}

	// 排序
	public interface SortClickListener {
		void onSortClickListener(int mSort, int sortType);
	}

	/**
	 * The price, sort and zone clicks skip missing listeners. After this call those controls only
	 * update their own state until new listeners are set.
	 */
	public void clearListeners() {
		// The text watcher already registered on searchEdit in initViews stays registered; only
		// this reference is cleared.
		searchWatcher = null;
		textChangeListener = null;
		searchClickListener = null;
		zoneListener = null;
		backListener = null;
		sortListener = null;
		clearListener = null;
	}

	@Override
	public void onClick(View v) {

		// Each sort branch colors its own label with the scheme color and the other three with the
		// black color before notifying, so exactly one sort label is highlighted after any sort
		// click.
		switch (v.getId()) {
		case R.id.rl_price:
			multipleButton.setTextColor(context.getResources().getColor(R.color.color_global_colorblack0));
			salesButton.setTextColor(context.getResources().getColor(R.color.color_global_colorblack0));
			priceButton.setTextColor(context.getResources().getColor(R.color.color_global_colorscheme));
			popularityButton.setTextColor(context.getResources().getColor(R.color.color_global_colorblack0));

			// Trace: first price click reports (12, 1) and shows the brown up arrow. The second
			// flips to 2 and reports (12, 2) with the brown down arrow. The third flips back and
			// reports (12, 1).
			if (priceFirst) {// 第一次点击价格，显示棕色向上箭头
				if (sortListener != null) sortListener.onSortClickListener(SORT_PRICE, sortType);
				sortArrow.setImageResource(R.drawable.icon_goodslist_price_brown_arrow_up);
				priceFirst = false;
			} else {// 已经点击过，切换当前图标
				// If sortType holds a value other than 1 or 2, set through setmSort, neither
				// branch runs and that value is reported unchanged.
				if(sortType == 1){
					sortType = 2;
					sortArrow.setImageResource(R.drawable.icon_goodslist_price_brown_arrow_down);
				}else if(sortType == 2){
					sortType = 1; 
					sortArrow.setImageResource(R.drawable.icon_goodslist_price_brown_arrow_up);
				}
				if (sortListener != null) sortListener.onSortClickListener(SORT_PRICE, sortType);
			}
			break;
		case R.id.iv_serach_back:
			// The back button is turned off while the listener runs and turned back on afterwards.
			backButton.setClickable(false);
			if (backListener != null) {
				backListener.onBackButtonClick();
			}
			backButton.setClickable(true);
			break;
		case R.id.tv_serachtext:
			searchText.setClickable(false);
			// A field holding only spaces counts as empty and shows a toast. A non-empty field
			// passes its untrimmed text to the listener, then switches to STYLE_EDIT.
			if (searchEdit.getText().toString().trim().length() > 0) {
				if (searchClickListener != null) {
					searchClickListener.onSerachButtonClick(searchEdit.getText().toString());
				}
				setSerachViewStyle(STYLE_EDIT);
			} else {
				ToastUtil.show(getContext(), "请输入搜索内容");
			}
			searchText.setClickable(true);
			break;
		case R.id.tv_scanbigview:
			// Flips the shared flag first, so the icon and the listener both see the new mode.
			gridMode = !gridMode;
			setButtonBackground(gridMode);
			if (zoneListener != null) zoneListener.onChangeZoneButtonClick();
			break;
		case R.id.iv_serach_clear:
			clearButton.setClickable(false);
			// Clearing through setText also fires the text watcher registered on the edit text,
			// before the clear listener runs.
			searchEdit.setText("");
			if (clearListener != null) {
				clearListener.onClearButtonClick();
			}
			clearButton.setClickable(true);
			break;
		case R.id.btn_multiple:
			multipleButton.setTextColor(context.getResources().getColor(R.color.color_global_colorscheme));
			salesButton.setTextColor(context.getResources().getColor(R.color.color_global_colorblack0));
			priceButton.setTextColor(context.getResources().getColor(R.color.color_global_colorblack0));
			popularityButton.setTextColor(context.getResources().getColor(R.color.color_global_colorblack0));

			// Redraws the arrow in black for the stored direction but keeps sortType, so a later
			// price click continues from that direction.
			setDefaultPriceIcon(sortType);
			if (sortListener != null) sortListener.onSortClickListener(SORT_MULTIPLE, 2);
			break;
		case R.id.btn_sales:
			multipleButton.setTextColor(context.getResources().getColor(R.color.color_global_colorblack0));
			salesButton.setTextColor(context.getResources().getColor(R.color.color_global_colorscheme));
			priceButton.setTextColor(context.getResources().getColor(R.color.color_global_colorblack0));
			popularityButton.setTextColor(context.getResources().getColor(R.color.color_global_colorblack0));

			setDefaultPriceIcon(sortType);
			if (sortListener != null) sortListener.onSortClickListener(SORT_SALES, 2);
			break;
		case R.id.btn_popularity:
			multipleButton.setTextColor(context.getResources().getColor(R.color.color_global_colorblack0));
			salesButton.setTextColor(context.getResources().getColor(R.color.color_global_colorblack0));
			priceButton.setTextColor(context.getResources().getColor(R.color.color_global_colorblack0));
			popularityButton.setTextColor(context.getResources().getColor(R.color.color_global_colorscheme));

			setDefaultPriceIcon(sortType);
			if (sortListener != null) sortListener.onSortClickListener(SORT_POPULARITY, 2);
			break;
		}
	}

	// 修改图标背景
	public static void setButtonBackground(boolean gridMode) {
		// false (list mode) shows the grid icon and true shows the list icon, so the icon shows
		// the mode the next click switches to.
		if (!gridMode) {
			zoneButton.setBackgroundResource(R.drawable.icon_searchdata_show_gridview);
		} else {
			zoneButton.setBackgroundResource(R.drawable.icon_searchdata_show_listview);
		}
	}

	// 初始化默认排序
	public void resetSortState() {
		multipleButton.setTextColor(context.getResources().getColor(R.color.color_global_colorscheme));
		salesButton.setTextColor(context.getResources().getColor(R.color.color_global_colorblack0));
		priceButton.setTextColor(context.getResources().getColor(R.color.color_global_colorblack0));
		popularityButton.setTextColor(context.getResources().getColor(R.color.color_global_colorblack0));

		sortType = 1;
		setDefaultPriceIcon(sortType);
	}

	public void resetZoneIcon() {
		// Draws the same icon as setButtonBackground(false) but does not change gridMode.
		zoneButton.setBackgroundResource(R.drawable.icon_searchdata_show_gridview);
	}

	// 修改价格图标
	private void setDefaultPriceIcon(int type) {
		// Values other than 1 or 2 leave the current arrow image as it is.
		switch (type) {
		case 1:
			sortArrow.setImageResource(R.drawable.icon_goodslist_price_black_arrow_up);
			break;
		case 2:
			sortArrow.setImageResource(R.drawable.icon_goodslist_price_black_arrow_down);
			break;
		}
	}

	/**
	 * Returns the price direction sortType, not one of the SORT_ constants.
	 */
	public int getmSort() {
		return sortType;
	}

	public void setmSort(int mSort) {
		this.sortType = mSort;
	}
}
