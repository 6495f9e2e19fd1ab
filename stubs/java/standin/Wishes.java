// Stand-in for the app's server, written for this project: the wish wall (wishes, lanterns, their
// types, up-votes and answers) and the comment threads shared with circle posts. Replies use
// Wishwall's and RespWishComment's shapes.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static standin.Store.fail;
import static standin.Store.i;
import static standin.Store.list;
import static standin.Store.ok;
import static standin.Store.s;

final class Wishes {
    private final Store s;

    Wishes(Server srv) {
        this.s = srv.store;
        srv.on("getXyqList", this::wishList);
        srv.on("getXyqByAnswerList", this::answeredList);
        srv.on("InsertXyq", this::insert);
        srv.on("DelXyq", this::delete);
        srv.on("UpDownXyq", this::up);
        srv.on("AnswerXyq_qq", r -> addComment(s, r, "wishComments", s.byId("wishes", r.num("nid", 0))));
        srv.on("AnswerXyqList_qq", r -> comments(s, r, "wishComments", r.num("qid", 0)));
        srv.on("getXyTypeList", r -> list(s.t("xyTypes")));
        srv.on("imgUpload", r -> {
            List<String> urls = s.save(r);
            if (urls.isEmpty()) return fail("请选择图片");
            return list(urls.stream().map(u -> {
                JsonObject o = new JsonObject();
                o.addProperty("picUrl", u);
                return o;
            }).collect(Collectors.toList()));
        });
    }

    /** A wish as WishBean reads it: author, type pictures, up count, up list and the viewer's up. */
    private JsonObject view(JsonObject w, int viewer) {
        JsonObject o = s.withAuthor(w, "uid");
        int id = i(w, "id");
        List<JsonObject> ups = s.where("wishUps", u -> i(u, "qid") == id);
        JsonArray upList = new JsonArray();
        for (JsonObject up : ups.subList(0, Math.min(10, ups.size()))) {
            JsonObject u = new JsonObject();
            u.addProperty("id", i(up, "uid"));
            u.addProperty("headPath", s(s.user(i(up, "uid")), "headPath"));
            upList.add(u);
        }
        boolean mine = ups.stream().anyMatch(u -> i(u, "uid") == viewer && viewer != 0);
        o.addProperty("upNum", ups.size());
        o.add("upList", upList);
        o.addProperty("isUp", mine ? 1 : 0);
        o.addProperty("myUp", mine);
        JsonObject type = s.byId("xyTypes", i(w, "typeid"));
        o.addProperty("type_bigpic", s(type, "bigpic"));
        o.addProperty("type_smallpic", s(type, "smallpic"));
        return o;
    }

    /** uid: only that user's wishes; upUid: the viewer; type != 0: most up-voted first; typeid: one wish type. */
    private Object wishList(Req r) {
        int owner = r.num("uid", 0);
        String typeid = r.str("typeid", "");
        List<JsonObject> wishes = s.where("wishes", w -> (owner == 0 || i(w, "uid") == owner)
                && (typeid.isEmpty() || "0".equals(typeid) || typeid.equals(s(w, "typeid"))))
                .stream().map(w -> view(w, r.num("upUid", 0))).collect(Collectors.toList());
        if (r.num("type", 0) != 0) wishes.sort(Store.byInt("upNum"));
        return Store.page(wishes, r);
    }

    /** The wishes user uid has answered. */
    private Object answeredList(Req r) {
        int uid = r.num("uid", 0);
        List<JsonObject> wishes = s.where("wishes", w -> s.t("wishComments").stream()
                .anyMatch(c -> i(c, "nid") == i(w, "id") && i(c, "uid") == uid))
                .stream().map(w -> view(w, r.num("upUid", 0))).collect(Collectors.toList());
        return Store.page(wishes, r);
    }

    private Object insert(Req r) {
        JsonObject u = s.user(r.num("uid", 0));
        if (u == null) return fail("请先登录");
        String content = r.str("Content", r.str("content", "")).trim();
        if (content.isEmpty()) return fail("请写下您的心愿");
        JsonObject w = new JsonObject();
        w.addProperty("uid", i(u, "id"));
        w.addProperty("content", content);
        for (String k : new String[]{"qName", "c_code", "path", "area", "lon", "lat", "typeid"}) w.addProperty(k, r.str(k, ""));
        w.addProperty("operateTime", Store.now());
        s.insert("wishes", w);
        JsonObject reply = ok("许愿成功");
        reply.addProperty("ponit_add", s.award(u, "InsertXyq"));
        return reply;
    }

    private Object delete(Req r) {
        JsonObject w = s.byId("wishes", r.num("id", 0));
        if (w == null) return fail("心愿不存在");
        if (i(w, "uid") != r.num("uid", 0)) return fail("只能删除自己的心愿");
        int id = i(w, "id");
        s.t("wishes").remove(w);
        s.t("wishUps").removeIf(u -> i(u, "qid") == id);
        s.t("wishComments").removeIf(c -> i(c, "nid") == id);
        return ok("删除成功");
    }

    private Object up(Req r) {
        JsonObject w = s.byId("wishes", r.num("qid", 0));
        int uid = r.num("uid", 0);
        if (w == null) return fail("心愿不存在");
        if (s.user(uid) == null) return fail("请先登录");
        if (s.t("wishUps").stream().anyMatch(u -> i(u, "qid") == i(w, "id") && i(u, "uid") == uid)) return fail("您已经赞过了");
        JsonObject up = new JsonObject();
        up.addProperty("qid", i(w, "id"));
        up.addProperty("uid", uid);
        s.t("wishUps").add(up);
        JsonObject v = view(w, uid);
        JsonObject reply = ok("点赞成功");
        reply.add("upNum", v.get("upNum"));
        reply.add("upList", v.get("upList"));
        return reply;
    }

    /**
     * Adds a comment to target (a wish or a post): rid 0 starts a new floor, otherwise the text is a
     * reply inside comment rid. The target's replyNum counts both.
     */
    static Object addComment(Store s, Req r, String table, JsonObject target) {
        if (target == null) return fail("内容不存在或已删除");
        int from = r.num("fuid", 0);
        if (s.user(from) == null) return fail("请先登录");
        String content = r.str("content", "").trim();
        if (content.isEmpty()) return fail("评论内容不能为空");
        int nid = i(target, "id");
        int rid = r.num("rid", 0);
        JsonObject parent = rid == 0 || rid == nid ? null : s.byId(table, rid);
        if (parent != null && i(parent, "nid") == nid) {
            JsonObject reply = new JsonObject();
            reply.addProperty("content", content);
            for (String k : new String[]{"fuid", "fnickname", "tuid", "tnickname"}) reply.addProperty(k, r.str(k, ""));
            reply.addProperty("operateTime", Store.now());
            parent.getAsJsonArray("replyData").add(reply);
        } else {
            JsonObject c = new JsonObject();
            c.addProperty("nid", nid);
            c.addProperty("uid", from);
            c.addProperty("content", content);
            c.addProperty("area", r.str("area", ""));
            c.addProperty("picUrl", r.str("picUrl", ""));
            c.addProperty("xspoint", 0);
            c.addProperty("lc", s.where(table, x -> i(x, "nid") == nid).size() + 1);
            c.addProperty("operateTime", Store.now());
            c.add("replyData", new JsonArray());
            s.insert(table, c);
        }
        target.addProperty("replyNum", i(target, "replyNum") + 1);
        return ok("评论成功");
    }

    /** The comments of one wish or post by floor, each with its author's fields. */
    static Object comments(Store s, Req r, String table, int nid) {
        List<JsonObject> list = s.where(table, c -> i(c, "nid") == nid).stream()
                .sorted(Comparator.comparingInt(c -> i(c, "lc")))
                .map(c -> s.withAuthor(c, "uid")).collect(Collectors.toList());
        return Store.page(list, r);
    }
}
