/*
 * Stand-in for the shop's SOAP service, which can't be had here. It answers the methods that the
 * app calls (gqlist, getcomments, ProductAttr) from the records in stubs/data.json: those whose
 * fields equal the call's JSON parameters other than page and keyword (names compared without
 * case) and whose title holds the keyword, a page of PAGE_SIZE at a time. GET serves the pictures
 * under stubs/. Start: java -cp <gson jar> stubs/ShopService.java [port, 8089 by default]
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

public class ShopService {

	public static final int PAGE_SIZE = 3;

	private final HttpServer mServer;
	private final JsonObject mRecords;

	public ShopService(int port) throws IOException {
		mServer = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		// picture addresses in the data name this server as $BASE
		mRecords = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/data.json")),
				StandardCharsets.UTF_8).replace("$BASE", "http://localhost:" + getPort())).getAsJsonObject();
		mServer.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				try {
					if (exchange.getRequestMethod().equals("GET")) {
						Path file = Paths.get("stubs", exchange.getRequestURI().getPath());
						answer(exchange, Files.isRegularFile(file) ? 200 : 404,
								Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0]);
					} else {
						call(exchange);
					}
				} catch (Exception e) {
					answer(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
				}
			}
		});
		mServer.start();
	}

	public int getPort() {
		return mServer.getAddress().getPort();
	}

	public void stop() {
		mServer.stop(0);
	}

	private void call(HttpExchange exchange) throws Exception {
		Element method = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(exchange.getRequestBody()).getElementsByTagName("soap:Body").item(0).getFirstChild();
		String name = method.getTagName();
		JsonObject params = JsonParser.parseString(method.getTextContent()).getAsJsonObject();
		int page = params.has("page") ? params.get("page").getAsInt() : 1;
		String keyword = params.has("keyword") ? params.get("keyword").getAsString() : "";

		JsonArray found = new JsonArray();
		for (JsonElement element : mRecords.getAsJsonArray(name)) {
			JsonObject record = element.getAsJsonObject();
			boolean keep = !record.has("title") ? keyword.isEmpty() : record.get("title").getAsString().contains(keyword);
			for (Map.Entry<String, JsonElement> param : params.entrySet()) {
				if (!param.getKey().equals("page") && !param.getKey().equals("keyword")) {
					keep &= param.getValue().getAsString().equals(field(record, param.getKey()));
				}
			}
			if (keep) {
				found.add(record);
			}
		}
		JsonObject result = new JsonObject();
		result.add("list", new JsonArray());
		for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < found.size() && i < page * PAGE_SIZE; i++) {
			result.getAsJsonArray("list").add(found.get(i));
		}
		String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soap:Body><" + name + "Response xmlns=\"http://tempuri.org/\"><" + name + "Result>"
				+ result.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				+ "</" + name + "Result></" + name + "Response></soap:Body></soap:Envelope>";
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		answer(exchange, 200, body.getBytes(StandardCharsets.UTF_8));
	}

	private static String field(JsonObject record, String name) {
		for (Map.Entry<String, JsonElement> field : record.entrySet()) {
			if (field.getKey().equalsIgnoreCase(name)) {
				return field.getValue().getAsString();
			}
		}
		return null;
	}

	private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		System.out.println("shop service on port " + new ShopService(args.length > 0 ? Integer.parseInt(args[0]) : 8089).getPort());
	}
}
