/*
 * Shows the search landing page: the user's past searches and the hot search words, each as a set
 * of tags. The view is inflated, and its tag listeners set, once in onCreate. Every onCreateView
 * then creates the history DAO and gets the database helper, binds the clear button, reloads
 * history from the database and reads hot words from preferences. Both lists are therefore
 * refreshed each time the view comes back.
 */
package com.jalviria.qianheshengyun.app.module.search.ui.fragment;

import app.db.store.AppDbHelper;
import app.db.search.SearchHistoryDao;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.common.view.goodsTags.Tag;
import com.jalviria.qianheshengyun.app.common.view.goodsTags.TagListView;
import com.jalviria.qianheshengyun.app.entity.HotWord;
import com.jalviria.qianheshengyun.app.entity.SerachHistory;
import com.jalviria.qianheshengyun.app.entity.response.SearchHotWordsResponse;
import com.jalviria.qianheshengyun.app.module.base.ui.fragment.BaseCommonFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 进入搜索界面后默认界面
 */
public class SearchDefaultFragment extends BaseCommonFragment {
	private TagListView hotTagList, historyTagList;
	private LinearLayout hotLayout;
	LinearLayout historyLayout;
	private TextView clearHistoryView;
	private View rootView;

	/**
	 * Recreated in every onCreateView, together with dbHelper.
	 */
	SearchHistoryDao searchHistoryDao;
	AppDbHelper dbHelper;
	private SearchHotWordsResponse hotWords;

	private final int cacheDuration = 4*60*60*1000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 获取layout
		LayoutInflater layoutInflater = LayoutInflater
				.from(this.getActivity());
		rootView = layoutInflater.inflate(R.layout.serachdefaultpage, null);

		initViews(rootView);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		getActivity().getSupportFragmentManager().saveFragmentInstanceState(
				this);

		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeAllViewsInLayout();

		}
		searchHistoryDao = new SearchHistoryDao();
		dbHelper = AppDbHelper.getInstance(getActivity());

		bindClicks();
		// History is loaded before hot words, and both come from local storage rather than the
		// network.
		showHistory(searchHistoryDao, dbHelper, historyLayout, historyTagList);
		loadHotWords();

		return rootView;
	}

	private void initViews(View rootView) {
		hotLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_serachdefault_hot);
		hotTagList = (TagListView) rootView.findViewById(R.id.tlv_hottag);
		historyLayout = (LinearLayout) rootView.findViewById(R.id.ll_history);
		historyTagList = (TagListView) rootView
				.findViewById(R.id.tlv_historytag);
		clearHistoryView = (TextView) rootView
				.findViewById(R.id.tv_serachdefault_clearhistory);

		historyTagList.setOnTagClickListener(new SearchDefaultTagClickListener(
				this));
		hotTagList.setOnTagClickListener(new SearchDefaultHotTagListener(this));
		// Hot tags are limited to two rows.
		hotTagList.setRowLimitNum(2);

	}

	private void bindClicks() {
		clearHistoryView.setOnClickListener(new SearchHistoryClearClickListener(
				this));

	}

	/**
	 * 加载热门搜索词
	 */
	private void loadHotWords() {
		// Without an activity, the earlier hotWords value, possibly null, is used again.
		if(getActivity() != null){
			hotWords = PrefsStore.readHotWords(getActivity());
		}

		if (hotWords != null) {
				// The layout is shown first and hidden again when none of the words has any text.
				hotLayout.setVisibility(View.VISIBLE);
				if (fillHotTags(hotTagList, hotWords.getHotwordList())) {
					hotLayout.setVisibility(View.GONE);
				}
		} else {
			hotLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * 展示搜索历史记录 ,此处不做分页
	 * 
	 * @param dao
	 * @param dbHelper
	 * @param historyLayout
	 * @param historyTagList
	 */
	private void showHistory(SearchHistoryDao dao, AppDbHelper dbHelper,
			LinearLayout historyLayout, TagListView historyTagList) {
		// The whole history is read at once from the readable database.
		List<SerachHistory> list = dao
				.getSearchHistory(dbHelper
						.getReadableDatabase());
		if (list.size() > 0) {
			fillHistoryTags(historyTagList, list);
			historyLayout.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the space of the history area, unlike the GONE used for the hot
			// section.
			historyLayout.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 填充历史记录
	 * 
	 * @param tlv
	 * @param tagList
	 */
	private void fillHistoryTags(TagListView tlv,
			List<SerachHistory> tagList) {
		// Each history record becomes one tag titled by its name, in list order.
		List<Tag> tags = new ArrayList<Tag>();
		for (int i = 0; i < tagList.size(); i++) {
			Tag tag = new Tag();
			tag.setTitle(tagList.get(i).getName());
			tag.setBackgroundResId(R.drawable.bg_label_keyword);
			tags.add(tag);
		}

		tlv.setTags(tags);
	}

	/**
	 * 填充热词
	 * 
	 * @param tlv
	 * @param hotWords
	 * @return 没有可显示的热词时为true
	 */
	private boolean fillHotTags(TagListView tlv, List<HotWord> hotWords) {

		// Null entries and empty words are dropped. E.g. [null, "", "shoes"] yields one tag and
		// returns false, while a list of only nulls returns true.
		boolean empty = false;

		List<Tag> tags = new ArrayList<Tag>();

		for (int i = 0; i < hotWords.size(); i++) {

			HotWord hotWord = hotWords.get(i);
			Tag tag = new Tag();

			if (hotWord != null) {

				String titl = hotWord.getHotWord();
				if (!TextUtils.isEmpty(titl)) {

					tag.setTitle(titl);
					tag.setBackgroundResId(R.drawable.bg_label_keyword);
					tags.add(tag);

				}
			}

		}

		// Tags are set even when the list is empty, which replaces any earlier hot tags.
		tlv.setTags(tags);

		if (tags.size() == 0) {

			empty = true;

		}

		return empty;

	}
}
