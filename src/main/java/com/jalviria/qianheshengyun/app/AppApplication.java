/*
 * Sets up app-wide services once, in the app's main process only. onCreate returns early in any
 * other process, so none of the setup below runs there. In the main process, initModules
 * configures a fixed list of shared singletons in order: hot fix, the IntentBus target, the image
 * loader and the EventBus handlers. It then sets the default HTTP requester, navigation and dialog
 * colours, the cart manager and the logging converter. Each handler is registered under a string
 * key, and any code that posts events must use exactly the same key.
 */
package com.jalviria.qianheshengyun.app;

import event.EventBus;

import app.login.LoginManagerHandler;
import app.order.OrderEventHandler;
import app.kefu.KefuEventHandler;
import app.cart.ShopCartManager;
import app.http.HttpHelper;
import app.product.detail.GoodsDetailEventHandler;
import app.update.PluginPaths;
import app.update.TaskNameResolver;
import app.utils.AppPathUtils;
import app.wap.WapOpenHandler;
import convert.ConverterConfig;
import convert.ConverterRegistry;
import coupon.router.CouponEventHandler;
import routing.IntentBus;
import ixnelor.SearchEventHandler;

import android.content.Context;

import com.dalsaza.libs.core.plugin.app.PluginBaseApplication;
import com.dalsaza.libs.core.utils.hotfix.HotFixProtecter;
import com.dalsaza.libs.core.view.navigation.NavigationController;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.jalviria.qianheshengyun.app.common.utils.UpdateCheckListener;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.AdWebViewActivity;
import com.jalviria.qianheshengyun.app.module.pay.OnlinePayEventHandler;
import ui.dialog.CustomDialog;

import java.io.File;

public class AppApplication extends PluginBaseApplication {

	@Override
	public void onCreate() {
		super.onCreate();

		// 只在主进程中初始化模块
		String processName = AppPathUtils.getProcessName(this);
		// Android runs Application.onCreate in every process of the app, so this name check keeps
		// the singletons and handler registrations out of secondary processes. The comparison is
		// exact: any process whose name has a suffix after the package name is skipped.
		if (!"com.jalviria.qianheshengyun.app".equals(processName)) {
			return; // 其他进程不初始化
		}

		// 1.注册模块
		initModules();
	}

	private void initModules() {
		// 1.初始化热修复
		HotFixProtecter.getInstance().init(getApplicationContext());

		// 2.初始化外部路由
		IntentBus.getInstance().setTargetClass(AdWebViewActivity.class.getName());

		// 3.图片加载设置初始化
		initImageLoader(getApplicationContext());

		// 4.Action动作订阅注册
		// 4-1.注测商品详情动作
		GoodsDetailEventHandler goodsDetailManager = new GoodsDetailEventHandler();
		// The key string is the contract with posters: WebViewForwardManager.openProductDetail
		// posts to "PRODUCT_DETAIL_MANAGER", so renaming either side silently drops those events.
		EventBus.getInstance().register("PRODUCT_DETAIL_MANAGER", goodsDetailManager);

		// 4-2.注册登录动作
		LoginManagerHandler loginManager = new LoginManagerHandler();
		EventBus.getInstance().register("LOGIN_MANAGER", loginManager);

		// 4-3.注册在线支付动作
		OnlinePayEventHandler onlinePayEventHandler = new OnlinePayEventHandler();
		EventBus.getInstance().register("ONLINEPAY_MANAGER", onlinePayEventHandler);

		// 4-4.注册订单跳转详情动作
		OrderEventHandler orderEventHandler = new OrderEventHandler();
		EventBus.getInstance().register("ORDER_MANAGER", orderEventHandler);

		// 4-5.注册客服模块动作
		KefuEventHandler kefuManager = new KefuEventHandler();
		EventBus.getInstance().register("KEFU_MANAGER", kefuManager);

		// 4-6.注册优惠券模块动作
		CouponEventHandler couponManager = new CouponEventHandler();
		EventBus.getInstance().register("COUPON_MANAGER", couponManager);

		// 4-7.注册打开WAP页动作
		WapOpenHandler wapFormSchemeManager = new WapOpenHandler();
		EventBus.getInstance().register("WAP_MANAGER", wapFormSchemeManager);

		// 4-8.注册搜索模块动作
		SearchEventHandler searchManager = new SearchEventHandler();
		EventBus.getInstance().register("SEARCH_MANAGER", searchManager);

		// 5.提供Http配置信息
		HttpHelper.setDefaultRequester(new UpdateCheckListener(getApplicationContext()));
		// 6.设置统一导航栏背景颜色
		NavigationController.getInstance().navigationBackgroundColor = R.color.white;
		NavigationController.getInstance().borderColor = R.color.color_global_border;

		CustomDialog.getDefaultStyle().titleColor = R.color.common_color2;
		CustomDialog.getDefaultStyle().secondContentColor = R.color.common_color2;
		CustomDialog.getDefaultStyle().buttonColor = R.color.common_color1;
		// 7.购物车管理器初始化
		ShopCartManager.getInstance().init(getApplicationContext());
		initLogging();
	}

	/**
	 * 初始化image
	 */
	public static void initImageLoader(Context context) {
		// With Thread.NORM_PRIORITY at 5, the three loader threads run at priority 3. The disk
		// cache is 50*1024*1024 = 52,428,800 bytes and the memory cache is 2*1024*1024 = 2,097,152
		// bytes of weakly held bitmaps. Downloads use a 5000 ms connect timeout and a 10000 ms
		// read timeout, and tasks are taken in FIFO order.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.threadPoolSize(3).denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024)
				.memoryCache(new WeakMemoryCache()).memoryCacheSize(2 * 1024 * 1024)
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.imageDownloader(new BaseImageDownloader(context, 5000, 10000))
				.tasksProcessingOrder(QueueProcessingType.FIFO).build();

		ImageLoader.getInstance().init(config);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	/**
	 * Builds one converter configuration whose directory is PluginPaths.pluginDir and which uses 3
	 * threads plus a TaskNameResolver, then registers it with the shared ConverterRegistry.
	 */
	public void initLogging() {
		ConverterRegistry converterRegistry = ConverterRegistry.getInstance();
		ConverterConfig.Builder builder = new ConverterConfig.Builder(this);

		String logsDir = PluginPaths.pluginDir;
		try {
			new File(logsDir);
		} catch (Exception e) {
			e.printStackTrace();
		}
		builder.setDirectory(logsDir);
		builder.setThreadCount(3);
		builder.setTaskNameResolver(new TaskNameResolver());

		converterRegistry.register(builder.build());
	}
}
