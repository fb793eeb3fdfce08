/*
 * Part of the API stand-in (see ApiStandIn): the APIs of orders, logistics, reviews, the address book and coupons.
 * Orders are the state's "orders" (see orders.json): code, buyer, store (tiny-store order), status, created
 * ("yyyy-MM-dd HH:mm:ss"), payType, freight, commented, consignee, goods, express (once shipped) and, for a
 * cross-border order split into packages, packages. Coupon codes are "couponCodes", each user's coupons
 * "userCoupons". The user is the one the api_token belongs to (UserApis' accounts). An order's amount is its
 * stored "due" (what is to be paid, coupon taken off) where it has one, else its goods and freight.
 */
package apistandin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OrderApis {

	static final String WAIT_PAY = "4497153900010001";
	static final String WAIT_SEND = "4497153900010002";
	static final String WAIT_RECEIVE = "4497153900010003";
	static final String SUCCESS = "4497153900010005";
	static final String CLOSED = "4497153900010006";

	/** Orders per page of the order lists. */
	static final int ORDER_PAGE_SIZE = 10;
	/** Coupons per page of my coupons. */
	static final int COUPON_PAGE_SIZE = 10;

	static void register() {
		ApiStandIn.register("com_cmall_sharpei_api_ApiGetOrderList", (input, form, state) -> orderList(input, form, state, false));
		ApiStandIn.register("order/order-list", (input, form, state) -> orderList(input, form, state, true));
		ApiStandIn.register("com_cmall_familyhas_api_ApiForOrderDelete", OrderApis::deleteOrder);
		ApiStandIn.register("com_cmall_familyhas_api_ApiCancelOrderForFamily", OrderApis::cancelOrder);
		ApiStandIn.register("order/cancel-order", OrderApis::cancelOrder);
		ApiStandIn.register("com_cmall_familyhas_api_ApiConfirmReceiveForFamily", OrderApis::confirmReceive);
		ApiStandIn.register("order/confirm-received", OrderApis::confirmReceive);
		ApiStandIn.register("com_cmall_familyhas_api_ApiOrderDetails", OrderApis::orderDetail);
		ApiStandIn.register("order/detail", OrderApis::orderDetail);
		ApiStandIn.register("com_cmall_groupcenter_account_api_ApiHomeOrderTracking", OrderApis::tracking);
		ApiStandIn.register("order/logistics-info", OrderApis::tracking);
		ApiStandIn.register("com_cmall_familyhas_api_ApiKJTOrderTrace", OrderApis::packageTrace);
		ApiStandIn.register("com_cmall_sharpei_api_ApiProductCommentAdd", OrderApis::addComments);
		ApiStandIn.register("com_cmall_familyhas_api_ApiGetAllCoupon", OrderApis::myCoupons);
		ApiStandIn.register("com_cmall_familyhas_api_ApiForCouponCodeExchange", OrderApis::exchangeCoupon);
		ApiStandIn.register("com_cmall_sharpei_api_ApiCouponCue", OrderApis::couponCue);
		ApiStandIn.register("com_cmall_sharpei_api_ApiGetAvailableCoupon", OrderApis::availableCoupons);
	}

	static String text(JsonObject object, String field) {
		return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
	}

	/** The user's order with this code (field order_code or orderCode of the input), or null. */
	static JsonObject findOrder(JsonObject input, Map<String, String> form, JsonObject state) {
		String code = input.has("order_code") ? text(input, "order_code") : text(input, "orderCode");
		String user = CartApis.user(form, state);
		if (user == null || !state.has("orders")) {
			return null;
		}
		for (JsonElement e : state.getAsJsonArray("orders")) {
			JsonObject order = e.getAsJsonObject();
			if (text(order, "code").equals(code) && text(order, "buyer").equals(user)) {
				return order;
			}
		}
		return null;
	}

	static BigDecimal money(JsonObject order) {
		BigDecimal sum = order.has("freight") ? order.get("freight").getAsBigDecimal() : BigDecimal.ZERO;
		for (JsonElement g : order.getAsJsonArray("goods")) {
			JsonObject goods = g.getAsJsonObject();
			sum = sum.add(goods.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(goods.get("number").getAsInt())));
		}
		return sum.setScale(2);
	}

	/** What the buyer pays for the order: its stored due, else its goods and freight. */
	static BigDecimal due(JsonObject order) {
		return order.has("due") ? new BigDecimal(text(order, "due")) : money(order);
	}

	static long epochSeconds(String time) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime() / 1000;
		} catch (ParseException e) {
			return 0;
		}
	}

	static JsonArray styles(JsonObject goods) {
		JsonArray list = new JsonArray();
		if (goods.has("styles")) {
			for (Map.Entry<String, JsonElement> style : goods.getAsJsonObject("styles").entrySet()) {
				JsonObject item = new JsonObject();
				item.addProperty("standardAndStyleKey", style.getKey());
				item.add("standardAndStyleValue", style.getValue());
				list.add(item);
			}
		}
		return list;
	}

	/** One row of the order lists; tiny-store orders give their time in epoch seconds. */
	static JsonObject listItem(JsonObject order) {
		JsonObject item = new JsonObject();
		item.addProperty("order_code", text(order, "code"));
		item.addProperty("order_status", text(order, "status"));
		item.addProperty("create_time", order.get("store").getAsBoolean()
				? String.valueOf(epochSeconds(text(order, "created"))) : text(order, "created"));
		item.addProperty("due_money", due(order).toPlainString());
		item.addProperty("default_Pay_type", text(order, "payType"));
		item.addProperty("isSeparateOrder", order.has("packages") ? "0" : "1");
		item.addProperty("is_comment", order.get("commented").getAsBoolean() ? 1 : 0);
		int count = 0;
		JsonArray goodsList = new JsonArray();
		for (JsonElement g : order.getAsJsonArray("goods")) {
			JsonObject goods = g.getAsJsonObject();
			count += goods.get("number").getAsInt();
			JsonObject out = new JsonObject();
			out.add("product_code", goods.get("code"));
			out.add("sku_code", goods.get("sku"));
			out.add("product_name", goods.get("name"));
			out.addProperty("mainpic_url", text(goods, "pic"));
			out.add("sell_price", goods.get("price"));
			out.addProperty("product_number", goods.get("number").getAsString());
			out.addProperty("flagTheSea", text(goods, "overseas"));
			out.add("standardAndStyleList", styles(goods));
			goodsList.add(out);
		}
		item.addProperty("orderStatusNumber", String.valueOf(count));
		item.add("apiSellerList", goodsList);
		return item;
	}

	/** The user's main (or tiny-store) orders of a status (all for ""), newest first, one page (nextPage from 1). */
	static JsonObject orderList(JsonObject input, Map<String, String> form, JsonObject state, boolean store) {
		String user = CartApis.user(form, state);
		if (user == null) {
			return ApiStandIn.status(934105101, "请先登录");
		}
		String status = text(input, "order_status");
		List<JsonObject> orders = new ArrayList<JsonObject>();
		for (JsonElement e : state.getAsJsonArray("orders")) {
			JsonObject order = e.getAsJsonObject();
			if (text(order, "buyer").equals(user) && order.get("store").getAsBoolean() == store
					&& (status.isEmpty() || status.equals(text(order, "status")))) {
				orders.add(order);
			}
		}
		orders.sort((a, b) -> text(b, "created").compareTo(text(a, "created")));
		int page = input.has("nextPage") && !text(input, "nextPage").isEmpty() ? Integer.parseInt(text(input, "nextPage")) : 1;
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * ORDER_PAGE_SIZE; i >= 0 && i < orders.size() && i < page * ORDER_PAGE_SIZE; i++) {
			list.add(listItem(orders.get(i)));
		}
		JsonObject answer = ApiStandIn.status(1, "");
		answer.add("sellerOrderList", list);
		answer.addProperty("countPage", (orders.size() + ORDER_PAGE_SIZE - 1) / ORDER_PAGE_SIZE);
		return answer;
	}

	/** Only a finished (successful or closed) order can be deleted. */
	static JsonObject deleteOrder(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonObject order = findOrder(input, form, state);
		if (order == null) {
			return ApiStandIn.status(916421001, "订单不存在");
		}
		if (!SUCCESS.equals(text(order, "status")) && !CLOSED.equals(text(order, "status"))) {
			return ApiStandIn.status(916421002, "订单未完成，不能删除");
		}
		state.getAsJsonArray("orders").remove(order);
		return ApiStandIn.status(1, "");
	}

	/** An unpaid order can be cancelled; it is then closed. */
	static JsonObject cancelOrder(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonObject order = findOrder(input, form, state);
		if (order == null) {
			return ApiStandIn.status(916421001, "订单不存在");
		}
		if (!WAIT_PAY.equals(text(order, "status"))) {
			return ApiStandIn.status(916421003, "订单已支付，不能取消");
		}
		order.addProperty("status", CLOSED);
		return ApiStandIn.status(1, "");
	}

	/** A shipped order can be received; the trade then succeeds. */
	static JsonObject confirmReceive(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonObject order = findOrder(input, form, state);
		if (order == null) {
			return ApiStandIn.status(916421001, "订单不存在");
		}
		if (!WAIT_RECEIVE.equals(text(order, "status"))) {
			return ApiStandIn.status(916421004, "订单尚未发货");
		}
		order.addProperty("status", SUCCESS);
		return ApiStandIn.status(1, "");
	}

	static JsonArray trackSteps(JsonObject express) {
		JsonArray steps = new JsonArray();
		if (express != null) {
			for (JsonElement s : express.getAsJsonArray("trace")) {
				JsonObject step = new JsonObject();
				step.add("orderTrackTime", s.getAsJsonObject().get("time"));
				step.add("orderTrackContent", s.getAsJsonObject().get("content"));
				steps.add(step);
			}
		}
		return steps;
	}

	static JsonObject orderDetail(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonObject order = findOrder(input, form, state);
		if (order == null) {
			return ApiStandIn.status(916421001, "订单不存在");
		}
		JsonObject answer = ApiStandIn.status(1, "");
		answer.addProperty("order_code", text(order, "code"));
		answer.addProperty("order_status", text(order, "status"));
		answer.addProperty("create_time", text(order, "created"));
		answer.addProperty("default_Pay_type", text(order, "payType"));
		answer.addProperty("pay_type", text(order, "payType"));
		answer.addProperty("isSeparateOrder", order.has("packages") ? "0" : "1");
		JsonObject consignee = order.getAsJsonObject("consignee");
		answer.add("consigneeName", consignee.get("name"));
		answer.add("consigneeTelephone", consignee.get("phone"));
		answer.add("consigneeAddress", consignee.get("address"));
		answer.addProperty("idNumber", text(consignee, "idNumber"));
		answer.addProperty("failureTimeReminder", "");
		JsonObject invoice = order.has("invoice") ? order.getAsJsonObject("invoice") : new JsonObject();
		JsonObject invoiceInformation = new JsonObject();
		invoiceInformation.addProperty("invoiceInformationType", text(invoice, "type"));
		invoiceInformation.addProperty("invoiceInformationTitle", text(invoice, "title"));
		invoiceInformation.addProperty("invoiceInformationValue", text(invoice, "value"));
		answer.add("invoiceInformation", invoiceInformation);
		BigDecimal freight = order.has("freight") ? order.get("freight").getAsBigDecimal() : BigDecimal.ZERO;
		answer.addProperty("freight", freight);
		answer.addProperty("order_money", due(order));
		answer.addProperty("due_money", money(order).subtract(freight));
		JsonArray goodsList = new JsonArray();
		for (JsonElement g : order.getAsJsonArray("goods")) {
			JsonObject goods = g.getAsJsonObject();
			JsonObject out = new JsonObject();
			out.add("productCode", goods.get("code"));
			out.add("productName", goods.get("name"));
			out.addProperty("mainpicUrl", text(goods, "pic"));
			out.add("price", goods.get("price"));
			out.addProperty("number", goods.get("number").getAsString());
			out.addProperty("flagTheSea", text(goods, "overseas"));
			out.add("standardAndStyleList", styles(goods));
			goodsList.add(out);
		}
		answer.add("orderSellerList", goodsList);
		JsonObject express = order.getAsJsonObject("express");
		answer.add("apiHomeOrderTrackingListResult", trackSteps(express));
		if (express != null) {
			answer.add("yc_express_num", express.get("waybill"));
			answer.add("yc_delivergoods_user_name", express.get("company"));
		}
		JsonArray parcels = new JsonArray();
		if (order.has("packages")) {
			for (JsonElement p : order.getAsJsonArray("packages")) {
				JsonArray items = new JsonArray();
				for (JsonElement code : p.getAsJsonObject().getAsJsonArray("goods")) {
					for (JsonElement g : order.getAsJsonArray("goods")) {
						JsonObject goods = g.getAsJsonObject();
						if (goods.get("code").equals(code)) {
							JsonObject item = new JsonObject();
							item.add("productCodeKJT", goods.get("code"));
							item.add("productNameKJT", goods.get("name"));
							item.add("priceKJT", goods.get("price"));
							item.addProperty("numberKJT", goods.get("number").getAsString());
							item.add("standardAndStyleList", styles(goods));
							items.add(item);
						}
					}
				}
				JsonObject parcel = new JsonObject();
				parcel.add("apiOrderKjtDetailsList", items);
				parcel.addProperty("localStatus", text(order, "status"));
				parcels.add(parcel);
			}
		}
		answer.add("apiOrderKjtParcelResult", parcels);
		return answer;
	}

	/** The tracking steps of a shipped order (newest first, as stored). */
	static JsonObject tracking(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonObject order = findOrder(input, form, state);
		if (order == null) {
			return ApiStandIn.status(916421001, "订单不存在");
		}
		JsonObject express = order.getAsJsonObject("express");
		if (express == null) {
			return ApiStandIn.status(916421005, "暂无物流信息");
		}
		JsonObject answer = ApiStandIn.status(1, "");
		answer.add("apiHomeOrderTrackingListResult", trackSteps(express));
		answer.add("yc_express_num", express.get("waybill"));
		answer.add("yc_delivergoods_user_name", express.get("company"));
		return answer;
	}

	/** The tracking of each package of a split cross-border order. */
	static JsonObject packageTrace(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonObject order = findOrder(input, form, state);
		if (order == null) {
			return ApiStandIn.status(916421001, "订单不存在");
		}
		JsonArray infos = new JsonArray();
		if (order.has("packages")) {
			for (JsonElement p : order.getAsJsonArray("packages")) {
				JsonObject pack = p.getAsJsonObject();
				JsonArray steps = new JsonArray();
				for (JsonElement s : pack.getAsJsonArray("trace")) {
					JsonObject step = new JsonObject();
					step.add("time", s.getAsJsonObject().get("time"));
					step.add("context", s.getAsJsonObject().get("content"));
					steps.add(step);
				}
				JsonObject info = new JsonObject();
				info.add("logisticse_name", pack.get("company"));
				info.add("waybill", pack.get("waybill"));
				info.add("expressList", steps);
				infos.add(info);
			}
		}
		JsonObject answer = ApiStandIn.status(1, "");
		answer.add("orderTraceInfos", infos);
		return answer;
	}

	/**
	 * Reviews of the goods of one of the user's successful orders, not yet reviewed: each goes to the
	 * goods' reviews ("goodsComments", shown by the goods detail) and the order counts as reviewed.
	 */
	static JsonObject addComments(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonArray comments = input.has("comments") ? input.getAsJsonArray("comments") : new JsonArray();
		if (comments.size() == 0) {
			return ApiStandIn.status(916421006, "评价内容为空");
		}
		List<JsonObject> orders = new ArrayList<JsonObject>();
		for (JsonElement c : comments) {
			JsonObject order = findOrder(c.getAsJsonObject(), form, state);
			if (order == null) {
				return ApiStandIn.status(916421001, "订单不存在");
			}
			if (!SUCCESS.equals(text(order, "status")) || order.get("commented").getAsBoolean()) {
				return ApiStandIn.status(916421007, "该订单不能评价");
			}
			orders.add(order);
		}
		if (!state.has("goodsComments")) {
			state.add("goodsComments", new JsonObject());
		}
		JsonObject goodsComments = state.getAsJsonObject("goodsComments");
		String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
		for (JsonElement c : comments) {
			JsonObject comment = c.getAsJsonObject();
			JsonObject review = new JsonObject();
			review.addProperty("userMobile", "");
			review.add("grade", comment.get("grade"));
			review.add("commentContent", comment.get("comment_content"));
			review.addProperty("commentTime", today);
			if (comment.has("comment_photo") && comment.getAsJsonArray("comment_photo").size() > 0) {
				review.add("photos", comment.get("comment_photo"));
			}
			String goods = text(comment, "product_code");
			if (!goodsComments.has(goods)) {
				goodsComments.add(goods, new JsonArray());
			}
			goodsComments.getAsJsonArray(goods).add(review);
		}
		for (JsonObject order : orders) {
			order.addProperty("commented", true);
		}
		return ApiStandIn.status(1, "");
	}

	static JsonArray userCoupons(Map<String, String> form, JsonObject state) {
		JsonObject all = state.getAsJsonObject("userCoupons");
		String user = CartApis.user(form, state);
		if (!all.has(user)) {
			all.add(user, new JsonArray());
		}
		return all.getAsJsonArray(user);
	}

	/** A coupon is usable while unused (status 0) and not past its end time. */
	static boolean usable(JsonObject coupon) {
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
		return coupon.get("status").getAsInt() == 0 && text(coupon, "endTime").compareTo(now) >= 0;
	}

	/** The user's usable coupons (couponLocation 0) or used and expired ones (1), one page (pageNum from 1). */
	static JsonObject myCoupons(JsonObject input, Map<String, String> form, JsonObject state) {
		if (CartApis.user(form, state) == null) {
			return ApiStandIn.status(934105101, "请先登录");
		}
		boolean history = input.has("couponLocation") && input.get("couponLocation").getAsInt() == 1;
		List<JsonObject> coupons = new ArrayList<JsonObject>();
		for (JsonElement e : userCoupons(form, state)) {
			JsonObject coupon = e.getAsJsonObject();
			if (usable(coupon) != history) {
				JsonObject out = coupon.deepCopy();
				if (history && coupon.get("status").getAsInt() == 0) {
					out.addProperty("status", 2);
				}
				coupons.add(out);
			}
		}
		int page = input.has("pageNum") ? input.get("pageNum").getAsInt() : 1;
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * COUPON_PAGE_SIZE; i >= 0 && i < coupons.size() && i < page * COUPON_PAGE_SIZE; i++) {
			list.add(coupons.get(i));
		}
		JsonObject answer = ApiStandIn.status(1, "");
		answer.add("couponInfoList", list);
		answer.addProperty("pagination", (coupons.size() + COUPON_PAGE_SIZE - 1) / COUPON_PAGE_SIZE);
		return answer;
	}

	/** A code (sent Base64-encoded) gives its coupon to the user; each code redeems once. */
	static JsonObject exchangeCoupon(JsonObject input, Map<String, String> form, JsonObject state) {
		if (CartApis.user(form, state) == null) {
			return ApiStandIn.status(934105101, "请先登录");
		}
		String code;
		try {
			code = new String(Base64.getMimeDecoder().decode(text(input, "couponCode")), StandardCharsets.UTF_8).trim();
		} catch (IllegalArgumentException e) {
			code = "";
		}
		JsonObject codes = state.getAsJsonObject("couponCodes");
		if (!codes.has(code)) {
			return ApiStandIn.status(939301001, "优惠券码不存在");
		}
		JsonObject entry = codes.getAsJsonObject(code);
		if (entry.get("redeemed").getAsBoolean()) {
			return ApiStandIn.status(939301002, "优惠券码已被兑换");
		}
		entry.addProperty("redeemed", true);
		JsonObject coupon = entry.getAsJsonObject("coupon").deepCopy();
		coupon.addProperty("couponCode", code);
		coupon.addProperty("status", 0);
		coupon.addProperty("isSee", "0");
		userCoupons(form, state).add(coupon);
		return ApiStandIn.status(1, "");
	}

	static JsonObject couponCue(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonObject answer = ApiStandIn.status(1, "");
		for (Map.Entry<String, JsonElement> field : state.getAsJsonObject("couponCue").entrySet()) {
			answer.add(field.getKey(), field.getValue());
		}
		return answer;
	}

	/** The user's usable coupons split by whether the order (shouldPay) reaches each one's limitMoney. */
	static JsonObject availableCoupons(JsonObject input, Map<String, String> form, JsonObject state) {
		if (CartApis.user(form, state) == null) {
			return ApiStandIn.status(934105101, "请先登录");
		}
		BigDecimal shouldPay = input.has("shouldPay") ? input.get("shouldPay").getAsBigDecimal() : BigDecimal.ZERO;
		JsonArray usable = new JsonArray();
		JsonArray disabled = new JsonArray();
		for (JsonElement e : userCoupons(form, state)) {
			JsonObject coupon = e.getAsJsonObject();
			if (usable(coupon)) {
				(new BigDecimal(text(coupon, "limitMoney")).compareTo(shouldPay) <= 0 ? usable : disabled).add(coupon);
			}
		}
		JsonObject answer = ApiStandIn.status(1, "");
		answer.add("couponList", usable);
		answer.addProperty("couponCount", usable.size());
		answer.add("disableCouponList", disabled);
		answer.addProperty("disableCouponCount", disabled.size());
		return answer;
	}
}
