/*
 * Search screen that keeps one container filled with a default, words or data fragment and
 * switches between them in response to SearchViewSort events. Intent extras pick the start: a
 * keyword goes straight to the data fragment, otherwise the focused box shows the default one.
 * Every switch ends in the three-argument replaceFragment, which runs the transaction and records
 * the current and previous fragment names that the back key and text handling read. Fragments
 * subscribe through the three setters to receive zone, sort and text events.
 */
package com.jalviria.qianheshengyun.app.module.search.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.TagLogger;
import com.jalviria.qianheshengyun.app.common.utils.ViewAnimHelper;
import com.jalviria.qianheshengyun.app.common.view.SearchViewSort;
import com.jalviria.qianheshengyun.app.module.base.ui.activity.BaseActivity;
import com.jalviria.qianheshengyun.app.module.search.ui.fragment.SearchDataFragment;
import com.jalviria.qianheshengyun.app.module.search.ui.fragment.SearchDefaultFragment;
import com.jalviria.qianheshengyun.app.module.search.ui.fragment.SearchWordsFragment;

import app.utils.ViewUtil;

public class SearchActivity extends BaseActivity implements SearchViewSort.SortClickListener, SearchViewSort.BackClickListener,
        SearchViewSort.ZoneClickListener, SearchViewSort.ClearClickListener, SearchViewSort.SearchClickListener,
        SearchViewSort.SearchTextChangeListener {

    public static final String BRAND = "brand";

    public static final String CATEGORY = "category";

    /**
     * Intent extra with the starting keyword; an empty or absent value starts on the default
     * fragment.
     */
    public static final String PARAMS_SEARCH_KEY = "searchkey";

    public static final String SEARCH_BY_USER = "";
    /**
     * Holds getClass().toString() of the fragment last put in the container; proFragmentName holds
     * the one before, and onKeyDown swaps them.
     */
    private String currentFragmentName;

    private FragmentManager fragmentManager;
    /**
     * True whenever the last shown fragment is not SearchWordsFragment, so the next edit or focus
     * gain must swap it in.
     */
    private boolean isReplace = false;
    /**
     * Set by the back key just before it clears the box, so afterSerachTextChanged does not swap
     * in the default fragment while finishing.
     */
    private boolean isBack = false;
    /**
     * Each listener slot holds one callback: a later setter call replaces the earlier one, and
     * null turns the event into a no-op.
     */
    private ChangeZoneListener mChangeZoneCallBack;

    private SearchDataFragment mSearchDataFg;
    private SearchDefaultFragment mSearchDefaultFg;
    private String mSearchKey;

    private SortTypeListener mSearchSortTypeCallBack;

    private String proFragmentName;
    private SearchViewSort mSearchView;
    private SearchWordsFragment mSearchWordsFg;

    private TextFinishedListener mTextFinishedListener;

    /**
     * Intent extra with a category or brand; when present it goes to the data fragment together
     * with the first keyword.
     */
    public static final String PARAMS_SEARCH_TYPE = "categoryOrBrand";
    private String mSearchType;

    public interface ChangeZoneListener {
        public void onChangeZone(boolean currentZone);
    }

    public interface SortTypeListener {
        public void onSortType(int sortOne, int sortTwo, int sortThree);
    }

    public interface TextFinishedListener {
        public void onTextFinished(String searchKey);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TagLogger.getFirstLogger().error("onCreate...");
        super.onCreate(savedInstanceState);
        // Built before init, which may show one of them straight away.
        mSearchWordsFg = new SearchWordsFragment();
        mSearchDataFg = new SearchDataFragment();
        mSearchDefaultFg = new SearchDefaultFragment();
        setContentView(R.layout.serachpage);
        getSearchData();
        init();
        overridePendingTransition(0, 0);
    }

    private void getSearchData() {
        if (getIntent() != null) {
            mSearchKey = getIntent().getStringExtra(PARAMS_SEARCH_KEY);
            mSearchType = getIntent().getStringExtra(PARAMS_SEARCH_TYPE);
            if (TextUtils.isEmpty(mSearchType)) {
                mSearchType = SEARCH_BY_USER;
            }
        } else {
            // Without an intent mSearchType stays null, so replaceFragment takes the setKeyword
            // path.
            mSearchKey = "";
        }
    }

    /**
     * 初始化
     */
    private void init() {
        isBack = false;
        fragmentManager = getSupportFragmentManager();
        mSearchView = (SearchViewSort) findViewById(R.id.sv_serach_serachview);
        setListener();
        // A start keyword fills the box and goes straight to results; otherwise the box is focused
        // and the default fragment is shown with an empty key.
        if (!TextUtils.isEmpty(mSearchKey)) {
            mSearchView.setSerachContent(mSearchKey);
            replaceFragment(mSearchKey,false);
        } else {
            mSearchView.setSerachFocus(true);
            replaceFragment(mSearchDefaultFg, "");
        }
        mSearchView.playTextAnimation();
    }

    private void setListener() {
        mSearchView.setOnBackButtonClickListener(this);
        mSearchView.setOnSerachButtonClickListener(this);
        mSearchView.setOnClearButtonClickListener(this);
        mSearchView.setOnSerachTextChangeListener(this);
        mSearchView.setOnChangeZoneButtonClickListener(this);
        mSearchView.setOnSortClickListener(this);
    }

    /**
     * isReset swaps in a fresh SearchDataFragment and resets the zone icon; without it the
     * existing instance gets the new keyword. A type from the intent is passed with the keyword
     * once, then replaced by SEARCH_BY_USER.
     */
    public void replaceFragment(String searchKey,boolean isReset) {
        if(isReset) {
            mSearchDataFg = null;
            mSearchView.resetZoneIcon();
            mSearchDataFg = new SearchDataFragment();
        }
        if (TextUtils.isEmpty(mSearchType)) {
            mSearchDataFg.setKeyword(searchKey);
        } else {
            mSearchDataFg.setKeywordAndCategory(searchKey, mSearchType);
            mSearchType = SEARCH_BY_USER;
        }
        replaceFragment(mSearchDataFg, searchKey);
    }

    /**
     * After the transaction, the box style is 1 for the data fragment and 0 otherwise, and
     * isReplace becomes false only when the words fragment is shown.
     */
    public void replaceFragment(Fragment fragment, String searchKey) {
        replaceFragment(fragmentManager, fragment, searchKey);
        String name = fragment.getClass().toString();
        if (name.equals(SearchDataFragment.class.toString())) {
            mSearchView.setSerachViewStyle(1);
        } else {
            mSearchView.setSerachViewStyle(0);
        }
        if (name.equals(SearchWordsFragment.class.toString())) {
            setIsSerachWordsReplace(false);
        } else {
            setIsSerachWordsReplace(true);
        }
    }

    /**
     * 设置搜索框内容
     *
     * @param text
     */
    public void setSerachViewContent(String text) {
        mSearchView.setSerachContent(text);
    }

    /**
     * 设置搜索框内文字变化监听器
     *
     * @param listener
     */
    public void setSerachTextChangeListener(SearchViewSort.SearchTextChangeListener listener) {
        mSearchView.setOnSerachTextChangeListener(listener);
    }

    /**
     * 是否替换搜索词Fragment
     *
     * @param isReplace
     */
    public void setIsSerachWordsReplace(boolean isReplace) {
        this.isReplace = isReplace;
    }

    @Override
    public void onBackButtonClick() {
        TagLogger.getFirstLogger().error("onBackButtonClick....");
        if (SearchDataFragment.class.toString().equals(currentFragmentName)) {
            mSearchView.setSerachContent("");
        }
        finish();
    }

    @Override
    public void onSerachButtonClick(String query) {
        AnalyticsUtil.onEvent(getApplicationContext(), "1107");
        this.hideKeyBoode(SearchActivity.this);
        // Sort state from earlier results is cleared, and the same data fragment instance takes
        // the new query since isReset is false.
        mSearchView.resetSortState();
        replaceFragment(query,false);
    }

    @Override
    public void onClearButtonClick() {
        replaceFragment(mSearchDefaultFg, "");
    }

    @Override
    protected void onDestroy() {
        TagLogger.getFirstLogger().error("onDestroy....");
        mSearchView.clearListeners();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        TagLogger.getFirstLogger().error("onResume...");
        super.onResume();
        AnalyticsUtil.onResume(this);
    }

    @Override
    protected void onPause() {
        TagLogger.getFirstLogger().error("onPause....");
        super.onPause();
        AnalyticsUtil.onPause(this);
    }

    @Override
    public void onSerachTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeSerachTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterSerachTextChanged(Editable s, EditText et) {
        // Style 0 is applied on every edit, whether or not a fragment is swapped below.
        mSearchView.setSerachViewStyle(0);
        if (s.length() > 0) {
            String text = s.toString();
            // Leading space: " abc" becomes "abc", is written back, and the cursor goes to 3; trim
            // also drops trailing spaces, and no fragment changes on this pass.
            if (text.startsWith(" ")) {
                text = text.trim();
                mSearchView.setSerachContent(text);
                et.setSelection(text.trim().length());// 重新设置光标位置
            } else {
                // The words fragment is not shown, so it is swapped in with the box text and
                // refreshed, then the flag is cleared so it is not swapped again.
                if (isReplace) {
                    replaceFragment(mSearchWordsFg,mSearchView.getSerachContent());
                    mSearchWordsFg.updateSearchWords(mSearchView.getSerachContent());
                    setIsSerachWordsReplace(false);
                }
                // A registered TextFinishedListener takes the raw text instead; without one, the
                // words fragment is shown if not current and then refreshed.
                if (mTextFinishedListener != null) {
                    mTextFinishedListener.onTextFinished(s.toString());
                } else {
                    if (!SearchWordsFragment.class.toString().equals(currentFragmentName)) {
                        replaceFragment(mSearchWordsFg,s.toString());
                    }
                    mSearchWordsFg.updateSearchWords(mSearchView.getSerachContent());
                }
            }
        } else if (!isBack && !SearchDefaultFragment.class.toString().equals(currentFragmentName)) {
            replaceFragment(mSearchDefaultFg, "");
        }

    }

    public int getSearchViewHeight() {
        return ViewUtil.dp2px(this, 95.0F);
    }

    public void setTextFinishedListener(TextFinishedListener mTextFinishedListener) {
        this.mTextFinishedListener = mTextFinishedListener;
    }

    @Override
    public void onFocusChange(boolean hasFocus) {
        if (hasFocus) {
            AnalyticsUtil.onEvent(getApplicationContext(), "1103");
            // Gaining focus with text already in the box brings the words fragment back when
            // another fragment is shown, and resets the style to 0.
            if (!TextUtils.isEmpty(mSearchView.getSerachContent())) {
                // 是否刷新Fragment标志位
                if (isReplace) {
                    replaceFragment(mSearchWordsFg,mSearchView.getSerachContent());
                    mSearchWordsFg.updateSearchWords(mSearchView.getSerachContent());
                    mSearchView.setSerachViewStyle(0);
                    isReplace = false;
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = true;
        TagLogger.getFirstLogger().error("onKeyDown: ************** ");
        // Only the first back event is handled here; auto-repeats and other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            // Back from words to earlier results: the names are swapped back, isReplace is set so
            // the next edit re-adds the words fragment, style 1 is restored, and super applies
            // default back handling.
            if (currentFragmentName.equals(SearchWordsFragment.class.toString()) &&
                    proFragmentName.equals(mSearchDataFg.getClass().toString())) {
                proFragmentName = currentFragmentName;
                currentFragmentName = SearchDataFragment.class.toString();
                setIsSerachWordsReplace(true);
                mSearchView.setSerachViewStyle(1);
                b=super.onKeyDown(keyCode, event);
            } else {
                // Any other back press marks isBack, empties the box and finishes without passing
                // the key on, so this returns true.
                isBack = true;
                mSearchView.setSerachContent("");
                TagLogger.getFirstLogger().error("finish: ************** ");
                finish();
            }

        }else {
            b=super.onKeyDown(keyCode, event);
        }
        return b;
    }

    public void showSearchViews() {
        ViewAnimHelper.get(mSearchView).show(mSearchView);
    }

    public void hiddenSearchView() {
        ViewAnimHelper.get(mSearchView).hide(mSearchView);
    }

    public void setChangeZoneListener(ChangeZoneListener listener) {
        mChangeZoneCallBack = listener;
    }

    public void setSearchSortTypeListener(SortTypeListener listener) {
        mSearchSortTypeCallBack = listener;
    }

    @Override
    public void onChangeZoneButtonClick() {
        if (mChangeZoneCallBack != null) {
            // Passes SearchViewSort's static gridMode flag rather than state kept here.
            mChangeZoneCallBack.onChangeZone(SearchViewSort.gridMode);
        }
    }

    @Override
    public void onSortClickListener(int sortType, int sortValue) {
        if (mSearchSortTypeCallBack != null) {
            // Types 10 to 13 get a second argument of 1 to 4: type 12 with value 0 becomes
            // onSortType(12, 3, 0). Other types are dropped.
            switch (sortType) {
                case 10:
                    mSearchSortTypeCallBack.onSortType(10, 1, sortValue);
                    break;
                case 11:
                    mSearchSortTypeCallBack.onSortType(11, 2, sortValue);
                    break;
                case 12:
                    mSearchSortTypeCallBack.onSortType(12, 3, sortValue);
                    break;
                case 13:
                    mSearchSortTypeCallBack.onSortType(13, 4, sortValue);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 替换Fragment
     *
     * @param fragmentManager manager
     * @param fragment
     */
    public void replaceFragment(FragmentManager fragmentManager, Fragment fragment, String searchKey) {
        String name = fragment.getClass().toString();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.replace(R.id.fl_serach_serachpagecontent, fragment);
        // The first replacement only records its name, so it never goes on the back stack.
        if (TextUtils.isEmpty(currentFragmentName)) {
            currentFragmentName = name;
        } else {
            // Entries start from the third replacement: default (no entry), then words with
            // proFragmentName still empty (no entry), then data, added under SearchDataFragment's
            // name.
            if (!TextUtils.isEmpty(proFragmentName)) {
                transaction.addToBackStack(SearchDataFragment.class.toString());
            }
            proFragmentName = currentFragmentName;
            currentFragmentName = name;
        }
        // commitAllowingStateLoss does not throw after state is saved; such a transaction can be
        // lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }
}
