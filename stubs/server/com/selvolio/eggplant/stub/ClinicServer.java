// Stand-in for the clinic's HTTP API server (apiBaseUrl /api, openApiRootUrl /open/, files at manageUrl): an in-memory store seeded from clinic-data.json.
package com.selvolio.eggplant.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.selvolio.eggplant.util.PasswordUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ClinicServer {
	interface Api {
		Object call(Map<String, String> p, JSONObject worker) throws Exception;
	}

	static class Fail extends Exception {
		final int code;

		Fail(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
	private static final String[][] NAMES = { { "DoctorCode", "DoctorName" }, { "NurseCode", "NurseName" },
			{ "AssistantCode", "AssistantName" }, { "AddUser", "AddUserName" }, { "FirstDoctor", "FirstDoctorName" } };

	private final File dir;
	private final JSONObject db;
	private final HttpServer http;
	private final ExecutorService pool;
	private final ChatAccounts chat = new ChatAccounts();
	private final Random random = new SecureRandom();
	private final Map<String, Object[]> routes = new HashMap<>();
	/** account Id -> plain password, now and as seeded (the chat server gets the seeded ones back at stop) */
	private final Map<String, String> plain = new HashMap<>(), seeded = new HashMap<>();
	/** AccessToken -> worker Id, and worker Id -> its one live AccessToken */
	private final Map<String, String> tokens = new HashMap<>(), live = new HashMap<>();
	private final Map<String, String> smsCodes = new HashMap<>();
	private final Set<String> verified = new HashSet<>();

	private ClinicServer(int port) throws IOException {
		dir = new File(System.getProperty("clinic.dir", "stubs/server"));
		db = load(new File(dir, "clinic-data.json"));
		routes();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/api/", ex -> serve(ex, this::api));
		http.createContext("/open/", ex -> serve(ex, this::open));
		http.createContext("/", ex -> serve(ex, this::file));
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "clinic-http");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(pool);
	}

	public static ClinicServer start(int port) throws IOException {
		ClinicServer server = new ClinicServer(port);
		server.http.start();
		log("listening on http://127.0.0.1:" + server.getPort() + "/api, data " + server.dir.getAbsolutePath());
		synchronized (server) {
			for (String list : new String[] { "workers", "patientUsers" }) {
				for (Object o : server.db.getJSONArray(list)) {
					String id = ((JSONObject) o).getString("Id");
					// a patient user chats as "p"+Id, the local part util.IdCodec.toJid gives
					server.chat.ensure(list.equals("patientUsers") ? "p" + id : id, server.plain.get(id));
				}
			}
		}
		return server;
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	/** Stops serving; chat accounts go back to the seed: passwords changed here are reset, accounts registered here removed. */
	public synchronized void stop() {
		http.stop(0);
		pool.shutdownNow();
		for (Map.Entry<String, String> e : plain.entrySet()) {
			String seed = seeded.get(e.getKey());
			if (seed == null) {
				chat.delete(e.getKey(), e.getValue());
			} else if (!seed.equals(e.getValue())) {
				chat.change(e.getKey(), e.getValue(), seed);
			}
		}
		plain.putAll(seeded);
		plain.keySet().retainAll(seeded.keySet());
		log("stopped");
	}

	public synchronized String lastSmsCode(String tel) {
		return smsCodes.get(tel);
	}

	public static void main(String[] args) throws IOException {
		ClinicServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
		Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
	}

	static void log(String message) {
		System.out.println("[clinic] " + message);
	}

	// ---- the seed ----

	private JSONObject load(File file) throws IOException {
		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		Matcher m = Pattern.compile("\"@([+-]?\\d+)").matcher(text);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			m.appendReplacement(sb, "\"" + LocalDate.now().plusDays(Integer.parseInt(m.group(1))));
		}
		m.appendTail(sb);
		JSONObject data = JSON.parseObject(sb.toString(), Feature.OrderedField);
		for (String list : new String[] { "workers", "patientUsers" }) {
			for (Object o : data.getJSONArray(list)) {
				JSONObject account = (JSONObject) o;
				plain.put(account.getString("Id"), account.getString("Password"));
				seeded.put(account.getString("Id"), account.getString("Password"));
				account.put("Password", PasswordUtil.encrypt(account.getString("Password")));
			}
		}
		return data;
	}

	private JSONArray list(String name) {
		return db.getJSONArray(name);
	}

	private JSONObject find(String list, String key, String value) {
		for (Object o : list(list)) {
			if (value != null && value.equals(((JSONObject) o).getString(key))) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	private List<JSONObject> where(String list, Predicate<JSONObject> test) {
		List<JSONObject> out = new ArrayList<>();
		for (Object o : list(list)) {
			if (test.test((JSONObject) o)) {
				out.add((JSONObject) o);
			}
		}
		return out;
	}

	/** The next code after the highest number among the list's key values: next("patients", "PatientCode", "P%04d") */
	private String next(String list, String key, String format) {
		int max = 0;
		for (Object o : list(list)) {
			String digits = String.valueOf(((JSONObject) o).get(key)).replaceAll("\\D", "");
			max = Math.max(max, digits.isEmpty() ? 0 : Integer.parseInt(digits));
		}
		return String.format(format, max + 1);
	}

	/** A record of this worker's clinic, by key; anything else fails with what + "不存在" */
	private JSONObject ours(String list, String key, String value, JSONObject w, String what) throws Fail {
		JSONObject rec = find(list, key, value);
		if (rec != null && w.getString("HospitalCode").equals(hospitalOf(rec))) {
			return rec;
		}
		throw new Fail(1, what + "不存在");
	}

	private String hospitalOf(JSONObject rec) {
		if (rec.containsKey("HospitalCode")) {
			return rec.getString("HospitalCode");
		}
		if (rec.containsKey("CaseCode") && !rec.containsKey("PatientCode")) {
			rec = find("cases", "CaseCode", rec.getString("CaseCode"));
		} else if (rec.containsKey("ProcessId")) {
			rec = find("processes", "Id", rec.getString("ProcessId"));
		}
		JSONObject patient = rec == null ? null : find("patients", "PatientCode", rec.getString("PatientCode"));
		return patient == null ? null : patient.getString("HospitalCode");
	}

	private Predicate<JSONObject> inClinic(JSONObject w) {
		return rec -> w.getString("HospitalCode").equals(hospitalOf(rec));
	}

	/** A reply copy of a record, joined with its patient's and staff's names */
	private JSONObject view(JSONObject rec) {
		JSONObject v = rec.clone();
		v.remove("PatientUserId");
		JSONObject patient = find("patients", "PatientCode", rec.getString("PatientCode"));
		if (patient != null && patient != rec) {
			for (String k : new String[] { "PatientName", "Sex", "Tel", "Phone", "HospitalCode", "FirstDoctor", "BirthDate" }) {
				if (patient.get(k) != null) {
					v.putIfAbsent(k, patient.get(k));
				}
			}
		}
		if (v.getString("BirthDate") != null) {
			v.put("Age", String.valueOf(Period.between(LocalDate.parse(v.getString("BirthDate")), LocalDate.now()).getYears()));
		}
		for (String[] pair : NAMES) {
			JSONObject staff = find("workers", "WorkerCode", v.getString(pair[0]));
			if (staff != null) {
				v.put(pair[1], staff.getString("WorkerName"));
			}
		}
		if (v.getString("Image") != null && v.getString("Image").startsWith("/")) {
			v.put("Image", base + v.getString("Image"));
		}
		return v;
	}

	/** One page of records as views under key, with CurrentPage and TotalPages */
	private JSONObject page(String key, List<JSONObject> all, Map<String, String> p) {
		int size = Math.max(1, num(p.get("PageSize"), 10)), index = Math.max(1, num(p.get("PageIndex"), 1));
		JSONArray items = new JSONArray();
		for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
			items.add(all.get(i).containsKey("Time2") ? booking(all.get(i)) : view(all.get(i)));
		}
		JSONObject r = new JSONObject(true);
		r.put(key, items);
		r.put("CurrentPage", index);
		r.put("TotalPages", Math.max(1, (all.size() + size - 1) / size));
		return r;
	}

	private static int num(String s, int fallback) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return fallback;
		}
	}

	private static String req(Map<String, String> p, String key, String what) throws Fail {
		String v = p.get(key);
		if (v == null || v.trim().isEmpty()) {
			throw new Fail(1, what + "不能为空");
		}
		return v.trim();
	}

	private static String now() {
		return LocalDateTime.now().format(STAMP);
	}

	/** "y-M-d", "yyyy-MM-dd" or "yyyy-MM-dd HH:mm" */
	private static LocalDate day(String s) throws Fail {
		try {
			String[] f = s.trim().split("[-/ T:]");
			return LocalDate.of(Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2]));
		} catch (RuntimeException e) {
			throw new Fail(1, "日期格式不正确");
		}
	}

	private static LocalDateTime stamp(String s) {
		return s == null ? null : s.length() > 10 ? LocalDateTime.parse(s.substring(0, 19), STAMP) : LocalDate.parse(s).atStartOfDay();
	}

	private static String money(double v) {
		return String.format("%.2f", v);
	}

	private static double amount(JSONObject rec, String key) {
		try {
			return Double.parseDouble(rec.getString(key));
		} catch (RuntimeException e) {
			return 0;
		}
	}

	// ---- HTTP ----

	interface Page {
		void answer(HttpExchange ex, String path, Map<String, String> p) throws IOException;
	}

	/** http://host:port of the request, for absolute image and download URLs */
	private String base = "";

	private void serve(HttpExchange ex, Page page) throws IOException {
		try {
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String query = ex.getRequestURI().getRawQuery();
			Map<String, String> p = new HashMap<>();
			for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
				if (!pair.isEmpty()) {
					int i = pair.indexOf('=');
					p.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
							i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
				}
			}
			String host = ex.getRequestHeaders().getFirst("Host");
			synchronized (this) {
				base = "http://" + (host != null ? host : "127.0.0.1:" + getPort());
				page.answer(ex, ex.getRequestURI().getPath(), p);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", "error".getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private void api(HttpExchange ex, String path, Map<String, String> p) throws IOException {
		Object[] route = routes.get(path.substring("/api".length()).toLowerCase());
		JSONObject reply;
		try {
			if (route == null) {
				throw new Fail(1, "接口不存在");
			}
			try {
				if (!PasswordUtil.generateSignature(Integer.parseInt(p.get("Nonce")), Long.parseLong(p.get("Timestamp")))
						.equals(p.get("Signature"))) {
					throw new Fail(1, "签名错误");
				}
			} catch (NumberFormatException e) {
				throw new Fail(1, "签名错误");
			}
			JSONObject worker = null;
			if ((Boolean) route[0]) {
				String id = tokens.get(p.get("AccessToken"));
				if (id == null || !id.equals(p.get("UID"))) {
					throw new Fail(1, "登录已失效，请重新登录");
				}
				if (!p.get("AccessToken").equals(live.get(id))) {
					throw new Fail(2, "您的账号已在其他设备登录");
				}
				worker = find("workers", "Id", id);
			}
			Object out = ((Api) route[1]).call(p, worker);
			reply = out instanceof JSONObject ? (JSONObject) out : new JSONObject();
			reply.put("ErrorCode", 0);
		} catch (Fail f) {
			reply = new JSONObject(true);
			reply.put("ErrorCode", f.code);
			reply.put("ErrorMessage", f.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			reply = new JSONObject(true);
			reply.put("ErrorCode", 1);
			reply.put("ErrorMessage", "服务器错误");
		}
		log(path + " -> " + reply.get("ErrorCode") + (reply.containsKey("ErrorMessage") ? " " + reply.get("ErrorMessage") : ""));
		send(ex, route == null ? 404 : 200, "application/json;charset=utf-8", JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
	}

	private void open(HttpExchange ex, String path, Map<String, String> p) throws IOException {
		if (!path.equalsIgnoreCase("/open/DCIS_VerSion.xml")) {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		JSONObject u = db.getJSONObject("update");
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update>\n\t<version>" + u.getString("version")
				+ "</version>\n\t<name>" + u.getString("name") + "</name>\n\t<url>" + base + u.getString("url") + "</url>\n</update>\n";
		send(ex, 200, "text/xml;charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
	}

	private void file(HttpExchange ex, String path, Map<String, String> p) throws IOException {
		Path root = new File(dir, "files").toPath().toAbsolutePath().normalize();
		Path f = root.resolve(path.substring(1)).normalize();
		if (!f.startsWith(root) || !Files.isRegularFile(f)) {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String name = f.getFileName().toString();
		send(ex, 200, name.endsWith(".png") ? "image/png" : name.endsWith(".apk") ? "application/vnd.android.package-archive"
				: "application/octet-stream", Files.readAllBytes(f));
	}

	// ---- the API: path (matched without case) -> handler; true = a session call (AccessToken/UID) ----

	private void route(boolean session, String path, Api api) {
		routes.put(path.toLowerCase(), new Object[] { session, api });
	}

	private void routes() {
		route(false, "/user/CheckTel", (p, w) -> {
			if (find("workers", "Tel", req(p, "Tel", "手机号")) != null) {
				throw new Fail(1, "该手机号已注册");
			}
			return null;
		});
		route(false, "/user/SMSSendRegisterCheckCode", (p, w) -> {
			String tel = req(p, "Tel", "手机号");
			if (find("workers", "Tel", tel) != null) {
				throw new Fail(1, "该手机号已注册");
			}
			String code = String.format("%06d", random.nextInt(1000000));
			smsCodes.put(tel, code);
			verified.remove(tel);
			log("SMS to " + tel + ": 您的注册验证码是 " + code);
			return null;
		});
		route(false, "/user/CheckRegisterCheckCode", (p, w) -> {
			String tel = req(p, "Tel", "手机号");
			if (!req(p, "CheckCode", "验证码").equals(smsCodes.get(tel))) {
				throw new Fail(1, "验证码错误");
			}
			verified.add(tel);
			return null;
		});
		route(false, "/user/Register", this::register);
		route(false, "/user/login", (p, w) -> {
			String user = req(p, "UserName", "用户名");
			JSONObject found = find("workers", "Tel", user);
			found = found != null ? found : find("workers", "WorkerCode", user);
			if (found == null || !found.getString("Password").equals(p.get("Password"))) {
				throw new Fail(1, "用户名或密码错误");
			}
			return signIn(found);
		});
		route(true, "/Patient/SetPatientRelation", (p, w) -> {
			JSONObject patient = ours("patients", "Id", req(p, "PatientId", "患者"), w, "患者");
			String user = req(p, "PatientUserId", "用户");
			if (find("patientUsers", "Id", user) == null) {
				throw new Fail(1, "用户不存在");
			}
			for (Object o : list("patients")) {
				((JSONObject) o).remove("PatientUserId", user);
			}
			patient.put("PatientUserId", user);
			return null;
		});
		route(true, "/Patient/GetPatientMatchingList", (p, w) -> {
			String name = p.getOrDefault("PatientName", "").trim(), tel = p.getOrDefault("Tel", "").trim();
			JSONArray items = new JSONArray();
			for (JSONObject patient : where("patients", inClinic(w))) {
				if (!name.isEmpty() && patient.getString("PatientName").contains(name) || !tel.isEmpty() && tel.equals(patient.getString("Tel"))) {
					JSONObject v = view(patient);
					v.put("type", patient.containsKey("PatientUserId") ? "1" : "0");
					items.add(v);
				}
			}
			JSONObject r = new JSONObject();
			r.put("patientList", items);
			return r;
		});
		route(true, "/PatientUser/GetPatientUserItem", (p, w) -> {
			JSONObject user = find("patientUsers", "Id", req(p, "Id", "用户"));
			if (user == null) {
				throw new Fail(1, "用户不存在");
			}
			JSONObject r = new JSONObject();
			r.put("Tel", user.getString("Tel"));
			r.put("Name", user.getString("Name"));
			return r;
		});
		route(true, "/patient/GetCreatePatient", (p, w) -> schedule());
		route(true, "/patient/CreatePatient", this::createPatient);
		route(true, "/patient/GetPatientList", (p, w) -> {
			String key = p.getOrDefault("NameOrTel", "").trim();
			return page("patientList", where("patients", inClinic(w).and(pt -> key.isEmpty()
					|| (pt.getString("PatientName") + " " + pt.getString("Tel") + " " + pt.getString("PatientCode") + " "
							+ pt.getString("PhoneticCode")).toLowerCase().contains(key.toLowerCase()))), p);
		});
		route(true, "/patient/GetPatient", (p, w) -> {
			JSONObject patient;
			if (p.containsKey("PatientUserItemId")) {
				patient = find("patients", "PatientUserId", req(p, "PatientUserItemId", "用户"));
				if (patient == null || !w.getString("HospitalCode").equals(patient.getString("HospitalCode"))) {
					throw new Fail(1, "该用户尚未关联患者");
				}
			} else {
				patient = ours("patients", "PatientCode", req(p, "PatientCode", "患者编号"), w, "患者");
			}
			JSONObject r = new JSONObject(true);
			r.put("CaseNum", String.valueOf(where("cases", c -> patient.getString("PatientCode").equals(c.getString("PatientCode"))).size()));
			r.put("patient", view(patient));
			return r;
		});
		route(true, "/patient/GetPatientCaseList", (p, w) -> page("caseList", ofPatient("cases", "VisitingTime", p, w), p));
		route(true, "/patient/GetPatientCase", (p, w) -> {
			JSONObject c = ours("cases", "CaseCode", req(p, "CaseCode", "病历编号"), w, "病历");
			JSONObject r = new JSONObject(true), cv = view(c);
			r.put("caseMoel", cv);
			for (int type = 1; type <= 5; type++) {
				JSONArray items = new JSONArray();
				for (JSONObject item : where("caseItems", i -> c.getString("CaseCode").equals(i.getString("CaseCode")))) {
					if (String.valueOf(type).equals(item.getString("Type"))) {
						JSONObject v = item.clone();
						for (String k : new String[] { "PatientCode", "PatientName", "HospitalCode" }) {
							v.put(k, cv.get(k));
						}
						items.add(v);
					}
				}
				r.put("CaseItemList" + type, items);
			}
			return r;
		});
		route(true, "/patient/GetPatientCostList", (p, w) -> {
			List<JSONObject> costs = ofPatient("costs", "AddDateTime", p, w);
			double total = 0;
			for (JSONObject c : costs) {
				total += amount(c, "PayPrice");
			}
			JSONObject r = page("costList", costs, p);
			r.put("ZongPrice", money(total));
			return r;
		});
		route(true, "/patient/GetPatientImageList", (p, w) -> page("imageList", ofPatient("images", "Id", p, w), p));
		route(true, "/patient/GetPatientInterviewList", (p, w) -> {
			String code = p.getOrDefault("PatientCode", ""), isReturn = p.getOrDefault("IsReturn", "");
			List<JSONObject> all = where("interviews", inClinic(w).and(i -> (code.isEmpty() || code.equals(i.getString("PatientCode")))
					&& (isReturn.isEmpty() || isReturn.equals(i.getString("IsReturn")))));
			all.sort(Comparator.comparing((JSONObject i) -> i.getString("InterviewDate")).reversed());
			return page("interviewlist", all, p);
		});
		route(true, "/patient/GetPatientInterview", (p, w) -> {
			JSONObject interview = ours("interviews", "Id", req(p, "Id", "回访"), w, "回访");
			JSONObject r = new JSONObject(true);
			r.put("Patient", view(find("patients", "PatientCode", interview.getString("PatientCode"))));
			r.put("Interview", view(interview));
			r.put("Doctor", doctors(w));
			return r;
		});
		route(true, "/patient/SetPatientInterview", (p, w) -> {
			JSONObject interview = ours("interviews", "Id", req(p, "Id", "回访"), w, "回访");
			String isReturn = req(p, "IsReturn", "回访状态");
			if (!isReturn.equals("0") && !isReturn.equals("1")) {
				throw new Fail(1, "回访状态不正确");
			}
			String doctor = p.getOrDefault("DoctorCode", "");
			if (!doctor.isEmpty()) {
				ours("workers", "WorkerCode", doctor, w, "医生");
				interview.put("DoctorCode", doctor);
			}
			for (String k : new String[] { "InterviewUser", "Content", "Service", "Quality", "Note" }) {
				if (p.containsKey(k)) {
					interview.put(k, p.get(k));
				}
			}
			interview.put("IsReturn", isReturn);
			interview.put("AddUser", w.getString("WorkerCode"));
			return null;
		});
		route(true, "/patient/GetProcessStatus", (p, w) -> {
			JSONObject r = new JSONObject();
			r.put("dicProcessStatus", list("processStatus"));
			return r;
		});
		route(true, "/patient/GetPatientProcessList", (p, w) -> {
			String status = p.getOrDefault("ProcessStatus", "");
			List<JSONObject> all = where("processes", inClinic(w).and(pr -> status.isEmpty() || status.equals(pr.getString("Status"))));
			all.sort(Comparator.comparing((JSONObject pr) -> pr.getString("AddDateTime")).reversed());
			return page("ProcessList", all, p);
		});
		route(true, "/patient/GetPatientProcess", (p, w) -> {
			JSONObject process = ours("processes", "Id", req(p, "Id", "加工单"), w, "加工单");
			JSONObject patient = view(find("patients", "PatientCode", process.getString("PatientCode")));
			JSONArray items = new JSONArray();
			for (JSONObject item : where("processItems", i -> process.getString("Id").equals(i.getString("ProcessId")))) {
				items.add(view(item));
			}
			JSONObject r = new JSONObject(true);
			r.put("Image", patient.getString("Image"));
			r.put("tel", patient.getString("Tel"));
			r.put("processItemview", items);
			return r;
		});
		route(true, "/patient/SetPatientProcess", (p, w) -> {
			JSONObject process = ours("processes", "Id", req(p, "Id", "加工单"), w, "加工单");
			String status = req(p, "Status", "状态");
			if (find("processStatus", "key", status) == null) {
				throw new Fail(1, "状态不正确");
			}
			process.put("Status", status);
			return null;
		});
		route(true, "/patient/GetPatientBookingList", this::bookingList);
		route(true, "/patient/GetPatientBooking", (p, w) -> {
			JSONObject b = ours("bookings", "Id", req(p, "Id", "预约"), w, "预约");
			JSONObject r = schedule();
			r.put("StrHours", b.getString("Time2"));
			r.put("StrMinutes", b.getString("Minute2"));
			r.put("booking", booking(b));
			return r;
		});
		route(true, "/patient/SetPatientBooking", (p, w) -> {
			JSONObject b = ours("bookings", "Id", req(p, "Id", "预约"), w, "预约");
			String doctor = p.getOrDefault("DoctorCode", "");
			if (!doctor.isEmpty() && !doctor.equals("null")) {
				ours("workers", "WorkerCode", doctor, w, "医生");
				b.put("DoctorCode", doctor);
			}
			b.put("Aim", content(req(p, "Aim", "内容")));
			setTime(b, req(p, "Date", "日期"), p.get("Time2"), p.get("Minute2"));
			return null;
		});
		route(true, "/WorkerCenter/SetWorkerPwd", (p, w) -> {
			String code = p.getOrDefault("WorkerCode", "");
			if (!code.isEmpty() && !code.equals("null") && !code.equals(w.getString("WorkerCode"))) {
				throw new Fail(1, "只能修改自己的密码");
			}
			if (!w.getString("Password").equals(p.get("Pwd"))) {
				throw new Fail(1, "原密码错误");
			}
			String id = w.getString("Id"), now = decrypt(req(p, "Pwd2", "新密码"));
			chat.change(id, plain.get(id), now);
			plain.put(id, now);
			w.put("Password", PasswordUtil.encrypt(now));
			return null;
		});
		route(true, "/WorkerCenter/GetHospital", (p, w) -> {
			JSONObject r = new JSONObject();
			r.put("hospital", find("hospitals", "HospitalCode", w.getString("HospitalCode")).clone());
			return r;
		});
		route(true, "/WorkerCenter/GetMessageList", (p, w) -> {
			List<JSONObject> all = where("messages", m -> w.getString("WorkerCode").equals(m.getString("ReceiveObjectId")));
			all.sort(Comparator.comparing((JSONObject m) -> m.getString("AddDateTime")).reversed());
			return page("MessageInfoList", all, p);
		});
		route(true, "/WorkerCenter/GetMessage", (p, w) -> {
			JSONObject m = find("messages", "Id", req(p, "Id", "消息"));
			if (m == null || !w.getString("WorkerCode").equals(m.getString("ReceiveObjectId"))) {
				throw new Fail(1, "消息不存在");
			}
			m.put("State", "1");
			return null;
		});
		route(true, "/WorkerCenter/GetWorkloadStatistic", this::workload);
		route(true, "/WorkerCenter/SetHospital", (p, w) -> {
			JSONObject h = find("hospitals", "HospitalCode", w.getString("HospitalCode"));
			req(p, "HospitalName", "医院名称");
			for (String k : new String[] { "HospitalName", "Address", "Province", "City", "Tel", "Area", "Content" }) {
				if (p.containsKey(k)) {
					h.put(k, p.get(k));
				}
			}
			return null;
		});
		route(true, "/WorkerCenter/SetWorker", (p, w) -> {
			String code = p.getOrDefault("WorkerCode", "");
			if (!code.isEmpty() && !code.equals("null") && !code.equals(w.getString("WorkerCode"))) {
				throw new Fail(1, "只能修改自己的资料");
			}
			req(p, "WorkerName", "姓名");
			JSONObject other = find("workers", "Tel", p.get("Tel"));
			if (other != null && other != w) {
				throw new Fail(1, "该手机号已被使用");
			}
			for (String k : new String[] { "WorkerName", "Sex", "JobTitle", "Email", "Tel" }) {
				if (p.containsKey(k)) {
					w.put(k, p.get(k));
				}
			}
			return null;
		});
	}

	private JSONObject signIn(JSONObject worker) {
		String id = worker.getString("Id"), token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, id);
		live.put(id, token);
		JSONObject r = new JSONObject(true);
		r.put("UID", id);
		r.put("AccessToken", token);
		r.put("NickName", worker.getString("WorkerName"));
		r.put("worker", worker.clone());
		return r;
	}

	private Object register(Map<String, String> p, JSONObject w) throws Fail {
		String tel = req(p, "Tel", "手机号"), name = req(p, "HospitalName", "医院名称");
		if (find("workers", "Tel", tel) != null) {
			throw new Fail(1, "该手机号已注册");
		}
		if (!verified.contains(tel)) {
			throw new Fail(1, "请先验证手机号");
		}
		String password = decrypt(req(p, "Pwd", "密码"));
		JSONObject h = new JSONObject(true);
		h.put("HospitalCode", next("hospitals", "HospitalCode", "H%04d"));
		h.put("HospitalName", name);
		for (String k : new String[] { "Province", "City", "Area" }) {
			h.put(k, p.getOrDefault(k, ""));
		}
		h.put("Tel", tel);
		list("hospitals").add(h);
		JSONObject worker = new JSONObject(true);
		worker.put("Id", next("workers", "Id", "%d"));
		worker.put("WorkerCode", next("workers", "WorkerCode", "W%03d"));
		worker.put("WorkerName", tel);
		worker.put("Tel", tel);
		worker.put("Password", PasswordUtil.encrypt(password));
		worker.put("HospitalCode", h.getString("HospitalCode"));
		worker.put("WorkerType", "1");
		worker.put("State", "1");
		list("workers").add(worker);
		plain.put(worker.getString("Id"), password);
		verified.remove(tel);
		smsCodes.remove(tel);
		chat.ensure(worker.getString("Id"), password);
		return signIn(worker);
	}

	/** The plain password from the form PasswordUtil.encrypt sends (AES/ECB/PKCS5, hex) */
	private static String decrypt(String hex) throws Fail {
		try {
			byte[] bytes = new byte[hex.length() / 2];
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
			}
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("selvolio-eggplnt".getBytes(StandardCharsets.US_ASCII), "AES"));
			return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new Fail(1, "密码格式不正确");
		}
	}

	/** The patient's records of one list, newest first by the given key */
	private List<JSONObject> ofPatient(String list, String sortKey, Map<String, String> p, JSONObject w) throws Fail {
		String code = ours("patients", "PatientCode", req(p, "PatientCode", "患者编号"), w, "患者").getString("PatientCode");
		List<JSONObject> all = where(list, r -> code.equals(r.getString("PatientCode")));
		all.sort(Comparator.comparing((JSONObject r) -> r.getString(sortKey)).reversed());
		return all;
	}

	private JSONArray doctors(JSONObject w) {
		JSONArray out = new JSONArray();
		for (JSONObject staff : where("workers", inClinic(w))) {
			JSONObject kv = new JSONObject(true);
			kv.put("key", staff.getString("WorkerCode"));
			kv.put("value", staff.getString("WorkerName"));
			out.add(kv);
		}
		return out;
	}

	/** Work hours, minutes and contents to choose from */
	private JSONObject schedule() {
		JSONObject r = new JSONObject(true);
		r.put("WorkHours", db.getJSONObject("workHours"));
		r.put("WorkMinutes", db.getJSONObject("workMinutes"));
		r.put("WorkContent", list("workContent"));
		return r;
	}

	/** A work content key, given its key or its name */
	private String content(String keyOrName) throws Fail {
		for (Object o : list("workContent")) {
			JSONObject c = (JSONObject) o;
			if (keyOrName.equals(c.getString("key")) || keyOrName.equals(c.getString("value"))) {
				return c.getString("key");
			}
		}
		throw new Fail(1, "内容不存在");
	}

	/** A booking as replied: Time is the start (yyyy-MM-ddTHH:mm:ss), Time2/Minute2 the length, Aim the content's name */
	private JSONObject booking(JSONObject b) {
		JSONObject v = view(b);
		JSONObject c = find("workContent", "key", b.getString("Aim"));
		v.put("Aim", c == null ? b.getString("Aim") : c.getString("value"));
		return v;
	}

	/** Date and start from "y-M-d H:m" (as the app sends it, padded or not, seconds optional), and the length in hours and minutes */
	private static void setTime(JSONObject b, String time, String hours, String minutes) throws Fail {
		try {
			String[] f = time.trim().split("[-T :]");
			LocalDateTime start = LocalDateTime.of(Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2]),
					Integer.parseInt(f[3]), Integer.parseInt(f[4]));
			b.put("Date", start.toLocalDate().toString());
			b.put("Time", start.format(STAMP));
		} catch (RuntimeException e) {
			throw new Fail(1, "时间格式不正确");
		}
		b.put("Time2", String.valueOf(Math.max(0, num(hours, 0))));
		b.put("Minute2", String.format("%02d", Math.max(0, num(minutes, 0))));
	}

	private Object createPatient(Map<String, String> p, JSONObject w) throws Fail {
		String name = req(p, "PatientName", "姓名"), tel = req(p, "Tel", "电话"), aim = content(req(p, "WorkContent", "内容"));
		String code = p.getOrDefault("patientCode", "");
		JSONObject booking = new JSONObject(true);
		setTime(booking, req(p, "Time", "日期"), p.get("WorkHours"), p.get("WorkMinutes"));
		if (code.isEmpty()) {
			JSONObject patient = new JSONObject(true);
			patient.put("Id", next("patients", "Id", "%d"));
			patient.put("PatientCode", code = next("patients", "PatientCode", "P%04d"));
			patient.put("PatientName", name);
			patient.put("Sex", p.getOrDefault("Sex", "0"));
			patient.put("Tel", tel);
			patient.put("HospitalCode", w.getString("HospitalCode"));
			patient.put("FirstDate", LocalDate.now().toString());
			patient.put("FirstDoctor", w.getString("WorkerCode"));
			patient.put("Balance", "0.00");
			list("patients").add(0, patient);
		} else {
			ours("patients", "PatientCode", code, w, "患者");
		}
		booking.put("Id", next("bookings", "Id", "%d"));
		booking.put("PatientCode", code);
		booking.put("DoctorCode", w.getString("WorkerCode"));
		booking.put("Aim", aim);
		booking.put("Status", "0");
		list("bookings").add(booking);
		return null;
	}

	/** BookDate: the days of Date's month with bookings (yyyy-MM-dd); bookingList: one page of Date's bookings */
	private Object bookingList(Map<String, String> p, JSONObject w) throws Fail {
		LocalDate d = day(req(p, "Date", "日期"));
		List<JSONObject> mine = where("bookings", inClinic(w)), ofDay = new ArrayList<>();
		mine.sort(Comparator.comparing((JSONObject b) -> b.getString("Time")));
		for (JSONObject b : mine) {
			if (d.toString().equals(b.getString("Date"))) {
				ofDay.add(b);
			}
		}
		JSONObject r = "false".equals(p.get("IsGetList")) ? new JSONObject(true) : page("bookingList", ofDay, p);
		if ("true".equals(p.get("IsGetDate"))) {
			Set<String> dates = new TreeSet<>();
			for (JSONObject b : mine) {
				if (b.getString("Date").startsWith(d.toString().substring(0, 8))) {
					dates.add(b.getString("Date"));
				}
			}
			r.put("BookDate", new JSONArray(new ArrayList<Object>(dates)));
		}
		return r;
	}

	/**
	 * The signed-in doctor's work in a period around Date: Type 1 the day (by hour 0-23), 2 its week (by day), 3 its month
	 * (by day), 4 its year (by month). Values are the income of each part.
	 */
	private Object workload(Map<String, String> p, JSONObject w) throws Fail {
		LocalDate d = day(req(p, "Date", "日期"));
		int type = num(p.get("Type"), 1);
		LocalDate from = type == 1 ? d : type == 2 ? d.with(DayOfWeek.MONDAY) : type == 3 ? d.withDayOfMonth(1) : d.withDayOfYear(1);
		LocalDate to = type == 1 ? d : type == 2 ? from.plusDays(6) : type == 3 ? d.withDayOfMonth(d.lengthOfMonth()) : d.withDayOfYear(d.lengthOfYear());
		double[] values = new double[type == 1 ? 24 : type == 2 ? 7 : type == 3 ? d.lengthOfMonth() : 12];
		String me = w.getString("WorkerCode");
		Predicate<String> inPeriod = s -> s != null && !stamp(s).toLocalDate().isBefore(from) && !stamp(s).toLocalDate().isAfter(to);
		double income = 0;
		Set<String> payers = new HashSet<>();
		for (JSONObject c : where("costs", c -> me.equals(c.getString("DoctorCode")) && inPeriod.test(c.getString("AddDateTime")))) {
			LocalDateTime t = stamp(c.getString("AddDateTime"));
			int i = type == 1 ? t.getHour() : type == 2 ? t.getDayOfWeek().getValue() - 1
					: type == 3 ? t.getDayOfMonth() - 1 : t.getMonthValue() - 1;
			values[i] += amount(c, "PayPrice");
			income += amount(c, "PayPrice");
			payers.add(c.getString("PatientCode"));
		}
		List<JSONObject> bookings = where("bookings", b -> me.equals(b.getString("DoctorCode")) && inPeriod.test(b.getString("Date")));
		List<JSONObject> firsts = where("patients", pt -> me.equals(pt.getString("FirstDoctor")) && inPeriod.test(pt.getString("FirstDate")));
		JSONArray list = new JSONArray();
		for (double v : values) {
			list.add(v);
		}
		JSONObject r = new JSONObject(true);
		r.put("Values", list);
		r.put("TotalIncome", money(income));
		r.put("TotalNumberTreatment", String.valueOf(where("cases", c -> me.equals(c.getString("DoctorCode"))
				&& inPeriod.test(c.getString("VisitingTime"))).size()));
		r.put("PerCapitaConsumption", money(payers.isEmpty() ? 0 : income / payers.size()));
		r.put("ReservationRate", percent(bookings.stream().filter(b -> "2".equals(b.getString("Status"))).count(), bookings.size()));
		r.put("ReferralRate", percent(firsts.stream().filter(pt -> pt.getString("Introducer") != null).count(), firsts.size()));
		return r;
	}

	private static String percent(long part, int whole) {
		return whole == 0 ? "0%" : Math.round(100.0 * part / whole) + "%";
	}
}
