// Stand-in for the citizen-card app's own server (which we do not have): one program on the JDK's
// com.sun.net.httpserver, listening on 127.0.0.1 at the ports the app's URLs name. The app's *.example host names
// reach it through the hosts file stubs/hosts (-Djdk.net.hosts.file=stubs/hosts). It speaks the current flat JSON
// protocol (FlatOps), the older envelope protocol (LegacyOps), the service-point form query, and serves the
// H5 pages, images and the app download the app links to. State is in memory, from stubs/seed.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public final class StubServer {
    /** Every port of the app's http://*.example URLs (80 only where the process may bind it). */
    static final int[] PORTS = {8066, 8080, 8060, 8001, 8004, 8067, 8888, 80};

    private static volatile Store store;
    private static volatile FlatOps flat;
    private static volatile LegacyOps legacy;
    private static final List<HttpServer> servers = new ArrayList<>();
    /** The copy of this class that runs the server when another class loader of the JVM (a test sandbox) started it. */
    private static Class<?> running;

    private StubServer() {
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("[stub-server] ready; Ctrl-C stops it");
        Thread.currentThread().join();
    }

    /** Starts the server once per JVM (later calls do nothing); the seed and key files are read from stubs/. */
    public static synchronized void start() {
        if (store != null || running != null) {
            return;
        }
        synchronized (System.class) {
            Object other = System.getProperties().get(StubServer.class.getName());
            if (other != null) {
                running = (Class<?>) other;
                return;
            }
            System.getProperties().put(StubServer.class.getName(), StubServer.class);
        }
        try {
            load();
            for (int port : PORTS) {
                try {
                    HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
                    s.createContext("/", StubServer::serve);
                    s.setExecutor(Executors.newCachedThreadPool(r -> {
                        Thread t = new Thread(r, "stub-server");
                        t.setDaemon(true);
                        return t;
                    }));
                    s.start();
                    servers.add(s);
                    System.out.println("[stub-server] listening on 127.0.0.1:" + port);
                } catch (IOException e) {
                    System.out.println("[stub-server] port " + port + " not available: " + e.getMessage());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("stub server failed to start", e);
        }
    }

    private static void load() throws Exception {
        File dir = stubsDir();
        Store st = new Store(new File(dir, "seed.json").getPath());
        Keys keys = new Keys(new File(dir, "testkey.properties").getPath());
        flat = new FlatOps(st, keys);
        legacy = new LegacyOps(st, keys);
        new OlderAccountOps(st, legacy);
        OlderPayOps pay = new OlderPayOps(st, legacy);
        new OlderInfoOps(st, legacy);
        new OlderNfcOps(st, legacy, pay);
        store = st;
    }

    /** Back to the seed data: users, balances, messages, version; sessions and codes dropped. */
    public static synchronized void reset() {
        if (running != null) {
            call("reset", new Class<?>[0]);
            return;
        }
        try {
            load();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static File stubsDir() {
        String dir = System.getProperty("stubs.dir");
        if (dir != null) {
            return new File(dir);
        }
        File f = new File("stubs");
        return f.isDirectory() ? f : new File(".");
    }

    /** The last SMS code sent to the phone (also written to the log). */
    public static String lastSms(String phone) {
        if (running != null) {
            return (String) call("lastSms", new Class<?>[]{String.class}, phone);
        }
        return store.lastSms(phone);
    }

    /** Ends every session, as a server does when they time out. */
    public static void expireSessions() {
        if (running != null) {
            call("expireSessions", new Class<?>[0]);
            return;
        }
        store.expireSessions();
    }

    /** Publishes an app version, as the operator does (force_update 0 = forced, as the app reads it). */
    public static void publishVersion(int verId, String verNo, String description, int forceUpdate) {
        if (running != null) {
            call("publishVersion", new Class<?>[]{int.class, String.class, String.class, int.class}, verId, verNo, description, forceUpdate);
            return;
        }
        synchronized (store) {
            JsonObject v = store.version;
            v.addProperty("ver_id", verId);
            v.addProperty("ver_no", verNo);
            v.addProperty("description", description);
            v.addProperty("force_update", forceUpdate);
        }
    }

    private static Object call(String name, Class<?>[] types, Object... args) {
        try {
            return running.getMethod(name, types).invoke(null, args);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTTP ----

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.endsWith("/Version/download/check")) {
                send(ex, 200, "application/json;charset=utf-8", legacyVersion().toString());
            } else if (path.endsWith("/netpoint/list")) {
                send(ex, 200, "application/json;charset=utf-8", netPoints(form(body)).toString());
            } else if ("POST".equals(method) && type != null && type.startsWith("application/x-www-form-urlencoded")
                    && form(body).containsKey("content")) {
                send(ex, 200, "application/json;charset=utf-8", legacy.handle(form(body).get("content")).toString());
            } else if ("POST".equals(method) && path.contains("/interf/")) {
                String op = path.substring(path.lastIndexOf('/') + 1);
                JsonObject req = Store.readJson(new java.io.ByteArrayInputStream(body));
                String reply = flat.handle(op, req).toString();
                System.out.println("[stub-server] " + op + " -> " + reply.substring(0, Math.min(reply.length(), 160)));
                send(ex, 200, "application/json;charset=utf-8", reply);
            } else if (path.startsWith("/download/") || path.endsWith("/fileDownload")) {
                ex.getResponseHeaders().add("Content-Disposition", "attachment");
                // The archive holds only version.txt and no Android manifest or code, so an
                // Android package installer will refuse it, whereas a real published app package
                // installs.
                sendBytes(ex, 200, "application/vnd.android.package-archive", apk());
            } else if (path.endsWith(".png") || path.startsWith("/img/") || path.startsWith("/upp/img/")) {
                sendBytes(ex, 200, "image/png", png(path));
            } else if ("GET".equals(method)) {
                send(ex, 200, "text/html;charset=utf-8", page(path, ex.getRequestURI().getQuery()));
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", "error");
        }
    }

    private static Map<String, String> form(byte[] body) throws IOException {
        Map<String, String> m = new HashMap<>();
        for (String kv : new String(body, StandardCharsets.UTF_8).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        return m;
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        sendBytes(ex, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    /** The service-point query (BaseConst.Net_funs): filters by name, area, bank and service (type, "0" all), pages of pageSize. */
    private static JsonObject netPoints(Map<String, String> f) {
        String name = f.getOrDefault("branchName", "");
        String area = f.getOrDefault("areaId", "");
        String bank = f.getOrDefault("branchType", "");
        String service = f.getOrDefault("type", "");
        int size = Math.max(1, parse(f.get("pageSize"), 10));
        int page = Math.max(1, parse(f.get("pageNum"), 1));
        List<JsonObject> hits = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.servicePoints) {
                JsonObject p = e.getAsJsonObject();
                if ((name.isEmpty() || Store.str(p, "branchName").contains(name) || Store.str(p, "branchAddress").contains(name))
                        && (area.isEmpty() || area.equals(Store.str(p, "areaId")))
                        && (bank.isEmpty() || bank.equals(Store.str(p, "branchType")))
                        && (service.isEmpty() || "0".equals(service) || ("," + Store.str(p, "services") + ",").contains("," + service + ","))) {
                    hits.add(p);
                }
            }
        }
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) {
            rows.add(hits.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "查询成功");
        o.addProperty("total", hits.size());
        o.add("rows", rows);
        return o;
    }

    /** The older screens' version check (GET .../Version/download/check). */
    private static JsonObject legacyVersion() {
        JsonObject v = store.version;
        JsonObject d = new JsonObject();
        d.addProperty("id", Store.str(v, "ver_id"));
        d.addProperty("name", Store.str(v, "ver_no"));
        d.addProperty("issue", Store.str(v, "description"));
        d.addProperty("versionCode", Store.str(v, "ver_id"));
        d.addProperty("mustUpdate", "0".equals(Store.str(v, "force_update")) ? "1" : "0");
        d.addProperty("apkFilePath", "/download/" + Store.str(v, "file_name"));
        d.addProperty("updateDate", "2024-03-01");
        JsonObject o = new JsonObject();
        o.addProperty("code", "0");
        o.addProperty("message", "成功");
        o.add("data", d);
        return o;
    }

    /** The published app package: an archive naming its version. */
    private static byte[] apk() throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bos)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("version " + Store.str(store.version, "ver_no") + " (" + Store.str(store.version, "ver_id") + ")\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bos.toByteArray();
    }

    /** A small solid-colour picture, its colour taken from the name. */
    private static byte[] png(String path) throws IOException {
        byte[] head = SettingsOps.image(store, path);
        if (head != null) {
            return head;
        }
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(0x808080 | (path.hashCode() & 0x7f7f7f));
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        return bos.toByteArray();
    }

    private static final Map<String, String> TITLES = new HashMap<>();

    static {
        String[] t = {"privacy", "隐私政策", "merchant", "商户管理", "auto_apply", "自动充值服务协议", "advice", "意见反馈",
                "about-us", "关于我们", "self_help", "自助指南", "service_help", "办事指南", "citycard_info", "市民卡简介",
                "smm_xieyi", "市民码服务协议", "mmxy", "免密支付协议", "library", "图书馆", "citybookhouse", "城市书房",
                "peisong", "信用服务", "after_hospital", "先诊疗后付费", "menu", "服务", "activity", "活动"};
        for (int i = 0; i < t.length; i += 2) {
            TITLES.put(t[i], t[i + 1]);
        }
    }

    /** H5 pages the app links to (privacy, help, news preview, social-security pages): a plain page with its title. */
    private static String page(String path, String query) {
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
        String title = TITLES.getOrDefault(name, name);
        String body = "advice".equals(name) ? SettingsOps.ADVICE_FORM : "";
        if (query != null && query.contains("menu_id=")) {
            // a menu tile opened through its token address (Get_Token_URL): the page bears the tile's name
            String id = query.replaceAll(".*\\bmenu_id=([^&]*).*", "$1");
            for (Map.Entry<String, JsonElement> list : store.menus.entrySet()) {
                JsonObject tile = Store.find(list.getValue().getAsJsonArray(), "id", id);
                title = tile == null ? title : Store.str(tile, "func_name");
            }
        } else if (query != null && query.contains("id=")) {
            String id = query.replaceAll(".*\\bid=([^&]*).*", "$1");
            JsonObject n = Store.find(store.news, "info_id", id);
            if (n != null) {
                title = Store.str(n, "title");
                body = Store.str(n, "content");
            }
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
                + body + "</body></html>";
    }

    private static int parse(String s, int d) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return d;
        }
    }
}
