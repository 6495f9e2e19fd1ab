// Stand-in for the app's server, written for this project: the pairing lists that 生肖配对, 星座配对,
// 血型配对 and 合婚's 夫妻缘分指数 fetch whole (/m/pair/animalList.json, starList.json, bloodList.json).
// Every ordered pair the pickers offer has a row (Target1 the first side, Target2 the second), scored
// and described by the kind of its meeting: animals by how their branches meet (Zodiac.relation),
// signs by their elements (火土风水), blood types by a small table. The texts are per kind, not per pair.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;

final class Pairs {
    private static final String ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
    private static final String[] SIGNS = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座",
            "射手座", "摩羯座", "水瓶座", "双鱼座"};
    /** A sign's element is ELEMENTS.charAt(its place in SIGNS % 4). */
    private static final String ELEMENTS = "火土风水";
    private static final String[] BLOODS = {"A", "B", "O", "AB"};
    /** How two blood types get on, by their places in BLOODS: 同型 互补 相投 平和 磨合. */
    private static final String[] BLOOD_TABLE = {"同磨补投", "磨同投补", "补投同平", "投补平同"};
    private static final String[] SCORES = {"NaturalFate", "Pleaded", "Forever", "MatchIdex"};

    /** Per relation of Zodiac.relation: scores, Result1, Result2, Precautions (lo/hi branch, lo/hi animal). */
    private static final String[] ANIMAL_KINDS = {"六合", "三合", "同", "平", "相害", "相冲"};
    private static final String[][] ANIMAL_TEXTS = {
            {"90 88 92 91", "%1$s%2$s六合，天作之合。", "属%3$s与属%4$s性情相投，互相扶持，家庭和睦。", "日子久了容易平淡，别忘了常表心意。"},
            {"86 85 88 86", "%1$s%2$s三合，情投意合。", "属%3$s与属%4$s志趣相近，同心协力，家业兴旺。", "遇事多商量，不要各自为政。"},
            {"76 78 74 76", "同为%1$s%3$s，同气相求。", "两人性格相近，容易理解彼此，却也容易互不相让。", "遇到分歧时学会退一步。"},
            {"72 70 74 72", "%1$s%2$s无冲无合，平稳相处。", "属%3$s与属%4$s感情平淡而踏实，日久生情。", "多创造共同的回忆，让感情升温。"},
            {"58 60 55 58", "%1$s%2$s相害，易生误会。", "两人容易因小事心生隔阂，需要更多信任。", "有话直说，不要把不满闷在心里。"},
            {"50 55 48 50", "%1$s%2$s相冲，需要磨合。", "两人个性都强，相处中容易产生摩擦。", "多沟通，学会让步。"}};

    /** Per kind: scores, Result, LoveAdvice, Precautions (lo/hi sign, lo/hi element, the same element's trait). */
    private static final String[] STAR_KINDS = {"同座", "同象", "对宫", "相生", "平", "相克"};
    private static final String[][] STAR_TEXTS = {
            {"80 82 78 80", "同为%1$s，像照镜子一样懂得对方。", "多欣赏对方身上与自己不同的地方。", "相同的缺点碰在一起会被放大，要互相提醒。"},
            {"90 86 90 90", "同为%3$s象星座，%5$s", "多给对方表现的舞台，偶尔制造一些小惊喜。", "两人太相像，注意不要在小事上较劲。"},
            {"84 80 82 82", "%1$s与%2$s互为对宫，彼此吸引又各有坚持。", "把对方当作补足自己的另一半。", "观点相反时先听完再说。"},
            {"86 84 85 85", "%3$s象与%4$s象相生，一方能为另一方添力，相处轻松愉快。", "一起规划未来，发挥各自所长。", "别把对方的支持当作理所当然。"},
            {"72 70 72 71", "%3$s象与%4$s象各有节奏，感情平稳。", "多了解对方的想法，找到共同的步调。", "别让平淡冲淡了热情。"},
            {"60 62 58 60", "%3$s象与%4$s象性情相左，需要更多包容。", "多换位思考，用对方能接受的方式表达。", "争执时先冷静，不要翻旧账。"}};
    private static final String[] SAME_ELEMENT = {"热情相投，彼此欣赏，是令人羡慕的一对。", "务实稳重，感情细水长流。",
            "思想合拍，总有聊不完的话题。", "情感细腻，心意相通。"};

    /**
     * Per kind of BLOOD_TABLE: scores, Result1, Result2, Attraction, Question, Love (lo/hi type, their
     * natures, faults and what the other likes in them).
     */
    private static final String BLOOD_KINDS = "同补投平磨";
    private static final String[][] BLOOD_TEXTS = {
            {"76 78 75 76", "同为%1$s型，都是%3$s的人，容易理解彼此。", "相似型的组合，一见如故，却也少些新鲜感。",
                    "两人欣赏对方身上的%7$s，像遇见另一个自己。", "两人都%5$s，相同的缺点碰在一起会被放大。", "一起尝试新鲜事，为感情添些活力。"},
            {"85 82 86 85", "%2$s型的%4$s能安抚%1$s型的%3$s。", "互补型的组合，感情稳定。",
                    "%1$s型欣赏%2$s型的%8$s，%2$s型喜欢%1$s型的%7$s。", "%1$s型%5$s，%2$s型要多表达关心。", "各取所长，把彼此的不同当作礼物。"},
            {"80 78 82 80", "%1$s型的%3$s与%2$s型的%4$s十分合拍。", "相投型的组合，话题多，相处轻松。",
                    "%1$s型欣赏%2$s型的%8$s，%2$s型喜欢%1$s型的%7$s。", "%1$s型%5$s，%2$s型%6$s，熟了以后别忘了体谅。", "一起培养共同的爱好，让默契更深。"},
            {"72 70 74 72", "%1$s型与%2$s型相处平稳，少有大起大落。", "平和型的组合，感情细水长流。",
                    "%1$s型欣赏%2$s型的%8$s，%2$s型喜欢%1$s型的%7$s。", "%1$s型%5$s，%2$s型%6$s，平淡时要多些用心。", "偶尔制造小惊喜，给生活添些色彩。"},
            {"62 60 64 62", "%1$s型的%3$s与%2$s型的%4$s差别较大，需要时间磨合。", "磨合型的组合，起伏较多，用心经营也能长久。",
                    "彼此的不同最初让人着迷：%1$s型看重%2$s型的%8$s，%2$s型看重%1$s型的%7$s。", "%1$s型%5$s，%2$s型%6$s，争执时先冷静再沟通。",
                    "多沟通、多让步，学会欣赏对方的不同。"}};
    private static final String[] NATURE = {"细腻敏感", "热情随性", "大度包容", "理性冷静"};
    private static final String[] FAULT = {"容易多想", "容易任性", "容易固执", "忽冷忽热"};
    private static final String[] LIKED = {"体贴", "开朗", "果断", "睿智"};

    Pairs(Server srv) {
        srv.onPath("/m/pair/", r -> {
            switch (r.path) {
                case "/m/pair/animalList.json":
                    return animals();
                case "/m/pair/starList.json":
                    return stars();
                case "/m/pair/bloodList.json":
                    return bloods();
                default:
                    return null;
            }
        });
    }

    private static JsonObject animals() {
        JsonArray rows = new JsonArray();
        for (int a = 0; a < 12; a++) {
            for (int b = 0; b < 12; b++) {
                int lo = Math.min(a, b), hi = Math.max(a, b);
                String[] text = ANIMAL_TEXTS[Arrays.asList(ANIMAL_KINDS).indexOf(Zodiac.relation(a, b))];
                rows.add(row(ANIMALS.substring(a, a + 1), ANIMALS.substring(b, b + 1), text,
                        new String[]{"Result1", "Result2", "Precautions"},
                        Books.ZHI.charAt(lo), Books.ZHI.charAt(hi), ANIMALS.charAt(lo), ANIMALS.charAt(hi)));
            }
        }
        return data(rows);
    }

    private static JsonObject stars() {
        JsonArray rows = new JsonArray();
        for (int a = 0; a < 12; a++) {
            for (int b = 0; b < 12; b++) {
                int lo = Math.min(a, b), hi = Math.max(a, b), el = lo % 4, eh = hi % 4;
                String kind = a == b ? "同座" : el == eh ? "同象" : hi - lo == 6 ? "对宫"
                        : (el + eh) % 2 == 0 ? "相生" : el + eh == 3 ? "相克" : "平";
                rows.add(row(SIGNS[a], SIGNS[b], STAR_TEXTS[Arrays.asList(STAR_KINDS).indexOf(kind)],
                        new String[]{"Result", "LoveAdvice", "Precautions"},
                        SIGNS[lo], SIGNS[hi], ELEMENTS.charAt(el), ELEMENTS.charAt(eh), SAME_ELEMENT[el]));
            }
        }
        return data(rows);
    }

    private static JsonObject bloods() {
        JsonArray rows = new JsonArray();
        for (int a = 0; a < 4; a++) {
            for (int b = 0; b < 4; b++) {
                int lo = Math.min(a, b), hi = Math.max(a, b);
                rows.add(row(BLOODS[a] + "型", BLOODS[b] + "型", BLOOD_TEXTS[BLOOD_KINDS.indexOf(BLOOD_TABLE[a].charAt(b))],
                        new String[]{"Result1", "Result2", "Attraction", "Question", "Love"},
                        BLOODS[lo], BLOODS[hi], NATURE[lo], NATURE[hi], FAULT[lo], FAULT[hi], LIKED[lo], LIKED[hi]));
            }
        }
        return data(rows);
    }

    /** One row: the two targets, the kind's four scores, then its texts in fields' order, filled from args. */
    private static JsonObject row(String target1, String target2, String[] text, String[] fields, Object... args) {
        JsonObject row = new JsonObject();
        row.addProperty("Target1", target1);
        row.addProperty("Target2", target2);
        String[] scores = text[0].split(" ");
        for (int i = 0; i < SCORES.length; i++) row.addProperty(SCORES[i], scores[i]);
        for (int i = 0; i < fields.length; i++) row.addProperty(fields[i], String.format(text[i + 1], args));
        return row;
    }

    private static JsonObject data(JsonArray rows) {
        JsonObject out = new JsonObject();
        out.add("data", rows);
        return out;
    }
}
