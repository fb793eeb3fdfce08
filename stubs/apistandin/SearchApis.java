/*
 * Part of the API stand-in (see ApiStandIn): the APIs of the category tab and search.
 * The category tree and hot words are answered in StartApis.
 */
package apistandin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SearchApis {

	static void register() {
		ApiStandIn.register("com_cmall_productcenter_service_api_ApiSearchAssociateSpg", SearchApis::associate);
		ApiStandIn.register("com_cmall_productcenter_service_api_ApiSearchResultsSpg", SearchApis::results);
	}

	/** A field sent Base64-encoded when baseValue is "base64", else as it is. */
	static String decoded(JsonObject input, String field) {
		String value = input.has(field) ? input.get(field).getAsString() : "";
		if (input.has("baseValue") && "base64".equals(input.get("baseValue").getAsString())) {
			try {
				value = new String(Base64.getMimeDecoder().decode(value), StandardCharsets.UTF_8);
			} catch (IllegalArgumentException e) {
				value = "";
			}
		}
		return value.trim();
	}

	static boolean contains(String text, String part) {
		return text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
	}

	/** Goods names holding the keyword (at most num), each with the number of goods a search for it finds. */
	static JsonObject associate(JsonObject input, Map<String, String> form, JsonObject state) {
		String keyword = decoded(input, "keyword");
		int num = input.has("num") ? input.get("num").getAsInt() : 0;
		JsonArray list = new JsonArray();
		List<String> seen = new ArrayList<String>();
		for (JsonElement element : state.getAsJsonArray("goods")) {
			String name = element.getAsJsonObject().get("name").getAsString();
			if (keyword.isEmpty() || !contains(name, keyword) || seen.contains(name) || (num > 0 && seen.size() >= num)) {
				continue;
			}
			seen.add(name);
			int count = 0;
			for (JsonElement other : state.getAsJsonArray("goods")) {
				if (contains(other.getAsJsonObject().get("name").getAsString(), name)) {
					count++;
				}
			}
			JsonObject word = new JsonObject();
			word.addProperty("associateWord", name);
			word.addProperty("associateWordNum", count);
			list.add(word);
		}
		JsonObject answer = ApiStandIn.status(1, "");
		answer.add("searchList", list);
		return answer;
	}

	/**
	 * One page (pageNo from 1, pageSize goods) of the goods found: by category name (a top or sub
	 * category, categoryOrBrand "category"), by brand name ("brand"), else by a keyword in the goods
	 * name. sortType 0 keeps the catalogue order, 1 sales, 4 popularity (both most first), 3 price
	 * (sortFlag 1 ascending, else descending). When nothing is found, number is 2 and the goods in
	 * stock are listed instead.
	 */
	static JsonObject results(JsonObject input, Map<String, String> form, JsonObject state) {
		String keyword = decoded(input, "keyWord");
		String by = input.has("categoryOrBrand") ? input.get("categoryOrBrand").getAsString() : "";
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement element : state.getAsJsonArray("goods")) {
			JsonObject goods = element.getAsJsonObject();
			boolean match;
			if ("category".equals(by)) {
				match = inCategoryNamed(state, goods.get("category").getAsString(), keyword);
			} else if ("brand".equals(by)) {
				match = keyword.equalsIgnoreCase(state.getAsJsonObject("brands").getAsJsonObject(goods.get("brand").getAsString()).get("name").getAsString());
			} else {
				match = !keyword.isEmpty() && contains(goods.get("name").getAsString(), keyword);
			}
			if (match) {
				found.add(goods);
			}
		}
		int number = 1;
		if (found.isEmpty()) {
			number = 2;
			for (JsonElement element : state.getAsJsonArray("goods")) {
				if (element.getAsJsonObject().get("stock").getAsInt() > 0) {
					found.add(element.getAsJsonObject());
				}
			}
		}
		final JsonObject stats = state.getAsJsonObject("searchStats");
		int sortType = input.has("sortType") ? input.get("sortType").getAsInt() : 0;
		int sortFlag = input.has("sortFlag") ? input.get("sortFlag").getAsInt() : 2;
		if (sortType == 1 || sortType == 4) {
			final String key = sortType == 1 ? "sales" : "popularity";
			found.sort(Comparator.comparingInt((JsonObject g) -> stat(stats, g, key)).reversed());
		} else if (sortType == 3) {
			Comparator<JsonObject> byPrice = Comparator.comparingDouble(g -> g.get("price").getAsDouble());
			found.sort(sortFlag == 1 ? byPrice : byPrice.reversed());
		}
		int pageSize = Math.max(1, input.has("pageSize") ? input.get("pageSize").getAsInt() : 10);
		int pageNo = Math.max(1, input.has("pageNo") ? input.get("pageNo").getAsInt() : 1);
		JsonArray items = new JsonArray();
		for (int i = (pageNo - 1) * pageSize; i < Math.min(found.size(), pageNo * pageSize); i++) {
			JsonObject goods = found.get(i);
			JsonObject item = new JsonObject();
			item.add("productCode", goods.get("code"));
			item.add("productName", goods.get("name"));
			item.addProperty("imgUrl", StartApis.picture(goods));
			item.add("currentPrice", goods.get("price"));
			item.add("originalPrice", goods.get("marketPrice"));
			item.addProperty("stockNum", goods.get("stock").getAsInt() > 0 ? "有货" : "售罄");
			item.addProperty("productNumber", stat(stats, goods, "sales"));
			item.add("flagTheSea", goods.get("overseas"));
			item.add("activityList", new JsonArray());
			item.add("tagList", new JsonArray());
			items.add(item);
		}
		JsonObject pager = new JsonObject();
		pager.addProperty("pageNum", (found.size() + pageSize - 1) / pageSize);
		JsonObject answer = ApiStandIn.status(1, "");
		answer.add("item", items);
		answer.add("pager", pager);
		answer.addProperty("number", number);
		answer.add("styleValue", state.get("searchStyle"));
		return answer;
	}

	static int stat(JsonObject stats, JsonObject goods, String key) {
		String code = goods.get("code").getAsString();
		return stats != null && stats.has(code) ? stats.getAsJsonObject(code).get(key).getAsInt() : 0;
	}

	/** Whether the goods' category, or the top category it is filed under, has this name. */
	private static boolean inCategoryNamed(JsonObject state, String categoryCode, String name) {
		for (JsonElement element : state.getAsJsonArray("categories")) {
			JsonObject top = element.getAsJsonObject();
			if (!categoryCode.startsWith(top.get("code").getAsString())) {
				continue;
			}
			if (name.equalsIgnoreCase(top.get("name").getAsString())) {
				return true;
			}
			for (JsonElement sub : top.getAsJsonArray("subs")) {
				JsonObject s = sub.getAsJsonObject();
				if (s.get("code").getAsString().equals(categoryCode) && name.equalsIgnoreCase(s.get("name").getAsString())) {
					return true;
				}
			}
		}
		return false;
	}
}
