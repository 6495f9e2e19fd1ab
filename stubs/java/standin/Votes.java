// Stand-in for the app's server, written for this project: user polls (create, list, detail,
// one ballot per user, comments). Replies use RespVoteList's and RespVoteComment's shapes.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.stream.Collectors;

import static standin.Store.fail;
import static standin.Store.i;
import static standin.Store.list;
import static standin.Store.ok;
import static standin.Store.s;

final class Votes {
    private final Store s;

    Votes(Server srv) {
        this.s = srv.store;
        srv.on("GetVoteList", r -> {
            int author = r.num("uid", 0);
            return Store.page(s.where("votes", v -> author == 0 || i(v, "uid") == author).stream()
                    .map(v -> view(v, r.num("vid", 0), author)).collect(Collectors.toList()), r);
        });
        srv.on("GetMyVoteList", r -> {
            int uid = r.num("uid", 0);
            return Store.page(s.where("votes", v -> choice(v, uid) != 0).stream()
                    .map(v -> view(v, uid, uid)).collect(Collectors.toList()), r);
        });
        srv.on("GetVoteInfo", r -> {
            JsonObject v = s.find("votes", "vcode", r.str("vcode", ""));
            if (v == null) return fail("投票不存在或已删除");
            return list(Collections.singletonList(view(v, r.num("vid", 0), r.num("uid", 0))));
        });
        srv.on("AddVote", this::add);
        srv.on("Vote", this::ballot);
        srv.on("AddVoteComment", this::comment);
        srv.on("GetVoteComment", r -> Store.page(s.where("voteComments", c -> s(c, "vcode").equals(r.str("vcode", "")))
                .stream().map(c -> {
                    JsonObject o = s.withAuthor(c, "uid");
                    JsonObject opt = option(s.find("votes", "vcode", s(c, "vcode")), choice(s.find("votes", "vcode", s(c, "vcode")), i(c, "uid")));
                    o.addProperty("optioninfo", s(opt, "content"));
                    return o;
                }).collect(Collectors.toList()), r));
    }

    /** The option id uid chose in vote v, or 0. */
    private int choice(JsonObject v, int uid) {
        for (JsonObject b : s.t("ballots")) {
            if (uid != 0 && i(b, "uid") == uid && s(b, "vcode").equals(s(v, "vcode"))) return i(b, "vopid");
        }
        return 0;
    }

    private static JsonObject option(JsonObject v, int id) {
        if (v == null) return null;
        for (JsonElement e : v.getAsJsonArray("options")) if (i(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        return null;
    }

    /** A poll with counted options; u_vopid is the viewer's choice, v_vopid the viewed user's. */
    private JsonObject view(JsonObject v, int viewer, int viewed) {
        JsonObject o = s.withAuthor(v, "uid");
        JsonArray options = new JsonArray();
        int total = 0;
        for (JsonElement e : v.getAsJsonArray("options")) {
            JsonObject opt = e.getAsJsonObject().deepCopy();
            int n = s.where("ballots", b -> s(b, "vcode").equals(s(v, "vcode")) && i(b, "vopid") == i(opt, "id")).size();
            opt.addProperty("votenum", n);
            total += n;
            options.add(opt);
        }
        o.add("options", options);
        o.addProperty("votenum", total);
        int mine = choice(v, viewer), theirs = choice(v, viewed);
        o.addProperty("u_vopid", mine == 0 ? "" : String.valueOf(mine));
        o.addProperty("v_vopid", theirs == 0 ? "" : String.valueOf(theirs));
        return o;
    }

    /** title, content, uid and closeTime sit beside dataList, which holds the options {ono, content}. */
    private Object add(Req r) {
        JsonObject u = s.user(r.num("uid", 0));
        if (u == null) return fail("请先登录");
        String title = r.env.has("title") ? r.env.get("title").getAsString().trim() : "";
        if (title.isEmpty()) return fail("请输入投票标题");
        JsonArray options = new JsonArray();
        for (JsonElement e : r.dataList()) {
            String text = s(e.getAsJsonObject(), "content").trim();
            if (text.isEmpty()) continue;
            JsonObject opt = new JsonObject();
            opt.addProperty("id", s.nextId());
            opt.addProperty("ono", i(e.getAsJsonObject(), "ono"));
            opt.addProperty("content", text);
            options.add(opt);
        }
        if (options.size() < 2) return fail("至少需要两个选项");
        JsonObject v = new JsonObject();
        v.addProperty("id", s.nextId());
        v.addProperty("vcode", "V" + i(v, "id"));
        v.addProperty("uid", i(u, "id"));
        v.addProperty("title", title);
        v.addProperty("content", s(r.env, "content"));
        v.addProperty("closeTime", s(r.env, "closeTime"));
        v.addProperty("operateTime", Store.now());
        v.add("options", options);
        s.insert("votes", v);
        return ok("发布成功");
    }

    private Object ballot(Req r) {
        JsonObject v = s.find("votes", "vcode", r.str("vcode", ""));
        int uid = r.num("uid", 0);
        if (v == null) return fail("投票不存在或已删除");
        if (s.user(uid) == null) return fail("请先登录");
        String close = s(v, "closeTime");
        if (!close.isEmpty() && close.compareTo(Store.now()) < 0) return fail("投票已结束");
        if (option(v, r.num("vopid", 0)) == null) return fail("请选择投票选项");
        if (choice(v, uid) != 0) return fail("您已经投过票了");
        JsonObject b = new JsonObject();
        b.addProperty("vcode", s(v, "vcode"));
        b.addProperty("uid", uid);
        b.addProperty("vopid", r.num("vopid", 0));
        s.t("ballots").add(b);
        return ok("投票成功");
    }

    private Object comment(Req r) {
        JsonObject v = s.find("votes", "vcode", r.str("vcode", ""));
        int uid = r.num("uid", 0);
        if (v == null) return fail("投票不存在或已删除");
        if (s.user(uid) == null) return fail("请先登录");
        String content = r.str("content", "").trim();
        if (content.isEmpty()) return fail("评论内容不能为空");
        JsonObject c = new JsonObject();
        c.addProperty("vcode", s(v, "vcode"));
        c.addProperty("uid", uid);
        c.addProperty("content", content);
        c.addProperty("operateTime", Store.now());
        s.insert("voteComments", c);
        return ok("评论成功");
    }
}
