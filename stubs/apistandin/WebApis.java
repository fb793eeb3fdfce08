/*
 * Part of the API stand-in (see ApiStandIn): the web pages the app opens itself. The help centre's FAQ
 * page (wap.store.example/wap/3/a3.html) lists the state's "helpFaq" and links the service number
 * (config's serviceTel) with tel:, which the help page's web client turns into a call dialog.
 */
package apistandin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class WebApis {

	static void register() {
		ApiStandIn.register("a3.html", WebApis::helpPage);
	}

	static JsonObject helpPage(JsonObject input, Map<String, String> form, JsonObject state) {
		StringBuilder html = new StringBuilder("<html><body>");
		for (JsonElement e : state.getAsJsonArray("helpFaq")) {
			JsonObject faq = e.getAsJsonObject();
			html.append("<h4>").append(faq.get("question").getAsString()).append("</h4><p>").append(faq.get("answer").getAsString()).append("</p>");
		}
		String tel = state.getAsJsonObject("config").get("serviceTel").getAsString();
		html.append("<p><a href=\"tel:").append(tel).append("\">").append(tel).append("</a></p></body></html>");
		return ApiStandIn.page(html.toString());
	}
}
