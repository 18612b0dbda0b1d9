/*
 * Stand-in for the app's news backend (the remote server behind UrlHelper.buildUrl): a small HTTP
 * server on this machine (JDK com.sun.net.httpserver) that answers every endpoint the app calls,
 * computed from the data file data.json beside it: recommended apps, Gujarati short news and the
 * Hindi/English category feeds (paged by offset/limit, filtered by id and language_id), newspapers
 * with their RSS categories and the RSS feeds (image element per type_id), live-TV channels, e-papers,
 * the app settings (with the live-TV URLs on this server), token registration and two HTML pages.
 * Run: java newsbackend.NewsBackend [port [data.json]]  (port 0 = any free port)
 */
package newsbackend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

public class NewsBackend implements HttpHandler {
    /** language_id of the Gujarati categories, whose news /get_gujarati_news lists. */
    static final String GUJARATI = "2";
    /** Image element per RSS type_id, as NewsBlankFragment reads it (type 3 puts an img in the description). */
    static final Map<String, String> IMAGE_ELEMENT = new HashMap<>();
    static {
        IMAGE_ELEMENT.put("1", "<media:content url=\"%s\"/>");
        IMAGE_ELEMENT.put("6", "<media:thumbnail url=\"%s\"/>");
        IMAGE_ELEMENT.put("4", "<image>%s</image>");
        IMAGE_ELEMENT.put("5", "<enclosure url=\"%s\" type=\"image/jpeg\"/>");
        IMAGE_ELEMENT.put("7", "<fullimage>%s</fullimage>");
        IMAGE_ELEMENT.put("8", "<thumbimage>%s</thumbimage>");
    }

    private final HttpServer server;
    private final Map<String, Object> data;
    private final Map<String, String> apiKeys = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    public static void main(String[] args) throws IOException {
        NewsBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : null);
        System.out.println("News backend listening on " + backend.baseUrl());
    }

    public static NewsBackend start(int port) throws IOException {
        return start(port, null);
    }

    /** dataFile null: data.json from the classpath (package newsbackend), else from stubs/newsbackend/. */
    @SuppressWarnings("unchecked")
    public static NewsBackend start(int port, String dataFile) throws IOException {
        InputStream in = dataFile != null ? new FileInputStream(dataFile) : NewsBackend.class.getResourceAsStream("data.json");
        if (in == null) in = new FileInputStream("stubs/newsbackend/data.json");
        try {
            return new NewsBackend(port, (Map<String, Object>) new Json(new String(readAll(in), StandardCharsets.UTF_8)).value());
        } finally {
            in.close();
        }
    }

    private NewsBackend(int port, Map<String, Object> data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            p.putAll(form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "localhost:" + port());
            if (path.equals("/recommended")) {
                send(ex, 200, "application/json", Json.write(obj("App_Version", data.get("app_version"), "RecomendedApps", data.get("recommended"))));
            } else if (path.equals("/get_gujarati_news")) {
                List<Object> news = new ArrayList<>();
                for (Map<String, Object> n : list(data, "news")) {
                    Map<String, Object> c = find(list(data, "categories"), "id", str(n, "category_id"));
                    if (c != null && GUJARATI.equals(str(c, "language_id"))) {
                        news.add(obj("id", n.get("id"), "title", n.get("title"), "image", n.get("image"),
                                "short_description", n.get("short"), "full_description", n.get("description")));
                    }
                }
                send(ex, 200, "application/json", Json.write(obj("response", obj("count", news.size()), "news", page(news, p))));
            } else if (path.equals("/news_by_cat_lang_id")) {
                sendNewsByCategory(ex, p);
            } else if (path.equals("/get_news_by_news_type")) {
                List<Object> result = new ArrayList<>();
                Map<String, Object> paper = find(list(data, "newspapers"), "id", p.get("news_paper_id"));
                for (Map<String, Object> r : paper == null ? Collections.<Map<String, Object>>emptyList() : list(paper, "rss")) {
                    result.add(obj("id", r.get("id"), "type_id", r.get("type_id"), "type", r.get("type"),
                            "rss_cat_name", r.get("name"), "rss_cat_url", base + "/rss/" + r.get("id")));
                }
                send(ex, 200, "application/json", Json.write(obj("result", result)));
            } else if (path.startsWith("/rss/")) {
                send(ex, 200, "application/rss+xml", rss(path.substring(5)));
            } else if (path.startsWith("/live/")) {
                Object channels = ((Map<?, ?>) data.get("channels")).get(path.substring(6));
                send(ex, 200, "application/json", Json.write(channels != null ? channels : new ArrayList<>()));
            } else if (path.equals("/app_settings")) {
                Map<String, Object> settings = new LinkedHashMap<>();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) data.get("settings")).entrySet()) {
                    settings.put((String) e.getKey(), String.valueOf(e.getValue()));
                }
                for (Object language : ((Map<?, ?>) data.get("channels")).keySet()) {
                    settings.put(language + "_news", base + "/live/" + language);
                }
                send(ex, 200, "application/json", Json.write(settings));
            } else if (path.equals("/register_token")) {
                String token = p.get("device_token");
                String key = token == null ? newKey() : apiKeys.computeIfAbsent(token, t -> newKey());
                send(ex, 200, "application/json", Json.write(obj("api_key", key)));
            } else if (path.equals("/epapers")) {
                send(ex, 200, "application/json", Json.write(obj("epapers", data.get("epapers"))));
            } else if (path.equals("/newspapers")) {
                List<Object> papers = new ArrayList<>();
                for (Map<String, Object> n : list(data, "newspapers")) {
                    papers.add(obj("id", n.get("id"), "title", n.get("title"), "image", n.get("image")));
                }
                send(ex, 200, "application/json", Json.write(obj("newspapers", papers)));
            } else if (path.equals("/privacy_policy") || path.equals("/contact")) {
                String title = path.equals("/contact") ? "Contact Us" : "Privacy Policy";
                send(ex, 200, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                        + "</title></head><body><h1>" + title + "</h1><p>" + xml(str(data, path.substring(1))) + "</p></body></html>");
            } else {
                send(ex, 404, "application/json", Json.write(obj("error", "not found")));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "application/json", Json.write(obj("error", String.valueOf(e))));
        } finally {
            ex.close();
        }
    }

    /** A parent id answers its categories, a category id its news; filtered by language_id when given. */
    private void sendNewsByCategory(HttpExchange ex, Map<String, String> p) throws IOException {
        String id = p.get("id"), language = p.get("language_id");
        List<Object> categories = new ArrayList<>(), news = new ArrayList<>();
        for (Map<String, Object> c : list(data, "categories")) {
            if (language != null && !language.equals(str(c, "language_id"))) continue;
            if (str(c, "parent_id").equals(id)) {
                categories.add(obj("id", c.get("id"), "category_name", c.get("name"), "seo_url", c.get("seo_url"), "language_id", c.get("language_id")));
            }
            if (!str(c, "id").equals(id)) continue;
            for (Map<String, Object> n : list(data, "news")) {
                if (!str(n, "category_id").equals(id)) continue;
                news.add(obj("id", n.get("id"), "category_id", Long.parseLong(id), "news_source_id", Long.parseLong(str(n, "source_id")),
                        "news_name", n.get("title"), "short_description", n.get("short"), "description", n.get("description"),
                        "video_link", "", "news_link_url", n.get("link"), "thumb_image_1", str(data, "image_base") + n.get("image"),
                        "created", n.get("created"), "category_name", c.get("name"),
                        "news_source_name", ((Map<?, ?>) data.get("sources")).get(str(n, "source_id")),
                        "type", "news", "language_id", c.get("language_id")));
            }
        }
        send(ex, 200, "application/json", Json.write(obj("response", obj("total_news", news.size(), "total_categories", categories.size()),
                "categories", page(categories, p), "news", page(news, p))));
    }

    /** RSS 2.0 of an RSS category's news, the image in the element its type_id names. */
    private String rss(String rssId) {
        Map<String, Object> cat = null;
        for (Map<String, Object> paper : list(data, "newspapers")) {
            if (cat == null) cat = find(list(paper, "rss"), "id", rssId);
        }
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\"><channel><title>")
                .append(cat == null ? "" : xml(str(cat, "name"))).append("</title>\n");
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        SimpleDateFormat out = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
        in.setTimeZone(TimeZone.getTimeZone("GMT"));
        out.setTimeZone(TimeZone.getTimeZone("GMT"));
        for (Map<String, Object> n : cat == null ? Collections.<Map<String, Object>>emptyList() : list(data, "news")) {
            if (!str(n, "category_id").equals(str(cat, "category_id"))) continue;
            String type = str(cat, "type_id"), image = xml(str(data, "image_base") + n.get("image"));
            String description = (type.equals("3") && !str(n, "image").isEmpty() ? "<img src=\"" + str(data, "image_base") + n.get("image") + "\"/> " : "") + n.get("description");
            String pubDate;
            try {
                pubDate = out.format(in.parse(str(n, "created")));
            } catch (java.text.ParseException e) {
                pubDate = str(n, "created");
            }
            x.append("<item><title>").append(xml(str(n, "title"))).append("</title><link>").append(xml(str(n, "link")))
                    .append("</link><pubDate>").append(pubDate).append("</pubDate><description>").append(xml(description))
                    .append("</description>");
            if (IMAGE_ELEMENT.containsKey(type)) x.append(String.format(IMAGE_ELEMENT.get(type), image));
            x.append("</item>\n");
        }
        return x.append("</channel></rss>\n").toString();
    }

    private String newKey() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte v : b) s.append(String.format("%02x", v));
        return s.toString();
    }

    private static List<Object> page(List<Object> all, Map<String, String> p) {
        int offset = Math.max(0, parse(p.get("offset"), 0)), limit = Math.max(0, parse(p.get("limit"), 20));
        return new ArrayList<>(all.subList(Math.min(offset, all.size()), (int) Math.min((long) offset + limit, all.size())));
    }

    private static int parse(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) v;
    }

    private static Map<String, Object> find(List<Map<String, Object>> rows, String key, String value) {
        for (Map<String, Object> r : rows) {
            if (str(r, key).equals(value)) return r;
        }
        return null;
    }

    private static String str(Map<?, ?> m, String key) {
        Object v = m.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    private static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** application/x-www-form-urlencoded (also a query string) into a map. */
    private static Map<String, String> form(String s) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            m.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    /** Minimal JSON reader (objects, arrays, strings, numbers, true/false/null) and writer. */
    static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                skip();
                if (s.charAt(i) == '}') { i++; return m; }
                do {
                    skip();
                    String key = string();
                    skip();
                    expect(':');
                    m.put(key, value());
                    skip();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != '}') throw error();
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                skip();
                if (s.charAt(i) == ']') { i++; return l; }
                do {
                    l.add(value());
                    skip();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != ']') throw error();
                return l;
            }
            if (c == '"') return string();
            if (s.startsWith("true", i)) { i += 4; return Boolean.TRUE; }
            if (s.startsWith("false", i)) { i += 5; return Boolean.FALSE; }
            if (s.startsWith("null", i)) { i += 4; return null; }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String num = s.substring(start, i);
            if (num.isEmpty()) throw error();
            return num.matches("-?\\d+") ? (Object) Long.valueOf(num) : (Object) Double.valueOf(num);
        }

        private String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c != '\\') { b.append(c); continue; }
                c = s.charAt(i++);
                switch (c) {
                    case 'n': b.append('\n'); break;
                    case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: b.append(c);
                }
            }
            return b.toString();
        }

        private void expect(char c) {
            if (s.charAt(i++) != c) throw error();
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private IllegalArgumentException error() {
            return new IllegalArgumentException("bad JSON at " + i);
        }

        static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(v, b);
            return b.toString();
        }

        private static void write(Object v, StringBuilder b) {
            if (v instanceof Map) {
                b.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    b.append(sep);
                    write(String.valueOf(e.getKey()), b);
                    b.append(':');
                    write(e.getValue(), b);
                    sep = ",";
                }
                b.append('}');
            } else if (v instanceof List) {
                b.append('[');
                String sep = "";
                for (Object o : (List<?>) v) {
                    b.append(sep);
                    write(o, b);
                    sep = ",";
                }
                b.append(']');
            } else if (v instanceof String) {
                b.append('"');
                for (char c : ((String) v).toCharArray()) {
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                b.append('"');
            } else {
                b.append(v);
            }
        }
    }
}
