// Stand-in for the app's server, written for this project: the circle (themes and their posts,
// likes, collections, comments, reward points on posts) and the system menu. Replies use
// RespThemeList's, RespNoteList's and RespThemePoint's shapes.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static standin.Store.fail;
import static standin.Store.i;
import static standin.Store.list;
import static standin.Store.ok;
import static standin.Store.s;

final class Notes {
    private final Store s;

    Notes(Server srv) {
        this.s = srv.store;
        srv.on("GetThemeList", r -> Store.page(s.t("themes").stream().map(t -> {
            JsonObject o = t.deepCopy();
            o.addProperty("count", s.where("notes", n -> i(n, "tid") == i(t, "id")).size());
            o.remove("pointOptions");
            return o;
        }).collect(Collectors.toList()), r));
        srv.on("GetThemePoints", r -> {
            JsonObject theme = s.byId("themes", r.num("tid", 0));
            if (theme == null) return fail("圈子不存在");
            List<JsonObject> options = new java.util.ArrayList<>();
            theme.getAsJsonArray("pointOptions").forEach(e -> options.add(e.getAsJsonObject()));
            return list(options);
        });
        srv.on("AddNote", this::add);
        srv.on("GetNoteList", r -> {
            List<JsonObject> notes = notes(n -> i(n, "tid") == r.num("tid", 0), r.num("uid", 0));
            if (r.num("flag", 0) == 1) notes.sort(Store.byInt("hot"));
            return Store.page(notes, r);
        });
        srv.on("MyAddNotes", r -> Store.page(notes(n -> i(n, "uid") == r.num("uid", -1)
                && (r.num("sType", 0) != 1 || i(n, "xspoint") > 0), r.num("uid", 0)), r));
        srv.on("MyReplyNotes", r -> Store.page(notes(n -> s.t("noteComments").stream()
                .anyMatch(c -> i(c, "nid") == i(n, "id") && i(c, "uid") == r.num("uid", -1)), r.num("uid", 0)), r));
        srv.on("MyCollectionNotes", r -> Store.page(notes(n -> s.t("noteCollects").stream()
                .anyMatch(c -> i(c, "nid") == i(n, "id") && i(c, "uid") == r.num("uid", -1)), r.num("uid", 0)), r));
        srv.on("UpNote", r -> mark(r, "noteUps", "您已经赞过了", "点赞成功"));
        srv.on("CollectionNote", r -> mark(r, "noteCollects", "已收藏", "收藏成功"));
        srv.on("DelNote", this::delete);
        srv.on("ReplyNoteCom", r -> Wishes.addComment(s, r, "noteComments", s.byId("notes", r.num("nid", 0))));
        srv.on("GetReplyNoteList_qq", r -> Wishes.comments(s, r, "noteComments", r.num("nid", 0)));
        srv.on("SystemSet", r -> list(s.t("systemSet")));
    }

    /** Posts as Note reads them, newest first, with author, up count and the viewer's up. */
    private List<JsonObject> notes(Predicate<JsonObject> test, int viewer) {
        return s.where("notes", test).stream().map(n -> {
            JsonObject o = s.withAuthor(n, "uid");
            int id = i(n, "id");
            int ups = s.where("noteUps", u -> i(u, "nid") == id).size();
            o.addProperty("upNum", ups);
            o.addProperty("hot", ups + i(n, "replyNum"));
            o.addProperty("myUp", viewer != 0 && !s.where("noteUps", u -> i(u, "nid") == id && i(u, "uid") == viewer).isEmpty());
            return o;
        }).collect(Collectors.toList());
    }

    /** Posts a note; reward points (xspoint) offered on it are taken from the poster at once. */
    private Object add(Req r) {
        JsonObject u = s.user(r.num("uid", 0));
        if (u == null) return fail("请先登录");
        JsonObject theme = s.byId("themes", r.num("tid", 0));
        if (theme == null) return fail("圈子不存在");
        String content = r.str("content", "").trim();
        String pics = r.str("picUrl", "").trim();
        if (content.isEmpty() && pics.isEmpty()) return fail("内容不能为空");
        int reward = r.num("xspoint", 0);
        if (reward < 0) return fail("悬赏积分不正确");
        if (reward > i(u, "points")) return fail("积分不足");
        JsonObject n = new JsonObject();
        n.addProperty("tid", i(theme, "id"));
        n.addProperty("uid", i(u, "id"));
        n.addProperty("title", r.str("title", ""));
        n.addProperty("content", content);
        JsonArray urls = new JsonArray();
        for (String p : pics.split(",")) if (!p.trim().isEmpty()) urls.add(p.trim());
        n.add("picUrls", urls);
        for (String k : new String[]{"area", "lon", "lat"}) n.addProperty(k, r.str(k, ""));
        n.addProperty("xspoint", reward);
        n.addProperty("givepoint", 0);
        n.addProperty("privacy", r.num("privacy", 0));
        n.addProperty("replyNum", 0);
        n.addProperty("operateTime", Store.now());
        s.insert("notes", n);
        if (reward > 0) s.addPoints(u, -reward, "Xspoint", "发帖悬赏");
        JsonObject reply = ok("发布成功");
        reply.addProperty("ponit_add", s.award(u, "AddNote"));
        return reply;
    }

    /** A like or a collection: one per user and post. */
    private Object mark(Req r, String table, String twice, String done) {
        JsonObject n = s.byId("notes", r.num("nid", 0));
        int uid = r.num("uid", 0);
        if (n == null) return fail("帖子不存在或已删除");
        if (s.user(uid) == null) return fail("请先登录");
        if (s.t(table).stream().anyMatch(x -> i(x, "nid") == i(n, "id") && i(x, "uid") == uid)) return fail(twice);
        JsonObject x = new JsonObject();
        x.addProperty("nid", i(n, "id"));
        x.addProperty("uid", uid);
        x.addProperty("operateTime", Store.now());
        s.insert(table, x);
        JsonObject reply = ok(done);
        reply.addProperty("upNum", s.where("noteUps", u -> i(u, "nid") == i(n, "id")).size());
        return reply;
    }

    private Object delete(Req r) {
        JsonObject n = s.byId("notes", r.num("id", 0));
        if (n == null) return fail("帖子不存在或已删除");
        if (i(n, "uid") != r.num("uid", 0)) return fail("只能删除自己的帖子");
        int id = i(n, "id");
        s.t("notes").remove(n);
        for (String t : new String[]{"noteUps", "noteCollects", "noteComments"}) s.t(t).removeIf(x -> i(x, "nid") == id);
        return ok("删除成功");
    }
}
