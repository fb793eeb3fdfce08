/*
 * Turns URLs seen in web pages into app navigation in two steps. handleUrl decodes the URL and
 * matches it against text markers, then sends a ForwardType message carrying a Bundle to the
 * caller's Handler. The open methods, called from that Handler's side, route each type onward.
 * Product detail is posted on EventBus to "PRODUCT_DETAIL_MANAGER", the handler AppApplication
 * registers, while search, category, coupon and second web pages start through IntentBus.
 * handleUrl returns true only when a marker case matched and its message was sent.
 */
package com.jalviria.qianheshengyun.app.common.manager;

import event.EventBus;

import app.utils.Logger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.constants2.AppConstants;

import app.product.detail.GoodsDetailEvent;

import com.jalviria.qianheshengyun.app.common.utils.OauthHelper;
import com.jalviria.qianheshengyun.app.module.coupon.ui.activity.MyCouponActivity;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.AdWebViewActivity;
import com.jalviria.qianheshengyun.app.module.personalcenter.ui.fragment.UserCenterFragment;
import com.jalviria.qianheshengyun.app.module.search.ui.activity.SearchActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import routing.IntentBus;
import routing.RoutedIntent;

/**
 * 负责m站跳转逻辑<br>
 * 管理跳转类中的跳转逻辑处理方法
 *
 */
public class WebViewForwardManager {
	private static final String TAG = "WebViewForwardManager";

	/**
	 * The markers are checked in order and the first match wins. For example, a URL that contains
	 * both "goods_num:" and "kwd_name:" is treated as a product detail. If decoding fails, the raw
	 * URL is used unchanged.
	 */
	public static boolean handleUrl(Handler handler, String url) {
		boolean isIntercepter = true;

		try {
			url = URLDecoder.decode(url, "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		try {
			Message message = Message.obtain();
			Bundle bundle = new Bundle();
			bundle.putString("url", url);
			if (url.contains("goods_num:")) {// m站商品宝贝详情页地址
				// For the input "pageA goods_num:IC123", new_url becomes "pageA " and parameter
				// becomes "IC123". If the marker ends the URL, split drops the empty tail and
				// urlsp[1] throws. The catch below then returns false, and no message is sent.
				String[] urlsp = url.split("goods_num:");
				message.obj = ForwardType.PRODUCT_DETAIL_TYPE;
				bundle.putString("new_url", urlsp[0]);
				bundle.putString("parameter", urlsp[1]);
				message.setData(bundle);
				handler.sendMessage(message);
			} else if (url.contains("kwd_name:")) {// m站搜索接口
				String[] urlsp = url.split("kwd_name:");
				message.obj = ForwardType.KEYWORD_SEARCH_TYPE;
				bundle.putString("new_url", urlsp[0]);
				bundle.putString("parameter", urlsp[1]);
				message.setData(bundle);
				handler.sendMessage(message);
			} else if (url.contains("cls_name:")) {// m站商品分类详情页
				String[] urlsp = url.split("cls_name:");
				message.obj = ForwardType.CATEGORY_SEARCH_TYPE;
				bundle.putString("new_url", urlsp[0]);
				bundle.putString("parameter", urlsp[1]);
				message.setData(bundle);
				handler.sendMessage(message);
			} else if (url.contains("jump=couponlist")) { // 打开优惠券列表
				// The coupon and close-window messages carry no Bundle, only the type in
				// message.obj.
				message.obj = ForwardType.OPEN_COUPON_LIST_TYPE;
				handler.sendMessage(message);
			} else if (url.contains("action=close_window")) {
				message.obj = ForwardType.CLOSE_WINDOW;
				handler.sendMessage(message);
			} else if (!AppConstants.SECOND_WEB_ENABLED) {// 提供原生二级WebActivity
				message.obj = ForwardType.SECOND_WEB_PAGE_TYPE;
				bundle.putString("new_url", url);
				message.setData(bundle);
				handler.sendMessage(message);
				isIntercepter = false;
			} else {
				isIntercepter = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			isIntercepter = false;
		}
		return isIntercepter;
	}

	/**
	 * 跳转类型
	 *
	 */
	public enum ForwardType {
		/**
		 * 商品详情:goods_num:商品编号
		 */
		PRODUCT_DETAIL_TYPE,
		/**
		 * 关键字搜索:kwd_name:搜索关键字
		 */
		KEYWORD_SEARCH_TYPE,
		/**
		 * 分类搜索 cls_name:分类名称
		 */
		CATEGORY_SEARCH_TYPE,
		/**
		 * 二级webview页 new_url:地址
		 */
		SECOND_WEB_PAGE_TYPE,
		/**
		 * 优惠券jump=couponlist
		 */
		OPEN_COUPON_LIST_TYPE,

		/**
		 * WEB页面关闭 action=close_window
		 */
		CLOSE_WINDOW,
		/**
		 * 开启下来刷新
		 */
		PULL_REFRESH_OPEN,
		/**
		 * 关闭下来刷新
		 */
		PULL_REFRESH_CLOSE;
	}

	public static void openCouponList(Activity ctx) {
		Intent couponIntent = new Intent(ctx, MyCouponActivity.class);
		// The route source is UserCenterFragment's class name, and no extra parameter is passed.
		RoutedIntent routedIntent = new RoutedIntent(UserCenterFragment.class.getName(), couponIntent, null);
		IntentBus.getInstance().startRoute(ctx, routedIntent);
	}

	/**
	 * A parameter starting with "IC" is posted as "OPEN_SECONDS_KILL_GOODS_DETAIL" with the
	 * original URL, so "IC100" takes this path. Anything else, including an empty or null
	 * parameter, is posted as "OPEN_GOODS_DETAIL". That event uses DETAIL_FALLBACK_URL when
	 * SECOND_WEB_ENABLED is true and the original URL otherwise.
	 */
	public static void openProductDetail(Activity ctx, Message msg) {
		Bundle data = msg.getData();
		String parameter = data.getString("parameter");
		// The route source string is the activity's class name joined directly to the decoded URL
		// from the Bundle.
		String url = ctx.getClass().getName() + data.getString("url");
		Intent intent = new Intent();
		if (!TextUtils.isEmpty(parameter) && parameter.startsWith("IC")) { // 商品码
			intent.putExtra("goodsNum", parameter);
			intent.putExtra(AppConstants.DETAIL_URL_KEY, data.getString("url"));
			GoodsDetailEvent event = new GoodsDetailEvent("PRODUCT_DETAIL_MANAGER",
					"OPEN_SECONDS_KILL_GOODS_DETAIL", ctx, null);
			event.setRoute(new RoutedIntent(url, intent, parameter));
			EventBus.getInstance().post("PRODUCT_DETAIL_MANAGER", event);
		} else {
			intent.putExtra("goodsNum", parameter);
			if(AppConstants.SECOND_WEB_ENABLED){
				intent.putExtra(AppConstants.DETAIL_URL_KEY, AppConstants.DETAIL_FALLBACK_URL);
			}else{
				intent.putExtra(AppConstants.DETAIL_URL_KEY, data.getString("url"));
			}
			GoodsDetailEvent event = new GoodsDetailEvent("PRODUCT_DETAIL_MANAGER",
					"OPEN_GOODS_DETAIL", ctx, null);
			event.setRoute(new RoutedIntent(url, intent, parameter));
			EventBus.getInstance().post("PRODUCT_DETAIL_MANAGER", event);
		}

	}

	public static void openSearch(Activity ctx, Message msg) {
		Bundle data = msg.getData();
		String url = ctx.getClass().getName() + data.getString("url");
		String parameter = data.getString("parameter");
		Intent intent = new Intent(ctx, SearchActivity.class);
		intent.putExtra("searchkey", parameter);
		RoutedIntent routedIntent = new RoutedIntent(url, intent, "searchkey/" + parameter);
		IntentBus.getInstance().startRoute(ctx, routedIntent);
	}

	public static void openCategory(Activity ctx, Message msg) {
		Bundle data = msg.getData();
		String url = ctx.getClass().getName() + data.getString("url");
		String parameter = data.getString("parameter");
		Intent intent = new Intent(ctx, SearchActivity.class);
		intent.putExtra("searchkey", parameter);
		intent.putExtra("categoryOrBrand", "category");

		RoutedIntent routedIntent = new RoutedIntent(url, intent, "category/" + parameter);
		IntentBus.getInstance().startRoute(ctx, routedIntent);
	}

	public static void openSecondWebPage(Activity ctx, Message msg) {
		Bundle data = msg.getData();
		String url = ctx.getClass().getName() + data.getString("url");
		// new_url here is the whole decoded URL, because handleUrl stores the full URL for this
		// type.
		String newUrl = data.getString("new_url");
		Intent intent = new Intent(ctx, AdWebViewActivity.class);
		intent.putExtra("url", newUrl);
		Logger.logInfo(TAG, "二级wap页=new_url=" + newUrl);
		RoutedIntent routedIntent = new RoutedIntent(url, intent, newUrl);
		IntentBus.getInstance().startRoute(ctx, routedIntent);
	}

	public static void finishActivity(Activity ctx) {
		ctx.finish();
	}

	/**
	 * Runs an OauthHelper for the given activity and reports its result through the listener.
	 */
	public static void startTask(Activity ctx, OauthHelper.OauthVerifyCallback listener) {
		new OauthHelper(ctx, listener).execute();
	}
}
