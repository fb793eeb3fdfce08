/*
 * Part of the API stand-in (see ApiStandIn): the APIs of the home tab and the TV programme guide.
 * The home columns and "maybe you like" are answered in StartApis.
 */
package apistandin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HomeApis {

	static void register() {
		ApiStandIn.register("com_cmall_familyhas_api_ApiForGetTVData", HomeApis::tvData);
	}

	/**
	 * The TV programme of one day (date yyyy-MM-dd; empty for today), page paging.offset (from 0) of
	 * paging.limit products. Each tvSchedule entry names its day relative to today; systemDate is the
	 * server's clock, and the product on air now has playStatus 1.
	 */
	static JsonObject tvData(JsonObject input, Map<String, String> form, JsonObject state) {
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		Date now = new Date();
		String today = day.format(now);
		String date = input.has("date") ? input.get("date").getAsString() : "";
		if (date.isEmpty()) {
			date = today;
		}
		int dayOffset;
		try {
			dayOffset = (int) Math.round((day.parse(date).getTime() - day.parse(today).getTime()) / 86400000.0);
		} catch (ParseException e) {
			return ApiStandIn.status(0, "bad date " + date);
		}
		List<JsonObject> shows = new ArrayList<JsonObject>();
		for (JsonElement element : state.getAsJsonArray("tvSchedule")) {
			if (element.getAsJsonObject().get("day").getAsInt() == dayOffset) {
				shows.add(element.getAsJsonObject());
			}
		}
		shows.sort(Comparator.comparing((JsonObject s) -> s.get("start").getAsString()));
		JsonObject paging = input.has("paging") ? input.getAsJsonObject("paging") : new JsonObject();
		int page = paging.has("offset") ? Math.max(0, paging.get("offset").getAsInt()) : 0;
		int limit = paging.has("limit") && paging.get("limit").getAsInt() > 0 ? paging.get("limit").getAsInt() : 10;
		JsonObject stats = state.getAsJsonObject("searchStats");
		JsonArray products = new JsonArray();
		for (int i = page * limit; i < Math.min(shows.size(), (page + 1) * limit); i++) {
			JsonObject show = shows.get(i);
			JsonObject goods = StartApis.findGoods(state, show.get("goods").getAsString());
			String start = date + " " + show.get("start").getAsString() + ":00";
			String end = date + " " + show.get("end").getAsString() + ":00";
			JsonObject product = new JsonObject();
			product.add("id", goods.get("code"));
			product.add("name", goods.get("name"));
			product.addProperty("productPic", StartApis.picture(goods));
			product.add("salePrice", goods.get("price"));
			product.add("markPrice", goods.get("marketPrice"));
			product.addProperty("playTime", start);
			product.addProperty("endTime", end);
			product.addProperty("playStatus", start.compareTo(time.format(now)) <= 0 && time.format(now).compareTo(end) < 0 ? 1 : 0);
			product.addProperty("flagStock", goods.get("stock").getAsInt() > 0 ? "有货" : "售罄");
			product.addProperty("saleNum", SearchApis.stat(stats, goods, "sales"));
			product.add("activityList", new JsonArray());
			product.add("productFlag", new JsonArray());
			products.add(product);
		}
		JsonObject paged = new JsonObject();
		paged.addProperty("total", shows.size());
		paged.addProperty("more", (page + 1) * limit < shows.size() ? 1 : 0);
		JsonObject answer = ApiStandIn.status(1, "");
		answer.addProperty("systemDate", time.format(now));
		answer.add("banner_name", state.get("tvBanner"));
		answer.add("paged", paged);
		answer.add("products", products);
		return answer;
	}
}
