/*
 * Part of the API stand-in (see ApiStandIn): the APIs the program's start calls — start-up config,
 * version check, hot-fix patches, hot words, regions, categories, and the home columns with "maybe you like".
 */
package apistandin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class StartApis {

	/** Goods per "maybe you like" page. */
	static final int MAYBE_LOVE_PAGE_SIZE = 4;

	static void register() {
		ApiStandIn.register("com_cmall_familyhas_api_APiStartPage", StartApis::startPage);
		ApiStandIn.register("com_cmall_newscenter_api_VersionAppMsg", StartApis::version);
		ApiStandIn.register("com_cmall_productcenter_service_api_ApiSearchHotword", StartApis::hotWords);
		ApiStandIn.register("com_cmall_familyhas_api_ApiForGetStoreDistrict", StartApis::regions);
		ApiStandIn.register("com_cmall_sharpei_api_APiForCategory", StartApis::categories);
		ApiStandIn.register("com_cmall_sharpei_api_ApiHomeColumnCdog", StartApis::homeColumns);
		ApiStandIn.register("com_cmall_sharpei_api_ApiForMaybeLove", StartApis::maybeLove);
		ApiStandIn.register("hotfix/patches", StartApis::hotfixPatches);
		ApiStandIn.register("hotfix/patch", StartApis::hotfixPatch);
	}

	/**
	 * Start-up config. Each data set (key "" for hot words and categories, "area" for regions) is
	 * marked for refresh (updateValue "1") until this client, told apart by its uniqid, has been
	 * sent its current version once.
	 */
	static JsonObject startPage(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonObject config = state.getAsJsonObject("config");
		JsonObject answer = ApiStandIn.status(1, "");
		for (String field : new String[] {"buyerType", "serviceTel", "telOrdering", "sqNum", "picNm"}) {
			answer.add(field, config.get(field));
		}
		answer.add("keys", config.get("keys"));
		answer.add("pageJump", config.get("ad"));
		String client = "";
		if (input.has("client") && input.getAsJsonObject("client").has("uniqid")) {
			client = input.getAsJsonObject("client").get("uniqid").getAsString();
		}
		if (!state.has("sent")) {
			state.add("sent", new JsonObject());
		}
		JsonObject sent = state.getAsJsonObject("sent");
		if (!sent.has(client)) {
			sent.add(client, new JsonObject());
		}
		JsonObject sentToClient = sent.getAsJsonObject(client);
		JsonArray list = new JsonArray();
		for (Map.Entry<String, JsonElement> data : config.getAsJsonObject("dataVersions").entrySet()) {
			int current = data.getValue().getAsInt();
			boolean stale = !sentToClient.has(data.getKey()) || sentToClient.get(data.getKey()).getAsInt() != current;
			JsonObject item = new JsonObject();
			item.addProperty("updateKey", data.getKey());
			item.addProperty("updateValue", stale ? "1" : "0");
			list.add(item);
			sentToClient.addProperty(data.getKey(), current);
		}
		answer.add("list", list);
		return answer;
	}

	/** upgradeSelect: 3 latest, 1 optional update, 2 forced (below the minimum version). */
	static JsonObject version(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonObject version = state.getAsJsonObject("version");
		String client = input.has("versionApp") ? input.get("versionApp").getAsString().replaceFirst("^[Vv]", "") : "";
		String select;
		if (compareVersions(client, version.get("minimum").getAsString()) < 0) {
			select = "2";
		} else if (compareVersions(client, version.get("latest").getAsString()) < 0) {
			select = "1";
		} else {
			select = "3";
		}
		JsonObject answer = ApiStandIn.status(1, "");
		answer.addProperty("upgradeSelect", select);
		answer.addProperty("appVersion", version.get("latest").getAsString());
		answer.addProperty("appUrl", version.get("appUrl").getAsString());
		answer.addProperty("upgradeContent", version.get("content").getAsString());
		answer.addProperty("plugUrl", version.get("plugUrl").getAsString());
		return answer;
	}

	/**
	 * The hot-fix list at the version answer's plugUrl (set version.plugUrl to
	 * http://api.store.example/hotfix/patches): the one patch of state "hotfix", with the md5 of
	 * the file hotfix/patch serves.
	 */
	static JsonObject hotfixPatches(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonObject hotfix = state.getAsJsonObject("hotfix");
		JsonObject patch = new JsonObject();
		patch.add("name", hotfix.get("name"));
		patch.addProperty("url", "http://api.store.example/hotfix/patch");
		patch.addProperty("md5", md5(new Gson().toJson(hotfixPatch(input, form, state))));
		patch.add("appVersion", hotfix.get("appVersion"));
		JsonArray andFix = new JsonArray();
		andFix.add(patch);
		JsonObject answer = ApiStandIn.status(1, "");
		answer.add("andFix", andFix);
		return answer;
	}

	/** The patch file itself (the stand-in's answer body is the file). */
	static JsonObject hotfixPatch(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonObject answer = ApiStandIn.status(1, "");
		answer.add("patch", state.getAsJsonObject("hotfix").get("content"));
		return answer;
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? parse(x[i]) : 0;
			int q = i < y.length ? parse(y[i]) : 0;
			if (p != q) {
				return p < q ? -1 : 1;
			}
		}
		return 0;
	}

	private static int parse(String part) {
		try {
			return Integer.parseInt(part.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The first num hot words (all of them when num is 0 or absent). */
	static JsonObject hotWords(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonArray words = state.getAsJsonArray("hotWords");
		int num = input.has("num") ? input.get("num").getAsInt() : 0;
		JsonArray list = new JsonArray();
		for (int i = 0; i < words.size() && (num <= 0 || i < num); i++) {
			JsonObject word = new JsonObject();
			word.add("hotWord", words.get(i));
			list.add(word);
		}
		JsonObject answer = ApiStandIn.status(1, "");
		answer.add("hotwordList", list);
		return answer;
	}

	static JsonObject regions(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonObject answer = ApiStandIn.status(1, "");
		answer.add("list", state.get("regions"));
		return answer;
	}

	/** The category tree; each top category lists the brands of the goods filed under it. */
	static JsonObject categories(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonObject brands = state.getAsJsonObject("brands");
		JsonArray tree = new JsonArray();
		for (JsonElement element : state.getAsJsonArray("categories")) {
			JsonObject category = element.getAsJsonObject();
			String code = category.get("code").getAsString();
			JsonObject top = new JsonObject();
			top.addProperty("categoryCode", code);
			top.add("categoryName", category.get("name"));
			top.add("advPic", category.get("advPic"));
			top.add("advUrl", category.get("advUrl"));
			JsonArray subs = new JsonArray();
			for (JsonElement sub : category.getAsJsonArray("subs")) {
				JsonObject s = new JsonObject();
				s.add("categoryCode", sub.getAsJsonObject().get("code"));
				s.add("categoryName", sub.getAsJsonObject().get("name"));
				s.addProperty("categoryPic", "");
				subs.add(s);
			}
			top.add("scs", subs);
			JsonArray brandList = new JsonArray();
			for (JsonElement goods : state.getAsJsonArray("goods")) {
				JsonObject g = goods.getAsJsonObject();
				String brand = g.get("brand").getAsString();
				if (g.get("category").getAsString().startsWith(code) && !containsBrand(brandList, brand)) {
					JsonObject b = new JsonObject();
					b.addProperty("brandCode", brand);
					b.add("brandZNName", brands.getAsJsonObject(brand).get("name"));
					b.add("brandPic", brands.getAsJsonObject(brand).get("pic"));
					brandList.add(b);
				}
			}
			top.add("brands", brandList);
			tree.add(top);
		}
		JsonObject answer = ApiStandIn.status(1, "");
		answer.add("scs", tree);
		return answer;
	}

	private static boolean containsBrand(JsonArray brands, String code) {
		for (JsonElement b : brands) {
			if (b.getAsJsonObject().get("brandCode").getAsString().equals(code)) {
				return true;
			}
		}
		return false;
	}

	static JsonObject findGoods(JsonObject state, String code) {
		for (JsonElement goods : state.getAsJsonArray("goods")) {
			if (goods.getAsJsonObject().get("code").getAsString().equals(code)) {
				return goods.getAsJsonObject();
			}
		}
		return null;
	}

	static String picture(JsonObject goods) {
		return "http://api.store.example/pic/" + goods.get("code").getAsString() + ".png";
	}

	/**
	 * The home columns, each goods entry filled from the catalogue (link type "", link value the goods code)
	 * and then from the entry's own fields. Columns of the top-three type
	 * (carousel, two icons, tags; the rest in homeTopThree of homesearch.json) make up topThreeColumn.
	 */
	static JsonObject homeColumns(JsonObject input, Map<String, String> form, JsonObject state) {
		JsonObject home = state.getAsJsonObject("home");
		JsonArray columns = new JsonArray();
		JsonArray topThree = new JsonArray();
		JsonArray all = new JsonArray();
		all.addAll(home.getAsJsonArray("columns"));
		if (state.has("homeTopThree")) {
			all.addAll(state.getAsJsonArray("homeTopThree"));
		}
		for (JsonElement element : all) {
			JsonObject column = element.getAsJsonObject();
			JsonObject out = new JsonObject();
			out.add("columnType", column.get("columnType"));
			out.add("columnName", column.get("columnName"));
			JsonArray contents = new JsonArray();
			for (JsonElement entry : column.getAsJsonArray("goods")) {
				// a goods code, or {goods, fields of the entry (showmoreLinktype, showmoreLinkvalue, title, description …)}
				JsonObject fields = entry.isJsonObject() ? entry.getAsJsonObject() : new JsonObject();
				JsonObject goods = findGoods(state, entry.isJsonObject() ? fields.get("goods").getAsString() : entry.getAsString());
				JsonObject content = new JsonObject();
				content.add("title", goods.get("name"));
				content.addProperty("picture", picture(goods));
				content.addProperty("showmoreLinktype", "");
				if (state.has("homeColors")) {
					content.add("titleColor", state.getAsJsonObject("homeColors").get("title"));
					content.add("descriptionColor", state.getAsJsonObject("homeColors").get("description"));
				}
				content.add("showmoreLinkvalue", goods.get("code"));
				JsonObject product = new JsonObject();
				product.add("productName", goods.get("name"));
				product.add("sellPrice", goods.get("price"));
				product.addProperty("mainpicUrl", picture(goods));
				product.add("flagTheSea", goods.get("overseas"));
				content.add("productInfo", product);
				for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
					content.add(field.getKey(), field.getValue());
				}
				contents.add(content);
			}
			out.add("contentList", contents);
			("4497471600010001".equals(column.get("columnType").getAsString()) ? topThree : columns).add(out);
		}
		JsonObject answer = ApiStandIn.status(1, "");
		answer.add("columnList", columns);
		JsonObject top = new JsonObject();
		top.add("topThreeColumnList", topThree);
		answer.add("topThreeColumn", top);
		answer.add("resultCache", home.get("cacheSeconds"));
		answer.addProperty("sysTime", input.has("sysDateTime") ? input.get("sysDateTime").getAsString() : "");
		return answer;
	}

	/** One page (pageNum from 1) of the goods in stock; pagination is the number of pages. */
	static JsonObject maybeLove(JsonObject input, Map<String, String> form, JsonObject state) {
		int page = Math.max(1, input.has("pageNum") ? input.get("pageNum").getAsInt() : 1);
		JsonArray inStock = new JsonArray();
		for (JsonElement goods : state.getAsJsonArray("goods")) {
			if (goods.getAsJsonObject().get("stock").getAsInt() > 0) {
				inStock.add(goods);
			}
		}
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * MAYBE_LOVE_PAGE_SIZE; i < Math.min(inStock.size(), page * MAYBE_LOVE_PAGE_SIZE); i++) {
			JsonObject goods = inStock.get(i).getAsJsonObject();
			JsonObject item = new JsonObject();
			item.add("procuctCode", goods.get("code"));
			item.add("productNameString", goods.get("name"));
			item.add("productPrice", goods.get("price"));
			item.add("market_price", goods.get("marketPrice"));
			item.addProperty("mainpic_url", picture(goods));
			item.add("flagTheSea", goods.get("overseas"));
			list.add(item);
		}
		JsonObject answer = ApiStandIn.status(1, "");
		answer.add("productMaybeLove", list);
		answer.addProperty("pagination", (inStock.size() + MAYBE_LOVE_PAGE_SIZE - 1) / MAYBE_LOVE_PAGE_SIZE);
		return answer;
	}
}
