// Stands in for the app's API server: serves its hosts (open.catalog/newsportal/company/newsapp/app.example,
// guestbook.example, guestbook.samplebrand.example) from stubs/api-data.json. Reached as an HTTP proxy
// (http.proxyHost/http.proxyPort), so requests are routed by their Host header.
package com.renlaria.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ApiServer implements HttpHandler {
    public static final String DEFAULT_DATA = "stubs/api-data.json";

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final List<Map<String, String>> posts = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final JsonObject data;
    private final int pageSize;
    private final Map<Integer, JsonObject> items = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> news = new LinkedHashMap<>();
    // 二级分类 id -> {父 id, 名称}
    private final Map<Integer, JsonObject> catalogSubs = new HashMap<>();
    private final Map<Integer, JsonObject> newsSubs = new HashMap<>();
    private final byte[] png;
    private HttpServer server;
    private ExecutorService pool;

    private ApiServer(String dataFile) throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        pageSize = data.get("pageSize").getAsInt();
        for (JsonElement e : data.getAsJsonArray("items"))
            items.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("news"))
            news.put(e.getAsJsonObject().get("nid").getAsInt(), e.getAsJsonObject());
        indexSubs(data.getAsJsonArray("catalogSorts"), catalogSubs);
        indexSubs(data.getAsJsonArray("newsSorts"), newsSubs);
        png = placeholderPng(60, 45);
    }

    public static ApiServer start(int port) throws IOException {
        return start(port, DEFAULT_DATA);
    }

    /** port 0 picks a free port */
    public static ApiServer start(int port, String dataFile) throws IOException {
        ApiServer s = new ApiServer(dataFile);
        s.server = HttpServer.create(new InetSocketAddress(port), 0);
        s.server.createContext("/", s);
        s.pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "api-server");
                t.setDaemon(true);
                return t;
            }
        });
        s.server.setExecutor(s.pool);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** 留言板收到的表单，按到达顺序 */
    public List<Map<String, String>> getPosts() {
        synchronized (posts) {
            return new ArrayList<>(posts);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        ApiServer s = start(port, args.length > 1 ? args[1] : DEFAULT_DATA);
        System.out.println("ApiServer listening on port " + s.port());
        Thread.currentThread().join();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null || host.isEmpty()) host = uri.getHost();
            if (host == null) host = "";
            host = host.replaceFirst(":\\d+$", "").toLowerCase();
            String path = uri.getPath();
            Map<String, String> q = parseForm(uri.getRawQuery());
            boolean get = "GET".equals(ex.getRequestMethod());
            if (host.startsWith("guestbook.") && "POST".equals(ex.getRequestMethod())
                    && path.startsWith("/index.php/my_ci/into")) {
                posts.add(parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
                send(ex, 200, "text/plain; charset=utf-8", "ok".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonElement body = null;
            if (get && host.equals("open.catalog.example")) {
                if (path.equals("/api/index-hot")) body = hotItems(q);
                else if (path.equals("/api/sorts")) body = sorts("catalogSorts");
                else if (path.equals("/api/pro-sort")) body = itemsBySort(q);
            } else if (get && host.equals("open.newsportal.example")) {
                if (path.equals("/api/sorts")) body = sorts("newsSorts");
                else if (path.equals("/api/news")) body = newsList(q);
            } else if (get && host.equals("open.company.example") && path.startsWith("/api/pro/")) {
                body = itemDetails(path.substring("/api/pro/".length()));
            } else if (get && host.equals("open.newsapp.example") && path.startsWith("/api/news-details/")) {
                body = newsDetails(path.substring("/api/news-details/".length()));
            } else if (get && host.equals("open.app.example") && path.startsWith("/api/search/")) {
                body = search(path.substring("/api/search/".length()));
            }
            if (body != null) {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
            } else if (get && (host.equals("open.company.example") && !path.startsWith("/api/")
                    || path.matches("(?i).*\\.(png|jpe?g|gif)"))) {
                send(ex, 200, "image/png", png);
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (NumberFormatException e) {
            send(ex, 400, "text/plain; charset=utf-8", "Bad Request".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject hotItems(Map<String, String> q) {
        List<JsonObject> list = new ArrayList<>(items.values());
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return b.get("count").getAsInt() - a.get("count").getAsInt();
            }
        });
        return itemPage(list, "http://open.catalog.example/api/index-hot?", num(q, "page", 1));
    }

    private JsonObject itemsBySort(Map<String, String> q) {
        int pid = num(q, "pid", 0), sid = num(q, "sid", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject it : items.values()) {
            int s = it.get("sid").getAsInt();
            if ((pid == 0 || catalogSubs.get(s).get("parent").getAsInt() == pid) && (sid == 0 || s == sid))
                list.add(it);
        }
        return itemPage(list, "http://open.catalog.example/api/pro-sort?pid=" + pid + "&sid=" + sid + "&", num(q, "page", 1));
    }

    private JsonObject newsList(Map<String, String> q) {
        int pid = num(q, "pid", 0), sid = num(q, "sid", 0), tab = num(q, "count", 0), page = num(q, "page", 1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : newsByTime()) {
            int s = n.get("sid").getAsInt();
            if ((pid == 0 || newsSubs.get(s).get("parent").getAsInt() == pid) && (sid == 0 || s == sid)
                    && (tab == 0 || n.get("tab").getAsInt() == tab))
                list.add(n);
        }
        JsonObject o = new JsonObject();
        JsonArray arr = new JsonArray();
        for (JsonObject n : pageOf(list, page)) arr.add(newsItem(n));
        o.add("nItem", arr);
        o.addProperty("next_page_url", page * pageSize < list.size()
                ? "http://open.newsportal.example/api/news?pid=" + pid + "&sid=" + sid + "&count=" + tab + "&page=" + (page + 1) : null);
        return o;
    }

    private JsonObject itemPage(List<JsonObject> list, String base, int page) {
        JsonObject o = new JsonObject();
        JsonArray arr = new JsonArray();
        for (JsonObject it : pageOf(list, page)) arr.add(subItem(it));
        o.add("subItem", arr);
        o.addProperty("next_page_url", page * pageSize < list.size() ? base + "page=" + (page + 1) : null);
        return o;
    }

    private <T> List<T> pageOf(List<T> list, int page) {
        int from = Math.max(0, (page - 1) * pageSize);
        if (page < 1 || from >= list.size()) return new ArrayList<>();
        return list.subList(from, Math.min(list.size(), from + pageSize));
    }

    private JsonArray sorts(String key) {
        JsonArray arr = data.getAsJsonArray(key).deepCopy();
        for (JsonElement e : arr) {
            JsonObject root = e.getAsJsonObject();
            for (JsonElement sub : root.getAsJsonArray("subSort"))
                sub.getAsJsonObject().add("parent", root.get("id"));
        }
        return arr;
    }

    private JsonObject itemDetails(String id) {
        JsonObject it = id.matches("\\d{1,9}") ? items.get(Integer.valueOf(id)) : null;
        if (it == null) return null;
        JsonObject sub = catalogSubs.get(it.get("sid").getAsInt());
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "cover", "money"}) o.add(k, it.get(k));
        JsonObject sort = new JsonObject();
        sort.add("id", it.get("sid"));
        sort.add("name", sub.get("name"));
        o.add("sort", sort);
        // the app reads com.intr as the folded intro, info as the "name,value" rows, ziji as the name
        JsonObject com = data.getAsJsonArray("companies").get(it.get("com").getAsInt()).getAsJsonObject().deepCopy();
        com.add("intr", it.get("info"));
        o.add("com", com);
        o.add("ziji", it.get("name"));
        o.add("info", it.get("ziji"));
        o.add("css", data.get("css"));
        StringBuilder html = new StringBuilder("<h3>" + it.get("name").getAsString() + "</h3><img src=\"" + it.get("cover").getAsString() + "\"/><p>"
                + it.get("info").getAsString() + "</p><ul>");
        for (String row : it.get("ziji").getAsString().split("\r\n"))
            html.append("<li>").append(row.replace(",", "：")).append("</li>");
        o.addProperty("content", html.append("</ul>").toString());
        JsonArray rel = new JsonArray();
        for (JsonElement nid : it.getAsJsonArray("news")) rel.add(newsItem(news.get(nid.getAsInt())));
        o.add("newsItem", rel);
        return o;
    }

    private JsonObject newsDetails(String nid) {
        JsonObject n = nid.matches("\\d{1,9}") ? news.get(Integer.valueOf(nid)) : null;
        if (n == null) return null;
        JsonObject o = new JsonObject();
        o.add("nid", n.get("nid"));
        o.add("name", n.get("title"));
        o.add("created_at", n.get("time"));
        o.add("count", n.get("count"));
        o.add("content", n.get("content"));
        // 相关资讯：同一二级分类下最新的 4 条
        JsonArray also = new JsonArray();
        for (JsonObject other : newsByTime()) {
            if (also.size() < 4 && other != n && other.get("sid").equals(n.get("sid"))) also.add(newsItem(other));
        }
        o.add("also", also);
        return o;
    }

    private JsonArray search(String keyword) {
        JsonArray arr = new JsonArray();
        if (keyword.isEmpty()) return arr;
        for (JsonObject it : items.values()) {
            if (it.get("name").getAsString().contains(keyword)) {
                JsonObject r = subItem(it);
                r.addProperty("type", 1);
                arr.add(r);
            }
        }
        for (JsonObject n : newsByTime()) {
            if (n.get("title").getAsString().contains(keyword)) {
                JsonObject r = newsItem(n);
                r.addProperty("type", 2);
                arr.add(r);
            }
        }
        return arr;
    }

    private JsonObject subItem(JsonObject it) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "cover", "info", "money", "count", "field", "range"}) o.add(k, it.get(k));
        o.add("sortName", catalogSubs.get(it.get("sid").getAsInt()).get("name"));
        return o;
    }

    private JsonObject newsItem(JsonObject n) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"nid", "title", "cover", "info", "count", "time", "sid"}) o.add(k, n.get(k));
        o.add("sanme", newsSubs.get(n.get("sid").getAsInt()).get("name"));
        return o;
    }

    private List<JsonObject> newsByTime() {
        List<JsonObject> list = new ArrayList<>(news.values());
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return b.get("time").getAsString().compareTo(a.get("time").getAsString());
            }
        });
        return list;
    }

    private static void indexSubs(JsonArray roots, Map<Integer, JsonObject> index) {
        for (JsonElement e : roots) {
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("subSort")) {
                JsonObject sub = new JsonObject();
                sub.add("parent", e.getAsJsonObject().get("id"));
                sub.add("name", s.getAsJsonObject().get("name"));
                index.put(s.getAsJsonObject().get("id").getAsInt(), sub);
            }
        }
    }

    private static int num(Map<String, String> q, String key, int def) {
        String v = q.get(key);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
    }

    private static Map<String, String> parseForm(String s) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            m.put(URLDecoder.decode(k, "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** 灰色 RGB 占位图 */
    private static byte[] placeholderPng(int w, int h) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w * 3; x++) z.write(0xCC);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(ihdr);
        d.writeInt(w);
        d.writeInt(h);
        d.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeInt(body.length);
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.writeInt((int) crc.getValue());
    }
}
