// Stand-in for the app's server, written for this project: names. Name analysis works out the
// five grids (天格 人格 地格 外格 总格) from the Kangxi stroke counts in the seed's character table,
// with each grid's element (by its last digit) and luck (the seed's list of lucky numbers); name
// suggestions combine the table's characters by sex, element and wanted character and rank them by
// lucky grids. Replies use RespQmlist's, NameML's, RespGoodType's and RespGoodName's shapes.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static standin.Store.fail;
import static standin.Store.i;
import static standin.Store.list;
import static standin.Store.s;

final class Naming {
    private static final String ELEMENTS = "水木木火火土土金金水";
    private final Store s;

    Naming(Server srv) {
        this.s = srv.store;
        srv.on("QmInfo", r -> analyse(r.str("surname", ""), r.str("name", "")));
        srv.on("QmOtherInfo", r -> analyse(r.str("surname", ""), r.str("name", "")));
        srv.on("getSmingResult", this::smingResult);
        srv.on("QmList", this::suggest);
        srv.on("GoodTList", r -> list(s.t("goodNameTypes")));
        srv.on("GoodNList", this::goodNames);
    }

    private JsonObject zi(char c) {
        return s.find("chars", "zi", String.valueOf(c));
    }

    /** One name analysed, or the fail reply naming the first character the table lacks. */
    private Object analyse(String surname, String name) {
        surname = surname.trim();
        name = name.trim();
        if (surname.isEmpty() || name.isEmpty() || surname.length() > 2 || name.length() > 2) return fail("请输入正确的姓名");
        for (char c : (surname + name).toCharArray()) if (zi(c) == null) return fail("暂未收录：" + c);
        return list(Collections.singletonList(grids(surname, name)));
    }

    /** getSmingResult sends {user: {name, year, ...}}; the name test is its xmcs. */
    private Object smingResult(Req r) {
        JsonObject user = r.env.has("user") ? r.env.getAsJsonObject("user") : new JsonObject();
        String full = s(user, "name").trim();
        int split = full.length() >= 4 ? 2 : 1;
        if (full.length() < 2) return fail("请输入正确的姓名");
        Object one = analyse(full.substring(0, split), full.substring(split));
        if (!((JsonObject) one).get("result").getAsBoolean()) return one;
        JsonObject reply = new JsonObject();
        reply.add("xmcs", ((JsonObject) one).getAsJsonArray("dataList").get(0));
        return reply;
    }

    /** The five grids with element and luck, plus each given character's reading (name1_*, name2_*). */
    private JsonObject grids(String surname, String name) {
        List<Integer> strokes = new ArrayList<>();
        for (char c : (surname + name).toCharArray()) strokes.add(i(zi(c), "kxbh"));
        int sur = surname.length();
        int total = strokes.stream().mapToInt(Integer::intValue).sum();
        int heaven = sur == 1 ? strokes.get(0) + 1 : strokes.get(0) + strokes.get(1);
        int person = strokes.get(sur - 1) + strokes.get(sur);
        int earth = name.length() == 1 ? strokes.get(sur) + 1 : strokes.get(sur) + strokes.get(sur + 1);
        int outer = heaven + earth - person;
        JsonObject o = new JsonObject();
        o.addProperty("name", surname + name);
        o.addProperty("surname", surname);
        JsonArray kx = new JsonArray();
        strokes.forEach(kx::add);
        o.add("kxbh", kx);
        String[] keys = {"t_g", "r_g", "d_g", "w_g", "z_g"};
        int[] values = {heaven, person, earth, outer, total};
        JsonObject meanings = s.seed.getAsJsonObject("shuli");
        for (int k = 0; k < keys.length; k++) {
            int n = values[k] > 81 ? values[k] - 80 : values[k];
            o.addProperty(keys[k], values[k]);
            o.addProperty(keys[k] + "_w", String.valueOf(ELEMENTS.charAt(n % 10)));
            o.addProperty(keys[k] + "_jx", lucky(n) ? "吉" : "凶");
            o.addProperty(keys[k] + "_jx_jx", meanings.has(String.valueOf(n)) ? meanings.get(String.valueOf(n)).getAsString() : "");
        }
        for (int k = 0; k < name.length(); k++) {
            JsonObject c = zi(name.charAt(k));
            String p = "name" + (k + 1);
            o.addProperty(p, s(c, "zi"));
            o.addProperty(p + "_py", s(c, "py"));
            o.addProperty(p + "_wx", s(c, "wx"));
            o.addProperty(p + "_bihua", s(c, "kxbh"));
            o.addProperty(p + "_jijie", s(c, "jijie"));
        }
        o.addProperty("score", (lucky(person) ? 1 : 0) + (lucky(earth) ? 1 : 0) + (lucky(total) ? 1 : 0));
        return o;
    }

    private boolean lucky(int n) {
        for (JsonElement e : s.seed.getAsJsonArray("jiNumbers")) if (e.getAsInt() == n) return true;
        return false;
    }

    /** sex "1" boy, "2" girl, else either; keyNum "1" one given character, else two; wx the wanted elements; key a wanted character. */
    private Object suggest(Req r) {
        String surname = r.str("surname", "").trim();
        if (surname.isEmpty() || surname.length() > 2) return fail("请输入姓氏");
        for (char c : surname.toCharArray()) if (zi(c) == null) return fail("暂未收录：" + c);
        String sex = "1".equals(r.str("sex")) ? "男" : "2".equals(r.str("sex")) ? "女" : "";
        String wx = r.str("wx", ""), key = r.str("key", "");
        List<JsonObject> pool = s.where("chars", c -> !s(c, "sex").isEmpty() && (sex.isEmpty() || s(c, "sex").equals(sex)
                || "通".equals(s(c, "sex"))) && (wx.isEmpty() || wx.contains(s(c, "wx"))));
        List<String> names = new ArrayList<>();
        for (JsonObject a : pool) {
            if ("1".equals(r.str("keyNum"))) names.add(s(a, "zi"));
            else for (JsonObject b : pool) if (a != b) names.add(s(a, "zi") + s(b, "zi"));
        }
        List<JsonObject> found = names.stream().filter(n -> key.isEmpty() || key.chars().anyMatch(k -> n.indexOf(k) >= 0))
                .map(n -> grids(surname, n)).sorted(Store.byInt("score")).collect(Collectors.toList());
        return Store.page(found, r);
    }

    /** Names of one kind two to a row (name1, name2); wx carries the sex ("1" boy, "2" girl). */
    private Object goodNames(Req r) {
        String sex = "1".equals(r.str("wx")) ? "男" : "2".equals(r.str("wx")) ? "女" : "";
        List<JsonObject> names = s.where("goodNames", n -> s(n, "type").equals(r.str("type", ""))
                && (sex.isEmpty() || s(n, "sex").isEmpty() || s(n, "sex").equals(sex)));
        List<JsonObject> rows = new ArrayList<>();
        for (int k = 0; k < names.size(); k += 2) {
            JsonObject row = new JsonObject();
            row.addProperty("name1", s(names.get(k), "name"));
            row.addProperty("name2", k + 1 < names.size() ? s(names.get(k + 1), "name") : "");
            rows.add(row);
        }
        return Store.page(rows, r);
    }
}
