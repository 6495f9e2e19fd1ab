package util;

import com.torlevo.five.R;

/**
 * The twelve signs in the order of the year, starting with 白羊座 on 3.21: name, icon, date range,
 * English name and a short motto. The arrays share one index; indexOf gives it for a name.
 */
public final class StarData {
    public static final String[] names = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};

    public static final int[] images = {R.drawable.ys_tu1_1, R.drawable.ys_tu1_2, R.drawable.ys_tu1_3,
            R.drawable.ys_tu1_4, R.drawable.ys_tu1_5, R.drawable.ys_tu1_6, R.drawable.ys_tu1_7,
            R.drawable.ys_tu1_8, R.drawable.ys_tu1_9, R.drawable.ys_tu1_10, R.drawable.ys_tu1_11,
            R.drawable.ys_tu1_12};

    public static final String[] dateRanges = {"3.21-4.19", "4.20-5.20", "5.21-6.21", "6.22-7.22",
            "7.23-8.22", "8.23-9.22", "9.23-10.23", "10.24-11.22", "11.23-12.21", "12.22-1.19",
            "1.20-2.18", "2.19-3.20"};

    public static final String[] tags = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo",
            "Libra", "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"};

    public static final String[] titles = {"热情果敢，勇于开拓", "踏实稳重，珍惜拥有", "机敏多变，好奇心强",
            "温柔顾家，重情重义", "自信大方，天生领袖", "细致严谨，追求完美", "优雅公正，善于协调",
            "专注深沉，爱恨分明", "乐观自由，向往远方", "坚韧务实，志存高远", "独立创新，思想超前",
            "浪漫善良，富于想象"};

    private StarData() {
    }

    /**
     * The index of the named sign, or -1 for a name that is not one of the twelve.
     */
    public static int indexOf(String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
