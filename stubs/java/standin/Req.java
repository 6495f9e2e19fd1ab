// Stand-in for the app's server, written for this project: one parsed request. The app sends its
// JSON envelope {serviceid, pageNum, pageSize, dataList:[{...}]} as the "json" query parameter,
// as a POST body, or as the "json" part of a multipart form; other clients send plain query or
// form fields. Uploaded files are kept as parts.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Req {
    /** One uploaded file part. */
    static final class Part {
        final String field, fileName;
        final byte[] bytes;

        Part(String field, String fileName, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    final String path, base;
    final Map<String, String> params = new HashMap<>();
    final List<Part> files = new ArrayList<>();
    JsonObject env = new JsonObject();
    JsonObject d = new JsonObject();

    Req(HttpExchange ex) throws IOException {
        path = ex.getRequestURI().getPath();
        String hostHeader = ex.getRequestHeaders().getFirst("Host");
        base = "http://" + (hostHeader == null ? "127.0.0.1" : hostHeader);
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (body.length > 0) {
            params.put("json", new String(body, StandardCharsets.UTF_8));
        }
        JsonObject json = decodeJson(params.get("json"));
        if (json != null) {
            env = json;
            JsonElement list = env.get("dataList");
            if (list != null && list.isJsonArray() && list.getAsJsonArray().size() > 0
                    && list.getAsJsonArray().get(0).isJsonObject()) {
                d = list.getAsJsonArray().get(0).getAsJsonObject();
            }
        }
    }

    /** Reads the envelope whether it came plain, percent-encoded or Base64-encoded. */
    static JsonObject decodeJson(String raw) {
        if (raw == null || raw.trim().isEmpty()) return null;
        String s = raw.trim();
        if (!s.startsWith("{")) s = urlDecode(s).trim();
        if (!s.startsWith("{")) {
            try {
                s = new String(Base64.getMimeDecoder().decode(s.replace('-', '+').replace('_', '/')), StandardCharsets.UTF_8).trim();
            } catch (IllegalArgumentException e) {
                return null;
            }
            if (!s.startsWith("{")) s = urlDecode(s).trim();
        }
        try {
            JsonElement e = JsonParser.parseString(s);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void parseForm(String query) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(urlDecode(pair.substring(0, eq)), urlDecode(pair.substring(eq + 1)));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] marker = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, marker, 0);
        while (pos >= 0) {
            int start = pos + marker.length + 2;
            int next = indexOf(body, marker, start);
            if (next < 0 || start >= body.length) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) files.add(new Part(name, fileName, content));
            else if (name != null) params.put(name, new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attribute(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) i = headers.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A field from dataList[0], else the envelope, else the query/form fields; null if absent. */
    String str(String key) {
        for (JsonObject o : new JsonObject[]{d, env}) {
            JsonElement e = o.get(key);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return params.get(key);
    }

    String str(String key, String def) {
        String v = str(key);
        return v == null ? def : v;
    }

    int num(String key, int def) {
        String v = str(key);
        if (v == null || v.trim().isEmpty()) return def;
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    boolean has(String key) {
        String v = str(key);
        return v != null && !v.trim().isEmpty();
    }

    int pageNum() {
        return Math.max(1, num("pageNum", 1));
    }

    int pageSize() {
        return Math.max(1, num("pageSize", 15));
    }

    JsonArray dataList() {
        JsonElement e = env.get("dataList");
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The action name: the last path segment without ".action" or ".do". */
    String action() {
        String last = path.substring(path.lastIndexOf('/') + 1);
        int dot = last.lastIndexOf('.');
        return dot > 0 ? last.substring(0, dot) : last;
    }
}
