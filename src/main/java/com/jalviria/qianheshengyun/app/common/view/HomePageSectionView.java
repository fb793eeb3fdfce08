package com.jalviria.qianheshengyun.app.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.jump.JumpRouter;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.entity.home.HomeModelEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeRowContentEntity;
import com.jalviria.qianheshengyun.app.module.splash.ui.activity.JumpRules;
import com.jalviria.qianheshengyun.app.module.splash.ui.activity.JumpRulesFactory;

/**
 * 首页模块的头部栏：左边栏目名称，中间可放入内容（如抢购倒计时），右边“更多”标题。
 * 点击“更多”打开栏目的链接并通知 SectionListener。
 */
public class HomePageSectionView extends LinearLayout {
	private TextView nameView;
	private FrameLayout contentLayout;
	private TextView moreView;
	private HomeModelEntity section;
	/**
	 * 点击“更多”时上报的事件号，为 null 不上报
	 */
	private String eventId;
	private SectionListener sectionListener;

	public HomePageSectionView(Context context) {
		super(context);
		initView(context);
	}

	public HomePageSectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		nameView = new TextView(context);
		nameView.setSingleLine();
		addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		contentLayout = new FrameLayout(context);
		LayoutParams contentParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		contentParams.leftMargin = padding;
		addView(contentLayout, contentParams);
		moreView = new TextView(context);
		moreView.setSingleLine();
		moreView.setOnClickListener(new MoreClickListener(this));
		addView(moreView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * @param section 栏目数据
	 * @param eventId 点击“更多”时上报的事件号，可为 null
	 */
	public void setSectionData(HomeModelEntity section, String eventId) {
		this.section = section;
		this.eventId = eventId;
		nameView.setText(section.getColumnName());
		moreView.setText(section.getShowmoreTitle());
		moreView.setVisibility(TextUtils.isEmpty(section.getShowmoreTitle()) ? View.GONE : View.VISIBLE);
	}

	public void setSectionListener(SectionListener sectionListener) {
		this.sectionListener = sectionListener;
	}

	/**
	 * 用 view 替换中间的内容
	 */
	public void setContentView(View view) {
		contentLayout.removeAllViews();
		contentLayout.addView(view);
	}

	/**
	 * 打开一条内容的链接；eventId 不为 null 时先上报该事件。
	 */
	public static void openContent(HomeRowContentEntity content, Context context, String eventId) {
		if (eventId != null) {
			AnalyticsUtil.onEvent(context, eventId);
		}
		if (content != null) {
			openLink(content.getShowmoreLinktype(), content.getShowmoreLinkvalue(), context);
		}
	}

	/**
	 * 链接类型与广告页相同，按 JumpRulesFactory.createFromAd 的规则跳转。
	 */
	static void openLink(String linkType, String linkValue, Context context) {
		JumpRules rules = JumpRulesFactory.createFromAd(linkType, linkValue);
		rules.from = context.getClass().getName();
		switch (rules.type) {
			case JumpRules.WAP_TYPE:
				JumpRouter.openWap(rules, context);
				break;
			case JumpRules.PRODUCT_TYPE:
				JumpRouter.openGoodsDetail(rules, context);
				break;
			case JumpRules.SEARCH_KEY_TYPE:
				JumpRouter.openSearch(rules, context);
				break;
			case JumpRules.SEARCH_SORT_TYPE:
				JumpRouter.openSearchCategory(rules, context);
				break;
			default:
				break;
		}
	}

	static class MoreClickListener implements View.OnClickListener {
		final HomePageSectionView view;

		MoreClickListener(HomePageSectionView view) {
			this.view = view;
		}

		@Override
		public void onClick(View v) {
			if (view.eventId != null) {
				AnalyticsUtil.onEvent(view.getContext(), view.eventId);
			}
			openLink(view.section.getShowmoreLinktype(), view.section.getShowmoreLinkvalue(), view.getContext());
			if (view.sectionListener != null) {
				view.sectionListener.onSectionClick();
			}
		}
	}

	/**
	 * 头部栏“更多”被点击
	 */
	public interface SectionListener {
		void onSectionClick();
	}
}
