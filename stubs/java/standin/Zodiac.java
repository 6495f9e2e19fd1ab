// Stand-in for the app's server, written for this project: the texts of 生肖详解's topics
// (/m/shengxiao/{animal}/1-6.txt and pair.txt, /m/shengxiao/topic/1-7.txt) from the seed's zodiac
// entry. Each animal's own texts (about, love, career) are stored; its ages this year are counted,
// and its pairing table, birth-month and birth-hour readings follow how its branch meets the other
// branches (六合 三合 相冲 相害, the same branch, or none of these).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static standin.Store.s;

final class Zodiac {
    private static final String ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
    private static final String[] HOURS = {"23点-1点", "1点-3点", "3点-5点", "5点-7点", "7点-9点", "9点-11点", "11点-13点", "13点-15点",
            "15点-17点", "17点-19点", "19点-21点", "21点-23点"};
    private final JsonObject zodiac;

    Zodiac(Server srv) {
        zodiac = srv.store.seed.getAsJsonObject("zodiac");
        srv.onPath("/m/shengxiao/", r -> {
            Matcher m = Pattern.compile("/m/shengxiao/(\\w+)/(\\w+)\\.txt").matcher(r.path);
            if (!m.matches()) return null;
            JsonArray topics = zodiac.getAsJsonArray("topics");
            if (m.group(1).equals("topic")) {
                int n = m.group(2).matches("\\d+") ? Integer.parseInt(m.group(2)) : 0;
                return n >= 1 && n <= topics.size() ? topics.get(n - 1).getAsString() : null;
            }
            JsonArray animals = zodiac.getAsJsonArray("animals");
            for (int a = 0; a < animals.size(); a++) {
                JsonObject animal = animals.get(a).getAsJsonObject();
                if (s(animal, "key").equals(m.group(1))) return text(a, animal, m.group(2));
            }
            return null;
        });
    }

    /** 六合, 三合, 相冲, 相害, 同 (the same branch) or 平: how branch b meets branch a (子 0 ... 亥 11). */
    static String relation(int a, int b) {
        if (a == b) return "同";
        if ((a + b) % 12 == 1) return "六合";
        if (a % 4 == b % 4) return "三合";
        if (Math.abs(a - b) == 6) return "相冲";
        return (a + b) % 12 == 7 ? "相害" : "平";
    }

    private String text(int a, JsonObject animal, String topic) {
        String name = "属" + ANIMALS.charAt(a);
        StringBuilder out = new StringBuilder();
        switch (topic) {
            case "1":
                return s(animal, "about");
            case "2":
                return s(animal, "love");
            case "3": {
                int year = LocalDate.now().getYear();
                out.append(name).append("的人出生年份与今年年龄（虚岁）：");
                for (int y = year - Math.floorMod(year - 4 - a, 12); y > year - 100; y -= 12) {
                    out.append('\n').append(y).append("年出生，").append(Books.GAN.charAt(Math.floorMod(y - 4, 10)))
                            .append(Books.ZHI.charAt(a)).append("年，今年").append(year - y + 1).append("岁");
                }
                return out.toString();
            }
            case "4":
                return s(animal, "career");
            case "5":
                out.append(name).append("的人出生月份与命运：");
                for (int month = 1; month <= 12; month++) {
                    int z = (month + 1) % 12;
                    out.append("\n农历").append(month).append("月（").append(Books.ZHI.charAt(z)).append("月）出生：")
                            .append(s(zodiac.getAsJsonObject("month"), relation(a, z)));
                }
                return out.toString();
            case "6":
                out.append(name).append("的人出生时辰与性格：");
                for (int z = 0; z < 12; z++) {
                    out.append('\n').append(Books.ZHI.charAt(z)).append("时（").append(HOURS[z]).append("）出生：")
                            .append(s(zodiac.getAsJsonObject("hour"), relation(a, z)));
                }
                return out.toString();
            case "pair": {
                List<String> best = new ArrayList<>(), fair = new ArrayList<>(), avoid = new ArrayList<>();
                for (int b = 0; b < 12; b++) {
                    String rel = relation(a, b), other = "属" + ANIMALS.charAt(b);
                    if (rel.equals("六合") || rel.equals("三合")) best.add(other + "（" + rel + "）");
                    else if (rel.equals("相冲") || rel.equals("相害")) avoid.add(other + "（" + rel + "）");
                    else fair.add(other);
                }
                return out.append(name).append("婚配表\n最佳婚配：").append(String.join("、", best)).append("\n一般婚配：")
                        .append(String.join("、", fair)).append("\n不宜婚配：").append(String.join("、", avoid)).append('\n')
                        .append(s(zodiac, "pairNote")).toString();
            }
            default:
                return null;
        }
    }
}
