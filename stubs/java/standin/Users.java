// Stand-in for the app's server, written for this project: accounts and sessions (login,
// third-party login, register, password mail, SMS code, bind phone, profile, head upload, account
// closing), follows, inviters and private messages. Replies use RespLogin's shape: dataList of
// users with the fields LoginBean reads.
package standin;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;

import static standin.Store.fail;
import static standin.Store.i;
import static standin.Store.list;
import static standin.Store.ok;
import static standin.Store.s;

final class Users {
    /** The profile fields ModifyUser may change. Membership fields (isPay, buyMonth) are not among them. */
    private static final List<String> EDITABLE = Arrays.asList("nickName", "email", "phone", "QQ", "signature", "realName",
            "sex", "birthday", "star", "work", "marry", "introduce", "skill");
    /** Invite codes: six of these, like the seeded ones. */
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private final Server srv;
    private final Store s;
    private final Random random = new Random();

    Users(Server srv) {
        this.srv = srv;
        this.s = srv.store;
        srv.on("Login", this::login);
        srv.on("ThreadLogin", this::threadLogin);
        srv.on("Register", this::register);
        srv.on("GetPwd", this::getPwd);
        srv.on("MsgCode", this::msgCode);
        srv.on("BindPhone", this::bindPhone);
        srv.on("ModifyUser", this::modifyUser);
        srv.on("GetUserInfo", this::getUserInfo);
        srv.on("updload", this::uploadHead);
        srv.on("SalesAccount", this::closeAccount);
        srv.on("DotAttention", this::follow);
        srv.on("GetAttentionList", this::followList);
        srv.on("BandFrom", this::bindInviter);
        srv.on("MyLowerList", r -> list(s.where("users", u -> !r.str("myCode", "").isEmpty()
                && r.str("myCode").equals(s(u, "sCode"))).stream().map(u -> view(s, u, 0)).collect(Collectors.toList())));
        srv.on("LowerUpList", r -> list(s.t("users").stream().map(u -> view(s, u, 0)).filter(u -> i(u, "num") > 0)
                .sorted(Store.byInt("num")).collect(Collectors.toList())));
        srv.on("InviteMessage", this::sendMessage);
        srv.on("MyAcceptMessage", r -> Store.page(s.where("messages", m -> i(m, "tuid") == r.num("tuid", -1))
                .stream().map(m -> s.withAuthor(m, "fuid")).collect(Collectors.toList()), r));
    }

    /** A user as LoginBean reads it, with counts and the viewer's follow state worked out. */
    static JsonObject view(Store s, JsonObject u, int viewer) {
        JsonObject o = Store.pub(u);
        int id = i(u, "id");
        o.addProperty("gcount", s.where("follows", f -> i(f, "gid") == id).size());
        o.addProperty("bcount", s.where("follows", f -> i(f, "bid") == id).size());
        o.addProperty("isAttention", s.where("follows", f -> i(f, "gid") == viewer && i(f, "bid") == id).isEmpty() ? 0 : 1);
        o.addProperty("num", s.where("users", x -> !s(u, "myCode").isEmpty() && s(u, "myCode").equals(s(x, "sCode"))).size());
        o.addProperty("issign", signedOn(s, id, LocalDate.now()) ? 1 : 0);
        o.addProperty("signCount", streak(s, id));
        return o;
    }

    static boolean signedOn(Store s, int uid, LocalDate day) {
        String d = day.toString();
        return s.t("signs").stream().anyMatch(x -> i(x, "uid") == uid && d.equals(s(x, "date")));
    }

    /** Days signed in a row, up to today (or up to yesterday while today is not signed yet). */
    static int streak(Store s, int uid) {
        LocalDate day = LocalDate.now();
        if (!signedOn(s, uid, day)) day = day.minusDays(1);
        int n = 0;
        while (signedOn(s, uid, day)) {
            n++;
            day = day.minusDays(1);
        }
        return n;
    }

    private JsonObject session(JsonObject u, String msg) {
        String token = UUID.randomUUID().toString();
        s.sessions.put(token, i(u, "id"));
        u.addProperty("lastLogin", Store.now());
        JsonObject reply = list(Collections.singletonList(view(s, u, i(u, "id"))));
        reply.addProperty("msg", msg);
        reply.addProperty("token", token);
        return reply;
    }

    private Object login(Req r) {
        String name = r.str("loginName", "").trim();
        String password = r.str("password", "");
        if (name.isEmpty() || password.isEmpty()) return fail("请输入用户名和密码");
        JsonObject u = s.find("users", "loginName", name);
        if (u == null) u = s.find("users", "phone", name);
        if (u == null) return fail("用户不存在");
        if (!password.equals(s(u, "password"))) return fail("密码错误");
        return session(u, "登录成功");
    }

    private Object threadLogin(Req r) {
        String thirdId = r.str("uid", "");
        String source = r.str("registerSorce", "");
        if (thirdId.isEmpty()) return fail("授权信息缺失");
        JsonObject u = null;
        for (JsonObject x : s.t("users")) {
            if (thirdId.equals(s(x, "thirdId")) && source.equals(s(x, "registerSorce"))) u = x;
        }
        if (u == null) {
            u = newUser(r.str("nickName", "占友"), r);
            u.addProperty("thirdId", thirdId);
            u.addProperty("registerSorce", source);
        }
        return session(u, "登录成功");
    }

    private JsonObject newUser(String nickName, Req r) {
        JsonObject u = new JsonObject();
        u.addProperty("id", s.nextId());
        u.addProperty("nickName", nickName);
        u.addProperty("headPath", "");
        u.addProperty("points", 0);
        u.addProperty("goldCoin", 0);
        u.addProperty("lockPoint", 0);
        u.addProperty("isPay", 0);
        u.addProperty("isPayTime", "");
        u.addProperty("buyMonth", 0);
        u.addProperty("registerTime", Store.now());
        u.addProperty("imei", r.str("imei", ""));
        u.addProperty("sorceApp", r.str("sorceApp", ""));
        String code;
        do {
            StringBuilder b = new StringBuilder();
            for (int k = 0; k < 6; k++) b.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
            code = b.toString();
        } while (s.find("users", "myCode", code) != null);
        u.addProperty("myCode", code);
        return s.insert("users", u);
    }

    private Object register(Req r) {
        String name = r.str("loginName", "").trim();
        String password = r.str("password", "");
        if (name.isEmpty() || password.isEmpty()) return fail("用户名和密码不能为空");
        if (s.find("users", "loginName", name) != null) return fail("用户名已存在");
        JsonObject u = newUser(name, r);
        u.addProperty("loginName", name);
        u.addProperty("password", password);
        u.addProperty("email", r.str("email", ""));
        u.addProperty("star", r.str("star", ""));
        u.addProperty("registerType", r.str("registerType", "0"));
        JsonObject reply = list(Collections.singletonList(view(s, u, i(u, "id"))));
        reply.addProperty("msg", "注册成功");
        return reply;
    }

    private Object getPwd(Req r) {
        JsonObject u = s.find("users", "loginName", r.str("loginName", "").trim());
        if (u == null) return fail("用户不存在");
        String mail = r.str("email", "").trim();
        if (mail.isEmpty() || !mail.equalsIgnoreCase(s(u, "email"))) return fail("邮箱与注册邮箱不一致");
        srv.send("mail " + mail + " 您的密码是：" + s(u, "password"));
        return ok("密码已发送到您的邮箱");
    }

    private Object msgCode(Req r) {
        String phone = r.str("phone", "").trim();
        if (!phone.matches("1\\d{10}")) return fail("手机号格式不正确");
        long[] last = s.smsCodes.get(phone);
        if (last != null && System.currentTimeMillis() - last[1] < 60_000) {
            JsonObject reply = fail("验证码已发送，请一分钟后再试");
            reply.addProperty("businessCode", 2);
            return reply;
        }
        String code = String.format("%06d", random.nextInt(1000000));
        s.smsCodes.put(phone, new long[]{Long.parseLong(code), System.currentTimeMillis()});
        srv.send("sms " + phone + " " + code);
        return ok("验证码已发送");
    }

    private Object bindPhone(Req r) {
        JsonObject u = s.user(r.num("uid", 0));
        if (u == null) return fail("用户不存在");
        String phone = r.str("phone", "").trim();
        long[] sent = s.smsCodes.get(phone);
        if (sent == null || !r.str("msgCode", "").trim().equals(String.format("%06d", sent[0]))) return fail("验证码错误");
        if (System.currentTimeMillis() - sent[1] > 10 * 60 * 1000) return fail("验证码已过期");
        JsonObject owner = s.find("users", "phone", phone);
        if (owner != null && owner != u) return fail("该手机号已被绑定");
        s.smsCodes.remove(phone);
        u.addProperty("phone", phone);
        JsonObject reply = ok("绑定成功");
        reply.addProperty("ponit_add", s.award(u, "BindPhone"));
        return reply;
    }

    private Object modifyUser(Req r) {
        JsonObject u = s.user(r.num("id", 0));
        if (u == null) return fail("用户不存在");
        if (r.has("isPay") || r.has("buyMonth")) return fail("会员状态以支付结果为准");
        for (String key : EDITABLE) if (r.has(key)) u.addProperty(key, r.str(key).trim());
        return ok("修改成功");
    }

    private Object getUserInfo(Req r) {
        JsonObject u = s.user(r.num("id", 0));
        if (u == null) return fail("用户不存在");
        return list(Collections.singletonList(view(s, u, r.num("loginId", 0))));
    }

    private Object uploadHead(Req r) {
        JsonObject u = s.user(r.num("id", 0));
        if (u == null) return fail("用户不存在");
        List<String> urls = s.save(r);
        if (urls.isEmpty()) return fail("请选择图片");
        u.addProperty("headPath", urls.get(0));
        JsonObject head = new JsonObject();
        head.addProperty("headPath", urls.get(0));
        JsonObject reply = list(Collections.singletonList(head));
        reply.addProperty("msg", "头像上传成功");
        reply.addProperty("ponit_add", s.award(u, "headPath"));
        return reply;
    }

    private Object closeAccount(Req r) {
        JsonObject u = s.user(r.num("id", 0));
        if (u == null) return fail("用户不存在");
        int id = i(u, "id");
        s.t("users").remove(u);
        s.t("follows").removeIf(f -> i(f, "gid") == id || i(f, "bid") == id);
        s.sessions.values().removeIf(v -> v == id);
        return ok("账号已注销");
    }

    private Object follow(Req r) {
        int gid = r.num("gid", 0), bid = r.num("bid", 0);
        if (s.user(gid) == null) return fail("请先登录");
        if (s.user(bid) == null) return fail("用户不存在");
        if (gid == bid) return fail("不能关注自己");
        List<JsonObject> found = s.where("follows", f -> i(f, "gid") == gid && i(f, "bid") == bid);
        if (r.num("flag", 1) == 1) {
            if (!found.isEmpty()) return fail("已关注");
            JsonObject f = new JsonObject();
            f.addProperty("gid", gid);
            f.addProperty("bid", bid);
            f.addProperty("operateTime", Store.now());
            s.insert("follows", f);
            return ok("关注成功");
        }
        if (found.isEmpty()) return fail("未关注该用户");
        s.t("follows").removeAll(found);
        return ok("已取消关注");
    }

    /** flag 0: the users gid follows; otherwise gid's fans. */
    private Object followList(Req r) {
        int gid = r.num("gid", 0);
        boolean fans = r.num("flag", 1) != 0;
        List<JsonObject> users = s.where("follows", f -> i(f, fans ? "bid" : "gid") == gid).stream()
                .map(f -> s.user(i(f, fans ? "gid" : "bid"))).filter(u -> u != null)
                .map(u -> view(s, u, gid)).collect(Collectors.toList());
        return Store.page(users, r);
    }

    private Object bindInviter(Req r) {
        JsonObject u = s.user(r.num("id", 0));
        if (u == null) return fail("用户不存在");
        String code = r.str("sCode", "").trim();
        JsonObject inviter = code.isEmpty() ? null : s.find("users", "myCode", code);
        if (inviter == null) return fail("邀请码不存在");
        if (inviter == u) return fail("不能填写自己的邀请码");
        if (!s(u, "sCode").isEmpty()) return fail("已绑定邀请人");
        u.addProperty("sCode", code);
        return ok("绑定成功");
    }

    private Object sendMessage(Req r) {
        int from = r.num("fuid", 0), to = r.num("tuid", 0);
        if (s.user(from) == null) return fail("请先登录");
        if (s.user(to) == null) return fail("用户不存在");
        String content = r.str("content", "").trim();
        if (content.isEmpty()) return fail("内容不能为空");
        JsonObject m = new JsonObject();
        m.addProperty("fuid", from);
        m.addProperty("tuid", to);
        m.addProperty("content", content);
        m.addProperty("operateTime", Store.now());
        s.insert("messages", m);
        return ok("发送成功");
    }
}
