/*
 * Receives every HTTP result that the user-center fragment asks for and tells the replies apart by
 * comparing the api string with the fragment's URL getters. All of the handling sits in onRetry;
 * the other four callbacks are empty. Order counts arrive in two steps. The first order API fills
 * the fragment's pending count fields and the comment badge, then asks for the second source,
 * whose reply is added to those fields to set the pay, send and receive badges. The member-info
 * reply updates the photo and name and saves them with the login.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.fragment;

import com.jalviria.qianheshengyun.app.common.utils.OrderStateTransform;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import app.constants.ApiEndpoints;
import com.jalviria.qianheshengyun.app.entity.OrderNumberInterfaceEntity;
import com.jalviria.qianheshengyun.app.entity.OrderStateNumberEntity;
import com.jalviria.qianheshengyun.app.entity.response.PersonalCenterInfoResponseEntity;
import app.http.HttpCallback;
import app.http.HttpContext;

import java.util.List;

class UserCenterCallback extends HttpCallback {
	final UserCenterFragment fragment;

	UserCenterCallback(UserCenterFragment userCenterFragment){
		fragment = userCenterFragment;
	}

	@Override
	public void onStart(String api) {}

	@Override
	public void onSuccess(String api, HttpContext context) {}

	@Override
	public void onFailure(String api, HttpContext contentx) {}

	@Override
	public void onFinish(String api, HttpContext contentx) {}
	
	@Override
	public void onRetry(String api, HttpContext context) {
		
		if (api.equals(fragment.getOrderNumberApi())) {
			//新接口查交易订单
			OrderNumberInterfaceEntity resultEntity = (OrderNumberInterfaceEntity) context
					.getResult();
			
			// Only resultCode 1 counts as success. Any other code, or a null result, hides every
			// order badge and the coupon count.
			if (resultEntity != null && resultEntity.getResultCode() == 1) {
				int couponCount = resultEntity.getCouponCount();
				int unViewedCoupon = resultEntity.getNotViewCouponCount();
				// A count of zero or less hides the coupon views. For example, 3 coupons with 1
				// unviewed shows "3 张" and the icon.
				if (couponCount <= 0) {
					//无优惠券
					
					fragment.hideCouponCount();
				} else {
					//显示优惠券个数
					
					fragment.setCouponCount(fragment.couponNum, couponCount+"", unViewedCoupon);
				}
				List<OrderStateNumberEntity> numberEntities = resultEntity.getList();
				
				// If the list has no entry for a status, that pending field keeps its earlier
				// value, which starts as "0".
				if (!numberEntities.isEmpty()) {
						//返回非空
						for (OrderStateNumberEntity number : numberEntities) {
							String str = number.getNumber();
							
							if(fragment.getActivity() != null){
								
								// Pay, send and receive counts are only stored here, because the
								// second source's numbers still have to be added. The
								// completed-trade count goes straight to the comment badge.
								if (OrderStateTransform.OrderStatus.DAI_FU_KUAN.toString().equals(number.getOrderStatus())) {
									//待付款
									fragment.pendingPayCount=str;
								}
								else if (OrderStateTransform.OrderStatus.DENG_DAI_FA_HUO.toString().equals(number.getOrderStatus())) {
									//待发货
									fragment.pendingSendCount=str;
								}else if(OrderStateTransform.OrderStatus.DENG_DAI_SHOU_HUO.toString().equals(number.getOrderStatus())){
									//待收货
									fragment.pendingReceiveCount=str;
								} else if(OrderStateTransform.OrderStatus.JIAO_YI_CHENG_GONG.toString().equals(number.getOrderStatus())){
									//待评论
									fragment.setBadgeCount(fragment.waitCommentNum, str);
								}
							} 
						}
				}else {
					//返回空，所有交易数据为0
					
					fragment.hideOrderCounts();
				}
			}
			else { //success false
				fragment.hideOrderCounts();
				fragment.hideCouponCount();
			}
			//请求中间表订单数
			fragment.requestOrderNumbers(fragment.getOrderNumberUrl());
		} else if(api.equals(fragment.getOrderNumberUrl())){//中间表
			// The second request is sent after the first reply whatever its outcome, so the
			// pending fields already hold the first reply's counts. For example, a pending pay
			// count of "2" plus an obligation of "3" shows 5.
			OrderNumberInterfaceEntity entity2 = (OrderNumberInterfaceEntity) context
					.getResult();
			if (entity2 != null && entity2.getResultCode() == 1&&entity2.getApiHomeOrderTrackingListResult()!=null) {				
				fragment.setBadgeCount(fragment.waitPayNum, fragment.sumCounts(fragment.pendingPayCount,entity2.getApiHomeOrderTrackingListResult().obligation) );
				fragment.setBadgeCount(fragment.waitSendNum, fragment.sumCounts(fragment.pendingSendCount,entity2.getApiHomeOrderTrackingListResult().committedGoods));
				fragment.setBadgeCount(fragment.waitGetNum, fragment.sumCounts(fragment.pendingReceiveCount,entity2.getApiHomeOrderTrackingListResult().delayGoods));
				
			} else {
				// A failed or empty second reply still shows the first reply's counts, each added
				// to "0".
				fragment.setBadgeCount(fragment.waitPayNum, fragment.sumCounts(fragment.pendingPayCount,"0") );
				fragment.setBadgeCount(fragment.waitSendNum, fragment.sumCounts(fragment.pendingSendCount,"0"));
				fragment.setBadgeCount(fragment.waitGetNum, fragment.sumCounts(fragment.pendingReceiveCount,"0"));
			}
		}else if (api.equals(ApiEndpoints.BASE_URL
				+ "com_cmall_sharpei_api_ApiMemberInfo")) {   //会员信息查询接口
			
			PersonalCenterInfoResponseEntity entity = (PersonalCenterInfoResponseEntity) context
					.getResult();
			// The photo and the name are replaced only when the new value is non-empty and
			// different, and only then are they redrawn.
			if (entity != null && entity.getResultCode() == 1) {
				if (!entity.getHeadPhoto().isEmpty()&&!entity.getHeadPhoto().equals(fragment.userHeadPhoto)) {
					fragment.userHeadPhoto = entity.getHeadPhoto();
					fragment.loadHeadPhoto();
				}
				if (!entity.getNickName().isEmpty() && !entity.getNickName().equals( fragment.userName)) {
					fragment.userName=entity.getNickName();
					fragment.showUserName();
				}
				
				//update Login info
				fragment.loginInfo.hxUserLoginInfo.extendInfo.member_avatar = fragment.userHeadPhoto;
				fragment.loginInfo.hxUserLoginInfo.extendInfo.nickname = fragment.userName;
				// setUserheadphoto and setUsername take the reply's values as they are, even empty
				// ones. The extend info above takes the fragment's values instead.
				fragment.loginInfo.setUserheadphoto(entity.getHeadPhoto());
				fragment.loginInfo.setUsername(entity.getNickName());
				PrefsStore.saveLogin(fragment.context, fragment.loginInfo);
			}
		}
		
	}

}
