/*
 * Shows pictures full screen in a pager built in code. Each url from the extras becomes a PicInfo
 * carrying only that url, and the pager opens at the given index.
 */
package com.jalviria.qianheshengyun.app.module.goods;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.jalviria.qianheshengyun.app.common.view.fullscreenviewpager.PicPagerAdapter;
import com.jalviria.qianheshengyun.app.entity.PicInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏查看商品图片：extras "infos"为图片地址列表，"currentIndex"为起始页
 */
public class ImageShowActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<PicInfo> pics = new ArrayList<PicInfo>();
		ArrayList<String> urls = getIntent().getStringArrayListExtra("infos");
		// A missing extra gives an empty pager instead of a crash.
		if (urls != null) {
			for (String url : urls) {
				PicInfo pic = new PicInfo();
				pic.setPicNewUrl(url);
				pics.add(pic);
			}
		}
		ViewPager pager = new ViewPager(this);
		pager.setAdapter(new PicPagerAdapter(this, pics));
		// Set after the adapter so the pager already has its pages; without the extra it opens at
		// the first page.
		pager.setCurrentItem(getIntent().getIntExtra("currentIndex", 0));
		setContentView(pager);
	}
}
