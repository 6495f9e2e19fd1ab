// Stand-in for the app's server, written for this project: adverts and tabs by position id (and
// advert search), news, authors and their articles, videos, psychological tests by category, dream
// lookup, the 黄大仙 lot draw, the 64 hexagrams (gua64.json, King Wen order; each but 坎离震兑 rules
// one day of the sixty-day cycle), the almanac's pictures (春牛图, 地母经, 方位图: the placeholders
// wnl_*.png, as the art is missing), places, almanac and 神煞 terms (and 十神 terms made from the seed's
// tenGods texts), birthday readings, horoscopes (xz_out and the starLuck files), fortune-telling
// records (SmRecord) and events/reminders. A real day with no stored birthday reading gets one made
// from its sign's and month's texts.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.MonthDay;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static standin.Store.fail;
import static standin.Store.i;
import static standin.Store.list;
import static standin.Store.ok;
import static standin.Store.s;

final class Content {
    private static final List<String> PERIODS = Arrays.asList("day", "week", "month", "year");
    private final Store s;

    Content(Server srv) {
        this.s = srv.store;
        srv.on("GetAdvertListNew", this::adverts);
        srv.on("DayNews", r -> list(s.where("news", n -> !r.has("type") || s(n, "type").equals(r.str("type")))));
        srv.on("getAuthorList", r -> list(s.t("authors")));
        srv.on("getAuthorNewsList", r -> Store.page(s.where("articles", a -> i(a, "aid") == r.num("aid", -1)), r));
        srv.on("MyCollectionNews", r -> Store.page(s.where("newsCollects", c -> i(c, "uid") == r.num("uid", -1)
                && (!r.has("type") || s(c, "type").equals(r.str("type")))), r));
        srv.on("CollectionNews", this::collect);
        srv.on("getVideoType", r -> list(s.t("videoTypes")));
        srv.on("getVideoList", r -> Store.page(s.where("videos", v -> i(v, "typeid") == r.num("vid", -1)), r));
        srv.on("getVideo", r -> Store.page(s.where("videos", v -> i(v, "typeid") == r.num("type", -1)), r));
        srv.on("GetTestList", r -> Store.page(s.where("tests", x -> !r.has("type") || s(x, "type").equals(r.str("type").trim())), r));
        srv.on("getDream", this::dream);
        srv.onPath("/m/gua64/gua64.json", r -> Store.load("gua64.json"));
        srv.onPath("/m/wnl/", r -> r.path.endsWith(".jpg") ? Store.file(r.path.substring(r.path.lastIndexOf('/') + 1).replace(".jpg", ".png")) : null);
        srv.on("getHdx", r -> s.t("hdxLots").isEmpty() ? fail("暂无签文")
                : list(Collections.singletonList(s.t("hdxLots").get(ThreadLocalRandom.current().nextInt(s.t("hdxLots").size())))));
        srv.on("GetArea", r -> {
            String key = r.str("key", "").trim();
            return Store.page(s.where("areas", a -> !key.isEmpty() && (s(a, "province") + s(a, "city") + s(a, "county")).contains(key)), r);
        });
        srv.on("WnlXs", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (String name : new LinkedHashSet<>(Arrays.asList(r.str("xsName", "").split("[,，、\\s]+")))) {
                JsonObject term = s.find("wnlTerms", "name", name);
                if (term == null) term = tenGod(name);
                if (term != null) found.add(term);
            }
            return list(found);
        });
        srv.on("WnlXsType", r -> list(s.where("wnlTypes", t -> s(t, "type").equals(r.str("type", "")))));
        srv.on("BrithdayPwd", this::birthday);
        srv.on("xz_out", this::horoscope);
        srv.onPath("/starLuck/", this::starLuck);
        srv.on("SmRecord", this::addRecord);
        srv.on("GetSmRecode", r -> list(s.where("smRecords", x -> i(x, "uid") == r.num("uid", -1))));
        srv.on("DelSmRecord", r -> {
            List<String> ids = Arrays.asList(r.str("ids", "").split(","));
            int uid = r.num("uid", 0);
            if (!s.t("smRecords").removeIf(x -> i(x, "uid") == uid && ids.contains(s(x, "id")))) return fail("记录不存在");
            return ok("删除成功");
        });
        srv.on("GetAllRecode", r -> {
            JsonObject reply = Store.page(s.t("smRecords"), r);
            reply.addProperty("allrowsNum", s.t("smRecords").size());
            return reply;
        });
        srv.on("EventList", r -> {
            int type = r.num("notetype", 0);
            return list(s.where("events", e -> i(e, "uid") == r.num("uid", -1) && (type == 0 || i(e, "notetype") == type)));
        });
        srv.on("EventDel", r -> s.t("events").removeIf(e -> i(e, "id") == r.num("id", -1)) ? ok("删除成功") : fail("事件不存在"));
        srv.on("CommonUpload", this::saveEvent);
    }

    /**
     * A 十神 term such as 正官, or 年干正官: what the god means (the seed's tenGods) and, with a place,
     * what it means in that place of the chart (its pillar and whether stem or branch); null for any other name.
     */
    private JsonObject tenGod(String name) {
        JsonObject texts = s.seed.getAsJsonObject("tenGods");
        boolean placed = name.length() == 4 && texts.has(name.substring(0, 1)) && texts.has(name.substring(1, 2));
        String god = placed ? name.substring(2) : name;
        if (god.length() != 2 || !texts.has(god)) return null;
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("annotation", s(texts, god) + (placed ? "<br>" + s(texts, name.substring(0, 1)) + s(texts, name.substring(1, 2)) : ""));
        o.addProperty("show", true);
        return o;
    }

    /** By position id (toApp), ordered by sort; with no position, the adverts whose title or remark holds key. */
    private Object adverts(Req r) {
        String pos = r.str("toApp", "").trim();
        String key = r.str("key", "").trim();
        if (pos.isEmpty() && key.isEmpty()) return fail("缺少广告位");
        return list(s.where("adverts", a -> pos.isEmpty() ? (s(a, "title") + s(a, "remark")).contains(key) : pos.equals(s(a, "toApp")))
                .stream().sorted(Comparator.comparingInt(a -> i(a, "sort"))).collect(Collectors.toList()));
    }

    /** Collects a news item (type 0), an author's article (1) or a test (2) for a user, or with iscancel 1 removes it. */
    private Object collect(Req r) {
        int uid = r.num("uid", 0), nid = r.num("nid", -1);
        String type = r.str("type", "0");
        boolean had = s.t("newsCollects").removeIf(c -> i(c, "uid") == uid && i(c, "id") == nid);
        if (r.num("iscancel", 0) == 1) return had ? ok("取消收藏成功") : fail("没有收藏");
        JsonObject item = s.byId(type.equals("1") ? "articles" : type.equals("2") ? "tests" : "news", nid);
        if (item == null) return fail("内容不存在");
        JsonObject row = item.deepCopy();
        row.addProperty("uid", uid);
        row.addProperty("type", type);
        s.insert("newsCollects", row);
        return ok("收藏成功");
    }

    private Object dream(Req r) {
        String key = r.str("key", "").trim();
        if (key.isEmpty()) return fail("请输入梦境关键词");
        List<JsonObject> found = s.where("dreams", d -> s(d, "title").equals(key));
        if (found.isEmpty()) found = s.where("dreams", d -> s(d, "title").contains(key) || key.contains(s(d, "title")));
        found = found.stream().map(d -> {
            JsonObject o = d.deepCopy();
            o.addProperty("count", 1 + i(d, "count"));
            d.addProperty("count", i(o, "count"));
            return o;
        }).collect(Collectors.toList());
        return found.isEmpty() ? fail("没有找到相关的解梦") : list(found);
    }

    /**
     * The date may come as 2000-03-05, 0305, 3月5日...: the last two numbers are month and day. A
     * real day the seed lacks gets its sign's texts (birthdaySigns, each from its first day), its
     * month's stone and, as lucky numbers, the digit roots of the day and of month + day.
     */
    private Object birthday(Req r) {
        Matcher m = Pattern.compile("\\d+").matcher(r.str("date", ""));
        List<Integer> nums = new ArrayList<>();
        while (m.find()) nums.add(Integer.parseInt(m.group()));
        if (nums.size() == 1 && nums.get(0) >= 101) nums = Arrays.asList(nums.get(0) / 100 % 100, nums.get(0) % 100);
        if (nums.size() < 2) return fail("日期格式不正确");
        int month = nums.get(nums.size() - 2), day = nums.get(nums.size() - 1);
        List<JsonObject> found = s.where("birthdayPwd", b -> i(b, "month") == month && i(b, "day") == day);
        if (!found.isEmpty()) return list(found);
        try {
            MonthDay.of(month, day);
        } catch (DateTimeException e) {
            return fail("暂无该日的生日密码");
        }
        List<JsonObject> signs = s.t("birthdaySigns");
        JsonObject sign = signs.get(signs.size() - 1);
        for (JsonObject x : signs) if (i(x, "from") <= month * 100 + day) sign = x;
        JsonObject o = new JsonObject();
        o.addProperty("month", month);
        o.addProperty("day", day);
        o.addProperty("title", month + "月" + day + "日生日密码");
        for (String k : new String[]{"titleinfo", "youdian", "quedian", "aqy", "syy", "jky"}) o.addProperty(k, s(sign, k));
        int a = (day - 1) % 9 + 1, b = (month + day - 1) % 9 + 1;
        o.addProperty("xysz", a == b ? a + "" : Math.min(a, b) + "、" + Math.max(a, b));
        o.addProperty("dss", s.seed.getAsJsonArray("birthdayStones").get(month - 1).getAsString());
        return list(Collections.singletonList(o));
    }

    /**
     * xz_out: one reading of the period (type 0-3) for a sign (busType 1-12) and a day: the signs
     * take the period's readings in turn, each period (day, week, month, year) moving on by one.
     */
    private Object horoscope(Req r) {
        int sign = r.num("busType", 0), type = r.num("type", -1);
        if (sign < 1 || sign > 12 || type < 0 || type > 3) return fail("参数错误");
        JsonArray readings = s.seed.getAsJsonObject("horoscope").getAsJsonArray(PERIODS.get(type));
        Matcher m = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})").matcher(r.str("day", ""));
        LocalDate day = m.find() ? LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)))
                : LocalDate.now();
        long[] periods = {day.toEpochDay(), day.toEpochDay() / 7, day.getYear() * 12L + day.getMonthValue(), day.getYear()};
        return wrap(PERIODS.get(type), readings.get((int) Math.floorMod(sign - 1 + periods[type], (long) readings.size())));
    }

    /** Day, week and month readings come as {"day": {...}}; a year reading is the object itself. */
    private static JsonElement wrap(String period, JsonElement reading) {
        if ("year".equals(period)) return reading;
        JsonObject o = new JsonObject();
        o.add(period, reading);
        return o;
    }

    /** /starLuck/{day|week|month|year}/{1-12}.txt: every reading of the period, {"data": [...]}. */
    private Object starLuck(Req r) {
        Matcher m = Pattern.compile("/starLuck/(day|week|month|year)/(\\d+)\\.txt").matcher(r.path);
        if (!m.matches() || Integer.parseInt(m.group(2)) < 1 || Integer.parseInt(m.group(2)) > 12) return null;
        JsonArray data = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonObject("horoscope").getAsJsonArray(m.group(1))) data.add(wrap(m.group(1), e));
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    private Object addRecord(Req r) {
        if (s.user(r.num("uid", 0)) == null) return fail("请先登录");
        if (!r.has("name") || !r.has("birthday")) return fail("请填写姓名和出生日期");
        JsonObject x = new JsonObject();
        for (String k : new String[]{"uid", "name", "isf", "sex", "birthday", "source", "payType", "orderid", "area", "lon", "lat"}) {
            x.addProperty(k, r.str(k, ""));
        }
        x.addProperty("type", r.str("payType", ""));
        x.addProperty("operateTime", Store.now());
        s.insert("smRecords", x);
        return ok("保存成功");
    }

    /** AddEvent arrives as the "json" part of a multipart form, with the photos as "file" parts. */
    private Object saveEvent(Req r) {
        if (!"AddEvent".equals(r.str("serviceid"))) return fail("未知的服务");
        if (s.user(r.num("uid", 0)) == null) return fail("请先登录");
        if (!r.has("noteinfo")) return fail("请填写事件内容");
        JsonObject e = r.num("id", 0) == 0 ? null : s.byId("events", r.num("id", 0));
        if (e == null) {
            e = new JsonObject();
            e.addProperty("createtime", Store.now());
            s.insert("events", e);
        }
        for (String k : new String[]{"uid", "notetype", "noteinfo", "edate", "etime", "remind", "remindtime", "people",
                "phone", "location", "remark", "istop", "isLunar", "isLeap"}) {
            e.addProperty(k, r.str(k, ""));
        }
        List<String> photos = new ArrayList<>();
        if (!r.str("photo", "").isEmpty()) photos.add(r.str("photo"));
        photos.addAll(s.save(r));
        e.addProperty("photo", String.join(",", photos));
        JsonObject reply = list(java.util.Collections.singletonList(e));
        reply.addProperty("msg", "保存成功");
        return reply;
    }
}
