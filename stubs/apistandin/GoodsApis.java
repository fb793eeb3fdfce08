/*
 * Part of the API stand-in (see ApiStandIn): the APIs of goods detail, reviews, the tiny store and the lottery page.
 * Goods come from the catalogue of data.json ("goods"); specs, reviews, seckill goods and the tiny store from
 * goods.json; the user's collected goods from UserApis' accounts (which also answers APiCollectionProduct).
 */
package apistandin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Map;

public class GoodsApis {

	static void register() {
		ApiStandIn.register("com_cmall_familyhas_api_ApiGetEventSkuInfoNew", GoodsApis::goodsDetail);
		ApiStandIn.register("com_cmall_sharpei_api_ApiGetSkuInfo", GoodsApis::oldGoodsDetail);
		ApiStandIn.register("com_srnpr_xmasproduct_api_ApiSkuInfo", GoodsApis::skuInfo);
		ApiStandIn.register("com_cmall_sharpei_api_ApiGetProductCommentList", GoodsApis::comments);
		ApiStandIn.register("goods/get-goods-info", GoodsApis::storeGoodsDetail);
		ApiStandIn.register("goods/get-sku-info", GoodsApis::skuInfo);
		ApiStandIn.register("goods/product-list", GoodsApis::storeProductList);
	}

	static String text(JsonObject input, String key) {
		return input.has(key) && !input.get(key).isJsonNull() ? input.get(key).getAsString() : null;
	}

	/** A seckill code (IC…) names a catalogue goods in seckillGoods; any other code is the catalogue code itself. */
	static JsonObject catalogueGoods(JsonObject state, String code) {
		if (code == null) {
			return null;
		}
		JsonObject seckill = state.getAsJsonObject("seckillGoods").getAsJsonObject(code);
		return StartApis.findGoods(state, seckill != null ? seckill.get("goods").getAsString() : code);
	}

	static JsonObject pic(String url) {
		JsonObject pic = new JsonObject();
		pic.addProperty("picUrl", url);
		pic.addProperty("picNewUrl", url);
		pic.addProperty("width", "0");
		pic.addProperty("height", "0");
		return pic;
	}

	/** The goods' two properties and its skus (each with values and stock): its own entry, else the default spec with one sku holding all the stock. */
	static JsonObject spec(JsonObject state, JsonObject goods) {
		String code = goods.get("code").getAsString();
		JsonObject specs = state.getAsJsonObject("goodsSpecs");
		if (specs.has(code)) {
			return specs.getAsJsonObject(code);
		}
		JsonObject spec = new JsonObject();
		JsonArray properties = state.getAsJsonArray("goodsSpecDefault");
		spec.add("properties", properties);
		JsonObject sku = new JsonObject();
		sku.addProperty("skuCode", code + "-1");
		JsonArray values = new JsonArray();
		for (JsonElement property : properties) {
			values.add(property.getAsJsonObject().getAsJsonArray("values").get(0).getAsJsonObject().get("code"));
		}
		sku.add("values", values);
		sku.add("stock", goods.get("stock"));
		JsonArray skus = new JsonArray();
		skus.add(sku);
		spec.add("skus", skus);
		return spec;
	}

	/** "typeId=valueCode" pairs joined by "&", as the app's tags build them. */
	static String keyValue(JsonObject spec, JsonObject sku) {
		StringBuilder key = new StringBuilder();
		JsonArray properties = spec.getAsJsonArray("properties");
		JsonArray values = sku.getAsJsonArray("values");
		for (int i = 0; i < values.size(); i++) {
			if (i > 0) {
				key.append('&');
			}
			key.append(properties.get(i).getAsJsonObject().get("code").getAsString()).append('=').append(values.get(i).getAsString());
		}
		return key.toString();
	}

	static JsonArray goodsComments(JsonObject state, String code) {
		JsonObject all = state.getAsJsonObject("goodsComments");
		return all.has(code) ? all.getAsJsonArray(code) : new JsonArray();
	}

	static JsonObject commentOut(JsonObject comment) {
		JsonObject out = new JsonObject();
		for (String field : new String[] {"userMobile", "grade", "commentContent", "commentTime", "skuColor", "skuStyle"}) {
			if (comment.has(field)) {
				out.add(field, comment.get(field));
			}
		}
		JsonArray photos = new JsonArray();
		if (comment.has("photos")) {
			for (JsonElement url : comment.getAsJsonArray("photos")) {
				JsonObject photo = new JsonObject();
				photo.add("bigPicInfo", pic(url.getAsString()));
				photo.add("smallPicInfo", pic(url.getAsString()));
				photos.add(photo);
			}
		}
		out.add("commentPhotoList", photos);
		return out;
	}

	/** Whether the signed-in user (UserApis' accounts) has collected the code; collecting itself is UserApis.collect. */
	static boolean collected(JsonObject state, Map<String, String> form, String code) {
		JsonObject user = UserApis.user(form, state);
		return user != null && user.getAsJsonArray("collections").contains(new com.google.gson.JsonPrimitive(code));
	}

	/** Goods detail of the code asked for (productCode), filled from the catalogue, its spec and reviews. */
	static JsonObject goodsDetail(JsonObject input, Map<String, String> form, JsonObject state) {
		String code = text(input, "productCode");
		JsonObject goods = catalogueGoods(state, code);
		if (goods == null) {
			return ApiStandIn.status(916401, "no goods " + code);
		}
		JsonObject answer = ApiStandIn.status(1, "");
		answer.addProperty("productCode", code);
		answer.add("productName", goods.get("name"));
		boolean offShelf = state.getAsJsonArray("goodsOffShelf").contains(goods.get("code"));
		answer.addProperty("productStatus", offShelf ? "" : state.get("goodsOnSaleStatus").getAsString());
		String picture = StartApis.picture(goods);
		answer.add("mainpicUrl", pic(picture));
		JsonArray pictures = new JsonArray();
		pictures.add(pic(picture));
		answer.add("pcPicList", pictures);
		answer.add("discriptPicList", new JsonArray());
		answer.add("flagTheSea", goods.get("overseas"));
		answer.add("commonProblem", new JsonArray());
		answer.add("maxBuyCount", state.get("goodsMaxBuy"));
		answer.addProperty("saleNum", String.valueOf(SearchApis.stat(state.getAsJsonObject("searchStats"), goods, "sales")));
		answer.addProperty("collectionProduct", collected(state, form, code) ? 1 : 0);

		JsonArray propertyInfo = new JsonArray();
		for (String field : new String[] {"category", "brand"}) {
			JsonObject row = new JsonObject();
			row.addProperty("propertykey", field);
			row.add("propertyValue", goods.get(field));
			propertyInfo.add(row);
		}
		answer.add("propertyInfoList", propertyInfo);

		JsonObject spec = spec(state, goods);
		JsonArray propertyList = new JsonArray();
		for (JsonElement p : spec.getAsJsonArray("properties")) {
			JsonObject property = new JsonObject();
			property.add("propertyKeyCode", p.getAsJsonObject().get("code"));
			property.add("propertyKeyName", p.getAsJsonObject().get("name"));
			JsonArray values = new JsonArray();
			for (JsonElement v : p.getAsJsonObject().getAsJsonArray("values")) {
				JsonObject value = new JsonObject();
				value.add("propertyValueCode", v.getAsJsonObject().get("code"));
				value.add("propertyValueName", v.getAsJsonObject().get("name"));
				values.add(value);
			}
			property.add("propertyValueList", values);
			propertyList.add(property);
		}
		answer.add("propertyList", propertyList);
		JsonArray skuList = new JsonArray();
		for (JsonElement s : spec.getAsJsonArray("skus")) {
			JsonObject sku = new JsonObject();
			sku.add("skuCode", s.getAsJsonObject().get("skuCode"));
			sku.addProperty("keyValue", keyValue(spec, s.getAsJsonObject()));
			// each sku carries the activities the goods names, if any
			sku.add("activityInfo", goods.has("activityInfo") ? goods.get("activityInfo") : new JsonArray());
			skuList.add(sku);
		}
		answer.add("skuList", skuList);

		JsonArray comments = goodsComments(state, goods.get("code").getAsString());
		answer.addProperty("commentSumCounts", comments.size());
		if (comments.size() > 0) {
			int high = 0;
			for (JsonElement c : comments) {
				if (c.getAsJsonObject().get("grade").getAsInt() >= 4) {
					high++;
				}
			}
			answer.addProperty("highPraiseRate", String.valueOf(high * 100 / comments.size()));
			JsonArray first = new JsonArray();
			first.add(commentOut(comments.get(0).getAsJsonObject()));
			answer.add("productComment", first);
		}
		return answer;
	}

	/**
	 * Goods detail in the older shape (entity Goods): the detail above plus the catalogue prices, each sku's
	 * most-buy count, and the skus' property values as rows tagged with their sku code ("property").
	 */
	static JsonObject oldGoodsDetail(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonObject answer = goodsDetail(input, form, state);
		if (answer.get("resultCode").getAsInt() != 1) {
			return answer;
		}
		JsonObject goods = catalogueGoods(state, text(input, "productCode"));
		answer.add("sellPrice", goods.get("price"));
		answer.add("marketPrice", goods.get("marketPrice"));
		for (JsonElement sku : answer.getAsJsonArray("skuList")) {
			sku.getAsJsonObject().add("skuMaxBuy", state.get("goodsMaxBuy"));
		}
		JsonObject spec = spec(state, goods);
		JsonArray properties = spec.getAsJsonArray("properties");
		JsonArray rows = new JsonArray();
		for (JsonElement s : spec.getAsJsonArray("skus")) {
			JsonArray values = s.getAsJsonObject().getAsJsonArray("values");
			for (int i = 0; i < values.size(); i++) {
				JsonObject property = properties.get(i).getAsJsonObject();
				JsonObject row = new JsonObject();
				row.add("sku_code", s.getAsJsonObject().get("skuCode"));
				row.add("propertyKeyCode", property.get("code"));
				row.add("propertyKey", property.get("name"));
				row.add("propertyValueCode", values.get(i));
				for (JsonElement v : property.getAsJsonArray("values")) {
					if (v.getAsJsonObject().get("code").equals(values.get(i))) {
						row.add("propertyValue", v.getAsJsonObject().get("name"));
					}
				}
				rows.add(row);
			}
		}
		answer.add("property", rows);
		return answer;
	}

	/** Tiny-store goods detail: only goods of the store's groups, with the store's freight. */
	static JsonObject storeGoodsDetail(JsonObject input, Map<String, String> form, JsonObject state) {
		String code = text(input, "productCode");
		boolean inStore = false;
		for (JsonElement group : state.getAsJsonObject("store").getAsJsonArray("groups")) {
			for (JsonElement c : group.getAsJsonObject().getAsJsonArray("goods")) {
				inStore |= c.getAsString().equals(code);
			}
		}
		if (!inStore) {
			return ApiStandIn.status(916401, "no store goods " + code);
		}
		JsonObject answer = goodsDetail(input, form, state);
		answer.add("freight", state.getAsJsonObject("store").get("freight"));
		return answer;
	}

	/**
	 * Sku prices and stock of a code. Ordinary goods: cart and buy (buttonControl 1), stock per sku,
	 * at most goodsMaxBuy each. Seckill goods (seckillGoods): the seckill button (5), its price and
	 * stock, and the seconds to the next state of today's window (2 upcoming, 1 ongoing, 3 ended).
	 */
	static JsonObject skuInfo(JsonObject input, Map<String, String> form, JsonObject state) {
		String code = text(input, "code");
		JsonObject goods = catalogueGoods(state, code);
		if (goods == null) {
			return ApiStandIn.status(916401, "no goods " + code);
		}
		JsonObject seckill = state.getAsJsonObject("seckillGoods").getAsJsonObject(code);
		JsonObject answer = ApiStandIn.status(1, "");
		answer.add("marketPrice", goods.get("marketPrice"));
		int maxBuy = state.get("goodsMaxBuy").getAsInt();
		int buyStatus = 1;
		String price = goods.get("price").getAsString();
		if (seckill != null) {
			price = seckill.get("price").getAsString();
			Calendar now = Calendar.getInstance();
			long second = now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND);
			long start = seconds(seckill.get("start").getAsString());
			long end = seconds(seckill.get("end").getAsString());
			JsonObject texts = state.getAsJsonObject("seckillTexts");
			if (second < start) {
				buyStatus = 2;
				answer.addProperty("limitSecond", start - second);
				answer.add("buttonText", texts.get("upcoming"));
			} else if (second < end) {
				answer.addProperty("limitSecond", end - second);
				answer.add("buttonText", texts.get("ongoing"));
			} else {
				buyStatus = 3;
				answer.addProperty("limitSecond", 0);
				answer.add("buttonText", texts.get("ended"));
			}
			answer.addProperty("buttonControl", 5);
		} else {
			answer.addProperty("buttonControl", 1);
		}
		answer.addProperty("sellPrice", price);
		answer.addProperty("buyStatus", buyStatus);
		JsonObject spec = spec(state, goods);
		JsonArray skus = new JsonArray();
		for (JsonElement s : spec.getAsJsonArray("skus")) {
			JsonObject specSku = s.getAsJsonObject();
			int stock = seckill != null ? seckill.get("stock").getAsInt() : specSku.get("stock").getAsInt();
			JsonObject sku = new JsonObject();
			sku.add("skuCode", specSku.get("skuCode"));
			sku.addProperty("itemCode", code + ":" + specSku.get("skuCode").getAsString());
			sku.addProperty("sellPrice", seckill == null && specSku.has("price") ? specSku.get("price").getAsString() : price);
			sku.addProperty("limitStock", stock);
			sku.addProperty("maxBuy", Math.min(stock, maxBuy));
			sku.addProperty("limitBuy", maxBuy);
			sku.addProperty("buyStatus", stock > 0 ? buyStatus : 5);
			skus.add(sku);
		}
		answer.add("skus", skus);
		return answer;
	}

	static long seconds(String hhmm) {
		String[] parts = hhmm.split(":");
		return Integer.parseInt(parts[0]) * 3600L + Integer.parseInt(parts[1]) * 60L;
	}

	/** The grade filter of the review list: "好评" 4-5 stars, "中评" 2-3, "差评" 1, "有图" with photos, "全部" (or anything else) all. */
	static boolean matches(JsonObject comment, String gradeType) {
		int grade = comment.get("grade").getAsInt();
		if ("好评".equals(gradeType)) {
			return grade >= 4;
		} else if ("中评".equals(gradeType)) {
			return grade >= 2 && grade <= 3;
		} else if ("差评".equals(gradeType)) {
			return grade <= 1;
		} else if ("有图".equals(gradeType)) {
			return comment.has("photos");
		}
		return true;
	}

	/** One page (paging.offset is the page index from 0, paging.limit its size) of a goods' reviews of one grade type, with the counts of each type. */
	static JsonObject comments(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonObject goods = catalogueGoods(state, text(input, "productCode"));
		if (goods == null) {
			return ApiStandIn.status(916401, "no goods " + text(input, "productCode"));
		}
		JsonArray all = goodsComments(state, goods.get("code").getAsString());
		String gradeType = text(input, "gradeType");
		JsonObject paging = input.has("paging") ? input.getAsJsonObject("paging") : new JsonObject();
		int offset = paging.has("offset") ? paging.get("offset").getAsInt() : 0;
		int limit = paging.has("limit") ? paging.get("limit").getAsInt() : 10;
		JsonArray matching = new JsonArray();
		int high = 0, common = 0, low = 0, pictures = 0;
		for (JsonElement c : all) {
			JsonObject comment = c.getAsJsonObject();
			high += matches(comment, "好评") ? 1 : 0;
			common += matches(comment, "中评") ? 1 : 0;
			low += matches(comment, "差评") ? 1 : 0;
			pictures += matches(comment, "有图") ? 1 : 0;
			if (matches(comment, gradeType)) {
				matching.add(comment);
			}
		}
		JsonArray page = new JsonArray();
		for (int i = offset * limit; i < matching.size() && i < (offset + 1) * limit; i++) {
			page.add(commentOut(matching.get(i).getAsJsonObject()));
		}
		JsonObject answer = ApiStandIn.status(1, "");
		answer.addProperty("commentSumCounts", all.size());
		answer.addProperty("highPraiseCounts", high);
		answer.addProperty("commonPraiseCounts", common);
		answer.addProperty("lowPraiseCounts", low);
		answer.addProperty("pictureCounts", pictures);
		answer.add("productComment", page);
		JsonObject paged = new JsonObject();
		paged.addProperty("total", matching.size());
		paged.addProperty("more", (offset + 1) * limit < matching.size() ? 1 : 0);
		answer.add("paged", paged);
		return answer;
	}

	/** One page (pageNo from 1, pageSize) of the tiny store's goods of a group (groupNo; "a" or none: every group), with its groups and banners. */
	static JsonObject storeProductList(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonObject store = state.getAsJsonObject("store");
		String groupNo = text(input, "groupNo");
		int pageNo = input.has("pageNo") ? input.get("pageNo").getAsInt() : 1;
		int pageSize = input.has("pageSize") ? input.get("pageSize").getAsInt() : 10;
		JsonArray codes = new JsonArray();
		JsonArray groups = new JsonArray();
		for (JsonElement g : store.getAsJsonArray("groups")) {
			JsonObject group = g.getAsJsonObject();
			JsonObject out = new JsonObject();
			out.add("groupNo", group.get("groupNo"));
			out.add("groupName", group.get("groupName"));
			groups.add(out);
			if (groupNo == null || "a".equals(groupNo) || groupNo.equals(group.get("groupNo").getAsString())) {
				codes.addAll(group.getAsJsonArray("goods"));
			}
		}
		JsonArray items = new JsonArray();
		for (int i = (pageNo - 1) * pageSize; i < codes.size() && i < pageNo * pageSize; i++) {
			JsonObject goods = StartApis.findGoods(state, codes.get(i).getAsString());
			JsonObject item = new JsonObject();
			item.add("productCode", goods.get("code"));
			item.addProperty("imgUrl", StartApis.picture(goods));
			item.add("productName", goods.get("name"));
			item.add("currentPrice", goods.get("price"));
			item.add("originalPrice", goods.get("marketPrice"));
			item.add("stockNum", goods.get("stock").getAsInt() > 0 ? store.get("inStock") : store.get("outOfStock"));
			items.add(item);
		}
		JsonObject answer = ApiStandIn.status(1, "");
		answer.add("merchantNo", store.get("merchantNo"));
		answer.add("merchantShopNo", store.get("merchantShopNo"));
		answer.add("shopTitle", store.get("shopTitle"));
		answer.add("groupList", groups);
		answer.add("bannerList", store.get("banners"));
		answer.add("item", items);
		answer.addProperty("pageNo", pageNo);
		answer.addProperty("pageNum", Math.max(1, (codes.size() + pageSize - 1) / pageSize));
		return answer;
	}
}
