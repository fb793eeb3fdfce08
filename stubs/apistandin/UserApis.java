/*
 * Part of the API stand-in (see ApiStandIn): the APIs of the personal centre, login and customer service.
 * The accounts are the state's "users" (user.json): account, password, token (api_token), member
 * code, profile, chat account, addresses, collections, browse history, invitations and feedback.
 * Other parts find the caller's user with user(form, state).
 */
package apistandin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

public class UserApis {

	/** Where the login and register pages sit under ApiEndpoints.webBaseUrl. */
	static final String PAGE_DIR = "cgroup/web/grouppageSecond/";

	static void register() {
		ApiStandIn.register("login_head.html", UserApis::loginPage);
		ApiStandIn.register("login.html", UserApis::loginPage);
		ApiStandIn.register("register.html", UserApis::registerPage);
		ApiStandIn.register("com_cmall_groupcenter_userinfo_api_WeiXinBindJudgeApi", UserApis::weiXinBind);
		ApiStandIn.register("com_cmall_familyhas_api_ApiAddBrowseHistory", UserApis::addBrowseHistory);
		ApiStandIn.register("com_cmall_familyhas_api_ApiGetBrowesHistory", UserApis::browseHistory);
		ApiStandIn.register("com_cmall_familyhas_api_ApiForBrowesHistoryClear", UserApis::clearBrowseHistory);
		ApiStandIn.register("com_cmall_sharpei_api_ApiMemberInfo", UserApis::memberInfo);
		ApiStandIn.register("com_cmall_sharpei_api_ApiOrderNumber", UserApis::orderNumber);
		ApiStandIn.register("order/order-number", UserApis::storeOrderNumber);
		ApiStandIn.register("com_cmall_membercenter_api_ChangePassword", UserApis::changePassword);
		ApiStandIn.register("com_cmall_membercenter_api_UserLogout", UserApis::logout);
		ApiStandIn.register("com_cmall_sharpei_api_APiGetMyCollectionProduct", UserApis::collections);
		ApiStandIn.register("com_cmall_familyhas_api_APiCollectionProduct", UserApis::collect);
		ApiStandIn.register("com_cmall_familyhas_api_ApiForSuggestionFeedback", UserApis::feedback);
		ApiStandIn.register("com_cmall_sharpei_api_ApiRecommendedFrPageInfo", UserApis::welfare);
		ApiStandIn.register("com_cmall_groupcenter_recommend_api_ApiGetRecommendList", UserApis::invitations);
		ApiStandIn.register("com_cmall_sharpei_api_ApiHXUserLogin", UserApis::hxUser);
		ApiStandIn.register("com_cmall_newscenter_beauty_api_GetAddress", UserApis::addresses);
		ApiStandIn.register("com_cmall_newscenter_beauty_api_AddAddress", UserApis::addAddress);
		ApiStandIn.register("com_cmall_newscenter_beauty_api_AddressUpdateApi", UserApis::updateAddress);
		ApiStandIn.register("com_cmall_newscenter_beauty_api_AddressDeleteApi", UserApis::deleteAddress);
		ApiStandIn.register("com_cmall_familyhas_api_ApiNcStaffAddress", UserApis::staffAddresses);
		// ImageUploader posts each image to the API root itself (ApiEndpoints.BASE_URL): no name after the last '/'
		ApiStandIn.register("", UserApis::upload);
	}

	/** The user whose token the request carries (form field api_token), or null. */
	public static JsonObject user(Map<String, String> form, JsonObject state) {
		String token = form.get("api_token");
		if (token == null || token.isEmpty()) {
			return null;
		}
		for (JsonElement user : state.getAsJsonArray("users")) {
			if (token.equals(user.getAsJsonObject().get("token").getAsString())) {
				return user.getAsJsonObject();
			}
		}
		return null;
	}

	private static JsonObject notLoggedIn() {
		return ApiStandIn.status(0, "请先登录");
	}

	private static String text(JsonObject object, String key) {
		return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
	}

	// ---- login and register pages ----

	/**
	 * The login page. Without an account in the form it shows the form; with one it checks the
	 * account and password kept here and answers a page whose script hands the session to the app
	 * (notify.notifyOnAndroid), or the form again with the reason.
	 */
	static JsonObject loginPage(JsonObject input, Map<String, String> form, JsonObject state) {
		String account = form.get("account");
		if (account == null) {
			return ApiStandIn.page(form("login.html", "登录", ""));
		}
		JsonObject user = findAccount(state, account);
		if (user == null || !text(user, "password").equals(form.get("password"))) {
			return ApiStandIn.page(form("login.html", "登录", "账号或密码错误"));
		}
		return ApiStandIn.page(notifyPage(loginResult(user, state)));
	}

	/** The register page: a new account (not taken yet, password of 6 or more) is logged in at once. */
	static JsonObject registerPage(JsonObject input, Map<String, String> form, JsonObject state) {
		String account = form.get("account");
		if (account == null) {
			return ApiStandIn.page(form("register.html", "注册", ""));
		}
		String password = form.containsKey("password") ? form.get("password") : "";
		if (!account.matches("1\\d{10}")) {
			return ApiStandIn.page(form("register.html", "注册", "请输入正确的手机号"));
		}
		if (findAccount(state, account) != null) {
			return ApiStandIn.page(form("register.html", "注册", "该手机号已注册"));
		}
		if (password.length() < 6) {
			return ApiStandIn.page(form("register.html", "注册", "密码至少6位"));
		}
		JsonArray users = state.getAsJsonArray("users");
		String id = "u" + (users.size() + 1);
		JsonObject user = new JsonObject();
		user.addProperty("id", id);
		user.addProperty("account", account);
		user.addProperty("password", password);
		user.addProperty("token", "tok-" + id);
		user.addProperty("memberCode", "MI1501" + String.format("%08d", users.size() + 1));
		user.addProperty("nickName", "");
		user.addProperty("headPhoto", "");
		user.addProperty("hxUserName", "");
		user.addProperty("hxPassWord", "");
		user.addProperty("weixinOpenId", "");
		user.addProperty("staff", false);
		for (String list : new String[] {"addresses", "collections", "browseHistory", "invitations", "feedback"}) {
			user.add(list, new JsonArray());
		}
		users.add(user);
		return ApiStandIn.page(notifyPage(loginResult(user, state)));
	}

	private static JsonObject findAccount(JsonObject state, String account) {
		for (JsonElement user : state.getAsJsonArray("users")) {
			if (account.equals(text(user.getAsJsonObject(), "account"))) {
				return user.getAsJsonObject();
			}
		}
		return null;
	}

	/** The LoginResponseEntity the page hands to the app: type user_login, obj the session (Login). */
	static JsonObject loginResult(JsonObject user, JsonObject state) {
		JsonObject login = new JsonObject();
		login.addProperty("mem_code", text(user, "memberCode"));
		login.addProperty("userId", text(user, "id"));
		login.addProperty("user_phone", text(user, "account"));
		login.addProperty("user_token", text(user, "token"));
		login.addProperty("userheadphoto", text(user, "headPhoto"));
		login.addProperty("username", text(user, "nickName"));
		login.add("hxUserLoginInfo", hxInfo(user, state));
		JsonObject result = ApiStandIn.status(1, "");
		result.addProperty("type", "user_login");
		result.add("obj", login);
		return result;
	}

	/** The user's chat account and the service agent (kefu.workerId) the chat goes to. */
	private static JsonObject hxInfo(JsonObject user, JsonObject state) {
		JsonObject hx = new JsonObject();
		hx.addProperty("hxUserName", text(user, "hxUserName"));
		hx.addProperty("hxPassWord", text(user, "hxPassWord"));
		hx.addProperty("hxWorkerId", text(state.getAsJsonObject("kefu"), "workerId"));
		JsonObject extend = new JsonObject();
		extend.addProperty("member_avatar", text(user, "headPhoto"));
		extend.addProperty("nickname", text(user, "nickName"));
		hx.add("extendInfo", extend);
		return hx;
	}

	private static String form(String action, String title, String message) {
		return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
				+ "<p>" + message + "</p>"
				+ "<form method=\"post\" action=\"" + action + "\">"
				+ "<input name=\"account\" type=\"tel\"><input name=\"password\" type=\"password\">"
				+ "<button type=\"submit\">" + title + "</button></form>"
				+ "<a href=\"" + ("login.html".equals(action) ? "register.html" : "login_head.html") + "\">"
				+ ("login.html".equals(action) ? "注册" : "登录") + "</a> "
				+ "<a href=\"javascript:notify.notifyOnAndroid('{&quot;type&quot;:&quot;close_window&quot;}')\">关闭</a>"
				+ "</body></html>";
	}

	/** A page whose script passes the result to the app's JavaScript interface. */
	private static String notifyPage(JsonObject result) {
		String json = result.toString().replace("\\", "\\\\").replace("'", "\\'");
		return "<html><head><meta charset=\"utf-8\"></head><body><script>notify.notifyOnAndroid('" + json
				+ "');</script></body></html>";
	}

	// ---- session helpers ----

	/** WeChat login: a bound openId logs straight in (pageUrl weixinspg), any other goes to register. */
	static JsonObject weiXinBind(JsonObject input, Map<String, String> form, JsonObject state) {
		String openId = text(input, "openId");
		if (openId.isEmpty()) {
			return ApiStandIn.status(0, "openid为空");
		}
		JsonObject answer = ApiStandIn.status(1, "");
		for (JsonElement element : state.getAsJsonArray("users")) {
			JsonObject user = element.getAsJsonObject();
			if (openId.equals(text(user, "weixinOpenId"))) {
				answer.addProperty("pageUrl", "weixinspg");
				answer.addProperty("userToken", text(user, "token"));
				answer.addProperty("userMobile", text(user, "account"));
				answer.addProperty("memberCode", text(user, "memberCode"));
				answer.add("hxUserLoginInfo", hxInfo(user, state));
				return answer;
			}
		}
		answer.addProperty("pageUrl", PAGE_DIR + "register.html");
		return answer;
	}

	static JsonObject logout(JsonObject input, Map<String, String> form, JsonObject state) {
		return user(form, state) == null ? notLoggedIn() : ApiStandIn.status(1, "");
	}

	static JsonObject changePassword(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonObject user = user(form, state);
		if (user == null) {
			return notLoggedIn();
		}
		if (!text(user, "password").equals(text(input, "old_password"))) {
			return ApiStandIn.status(0, "原密码错误");
		}
		String password = text(input, "new_password");
		if (password.length() < 6) {
			return ApiStandIn.status(0, "密码至少6位");
		}
		user.addProperty("password", password);
		return ApiStandIn.status(1, "");
	}

	/** Member info: a non-empty headPhoto or nickName in the request replaces the kept one. */
	static JsonObject memberInfo(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonObject user = user(form, state);
		if (user == null) {
			return notLoggedIn();
		}
		if (!text(input, "headPhoto").isEmpty()) {
			user.addProperty("headPhoto", text(input, "headPhoto"));
		}
		if (!text(input, "nickName").isEmpty()) {
			user.addProperty("nickName", text(input, "nickName"));
		}
		JsonObject answer = ApiStandIn.status(1, "");
		answer.addProperty("headPhoto", text(user, "headPhoto"));
		answer.addProperty("nickName", text(user, "nickName"));
		return answer;
	}

	static JsonObject hxUser(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonObject user = user(form, state);
		if (user == null) {
			return notLoggedIn();
		}
		if (text(user, "hxUserName").isEmpty()) {
			// the chat account is opened on first use
			user.addProperty("hxUserName", "hx_" + text(user, "id"));
			user.addProperty("hxPassWord", "hxpw_" + text(user, "id"));
		}
		JsonObject answer = ApiStandIn.status(1, "");
		answer.addProperty("hxUserName", text(user, "hxUserName"));
		answer.addProperty("hxPassWord", text(user, "hxPassWord"));
		answer.addProperty("hxStatus", "1");
		answer.addProperty("hxWorkerId", text(state.getAsJsonObject("kefu"), "workerId"));
		return answer;
	}

	// ---- order and coupon counts ----

	/**
	 * The user's shop orders ("orders" with buyer = user id, store false) counted by status (those
	 * awaiting a comment only while not commented), and the usable coupons ("userCoupons";
	 * isSee "0" = not viewed yet).
	 */
	static JsonObject orderNumber(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonObject user = user(form, state);
		if (user == null) {
			return notLoggedIn();
		}
		Map<String, Integer> counts = new java.util.LinkedHashMap<String, Integer>();
		for (JsonObject order : orders(state, text(user, "id"), false)) {
			String status = text(order, "status");
			if (COMMENT_STATUS.equals(status) && order.has("commented") && order.get("commented").getAsBoolean()) {
				continue;
			}
			counts.put(status, counts.containsKey(status) ? counts.get(status) + 1 : 1);
		}
		JsonArray list = new JsonArray();
		for (Map.Entry<String, Integer> count : counts.entrySet()) {
			JsonObject item = new JsonObject();
			item.addProperty("orderStatus", count.getKey());
			item.addProperty("number", String.valueOf(count.getValue()));
			list.add(item);
		}
		int coupons = 0;
		int notViewed = 0;
		JsonObject all = state.has("userCoupons") ? state.getAsJsonObject("userCoupons") : new JsonObject();
		if (all.has(text(user, "id"))) {
			for (JsonElement element : all.getAsJsonArray(text(user, "id"))) {
				if (OrderApis.usable(element.getAsJsonObject())) {
					coupons++;
					if ("0".equals(text(element.getAsJsonObject(), "isSee"))) {
						notViewed++;
					}
				}
			}
		}
		JsonObject answer = ApiStandIn.status(1, "");
		answer.add("list", list);
		answer.addProperty("couponCount", coupons);
		answer.addProperty("notViewCouponCount", notViewed);
		return answer;
	}

	/** Orders whose status counts as awaiting a comment. */
	static final String COMMENT_STATUS = "4497153900010005";

	/** The user's tiny-store orders ("orders" with store true): to pay, to send, to receive. */
	static JsonObject storeOrderNumber(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonObject user = user(form, state);
		if (user == null) {
			return notLoggedIn();
		}
		String[][] keys = {{"obligation", "4497153900010001"}, {"committedGoods", "4497153900010002"}, {"delayGoods", "4497153900010003"}};
		JsonObject numbers = new JsonObject();
		for (String[] key : keys) {
			int n = 0;
			for (JsonObject order : orders(state, text(user, "id"), true)) {
				if (key[1].equals(text(order, "status"))) {
					n++;
				}
			}
			numbers.addProperty(key[0], String.valueOf(n));
		}
		JsonObject answer = ApiStandIn.status(1, "");
		answer.add("apiHomeOrderTrackingListResult", numbers);
		return answer;
	}

	private static java.util.List<JsonObject> orders(JsonObject state, String userId, boolean store) {
		java.util.List<JsonObject> owned = new java.util.ArrayList<JsonObject>();
		if (state.has("orders")) {
			for (JsonElement element : state.getAsJsonArray("orders")) {
				JsonObject order = element.getAsJsonObject();
				if (userId.equals(text(order, "buyer")) && store == (order.has("store") && order.get("store").getAsBoolean())) {
					owned.add(order);
				}
			}
		}
		return owned;
	}

	// ---- collections and browse history ----

	private static int pageSize(JsonObject state) {
		return state.get("userPageSize").getAsInt();
	}

	private static int pages(JsonObject state, int size) {
		return (size + pageSize(state) - 1) / pageSize(state);
	}

	/** The codes of one page (pageNum from 1), skipping codes no longer in the catalogue. */
	private static JsonArray page(JsonObject state, JsonArray codes, JsonObject input, boolean history) {
		int pageNum = input.has("pageNum") ? Math.max(1, input.get("pageNum").getAsInt()) : 1;
		JsonArray list = new JsonArray();
		int from = (pageNum - 1) * pageSize(state);
		for (int i = from; i < codes.size() && i < from + pageSize(state); i++) {
			JsonObject goods = StartApis.findGoods(state, codes.get(i).getAsString());
			if (goods == null) {
				continue;
			}
			JsonObject item = new JsonObject();
			item.add("productCode", goods.get("code"));
			item.add("productName", goods.get("name"));
			item.add("sellPrice", goods.get("price"));
			item.add("marketPrice", goods.get("marketPrice"));
			item.addProperty(history ? "mainpicUrl" : "picture", StartApis.picture(goods));
			item.addProperty("flagTheSea", goods.get("overseas").getAsString());
			item.addProperty("productStatus", goods.has("stock") && goods.get("stock").getAsInt() > 0 ? "4497153900060002" : "4497471600050002");
			list.add(item);
		}
		return list;
	}

	static JsonObject collections(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonObject user = user(form, state);
		if (user == null) {
			return notLoggedIn();
		}
		JsonArray codes = user.getAsJsonArray("collections");
		JsonObject answer = ApiStandIn.status(1, "");
		answer.add("collectionProductList", page(state, codes, input, false));
		answer.addProperty("pagination", pages(state, codes.size()));
		return answer;
	}

	/** operateType 1 collects the products, 0 cancels them. */
	static JsonObject collect(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonObject user = user(form, state);
		if (user == null) {
			return notLoggedIn();
		}
		JsonArray codes = user.getAsJsonArray("collections");
		boolean add = "1".equals(text(input, "operateType"));
		if (input.has("productCode")) {
			for (JsonElement code : input.getAsJsonArray("productCode")) {
				codes.remove(code);
				if (add) {
					if (StartApis.findGoods(state, code.getAsString()) == null) {
						return ApiStandIn.status(0, "商品不存在");
					}
					codes.add(code);
				}
			}
		}
		return ApiStandIn.status(1, "");
	}

	static JsonObject browseHistory(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonObject user = user(form, state);
		if (user == null) {
			return notLoggedIn();
		}
		JsonArray codes = user.getAsJsonArray("browseHistory");
		JsonObject answer = ApiStandIn.status(1, "");
		answer.add("getBrowseHistory", page(state, codes, input, true));
		answer.addProperty("pagination", String.valueOf(pages(state, codes.size())));
		return answer;
	}

	/** The products viewed while logged out move to the front of the user's history. */
	static JsonObject addBrowseHistory(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonObject user = user(form, state);
		if (user == null) {
			return notLoggedIn();
		}
		JsonArray codes = user.getAsJsonArray("browseHistory");
		JsonArray merged = new JsonArray();
		if (input.has("productCodes")) {
			for (JsonElement code : input.getAsJsonArray("productCodes")) {
				if (!merged.contains(code)) {
					merged.add(code);
				}
			}
		}
		for (JsonElement code : codes) {
			if (!merged.contains(code)) {
				merged.add(code);
			}
		}
		user.add("browseHistory", merged);
		return ApiStandIn.status(1, "");
	}

	static JsonObject clearBrowseHistory(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonObject user = user(form, state);
		if (user == null) {
			return notLoggedIn();
		}
		user.add("browseHistory", new JsonArray());
		return ApiStandIn.status(1, "");
	}

	// ---- feedback, welfare, invitations ----

	/** The suggestion arrives Base64-encoded; it is kept decoded. */
	static JsonObject feedback(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonObject user = user(form, state);
		if (user == null) {
			return notLoggedIn();
		}
		String text;
		try {
			text = new String(Base64.getMimeDecoder().decode(text(input, "suggestionFeedback")), StandardCharsets.UTF_8).trim();
		} catch (IllegalArgumentException e) {
			return ApiStandIn.status(0, "意见内容有误");
		}
		if (text.isEmpty()) {
			return ApiStandIn.status(0, "请输入意见内容");
		}
		user.getAsJsonArray("feedback").add(text);
		return ApiStandIn.status(1, "");
	}

	/** The invite page: the share link and QR code carry the user's member code. */
	static JsonObject welfare(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonObject user = user(form, state);
		if (user == null) {
			return notLoggedIn();
		}
		JsonObject welfare = state.getAsJsonObject("welfare");
		JsonObject answer = ApiStandIn.status(1, "");
		for (String key : new String[] {"pageTitle", "shareTitle", "shareContent", "sharePic", "imgUrl", "recommendRuleInfo"}) {
			answer.add(key, welfare.get(key));
		}
		answer.addProperty("shareLink", text(welfare, "shareBase") + text(user, "memberCode"));
		answer.addProperty("qrcodeLink", text(welfare, "qrcodeBase") + text(user, "memberCode") + ".png");
		return answer;
	}

	/** Friends the user invited; each who ordered (BH1002) earns the set number of coupons. */
	static JsonObject invitations(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonObject user = user(form, state);
		if (user == null) {
			return notLoggedIn();
		}
		JsonArray invited = user.getAsJsonArray("invitations");
		int ordered = 0;
		for (JsonElement invitation : invited) {
			if ("BH1002".equals(text(invitation.getAsJsonObject(), "status"))) {
				ordered++;
			}
		}
		JsonObject answer = ApiStandIn.status(1, "");
		answer.add("mobileList", invited);
		answer.addProperty("rtnCoupons", ordered * state.getAsJsonObject("welfare").get("couponsPerOrderedInvite").getAsInt());
		return answer;
	}

	// ---- addresses ----

	private static JsonObject addressAnswer(JsonObject user) {
		JsonObject answer = ApiStandIn.status(1, "");
		answer.add("adress", user.getAsJsonArray("addresses"));
		return answer;
	}

	static JsonObject addresses(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonObject user = user(form, state);
		return user == null ? notLoggedIn() : addressAnswer(user);
	}

	/** A new address goes first in the list (the app takes the first as the new one). */
	static JsonObject addAddress(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonObject user = user(form, state);
		if (user == null) {
			return notLoggedIn();
		}
		if (text(input, "name").isEmpty() || text(input, "phone").isEmpty() || text(input, "address").isEmpty()) {
			return ApiStandIn.status(0, "收货信息不完整");
		}
		JsonArray old = user.getAsJsonArray("addresses");
		int next = 1;
		for (JsonElement address : old) {
			next = Math.max(next, Integer.parseInt(text(address.getAsJsonObject(), "id").replaceAll("\\D", "")) + 1);
		}
		JsonObject address = new JsonObject();
		address.addProperty("id", "A" + next);
		address.addProperty("name", text(input, "name"));
		address.addProperty("mobile", text(input, "phone"));
		address.addProperty("provinces", text(input, "province"));
		address.addProperty("street", text(input, "address"));
		address.addProperty("areaCode", text(input, "areaCode"));
		address.addProperty("area_code", text(input, "areaCode"));
		address.addProperty("idNumber", text(input, "idNumber"));
		address.addProperty("isdefault", old.size() == 0 ? "1" : "0");
		JsonArray list = new JsonArray();
		list.add(address);
		list.addAll(old);
		user.add("addresses", list);
		return addressAnswer(user);
	}

	/** Updates the address with the given id; making it the default clears the others' flag. */
	static JsonObject updateAddress(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonObject user = user(form, state);
		if (user == null) {
			return notLoggedIn();
		}
		JsonObject found = findAddress(user, text(input, "id"));
		if (found == null) {
			return ApiStandIn.status(0, "地址不存在");
		}
		for (String key : new String[] {"name", "mobile", "provinces", "street", "areaCode", "idNumber"}) {
			if (input.has(key) && !input.get(key).isJsonNull()) {
				found.add(key, input.get(key));
			}
		}
		found.add("area_code", found.get("areaCode"));
		if ("1".equals(text(input, "isdefault"))) {
			for (JsonElement address : user.getAsJsonArray("addresses")) {
				address.getAsJsonObject().addProperty("isdefault", "0");
			}
			found.addProperty("isdefault", "1");
		}
		return addressAnswer(user);
	}

	/** Deletes the address whose id is sent as "address". */
	static JsonObject deleteAddress(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonObject user = user(form, state);
		if (user == null) {
			return notLoggedIn();
		}
		JsonObject found = findAddress(user, text(input, "address"));
		if (found == null) {
			return ApiStandIn.status(0, "地址不存在");
		}
		user.getAsJsonArray("addresses").remove(found);
		return addressAnswer(user);
	}

	private static JsonObject findAddress(JsonObject user, String id) {
		for (JsonElement address : user.getAsJsonArray("addresses")) {
			if (id.equals(text(address.getAsJsonObject(), "id"))) {
				return address.getAsJsonObject();
			}
		}
		return null;
	}

	/**
	 * An uploaded image (the multipart field "file", Base64 here) is kept in the state's "uploads"
	 * under a new name; the answer is its address alone, the plain body ImageUploader reads.
	 */
	static JsonObject upload(JsonObject input, Map<String, String> form, JsonObject state) {
		if (!state.has("uploads")) {
			state.add("uploads", new JsonObject());
		}
		JsonObject uploads = state.getAsJsonObject("uploads");
		String name = "upload" + (uploads.size() + 1) + ".jpg";
		uploads.addProperty(name, form.get("file"));
		return ApiStandIn.page("http://api.store.example/pic/" + name);
	}

	/** The company's addresses, for staff (internal buyers) only. */
	static JsonObject staffAddresses(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonObject user = user(form, state);
		if (user == null) {
			return notLoggedIn();
		}
		if (!user.get("staff").getAsBoolean()) {
			return ApiStandIn.status(0, "内购地址为空");
		}
		JsonObject answer = ApiStandIn.status(1, "");
		answer.add("apiFamilyConsigneeAddressSelectListResult", state.getAsJsonArray("staffAddresses"));
		return answer;
	}
}
