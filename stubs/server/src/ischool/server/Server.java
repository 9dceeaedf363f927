/*
 * Serves the app's JSON endpoints from in-memory tables: handle strips the context root, merges
 * query, url-encoded form and multipart fields into q and files, then calls call() inside the
 * instance lock so that arg, id and has read that request's values. Fail becomes status 1 with its
 * message, and any other runtime error becomes status 1 with "参数错误". The constructor loads the
 * seed first, starts seq at the highest seeded id, and only then runs expand, so generated rows
 * get ids above the seeded ones. Tests drive state directly through paid, smsCode and rows, which
 * take the same lock.
 */
package ischool.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Stands in for the app's backend, the smartcampus service that the Retrofit interfaces in
 * com.bm.ischool.model.api and the admission upload (enrol/join) call. It serves every path under
 * a context root (default /smartcampus/service/) on 127.0.0.1, reads parameters from the query, a
 * url-encoded form or a multipart body, and answers {status, msg, data} with status 0 on success
 * and 1 with a short Chinese message otherwise. State is kept in memory, seeded from
 * stubs/server/seed.json (or the file named by the system property ischool.seed), with
 * "${BASE}" in it replaced by this server's own address. Nothing is sent anywhere: each SMS code
 * is printed on the console as "SMS account code". Image fields are relative paths
 * (static/img/..., upload/...) served from the same root; images under static/img are a plain
 * placeholder.
 */
public class Server {

    public static final String ROOT = "/smartcampus/service/";
    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter NUM = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mM4c+0BSYhhVMOohuGrAQA4qYIfH8CJGgAAAABJRU5ErkJggg==");

    private final HttpServer http;
    private final String root;
    private final Map<String, List<JsonObject>> db = new HashMap<>();
    /** account -> {code, expiry millis, "ok" once checkMsg has passed} */
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();
    private long seq, orderSeq;
    /** The parameters and file parts of the request being handled. */
    private Map<String, String> q;
    private Map<String, byte[]> files;

    private Server(int port, String root, String seed) throws IOException {
        this.root = root;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String text = new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8)
                .replace("${BASE}", "http://127.0.0.1:" + port() + root);
        JsonObject data = new JsonParser().parse(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            if (e.getKey().equals("periods")) continue;
            for (JsonElement row : e.getValue().getAsJsonArray()) t(e.getKey()).add(row.getAsJsonObject());
        }
        for (List<JsonObject> rows : db.values()) for (JsonObject o : rows) seq = Math.max(seq, n(o, "id"));
        expand(data.getAsJsonArray("periods"));
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port) under the default context root. */
    public static Server start(int port) throws IOException {
        return start(port, ROOT);
    }

    public static Server start(int port, String root) throws IOException {
        root = ("/" + root + "/").replaceAll("/+", "/");
        return new Server(port, root, System.getProperty("ischool.seed", "stubs/server/seed.json"));
    }

    /** args: [port (8080)] [context root (/smartcampus/service/)]; run from the project root. */
    public static void main(String[] args) throws IOException {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : ROOT);
        System.out.println("Server replacement on http://127.0.0.1:" + s.port() + s.root);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code issued to an account (phone or e-mail), as printed on the console. */
    public synchronized String smsCode(String account) {
        String[] c = codes.get(account);
        return c == null ? null : c[0];
    }

    /** A copy of a table's rows (users, orders, notices, carts, ...), for tests to look at. */
    public synchronized List<JsonObject> rows(String table) {
        return new ArrayList<>(t(table));
    }

    /**
     * What a payment would tell the backend: the app itself never reports one. A store order moves
     * from unpaid to "to ship"; a tuition order writes a pay record, a video order a buy record.
     */
    public synchronized boolean paid(String ordersnum, int payway) {
        for (JsonObject o : t("orders")) if (eq(o, "ordersnum", ordersnum) && n(o, "state") == 0) {
            with(o, "state", 1, "payway", payway, "paytime", now());
            return true;
        }
        for (JsonObject po : t("payorders")) if (eq(po, "ordersnum", ordersnum) && n(po, "state") == 0) {
            po.addProperty("state", 1);
            long uid = n(po, "userinfoid");
            if (n(po, "type") == 2) {
                t("buyrecords").add(obj("id", ++seq, "userinfoid", uid, "videoid", n(po, "remark"), "price", d(po, "price"), "createtime", now()));
            } else {
                JsonObject m = byId("classesuserinfo", n(po, "remark"));
                if (m != null) m.addProperty("paid", 1);
                String school = s(byId("schools", n(byId("users", uid), "schoolid")), "title");
                t("payrecords").add(obj("id", ++seq, "userinfoid", uid, "title", school + "学费", "money", d(po, "price"), "createtime", now()));
            }
            return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith(root)) path = path.substring(root.length());
        else if (path.startsWith("/smartcampus/")) path = path.substring("/smartcampus/".length());
        else path = path.substring(1);
        Map<String, String> params = new HashMap<>();
        Map<String, byte[]> parts = new HashMap<>();
        byte[] body = read(ex.getRequestBody());
        form(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (type != null && type.startsWith("multipart/") && b.find()) multipart(body, b.group(1), params, parts);
        else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8), params);

        byte[] out;
        String contentType = "application/json; charset=UTF-8";
        synchronized (this) {
            if (path.startsWith("static/") || path.startsWith("upload/")) {
                out = uploads.get(path);
                contentType = "image/png";
                if (out == null && path.startsWith("static/img/")) out = PNG;
                else if (out == null && path.endsWith(".html")) {
                    out = "<html><body><h3>智慧校园</h3></body></html>".getBytes(StandardCharsets.UTF_8);
                    contentType = "text/html; charset=UTF-8";
                }
            } else {
                q = params;
                files = parts;
                JsonObject reply = new JsonObject();
                try {
                    reply.add("data", call(path));
                    with(reply, "status", 0, "msg", "成功");
                } catch (Fail f) {
                    with(reply, "status", 1, "msg", f.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    with(reply, "status", 1, "msg", "参数错误");
                }
                out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
        }
        if (out == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", contentType);
            ex.sendResponseHeaders(200, out.length);
            OutputStream os = ex.getResponseBody();
            os.write(out);
        }
        ex.close();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int r; (r = in.read(buf)) > 0; ) out.write(buf, 0, r);
        return out.toByteArray();
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        if (s == null) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Text parts go to the parameters, parts with a filename to the files. */
    private static void multipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> parts) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\"");
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), value = part.substring(h + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            Matcher m = name.matcher(head);
            if (!m.find()) continue;
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) parts.put(m.group(1), bytes);
            else params.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    // ---------------------------------------------------------------- endpoints

    private JsonObject call(String path) {
        long uid = id("userinfoid");
        switch (path) {
            // account
            case "userinfo/sendMsg": return sendMsg();
            case "userinfo/checkMsg": {
                checkCode(arg("mobile"), arg("msg"));
                codes.get(arg("mobile"))[2] = "ok";
                return new JsonObject();
            }
            case "userinfo/register": return register();
            case "userinfo/login": {
                JsonObject u = account(arg("mobile"), 0);
                if (u == null || !s(u, "password").equalsIgnoreCase(arg("password"))) throw new Fail("账号或密码错误");
                if (n(u, "status") == 0) throw new Fail("账户已被禁用");
                if (has("registrationid")) u.addProperty("registrationid", arg("registrationid"));
                return obj("userinfo", user(u));
            }
            case "userinfo/checkwechat": {
                JsonObject u = arg("wechat").isEmpty() ? null : first("users", "wechat", arg("wechat"));
                if (u == null) return obj("userinfo", obj("status", 0));
                JsonObject v = user(u);
                v.addProperty("status", n(u, "status") == 0 ? 2 : 1);
                return obj("userinfo", v);
            }
            case "userinfo/checkmobile": {
                checkCode(arg("mobile"), arg("msg"));
                codes.remove(arg("mobile"));
                JsonObject u = account(arg("mobile"), 0);
                if (u == null) return new JsonObject();
                if (n(u, "status") == 0) throw new Fail("账户已被禁用");
                u.addProperty("wechat", arg("wechat"));
                return obj("userinfo", user(u));
            }
            case "userinfo/backPassword": {
                JsonObject u = need(account(arg("mobile"), (int) id("type")), "账号不存在");
                String[] c = codes.get(arg("mobile"));
                if (c == null || !"ok".equals(c[2])) throw new Fail("请先验证手机号");
                codes.remove(arg("mobile"));
                u.addProperty("password", arg("password"));
                return new JsonObject();
            }
            case "userinfo/findinfo": return obj("userinfo", user(need(byId("users", id("id")), "用户不存在")));
            case "userinfo/update": {
                JsonObject u = need(byId("users", id("id")), "用户不存在");
                for (String k : new String[]{"nickname", "idcard", "email"}) if (q.containsKey(k)) u.addProperty(k, arg(k));
                for (String k : new String[]{"gender", "issend"}) if (has(k)) u.addProperty(k, id(k));
                return new JsonObject();
            }
            case "userinfo/updateHead": {
                JsonObject u = need(byId("users", id("id")), "用户不存在");
                byte[] f = files.get("head");
                if (f == null || f.length == 0) throw new Fail("上传失败");
                String head = "upload/head/" + n(u, "id") + "_" + (++seq) + ".png";
                uploads.put(head, f);
                u.addProperty("head", head);
                return obj("head", head);
            }
            case "userinfo/updatePassword": {
                JsonObject u = need(byId("users", id("id")), "用户不存在");
                if (!s(u, "password").equalsIgnoreCase(arg("oldpassword"))) throw new Fail("原密码错误");
                u.addProperty("password", arg("newpassword"));
                return new JsonObject();
            }
            case "classesteacher/list": {
                JsonObject te = need(account(arg("mobile"), 0), "账号不存在");
                List<JsonObject> out = new ArrayList<>();
                Set<Long> seen = new HashSet<>();
                for (JsonObject ct : all("classesteacher", "teacherid", n(te, "id"))) {
                    JsonObject c = byId("classes", n(ct, "classesid"));
                    if (c != null && seen.add(n(c, "id")))
                        out.add(obj("classesid", n(c, "id"), "gtitle", s(byId("grades", n(c, "gradeid")), "title"), "ctitle", s(c, "title")));
                }
                return list(out);
            }
            case "payment/list": return page(newest(all("payrecords", "userinfoid", uid)));
            case "orders/list":
                return page(newest(where("orders", o -> n(o, "userinfoid") == uid && n(o, "deleted") == 0 && (!has("type") || n(o, "state") == id("type")))));
            case "orders/info": return obj("orders", order(id("id")));
            case "orders/update": return updateOrder();
            case "record/list":
            case "collect/list":
                return page(map(newest(all(path.startsWith("record") ? "records" : "collects", "userinfoid", uid)), r -> product(byId("products", n(r, "productid")))));
            case "record/remove": {
                t("records").removeIf(r -> n(r, "userinfoid") == uid);
                return new JsonObject();
            }
            // config
            case "advertisement/list": return list(all("ads", "place", id("place")));
            case "cities/list": return list(map(all("cities", "isservice", 1), c -> with(copy(c), "areas", array(all("areas", "cityid", n(c, "id"))))));
            case "areas/list": return list(all("areas", "cityid", id("cityid")));
            case "others/others": return obj("others", obj("content", s(need(first("others", "type", id("type")), "暂无内容"), "content")));
            case "feedback/add": {
                if (arg("content").trim().isEmpty()) throw new Fail("内容不能为空");
                t("feedbacks").add(obj("id", ++seq, "userinfoid", uid, "content", arg("content"), "createtime", now()));
                return new JsonObject();
            }
            // store
            case "spec/list": return list(all("specs", "productid", id("productid")));
            case "shopcar/add": {
                JsonObject p = need(byId("products", id("productid")), "商品不存在"), sp = spec(p, id("specid"));
                JsonObject line = null;
                for (JsonObject c : all("carts", "userinfoid", uid)) if (n(c, "specid") == n(sp, "id")) line = c;
                long count = id("number") + n(line, "number");
                if (count > n(sp, "stock")) throw new Fail("库存不足");
                if (line == null) t("carts").add(obj("id", ++seq, "userinfoid", uid, "productid", n(p, "id"), "specid", n(sp, "id"), "number", count));
                else line.addProperty("number", count);
                return new JsonObject();
            }
            case "shopcar/list": return page(map(newest(all("carts", "userinfoid", uid)), c -> {
                JsonObject p = byId("products", n(c, "productid")), sp = byId("specs", n(c, "specid"));
                return obj("id", n(c, "id"), "productid", n(p, "id"), "title", s(p, "title"), "price", d(sp, "price"),
                        "cover", s(p, "cover"), "number", n(c, "number"), "specid", n(sp, "id"), "spec", s(sp, "title"));
            }));
            case "shopcar/update": {
                JsonObject c = need(byId("carts", id("id")), "购物车商品不存在");
                if (id("number") <= 0) {
                    t("carts").remove(c);
                    return new JsonObject();
                }
                JsonObject sp = spec(byId("products", n(c, "productid")), has("specid") ? id("specid") : n(c, "specid"));
                if (id("number") > n(sp, "stock")) throw new Fail("库存不足");
                with(c, "specid", n(sp, "id"), "number", id("number"));
                return new JsonObject();
            }
            case "shopcar/del": {
                for (String cid : arg("shopcarids").split(",")) t("carts").removeIf(c -> s(c, "id").equals(cid.trim()));
                return new JsonObject();
            }
            case "collect/saveOrRemove": {
                // Toggles: the detail screen sends 1 to add and 0 to remove, the collection list 1 to remove.
                long pid = n(need(byId("products", id("productid")), "商品不存在"), "id");
                if (!t("collects").removeIf(c -> n(c, "userinfoid") == uid && n(c, "productid") == pid))
                    t("collects").add(obj("id", ++seq, "userinfoid", uid, "productid", pid, "createtime", now()));
                return new JsonObject();
            }
            case "product/info": return productInfo();
            case "comments/list": {
                List<JsonObject> cs = newest(all("comments", "productid", id("productid")));
                double avg = cs.stream().mapToLong(c -> n(c, "grade")).average().orElse(0);
                return page(map(cs, c -> with(comment(c), "avggrade", Math.round(avg * 10) / 10.0)));
            }
            case "address/list": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject a : all("addresses", "userinfoid", uid)) {
                    JsonObject v = copy(a);
                    if (!v.has("province")) v.addProperty("province", s(byId("provinces", n(a, "provincesid")), "province"));
                    if (!v.has("city")) v.addProperty("city", s(byId("cities", n(a, "citiesid")), "city"));
                    if (!v.has("area")) v.addProperty("area", s(byId("areas", n(a, "areasid")), "area"));
                    if (n(a, "state") == 0) out.add(0, v);
                    else out.add(v);
                }
                return list(out);
            }
            case "address/del": {
                JsonObject a = need(byId("addresses", id("id")), "地址不存在");
                t("addresses").remove(a);
                List<JsonObject> rest = all("addresses", "userinfoid", n(a, "userinfoid"));
                if (n(a, "state") == 0 && !rest.isEmpty()) rest.get(0).addProperty("state", 0);
                return new JsonObject();
            }
            case "address/addOrUpdate": return editAddress();
            case "producttype/list": return categories("producttypes");
            case "product/list": {
                List<JsonObject> out = map(where("products", p -> (!has("type") || n(p, "type") == id("type")) && s(p, "title").contains(arg("title"))
                        && (!has("producttypeid") || under("producttypes", n(p, "producttypeid"), id("producttypeid")))), Server::product);
                out.sort(Comparator.comparingLong((JsonObject p) -> -n(p, "number")).thenComparingLong(p -> n(p, "id")));
                return page(out);
            }
            case "orders/confirmOrders": return confirmOrders();
            case "comments/add": return addComment();
            // school
            case "school/list":
                return page(where("schools", sc -> (!has("citiesid") || n(sc, "cityid") == id("citiesid")) && (!has("areasid") || n(sc, "areaid") == id("areasid"))
                        && (!has("schooltypeid") || n(sc, "schooltypeid") == id("schooltypeid")) && s(sc, "title").contains(arg("title"))));
            case "school/info": return obj("others", need(byId("schools", id("id")), "学校不存在"));
            case "schooltype/list": return list(t("schooltypes"));
            case "grade/list": return list(all("grades", "schoolid", id("schoolid")));
            case "classes/list": return list(all("classes", "gradeid", id("gradeid")));
            case "subjects/list": {
                List<JsonObject> out = new ArrayList<>();
                Set<Long> seen = new HashSet<>();
                for (JsonObject ct : all("classesteacher", "classesid", id("classesid")))
                    if (seen.add(n(ct, "subjectsid"))) out.add(byId("subjects", n(ct, "subjectsid")));
                return list(out.isEmpty() ? t("subjects") : out);
            }
            case "classesteacher/list2": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject ct : all("classesteacher", "classesid", id("classesid")))
                    if (n(ct, "subjectsid") == id("subjectsid")) out.add(teacher(byId("users", n(ct, "teacherid"))));
                if (out.isEmpty()) {
                    JsonObject g = byId("grades", n(byId("classes", id("classesid")), "gradeid"));
                    for (JsonObject u : all("users", "type", 1)) if (n(u, "schoolid") == n(g, "schoolid")) out.add(teacher(u));
                }
                return list(out);
            }
            case "classes/info": {
                JsonObject c = has("classesid") ? need(byId("classes", id("classesid")), "未找到班级") : need(classOf(uid), "您还没有加入班级");
                return obj("classes", obj("url1", s(c, "url1"), "url2", s(c, "url2")));
            }
            case "monitor/list": return list(all("monitors", "schoolid", n(need(byId("users", uid), "用户不存在"), "schoolid")));
            case "backvideo/list": {
                Set<Long> classes = new HashSet<>();
                for (JsonObject m : all("classesuserinfo", "userinfoid", uid)) classes.add(n(m, "classesid"));
                for (JsonObject m : all("classesteacher", "teacherid", uid)) classes.add(n(m, "classesid"));
                return list(latest(map(where("playbacks", pb -> classes.contains(n(pb, "classesid"))),
                        pb -> with(copy(pb), "tname", s(byId("users", n(pb, "teacherid")), "name")))));
            }
            case "classesuserinfo/findTuition": {
                JsonObject m = need(first("classesuserinfo", "userinfoid", uid), "您还没有加入班级");
                return obj("classes", obj("id", n(m, "id"), "tuition", d(m, "tuition")));
            }
            case "orders/payTuition": return payTuition();
            case "transfer/change": {
                JsonObject u = need(byId("users", uid), "用户不存在"), sc = need(byId("schools", id("schoolid")), "学校不存在");
                if (n(u, "schoolid") == n(sc, "id")) throw new Fail("已在该学校");
                join(u, sc, "转学申请已通过");
                return new JsonObject();
            }
            case "enrol/join": return enrol();
            case "message/add": {
                need(byId("classes", id("classesid")), "班级不存在");
                for (JsonObject m : all("classesuserinfo", "classesid", id("classesid")))
                    notice(n(m, "userinfoid"), 4, arg("title"), arg("content"));
                return new JsonObject();
            }
            case "message/list": return page(newest(all("notices", "userinfoid", uid)));
            case "message/updateRead": {
                need(byId("notices", id("id")), "通知不存在").addProperty("isread", 1);
                return new JsonObject();
            }
            case "syllabus/list2": {
                JsonObject c = has("classesid") ? byId("classes", id("classesid")) : classOf(uid);
                LocalDate monday = (has("datetime") ? LocalDate.parse(arg("datetime").substring(0, 10)) : LocalDate.now())
                        .with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
                String from = monday.toString(), to = monday.plusDays(6).toString();
                return list(map(where("syllabus", r -> c != null && n(r, "classesid") == n(c, "id")
                        && s(r, "datetime").compareTo(from) >= 0 && s(r, "datetime").compareTo(to) <= 0), this::course));
            }
            case "syllabus/info": return obj("syllabus", course(need(byId("syllabus", id("id")), "课程不存在")));
            case "syllabus/addOrUpdate": return editCourse();
            // videos
            case "videotype/list": return categories("videotypes");
            case "video/list":
                return page(map(where("videos", v -> !has("videotypeid") || under("videotypes", n(v, "videotypeid"), id("videotypeid"))), v -> video(v, uid)));
            case "video/info": return obj("video", video(need(byId("videos", id("id")), "课程不存在"), uid));
            case "buyrecord/list":
                return page(map(newest(all("buyrecords", "userinfoid", uid)), r -> with(video(byId("videos", n(r, "videoid")), uid), "id", n(r, "id"))));
            case "videocourse/list":
                return page(latest(where("videocourses", v -> (id("schoolid") <= 0 || n(v, "schoolid") == id("schoolid"))
                        && (id("gradeid") <= 0 || n(v, "gradeid") == id("gradeid")) && (id("classesid") <= 0 || n(v, "classesid") == id("classesid")))));
            case "videocourse/info": return obj("videocourse", need(byId("videocourses", id("id")), "视频不存在"));
            case "archives/findUserinfoid": {
                JsonObject a = copy(need(first("archives", "userinfoid", uid), "暂无档案")), u = byId("users", uid);
                with(a, "head", s(u, "head"), "title", s(byId("schools", n(u, "schoolid")), "title"));
                return obj("archives", a);
            }
            default: throw new Fail("接口不存在");
        }
    }

    private JsonObject sendMsg() {
        String account = arg("mobile");
        JsonObject u = account(account, (int) id("mobiletype"));
        if (id("type") == 0 && u != null) throw new Fail("该手机号已注册");
        if (id("type") == 1 && u == null) throw new Fail("账号不存在");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(account, new String[]{code, String.valueOf(System.currentTimeMillis() + 600000), ""});
        System.out.println("SMS " + account + " " + code);
        return new JsonObject();
    }

    private void checkCode(String account, String code) {
        String[] c = codes.get(account);
        if (c == null || !c[0].equals(code) || Long.parseLong(c[1]) < System.currentTimeMillis()) throw new Fail("验证码错误");
    }

    /** reg sends the SMS code as msg; thirdPartyReg (after checkmobile) sends wechat, nickname and head. */
    private JsonObject register() {
        String mobile = arg("mobile");
        JsonObject u = account(mobile, 0);
        if (q.containsKey("msg")) {
            checkCode(mobile, arg("msg"));
            if (u != null) throw new Fail("该手机号已注册");
            codes.remove(mobile);
        }
        boolean created = u == null;
        if (created) {
            u = obj("id", ++seq, "type", 2, "mobile", mobile, "email", "", "password", arg("password"),
                    "nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)), "name", "", "head", "", "gender", 1,
                    "idcard", "", "studentid", "", "issend", 0, "status", 1, "schoolid", 0, "wechat", "");
            t("users").add(u);
        }
        for (String k : created ? new String[]{"nickname", "head", "wechat", "registrationid"} : new String[]{"wechat", "registrationid"})
            if (has(k)) u.addProperty(k, arg(k));
        return obj("userinfo", user(u));
    }

    /** state is an operation: 3 confirm received, 4 ask for a return (state 5), 7 cancel (state 10), 8 delete. */
    private JsonObject updateOrder() {
        JsonObject o = order(id("id"));
        long state = n(o, "state"), op = id("state");
        if (op == 3 && state == 2) {
            with(o, "state", 3, "gettime", now());
        } else if (op == 4 && state >= 1 && state <= 3) {
            with(o, "state", 5, "reason", arg("reason1"));
            for (JsonElement i : o.getAsJsonArray("productlist")) i.getAsJsonObject().addProperty("reason", arg("reason1"));
        } else if (op == 7 && state == 0) {
            o.addProperty("state", 10);
            stock(o, 1);
        } else if (op == 8 && (state >= 3 && state <= 5 || state == 10)) {
            o.addProperty("deleted", 1);
        } else throw new Fail("当前订单状态不可操作");
        return new JsonObject();
    }

    private JsonObject productInfo() {
        JsonObject p = need(byId("products", id("id")), "商品不存在"), v = product(p);
        long pid = n(p, "id"), uid = id("userinfoid");
        v.add("standards", array(all("specs", "productid", pid)));
        boolean collected = false;
        for (JsonObject c : all("collects", "productid", pid)) collected |= n(c, "userinfoid") == uid;
        v.addProperty("iscollect", collected ? 1 : 0);
        List<JsonObject> cs = newest(all("comments", "productid", pid));
        v.addProperty("commentsnum", cs.size());
        if (!cs.isEmpty()) {
            JsonObject c = comment(cs.get(0));
            for (String k : new String[]{"nickname", "head", "createtime", "content", "grade"}) v.add(k, c.get(k));
        }
        if (uid > 0) {
            t("records").removeIf(r -> n(r, "userinfoid") == uid && n(r, "productid") == pid);
            t("records").add(obj("id", ++seq, "userinfoid", uid, "productid", pid, "createtime", now()));
        }
        return obj("product", v);
    }

    private JsonObject editAddress() {
        long uid = id("userinfoid");
        JsonObject a;
        if (has("id")) a = need(byId("addresses", id("id")), "地址不存在");
        else t("addresses").add(a = obj("id", ++seq, "userinfoid", uid));
        for (String k : new String[]{"consignee", "mobile", "address", "province", "city", "area"}) if (has(k)) a.addProperty(k, arg(k));
        for (String k : new String[]{"provincesid", "citiesid", "areasid"}) if (has(k)) a.addProperty(k, id(k));
        List<JsonObject> mine = all("addresses", "userinfoid", n(a, "userinfoid"));
        a.addProperty("state", mine.size() == 1 ? 0 : id("state"));
        if (n(a, "state") == 0) for (JsonObject o : mine) if (o != a) o.addProperty("state", 1);
        return new JsonObject();
    }

    /** products = "productId,specId,count;...", shopcarids = "id,id" (absent for "buy now"). */
    private JsonObject confirmOrders() {
        long uid = id("userinfoid");
        if (arg("consignee").isEmpty() || arg("address").isEmpty()) throw new Fail("请选择收货地址");
        JsonArray items = new JsonArray();
        for (String line : arg("products").split(";")) {
            if (line.trim().isEmpty()) continue;
            String[] f = line.split(",");
            JsonObject p = need(byId("products", num(f[0])), "商品不存在"), sp = spec(p, num(f[1]));
            long count = num(f[2]);
            if (count <= 0 || count > n(sp, "stock")) throw new Fail("库存不足");
            items.add(obj("id", n(p, "id"), "standardId", n(sp, "id"), "number", count));
        }
        if (items.size() == 0) throw new Fail("请选择商品");
        JsonObject o = obj("id", ++seq, "userinfoid", uid, "state", 0, "ordersnum", ordersnum(), "payway", 0,
                "freight", Double.parseDouble(s(first("others", "type", 3), "content")), "consignee", arg("consignee"),
                "mobile", arg("mobile"), "address", arg("address"), "createtime", now(), "productlist", items);
        fill(o);
        stock(o, -1);
        t("orders").add(o);
        for (String cid : arg("shopcarids").split(","))
            t("carts").removeIf(c -> n(c, "userinfoid") == uid && s(c, "id").equals(cid.trim()));
        return obj("orders", obj("id", n(o, "id"), "ordersnum", s(o, "ordersnum")));
    }

    /** productid is the OrderItem id (the product); the order turns reviewed once every item is. */
    private JsonObject addComment() {
        long uid = id("userinfoid"), pid = id("productid");
        JsonObject o = order(id("ordersid")), item = null;
        if (n(o, "state") != 3 || n(o, "userinfoid") != uid) throw new Fail("订单状态不可评价");
        for (JsonElement e : o.getAsJsonArray("productlist"))
            if (n(e.getAsJsonObject(), "id") == pid && (item == null || n(item, "iscomment") != 0)) item = e.getAsJsonObject();
        if (need(item, "商品不存在").get("iscomment").getAsInt() != 0) throw new Fail("该商品已评价");
        t("comments").add(obj("id", ++seq, "productid", pid, "userinfoid", uid, "ordersid", n(o, "id"),
                "content", arg("content"), "grade", id("grade"), "createtime", now()));
        item.addProperty("iscomment", 1);
        boolean done = true;
        for (JsonElement e : o.getAsJsonArray("productlist")) done &= n(e.getAsJsonObject(), "iscomment") != 0;
        if (done) o.addProperty("state", 4);
        return obj("orders", o);
    }

    /** type 1: tuition, remark = the classesuserinfo id; type 2: a class video, remark = its id. */
    private JsonObject payTuition() {
        long uid = id("userinfoid"), type = id("type"), remark = id("remark");
        double price;
        if (type == 2) {
            JsonObject v = need(byId("videos", remark), "课程不存在");
            if (bought(uid, remark)) throw new Fail("已购买");
            price = d(v, "price");
        } else {
            JsonObject m = byId("classesuserinfo", remark);
            if (m == null || n(m, "userinfoid") != uid) throw new Fail("您还没有加入班级");
            price = d(m, "tuition");
        }
        String number = ordersnum();
        t("payorders").add(obj("ordersnum", number, "userinfoid", uid, "type", type, "remark", remark, "price", price, "state", 0, "createtime", now()));
        return obj("orders", obj("ordersnum", number));
    }

    /** The admission application: files idcardimg1, idcardimg2, others0..n; approved at once. */
    private JsonObject enrol() {
        long uid = id("userinfoid");
        JsonObject u = need(byId("users", uid), "用户不存在"), sc = need(byId("schools", id("schoolid")), "学校不存在");
        if (!files.containsKey("idcardimg1") || !files.containsKey("idcardimg2")) throw new Fail("请上传身份证照片");
        JsonArray images = new JsonArray();
        for (Map.Entry<String, byte[]> f : files.entrySet()) {
            String path = "upload/enrol/" + (++seq) + "_" + f.getKey() + ".png";
            uploads.put(path, f.getValue());
            images.add(new JsonPrimitive(path));
        }
        t("enrols").add(obj("id", ++seq, "userinfoid", uid, "schoolid", n(sc, "id"), "reason", arg("reason"), "images", images, "createtime", now(), "state", 1));
        join(u, sc, "入学申请已通过");
        if (first("archives", "userinfoid", uid) == null)
            t("archives").add(obj("userinfoid", uid, "certificate", "", "username", s(u, "name").isEmpty() ? s(u, "nickname") : s(u, "name"),
                    "gender", n(u, "gender"), "birthday", "", "enrol", LocalDate.now().toString(), "graduation", "", "specialty", "",
                    "shape", "全日制", "conclusion", "", "address", ""));
        return new JsonObject();
    }

    /** starttime/endtime: "yyyy-MM-dd HH:mm[:ss]", or "HH:mm[:ss]" when editing (the date is kept). */
    private JsonObject editCourse() {
        JsonObject row = has("id") ? need(byId("syllabus", id("id")), "课程不存在") : null;
        String start = when(arg("starttime"), row), end = when(arg("endtime"), row), date = start.substring(0, 10);
        long cid = id("classesid"), number = id("number");
        for (JsonObject r : all("syllabus", "classesid", cid))
            if (r != row && s(r, "datetime").equals(date) && n(r, "number") == number) throw new Fail("该节次已有课程");
        if (row == null) t("syllabus").add(row = obj("id", ++seq, "synopsis", ""));
        with(row, "classesid", cid, "subjectsid", id("subjectsid"), "teacherid", id("teacherid"), "schoolroom", arg("schoolroom"),
                "number", number, "datetime", date, "starttime", start, "endtime", end,
                "weeks", LocalDate.parse(date).getDayOfWeek().getValue());
        for (JsonObject m : all("classesuserinfo", "classesid", cid))
            notice(n(m, "userinfoid"), 2, "课表通知", date + " 第" + number + "节：" + s(byId("subjects", id("subjectsid")), "sname"));
        return new JsonObject();
    }

    private static String when(String t, JsonObject row) {
        if (t.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}(:\\d{2})?")) return t.length() == 16 ? t + ":00" : t;
        if (row != null && t.matches("\\d{2}:\\d{2}(:\\d{2})?")) return s(row, "datetime") + " " + (t.length() == 5 ? t + ":00" : t);
        throw new Fail("时间格式错误");
    }

    // ---------------------------------------------------------------- views and state helpers

    private JsonObject user(JsonObject u) {
        JsonObject v = copy(u), c = classOf(n(u, "id"));
        v.remove("password");
        with(v, "gtitle", s(byId("grades", n(c, "gradeid")), "title"), "ctitle", s(c, "title"),
                "title", s(byId("schools", n(u, "schoolid")), "title"));
        return v;
    }

    /** The class a student or parent belongs to, or the first class a teacher teaches. */
    private JsonObject classOf(long uid) {
        JsonObject m = first("classesuserinfo", "userinfoid", uid);
        if (m == null) m = first("classesteacher", "teacherid", uid);
        return m == null ? null : byId("classes", n(m, "classesid"));
    }

    private JsonObject account(String account, int mobiletype) {
        return account == null || account.isEmpty() ? null : first("users", mobiletype == 1 ? "email" : "mobile", account);
    }

    private static JsonObject product(JsonObject p) {
        JsonObject v = copy(p);
        v.addProperty("productid", n(p, "id"));
        return v;
    }

    private JsonObject comment(JsonObject c) {
        JsonObject v = copy(c), u = byId("users", n(c, "userinfoid"));
        with(v, "nickname", s(u, "nickname"), "head", s(u, "head"));
        return v;
    }

    private static JsonObject teacher(JsonObject u) {
        return obj("id", n(u, "id"), "tname", s(u, "name"));
    }

    private JsonObject course(JsonObject r) {
        JsonObject v = copy(r);
        with(v, "sid", n(r, "subjectsid"), "sname", s(byId("subjects", n(r, "subjectsid")), "sname"), "tid", n(r, "teacherid"),
                "tname", s(byId("users", n(r, "teacherid")), "name"));
        return v;
    }

    /** isbuy for the user; the url only when the video is free or bought. */
    private JsonObject video(JsonObject v, long uid) {
        JsonObject o = copy(v);
        boolean bought = bought(uid, n(v, "id"));
        with(o, "vid", n(v, "id"), "isbuy", bought ? 1 : 0);
        if (!bought && d(v, "price") > 0) o.addProperty("url", "");
        return o;
    }

    private boolean bought(long uid, long videoId) {
        for (JsonObject r : all("buyrecords", "userinfoid", uid)) if (n(r, "videoid") == videoId) return true;
        return false;
    }

    /** parentsid 0 or less is the top level; the rows carry title/cover and name/icon. */
    private JsonObject categories(String table) {
        return list(map(all(table, "parentsid", Math.max(0, id("parentsid"))), c -> with(with(copy(c), "name", s(c, "title")), "icon", s(c, "cover"))));
    }

    /** Whether a type is the given one or one of its descendants. */
    private boolean under(String table, long type, long ancestor) {
        for (int i = 0; type > 0 && i < 10; i++, type = n(byId(table, type), "parentsid")) if (type == ancestor) return true;
        return false;
    }

    private JsonObject spec(JsonObject p, long specId) {
        JsonObject sp = byId("specs", specId);
        if (sp == null || n(sp, "productid") != n(p, "id")) throw new Fail("商品不存在");
        return sp;
    }

    private JsonObject order(long id) {
        JsonObject o = byId("orders", id);
        if (o == null || n(o, "deleted") != 0) throw new Fail("订单不存在");
        return o;
    }

    /** Fills the items from the products and specs, and the totals. */
    private void fill(JsonObject o) {
        double sum = 0;
        for (JsonElement e : o.getAsJsonArray("productlist")) {
            JsonObject i = e.getAsJsonObject(), p = byId("products", n(i, "id")), sp = byId("specs", n(i, "standardId"));
            with(i, "title", s(p, "title"), "cover", s(p, "cover"), "spec", s(sp, "title"), "price", d(sp, "price"));
            if (!i.has("iscomment")) i.addProperty("iscomment", 0);
            if (!i.has("reason")) i.addProperty("reason", "");
            sum += d(sp, "price") * n(i, "number");
        }
        with(o, "productprice", Math.round(sum * 100) / 100.0, "price", Math.round((sum + d(o, "freight")) * 100) / 100.0);
        for (String k : new String[]{"reason", "paytime", "sendtime", "gettime", "company", "expressno"}) if (!o.has(k)) o.addProperty(k, "");
    }

    /** sign -1 takes the items out of stock (and counts them sold), 1 puts them back. */
    private void stock(JsonObject o, int sign) {
        for (JsonElement e : o.getAsJsonArray("productlist")) {
            JsonObject i = e.getAsJsonObject(), sp = byId("specs", n(i, "standardId")), p = byId("products", n(i, "id"));
            sp.addProperty("stock", n(sp, "stock") + sign * n(i, "number"));
            p.addProperty("number", n(p, "number") - sign * n(i, "number"));
        }
    }

    /** Puts the user in the school's first class, with the school's tuition, and tells them. */
    private void join(JsonObject u, JsonObject sc, String title) {
        long uid = n(u, "id");
        u.addProperty("schoolid", n(sc, "id"));
        t("classesuserinfo").removeIf(m -> n(m, "userinfoid") == uid);
        JsonObject c = null;
        for (JsonObject g : all("grades", "schoolid", n(sc, "id")))
            if (c == null) c = first("classes", "gradeid", n(g, "id"));
        if (c != null)
            t("classesuserinfo").add(obj("id", ++seq, "userinfoid", uid, "classesid", n(c, "id"), "tuition", d(sc, "tuition"), "paid", 0));
        notice(uid, 1, title, "您已加入" + s(sc, "title") + "。");
    }

    private void notice(long uid, int type, String title, String content) {
        t("notices").add(obj("id", ++seq, "userinfoid", uid, "type", type, "title", title, "content", content, "createtime", now(), "isread", 0));
    }

    private String ordersnum() {
        return LocalDateTime.now().format(NUM) + String.format("%04d", ++orderSeq % 10000);
    }

    /**
     * Dates in the seed are relative: a timetable row gives a class's day (weekday 1..7) as lessons
     * [subjectsid, teacherid] for periods 1, 2, ..., laid out over last, this and next week; other
     * rows give a dayOffset from today.
     */
    private void expand(JsonArray periods) {
        LocalDate today = LocalDate.now(), monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        List<JsonObject> days = new ArrayList<>(t("syllabus"));
        t("syllabus").clear();
        for (int w = -1; w <= 1; w++)
            for (JsonObject r : days) {
                LocalDate day = monday.plusDays(7 * w + n(r, "weekday") - 1);
                JsonArray lessons = r.getAsJsonArray("lessons");
                for (int i = 0; i < lessons.size(); i++) {
                    long subject = lessons.get(i).getAsJsonArray().get(0).getAsLong(), teacher = lessons.get(i).getAsJsonArray().get(1).getAsLong();
                    JsonObject c = obj("id", ++seq, "classesid", n(r, "classesid"), "subjectsid", subject, "teacherid", teacher,
                            "schoolroom", s(r, "schoolroom"), "number", i + 1, "datetime", day.toString(), "weeks", n(r, "weekday"),
                            "synopsis", "<p>" + s(byId("subjects", subject), "sname") + "：第" + (i + 1) + "节</p>");
                    times(c, day, periods, i + 1);
                    t("syllabus").add(c);
                }
            }
        for (JsonObject r : t("playbacks")) times(r, today.plusDays(n(r, "dayOffset")), periods, n(r, "number"));
        for (JsonObject r : t("videocourses")) times(r, today.plusDays(n(r, "dayOffset")), periods, 5);
        for (JsonObject r : t("payrecords")) r.addProperty("createtime", today.plusDays(n(r, "dayOffset")) + " 10:00:00");
        List<JsonObject> notices = new ArrayList<>(t("notices"));
        t("notices").clear();
        for (JsonObject r : notices)
            for (JsonElement u : r.getAsJsonArray("userinfoids")) {
                boolean read = r.has("readby") && r.getAsJsonArray("readby").contains(u);
                t("notices").add(obj("id", ++seq, "userinfoid", u.getAsLong(), "type", n(r, "type"), "title", s(r, "title"),
                        "content", s(r, "content"), "createtime", today.plusDays(n(r, "dayOffset")) + " 08:00:00", "isread", read ? 1 : 0));
            }
        for (JsonObject o : t("orders")) fill(o);
    }

    private static void times(JsonObject r, LocalDate day, JsonArray periods, long number) {
        JsonArray p = periods.get((int) number - 1).getAsJsonArray();
        with(r, "starttime", day + " " + p.get(0).getAsString() + ":00", "endtime", day + " " + p.get(1).getAsString() + ":00");
    }

    // ---------------------------------------------------------------- small helpers

    private List<JsonObject> t(String table) {
        List<JsonObject> rows = db.get(table);
        if (rows == null) db.put(table, rows = new ArrayList<>());
        return rows;
    }

    private JsonObject byId(String table, long id) {
        return first(table, "id", id);
    }

    private JsonObject first(String table, String key, Object value) {
        for (JsonObject o : t(table)) if (eq(o, key, value)) return o;
        return null;
    }

    private List<JsonObject> all(String table, String key, Object value) {
        return where(table, o -> eq(o, key, value));
    }

    private List<JsonObject> where(String table, Predicate<JsonObject> test) {
        return t(table).stream().filter(test).collect(Collectors.toList());
    }

    private static <T> List<JsonObject> map(List<T> rows, Function<T, JsonObject> f) {
        return rows.stream().map(f).collect(Collectors.toList());
    }

    /** Latest first, by starttime. */
    private static List<JsonObject> latest(List<JsonObject> rows) {
        rows.sort((a, b) -> s(b, "starttime").compareTo(s(a, "starttime")));
        return rows;
    }

    private static boolean eq(JsonObject o, String key, Object value) {
        return o.has(key) && s(o, key).equals(String.valueOf(value));
    }

    /** Newest first, by createtime and then id. */
    private static List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort((a, b) -> s(a, "createtime").equals(s(b, "createtime"))
                ? Long.compare(n(b, "id"), n(a, "id")) : s(b, "createtime").compareTo(s(a, "createtime")));
        return rows;
    }

    private JsonObject page(List<JsonObject> rows) {
        int size = (int) id("pageSize"), from = (int) Math.max(0, (id("pageNum") - 1) * size);
        return list(size <= 0 ? rows : rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
    }

    private static JsonObject list(List<JsonObject> rows) {
        return obj("list", array(rows));
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    private static JsonObject obj(Object... kv) {
        return with(new JsonObject(), kv);
    }

    private static JsonObject with(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else o.addProperty((String) kv[i], String.valueOf(v));
        }
        return o;
    }

    private static JsonObject copy(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) c.add(e.getKey(), e.getValue());
        return c;
    }

    private static <T> T need(T value, String msg) {
        if (value == null) throw new Fail(msg);
        return value;
    }

    private static long n(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static double d(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static long num(String v) {
        return v == null || v.trim().isEmpty() ? 0 : (long) Double.parseDouble(v.trim());
    }

    private boolean has(String k) {
        return q.get(k) != null && !q.get(k).isEmpty();
    }

    private String arg(String k) {
        return q.get(k) == null ? "" : q.get(k);
    }

    private long id(String k) {
        return num(q.get(k));
    }
}
