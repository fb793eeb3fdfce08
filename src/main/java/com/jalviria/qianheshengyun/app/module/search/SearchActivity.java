/*
 * Runs the search page by swapping three fragments in one container: the history and hot words
 * page, the suggestion list, and the results page. Which one is shown follows search box events:
 * typing, clearing, focus, the search button and the back key. The class names of the current and
 * the previous fragment are kept as strings, updated on every swap and read by text, back key and
 * button handling. Fragments subscribe through setTextFinishedListener, setChangeZoneListener and
 * setSearchSortTypeListener, and the activity forwards those events to them. onCreate builds the
 * fragments, then reads the intent, and only then calls init, because init uses the intent
 * keyword.
 */
package com.jalviria.qianheshengyun.app.module.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.util.LogUtil;
import com.jalviria.qianheshengyun.app.common.util.StatisticsUtil;
import com.jalviria.qianheshengyun.app.common.util.SearchViewAnimator;
import com.jalviria.qianheshengyun.app.common.view.SearchViewSort;
import com.jalviria.qianheshengyun.app.common.view.ShoppingCartView;
import com.jalviria.qianheshengyun.app.module.BaseActivity;

public class SearchActivity extends BaseActivity implements
        SearchViewSort.OnBackButtonClickListener,
        SearchViewSort.OnSerachButtonClickListener,
        SearchViewSort.OnClearButtonClickListener,
        SearchViewSort.OnFocusChangeListener,
        SearchViewSort.OnChangeZoneButtonClickListener,
        SearchViewSort.OnSerachTextChangeListener,
        SearchViewSort.OnSortClickListener {



    private ShoppingCartView mShoppingCartView;// 购物车

    private SearchViewSort mSearchView;

    /**
     * Holds Class.toString() of the fragment now shown. It is set by the core replaceFragment and
     * by onKeyDown, and compared with class strings elsewhere.
     */
    private String currentFragmentName;
    /**
     * Holds the class string of the fragment shown before the current one. onKeyDown reads it, and
     * the core replaceFragment uses it to decide when to add to the back stack.
     */
    private String proFragmentName;
    /**
     * 是否替换联想搜索框
     */
    private boolean isReplace = false;
    /**
     * 是否是通过后退键回退的
     */
    private boolean isBack = false;
    /**
     * 子页面内容
     */
    // 历史搜索与热门搜索词页面
    private SearchDefaultFragment mSearchDefaultFg;
    // 联想搜索关键词页面
    private SearchWordsView mSearchWordsFg;
    // 搜索结果页面
    private NewSearchDataFragment mSearchDataFg;

    /**
     * Set by SearchWordsView when it builds its views. Once set, typed text goes to it instead of
     * being handled here.
     */
    private TextFinishedListener mTextFinishedListener;

    public interface TextFinishedListener {
        /**
         * 最后一个输入完成事件
         */
        public void onTextFinished(String keyWords);

    }

    private ChangeZoneCallBack mChangeZoneCallBack;

    /**
     * 切换地区的监听
     */
    public interface ChangeZoneCallBack {
        public void onChangeZone();
    }

    private FragmentManager fragmentManager;
    /**
     * 搜索关键字传递参数
     */
    public static final String PARAMS_SEARCH_KEY = "searchkey";
    public static final String PARAMS_SEARCH_TYPE = "categoryOrBrand";
    /**
     * 搜索类型
     */
    public static final String SEARCH_BY_USER = "";
    public static final String CATEGORY = "category";
    public static final String BRAND = "brand";

    /**
     * 获取搜索的key和搜索的type
     */
    private String mSearchKey, mSearchType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.getInstance().e("onCreate...");
        super.onCreate(savedInstanceState);

        // The three fragments are created once and reused across swaps. Only replaceFragment(key,
        // true) replaces the results instance.
        mSearchWordsFg = new SearchWordsView();
        mSearchDataFg = new NewSearchDataFragment();
        mSearchDefaultFg = new SearchDefaultFragment();
        setContentView(R.layout.serachpage);
        getSearchData();
        init();
        // Passing 0 for both animations shows this activity without a window transition.
        overridePendingTransition(0, 0);


    }

    /**
     * 获取前一个页面传过来的内容
     */
    private void getSearchData() {
        // In the else branch mSearchType stays null. The isEmpty check in replaceFragment(String,
        // boolean) treats that the same as empty.
        if (getIntent() != null) {
            mSearchKey = getIntent().getStringExtra(PARAMS_SEARCH_KEY);
            mSearchType = getIntent().getStringExtra(PARAMS_SEARCH_TYPE);
            if (TextUtils.isEmpty(mSearchType) || null == mSearchType) {
                mSearchType = SEARCH_BY_USER;
            }

        } else {
            mSearchKey = "";
        }
    }

    private void init() {
        isBack = false;
        // The manager must be set before the first replaceFragment call below, which uses it.
        fragmentManager = getSupportFragmentManager();

        mSearchView = (SearchViewSort) this.findViewById(R.id.sv_serach_serachview);

        mShoppingCartView = (ShoppingCartView) this.findViewById(R.id.scv_serach_shoppingcar);
        setListener();

        // A keyword passed in opens the results page at once. Without one the box takes focus and
        // the default page is shown.
        if (!TextUtils.isEmpty(mSearchKey)) {
            mSearchView.setSerachContent(mSearchKey);
            replaceFragment(mSearchKey, false);// 有传入的关键字，则显示搜索结果页面
        } else {
            mSearchView.setSerachFocus(true);
            replaceFragment(mSearchDefaultFg, "");// 否则显示标签展示页面
        }
        mSearchView.initView();
    }


    private void setListener() {

        mShoppingCartView.setOnClickListener(new DisableTrolleyListener(this));
        mSearchView.setOnBackButtonClickListener(this);
        mSearchView.setOnSerachButtonClickListener(this);
        mSearchView.setOnClearButtonClickListener(this);
        mSearchView.setOnSerachTextChangeListener(this);
        mSearchView.setOnChangeZoneButtonClickListener(this);
        mSearchView.setOnSortClickListener(this);
        mSearchView.setOnFocusChangeListener(this);
    }

    /**
     * 在这个Activity中替换Fragment
     */
    public void replaceFragment(String key, boolean delete) {
        // With delete true, the old results fragment is dropped and the sort bar is reset, so the
        // new search starts unsorted. With false, the existing instance runs the search again.
        if (delete) {
            mSearchDataFg = null;
            mSearchView.resetSort();
            mSearchDataFg = new NewSearchDataFragment();
        }
        if (TextUtils.isEmpty(mSearchType)) {
            mSearchDataFg.search(key);
        } else {
            // A category or brand type from the intent is used for this one search and then reset
            // to SEARCH_BY_USER.
            mSearchDataFg.searchWithCategory(key, mSearchType);
            mSearchType = SEARCH_BY_USER;
        }

        replaceFragment(mSearchDataFg, key);
    }

    /**
     * 在这个Activity中替换Fragment
     */
    public void replaceFragment(Fragment fragment, String key) {
        replaceFragment(fragmentManager, fragment, key);
        String clsName = fragment.getClass().toString();

        // The results page uses box style 1 and every other page uses style 0. The cart view is
        // hidden in both cases.
        if (clsName.equals(NewSearchDataFragment.class.toString())) {
            mSearchView.setSerachViewStyle(1);
            mShoppingCartView.setVisibility(View.INVISIBLE);

        } else {
            mShoppingCartView.setVisibility(View.INVISIBLE);
            mSearchView.setSerachViewStyle(0);
        }
        // Showing the suggestion list clears isReplace so typing doesn't swap it in again. Any
        // other page sets isReplace, so the next typed text or focus brings the list back, and
        // focus moves to the cart view, away from the box.
        if (clsName.equals(SearchWordsView.class.toString())) {
            setIsSerachWordsReplace(false);
        } else {
            setIsSerachWordsReplace(true);
            setShoppingCartFocus();
        }
    }

    public void setSerachViewContent(String key) {
        mSearchView.setSerachContent(key);
    }

    public void setSerachTextChangeListener(
            SearchViewSort.OnSerachTextChangeListener listener) {
        mSearchView.setOnSerachTextChangeListener(listener);
    }

    public void setIsSerachWordsReplace(boolean isReplace) {
        this.isReplace = isReplace;
    }

    @Override
    public void onBackButtonClick() {

        LogUtil.getInstance().e("onBackButtonClick....");
        // The box is cleared only when leaving from the results page.
        if (NewSearchDataFragment.class.toString()
                .equals(currentFragmentName)) {
            mSearchView.setSerachContent("");
        }
        finish();
    }

    /**
     * 点击搜索按钮
     */
    @Override
    public void onSerachButtonClick(String keywords) {
        StatisticsUtil.onEvent(this.getApplicationContext(), "1107");
        // The keyboard is hidden and box focus is cleared before the results are swapped in.
        hideKeyBoode(this);
        mSearchView.clearSerachFocus();
        replaceFragment(keywords, false);
    }

    /**
     * 点击清除按钮
     */
    @Override
    public void onClearButtonClick() {
        // Clearing the box returns to the history and hot words page.
        replaceFragment(mSearchDefaultFg, "");

    }

    @Override
    protected void onDestroy() {
        LogUtil.getInstance().e("onDestroy....");
        mSearchView.release();
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        LogUtil.getInstance().e("onResume...");
        super.onResume();
        StatisticsUtil.onResume(this);

    }

    @Override
    protected void onPause() {
        LogUtil.getInstance().e("onPause....");
        super.onPause();
        StatisticsUtil.onPause(this);
    }

    @Override
    public void onSerachTextChanged(CharSequence s, int start, int before,
                                    int count) {
    }

    @Override
    public void beforeSerachTextChanged(CharSequence s, int start, int count,
                                        int after) {

    }

    /**
     * The style is reset to 0 on every change. Text with a leading space is written back trimmed
     * and the cursor moves to its end: for example, " shoe " becomes "shoe" with the cursor at 4.
     */
    @Override
    public void afterSerachTextChanged(Editable s, EditText editText) {
        mSearchView.setSerachViewStyle(0);
        if (s.length() > 0) {
            String str = s.toString();
            if (str.startsWith(" ")) {
                mSearchView.setSerachContent(str.trim());
                editText.setSelection(str.trim().length());
            } else {
                // A true isReplace means the suggestion list isn't shown. It is swapped in, given
                // the current text, and the flag is cleared.
                if (isReplace) {
                    replaceFragment(mSearchWordsFg, mSearchView.getSerachContent());
                    mSearchWordsFg.setKeyword(mSearchView.getSerachContent());
                    setIsSerachWordsReplace(false);
                }
                // Once SearchWordsView has registered, it receives the text and schedules its own
                // request. Before that, this activity shows the list and sets its keyword
                // directly.
                if (mTextFinishedListener != null) {
                    mTextFinishedListener.onTextFinished(s.toString());
                } else {
                    if (!SearchWordsView.class.toString().equals(currentFragmentName)) {
                        replaceFragment(mSearchWordsFg, s.toString());
                    }
                    mSearchWordsFg.setKeyword(mSearchView.getSerachContent());
                }
            }
        } else {
            // Empty text returns to the default page. This is skipped when the back key set
            // isBack, so clearing the box while finishing causes no swap, and skipped when the
            // default page is already shown.
            if (!isBack&&!SearchDefaultFragment.class.toString().equals(currentFragmentName)) {
                replaceFragment(mSearchDefaultFg, "");
            }
        }

    }

    public void setTextFinishedListener(TextFinishedListener listener) {
        this.mTextFinishedListener = listener;
    }

    @Override
    public void onFocusChange(boolean hasFocus) {

        if (hasFocus) {
            StatisticsUtil.onEvent(this.getApplicationContext(), "1103");
            // Refocusing a box that still holds text brings back the suggestion list, but only
            // when isReplace shows it isn't already on screen.
            if (!TextUtils.isEmpty(mSearchView.getSerachContent())) {
                if (isReplace) {
                    replaceFragment(mSearchWordsFg, mSearchView.getSerachContent());
                    mSearchWordsFg.setKeyword(mSearchView.getSerachContent());
                    mSearchView.setSerachViewStyle(0);
                    isReplace = false;
                }
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This local shadows the field. The local is the value returned, while this.isBack blocks
        // swaps in afterSerachTextChanged.
        boolean isBack = true;
        LogUtil.getInstance().e("onKeyDown: ************** ");
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            // Back from the suggestion list to the results page: the names are restored to the
            // results page, isReplace is set again, style 1 is restored, and the default handling
            // pops the back stack.
            if (currentFragmentName.equals(SearchWordsView.class.toString()) && proFragmentName
                    .equals(NewSearchDataFragment.class.toString())) {
                proFragmentName = currentFragmentName;
                currentFragmentName = NewSearchDataFragment.class.toString();
                setIsSerachWordsReplace(true);
                mSearchView.setSerachViewStyle(1);
                isBack = super.onKeyDown(keyCode, event);
            } else {
                // The field is set before the box is cleared so that the text change doesn't open
                // the default page while the activity finishes.
                this.isBack = true;
                mSearchView.setSerachContent("");
                LogUtil.getInstance().e("finish: ************** ");
                finish();
            }
        } else {
            isBack = super.onKeyDown(keyCode, event);
        }
        return isBack;
    }

    public void setShoppingCartFocus() {
        mShoppingCartView.setFocusable(true);
        mShoppingCartView.requestFocus();
        mShoppingCartView.setFocusableInTouchMode(true);
    }

    public void showSearchViews() {
        SearchViewAnimator.getInstance(mSearchView).show(mSearchView);
    }

    public void hiddenSearchView() {
        SearchViewAnimator.getInstance(mSearchView).hide(mSearchView);
    }

    public void setChangeZoneListener(
            ChangeZoneCallBack changeZoneListener) {
        this.mChangeZoneCallBack = changeZoneListener;
    }

    /**
     * 切换地区
     */
    @Override
    public void onChangeZoneButtonClick() {
        if (mChangeZoneCallBack != null) {
            mChangeZoneCallBack.onChangeZone();
        }
    }

    public interface SearchSortTypeCallBack {
        /**
         * 排序方式 选择回调接口
         */
        public void onSortSelected(int id, int sortType, int sortOrder);
    }

    private SearchSortTypeCallBack mSearchSortTypeCallBack;

    public void setSearchSortTypeListener(
            SearchSortTypeCallBack searchsorttypelistener) {
        this.mSearchSortTypeCallBack = searchsorttypelistener;
    }


    /**
     * Maps ids 10 to 13 onto sort types 1 to 4 and passes sortOrder unchanged. For example, id 12
     * gives onSortSelected(12, 3, sortOrder). Other ids are ignored, and nothing happens when no
     * callback is set.
     */
    @Override
    public void onSortClickListener(int id, int sortOrder) {

        if (mSearchSortTypeCallBack != null) {
            switch (id) {
                case 10:
                    mSearchSortTypeCallBack.onSortSelected(
                            10, 1,
                            sortOrder);
                    break;
                case 11:
                    mSearchSortTypeCallBack.onSortSelected(
                            11, 2,
                            sortOrder);
                    break;
                case 12:
                    mSearchSortTypeCallBack.onSortSelected(
                            12, 3,
                            sortOrder);
                    break;
                case 13:
                    mSearchSortTypeCallBack.onSortSelected(
                            13, 4,
                            sortOrder);
                    break;

                default:
                    break;
            }

        }
    }

    /**
     * 在这个Activity中替换Fragment
     *
     * @param fragmentManager 用于提交事务的FragmentManager
     * @param fragment
     */
    public void replaceFragment(FragmentManager fragmentManager,
                                Fragment fragment, String key) {

        // The first call only records the current name and adds nothing to the back stack. The
        // second call sets proFragmentName but still adds nothing. From the third call on, every
        // swap is pushed, always under the results class name.
        String clsName = fragment.getClass().toString();

        FragmentTransaction ft = fragmentManager.beginTransaction();

        // 设置打开效果
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        ft.replace(R.id.fl_serach_serachpagecontent, fragment);

        if (TextUtils.isEmpty(currentFragmentName)) {
            currentFragmentName = clsName;
        } else {
            if (!TextUtils.isEmpty(proFragmentName)) {
                ft.addToBackStack(NewSearchDataFragment.class.toString());
            }

            proFragmentName = currentFragmentName;
            currentFragmentName = clsName;
        }

        // Allowing state loss lets a swap made after onSaveInstanceState still commit. The change
        // isn't kept if the activity is restored.
        ft.commitAllowingStateLoss();
    }

}
