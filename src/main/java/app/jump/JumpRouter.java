/*
 * Static entry points that turn a jump rule into a navigation request. Each one builds an Intent,
 * adding the rule's value as extras where the target needs it, and wraps it with the rule's source
 * and a route path in a RoutedIntent. It then attaches that to a request object naming a target
 * manager and action and posts it on the shared EventBus under that same manager key. Every
 * request carries the caller's context and null as its last constructor argument.
 */
package app.jump;

import event.EventBus;

import android.content.Context;
import android.content.Intent;

import app.constants2.AppConstants;

import app.product.detail.GoodsDetailEvent;

import com.jalviria.qianheshengyun.app.module.splash.ui.activity.JumpRules;

import pay.PayOrderRequest;
import pay.PayQueryTask;
import pay.PayRefundTask;

import routing.RoutedIntent;

public class JumpRouter {
    public static void openCouponManager(JumpRules jumpRules, Context context) {
        Intent intent = new Intent();
        // No extras are added here; the rule's value reaches the receiver only as the route path.
        RoutedIntent routedIntent = new RoutedIntent(jumpRules.from, intent, jumpRules.value);
        PayOrderRequest payRequest = new PayOrderRequest("COUPON_MANAGER", "TO_MY_COUPON", context, null);
        payRequest.setOrder(routedIntent);
        EventBus.getInstance().post("COUPON_MANAGER", payRequest);
    }

    public static void openSearchCategory(JumpRules jumpRules, Context context) {
        Intent intent = new Intent();
        intent.putExtra("searchkey", jumpRules.value);
        // Setting "categoryOrBrand" to "category" is the only difference from openSearch, which
        // otherwise builds the same request.
        intent.putExtra("categoryOrBrand", "category");
        // The route path puts "searchkey/" before the value, while the coupon, goods and wap
        // routes use the bare value.
        RoutedIntent routedIntent = new RoutedIntent(jumpRules.from, intent, "searchkey/" + jumpRules.value);
        PayQueryTask queryRequest = new PayQueryTask("SEARCH_MANAGER", "openSearchView", context, null);
        queryRequest.setOrder(routedIntent);
        EventBus.getInstance().post("SEARCH_MANAGER", queryRequest);
    }

    public static void openSearch(JumpRules jumpRules, Context context) {
        Intent intent = new Intent();
        intent.putExtra("searchkey", jumpRules.value);
        RoutedIntent routedIntent = new RoutedIntent(jumpRules.from, intent, "searchkey/" + jumpRules.value);
        PayQueryTask queryRequest = new PayQueryTask("SEARCH_MANAGER", "openSearchView", context, null);
        queryRequest.setOrder(routedIntent);
        EventBus.getInstance().post("SEARCH_MANAGER", queryRequest);
    }

    public static void openGoodsDetail(JumpRules jumpRules, Context context) {
        Intent intent = new Intent();
        // The source is stored both as an extra under AppConstants.FROM_KEY and in the
        // RoutedIntent. The goods request takes the route through setRoute, where the other
        // requests use setOrder.
        intent.putExtra(AppConstants.FROM_KEY, jumpRules.from);
        intent.putExtra("goodsNum", jumpRules.value);
        RoutedIntent routedIntent = new RoutedIntent(jumpRules.from, intent, jumpRules.value);
        GoodsDetailEvent detailRequest = new GoodsDetailEvent("PRODUCT_DETAIL_MANAGER", "OPEN_GOODS_DETAIL", context, null);
        detailRequest.setRoute(routedIntent);
        EventBus.getInstance().post("PRODUCT_DETAIL_MANAGER", detailRequest);
    }

    public static void openWap(JumpRules jumpRules, Context context) {
        // Only openWap checks for a null rule; the other methods read jumpRules fields directly
        // and require a non-null rule.
        if (jumpRules != null) {
            Intent intent = new Intent();
            intent.putExtra("url", jumpRules.value);
            intent.putExtra(AppConstants.FROM_KEY, jumpRules.from);
            RoutedIntent routedIntent = new RoutedIntent(jumpRules.from, intent, jumpRules.value);
            PayRefundTask wapRequest = new PayRefundTask("WAP_MANAGER", "openWap", context, null);
            wapRequest.setOrder(routedIntent);
            EventBus.getInstance().post("WAP_MANAGER", wapRequest);
        }
    }
}
