/*
 * Stand-in for the two outside services that the app calls, UhuaService (port 82) and
 * sampling-verification (port 8080). It is not the real service: it answers from the people in
 * stubs/people.txt and scores photos by a plain byte measure. Start it from the project's root:
 *   java stubs/ServiceStub.java
 * and point the app at it with -Dyouhua.server=127.0.0.1.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServiceStub {
	static final Path DIR = Path.of("stubs");
	static final int PASS_MARK = 90;

	static class Person {
		String mobile, name, next, photo;
		boolean certified;
	}

	static String office;
	static final Map<String, Person> people = new HashMap<>();

	public static void main(String[] args) throws IOException {
		List<String> lines = Files.readAllLines(DIR.resolve("people.txt"));
		lines.removeIf(line -> line.startsWith("#") || line.isBlank());
		office = lines.get(0);
		for (String line : lines.subList(1, lines.size())) {
			String[] f = line.split(",");
			Person p = new Person();
			p.mobile = f[1];
			p.name = f[2];
			p.next = f[3];
			p.certified = f[4].equals("yes");
			p.photo = f[5];
			people.put(f[0], p);
		}
		HttpServer uhua = HttpServer.create(new InetSocketAddress("127.0.0.1", 82), 0);
		uhua.createContext("/UhuaService/Service/GetProductUserName", ex -> answer(ex, "ProductUserName", office));
		uhua.createContext("/UhuaService/Service/VerifyIdentityInfo", ServiceStub::verifyIdentity);
		uhua.start();
		HttpServer sampling = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
		sampling.createContext("/sampling-verification/verify", ServiceStub::verify);
		sampling.start();
		System.out.println("ServiceStub listening on 127.0.0.1:82 and 127.0.0.1:8080");
	}

	/** GET ?id=…&mobile=…: -102 unknown ID, -103 phone does not match, 2 certified this year, else 1. */
	static void verifyIdentity(HttpExchange ex) throws IOException {
		Map<String, String> query = new HashMap<>();
		for (String pair : ex.getRequestURI().getRawQuery().split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
		}
		String id = query.get("id");
		Person p = people.get(id);
		synchronized (people) {
			if (p == null) {
				answer(ex, "code", "-102", "msg", "unknown id", "id", id, "nextVerifyTime", "-");
			} else if (!p.mobile.equals(query.get("mobile"))) {
				answer(ex, "code", "-103", "msg", "mobile does not match", "id", id, "nextVerifyTime", p.next, "name", p.name);
			} else if (p.certified) {
				answer(ex, "code", "2", "msg", "certified", "id", id, "nextVerifyTime", p.next, "name", p.name);
			} else {
				answer(ex, "code", "1", "msg", "verification due", "id", id, "nextVerifyTime", p.next, "name", p.name);
			}
		}
	}

	/** POST {id, photo1, photo2}: 1 when both photos reach the pass mark against the reference, else 2. */
	static void verify(HttpExchange ex) throws IOException {
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String id = field(body, "id");
		Person p = people.get(id);
		if (p == null) {
			answer(ex, "code", "-102", "msg", "unknown id", "nextVerifyTime", "-", "score", "0");
			return;
		}
		byte[] reference = Files.readAllBytes(DIR.resolve(p.photo));
		int score = Math.min(score(decode(field(body, "photo1")), reference), score(decode(field(body, "photo2")), reference));
		synchronized (people) {
			if (score >= PASS_MARK) {
				if (!p.certified) {
					p.certified = true;
					p.next = LocalDate.parse(p.next).plusYears(1).toString();
				}
				answer(ex, "code", "1", "msg", "certified", "nextVerifyTime", p.next, "score", String.valueOf(score));
			} else {
				answer(ex, "code", "2", "msg", "photos do not match", "nextVerifyTime", p.next, "score", String.valueOf(score));
			}
		}
	}

	/** 100 for the same bytes, down to 0: the mean difference of the bytes, a missing byte counting as 255. */
	static int score(byte[] photo, byte[] reference) {
		int n = Math.max(photo.length, reference.length);
		long diff = 0;
		for (int i = 0; i < n; i++) {
			diff += i < photo.length && i < reference.length ? Math.abs((photo[i] & 0xff) - (reference[i] & 0xff)) : 255;
		}
		return n == 0 ? 0 : (int) (100 - 100 * diff / (255L * n));
	}

	static byte[] decode(String base64) {
		return Base64.getDecoder().decode(base64.replace("\\/", "/"));
	}

	static String field(String json, String name) {
		Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
		return m.find() ? m.group(1) : null;
	}

	static void answer(HttpExchange ex, String... keyValues) throws IOException {
		StringBuilder json = new StringBuilder("{");
		for (int i = 0; i < keyValues.length; i += 2) {
			json.append(i == 0 ? "" : ",").append(quote(keyValues[i])).append(':').append(quote(keyValues[i + 1]));
		}
		byte[] bytes = json.append('}').toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
