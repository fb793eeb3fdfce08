/*
 * Part of the API stand-in (see ApiStandIn): the APIs of the cart and order confirmation with payment.
 */
package apistandin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * State: "carts" (user → entries {sku_code, sku_num, chooseFlag}) and "cartConfig" (cart.json); new
 * orders go to the orders part's "orders" (see createOrder). Reads the catalogue (goods, goodsSpecs,
 * goodsOffShelf), the users' coupons ("userCoupons": status 0 usable) and the accounts of the user
 * part ("users": the api_token names the user, whose "addresses" are the receivers).
 */
public class CartApis {

	static final int NOT_LOGGED_IN = 969905919;
	static final int SHORT_OF_STOCK = 916401131;
	static final int PAY_MONEY_CHANGED = 916401133;
	static final int ORDER_FAILED = 916401128;
	static final int ID_CHECK_FAILED = 916421250;

	static final String AWAITING_PAYMENT = "4497153900010001";
	static final String AWAITING_SHIPMENT = "4497153900010002";

	static void register() {
		ApiStandIn.register("com_cmall_familyhas_api_APiAddSkuToShopCart", CartApis::syncCart);
		ApiStandIn.register("com_cmall_sharpei_api_ApiForMinatoSingle", CartApis::addOnItems);
		ApiStandIn.register("com_cmall_familyhas_api_ApiUserIdentityInfo", CartApis::checkIdentity);
		ApiStandIn.register("com_cmall_sharpei_api_APiOrderConfirm", CartApis::confirmOrder);
		ApiStandIn.register("order/determination", CartApis::confirmOrder);
		ApiStandIn.register("com_cmall_familyhas_api_APiCreateOrder", CartApis::createOrder);
		ApiStandIn.register("order/create", CartApis::createOrder);
		ApiStandIn.register("com_cmall_familyhas_api_ApiPaymentTypeAll", CartApis::paymentTypes);
		ApiStandIn.register("order/get-payment-type", CartApis::paymentTypes);
		ApiStandIn.register("com_cmall_familyhas_api_ApiPaymentAll", CartApis::pay);
		ApiStandIn.register("order/in-app-pay", CartApis::pay);
	}

	/** The id of the user whose token the request carries (UserApis), or null when signed out. */
	static String user(Map<String, String> form, JsonObject state) {
		JsonObject user = UserApis.user(form, state);
		return user == null ? null : user.get("id").getAsString();
	}

	/** The user's addresses, with the field names of the confirm reply's "information". */
	static JsonArray addresses(JsonObject state, String user) {
		JsonArray list = new JsonArray();
		for (JsonElement element : state.getAsJsonArray("users")) {
			JsonObject account = element.getAsJsonObject();
			if (!account.get("id").getAsString().equals(user) || !account.has("addresses")) {
				continue;
			}
			for (JsonElement a : account.getAsJsonArray("addresses")) {
				JsonObject address = a.getAsJsonObject();
				JsonObject information = new JsonObject();
				information.add("address_id", address.get("id"));
				information.add("address_name", address.get("name"));
				information.add("address_mobile", address.get("mobile"));
				information.add("address_province", address.get("provinces"));
				information.add("address_street", address.get("street"));
				information.add("area_code", address.get("areaCode"));
				information.add("address_code", address.get("areaCode"));
				information.add("address_default", address.get("isdefault"));
				information.add("idNumber", address.get("idNumber"));
				list.add(information);
			}
		}
		return list;
	}

	static JsonObject config(JsonObject state) {
		return state.getAsJsonObject("cartConfig");
	}

	/** A sku of the catalogue: {goods, sku (skuCode, stock, price?)}, or null for an unknown code. */
	static JsonObject findSku(JsonObject state, String skuCode) {
		if (skuCode == null) {
			return null;
		}
		for (JsonElement element : state.getAsJsonArray("goods")) {
			JsonObject goods = element.getAsJsonObject();
			for (JsonElement sku : GoodsApis.spec(state, goods).getAsJsonArray("skus")) {
				if (skuCode.equals(sku.getAsJsonObject().get("skuCode").getAsString())) {
					JsonObject found = new JsonObject();
					found.add("goods", goods);
					found.add("sku", sku);
					return found;
				}
			}
		}
		return null;
	}

	static double price(JsonObject found) {
		JsonObject sku = found.getAsJsonObject("sku");
		return Double.parseDouble((sku.has("price") ? sku : found.getAsJsonObject("goods")).get("price").getAsString());
	}

	static int stock(JsonObject found) {
		return found.getAsJsonObject("sku").get("stock").getAsInt();
	}

	/** On sale: not taken off the shelf and in stock. */
	static boolean onSale(JsonObject state, JsonObject found) {
		JsonArray offShelf = state.getAsJsonArray("goodsOffShelf");
		return stock(found) > 0 && (offShelf == null || !offShelf.contains(found.getAsJsonObject("goods").get("code")));
	}

	/** Takes sold goods out of stock: the sku's own stock, or the goods' stock for its one default sku. */
	static void takeStock(JsonObject state, JsonObject found, int num) {
		JsonObject goods = found.getAsJsonObject("goods");
		JsonObject specs = state.getAsJsonObject("goodsSpecs");
		if (specs != null && specs.has(goods.get("code").getAsString())) {
			JsonObject sku = found.getAsJsonObject("sku");
			sku.addProperty("stock", sku.get("stock").getAsInt() - num);
		} else {
			goods.addProperty("stock", goods.get("stock").getAsInt() - num);
		}
	}

	/** A cart or order line in the app's SkuGoodsInfoEntity form. */
	static JsonObject skuInfo(JsonObject state, JsonObject found, int num, String chooseFlag) {
		JsonObject goods = found.getAsJsonObject("goods");
		JsonObject line = new JsonObject();
		line.add("sku_code", found.getAsJsonObject("sku").get("skuCode"));
		line.add("product_code", goods.get("code"));
		line.add("sku_name", goods.get("name"));
		line.addProperty("sku_num", num);
		line.addProperty("sku_price", price(found));
		line.addProperty("sku_stock", stock(found));
		line.addProperty("pic_url", StartApis.picture(goods));
		line.addProperty("flag_product", onSale(state, found) ? "1" : "0");
		line.addProperty("flag_stock", stock(found) > 0 ? "1" : "0");
		line.addProperty("limit_order_num", config(state).get("maxQuantity").getAsInt());
		line.add("flagTheSea", goods.get("overseas"));
		line.addProperty("chooseFlag", chooseFlag == null ? "1" : chooseFlag);
		line.addProperty("area_code", "");
		line.add("activitys", new JsonArray());
		line.add("otherShow", new JsonArray());
		return line;
	}

	static String text(JsonObject object, String key) {
		return GoodsApis.text(object, key);
	}

	static int number(JsonObject object, String key) {
		String value = text(object, key);
		try {
			return value == null ? 0 : (int) Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static String money(double value) {
		return String.format(Locale.US, "%.2f", value);
	}

	static JsonArray userList(JsonObject state, String key, String user) {
		JsonObject byUser = state.getAsJsonObject(key);
		if (byUser == null || !byUser.has(user)) {
			return new JsonArray();
		}
		return byUser.getAsJsonArray(user);
	}

	/**
	 * Sync: each entry the app changed (option 1) sets the server quantity and choice (0 removes
	 * it); an unchanged entry the server lacks is added, so a cart filled before login is kept. The
	 * answer is the whole server cart; goods off the shelf or out of stock come back as invalid.
	 */
	static JsonObject syncCart(JsonObject input, Map<String, String> form, JsonObject state) {
		String user = user(form, state);
		if (user == null) {
			return ApiStandIn.status(NOT_LOGGED_IN, "请先登录");
		}
		JsonObject carts = state.getAsJsonObject("carts");
		if (!carts.has(user)) {
			carts.add(user, new JsonArray());
		}
		JsonArray cart = carts.getAsJsonArray(user);
		int max = config(state).get("maxQuantity").getAsInt();
		if (input.has("goodsList")) {
			for (JsonElement element : input.getAsJsonArray("goodsList")) {
				JsonObject item = element.getAsJsonObject();
				String skuCode = text(item, "sku_code");
				if (findSku(state, skuCode) == null) {
					continue;
				}
				int num = Math.min(number(item, "sku_num"), max);
				JsonObject entry = null;
				for (JsonElement e : cart) {
					if (skuCode.equals(e.getAsJsonObject().get("sku_code").getAsString())) {
						entry = e.getAsJsonObject();
					}
				}
				if (number(item, "option") == 1) {
					if (entry != null) {
						cart.remove(entry);
					}
					if (num > 0) {
						cart.add(cartEntry(skuCode, num, text(item, "chooseFlag")));
					}
				} else if (entry == null && num > 0) {
					cart.add(cartEntry(skuCode, num, text(item, "chooseFlag")));
				}
			}
		}
		JsonArray list = new JsonArray();
		int valid = 0;
		int invalid = 0;
		int validNum = 0;
		int invalidNum = 0;
		for (JsonElement e : cart) {
			JsonObject entry = e.getAsJsonObject();
			JsonObject found = findSku(state, entry.get("sku_code").getAsString());
			JsonObject line = found != null ? skuInfo(state, found, entry.get("sku_num").getAsInt(), text(entry, "chooseFlag"))
					: unknownLine(entry);
			boolean onSale = "1".equals(line.get("flag_product").getAsString());
			// the quantity of a line on sale may change
			line.addProperty("edited", onSale);
			list.add(line);
			if (onSale) {
				valid++;
				validNum += entry.get("sku_num").getAsInt();
			} else {
				invalid++;
				invalidNum += entry.get("sku_num").getAsInt();
			}
		}
		JsonObject answer = ApiStandIn.status(1, "");
		answer.add("shoppingCartList", list);
		answer.add("activityList", config(state).get("activities"));
		answer.add("salesAdv", config(state).get("salesAdv"));
		answer.add("postal_price", config(state).get("freeShippingAt"));
		answer.addProperty("totalSku", valid + invalid);
		answer.addProperty("disableSku", invalid);
		answer.addProperty("acount_num", validNum);
		answer.addProperty("disable_account_num", invalidNum);
		return answer;
	}

	/** A stored entry whose sku the catalogue no longer has: an invalid line. */
	static JsonObject unknownLine(JsonObject entry) {
		JsonObject line = entry.deepCopy();
		line.addProperty("sku_name", "");
		line.addProperty("flag_product", "0");
		line.addProperty("flag_stock", "0");
		line.add("activitys", new JsonArray());
		line.add("otherShow", new JsonArray());
		return line;
	}

	static JsonObject cartEntry(String skuCode, int num, String chooseFlag) {
		JsonObject entry = new JsonObject();
		entry.addProperty("sku_code", skuCode);
		entry.addProperty("sku_num", num);
		entry.addProperty("chooseFlag", chooseFlag == null ? "1" : chooseFlag);
		return entry;
	}

	/** Add-on items: goods on sale, cheapest first, a page (pageNum from 1) at a time. */
	static JsonObject addOnItems(JsonObject input, Map<String, String> form, JsonObject state) {
		List<JsonObject> goods = new ArrayList<JsonObject>();
		for (JsonElement element : state.getAsJsonArray("goods")) {
			JsonObject g = element.getAsJsonObject();
			JsonArray offShelf = state.getAsJsonArray("goodsOffShelf");
			if (g.get("stock").getAsInt() > 0 && (offShelf == null || !offShelf.contains(g.get("code")))) {
				goods.add(g);
			}
		}
		goods.sort((a, b) -> Double.compare(Double.parseDouble(a.get("price").getAsString()),
				Double.parseDouble(b.get("price").getAsString())));
		int size = config(state).get("minatoPageSize").getAsInt();
		int page = Math.max(1, number(input, "pageNum"));
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * size; i < Math.min(goods.size(), page * size); i++) {
			JsonObject g = goods.get(i);
			JsonObject item = new JsonObject();
			item.add("productNameString", g.get("name"));
			item.add("procuctCode", g.get("code"));
			item.add("productPrice", g.get("price"));
			item.add("market_price", g.get("marketPrice"));
			item.addProperty("mainpic_url", StartApis.picture(g));
			list.add(item);
		}
		JsonObject answer = ApiStandIn.status(1, "");
		answer.add("productMinatoSingle", list);
		answer.addProperty("pagination", (goods.size() + size - 1) / size);
		return answer;
	}

	/** Checks an ID number (sent AES-encrypted): 18 characters whose last one is the ISO 7064 check digit. */
	static JsonObject checkIdentity(JsonObject input, Map<String, String> form, JsonObject state) {
		if (user(form, state) == null) {
			return ApiStandIn.status(NOT_LOGGED_IN, "请先登录");
		}
		String id = decrypt(text(input, "idNumber"));
		return validId(id) ? ApiStandIn.status(1, "") : ApiStandIn.status(ID_CHECK_FAILED, "身份证校验失败");
	}

	static boolean validId(String id) {
		if (id == null || !id.matches("\\d{17}[\\dXx]")) {
			return false;
		}
		int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * weights[i];
		}
		return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
	}

	static String decrypt(String raw) {
		if (raw == null) {
			return null;
		}
		try {
			javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(
					"YOUR_16_BYTE_KEY".getBytes(StandardCharsets.UTF_8), "AES"));
			return new String(cipher.doFinal(java.util.Base64.getMimeDecoder().decode(raw)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Prices what is being bought: {lines, cost, freight, couponMoney, coupons, pay, overseas} or, when
	 * a sku is unknown or short of stock, a status answer under "error".
	 */
	static JsonObject priceOrder(JsonObject input, String user, JsonObject state) {
		JsonObject priced = new JsonObject();
		JsonArray lines = new JsonArray();
		double cost = 0;
		boolean overseas = false;
		JsonArray goods = input.has("goods") ? input.getAsJsonArray("goods") : new JsonArray();
		for (JsonElement element : goods) {
			JsonObject item = element.getAsJsonObject();
			JsonObject found = findSku(state, text(item, "sku_code"));
			int num = number(item, "sku_num");
			if (found == null || !onSale(state, found)) {
				priced.add("error", ApiStandIn.status(ORDER_FAILED, "商品已下架"));
				return priced;
			}
			if (num > stock(found)) {
				priced.add("error", ApiStandIn.status(SHORT_OF_STOCK,
						found.getAsJsonObject("goods").get("name").getAsString() + " 库存不足"));
				return priced;
			}
			lines.add(skuInfo(state, found, num, "1"));
			cost += price(found) * num;
			overseas |= "1".equals(found.getAsJsonObject("goods").get("overseas").getAsString());
		}
		if (lines.size() == 0) {
			priced.add("error", ApiStandIn.status(ORDER_FAILED, "没有要购买的商品"));
			return priced;
		}
		double freight = cost >= config(state).get("freeShippingAt").getAsDouble() ? 0 : config(state).get("freight").getAsDouble();
		double couponMoney = 0;
		JsonArray applied = new JsonArray();
		int usable = 0;
		JsonArray asked = input.has("coupon_codes") ? input.getAsJsonArray("coupon_codes") : new JsonArray();
		for (JsonElement element : userList(state, "userCoupons", user)) {
			JsonObject coupon = element.getAsJsonObject();
			double limit = coupon.has("limitMoney") ? Double.parseDouble(coupon.get("limitMoney").getAsString()) : 0;
			if (cost < limit || !OrderApis.usable(coupon)) {
				continue;
			}
			usable++;
			if (asked.contains(coupon.get("couponCode")) && applied.size() == 0) {
				applied.add(coupon);
				couponMoney = Double.parseDouble(coupon.get("surplusMoney").getAsString());
			}
		}
		double pay = Math.max(0, cost + freight - couponMoney);
		priced.add("lines", lines);
		priced.addProperty("cost", cost);
		priced.addProperty("freight", freight);
		priced.addProperty("couponMoney", couponMoney);
		priced.add("coupons", applied);
		priced.addProperty("couponAbleNum", usable);
		priced.addProperty("pay", pay);
		priced.addProperty("overseas", overseas);
		return priced;
	}

	/** The user's default address record (else the first), or null. */
	static JsonObject defaultAddress(JsonObject state, String user) {
		JsonObject first = null;
		for (JsonElement element : addresses(state, user)) {
			JsonObject address = element.getAsJsonObject();
			if ("1".equals(text(address, "address_default"))) {
				return address;
			}
			if (first == null) {
				first = address;
			}
		}
		return first;
	}

	static JsonObject findAddress(JsonObject state, String user, String id) {
		for (JsonElement element : addresses(state, user)) {
			if (id != null && id.equals(text(element.getAsJsonObject(), "address_id"))) {
				return element.getAsJsonObject();
			}
		}
		return null;
	}

	/** Order confirmation: the lines priced from the catalogue, freight, coupon, the default address. */
	static JsonObject confirmOrder(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonObject account = UserApis.user(form, state);
		if (account == null) {
			return ApiStandIn.status(NOT_LOGGED_IN, "请先登录");
		}
		String user = account.get("id").getAsString();
		JsonObject priced = priceOrder(input, user, state);
		if (priced.has("error")) {
			return priced.getAsJsonObject("error");
		}
		JsonObject answer = ApiStandIn.status(1, "");
		answer.add("resultGoodsInfo", priced.get("lines"));
		answer.add("cost_money", priced.get("cost"));
		answer.addProperty("sent_money", money(priced.get("freight").getAsDouble()));
		answer.add("pay_money", priced.get("pay"));
		answer.add("coupons", priced.get("coupons"));
		answer.add("couponAbleNum", priced.get("couponAbleNum"));
		JsonArray disList = new JsonArray();
		if (priced.get("couponMoney").getAsDouble() > 0) {
			JsonObject discount = new JsonObject();
			discount.addProperty("dis_name", "优惠券");
			discount.add("dis_price", priced.get("couponMoney"));
			discount.addProperty("dis_type", "-");
			disList.add(discount);
		}
		answer.add("disList", disList);
		answer.add("disRemarks", new JsonArray());
		answer.add("pay_type", config(state).get("payType"));
		answer.addProperty("isVerifyIdNumber", priced.get("overseas").getAsBoolean() ? "1" : "0");
		answer.addProperty("sourceFlag", account.get("staff").getAsBoolean() ? "1" : "0");
		answer.addProperty("prompt", "");
		answer.add("bills", config(state).get("bills"));
		answer.add("billRemark", config(state).get("billRemark"));
		JsonObject address = defaultAddress(state, user);
		if (address != null) {
			answer.add("information", address);
		}
		return answer;
	}

	/**
	 * Creates the order from what was confirmed: priced again, refused when the total the user saw
	 * (check_pay_money) is no longer the total (the message then carries the new total), when stock
	 * is short or the receiver is missing. The stock is taken, the coupon used, and the order added
	 * to "orders" in the orders part's form: {code, buyer, store, status, created, payType, freight,
	 * commented, consignee {name, phone, address}, goods [{code, sku, name, price, number, overseas,
	 * pic}]} plus coupon (money taken off), due (what is to be paid), orderType, couponCodes,
	 * addressId, areaCode and bill {bill_Type, bill_title, bill_detail}. An order with nothing to
	 * pay, or paid on delivery, waits for shipment; any other waits for payment.
	 */
	static JsonObject createOrder(JsonObject input, Map<String, String> form, JsonObject state) {
		String user = user(form, state);
		if (user == null) {
			return ApiStandIn.status(NOT_LOGGED_IN, "请先登录");
		}
		JsonObject priced = priceOrder(input, user, state);
		if (priced.has("error")) {
			return priced.getAsJsonObject("error");
		}
		double pay = priced.get("pay").getAsDouble();
		if (input.has("check_pay_money") && Math.abs(input.get("check_pay_money").getAsDouble() - pay) > 0.001) {
			return ApiStandIn.status(PAY_MONEY_CHANGED, money(pay));
		}
		String name = text(input, "buyer_name");
		String mobile = text(input, "buyer_mobile");
		String street = text(input, "buyer_address");
		JsonObject saved = findAddress(state, user, text(input, "buyer_address_id"));
		if (name == null || name.isEmpty() || mobile == null || mobile.isEmpty() || street == null || street.isEmpty()) {
			return ApiStandIn.status(ORDER_FAILED, "请填写收货人信息");
		}
		JsonArray orders = state.getAsJsonArray("orders");
		String code = "DD" + (config(state).get("firstOrderCode").getAsInt() + orders.size());
		JsonArray goods = new JsonArray();
		for (JsonElement element : priced.getAsJsonArray("lines")) {
			JsonObject line = element.getAsJsonObject();
			JsonObject found = findSku(state, line.get("sku_code").getAsString());
			takeStock(state, found, line.get("sku_num").getAsInt());
			JsonObject item = new JsonObject();
			item.add("code", line.get("product_code"));
			item.add("sku", line.get("sku_code"));
			item.add("name", line.get("sku_name"));
			item.addProperty("price", money(line.get("sku_price").getAsDouble()));
			item.add("number", line.get("sku_num"));
			item.add("overseas", line.get("flagTheSea"));
			item.add("pic", line.get("pic_url"));
			goods.add(item);
		}
		JsonArray couponCodes = new JsonArray();
		for (JsonElement coupon : priced.getAsJsonArray("coupons")) {
			coupon.getAsJsonObject().addProperty("status", 1);
			couponCodes.add(coupon.getAsJsonObject().get("couponCode"));
		}
		String payType = text(input, "pay_type");
		boolean online = "449716200001".equals(payType) || "449746280003".equals(payType) || "449746280005".equals(payType);
		JsonObject order = new JsonObject();
		order.addProperty("code", code);
		order.addProperty("buyer", user);
		order.addProperty("store", form.containsKey("api_auth"));
		order.addProperty("status", pay > 0 && online ? AWAITING_PAYMENT : AWAITING_SHIPMENT);
		order.addProperty("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
		order.addProperty("payType", payType);
		order.add("freight", priced.get("freight"));
		order.addProperty("commented", false);
		JsonObject consignee = new JsonObject();
		consignee.addProperty("name", name);
		consignee.addProperty("phone", mobile);
		consignee.addProperty("address", saved != null ? text(saved, "address_province") + street : street);
		order.add("consignee", consignee);
		order.add("goods", goods);
		order.add("coupon", priced.get("couponMoney"));
		order.addProperty("due", money(pay));
		order.add("orderType", input.get("order_type"));
		order.add("couponCodes", couponCodes);
		order.add("addressId", input.get("buyer_address_id"));
		order.add("areaCode", input.get("buyer_address_code"));
		order.add("bill", input.has("billInfo") ? input.get("billInfo") : new JsonObject());
		orders.add(order);

		JsonObject answer = ApiStandIn.status(1, "");
		answer.addProperty("order_code", code);
		if ("449746280005".equals(payType)) {
			answer.add("chatpayment", weChatRequest(code, pay));
		} else {
			answer.addProperty("pay_url", alipayOrder(code, pay));
		}
		return answer;
	}

	static String alipayOrder(String code, double pay) {
		return "out_trade_no=\"" + code + "\"&total_fee=\"" + money(pay) + "\"&subject=\"" + code + "\"";
	}

	static JsonObject weChatRequest(String code, double pay) {
		JsonObject request = new JsonObject();
		request.addProperty("appid", "wxstandin");
		request.addProperty("partnerid", "1000000001");
		request.addProperty("prepayid", "wx" + code);
		request.addProperty("noncestr", Integer.toHexString((code + money(pay)).hashCode()));
		request.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		request.addProperty("packageValue", "Sign=WXPay");
		request.addProperty("sign", Integer.toHexString((code + "&" + money(pay)).hashCode()).toUpperCase(Locale.US));
		return request;
	}

	/** The user's order with that code, or null. */
	static JsonObject findOrder(JsonObject state, String user, String code) {
		for (JsonElement element : state.getAsJsonArray("orders")) {
			JsonObject order = element.getAsJsonObject();
			if (order.get("code").getAsString().equals(code) && order.get("buyer").getAsString().equals(user)) {
				return order;
			}
		}
		return null;
	}

	/** Pay types open for an order awaiting payment (the tiny store has Alipay only). */
	static JsonObject paymentTypes(JsonObject input, Map<String, String> form, JsonObject state) {
		String user = user(form, state);
		if (user == null) {
			return ApiStandIn.status(NOT_LOGGED_IN, "请先登录");
		}
		JsonObject order = findOrder(state, user, text(input, "order_code"));
		if (order == null || !AWAITING_PAYMENT.equals(order.get("status").getAsString())) {
			return ApiStandIn.status(ORDER_FAILED, "订单不需要支付");
		}
		JsonObject answer = ApiStandIn.status(1, "");
		answer.add("paymentTypeAll", config(state).get(form.containsKey("api_auth") ? "storePaymentTypes" : "paymentTypes"));
		return answer;
	}

	/** The payment request for an order awaiting payment: Alipay's signed order string or WeChat's pay request. */
	static JsonObject pay(JsonObject input, Map<String, String> form, JsonObject state) {
		String user = user(form, state);
		if (user == null) {
			return ApiStandIn.status(NOT_LOGGED_IN, "请先登录");
		}
		JsonObject order = findOrder(state, user, text(input, "order_code"));
		if (order == null || !AWAITING_PAYMENT.equals(order.get("status").getAsString())) {
			return ApiStandIn.status(ORDER_FAILED, "订单不需要支付");
		}
		String payType = text(input, "pay_type");
		String code = order.get("code").getAsString();
		double due = OrderApis.due(order).doubleValue();
		JsonObject answer = ApiStandIn.status(1, "");
		if (payType != null && payType.startsWith("449746280005")) {
			order.addProperty("payType", "449746280005");
			answer.add("weChatpaymentResult", weChatRequest(code, due));
		} else {
			order.addProperty("payType", payType);
			JsonObject alipay = new JsonObject();
			String orderString = alipayOrder(code, due);
			alipay.addProperty("alipaySign", orderString + "&sign=\"" + Integer.toHexString(orderString.hashCode()) + "\"");
			answer.add("alipayPaymentResult", alipay);
		}
		return answer;
	}
}
