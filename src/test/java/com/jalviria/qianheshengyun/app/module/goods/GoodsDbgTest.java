package com.jalviria.qianheshengyun.app.module.goods;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import java.time.Duration;

import testsupport.AppTestCase;
import static org.robolectric.Shadows.shadowOf;

public class GoodsDbgTest extends AppTestCase {
	@Test
	public void dbg() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
		intent.putExtra("goodsNum", "8016000001");
		GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
		for (int i = 0; i < 20; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); Thread.sleep(200); }
		System.out.println("DBG mGoods=" + detail.mGoods + " toast=" + ShadowToast.getTextOfLatestToast()
			+ " nonet=" + detail.findViewById(com.jalviria.qianheshengyun.app.R.id.in_goodsdetail_nonte).getVisibility()
			+ " loading=" + detail.mLoadingView.getVisibility() + " anim=" + detail.animationDrawable);
	}
}
