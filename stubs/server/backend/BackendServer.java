package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Working replacement for the app's backend, the maker's server, which can't be had. It runs
 * in-process on a local port, keeps its state in memory, seeded from seed.json beside it, and
 * answers every call in the SupportResphoneBean envelope {ReturnCode, ReturnMessage, Data}. It
 * checks what a real server checks: the access code of every call that acts for a user, and
 * KS_AUTH = MD5(time + "@" + its first five characters), the time being Token Base64-decoded.
 */
public class BackendServer {
	private static BackendServer instance;

	/** The state, seeded from seed.json: users, devices, orders, files, pushLogs, version. */
	public final JsonObject state;
	/** The name of every call received, in order; read it under its own lock. */
	public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	private final Map<String, JsonObject> accessCodes = new HashMap<String, JsonObject>();
	/** The SMS codes sent and not yet used, by phone: what the phone would receive. */
	public final Map<String, JsonObject> sms = new HashMap<String, JsonObject>();
	private final HttpServer http;

	private BackendServer(int port) throws Exception {
		state = JsonParser.parseReader(new InputStreamReader(BackendServer.class.getResourceAsStream("seed.json"),
				StandardCharsets.UTF_8)).getAsJsonObject();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	/** Starts the one instance of this JVM on the port (0: any free one), or returns it. */
	public static synchronized BackendServer start(int port) throws Exception {
		if (instance == null)
			instance = new BackendServer(port);
		return instance;
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	private static class Refused extends Exception {
		final int code;

		Refused(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	private synchronized void handle(HttpExchange ex) throws java.io.IOException {
		byte[] out;
		int status = 200;
		try {
			String path = ex.getRequestURI().getPath();
			byte[] body = readAll(ex.getRequestBody());
			if ("GET".equals(ex.getRequestMethod())) {
				JsonElement file = state.getAsJsonObject("files").get(path.substring(1));
				if (file == null)
					throw new Refused(404, path);
				out = Base64.getDecoder().decode(file.getAsString());
			} else {
				String[] parts = path.split("/");
				if (parts.length != 5 || !path.startsWith("/api/ks/"))
					throw new Refused(404, path);
				String name = parts[3];
				calls.add(name);
				JsonObject answer = new JsonObject();
				try {
					String type = ex.getRequestHeaders().getFirst("Content-Type");
					JsonElement data = type != null && type.startsWith("multipart/form-data")
							? upload(name, ex, multipart(type, body))
							: call(name, ex, JsonParser.parseString(new String(body, StandardCharsets.UTF_8)));
					answer.addProperty("ReturnCode", 0);
					answer.addProperty("ReturnMessage", "");
					answer.add("Data", data == null ? JsonNull.INSTANCE : data);
				} catch (Refused r) {
					answer.addProperty("ReturnCode", r.code);
					answer.addProperty("ReturnMessage", r.getMessage());
				}
				out = answer.toString().getBytes(StandardCharsets.UTF_8);
				ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			}
		} catch (Refused r) {
			status = r.code;
			out = r.getMessage().getBytes(StandardCharsets.UTF_8);
		} catch (Exception e) {
			status = 500;
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		ex.sendResponseHeaders(status, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	/** The KS_AUTH header must match the Token's time. */
	private void checkAuth(HttpExchange ex, String token) throws Refused {
		String auth = ex.getRequestHeaders().getFirst("KS_AUTH");
		try {
			String time = new String(Base64.getMimeDecoder().decode(token), StandardCharsets.UTF_8);
			if (auth != null && auth.equalsIgnoreCase(md5(time + "@" + time.substring(0, 5))))
				return;
		} catch (RuntimeException e) {
			// an unreadable token fails as a wrong one
		}
		throw new Refused(1002, "请求校验失败");
	}

	/** The user of a received call, whose ActionTime becomes now. */
	private JsonObject user(String accessCode) throws Refused {
		JsonObject user = accessCodes.get(accessCode);
		if (user == null)
			throw new Refused(1001, "登录已失效，请重新登录");
		user.addProperty("ActionTime", now("yyyy-MM-dd'T'HH:mm:ss"));
		return user;
	}

	private JsonElement call(String name, HttpExchange ex, JsonElement request) throws Exception {
		switch (name.toLowerCase()) {
		case "userlogin":
			return login(request.getAsJsonObject());
		case "getsms":
			return sendSms(request.getAsJsonObject().get("PhoneNum").getAsString());
		case "reguserphone":
			return register(request.getAsJsonObject(), true);
		case "forgetpassword":
			return register(request.getAsJsonObject(), false);
		}
		JsonObject envelope = request.getAsJsonObject();
		checkAuth(ex, str(envelope, "Token"));
		JsonElement data = envelope.get("Data");
		if (name.equalsIgnoreCase("GetAndroidVersion"))
			return state.get("version");
		JsonObject user = user(str(envelope, "AccessCode"));
		switch (name.toLowerCase()) {
		case "updateugt":
			user.add("State", data.getAsJsonObject().get("State"));
			return new JsonPrimitive("");
		case "updateupostion":
			user.add("Position", data);
			return new JsonPrimitive("");
		case "updatecid":
			user.add("CID", data.getAsJsonObject().get("CID"));
			return new JsonPrimitive("");
		case "loginout":
			accessCodes.remove(str(envelope, "AccessCode"));
			return new JsonPrimitive("");
		case "getuserlogininfo":
			JsonObject info = new JsonObject();
			info.add("LoginTime", user.get("LoginTime"));
			info.add("ActionTime", user.get("ActionTime"));
			info.addProperty("LoginIP", ex.getRemoteAddress().getAddress().getHostAddress());
			info.add("CID", user.get("CID"));
			info.addProperty("DeviceToken", "");
			info.add("State", user.get("State"));
			return info;
		case "getdevicepositionbyuserposition":
			return devicesNear(user, data.getAsInt());
		case "getorderbyuserindex":
			return orders(user, data.getAsJsonObject());
		case "createorder":
			return createOrder(user, data.getAsString());
		case "getuserinfobydevice":
			JsonArray owners = new JsonArray();
			for (JsonElement d : state.getAsJsonArray("devices")) {
				if (str(d.getAsJsonObject(), "Device_SerialNo").equals(data.getAsString())) {
					for (JsonElement phone : d.getAsJsonObject().getAsJsonArray("Owners")) {
						JsonObject owner = new JsonObject();
						owner.add("UserPhone", phone);
						owners.add(owner);
					}
				}
			}
			return owners;
		case "abortorderbyuser":
			finishOrder(user, str(data.getAsJsonObject(), "Alarm_Sid"), null, false);
			return new JsonPrimitive("");
		case "completeorderdesc":
			finishOrder(user, str(data.getAsJsonObject(), "Alarm_Sid"), str(data.getAsJsonObject(), "Complete_Desc"), true);
			return new JsonPrimitive("");
		case "getorderdetailbysid":
			return orderDetail(order(data.getAsString()));
		case "getpushlogbydate":
			return pushLogs(user, data.getAsJsonObject());
		case "updatepushlogstate":
			for (JsonElement log : state.getAsJsonArray("pushLogs")) {
				if (str(log.getAsJsonObject(), "P_SerialNo").equals(str(data.getAsJsonObject(), "P_SerialNo")))
					log.getAsJsonObject().add("P_State", data.getAsJsonObject().get("P_State"));
			}
			return new JsonPrimitive("");
		}
		throw new Refused(404, "未知的接口 " + name);
	}

	private JsonElement login(JsonObject request) throws Refused {
		for (JsonElement e : state.getAsJsonArray("users")) {
			JsonObject user = e.getAsJsonObject();
			if (str(user, "UserName").equals(str(request, "UserName"))
					&& str(user, "PassWord").equalsIgnoreCase(str(request, "PassWord"))) {
				String code = UUID.randomUUID().toString();
				accessCodes.put(code, user);
				user.add("CID", request.get("CID"));
				user.add("SerialNo", request.get("SerialNo"));
				user.addProperty("LoginTime", now("yyyy-MM-dd'T'HH:mm:ss"));
				user.add("ActionTime", user.get("LoginTime"));
				return new JsonPrimitive(code);
			}
		}
		throw new Refused(2001, "用户名或密码错误");
	}

	private JsonElement sendSms(String phone) {
		JsonObject code = new JsonObject();
		code.addProperty("Id", sms.size() + 1);
		code.addProperty("SMSCode", String.format("%06d", new Random().nextInt(1000000)));
		code.addProperty("SMSSerial", UUID.randomUUID().toString());
		code.addProperty("SMSCreateDate", now("yyyyMMddHHmmss"));
		code.addProperty("SMSExpries", "5");
		code.addProperty("PhoneNumer", phone);
		code.addProperty("Created", System.currentTimeMillis());
		sms.put(phone, code);
		JsonObject answer = code.deepCopy();
		answer.remove("Created");
		// The code goes to the phone alone; register() checks the one the user typed.
		answer.remove("SMSCode");
		return answer;
	}

	/** Register (a new user named by the phone) or set a new password, by an unexpired SMS code. */
	private JsonElement register(JsonObject request, boolean isNew) throws Refused {
		String phone = str(request, "PhoneNumber");
		JsonObject code = sms.get(phone);
		if (code == null || !str(code, "SMSSerial").equals(str(request, "SMSSerial"))
				|| !str(code, "SMSCode").equals(str(request, "SMSCode")))
			throw new Refused(3001, "验证码错误");
		if (System.currentTimeMillis() - code.get("Created").getAsLong() >= code.get("SMSExpries").getAsLong() * 60000)
			throw new Refused(3002, "验证码已过期");
		JsonObject user = null;
		for (JsonElement e : state.getAsJsonArray("users")) {
			if (str(e.getAsJsonObject(), "UserName").equals(phone))
				user = e.getAsJsonObject();
		}
		if (isNew == (user != null))
			throw new Refused(3003, isNew ? "该手机号已注册" : "该手机号未注册");
		if (isNew) {
			user = new JsonObject();
			user.addProperty("UserId", state.getAsJsonArray("users").size() + 1);
			user.addProperty("UserName", phone);
			user.addProperty("UserPhone", phone);
			state.getAsJsonArray("users").add(user);
		}
		user.add("PassWord", request.get("PassWord"));
		sms.remove(phone);
		return request;
	}

	private JsonElement devicesNear(JsonObject user, int radius) {
		JsonArray near = new JsonArray();
		JsonObject position = user.has("Position") ? user.getAsJsonObject("Position") : null;
		for (JsonElement e : state.getAsJsonArray("devices")) {
			JsonObject d = e.getAsJsonObject();
			if (position != null && distance(position.get("Latitude").getAsDouble(), position.get("Longitude").getAsDouble(),
					d.get("Latitude").getAsDouble(), d.get("Longitude").getAsDouble()) <= radius) {
				JsonObject dev = d.deepCopy();
				dev.remove("Owners");
				near.add(dev);
			}
		}
		return near;
	}

	/** Metres along the earth's surface between two points. */
	static double distance(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** State 0: every open alarm; 1 and 2: the user's orders in hand and finished. */
	private JsonElement orders(JsonObject user, JsonObject request) {
		int type = request.get("Type").getAsInt();
		JsonArray all = new JsonArray();
		for (JsonElement e : state.getAsJsonArray("orders")) {
			JsonObject o = e.getAsJsonObject();
			if (o.get("State").getAsInt() == type && (type == 0 || int0(o, "User_Id") == int0(user, "UserId"))) {
				JsonObject copy = o.deepCopy();
				copy.remove("Images");
				all.add(copy);
			}
		}
		int start = request.get("StartIndex").getAsInt();
		JsonArray page = new JsonArray();
		for (int i = start; i < all.size() && i < start + request.get("EndIndex").getAsInt(); i++)
			page.add(all.get(i));
		JsonObject answer = new JsonObject();
		answer.addProperty("Count", all.size());
		answer.addProperty("reCount", page.size());
		answer.add("listOrder", page);
		return answer;
	}

	private JsonObject order(String sid) throws Refused {
		for (JsonElement e : state.getAsJsonArray("orders")) {
			if (str(e.getAsJsonObject(), "AlarmSid").equals(sid))
				return e.getAsJsonObject();
		}
		throw new Refused(4004, "警情不存在");
	}

	private JsonElement createOrder(JsonObject user, String sid) throws Refused {
		JsonObject order = order(sid);
		if (order.get("State").getAsInt() != 0) {
			if (int0(order, "User_Id") != int0(user, "UserId"))
				throw new Refused(8001, "该警情已被其他人接单");
			return new JsonPrimitive(sid);
		}
		order.addProperty("State", 1);
		order.add("User_Id", user.get("UserId"));
		order.add("Create_User", user.get("UserId"));
		order.addProperty("Start_Time", now("yyyy-MM-dd'T'HH:mm:ss"));
		return new JsonPrimitive(sid);
	}

	/** Completing finishes the user's order; abandoning gives it back to the open alarms. */
	private void finishOrder(JsonObject user, String sid, String desc, boolean complete) throws Refused {
		JsonObject order = order(sid);
		if (order.get("State").getAsInt() != 1 || int0(order, "User_Id") != int0(user, "UserId"))
			throw new Refused(4003, "不是您处理中的警情");
		if (complete) {
			order.addProperty("State", 2);
			order.addProperty("Complete_Time", now("yyyy-MM-dd'T'HH:mm:ss"));
			order.addProperty("Complete_Desc", desc);
			order.add("Complete_User", user.get("UserId"));
		} else {
			order.addProperty("State", 0);
			order.addProperty("User_Id", 0);
			order.addProperty("AbortCount", int0(order, "AbortCount") + 1);
		}
	}

	private JsonElement orderDetail(JsonObject order) {
		JsonObject detail = new JsonObject();
		detail.addProperty("Id", order.get("OrderId").getAsInt());
		detail.add("Alarm_Sid", order.get("AlarmSid"));
		for (String field : new String[] { "State", "Start_Time", "Complete_Time", "Create_User", "Complete_User",
				"Complete_Desc" })
			detail.add(field, order.get(field));
		JsonObject answer = new JsonObject();
		answer.add("Order", detail);
		answer.add("ListImage", order.has("Images") ? order.get("Images") : new JsonArray());
		return answer;
	}

	private JsonElement pushLogs(JsonObject user, JsonObject request) {
		List<JsonObject> logs = new ArrayList<JsonObject>();
		String userId = String.valueOf(int0(user, "UserId"));
		for (JsonElement e : state.getAsJsonArray("pushLogs")) {
			JsonObject log = e.getAsJsonObject();
			if (int0(log, "P_Type") == request.get("Type").getAsInt()
					&& ("," + str(log, "P_Recive_UserIds") + ",").contains("," + userId + ",")
					&& str(log, "P_CreateTime").compareTo(str(request, "DateTime")) <= 0
					&& (!request.get("IsNew").getAsBoolean() || int0(log, "P_State") == 0))
				logs.add(log);
		}
		logs.sort((a, b) -> str(b, "P_CreateTime").compareTo(str(a, "P_CreateTime")));
		JsonArray answer = new JsonArray();
		for (int i = 0; i < logs.size() && i < request.get("EndIndex").getAsInt(); i++)
			answer.add(logs.get(i));
		return answer;
	}

	/** Completing or abandoning with photos: the files are kept and their names answered. */
	private JsonElement upload(String name, HttpExchange ex, Map<String, Object> form) throws Exception {
		checkAuth(ex, (String) form.get("Token"));
		JsonObject user = user((String) form.get("AccessCode"));
		String sid = (String) form.get("AlarmSid");
		boolean complete = name.equalsIgnoreCase("CompleteOrderImage");
		if (!complete && !name.equalsIgnoreCase("AbortOrderByUserImage"))
			throw new Refused(404, "未知的接口 " + name);
		finishOrder(user, sid, (String) form.get("OrderDesc"), complete);
		JsonArray names = new JsonArray();
		@SuppressWarnings("unchecked")
		Map<String, byte[]> files = (Map<String, byte[]>) form.get("Files");
		for (Map.Entry<String, byte[]> file : files.entrySet()) {
			String kept = sid + "_" + file.getKey();
			state.getAsJsonObject("files").addProperty(kept, Base64.getEncoder().encodeToString(file.getValue()));
			names.add(kept);
		}
		if (complete)
			order(sid).add("Images", names);
		return names;
	}

	/** Form fields as strings; the files, by file name, under "Files". */
	private static Map<String, Object> multipart(String type, byte[] body) {
		String boundary = type.substring(type.indexOf("boundary=") + 9);
		Map<String, Object> form = new HashMap<String, Object>();
		Map<String, byte[]> files = new HashMap<String, byte[]>();
		form.put("Files", files);
		Pattern disposition = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?");
		for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0)
				continue;
			Matcher m = disposition.matcher(part.substring(0, split));
			if (!m.find())
				continue;
			byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
			if (m.group(3) != null)
				files.put(m.group(3), content);
			else
				form.put(m.group(1), new String(content, StandardCharsets.UTF_8));
		}
		return form;
	}

	private static String str(JsonObject o, String field) {
		return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
	}

	private static int int0(JsonObject o, String field) {
		return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsInt() : 0;
	}

	private static String now(String format) {
		return new SimpleDateFormat(format).format(new Date());
	}

	static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static byte[] readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0)
			out.write(buffer, 0, n);
		return out.toByteArray();
	}
}
