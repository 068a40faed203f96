package com.torranix.ui;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

/**
 * Stand-in for the catalogue server, on 127.0.0.1 and set as the JVM's HTTP proxy so that the app's
 * own URLs reach it. It serves the categories of a data file (a list of titles, each with its
 * videos as [label, visits]), each category's videos in pages of 64, a PNG thumbnail drawn for
 * each video, and nothing else.
 */
public class CatalogServer implements HttpHandler {
	static final int PAGE = 64;
	/**
	 * "error" makes every answer a 500; "text" makes it a 200 that is not JSON; "empty" makes it a
	 * list of no categories.
	 */
	public static String fault;
	private final JSONArray categories;

	public CatalogServer(String dataFile) throws Exception {
		categories = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8))
				.getJSONArray("categories");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
		String[] path = exchange.getRequestURI().getPath().split("/");
		String query = exchange.getRequestURI().getQuery();
		byte[] body = new byte[0];
		int status = 200;
		try {
			if ("error".equals(fault)) {
				status = 500;
			} else if ("text".equals(fault)) {
				body = "<html>maintenance</html>".getBytes(StandardCharsets.UTF_8);
			} else if ("empty".equals(fault)) {
				body = "{\"num\":0}".getBytes(StandardCharsets.UTF_8);
			} else if (path.length == 3 && path[2].equals("list")) {
				JSONObject list = new JSONObject().put("num", categories.length());
				for (int i = 0; i < categories.length(); i++) {
					JSONObject category = categories.getJSONObject(i);
					String url = category.getJSONArray("videos").length() == 0 ? ""
							: base + "/api/category/" + i + "?page=1";
					list.put(String.valueOf(i + 1), new JSONObject().put("title", category.getString("title")).put("url", url));
				}
				body = list.toString().getBytes(StandardCharsets.UTF_8);
			} else if (path.length == 4 && path[2].equals("category")) {
				body = page(base, path[3], Integer.parseInt(query.substring(5))).getBytes(StandardCharsets.UTF_8);
			} else if (path.length == 5 && path[2].equals("thumb")) {
				BufferedImage image = new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB);
				Graphics graphics = image.getGraphics();
				graphics.setColor(new Color((path[3] + path[4]).hashCode()));
				graphics.fillRect(0, 0, 48, 32);
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				ImageIO.write(image, "png", out);
				body = out.toByteArray();
			} else {
				status = 404;
			}
		} catch (Exception e) {
			status = 404;
		}
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private String page(String base, String category, int page) throws Exception {
		JSONArray videos = categories.getJSONObject(Integer.parseInt(category)).getJSONArray("videos");
		JSONArray items = new JSONArray();
		for (int i = (page - 1) * PAGE; i < Math.min(page * PAGE, videos.length()); i++) {
			String id = category + "/" + i;
			items.put(new JSONObject().put("label", videos.getJSONArray(i).getString(0))
					.put("visits", videos.getJSONArray(i).getInt(1))
					.put("image", base + "/api/thumb/" + id + ".png").put("url", base + "/video/" + id + ".mp4"));
		}
		JSONObject answer = new JSONObject().put("videos", items);
		if (page * PAGE < videos.length())
			answer.put("next", base + "/api/category/" + category + "?page=" + (page + 1));
		return answer.toString();
	}
}
