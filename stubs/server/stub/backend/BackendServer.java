// Stand-in for the community's backend server: a small HTTP server (JDK com.sun.net.httpserver, loopback only) that
// answers every endpoint the app's providers call, from a JSON data file and from what the app has posted since.
// Also the sign-in service (OAuth password tokens, phone codes, WeChat codes) and the file, QR and avatar downloads.
// Run: java -cp gson.jar:classes stub.backend.BackendServer PORT DATA.json
package stub.backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

	/** One endpoint: answers a request with a JsonElement (sent as JSON, status 200) or a Reply. */
	interface Route {
		Object answer(Req r) throws IOException;
	}

	/** A request: path, merged query and form (or multipart) parameters, the session cookie. */
	static class Req {
		String path, host, sid;
		final Map<String, String> p = new HashMap<>();
		final List<String> setCookies = new ArrayList<>();

		String get(String k) { String v = p.get(k); return v == null || v.isEmpty() ? null : v; }

		int num(String k, int def) { return get(k) != null && get(k).trim().matches("-?\\d{1,9}") ? Integer.parseInt(get(k).trim()) : def; }
	}

	/** A raw answer: status, content type, bytes, extra headers. */
	static class Reply {
		final int status; final String type; final byte[] body;
		final Map<String, String> headers = new LinkedHashMap<>();

		Reply(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
	}

	/** An HTTP error with its JSON body (MError {errorCode, errorMessage} unless given). */
	static class Fail extends RuntimeException {
		final int status; final JsonObject body;

		Fail(int status, int code, String message) { this(status, obj("errorCode", code, "errorMessage", message)); }

		Fail(int status, JsonObject body) { super(body.toString()); this.status = status; this.body = body; }
	}

	private static final Gson GSON = new Gson();
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private final HttpServer http;
	private final File baseDir;
	private final JsonObject db;
	private final Map<String, JsonArray> posted = new HashMap<>();
	private final Map<String, String> tokens = new HashMap<>(); // access token -> pID
	private final Map<String, String> vcodes = new HashMap<>(); // phone -> issued code
	private final Map<String, String> imTokens = new HashMap<>(); // pID -> IM token
	private final Map<String, Route> routes = new HashMap<>(); // "GET path" -> route
	private final Random random = new Random();

	private BackendServer(int port, File dataFile) throws IOException {
		db = JsonParser.parseString(Files.readString(dataFile.toPath(), StandardCharsets.UTF_8)).getAsJsonObject();
		baseDir = dataFile.getAbsoluteFile().getParentFile();
		routes();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	/** Starts on 127.0.0.1:port (0 = a free port) with the data file's JSON. */
	public static BackendServer start(int port, File dataFile) {
		try {
			return new BackendServer(port, dataFile);
		} catch (IOException e) {
			throw new IllegalStateException("cannot start backend: " + e, e);
		}
	}

	public static void main(String[] args) {
		if (args.length < 2) { System.err.println("usage: BackendServer PORT DATA.json"); System.exit(2); }
		BackendServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("backend listening on http://127.0.0.1:" + server.getPort());
	}

	public int getPort() { return http.getAddress().getPort(); }
	public void stop() { http.stop(0); }

	/** What the app has posted, by kind: signIns, pushDevices (the registered ones), inviteAnswers, adVisits,
	 *  wechatBindings, portalForwards, vcodes (codes issued), shortChains, distributions, weibo, basicSyncs. */
	public synchronized JsonArray posted(String kind) {
		return posted.computeIfAbsent(kind, k -> new JsonArray());
	}

	// ---------------------------------------------------------------- endpoints

	private void routes() {
		// sign-in service
		on("POST oauth/token", r -> {
			if (!"password".equals(r.get("grant_type")))
				throw new Fail(400, obj("error", "unsupported_grant_type", "error_description", "only password"));
			JsonObject p = first("people", o -> eq(o, "username", r.get("username")) || eq(o, "phone", r.get("username")));
			if (p == null || r.get("password") == null || !eq(p, "password", r.get("password")))
				throw new Fail(400, obj("error", "invalid_grant", "error_description", "Bad credentials"));
			String token = UUID.randomUUID().toString();
			tokens.put(token, s(p, "pID"));
			r.setCookies.add("SID=" + token + "; Path=/");
			return obj("access_token", token, "token_type", "bearer", "refresh_token", UUID.randomUUID().toString(),
					"expires_in", 43200, "scope", "read write");
		});
		on("GET person/current", r -> card(tokenPerson(r)));
		on("GET person/basic", r -> {
			JsonObject p = must(byId("people", "pID", r.get("personID")), "person");
			return obj("pID", s(p, "pID"), "pName", s(p, "pName"));
		});
		on("GET reg/vcode/send", r -> {
			String phone = r.get("phone");
			if (phone == null || !phone.matches("\\+?\\d{5,15}")) return ret(400, "invalid phone", false);
			String code = String.format("%06d", random.nextInt(1000000));
			vcodes.put(phone, code);
			posted("vcodes").add(obj("phone", phone, "vcode", code, "time", now()));
			System.out.println("backend: verification code for " + phone + " is " + code);
			return ret(200, "sent", true);
		});
		on("GET reg/vcode", r -> {
			String phone = r.get("phone");
			if (phone == null || r.get("vcode") == null || !r.get("vcode").equals(vcodes.get(phone)))
				return ret(400, "wrong verification code", null);
			vcodes.remove(phone);
			JsonObject p = byId("people", "phone", phone);
			if (p == null) { // a new person, who logs in with the phone and, first, with the code as password
				p = obj("pID", "p" + (arr("people").size() + 1) + "-" + phone, "pName", phone, "username", phone,
						"phone", phone, "password", r.get("vcode"));
				arr("people").add(p);
			}
			return ret(200, "registered", s(p, "username"));
		});
		on("GET wechat/login", r -> {
			JsonObject w = byId("wechat", "code", r.get("wxCode"));
			if (w == null) return ret(400, "invalid wechat code", null);
			return ret(200, w.has("pID") ? "bound" : "not bound", wxUser(w));
		});
		on("GET wechat/bind", r -> {
			JsonObject me = needPerson(r), w = byId("wechat", "code", r.get("wxCode"));
			if (w == null) return ret(400, "invalid wechat code", null);
			if (w.has("pID") && !eq(w, "pID", s(me, "pID"))) return ret(409, "bound to another account", null);
			if (!w.has("pID") && byId("wechat", "pID", s(me, "pID")) != null) return ret(409, "account already bound", null);
			w.addProperty("pID", s(me, "pID"));
			posted("wechatBindings").add(obj("action", "bind", "openid", s(w, "openid"), "pID", s(me, "pID"), "time", now()));
			return ret(200, "bound", wxUser(w));
		});
		on("GET wechat/unbind", r -> {
			JsonObject p = byId("people", "username", r.get("username"));
			if (p == null) return ret(404, "no such user", null);
			JsonObject w = byId("wechat", "pID", s(p, "pID"));
			if (w == null) return ret(404, "not bound", null);
			JsonObject info = wxUser(w);
			w.remove("pID");
			posted("wechatBindings").add(obj("action", "unbind", "openid", s(w, "openid"), "pID", s(p, "pID"), "time", now()));
			return ret(200, "unbound", info);
		});
		// framework, IM, push, portal, ads
		on("GET basic", r -> {
			posted("basicSyncs").add(obj("time", now()));
			return obj("serverTime", System.currentTimeMillis(), "communities", list("communities", c -> true).size());
		});
		on("POST im/token", r -> imToken(needPerson(r), false));
		on("POST im/token/refresh", r -> imToken(needPerson(r), true));
		on("POST push/device/add", r -> {
			String device = need(r, "deviceToken");
			JsonObject me = person(r);
			removeWhere(posted("pushDevices"), o -> eq(o, "deviceToken", device) && eq(o, "appType", r.get("appType")));
			posted("pushDevices").add(obj("deviceToken", device, "clientType", r.get("clientType"), "appType",
					r.get("appType"), "pID", me == null ? null : s(me, "pID"), "time", now()));
			return ret(200, "ok", true);
		});
		on("POST push/device/remove", r -> {
			String device = need(r, "deviceToken");
			boolean removed = removeWhere(posted("pushDevices"), o -> eq(o, "deviceToken", device)
					&& (r.get("appType") == null || eq(o, "appType", r.get("appType"))));
			return ret(removed ? 200 : 404, removed ? "removed" : "no such device", removed);
		});
		on("POST portal/forward", r -> {
			JsonObject me = person(r);
			posted("portalForwards").add(obj("pageID", need(r, "pageID"), "pageType", r.get("pageType"), "targetType",
					r.get("targetType"), "isPreview", "true".equals(r.get("isPreview")), "pID",
					me == null ? null : s(me, "pID"), "time", now()));
			return ret(200, "ok", true);
		});
		on("GET ad/current", r -> {
			String today = LocalDate.now().toString();
			JsonObject ad = first("ads", a -> (!a.has("customID") || eq(a, "customID", r.get("customID")))
					&& (s(a, "start") == null || s(a, "start").compareTo(today) <= 0)
					&& (s(a, "end") == null || s(a, "end").compareTo(today) >= 0));
			return ret(200, ad == null ? "no ad" : "ok", ad);
		});
		on("GET ad/visit", r -> {
			if (byId("ads", "adID", r.get("adID")) == null) return ret(404, "no such ad", null);
			posted("adVisits").add(obj("adID", r.get("adID"), "personID", r.get("personID"), "customID",
					r.get("customID"), "recordType", r.get("recordType"), "time", now()));
			long n = posted("adVisits").asList().stream().filter(v -> eq(v.getAsJsonObject(), "adID", r.get("adID"))).count();
			return ret(200, "recorded", String.valueOf(n));
		});
		// topics and preset menus
		on("GET topic/publish", r -> list("topicPresets", inCommunity(community(r))));
		on("GET topic/publish/detail", r -> must(byId("topicPresets", "topicPresetID", r.get("topicPresetID")), "topic preset"));
		on("GET topic/preset/all", r -> list("topicPresets", inCommunity(community(r))));
		on("GET topic/receive", r -> menus(community(r)));
		on("GET topic/receive/detail", r -> menu(r, r.get("menuID")));
		on("GET topic/menu", r -> menu(r, r.get("mID")));
		on("GET topic/receive/config", r -> {
			JsonObject c = must(community(r), "community");
			JsonObject config = obj("cID", s(c, "cID"), "cName", s(c, "cName"), "cLogo", s(c, "cLogo"));
			return obj("config", config, "content", menus(c));
		});
		on("GET topic/hot", r -> {
			List<JsonElement> all = new ArrayList<>(list("topics", o -> eq(o, "groupID", r.get("groupID"))).asList());
			all.sort(Comparator.comparingInt((JsonElement o) -> -n(o.getAsJsonObject(), "count")));
			return toArray(all.subList(0, Math.min(all.size(), r.num("count", all.size()))));
		});
		on("GET topic/search", r -> {
			String term = r.get("term") == null ? "" : r.get("term").toLowerCase();
			return list("topics", o -> eq(o, "groupID", r.get("groupID")) && String.valueOf(s(o, "name")).toLowerCase().contains(term));
		});
		// sign-in
		on("GET signin/history", r -> {
			JsonObject me = needPerson(r);
			List<JsonElement> l = new ArrayList<>(list("signIns", o -> eq(o, "pID", s(me, "pID"))
					&& (r.get("communityID") == null || eq(o, "communityID", r.get("communityID")))
					&& (r.get("tagName") == null || eq(o, "tagName", r.get("tagName")))
					&& inPeriod(s(o, "time"), r.get("period"))).asList());
			l.sort(Comparator.comparing((JsonElement o) -> s(o.getAsJsonObject(), "time")).reversed());
			l.replaceAll(o -> with(o.getAsJsonObject(), "pName", s(me, "pName")));
			return page(l, r.num("page", 1), r.num("count", 0));
		});
		on("POST signin/add", r -> {
			JsonObject me = needPerson(r);
			JsonObject sign = obj("pID", s(me, "pID"), "pName", s(me, "pName"), "communityID", need(r, "communityID"),
					"tagName", r.get("tagName"), "lbs", r.get("lbs"), "mood", r.get("mood"), "time", now());
			arr("signIns").add(sign);
			posted("signIns").add(sign);
			return ret(200, "signed in", sign);
		});
		on("GET signin/group/list", r -> {
			List<JsonElement> l = new ArrayList<>();
			for (JsonElement e : list("groups", g -> eq(g, "communityID", r.get("communityID"))
					&& (r.get("groupID") == null || eq(g, "gID", r.get("groupID"))) && !"false".equals(s(g, "signOpen")))) {
				JsonObject g = e.getAsJsonObject();
				String today = LocalDate.now().toString();
				int signed = 0;
				for (JsonElement m : members(g))
					if (latestSign(m.getAsString(), s(g, "communityID"), today) != null) signed++;
				l.add(obj("gID", s(g, "gID"), "gName", s(g, "gName"), "personNum", members(g).size(), "signNum", signed));
			}
			return page(l, r.num("page", 1), r.num("count", 20));
		});
		on("GET signin/person/list", r -> {
			JsonObject g = byId("groups", "gID", r.get("groupID"));
			List<JsonElement> l = new ArrayList<>();
			if (g != null && !"false".equals(s(g, "signOpen")))
				for (JsonElement m : members(g)) {
					JsonObject p = byId("people", "pID", m.getAsString()), last = latestSign(m.getAsString(),
							r.get("communityID") == null ? s(g, "communityID") : r.get("communityID"), "");
					l.add(obj("pID", m.getAsString(), "pName", p == null ? null : s(p, "pName"), "mood",
							last == null ? null : s(last, "mood"), "time", last == null ? null : s(last, "time")));
				}
			return page(l, r.num("page", 1), r.num("count", 20));
		});
		on("POST qrcode/process", r -> {
			String content = need(r, "content");
			Map<String, String> q = new HashMap<>();
			parseQuery(content.contains("?") ? content.substring(content.indexOf('?') + 1) : content, q);
			JsonObject g = byId("groups", "gID", q.get("gID")), c = byId("communities", "cID", q.get("cID")), action;
			if (q.containsKey("username") && q.containsKey("password"))
				action = obj("code", "action.uc.login.by.password", "content", obj("username", q.get("username"), "password", q.get("password")).toString());
			else if (g != null)
				action = obj("code", "action.uc.join.group", "content", obj("cID", s(g, "communityID"), "gID", s(g, "gID")).toString());
			else if (c != null)
				action = obj("code", "action.uc.join.community", "content", obj("cID", s(c, "cID"), "cName", s(c, "cName")).toString());
			else return ret(404, "unsupported QR code", null);
			return ret(200, "ok", obj("action", action));
		});
		// members, notifications, files, service flow, blogs
		on("GET integral/member", r -> {
			List<JsonElement> l = new ArrayList<>();
			for (JsonElement e : list("points", o -> eq(o, "communityID", r.get("communityID")))) {
				JsonObject o = e.getAsJsonObject();
				l.add(obj("personID", s(o, "personID"), "level", n(o, "level"), "integral", n(o, "integral")));
			}
			return page(l, r.num("page", 1), r.num("count", 0));
		});
		on("GET notification/all", r -> {
			JsonObject me = person(r), all = obj("communityID", r.get("communityID")); // unhandled counts
			for (String kind : new String[] { "system", "atme", "operation" })
				all.addProperty(kind + "Num", notices(kind, r.get("communityID"), me, "0").size());
			all.addProperty("total", n(all, "systemNum") + n(all, "atmeNum") + n(all, "operationNum"));
			return all;
		});
		on("GET notification/system", r -> page(notices("system", r.get("communityID"), person(r), r.get("type")),
				r.num("page", 1), r.num("pageSize", 0)));
		on("GET notification/atme", r -> page(notices("atme", r.get("communityID"), needPerson(r), r.get("type")),
				r.num("page", 1), r.num("pageSize", 0)));
		on("GET notification/operation", r -> page(notices("operation", r.get("communityID"), needPerson(r), r.get("type")),
				r.num("page", 1), r.num("pageSize", 0)));
		on("POST notification/invite/handle", r -> {
			JsonObject n = first("notifications", o -> eq(o, "notificationID", r.get("notificationID")) && eq(o, "kind", "operation")
					&& (r.get("communityID") == null || eq(o, "communityID", r.get("communityID"))));
			must(n, "invite notification");
			boolean accept = r.num("handelCode", 0) == 1;
			n.addProperty("handled", true);
			n.addProperty("handelCode", r.num("handelCode", 0));
			if (!accept && r.get("refuseReason") != null) n.addProperty("refuseReason", r.get("refuseReason"));
			JsonObject target = s(n, "gID") != null ? byId("groups", "gID", s(n, "gID")) : byId("communities", "cID",
					s(n, "communityID"));
			if (accept && target != null && s(n, "personID") != null && !members(target).contains(n.get("personID")))
				members(target).add(s(n, "personID"));
			posted("inviteAnswers").add(obj("notificationID", s(n, "notificationID"), "communityID", r.get("communityID"),
					"handelCode", r.num("handelCode", 0), "refuseReason", r.get("refuseReason"), "time", now()));
			return ret(200, accept ? "accepted" : "refused", true);
		});
		on("GET serviceflow/distribution", r -> {
			JsonObject flow = byId("serviceFlows", "serviceNo", r.get("serviceNo")), me = person(r);
			if (flow != null && r.get("communityID") != null && flow.has("communityID") && !eq(flow, "communityID", r.get("communityID")))
				flow = null;
			if (flow == null || !flow.has("handlers") || flow.getAsJsonArray("handlers").isEmpty())
				return ret(404, "no such service", null);
			JsonArray handlers = flow.getAsJsonArray("handlers");
			long before = posted("distributions").asList().stream()
					.filter(d -> eq(d.getAsJsonObject(), "serviceNo", r.get("serviceNo"))).count();
			String handler = handlers.get((int) (before % handlers.size())).getAsString();
			JsonObject hp = byId("people", "pID", handler);
			JsonObject d = obj("serviceNo", r.get("serviceNo"), "name", s(flow, "name"), "currentUserNo",
					me == null ? null : s(me, "pID"), "handler", handler, "handlerName", hp == null ? null : s(hp, "pName"));
			posted("distributions").add(d);
			return ret(200, "ok", d);
		});
		on("POST file/shortChain", r -> { // a link to url, or to the download of fileID (in communityID)
			String url = r.get("url"), title = r.get("title");
			if (url == null) {
				JsonObject f = byId("files", "fileID", need(r, "fileID"));
				if (f == null || "true".equals(s(f, "deleted")) || (r.get("communityID") != null && f.has("communityID")
						&& !eq(f, "communityID", r.get("communityID"))))
					return ret(404, "file has been deleted", null);
				url = "http://" + r.host + "/file/download?fileID=" + s(f, "fileID")
						+ (f.has("communityID") ? "&communityID=" + s(f, "communityID") : "");
				title = s(f, "fileName");
			}
			String id = Integer.toString(posted("shortChains").size() + 1, 36);
			String shortUrl = "http://" + r.host + "/s/" + id;
			posted("shortChains").add(obj("id", id, "url", url, "title", title, "shortUrl", shortUrl));
			return ret(200, "ok", shortUrl);
		});
		on("GET file/download", r -> {
			tokenPerson(r);
			JsonObject f = byId("files", "fileID", r.get("fileID"));
			if (f == null || "true".equals(s(f, "deleted"))
					|| (r.get("communityID") != null && f.has("communityID") && !eq(f, "communityID", r.get("communityID"))))
				throw new Fail(404, 2006, "file has been deleted");
			Reply reply = file(s(f, "path"));
			reply.headers.put("Content-Disposition", "attachment; filename=\"" + s(f, "fileName") + "\"");
			return reply;
		});
		on("GET qrcode", r -> file(s(must(byId("communities", "cID", r.get("cID")), "community"), "qrcode")));
		on("GET community/avatar", r -> file(s(must(byId("communities", "cID", r.get("cID")), "community"), "logo")));
		on("GET avatar", r -> file(s(must(byId("people", "pID", r.get("pID")), "person"), "avatar")));
		on("GET picture", r -> file(s(must(byId("files", "fileID", r.get("imgID")), "picture"), "path")));
		on("GET blog/get", r -> {
			JsonObject b = must(byId("blogs", "blogID", r.get("blogID")), "blog");
			if (!canSee(b, person(r))) return JsonNull.INSTANCE; // the screen shows "no permission"
			JsonObject out = b.deepCopy();
			out.remove("content");
			JsonObject author = byId("people", "pID", s(b, "personID"));
			if (!out.has("personName") && author != null) out.addProperty("personName", s(author, "pName"));
			if (!out.has("blogUrl")) out.addProperty("blogUrl", "http://" + r.host + "/blog/view?blogID=" + s(b, "blogID"));
			return out;
		});
		on("GET blog/view", r -> {
			JsonObject b = must(byId("blogs", "blogID", r.get("blogID")), "blog");
			return html(s(b, "title"), "<p>" + esc(s(b, "content")) + "</p>");
		});
		on("GET weixin/qrcode", r -> {
			JsonObject c = must(byId("communities", "cID", r.get("cID")), "community");
			return html(s(c, "cName"), "<img src=\"/qrcode?cID=" + esc(s(c, "cID")) + "\">");
		});
		on("GET tipoff", r -> html("Report", "<p>Tell the community managers what is wrong with this content.</p>"));
		// Unlike Weibo's own statuses/upload, which requires an OAuth access token and publishes
		// the post with its picture, this stub checks no token and publishes nothing. It only
		// records the text, lat and long, and the byte count of the pic part, which it reads from
		// the pic.size parameter that parseMultipart makes for a file part named pic. It numbers
		// the statuses 1, 2, 3 in the order they arrive.
		on("POST weibo/statuses/upload", r -> {
			JsonObject st = obj("id", posted("weibo").size() + 1, "text", r.get("status"), "lat", r.get("lat"), "long",
					r.get("long"), "picBytes", r.num("pic.size", 0), "created_at", now());
			posted("weibo").add(st);
			return st;
		});
	}

	// ---------------------------------------------------------------- answers from the data

	private JsonObject card(JsonObject p) {
		JsonObject c = p.deepCopy();
		c.remove("password");
		c.remove("avatar");
		JsonObject com = first("communities", o -> members(o).contains(p.get("pID")));
		if (com != null) { c.addProperty("communityID", s(com, "cID")); c.addProperty("communityName", s(com, "cName")); }
		return c;
	}

	private JsonObject wxUser(JsonObject w) {
		JsonObject p = w.has("pID") ? byId("people", "pID", s(w, "pID")) : null;
		return obj("openid", s(w, "openid"), "unionid", s(w, "unionid"), "nickname", s(w, "nickname"), "headimgurl",
				s(w, "headimgurl"), "username", p == null ? null : s(p, "username"));
	}

	private JsonObject imToken(JsonObject me, boolean refresh) {
		String pID = s(me, "pID");
		if (refresh || !imTokens.containsKey(pID)) imTokens.put(pID, "im-" + pID + "-" + UUID.randomUUID());
		return ret(200, "ok", obj("token", imTokens.get(pID), "userId", pID, "name", s(me, "pName")));
	}

	private JsonArray menus(JsonObject community) {
		List<JsonElement> l = new ArrayList<>(list("menus", inCommunity(community)).asList());
		l.sort(Comparator.comparingInt((JsonElement o) -> n(o.getAsJsonObject(), "position")));
		return toArray(l);
	}

	private JsonObject menu(Req r, String mID) {
		JsonObject m = first("menus", o -> eq(o, "mID", mID) && (r.get("communityID") == null || eq(o, "communityID",
				r.get("communityID"))));
		return must(m, "preset menu").deepCopy();
	}

	private JsonArray notices(String kind, String cID, JsonObject me, String type) {
		List<JsonElement> l = new ArrayList<>(list("notifications", o -> eq(o, "kind", kind)
				&& (cID == null || eq(o, "communityID", cID))
				&& (!o.has("personID") || (me != null && eq(o, "personID", s(me, "pID"))))
				&& (!"0".equals(type) || !"true".equals(s(o, "handled")))
				&& (!"1".equals(type) || "true".equals(s(o, "handled")))).asList());
		l.sort(Comparator.comparing((JsonElement o) -> String.valueOf(s(o.getAsJsonObject(), "time"))).reversed());
		return toArray(l);
	}

	private boolean canSee(JsonObject blog, JsonObject me) {
		String range = String.valueOf(s(blog, "rangeType"));
		String pID = me == null ? null : s(me, "pID");
		if (pID != null && eq(blog, "personID", pID)) return true;
		if ("1".equals(range)) return pID != null && List.of(String.valueOf(s(blog, "toPersonIDs")).split("\\s*;\\s*")).contains(pID);
		if ("2".equals(range)) {
			JsonObject g = byId("groups", "gID", s(blog, "toGroupID"));
			return g != null && pID != null && members(g).contains(me.get("pID"));
		}
		return true;
	}

	private JsonObject latestSign(String pID, String cID, String datePrefix) {
		JsonObject last = null;
		for (JsonElement e : list("signIns", o -> eq(o, "pID", pID) && (cID == null || eq(o, "communityID", cID))
				&& String.valueOf(s(o, "time")).startsWith(datePrefix)))
			if (last == null || s(e.getAsJsonObject(), "time").compareTo(s(last, "time")) > 0) last = e.getAsJsonObject();
		return last;
	}

	private static boolean inPeriod(String time, String period) {
		if (period == null || time == null) return true;
		if (period.matches("\\d{4}-\\d{2}(-\\d{2})?")) return time.startsWith(period);
		int days = switch (period) {
			case "day", "today" -> 1;
			case "week" -> 7;
			case "month" -> 30;
			case "year" -> 365;
			default -> period.matches("\\d+") ? Integer.parseInt(period) : -1;
		};
		return days < 0 || !LocalDate.parse(time.substring(0, 10)).isBefore(LocalDate.now().minusDays(days - 1));
	}

	private Reply file(String path) throws IOException {
		File f = path == null ? null : new File(baseDir, path);
		if (f == null || !f.isFile()) throw new Fail(404, 2006, "file has been deleted");
		String name = f.getName().toLowerCase(), type = name.endsWith(".png") ? "image/png"
				: name.matches(".*\\.jpe?g") ? "image/jpeg" : Files.probeContentType(f.toPath());
		return new Reply(200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
	}

	private static Reply html(String title, String body) {
		String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
				+ esc(title) + "</h1>" + body + "</body></html>";
		return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
	}

	// ---------------------------------------------------------------- people and communities

	/** The current person: by access_token, else by the session cookie; null when neither is known. */
	private JsonObject person(Req r) {
		String pID = tokens.get(r.get("access_token") != null ? r.get("access_token") : String.valueOf(r.sid));
		return pID == null ? null : byId("people", "pID", pID);
	}

	private JsonObject needPerson(Req r) { JsonObject p = person(r); if (p == null) throw new Fail(401, 401, "not signed in"); return p; }

	/** The person of the access_token parameter (HTTP 401 without a valid one). */
	private JsonObject tokenPerson(Req r) {
		String pID = r.get("access_token") == null ? null : tokens.get(r.get("access_token"));
		if (pID == null) throw new Fail(401, 401, "invalid access token");
		return byId("people", "pID", pID);
	}

	/** The communityID parameter's community, else the current person's first, else the first one. */
	private JsonObject community(Req r) {
		if (r.get("communityID") != null) return byId("communities", "cID", r.get("communityID"));
		JsonObject me = person(r);
		JsonObject c = me == null ? null : first("communities", o -> members(o).contains(me.get("pID")));
		return c != null ? c : first("communities", o -> true);
	}

	private static Predicate<JsonObject> inCommunity(JsonObject c) { return o -> c != null && eq(o, "communityID", s(c, "cID")); }
	private static JsonArray members(JsonObject o) { if (!o.has("members")) o.add("members", new JsonArray()); return o.getAsJsonArray("members"); }

	// ---------------------------------------------------------------- JSON helpers

	private JsonArray arr(String key) { if (!db.has(key)) db.add(key, new JsonArray()); return db.getAsJsonArray(key); }

	private JsonArray list(String key, Predicate<JsonObject> filter) {
		JsonArray out = new JsonArray();
		for (JsonElement e : arr(key))
			if (filter.test(e.getAsJsonObject())) out.add(e);
		return out;
	}

	private JsonObject first(String key, Predicate<JsonObject> filter) {
		JsonArray l = list(key, filter);
		return l.isEmpty() ? null : l.get(0).getAsJsonObject();
	}
	private JsonObject byId(String key, String field, String value) { return value == null ? null : first(key, o -> eq(o, field, value)); }
	private static <T> T must(T found, String what) { if (found == null) throw new Fail(404, 404, "no such " + what); return found; }
	private static String need(Req r, String name) { if (r.get(name) == null) throw new Fail(400, 400, "missing parameter " + name); return r.get(name); }

	private static boolean removeWhere(JsonArray a, Predicate<JsonObject> filter) { return a.asList().removeIf(e -> filter.test(e.getAsJsonObject())); }

	/** One page of items: {content, totalPage}; count <= 0 puts everything on page 1. */
	private static JsonObject page(List<JsonElement> items, int page, int count) {
		int size = count > 0 ? count : Math.max(items.size(), 1);
		int from = Math.min(items.size(), (Math.max(page, 1) - 1) * size);
		return obj("content", toArray(items.subList(from, Math.min(items.size(), from + size))), "totalPage",
				(items.size() + size - 1) / size);
	}

	private static JsonObject page(JsonArray items, int page, int count) { return page(items.asList(), page, count); }

	private static JsonObject with(JsonObject o, String k, String v) { JsonObject c = o.deepCopy(); c.addProperty(k, v); return c; }
	/** MReturnData / MReturnObject / MReturnWXUser: {code, message, data}. */
	private static JsonObject ret(int code, String message, Object data) { return obj("code", code, "message", message, "data", data); }
	private static JsonArray toArray(List<JsonElement> l) { JsonArray a = new JsonArray(); l.forEach(a::add); return a; }

	private static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			Object v = kv[i + 1];
			o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
		}
		return o;
	}

	private static String s(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	private static int n(JsonObject o, String k) { return s(o, k) != null && s(o, k).matches("-?\\d{1,9}") ? Integer.parseInt(s(o, k)) : 0; }
	private static boolean eq(JsonObject o, String k, String v) { return v != null && v.equals(s(o, k)); }
	private static String now() { return LocalDateTime.now().format(TIME); }
	private static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	// ---------------------------------------------------------------- HTTP plumbing

	private void on(String key, Route route) { routes.put(key, route); }

	private void handle(HttpExchange ex) throws IOException {
		Reply reply;
		try {
			Req r = new Req();
			r.path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
			r.host = ex.getRequestHeaders().getFirst("Host");
			String cookie = ex.getRequestHeaders().getFirst("Cookie");
			if (cookie != null)
				for (String c : cookie.split(";\\s*"))
					if (c.startsWith("SID=")) r.sid = c.substring(4);
			parseQuery(ex.getRequestURI().getRawQuery(), r.p);
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			if (type.startsWith("multipart/form-data")) parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), r.p);
			else if (body.length > 0) parseQuery(new String(body, StandardCharsets.UTF_8), r.p);
			reply = dispatch(ex.getRequestMethod() + " " + r.path, r);
			for (String c : r.setCookies) reply.headers.put("Set-Cookie", c);
		} catch (Fail f) {
			reply = json(f.status, f.body);
		} catch (RuntimeException e) {
			reply = json(500, obj("errorCode", 500, "errorMessage", String.valueOf(e)));
		}
		reply.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
		ex.getResponseHeaders().set("Content-Type", reply.type);
		ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(reply.body);
		}
	}

	private synchronized Reply dispatch(String key, Req r) throws IOException {
		Route route = routes.get(key);
		String path = key.substring(key.indexOf(' ') + 1);
		if (route == null && key.startsWith("GET s/")) { // short links made by file/shortChain
			for (JsonElement e : posted("shortChains"))
				if (eq(e.getAsJsonObject(), "id", path.substring(2))) {
					Reply to = new Reply(302, "text/plain", new byte[0]);
					to.headers.put("Location", s(e.getAsJsonObject(), "url"));
					return to;
				}
		}
		if (route == null) {
			boolean other = routes.containsKey("GET " + path) || routes.containsKey("POST " + path);
			throw new Fail(other ? 405 : 404, other ? 405 : 404, (other ? "method not allowed: " : "no such endpoint: ") + key);
		}
		Object answer = route.answer(r);
		return answer instanceof Reply ? (Reply) answer : json(200, (JsonElement) answer);
	}

	private static Reply json(int status, JsonElement body) {
		return new Reply(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void parseQuery(String q, Map<String, String> into) {
		if (q == null || q.isEmpty()) return;
		for (String pair : q.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	/** Text parts become parameters; a file part named X gives parameter "X.size" (its byte count). */
	private static void parseMultipart(byte[] body, String boundary, Map<String, String> into) {
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split(Pattern.quote("--" + boundary.replace("\"", "")))) {
			int head = part.indexOf("\r\n\r\n");
			if (head < 0) continue;
			String headers = part.substring(0, head), value = part.substring(head + 4);
			if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
			Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
			if (!m.find()) continue;
			if (headers.contains("filename=")) into.put(m.group(1) + ".size", String.valueOf(value.length()));
			else into.put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
		}
	}
}
