// Stand-in for the app's server, written for this project: the in-memory store. Every list
// ("users", "adverts", "notes", ...) starts as a copy of the same-named array in
// stubs/resources/standin/seed.json and then holds what the app writes. Also the reply shapes the
// app's beans read: {result, msg, dataList, rowsNum, nowTime}.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Store {
    final JsonObject seed;
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    /** Codes sent by the SMS sink, by phone: {code, time in ms}. */
    final Map<String, long[]> smsCodes = new HashMap<>();
    /** Login sessions: token to user id. */
    final Map<String, Integer> sessions = new HashMap<>();
    private int lastId = 10000;

    Store(JsonObject seed) {
        this.seed = seed;
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                if (!row.isJsonObject()) continue;
                rows.add(row.getAsJsonObject().deepCopy());
                lastId = Math.max(lastId, i(row.getAsJsonObject(), "id"));
            }
            tables.put(e.getKey(), rows);
        }
    }

    /** Reads seed.json from the class path (stubs/resources), else from the source tree. */
    static JsonObject loadSeed() throws IOException {
        return load("seed.json");
    }

    /** Reads a data file of stubs/resources/standin (class path first, else the source tree). */
    static JsonObject load(String name) throws IOException {
        byte[] bytes = file(name);
        if (bytes == null) throw new IOException(name + " not found");
        return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The bytes of a file of stubs/resources/standin (class path first, else the source tree); null if none. */
    static byte[] file(String name) throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/standin/" + name)) {
            if (in != null) return in.readAllBytes();
        }
        Path p = Paths.get("stubs/resources/standin/" + name);
        return Files.exists(p) ? Files.readAllBytes(p) : null;
    }

    List<JsonObject> t(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    List<JsonObject> where(String table, Predicate<JsonObject> test) {
        return t(table).stream().filter(test).collect(Collectors.toList());
    }

    JsonObject find(String table, String key, Object value) {
        String v = String.valueOf(value);
        for (JsonObject o : t(table)) if (v.equals(s(o, key))) return o;
        return null;
    }

    JsonObject byId(String table, int id) {
        return find(table, "id", id);
    }

    int nextId() {
        return ++lastId;
    }

    JsonObject insert(String table, JsonObject row) {
        if (i(row, "id") == 0) row.addProperty("id", nextId());
        t(table).add(0, row);
        return row;
    }

    JsonObject user(int id) {
        return id == 0 ? null : byId("users", id);
    }

    /** A user as the app sees it: everything but the password. */
    static JsonObject pub(JsonObject user) {
        JsonObject o = user.deepCopy();
        o.remove("password");
        return o;
    }

    /** A copy of an item with its author's current name, head, points and level fields. */
    JsonObject withAuthor(JsonObject item, String uidKey) {
        JsonObject o = item.deepCopy();
        JsonObject u = user(i(item, uidKey));
        if (u != null) {
            for (String k : new String[]{"nickName", "headPath", "points", "goldCoin", "auth"}) {
                if (u.has(k)) o.add(k, u.get(k));
            }
        }
        return o;
    }

    /**
     * Adds (or with a negative num takes) points and writes the points log in the shape the app
     * reads: ptype "0" a gain, "1" a spending, num the size; task names what the points were for.
     */
    void addPoints(JsonObject user, int num, String task, String remark) {
        user.addProperty("points", i(user, "points") + num);
        JsonObject log = new JsonObject();
        log.addProperty("uid", i(user, "id"));
        log.addProperty("num", Math.abs(num));
        log.addProperty("ptype", num < 0 ? "1" : "0");
        log.addProperty("task", task);
        log.addProperty("remark", remark);
        log.addProperty("operateTime", now());
        insert("pointlog", log);
    }

    /** Gives the points the seed's pointRules name for a task, at most once a day. */
    boolean award(JsonObject user, String task) {
        JsonObject rules = seed.getAsJsonObject("pointRules");
        if (user == null || rules == null || !rules.has(task)) return false;
        String today = today();
        int uid = i(user, "id");
        for (JsonObject log : t("pointlog")) {
            if (i(log, "uid") == uid && task.equals(s(log, "task")) && s(log, "operateTime").startsWith(today)) return false;
        }
        addPoints(user, rules.get(task).getAsInt(), task, task);
        return true;
    }

    /** Keeps the uploaded parts and returns the addresses they are served back from. */
    List<String> save(Req r) {
        List<String> urls = new ArrayList<>();
        for (Req.Part p : r.files) {
            String name = nextId() + "_" + p.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
            uploads.put(name, p.bytes);
            urls.add(r.base + "/upload/" + name);
        }
        return urls;
    }

    static int i(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return 0;
        try {
            return (int) Double.parseDouble(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("result", true);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("result", false);
        o.addProperty("msg", msg);
        return o;
    }

    /** {result:true, dataList:items, rowsNum:total, nowTime}. */
    static JsonObject list(List<JsonObject> items, int total) {
        JsonObject o = ok("");
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        o.add("dataList", a);
        o.addProperty("rowsNum", total);
        o.addProperty("nowTime", now());
        return o;
    }

    static JsonObject list(List<JsonObject> items) {
        return list(items, items.size());
    }

    /** The page the request asks for (pageNum from 1, pageSize 15 unless given), as a list reply. */
    static JsonObject page(List<JsonObject> all, Req r) {
        int size = r.pageSize();
        int from = Math.min(all.size(), (r.pageNum() - 1) * size);
        return list(all.subList(from, Math.min(all.size(), from + size)), all.size());
    }

    static Comparator<JsonObject> byInt(String key) {
        return Comparator.comparingInt((JsonObject o) -> i(o, key)).reversed();
    }
}
