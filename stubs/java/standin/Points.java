// Stand-in for the app's server, written for this project: points, sign-in, ranks, daily tasks,
// rewards (dashang), goods and their exchange for points, charms (lifu) bought with points, and
// recharge/VIP orders, and point changes the app asks for (ChangePoints). Orders are only
// recorded: this stand-in never marks one paid and hands out no membership.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static standin.Store.fail;
import static standin.Store.i;
import static standin.Store.list;
import static standin.Store.ok;
import static standin.Store.s;

final class Points {
    private final Store s;

    Points(Server srv) {
        this.s = srv.store;
        srv.on("GetPint", this::getPoints);
        srv.on("UserPoints", r -> Store.page(s.where("pointlog", l -> i(l, "uid") == r.num("uid", -1)), r));
        srv.on("Sign", this::sign);
        srv.on("SignList", this::signList);
        srv.on("SignNDay", r -> {
            JsonObject reply = ok("");
            reply.addProperty("rowsNum", s.where("signs", x -> Store.today().equals(s(x, "date"))).size());
            return reply;
        });
        srv.on("SignRandContinue", r -> rank(r, "signCount"));
        srv.on("PonitRankList", r -> rank(r, "total"));
        srv.on("ExchangeRandList", r -> rank(r, "exchanges"));
        srv.on("FansRandList", r -> rank(r, "bcount"));
        srv.on("GetTask", this::tasks);
        srv.on("Share", this::share);
        srv.on("XsGoods", r -> list(s.t("rewardGoods")));
        srv.on("Xs", this::reward);
        srv.on("GetGoodsList", r -> list(s.where("goods", g -> r.num("type", 0) == 0 || i(g, "type") == r.num("type", 0))));
        srv.on("Convert", this::convert);
        srv.on("ConvertList", r -> list(s.where("converts", c -> i(c, "uid") == r.num("uid", -1))));
        srv.on("Recharge_new", r -> list(s.t("recharge")));
        srv.on("Recharge_User_before", this::order);
        srv.on("Recharge_List", r -> list(s.where("orders", o -> i(o, "uid") == r.num("uid", -1))));
        srv.on("Business", r -> list(s.where("business", b -> s(b, "type").equals(r.str("type", "")))));
        srv.on("GetMagicList", this::charms);
        srv.on("BuyMagic", this::buyCharm);
        srv.on("ChangePoints", this::changePoints);
    }

    private Object getPoints(Req r) {
        JsonObject u = s.user(r.num("uid", 0));
        if (u == null) return fail("用户不存在");
        JsonObject p = new JsonObject();
        for (String k : new String[]{"points", "goldCoin", "lockPoint"}) p.addProperty(k, i(u, k));
        return list(Collections.singletonList(p));
    }

    /** Points by streak from the seed's signPoints: day 1, 2, ... and the last value from then on. */
    private Object sign(Req r) {
        JsonObject u = s.user(r.num("uid", 0));
        if (u == null) return fail("请先登录");
        int uid = i(u, "id");
        if (Users.signedOn(s, uid, LocalDate.now())) return fail("今日已签到");
        JsonObject row = new JsonObject();
        row.addProperty("uid", uid);
        row.addProperty("date", Store.today());
        s.insert("signs", row);
        int days = Users.streak(s, uid);
        JsonArray table = s.seed.getAsJsonArray("signPoints");
        int points = table.get(Math.min(days, table.size()) - 1).getAsInt();
        s.addPoints(u, points, "Sign", "连续签到" + days + "天");
        JsonObject reply = ok("签到成功，获得" + points + "积分");
        reply.addProperty("ponit_add", true);
        return reply;
    }

    private Object signList(Req r) {
        int uid = r.num("uid", 0);
        if (s.user(uid) == null) return fail("请先登录");
        String month = String.format("%04d-%02d-", r.num("year", 0), r.num("month", 0));
        JsonArray days = new JsonArray();
        for (JsonObject x : s.where("signs", x -> i(x, "uid") == uid && s(x, "date").startsWith(month))) {
            JsonObject d = new JsonObject();
            d.addProperty("day", Integer.parseInt(s(x, "date").substring(8)));
            days.add(d);
        }
        JsonObject sign = new JsonObject();
        sign.addProperty("signCount", Users.streak(s, uid));
        sign.add("_list", days);
        return list(Collections.singletonList(sign));
    }

    /** Users ordered by one measure, highest first; users with none are left out. */
    private Object rank(Req r, String key) {
        List<JsonObject> users = s.t("users").stream().map(u -> {
            JsonObject v = Users.view(s, u, 0);
            v.addProperty("total", i(u, "points") + i(u, "goldCoin"));
            v.addProperty("exchanges", s.where("converts", c -> i(c, "uid") == i(u, "id")).size());
            return v;
        }).filter(v -> i(v, key) > 0).sorted(Store.byInt(key)).collect(Collectors.toList());
        return Store.page(users, r);
    }

    private Object tasks(Req r) {
        JsonObject u = s.user(r.num("uid", 0));
        if (u == null) return fail("请先登录");
        int uid = i(u, "id");
        String today = Store.today();
        JsonObject t = new JsonObject();
        t.addProperty("headPath_state", s(u, "headPath").isEmpty() ? 0 : 1);
        t.addProperty("phone_state", s(u, "phone").isEmpty() ? 0 : 1);
        t.addProperty("share", s.where("pointlog", l -> i(l, "uid") == uid && "Share".equals(s(l, "task"))
                && s(l, "operateTime").startsWith(today)).isEmpty() ? 0 : 1);
        t.addProperty("wishing", s.where("wishes", w -> i(w, "uid") == uid && s(w, "operateTime").startsWith(today)).isEmpty() ? 0 : 1);
        t.addProperty("yyq_add", s.where("notes", n -> i(n, "uid") == uid && s(n, "operateTime").startsWith(today)).isEmpty() ? 0 : 1);
        return list(Collections.singletonList(t));
    }

    private Object share(Req r) {
        JsonObject u = s.user(r.num("uid", 0));
        if (u == null) return fail("请先登录");
        boolean added = s.award(u, "Share");
        JsonObject reply = ok(added ? "分享成功，积分已到账" : "今日分享积分已领取");
        reply.addProperty("ponit_add", added);
        return reply;
    }

    private Object reward(Req r) {
        JsonObject from = s.user(r.num("uid", 0));
        JsonObject to = s.user(r.num("toUid", 0));
        JsonObject goods = s.find("rewardGoods", "g_code", r.str("dsCode", ""));
        if (from == null) return fail("请先登录");
        if (to == null) return fail("用户不存在");
        if (goods == null) return fail("请选择礼物");
        if (from == to) return fail("不能打赏自己");
        int price = i(goods, "points");
        if (i(from, "points") < price) return fail("积分不足");
        s.addPoints(from, -price, "Xs", "打赏" + s(to, "nickName") + s(goods, "title"));
        s.addPoints(to, price, "Xs", "收到" + s(from, "nickName") + "打赏的" + s(goods, "title"));
        return ok("打赏成功");
    }

    /** Exchanges goods (found by title) for their price in points while in stock; the record waits (state 0). */
    private Object convert(Req r) {
        JsonObject u = s.user(r.num("uid", 0));
        if (u == null) return fail("请先登录");
        JsonObject goods = s.find("goods", "title", r.str("title", ""));
        if (goods == null) return fail("商品不存在");
        if (i(goods, "inventory") <= 0) return fail("商品已兑完");
        int price = i(goods, "change_price");
        if (i(u, "points") < price) return fail("积分不足");
        s.addPoints(u, -price, "Convert", "兑换" + s(goods, "title"));
        goods.addProperty("inventory", i(goods, "inventory") - 1);
        goods.addProperty("exchanging", i(goods, "exchanging") + 1);
        JsonObject c = new JsonObject();
        c.addProperty("uid", i(u, "id"));
        for (String k : new String[]{"title", "name", "account"}) c.addProperty(k, r.str(k, ""));
        c.addProperty("points", price);
        c.addProperty("remark", "兑换" + s(goods, "title"));
        c.addProperty("state", 0);
        c.addProperty("operateTime", r.str("operateTime", Store.now()));
        s.insert("converts", c);
        return ok("兑换成功，请等待处理");
    }

    /** Records a recharge order as unpaid (state 0), whatever state the app sends. */
    private Object order(Req r) {
        JsonObject u = s.user(r.num("uid", 0));
        if (u == null) return fail("请先登录");
        String no = r.str("orderno", "").trim();
        if (no.isEmpty()) return fail("订单号不能为空");
        if (s.find("orders", "orderno", no) != null) return fail("订单已存在");
        JsonObject o = new JsonObject();
        o.addProperty("uid", i(u, "id"));
        o.addProperty("orderno", no);
        o.addProperty("price", r.str("price", ""));
        o.addProperty("points", r.num("points", 0));
        o.addProperty("channel", r.str("channel", ""));
        o.addProperty("remark", r.str("remark", ""));
        o.addProperty("operateTime", Store.now());
        o.addProperty("state", 0);
        s.insert("orders", o);
        return ok("订单已创建，等待支付");
    }

    /** Adds points (or takes them, when negative) for an order, never below zero. */
    private Object changePoints(Req r) {
        JsonObject u = s.user(r.num("uid", 0));
        if (u == null) return fail("用户不存在");
        int points = r.num("points", 0);
        if (i(u, "points") + points < 0) return fail("积分不足");
        s.addPoints(u, points, "ChangePoints", r.str("remark", "") + " " + r.str("orderno", ""));
        return ok("积分已更新");
    }

    private Object charms(Req r) {
        int uid = r.num("uid", 0);
        String type = r.str("type", "");
        return list(s.where("lifu", l -> type.isEmpty() || "0".equals(type) || type.equals(s(l, "type"))).stream().map(l -> {
            JsonObject o = l.deepCopy();
            o.addProperty("isBuy", s.where("charmOrders", c -> i(c, "uid") == uid && i(c, "mid") == i(l, "id")).isEmpty() ? 0 : 1);
            return o;
        }).collect(Collectors.toList()));
    }

    private Object buyCharm(Req r) {
        JsonObject u = s.user(r.num("uid", 0));
        if (u == null) return fail("请先登录");
        JsonObject charm = s.byId("lifu", r.num("mid", 0));
        if (charm == null) return fail("礼符不存在");
        int uid = i(u, "id");
        if (!s.where("charmOrders", c -> i(c, "uid") == uid && i(c, "mid") == i(charm, "id")).isEmpty()) return fail("已请过此符");
        int price = i(charm, "price");
        if (i(u, "points") < price) return fail("积分不足");
        s.addPoints(u, -price, "BuyMagic", "请符：" + s(charm, "title"));
        JsonObject c = new JsonObject();
        c.addProperty("uid", uid);
        c.addProperty("mid", i(charm, "id"));
        c.addProperty("operateTime", Store.now());
        s.insert("charmOrders", c);
        return ok("请符成功");
    }
}
