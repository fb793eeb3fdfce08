/*
 * Stand-in for the shop's API server (the com_cmall_* JSON APIs and the tiny-store REST paths), which
 * cannot be had. A small HTTP server on 127.0.0.1 that answers from its own state, loaded from the
 * data files stubs/apistandin/*.json (their top-level keys merged): what it returns is computed from
 * the request and that state. Each *Apis class here registers the APIs of one part of the app.
 * The app reaches it through the hosts file stubs/apistandin/hosts (see the README).
 * Test hook: hold(api) keeps that API's answers back until release(api) (or reset()), so a test can
 * fix the order in which the answers of two requests sent together reach the app.
 */
package apistandin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class ApiStandIn {

	/** One API: the decoded api_input, all form fields and the server's state give the answer. */
	public interface Api {
		JsonObject answer(JsonObject input, Map<String, String> form, JsonObject state);
	}

	public static final String DATA_DIR = "stubs/apistandin";

	private static final Map<String, Api> APIS = new HashMap<String, Api>();

	static {
		StartApis.register();
		HomeApis.register();
		SearchApis.register();
		GoodsApis.register();
		CartApis.register();
		OrderApis.register();
		UserApis.register();
		WebApis.register();
	}

	private static ApiStandIn running;

	private final HttpServer server;
	private final JsonObject state = new JsonObject();
	/** The held APIs (see hold) and, for each, its requests waiting for an answer. */
	private final Map<String, List<Callable<Void>>> held = new HashMap<String, List<Callable<Void>>>();

	public static void register(String name, Api api) {
		APIS.put(name, api);
	}

	/**
	 * The one stand-in of this class loader, started on the given port the first time. Tests run in
	 * several Robolectric sandboxes, each loading this class anew: the server of the last one to
	 * start is kept in the system properties, and one sandbox stops another's before it takes the port.
	 */
	public static synchronized ApiStandIn startOnce(int port) throws IOException {
		Object current = System.getProperties().get(ApiStandIn.class.getName());
		if (running == null || current != running.server) {
			if (current != null) {
				((HttpServer) current).stop(0);
			}
			running = new ApiStandIn(port);
			System.getProperties().put(ApiStandIn.class.getName(), running.server);
		}
		return running;
	}

	public ApiStandIn(int port) throws IOException {
		reset();
		server = HttpServer.create(new InetSocketAddress(listenAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Where the hosts file sends the API host (127.0.0.1 in stubs/apistandin/hosts), else 127.0.0.1. */
	private static InetAddress listenAddress() {
		try {
			return InetAddress.getByName("api.store.example");
		} catch (UnknownHostException e) {
			return InetAddress.getLoopbackAddress();
		}
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public JsonObject getState() {
		return state;
	}

	/** The requests of the named API get no answer until release(name). */
	public void hold(String name) {
		synchronized (held) {
			held.put(name, new ArrayList<Callable<Void>>());
		}
	}

	/** Answers the held requests of the named API, and its later ones at once again. */
	public void release(String name) throws Exception {
		List<Callable<Void>> waiting;
		synchronized (held) {
			waiting = held.remove(name);
		}
		for (Callable<Void> request : waiting != null ? waiting : new ArrayList<Callable<Void>>()) {
			request.call();
		}
	}

	/** Drops every change the requests made: the state is read again from the data files. Held answers go out. */
	public void reset() throws IOException {
		List<String> holding;
		synchronized (held) {
			holding = new ArrayList<String>(held.keySet());
		}
		for (String name : holding) {
			try {
				release(name);
			} catch (Exception e) {
				// the app gave up on that request
			}
		}
		synchronized (state) {
			for (String key : new java.util.ArrayList<String>(state.keySet())) {
				state.remove(key);
			}
			File[] files = new File(DATA_DIR).listFiles((dir, name) -> name.endsWith(".json"));
			java.util.Arrays.sort(files);
			for (File file : files) {
				JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()),
						StandardCharsets.UTF_8)).getAsJsonObject();
				for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
					state.add(entry.getKey(), entry.getValue());
				}
			}
		}
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		Map<String, String> form = contentType != null && contentType.startsWith("multipart/form-data")
				? parseMultipart(readBytes(exchange.getRequestBody()), contentType)
				: parseForm(readAll(exchange.getRequestBody()));
		String path = exchange.getRequestURI().getPath();
		// a request is named by its api_target, as the backends run the method it names
		String name = form.containsKey("api_target") ? form.get("api_target") : path.substring(path.lastIndexOf('/') + 1);
		synchronized (held) {
			if (held.containsKey(name)) {
				held.get(name).add(() -> {
					answer(exchange, form, path, name);
					return null;
				});
				return;
			}
		}
		answer(exchange, form, path, name);
	}

	private void answer(HttpExchange exchange, Map<String, String> form, String path, String name) throws IOException {
		if (path.startsWith("/pic/")) {
			// the pictures the answers name: each is the one placeholder picture pic.png
			send(exchange, Files.readAllBytes(new File(DATA_DIR, "pic.png").toPath()), "image/png");
			return;
		}
		Api api = APIS.get(name);
		if (api == null) {
			// a request without an api_target (hotfix/patch …) is named by its path's last two segments
			int slash = path.lastIndexOf('/', path.lastIndexOf('/') - 1);
			api = APIS.get(path.substring(slash + 1));
		}
		JsonObject answer;
		if (api == null) {
			answer = status(404, "unknown api " + name);
		} else {
			JsonObject input = new JsonObject();
			String raw = form.get("api_input");
			if (raw != null && raw.length() > 0 && form.containsKey("api_auth")) {
				raw = decryptStoreInput(raw);
			}
			if (raw != null && raw.length() > 0) {
				JsonElement parsed = JsonParser.parseString(raw);
				if (parsed.isJsonObject()) {
					input = parsed.getAsJsonObject();
				}
			}
			synchronized (state) {
				answer = api.answer(input, form, state);
			}
		}
		byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
		String type = "application/json;charset=utf-8";
		if (answer.has(PAGE)) {
			// a web page (see page()): its HTML is the answer
			body = answer.get(PAGE).getAsString().getBytes(StandardCharsets.UTF_8);
			type = "text/html;charset=utf-8";
		}
		send(exchange, body, type);
	}

	private static void send(HttpExchange exchange, byte[] body, String type) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		// one request per connection: the app's HTTP client must not reuse a connection this server has dropped
		exchange.getResponseHeaders().set("Connection", "close");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** The tiny-store requests (those carrying api_auth) send api_input AES-encrypted (AesCipher2's key), Base64. */
	private static String decryptStoreInput(String raw) {
		try {
			javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec("YOUR_16_BYTE_KEY".getBytes(StandardCharsets.UTF_8), "AES"));
			return new String(cipher.doFinal(java.util.Base64.getMimeDecoder().decode(raw)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "";
		}
	}

	private static final String PAGE = "\u0000page";

	/** The answer of a web page (the login, register and help pages): sent as text/html. */
	public static JsonObject page(String html) {
		JsonObject answer = new JsonObject();
		answer.addProperty(PAGE, html);
		return answer;
	}

	/** The answer every API starts from: resultCode 1 is success. */
	public static JsonObject status(int code, String message) {
		JsonObject answer = new JsonObject();
		answer.addProperty("resultCode", code);
		answer.addProperty("resultMessage", message);
		return answer;
	}

	private static String readAll(InputStream in) throws IOException {
		return new String(readBytes(in), StandardCharsets.UTF_8);
	}

	private static byte[] readBytes(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		int n;
		while ((n = in.read(chunk)) > 0) {
			buffer.write(chunk, 0, n);
		}
		return buffer.toByteArray();
	}

	/** A multipart form (a file upload): text parts as they are, file parts (those with a filename) Base64. */
	private static Map<String, String> parseMultipart(byte[] body, String contentType) {
		Map<String, String> form = new LinkedHashMap<String, String>();
		String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
		// ISO-8859-1 keeps one char per byte, so a part's bytes come back unchanged
		for (String part : new String(body, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
			int end = part.indexOf("\r\n\r\n");
			java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
			if (end < 0 || !name.find() || name.start() > end) {
				continue;
			}
			byte[] value = part.substring(end + 4, part.lastIndexOf("\r\n")).getBytes(StandardCharsets.ISO_8859_1);
			form.put(name.group(1), part.substring(0, end).contains("filename=")
					? java.util.Base64.getEncoder().encodeToString(value) : new String(value, StandardCharsets.UTF_8));
		}
		return form;
	}

	private static Map<String, String> parseForm(String body) throws UnsupportedEncodingException {
		Map<String, String> form = new LinkedHashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	/** Runs the stand-in alone: java apistandin.ApiStandIn [port], port 80 by default. */
	public static void main(String[] args) throws IOException {
		ApiStandIn standIn = new ApiStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 80);
		System.out.println("API stand-in on 127.0.0.1:" + standIn.getPort());
	}
}
