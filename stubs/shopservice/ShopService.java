/*
 * Stand-in for the shop's web service (Constants.app_name_main, host api.example), which can't be
 * had here. It serves the catalogue in catalogue.json beside this file on 127.0.0.1: the home list
 * (home_product.php), one category's products (product.php?cid=N) and the product images in
 * images/. The app's URLs stay as written: start() points the JVM's HTTP proxy settings at it.
 */
package shopservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopService {

	private static HttpServer server;

	/** Starts the service once, on a free port of 127.0.0.1, and routes http:// requests to it. */
	public static synchronized void start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", ShopService::handle);
			server.start();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		int api = path.indexOf("app/webservice/");
		byte[] body = null;
		String type = "application/json";
		try {
			if (api >= 0) {
				// image_path is this service's own address as the app asked for it
				String imagePath = "http://" + exchange.getRequestHeaders().getFirst("Host")
						+ path.substring(0, api) + "app/images/";
				String page = path.substring(api + "app/webservice/".length());
				if (page.equals("home_product.php")) {
					body = home(imagePath).getBytes("UTF-8");
				} else if (page.equals("product.php")) {
					String query = exchange.getRequestURI().getQuery();
					String cid = query != null && query.startsWith("cid=") ? query.substring(4) : "";
					body = category(imagePath, cid).getBytes("UTF-8");
				}
			} else if (path.contains("/app/images/")) {
				body = read("images/" + path.substring(path.lastIndexOf('/') + 1));
				type = "image/png";
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(200, body.length);
			OutputStream os = exchange.getResponseBody();
			os.write(body);
			os.close();
		}
		exchange.close();
	}

	// {"Home":[{"success","image_path","category_list":[{cat_id, cat_name, product_list}]}]}
	private static String home(String imagePath) throws IOException, JSONException {
		JSONArray list = new JSONArray();
		JSONArray categories = catalogue();
		for (int i = 0; i < categories.length(); i++) {
			JSONObject c = categories.getJSONObject(i);
			list.put(new JSONObject().put("cat_id", c.getString("cat_id"))
					.put("cat_name", c.getString("cat_name"))
					.put("product_list", c.getJSONArray("products")));
		}
		return new JSONObject().put("Home", new JSONArray().put(new JSONObject()
				.put("success", "1").put("image_path", imagePath)
				.put("category_list", list))).toString();
	}

	// {"Product":[{"success","image_path","product_list":[{"product_detail":[...]}]}]}; an
	// unknown cid gives an empty product_list
	private static String category(String imagePath, String cid) throws IOException, JSONException {
		JSONArray list = new JSONArray();
		JSONArray categories = catalogue();
		for (int i = 0; i < categories.length(); i++) {
			JSONObject c = categories.getJSONObject(i);
			if (c.getString("cat_id").equals(cid)) {
				list.put(new JSONObject().put("product_detail", c.getJSONArray("products")));
			}
		}
		return new JSONObject().put("Product", new JSONArray().put(new JSONObject()
				.put("success", "1").put("image_path", imagePath)
				.put("product_list", list))).toString();
	}

	private static JSONArray catalogue() throws IOException, JSONException {
		return new JSONObject(new String(read("catalogue.json"), "UTF-8")).getJSONArray("categories");
	}

	// A file beside this class, or null when there is none
	private static byte[] read(String name) throws IOException {
		InputStream is = ShopService.class.getResourceAsStream(name);
		if (is == null) {
			return null;
		}
		byte[] data = is.readAllBytes();
		is.close();
		return data;
	}
}
