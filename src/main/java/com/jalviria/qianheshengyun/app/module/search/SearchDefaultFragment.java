/*
 * Shows the search history, read from a local database, and the hot words, read from a cache, as
 * two tag lists. Each section is hidden when it has nothing to show. The root view is inflated
 * once in onCreate and returned again from every onCreateView, which reloads both lists each time
 * the fragment is shown. Tag taps and the clear-history button are handled by listener classes
 * that receive this fragment.
 */
package com.jalviria.qianheshengyun.app.module.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.util.AddressCache;
import com.jalviria.qianheshengyun.app.common.view.goodsTags.Tag;
import com.jalviria.qianheshengyun.app.common.view.goodsTags.TagListView;
import com.jalviria.qianheshengyun.app.entity.HotWord;
import com.jalviria.qianheshengyun.app.entity.SerachHistory;
import com.jalviria.qianheshengyun.app.entity.responseentity.SearchHotWordsResponse;
import com.jalviria.qianheshengyun.app.module.BaseCommonFragment;

import dao.SearchHistoryRecorder;
import db.HistoryDbHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchDefaultFragment extends BaseCommonFragment {
	/**
	 * 热门搜索的Layout,空时隐藏
	 */
	private LinearLayout hotWordsLayout;
	private TagListView hotTagList;

	LinearLayout historyLayout;
	private TagListView historyTagList;

	SearchHistoryRecorder historyDao;
	HistoryDbHelper databaseHelper;

	private View rootView;
	/**
	 * 过期时间,4小时,单位为毫秒
	 */
	private final int historyExpireMillis = 1000 * 60 * 30 * 8;

	private TextView clearHistoryButton;
	private SearchHotWordsResponse hotWordsResponse;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Inflated without a parent so the same view can be attached to each new container.
		rootView = LayoutInflater.from(getActivity()).inflate(
				R.layout.serachdefaultpage, null);

		initViews(rootView);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		getActivity().getSupportFragmentManager().saveFragmentInstanceState(
				this);

		// A view can have only one parent, so the reused root is detached from any earlier
		// container before being returned again. removeAllViewsInLayout drops all of that parent's
		// children.
		final ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeAllViewsInLayout();
		}

		// A new recorder is made on each view creation, while the database helper comes from
		// getInstance.
		historyDao = new SearchHistoryRecorder();
		databaseHelper = HistoryDbHelper.getInstance(getActivity());

		bindClearHistory();

		loadHistory(historyDao, databaseHelper, historyLayout, historyTagList);
		loadHotWords();

		return rootView;
	}

	private void initViews(View rootView) {
		hotWordsLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_serachdefault_hot);
		hotTagList = (TagListView) rootView.findViewById(R.id.tlv_hottag);

		historyLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_history);
		historyTagList = (TagListView) rootView
				.findViewById(R.id.tlv_historytag);

		clearHistoryButton = (TextView) rootView
				.findViewById(R.id.tv_serachdefault_clearhistory);

		historyTagList.setOnTagClickListener(new HistoryTagClickListener(this));
		hotTagList.setOnTagClickListener(new HotTagClickListener(this));

		// Hot word tags are limited to two rows.
		hotTagList.setRowLimitNum(2);
	}

	private void bindClearHistory() {
		clearHistoryButton.setOnClickListener(new ClearHistoryClickListener(
				this));
	}

	/**
	 * 加载热词
	 */
	private void loadHotWords() {
		// 从缓存中拿热词
		if (getActivity() != null) {
			hotWordsResponse = AddressCache.getHotWordsResponse(getActivity());
		}
		// The hot words section shows only when a cached response exists and at least one word in
		// it is usable. Otherwise it is GONE.
		if (hotWordsResponse != null) {
			hotWordsLayout.setVisibility(View.VISIBLE);
			if (fillHotTags(hotTagList, hotWordsResponse.getHotwordList())) {
				hotWordsLayout.setVisibility(View.GONE);
			}
		} else {
			hotWordsLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 加载历史记录
	 * 
	 * @param historyLayout
	 *            历史记录Layout
	 * @param historyTag
	 *            历史标签List
	 */
	private void loadHistory(SearchHistoryRecorder historyDao,
			HistoryDbHelper databaseHelper2, LinearLayout historyLayout,
			TagListView historyTag) {
		List<SerachHistory> queryEntityList = historyDao
				.queryAll(databaseHelper2.getReadableDatabase());
		// An empty history is made INVISIBLE, not GONE, so it keeps its space in the layout.
		if (queryEntityList.size() > 0) {
			// 填充搜索历史
			fillHistoryTags(historyTag, queryEntityList);
			historyLayout.setVisibility(View.VISIBLE);
		} else {// 没有搜索历史则隐藏历史列表
			historyLayout.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 填充搜索历史
	 */
	private void fillHistoryTags(TagListView historyTag,
			List<SerachHistory> queryEntityList) {

		List<Tag> tags = new ArrayList<Tag>();
		// One tag is made per history record, in the order the query returns them.
		for (int i = 0; i < queryEntityList.size(); i++) {
			Tag tag = new Tag();
			tag.setTitle(queryEntityList.get(i).getName());
			tag.setBackgroundResId(R.drawable.bg_label_keyword);
			tags.add(tag);

		}
		historyTag.setTags(tags);
	}

	/**
	 * 填充热词
	 * 
	 * @return 没有可显示的热词时为true
	 */
	private boolean fillHotTags(TagListView hotTagList, List<HotWord> hotWords) {
		boolean isHotWordsNull = false;
		// 初始化标签数据
		List<Tag> tags = new ArrayList<Tag>();
		// Null entries and empty words are skipped. For example, ["shoe", null, ""] yields one
		// tag, and a list with none left makes this return true.
		for (int i = 0; i < hotWords.size(); i++) {
			HotWord word = hotWords.get(i);
			Tag tag = new Tag();
			if (word != null) {
				String hotWord = word.getHotWord();
				if (!TextUtils.isEmpty(hotWord)) {
					tag.setTitle(hotWord);
					tag.setBackgroundResId(R.drawable.bg_label_keyword);
					tags.add(tag);
				}

			}
		}

		hotTagList.setTags(tags);
		if (tags.size() == 0) {
			isHotWordsNull = true;
		}

		return isHotWordsNull;
	}

}
