// Stand-in for the app's server, for runs and tests on this machine only: it answers the two calls
// that ZyFace makes, login.action (a plain sign-in stand-in over the accounts in accounts.txt) and
// consult2.action (ce = score less each college's line in colleges.txt for the posted kldm).
// Start from the project's folder: java stubs/CollegeServer.java 18701
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollegeServer {

	public static void main(String[] args) throws IOException {
		List<String[]> colleges = read("stubs/colleges.txt"); // 院校名称,所在省市,文科分数线,理科分数线
		List<String[]> accounts = read("stubs/accounts.txt"); // 用户名,密码
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);

		server.createContext("/acetools/App/login.action", ex -> {
			Map<String, String> form = form(ex);
			String res = "0";
			for (String[] a : accounts) {
				if (a[0].equals(form.get("username")) && a[1].equals(form.get("password"))) {
					res = "1";
				}
			}
			System.out.println("login " + form.get("username") + ": " + res);
			answer(ex, 200, res);
		});

		server.createContext("/acetools/App/consult2.action", ex -> {
			Map<String, String> form = form(ex);
			int col = "0-1".equals(form.get("kldm")) ? 2 : "1-5".equals(form.get("kldm")) ? 3 : -1;
			String score = form.getOrDefault("tzcj", "");
			if (col < 0 || !score.matches("[0-9]{1,3}")) {
				answer(ex, 400, "kldm or tzcj not valid");
				return;
			}
			StringBuilder res = new StringBuilder("[");
			for (String[] c : colleges) {
				int ce = Integer.parseInt(score) - Integer.parseInt(c[col]);
				res.append(res.length() > 1 ? "," : "").append(
						String.format("{\"YXMC\":\"%s\",\"SS\":\"%s\",\"ce\":%d}", c[0], c[1], ce));
			}
			System.out.println("consult kldm " + form.get("kldm") + " tzcj " + score);
			answer(ex, 200, res.append("]").toString());
		});

		server.start();
		System.out.println("CollegeServer on 127.0.0.1:" + args[0]);
	}

	private static List<String[]> read(String file) throws IOException {
		List<String[]> rows = new ArrayList<String[]>();
		for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
			if (!line.trim().isEmpty()) {
				rows.add(line.trim().split(","));
			}
		}
		return rows;
	}

	// form fields of the POST body and of the query
	private static Map<String, String> form(HttpExchange ex) throws IOException {
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String query = ex.getRequestURI().getRawQuery();
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : (body + "&" + (query == null ? "" : query)).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private static void answer(HttpExchange ex, int code, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
