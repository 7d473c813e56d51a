/*
 * Stand-in for the CMS server, which can't be had here: a small HTTP server that does what the
 * app asks of the CMS. actie=appBestelling records and prints an order, actie=afbeelding serves
 * the image <type>_<code>.png from the image folder (or 404), and a POST (the text report) is
 * recorded and printed with its form fields.
 * Run on its own: java stubs/CmsStub.java [port, default 8080] [image folder, default .]
 */
package stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class CmsStub {
	public final List<Map<String, String>> orders = new CopyOnWriteArrayList<>();
	public final List<Map<String, String>> posts = new CopyOnWriteArrayList<>();
	private final HttpServer server;
	private final Path images;

	public CmsStub(int port, Path images) throws IOException {
		this.images = images;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		if (exchange.getRequestMethod().equals("POST")) {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			Map<String, String> fields = parse(body);
			posts.add(fields);
			System.out.println("CMS stand-in: post to " + exchange.getRequestURI().getPath() + " " + fields);
			answer(exchange, 200, "OK".getBytes(StandardCharsets.UTF_8));
			return;
		}
		Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
		String action = query.getOrDefault("actie", "");
		if (action.equals("appBestelling")) {
			Map<String, String> order = new LinkedHashMap<>();
			for (String key : new String[] {"vID", "uid", "token", "tafel", "rond", "inhoud"})
				order.put(key, query.getOrDefault(key, ""));
			String comment = query.getOrDefault("opmerking", "").replaceAll("\\s", "");
			order.put("opmerking", new String(Base64.getDecoder().decode(comment), StandardCharsets.UTF_8));
			orders.add(order);
			System.out.println("CMS stand-in: order " + order);
			answer(exchange, 200, "OK".getBytes(StandardCharsets.UTF_8));
		} else if (action.equals("afbeelding")) {
			Path image = images.resolve(query.get("type") + "_" + query.get("code") + ".png");
			if (Files.isRegularFile(image))
				answer(exchange, 200, Files.readAllBytes(image));
			else
				answer(exchange, 404, new byte[0]);
		} else {
			answer(exchange, 400, ("unknown actie: " + action).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static Map<String, String> parse(String text) {
		Map<String, String> values = new LinkedHashMap<>();
		if (text == null)
			return values;
		for (String pair : text.split("&")) {
			int equals = pair.indexOf('=');
			String key = equals < 0 ? pair : pair.substring(0, equals);
			String value = equals < 0 ? "" : pair.substring(equals + 1);
			values.put(key, URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return values;
	}

	private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		CmsStub stub = new CmsStub(port, Paths.get(args.length > 1 ? args[1] : "."));
		System.out.println("CMS stand-in listening on http://localhost:" + stub.port() + "/");
	}
}
