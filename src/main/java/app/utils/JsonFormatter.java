/*
 * Pretty-prints a JSON string with Gson; if parsing or printing throws, it prints the stack trace
 * and returns the input unchanged.
 */
package app.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class JsonFormatter {

    public static String formatJson(String json) {
        try {
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            JsonParser jp = new JsonParser();
            JsonElement je = jp.parse(json);
            return gson.toJson(je);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
