/*
 * Wraps a search bar built from an inflated layout: the constructor inflates it, looks up the
 * child views, starts in the text style and wires listeners. Text changes, clicks and focus
 * changes go to small handler objects that each receive this view. Those handlers sit in the same
 * package, so they can read the package-private listener fields. Callers set those fields through
 * the setOn... methods. Style switching and the one-shot slideOut act directly on the child views.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;

public class SearchView extends RelativeLayout {

	/**
	 * Values accepted by setSerachViewStyle; any other int falls to the default branch and changes
	 * nothing.
	 */
	public static final int STYLE_TEXT = 0;
	public static final int STYLE_EDIT = 1;

	ImageView backButton;
	EditText searchEdit;
	TextView searchText;
	ImageView clearButton;
	private ImageView searchIcon;

	private TextWatcher searchWatcher;
	/**
	 * Package-private rather than private, so the handler classes in this package that get this
	 * view can reach the caller's listeners; each may be null until its setter is called.
	 */
	SearchTextChangeListener textChangeListener;
	SearchClickListener searchClickListener;
	BackClickListener backListener;
	ClearClickListener clearListener;
	RelativeLayout searchRoot;
	/**
	 * Starts true and is only cleared by slideOut, so the slide-out runs at most once per view.
	 */
	private boolean visible = true;

	public SearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.serachview, this);
		// Must run after inflate: every findViewById below looks up children of the layout just
		// inflated into this view.
		initViews();
	}

	private void initViews() {

		searchRoot = (RelativeLayout) findViewById(R.id.rl_search_view);
		backButton = (ImageView) findViewById(R.id.iv_serach_back);
		searchEdit = (EditText) findViewById(R.id.et_serach_content);
		searchText = (TextView) findViewById(R.id.tv_serachtext);
		clearButton = (ImageView) findViewById(R.id.iv_serach_clear);
		searchIcon = (ImageView) findViewById(R.id.iv_serach_icon);

		// Called after the lookups because it sets visibility on backButton and searchText, which
		// would still be null before them.
		setSerachViewStyle(STYLE_TEXT);

		// The watcher is built with this view and registered on the edit text during construction.
		searchWatcher = new SearchViewTextWatcher(this);
		searchEdit.addTextChangedListener(searchWatcher);
		// 添加事件监听
		bindListeners();
	}

	private void bindListeners() {
		// Every handler is built with this view, so it can read the current listener fields when
		// the event fires rather than when it was bound.
		searchIcon.setOnClickListener(new SearchViewIconClickListener(this));
		backButton.setOnClickListener(new SearchViewBackClickListener(this));
		clearButton.setOnClickListener(new SearchViewClearClickListener(this));
		searchText.setOnClickListener(new SearchViewTextClickListener(this));
		searchEdit.setOnFocusChangeListener(new SearchViewFocusListener(this));
	}

	/**
	 * STYLE_TEXT hides the back button and shows the tappable text; STYLE_EDIT does the reverse.
	 * Neither touches the edit text itself.
	 */
	public void setSerachViewStyle(int style) {
		switch (style) {
		case STYLE_TEXT:
			backButton.setVisibility(View.GONE);
			searchText.setVisibility(View.VISIBLE);
			break;
		case STYLE_EDIT:
			backButton.setVisibility(View.VISIBLE);
			searchText.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	public void setSerachContent(String content) {
		searchEdit.setText(content);
	}

	public String getSerachContent() {
		// Returns the untrimmed text as typed; with an empty field it returns an empty string.
		return searchEdit.getText().toString();
	}

	public void slideOut() {
		if (visible) {
			// The root is hidden at once, before the animation below is built.
			searchRoot.setVisibility(View.GONE);
			// Moves vertically from the root's top to one height above it; with top 0 and height
			// 120 it goes from y 0 to y -120.
			TranslateAnimation an = new TranslateAnimation(0, 0, searchRoot.getTop(), searchRoot.getTop()
					- searchRoot.getHeight());
			an.setInterpolator(new AccelerateInterpolator());
			an.setRepeatCount(0);
			// Fill-after keeps the end position once the 700 ms run ends.
			an.setFillAfter(true);
			an.setDuration(700);

			AnimationSet set = new AnimationSet(false);
			set.addAnimation(an);
			// The listener is built with this view, like the other handlers.
			set.setAnimationListener(new SearchViewHideAnimationListener(this));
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
	 * 设置返回按钮单击事件
	 * 
	 * @param listener
	 *            返回按钮点击事件
	 */
	public void setOnBackButtonClickListener(BackClickListener listener) {
		this.backListener = listener;
	};

	/**
	 * 设置清除按钮单击事件
	 * 
	 * @param listener
	 *            清除按钮单击事件
	 */
	public void setOnClearButtonClickListener(ClearClickListener listener) {
		this.clearListener = listener;
	}

	/** 内容改变 */
	public interface SearchTextChangeListener {
		/**
		 * Mirrors the three TextWatcher callbacks, with the EditText also passed to
		 * afterTextChanged, and adds a focus callback.
		 */
		void afterTextChanged(Editable s, EditText editText);

		void beforeTextChanged(CharSequence s, int start, int count, int after);

		void onTextChanged(CharSequence s, int start, int before, int count);

		void onFocusChange(boolean hasFocus);
	}

	/** 搜索按钮单击事件监听器 */
	public interface SearchClickListener {
		void onSearchClick(String content);
	}

	/** 返回按钮单击事件监听器 */
	public interface BackClickListener {
		void onBackClick();
	}

	/** 清除按钮单击事件监听器 */
	public interface ClearClickListener {
		void onClearClick();
	}

}
