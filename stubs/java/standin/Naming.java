// Stand-in for the app's server, written for this project: names. Name analysis works out the
// five grids (天格 人格 地格 外格 总格) from the Kangxi stroke counts in the seed's character table,
// with each grid's element (by its last digit), luck (the seed's list of lucky numbers) and reading
// (the seed's shuli table of the 81 numbers), and the 三才 readings from the grids' elements; name
// suggestions combine the table's characters by sex, element and wanted character and rank them by
// lucky grids. Replies use RespQmlist's, NameML's, RespGoodType's and RespGoodName's shapes.
// getSmingResult also works out the birth data's eight characters (四柱, months by the usual
// solar-term days) for the scbz and rglm readings from the seed's texts; WnlWx answers the seed's
// wxTexts entry of the asked day element in RespWx's shape.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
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
    private static final String GAN = "甲乙丙丁戊己庚辛壬癸", ZHI = "子丑寅卯辰巳午未申酉戌亥";
    private static final String GAN_WX = "木木火火土土金金水水", ZHI_WX = "水土木木土火火土金金土水";
    /** The day of each month (January first) on which its solar-term month begins. */
    private static final int[] TERM_DAYS = {6, 4, 6, 5, 6, 6, 7, 8, 8, 8, 7, 7};
    private final Store s;

    Naming(Server srv) {
        this.s = srv.store;
        srv.on("QmInfo", r -> analyse(r.str("surname", ""), r.str("name", "")));
        srv.on("QmOtherInfo", r -> analyse(r.str("surname", ""), r.str("name", "")));
        srv.on("getSmingResult", this::smingResult);
        srv.on("QmList", this::suggest);
        srv.on("GoodTList", r -> list(s.t("goodNameTypes")));
        srv.on("GoodNList", this::goodNames);
        srv.on("WnlWx", r -> list(s.where("wxTexts", w -> s(w, "wx").equals(r.str("wx", "").trim()))));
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

    /** getSmingResult sends {user: {name, year, month, day, hour, ...}}; the name test is its xmcs, the eight characters' readings its scbz and rglm. */
    private Object smingResult(Req r) {
        JsonObject user = r.env.has("user") ? r.env.getAsJsonObject("user") : new JsonObject();
        String full = s(user, "name").trim();
        int split = full.length() >= 4 ? 2 : 1;
        if (full.length() < 2) return fail("请输入正确的姓名");
        Object one = analyse(full.substring(0, split), full.substring(split));
        if (!((JsonObject) one).get("result").getAsBoolean()) return one;
        JsonObject reply = new JsonObject();
        reply.add("xmcs", ((JsonObject) one).getAsJsonArray("dataList").get(0));
        int year = i(user, "year"), month = i(user, "month"), day = i(user, "day"), hour = i(user, "hour");
        if (year < 1 || month < 1 || month > 12 || day < 1 || day > 31) return reply;
        String[] pillars = pillars(year, month, day, hour);
        StringBuilder wx = new StringBuilder();
        for (String p : pillars) wx.append(GAN_WX.charAt(GAN.indexOf(p.charAt(0)))).append(ZHI_WX.charAt(ZHI.indexOf(p.charAt(1))));
        StringBuilder scbz = new StringBuilder("<p>八字：" + String.join(" ", pillars) + "</p><p>五行：");
        JsonObject texts = s.seed.getAsJsonObject("scbz");
        List<String> lacking = new ArrayList<>();
        for (char e : "金木水火土".toCharArray()) {
            long n = wx.chars().filter(c -> c == e).count();
            scbz.append(e).append(n).append(' ');
            if (n == 0) lacking.add(String.valueOf(e));
        }
        scbz.append("</p>");
        if (lacking.isEmpty()) lacking.add("全");
        for (String e : lacking) scbz.append("<p>").append(s(texts, e)).append("</p>");
        char dayGan = pillars[2].charAt(0);
        reply.addProperty("scbz", scbz.toString());
        reply.addProperty("rglm", "<p>日干：" + dayGan + GAN_WX.charAt(GAN.indexOf(dayGan)) + "</p><p>"
                + s(s.seed.getAsJsonObject("rglm"), String.valueOf(dayGan)) + "</p>");
        return reply;
    }

    /** Year, month, day and hour pillars; the year turns on 4 February, each month on its TERM_DAYS day. */
    private static String[] pillars(int year, int month, int day, int hour) {
        int y = month < 2 || (month == 2 && day < TERM_DAYS[1]) ? year - 1 : year;
        int yearIndex = Math.floorMod(y - 4, 60);
        int monthZhi = day >= TERM_DAYS[month - 1] ? month % 12 : (month + 11) % 12;
        int monthGan = (yearIndex % 5 * 2 + 2 + Math.floorMod(monthZhi - 2, 12)) % 10;
        long dayIndex = Math.floorMod(LocalDate.of(year, month, Math.min(day, LocalDate.of(year, month, 1).lengthOfMonth()))
                .toEpochDay() + 17, 60);
        int hourZhi = (Math.max(0, Math.min(hour, 23)) + 1) / 2 % 12;
        int hourGan = (int) (dayIndex % 5 * 2 + hourZhi) % 10;
        return new String[]{"" + GAN.charAt(yearIndex % 10) + ZHI.charAt(yearIndex % 12), "" + GAN.charAt(monthGan) + ZHI.charAt(monthZhi),
                "" + GAN.charAt((int) dayIndex % 10) + ZHI.charAt((int) dayIndex % 12), "" + GAN.charAt(hourGan) + ZHI.charAt(hourZhi)};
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
        JsonObject meanings = s.seed.getAsJsonObject("shuli"), hints = s.seed.getAsJsonObject("gridHints");
        for (int k = 0; k < keys.length; k++) {
            int n = values[k] > 81 ? values[k] - 80 : values[k];
            JsonArray meaning = meanings.getAsJsonArray(String.valueOf(n));
            o.addProperty(keys[k], values[k]);
            o.addProperty(keys[k] + "_w", String.valueOf(ELEMENTS.charAt(n % 10)));
            o.addProperty(keys[k] + "_jx", lucky(n) ? "吉" : "凶");
            o.addProperty(keys[k] + "_jx_jx", meaning.get(0).getAsString());
            o.addProperty(keys[k] + "_xx", meaning.get(1).getAsString());
            o.addProperty(keys[k] + "_as", s(hints, keys[k]) + s(hints, lucky(n) ? "吉" : "凶"));
        }
        sancai(o);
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

    /**
     * The 三才 (天格, 人格, 地格 elements) readings: success luck from how 天格 meets 人格, foundation
     * luck from 地格, social luck from 外格, character from 人格's element; the whole by the first two.
     */
    private void sancai(JsonObject o) {
        JsonObject sc = s.seed.getAsJsonObject("sancai"), luck = sc.getAsJsonObject("luck");
        String me = s(o, "r_g_w");
        String success = relation(s(o, "t_g_w"), me), base = relation(s(o, "d_g_w"), me), social = relation(s(o, "w_g_w"), me);
        int score = 0;
        for (String rel : new String[]{success, base}) score += "吉".equals(s(luck, rel)) ? 1 : "凶".equals(s(luck, rel)) ? -1 : 0;
        String grade = score == 2 ? "大吉" : score == 1 ? "吉" : score == 0 ? "半吉" : "凶";
        JsonArray whole = sc.getAsJsonObject("grade").getAsJsonArray(grade);
        JsonObject rel = sc.getAsJsonObject("rel");
        o.addProperty("SC_yy", whole.get(0).getAsString());
        o.addProperty("SC_jx", grade);
        o.addProperty("SC_zl", "天格" + s(o, "t_g_w") + "与人格" + me + s(rel, success) + "；地格" + s(o, "d_g_w") + "与人格" + me
                + s(rel, base) + "。" + whole.get(1).getAsString());
        String[][] parts = {{"SC_jcy", "jcy", base}, {"SC_xgy", "xgy", success}, {"SC_rjgx", "rjgx", social}};
        for (String[] p : parts) {
            o.addProperty(p[0], s(sc.getAsJsonObject(p[1]), p[2]));
            o.addProperty(p[0] + "_jx", s(luck, p[2]));
        }
        o.addProperty("SC_xg", s(sc.getAsJsonObject("xg"), me));
    }

    private static String relation(String other, String me) {
        return Books.relation(other.charAt(0), me.charAt(0));
    }

    private boolean lucky(int n) {
        for (JsonElement e : s.seed.getAsJsonArray("jiNumbers")) if (e.getAsInt() == n) return true;
        return false;
    }

    /** sex "1" boy, "2" girl, else either; keyNum "1" one given character, else two; wx the wanted element (1 金 … 5 土, else any); key a wanted character. */
    private Object suggest(Req r) {
        String surname = r.str("surname", "").trim();
        if (surname.isEmpty() || surname.length() > 2) return fail("请输入姓氏");
        for (char c : surname.toCharArray()) if (zi(c) == null) return fail("暂未收录：" + c);
        String sex = "1".equals(r.str("sex")) ? "男" : "2".equals(r.str("sex")) ? "女" : "";
        String wx = r.str("wx", "").matches("[1-5]") ? String.valueOf("金木水火土".charAt(r.num("wx", 1) - 1)) : "", key = r.str("key", "");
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

    /**
     * Names of one kind, one to a row (name1); kinds 5, 6 and 7 are pairs of names, two to a row
     * (name1, name2), as the app shows them. wx carries the sex ("1" boy, "2" girl).
     */
    private Object goodNames(Req r) {
        String sex = "1".equals(r.str("wx")) ? "男" : "2".equals(r.str("wx")) ? "女" : "";
        String type = r.str("type", "");
        List<JsonObject> names = s.where("goodNames", n -> s(n, "type").equals(type)
                && (sex.isEmpty() || s(n, "sex").isEmpty() || s(n, "sex").equals(sex)));
        int perRow = type.matches("[567]") ? 2 : 1;
        List<JsonObject> rows = new ArrayList<>();
        for (int k = 0; k < names.size(); k += perRow) {
            JsonObject row = new JsonObject();
            row.addProperty("name1", s(names.get(k), "name"));
            if (perRow == 2) row.addProperty("name2", k + 1 < names.size() ? s(names.get(k + 1), "name") : "");
            rows.add(row);
        }
        return Store.page(rows, r);
    }
}
