// Stand-in for the app's server, written for this project: the classic-book extracts of the 古籍
// screens (/m/zysm/shuji/{book}.json, QueryCondition's shape {condition, data:[{key, content}]},
// and qtbj_wx.json in DataSet's shape) built from stubs/resources/standin/shuji.json. Each book
// names how its keys are written (the pillars, stems, branches or elements its screens look up)
// and its texts; where the key pairs a branch with an element or stem, the text follows how the
// two elements meet (比和 生我 我生 我克 克我), and a pillar's text follows its 纳音 element.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static standin.Store.s;

final class Books {
    static final String GAN = "甲乙丙丁戊己庚辛壬癸", ZHI = "子丑寅卯辰巳午未申酉戌亥", WX = "木火土金水";
    static final String GAN_WX = "木木火火土土金金水水", ZHI_WX = "水土木木土火火土金金土水";
    /** The 纳音 of the sixty pillars, two pillars to a name, from 甲子乙丑. */
    static final String[] NAYIN = {"海中金", "炉中火", "大林木", "路旁土", "剑锋金", "山头火", "涧下水", "城头土", "白蜡金", "杨柳木",
            "泉中水", "屋上土", "霹雳火", "松柏木", "长流水", "沙中金", "山下火", "平地木", "壁上土", "金箔金",
            "覆灯火", "天河水", "大驿土", "钗钏金", "桑柘木", "大溪水", "沙中土", "天上火", "石榴木", "大海水"};
    private final JsonObject books;

    Books(Server srv) throws java.io.IOException {
        books = Store.load("shuji.json");
        srv.onPath("/m/zysm/shuji/", r -> {
            String name = r.path.substring(r.path.lastIndexOf('/') + 1).replace(".json", "");
            if (!books.has(name) || !books.get(name).isJsonObject()) return null;
            JsonObject book = books.getAsJsonObject(name);
            return "month".equals(s(book, "key")) ? byMonth(book) : extract(book);
        });
    }

    /** How the element other meets me: 比和, 生我, 我生, 我克 or 克我 (木生火生土生金生水, 木克土克水克火克金). */
    static String relation(char other, char me) {
        int a = WX.indexOf(other), b = WX.indexOf(me);
        if (a == b) return "比和";
        if ((a + 1) % 5 == b) return "生我";
        if ((b + 1) % 5 == a) return "我生";
        return (b + 2) % 5 == a ? "我克" : "克我";
    }

    /** {condition, data}: the book's own entries, or one entry a key its key pattern gives. */
    private static JsonObject extract(JsonObject book) {
        JsonObject texts = book.has("texts") ? book.getAsJsonObject("texts") : new JsonObject();
        JsonArray data = book.has("data") ? book.getAsJsonArray("data").deepCopy() : new JsonArray();
        switch (s(book, "key")) {
            case "gan":
                for (char g : GAN.toCharArray()) add(data, "" + g, texts.has("" + g) ? s(texts, "" + g) : s(texts, "" + wx(g)));
                break;
            case "zhi":
                for (char z : ZHI.toCharArray()) add(data, "" + z, s(texts, "" + wx(z)));
                break;
            case "wx":
                for (char w : WX.toCharArray()) add(data, "" + w, s(texts, "" + w));
                break;
            case "gan,zhi":
            case "zhi,gan":
                for (char g : GAN.toCharArray()) {
                    for (char z : ZHI.toCharArray()) {
                        add(data, s(book, "key").startsWith("gan") ? g + "," + z : z + "," + g, s(texts, relation(wx(z), wx(g))));
                    }
                }
                break;
            case "zhi,wx":
                for (char z : ZHI.toCharArray()) for (char w : WX.toCharArray()) add(data, z + "," + w, s(texts, relation(wx(z), w)));
                break;
            case "pillar":
                for (int i = 0; i < 60; i++) {
                    String nayin = NAYIN[i / 2];
                    add(data, "" + GAN.charAt(i % 10) + ZHI.charAt(i % 12), "纳音" + nayin + "：" + s(texts, nayin.substring(2)));
                }
                break;
            default:
        }
        JsonObject o = new JsonObject();
        o.addProperty("condition", s(book, "condition"));
        o.add("data", data);
        return o;
    }

    /**
     * qtbj_wx: for each day stem (甲木 ...) a reading of each lunar month (正月 寅 ...), by how the
     * month's branch meets the stem: the stem's state (oldData) and the reading (newData).
     */
    private static JsonObject byMonth(JsonObject book) {
        JsonObject texts = book.getAsJsonObject("texts");
        JsonArray data = new JsonArray();
        for (char g : GAN.toCharArray()) {
            JsonArray months = new JsonArray();
            for (int m = 1; m <= 12; m++) {
                char z = ZHI.charAt((m + 1) % 12);
                JsonObject record = new JsonObject();
                record.addProperty("month", m);
                record.addProperty("oldData", g + "" + wx(g) + "生于" + z + "月（农历" + m + "月），" + s(book.getAsJsonObject("state"), relation(wx(z), wx(g))));
                record.addProperty("newData", s(texts, relation(wx(z), wx(g))));
                months.add(record);
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("name", g + "" + wx(g));
            entry.add("wxData", months);
            data.add(entry);
        }
        JsonObject o = new JsonObject();
        o.addProperty("dataName", s(book, "condition"));
        o.addProperty("count", data.size());
        o.add("data", data);
        return o;
    }

    private static char wx(char ganOrZhi) {
        int g = GAN.indexOf(ganOrZhi);
        return g >= 0 ? GAN_WX.charAt(g) : ZHI_WX.charAt(ZHI.indexOf(ganOrZhi));
    }

    private static void add(JsonArray data, String key, String content) {
        JsonObject item = new JsonObject();
        item.addProperty("key", key);
        item.addProperty("content", content);
        data.add(item);
    }
}
