package com.torlevo.five.util;

import android.text.TextUtils;

/**
 * What the name screens show for each character of a name: its pinyin and its five-element (五行)
 * by the five sounds (五音) of its initial: lip sounds b p m f are 水, tongue sounds d t n l are
 * 火, molar sounds g k h are 木, tooth sounds z c s zh ch sh r j q x are 金, and throat sounds
 * (y, w, or no initial) are 土.
 */
public final class CharTable {

    private CharTable() {
    }

    /** Whether the text is one or more Han characters and nothing else. */
    public static boolean isChinese(String text) {
        return !TextUtils.isEmpty(text) && text.matches("[\\u4e00-\\u9fa5]+");
    }

    /** The pinyin of the text with tone marks, "张" gives "zhāng". */
    public static String getPinyin(String text) {
        return GanZhiUtils.getPinyin(text);
    }

    /** The element of the first character, "" for anything that is not a Han character. */
    public static String getElement(String text) {
        if (TextUtils.isEmpty(text) || !isChinese(text.substring(0, 1))) {
            return "";
        }
        String pinyin = java.text.Normalizer.normalize(getPinyin(text.substring(0, 1)), java.text.Normalizer.Form.NFD)
                .replaceAll("[^a-zü]", "");
        if (pinyin.isEmpty()) {
            return "";
        }
        if (pinyin.startsWith("zh") || pinyin.startsWith("ch") || pinyin.startsWith("sh")) {
            return "金";
        }
        switch (pinyin.charAt(0)) {
            case 'b': case 'p': case 'm': case 'f':
                return "水";
            case 'd': case 't': case 'n': case 'l':
                return "火";
            case 'g': case 'k': case 'h':
                return "木";
            case 'z': case 'c': case 's': case 'r': case 'j': case 'q': case 'x':
                return "金";
            default:
                return "土";
        }
    }

    /** Chinese sorted by stroke count; each bucket's label is a count, such as "7劃". */
    private static android.icu.text.AlphabeticIndex.ImmutableIndex<Object> strokeIndex;

    /**
     * The stroke count of the first character in its written (simplified) form, "张" gives 7; 0
     * for anything that is not a Han character.
     */
    public static int getStroke(String text) {
        if (TextUtils.isEmpty(text) || !isChinese(text.substring(0, 1))) {
            return 0;
        }
        if (strokeIndex == null) {
            strokeIndex = new android.icu.text.AlphabeticIndex<Object>(android.icu.util.ULocale.forLanguageTag("zh-u-co-stroke"))
                    .buildImmutableIndex();
        }
        String label = strokeIndex.getBucket(strokeIndex.getBucketIndex(text.substring(0, 1))).getLabel();
        String digits = label.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
