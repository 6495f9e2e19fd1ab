// Stand-in for the outside web services the app calls, written for this project: yiketianqi
// (/api, by city or city id) and Caiyun (/v2.5/{token}/{lon},{lat}/weather.json, nearest city)
// weather built from the seed's daily records by city and date, juhe history-of-today
// (/todayOnhistory/queryEvent.php by date, queryDetail.php by e_id), the holiday countdown
// (/api/jiri/getjirilist) and WeChat's OAuth token and user info (/sns/oauth2/access_token,
// /sns/userinfo). Each answers in the shape the app's beans read, errors included.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static standin.Store.i;
import static standin.Store.s;

final class Weather {
    private static final String WEEK = "一二三四五六日";
    private static final String[] LEVELS = {"优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"};
    private final Store s;

    Weather(Server srv) {
        this.s = srv.store;
        srv.onPath("/api", this::yiketianqi);
        srv.onPath("/v2.5/", this::caiyun);
        srv.onPath("/todayOnhistory/queryEvent.php", this::history);
        srv.onPath("/todayOnhistory/queryDetail.php", this::historyDetail);
        srv.onPath("/api/jiri/getjirilist", r -> holidays());
        srv.onPath("/sns/oauth2/access_token", this::wechatToken);
        srv.onPath("/sns/userinfo", this::wechatUser);
    }

    private static JsonObject error(String codeKey, Object code, String msgKey, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty(codeKey, String.valueOf(code));
        o.addProperty(msgKey, msg);
        return o;
    }

    /** The city's records from today on (or its latest ones when none are that new), oldest first, at most 7. */
    private List<JsonObject> days(JsonObject city) {
        List<JsonObject> all = s.where("weather", w -> s(w, "cityid").equals(s(city, "cityid")));
        all.sort(Comparator.comparing(w -> s(w, "date")));
        String today = Store.today();
        List<JsonObject> ahead = all.stream().filter(w -> s(w, "date").compareTo(today) >= 0).collect(Collectors.toList());
        List<JsonObject> use = ahead.isEmpty() ? all.subList(Math.max(0, all.size() - 7), all.size()) : ahead;
        return use.subList(0, Math.min(7, use.size()));
    }

    private static final String[] PHASES = {"新月", "蛾眉月", "上弦月", "盈凸月", "满月", "亏凸月", "下弦月", "残月"};
    private static final double SYNODIC = 29.530588853;

    /** The moon's mean age in days at Beijing noon, counted from the new moon of 2000-01-06 18:14 UTC. */
    private static double moonAge(LocalDate date) {
        double days = ChronoUnit.DAYS.between(LocalDate.of(2000, 1, 6), date) + 0.17 - 0.76;
        return (days % SYNODIC + SYNODIC) % SYNODIC;
    }

    /** Moon phase, rise and set: the moon rises with the sun at new moon and about 49 minutes later each day, and stays up about 12h25m. */
    private static void moon(JsonObject d, LocalDate date, String sunrise) {
        double age = moonAge(date);
        d.addProperty("moonPhrase", PHASES[(int) Math.floor(age / SYNODIC * 8 + 0.5) % 8]);
        LocalTime rise = LocalTime.parse(sunrise.isEmpty() ? "06:00" : sunrise).plusMinutes(Math.round(age / SYNODIC * 24 * 60));
        d.addProperty("moonrise", rise.toString());
        d.addProperty("moonset", rise.plusMinutes(12 * 60 + 25).toString());
    }

    private static int level(int aqi) {
        int[] tops = {50, 100, 150, 200, 300};
        for (int k = 0; k < tops.length; k++) if (aqi <= tops[k]) return k;
        return 5;
    }

    private Object yiketianqi(Req r) {
        // Only whether appid and appsecret are present is checked, so any values pass; yiketianqi
        // itself rejects credentials that are not registered.
        if (!r.has("appid") || !r.has("appsecret")) return error("errcode", 100, "errmsg", "缺少注册参数appid或appsecret");
        JsonObject city = null;
        for (JsonObject w : s.t("weather")) {
            boolean byId = r.has("cityid") && r.str("cityid").equals(s(w, "cityid"));
            boolean byName = r.has("city") && (s(w, "city").startsWith(r.str("city")) || s(w, "county").startsWith(r.str("city")));
            if (byId || byName) city = w;
        }
        if (city == null) return error("errcode", 100, "errmsg", "城市不存在或暂无天气数据");
        List<JsonObject> days = days(city);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"cityid", "city", "cityEn"}) o.addProperty(k, s(city, k));
        o.addProperty("country", "中国");
        o.addProperty("countryEn", "China");
        o.addProperty("update_time", Store.now());
        o.addProperty("nums", days.size());
        JsonArray data = new JsonArray();
        for (JsonObject w : days) {
            JsonObject d = new JsonObject();
            LocalDate date = LocalDate.parse(s(w, "date"));
            d.addProperty("day", date.getDayOfMonth() + "日（星期" + WEEK.charAt(date.getDayOfWeek().getValue() - 1) + "）");
            d.addProperty("date", s(w, "date"));
            d.addProperty("week", "星期" + WEEK.charAt(date.getDayOfWeek().getValue() - 1));
            for (String k : new String[]{"wea", "wea_img", "tem", "tem1", "tem2", "humidity", "visibility", "pressure", "win_speed",
                    "sunrise", "sunset", "uvIndex", "narrative"}) d.addProperty(k, s(w, k));
            moon(d, date, s(w, "sunrise"));
            // wea_day and wea_night both copy the record's single wea, whereas yiketianqi reports
            // day and night weather separately.
            d.addProperty("wea_day", s(w, "wea"));
            d.addProperty("wea_night", s(w, "wea"));
            JsonArray win = new JsonArray();
            win.add(s(w, "win"));
            d.add("win", win);
            d.addProperty("air", s(w, "aqi"));
            d.addProperty("air_level", LEVELS[level(i(w, "aqi"))]);
            d.add("alarm", w.has("alarm") ? w.get("alarm") : new JsonArray());
            // hours is always an empty array in this stub, while yiketianqi fills it with the
            // day's hourly forecast.
            d.add("hours", new JsonArray());
            d.add("index", w.has("index") ? w.get("index") : new JsonArray());
            data.add(d);
        }
        o.add("data", data);
        JsonObject first = days.get(0);
        JsonObject aqi = new JsonObject();
        aqi.addProperty("city", s(city, "city"));
        aqi.addProperty("cityid", s(city, "cityid"));
        aqi.addProperty("air", s(first, "aqi"));
        aqi.addProperty("air_level", LEVELS[level(i(first, "aqi"))]);
        aqi.addProperty("pm25", s(first, "pm25"));
        aqi.addProperty("update_time", Store.now());
        JsonObject advice = s.seed.getAsJsonArray("airAdvice").get(Math.min(level(i(first, "aqi")), s.seed.getAsJsonArray("airAdvice").size() - 1)).getAsJsonObject();
        for (String k : advice.keySet()) aqi.add(k, advice.get(k));
        o.add("aqi", aqi);
        return o;
    }

    private Object caiyun(Req r) {
        // The token in the first path segment is captured but never checked, so any token is
        // accepted, unlike Caiyun, which refuses an invalid token.
        Matcher m = Pattern.compile("/v2\\.5/([^/]+)/(-?[\\d.]+),(-?[\\d.]+)/weather\\.json").matcher(r.path);
        if (!m.matches()) return error("status", "failed", "error", "'location' is invalid");
        double lon = Double.parseDouble(m.group(2)), lat = Double.parseDouble(m.group(3));
        JsonObject city = s.t("weather").stream().min(Comparator.comparingDouble(w ->
                Math.pow(Double.parseDouble(s(w, "lon")) - lon, 2) + Math.pow(Double.parseDouble(s(w, "lat")) - lat, 2))).orElse(null);
        if (city == null) return error("status", "failed", "error", "no data");
        List<JsonObject> days = days(city);
        JsonObject now = days.get(0);
        JsonObject realtime = new JsonObject();
        realtime.addProperty("status", "ok");
        realtime.addProperty("temperature", Double.parseDouble(s(now, "tem")));
        // apparent_temperature simply repeats temperature, and cloudrate and dswrf below are fixed
        // at 0, whereas Caiyun computes each of them.
        realtime.addProperty("apparent_temperature", Double.parseDouble(s(now, "tem")));
        realtime.addProperty("humidity", i(now, "humidity") / 100.0);
        realtime.addProperty("skycon", s(now, "skycon"));
        realtime.addProperty("visibility", Double.parseDouble(s(now, "visibility").replaceAll("[^\\d.]", "")));
        realtime.addProperty("pressure", Double.parseDouble(s(now, "pressure")) * 100);
        realtime.addProperty("cloudrate", 0.0);
        realtime.addProperty("dswrf", 0.0);
        realtime.add("wind", wind(now));
        JsonObject air = new JsonObject();
        air.addProperty("pm25", i(now, "pm25"));
        air.add("aqi", pair(i(now, "aqi")));
        JsonObject desc = new JsonObject();
        desc.addProperty("chn", LEVELS[level(i(now, "aqi"))]);
        desc.addProperty("usa", "");
        air.add("description", desc);
        realtime.add("air_quality", air);
        JsonObject daily = new JsonObject();
        daily.addProperty("status", "ok");
        String[] lists = {"astro", "temperature", "skycon", "wind", "humidity"};
        for (String k : lists) daily.add(k, new JsonArray());
        JsonObject dailyAir = new JsonObject();
        dailyAir.add("aqi", new JsonArray());
        daily.add("air_quality", dailyAir);
        JsonObject life = new JsonObject();
        String[][] indexNames = {{"ultraviolet", "紫外线指数"}, {"carWashing", "洗车指数"}, {"dressing", "穿衣指数"},
                {"comfort", "舒适度指数"}, {"coldRisk", "感冒指数"}};
        for (String[] n : indexNames) life.add(n[0], new JsonArray());
        daily.add("life_index", life);
        for (JsonObject w : days) {
            String date = s(w, "date") + "T00:00+08:00";
            JsonObject astro = new JsonObject();
            astro.addProperty("date", date);
            astro.add("sunrise", time(s(w, "sunrise")));
            astro.add("sunset", time(s(w, "sunset")));
            daily.getAsJsonArray("astro").add(astro);
            JsonObject tem = new JsonObject();
            tem.addProperty("date", date);
            tem.addProperty("max", Double.parseDouble(s(w, "tem1")));
            tem.addProperty("min", Double.parseDouble(s(w, "tem2")));
            tem.addProperty("avg", (Double.parseDouble(s(w, "tem1")) + Double.parseDouble(s(w, "tem2"))) / 2);
            daily.getAsJsonArray("temperature").add(tem);
            JsonObject sky = new JsonObject();
            sky.addProperty("date", date);
            sky.addProperty("value", s(w, "skycon"));
            daily.getAsJsonArray("skycon").add(sky);
            JsonObject wind = new JsonObject();
            wind.addProperty("date", date);
            for (String k : new String[]{"max", "min", "avg"}) wind.add(k, wind(w));
            daily.getAsJsonArray("wind").add(wind);
            JsonObject hum = new JsonObject();
            hum.addProperty("date", date);
            for (String k : new String[]{"max", "min", "avg"}) hum.addProperty(k, i(w, "humidity") / 100.0);
            daily.getAsJsonArray("humidity").add(hum);
            JsonObject aqi = new JsonObject();
            aqi.addProperty("date", date);
            for (String k : new String[]{"max", "min", "avg"}) aqi.add(k, pair(i(w, "aqi")));
            dailyAir.getAsJsonArray("aqi").add(aqi);
            for (String[] n : indexNames) {
                for (JsonObject x : w.has("index") ? jsonList(w.getAsJsonArray("index")) : java.util.Collections.<JsonObject>emptyList()) {
                    if (!n[1].equals(s(x, "title"))) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("date", date);
                    item.addProperty("index", s(x, "level"));
                    item.addProperty("desc", s(x, "level"));
                    life.getAsJsonArray(n[0]).add(item);
                }
            }
        }
        JsonObject hourly = new JsonObject();
        hourly.addProperty("status", "ok");
        // The hourly series are left empty here, while Caiyun returns hourly forecast entries.
        for (String k : new String[]{"temperature", "skycon", "wind", "humidity"}) hourly.add(k, new JsonArray());
        JsonObject alert = new JsonObject();
        alert.addProperty("status", "ok");
        alert.add("content", now.has("alarm") ? now.get("alarm") : new JsonArray());
        JsonObject result = new JsonObject();
        result.add("realtime", realtime);
        result.add("hourly", hourly);
        result.add("daily", daily);
        result.add("alert", alert);
        result.addProperty("primary", 0);
        result.addProperty("forecast_keypoint", s(now, "narrative"));
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        o.addProperty("api_version", "v2.5");
        o.addProperty("lang", "zh_CN");
        o.addProperty("unit", "metric");
        o.addProperty("server_time", System.currentTimeMillis() / 1000);
        JsonArray location = new JsonArray();
        location.add(lat);
        location.add(lon);
        o.add("location", location);
        o.add("result", result);
        return o;
    }

    private static List<JsonObject> jsonList(JsonArray a) {
        List<JsonObject> out = new java.util.ArrayList<>();
        a.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private static JsonObject wind(JsonObject w) {
        JsonObject o = new JsonObject();
        o.addProperty("speed", Double.parseDouble(s(w, "wind_speed")));
        o.addProperty("direction", Double.parseDouble(s(w, "wind_dir")));
        return o;
    }

    /**
     * chn and usa get the same number in this stub; Caiyun rates air quality separately under the
     * Chinese and US standards.
     */
    private static JsonObject pair(int aqi) {
        JsonObject o = new JsonObject();
        o.addProperty("chn", aqi);
        o.addProperty("usa", aqi);
        return o;
    }

    private static JsonObject time(String hhmm) {
        JsonObject o = new JsonObject();
        o.addProperty("time", hhmm);
        return o;
    }

    private static JsonObject juhe(String reason, JsonArray result, int code) {
        JsonObject o = new JsonObject();
        o.addProperty("reason", reason);
        o.add("result", result);
        o.addProperty("error_code", code);
        return o;
    }

    /** juhe: key required; date is month/day without zeros, e.g. 3/5. The list leaves out the texts. */
    private Object history(Req r) {
        // Only whether a key is present is checked, so any value passes; juhe answers 10001 for a
        // wrong key too.
        if (!r.has("key")) return juhe("错误的请求KEY", null, 10001);
        if (!r.has("date")) return juhe("日期不能为空", null, 206001);
        JsonArray result = new JsonArray();
        s.where("history", h -> s(h, "day").equals(r.str("date").trim())).forEach(h -> {
            JsonObject e = h.deepCopy();
            e.remove("content");
            result.add(e);
        });
        return juhe("请求成功", result, 0);
    }

    /** juhe: one event by e_id, with its text and no pictures. */
    private Object historyDetail(Req r) {
        if (!r.has("key")) return juhe("错误的请求KEY", null, 10001);
        JsonObject h = s.find("history", "e_id", r.str("e_id", "").trim());
        if (h == null) return juhe("查询不到该事件", null, 206002);
        JsonObject e = new JsonObject();
        for (String k : new String[]{"e_id", "title", "content"}) e.addProperty(k, s(h, k));
        // Pictures are always reported as none here, where juhe returns picUrl entries for events
        // that have them.
        e.addProperty("picNo", "0");
        e.add("picUrl", new JsonArray());
        JsonArray result = new JsonArray();
        result.add(e);
        return juhe("请求成功", result, 0);
    }

    /** The seed's fixed-date holidays, each at its next date from today, soonest first. */
    private Object holidays() {
        LocalDate today = LocalDate.now();
        JsonArray data = new JsonArray();
        s.t("holidays").stream().map(h -> {
            LocalDate next = LocalDate.of(today.getYear(), i(h, "month"), i(h, "day"));
            if (next.isBefore(today)) next = next.plusYears(1);
            JsonObject o = h.deepCopy();
            o.addProperty("haveday", ChronoUnit.DAYS.between(today, next));
            o.addProperty("timedesc", String.format("%d年%02d月%02d日 星期%s", next.getYear(), next.getMonthValue(),
                    next.getDayOfMonth(), WEEK.charAt(next.getDayOfWeek().getValue() - 1)));
            return o;
        }).sorted(Comparator.comparingInt(o -> i(o, "haveday"))).forEach(data::add);
        JsonObject o = new JsonObject();
        o.addProperty("ret", 0);
        o.add("data", data);
        return o;
    }

    private Object wechatToken(Req r) {
        JsonObject account = r.has("code") ? s.find("wechat", "code", r.str("code")) : null;
        // Only code and appid are checked; secret and grant_type, which WeChat's token endpoint
        // also requires, are ignored.
        if (account == null || !r.has("appid")) return error("errcode", 40029, "errmsg", "invalid code");
        JsonObject o = new JsonObject();
        o.addProperty("access_token", s(account, "access_token"));
        o.addProperty("expires_in", 7200);
        // refresh_token is built from the access_token here, whereas WeChat issues a separate
        // opaque refresh token.
        o.addProperty("refresh_token", s(account, "access_token") + "_refresh");
        o.addProperty("openid", s(account, "openid"));
        o.addProperty("scope", "snsapi_userinfo");
        o.addProperty("unionid", s(account, "unionid"));
        return o;
    }

    private Object wechatUser(Req r) {
        JsonObject account = s.find("wechat", "openid", r.str("openid", ""));
        if (account == null || !s(account, "access_token").equals(r.str("access_token", ""))) {
            return error("errcode", 40001, "errmsg", "invalid credential, access_token is invalid or not latest");
        }
        JsonObject o = account.deepCopy();
        o.remove("code");
        o.remove("access_token");
        o.add("privilege", new JsonArray());
        return o;
    }
}
