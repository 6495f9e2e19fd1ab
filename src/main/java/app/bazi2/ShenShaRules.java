/*
 * Works out which named markers apply to a running pillar by matching short stem and branch
 * strings against fixed tables. Most helper methods build a small lookup table on each call and
 * return 1 on a match and 0 otherwise; isKongWang can also return -1. getStars is the entry point.
 * It splits the running pillar into its first character and the rest, reads eight strings from the
 * bazi array, and runs the helpers and its own inline tables in a fixed order, appending one label
 * per match. Its unshiType argument picks which checks run and which pillar each one reads. The
 * static arrays and wuXingByBranch are filled once when the class loads and are only read
 * afterwards by isMourningStar, isKongWang and isTaiJi.
 */
package app.bazi2;

import com.tencent.mm.opensdk.modelbiz.AppUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import app.base2.TextFormatter;
/**
 * All members are static, so callers reach the rules through the class name and need no instance.
 */
public abstract class ShenShaRules {

	// Sixty jiazi cycle, index 0 is a placeholder so that the cycle starts at 1
	public static final String[] jiaziTable = { "\u3000", "\u7532\u5b50", "\u4e59\u4e11", "\u4e19\u5bc5", "\u4e01\u536f",
			"\u620a\u8fb0", "\u5df1\u5df3", "\u5e9a\u5348", "\u8f9b\u672a", "\u58ec\u7533", "\u7678\u9149",
			"\u7532\u620c", "\u4e59\u4ea5", "\u4e19\u5b50", "\u4e01\u4e11", "\u620a\u5bc5", "\u5df1\u536f",
			"\u5e9a\u8fb0", "\u8f9b\u5df3", "\u58ec\u5348", "\u7678\u672a", "\u7532\u7533", "\u4e59\u9149",
			"\u4e19\u620c", "\u4e01\u4ea5", "\u620a\u5b50", "\u5df1\u4e11", "\u5e9a\u5bc5", "\u8f9b\u536f",
			"\u58ec\u8fb0", "\u7678\u5df3", "\u7532\u5348", "\u4e59\u672a", "\u4e19\u7533", "\u4e01\u9149",
			"\u620a\u620c", "\u5df1\u4ea5", "\u5e9a\u5b50", "\u8f9b\u4e11", "\u58ec\u5bc5", "\u7678\u536f",
			"\u7532\u8fb0", "\u4e59\u5df3", "\u4e19\u5348", "\u4e01\u672a", "\u620a\u7533", "\u5df1\u9149",
			"\u5e9a\u620c", "\u8f9b\u4ea5", "\u58ec\u5b50", "\u7678\u4e11", "\u7532\u5bc5", "\u4e59\u536f",
			"\u4e19\u8fb0", "\u4e01\u5df3", "\u620a\u5348", "\u5df1\u672a", "\u5e9a\u7533", "\u8f9b\u9149",
			"\u58ec\u620c", "\u7678\u4ea5" };
	/**
	 * Twelve branches in the order isMourningStar uses as its index base. The three arrays below
	 * are rotations of this one: branchesFromYin starts at entry 2, branchesFromXu at entry 10 and
	 * branchesFromYou at entry 9. So entry i of each is branchesFromZi[(i + k) % 12], with k being
	 * 2, 10 or 9.
	 */
	public static final String[] branchesFromZi = { "\u5b50", "\u4e11", "\u5bc5", "\u536f", "\u8fb0", "\u5df3", "\u5348", "\u672a", "\u7533",
			"\u9149", "\u620c", "\u4ea5" };
	/**
	 * Read only by isMourningStar in "shangmen" mode, as are the two arrays below in their own
	 * modes.
	 */
	public static final String[] branchesFromYin = { "\u5bc5", "\u536f", "\u8fb0", "\u5df3", "\u5348", "\u672a", "\u7533", "\u9149", "\u620c",
			"\u4ea5", "\u5b50", "\u4e11" };
	public static final String[] branchesFromXu = { "\u620c", "\u4ea5", "\u5b50", "\u4e11", "\u5bc5", "\u536f", "\u8fb0", "\u5df3", "\u5348",
			"\u672a", "\u7533", "\u9149" };
	public static final String[] branchesFromYou = { "\u9149", "\u620c", "\u4ea5", "\u5b50", "\u4e11", "\u5bc5", "\u536f", "\u8fb0", "\u5df3",
			"\u5348", "\u672a", "\u7533" };

	/**
	 * Returns 1 when branch lies a fixed number of places after yearZhi in the twelve-branch
	 * cycle: 2 for "shangmen", 10 for "diaoke" and 9 for "pima", wrapping past the end.
	 */
	public static int isMourningStar(String yearZhi, String branch, String mode) {
		int index = -1;
		for (int i = 0; i < branchesFromZi.length; i++)
			if (branchesFromZi[i].equals(yearZhi)) {
				index = i;
				break;
			}
		// Returning here for a yearZhi not found in branchesFromZi keeps arr[index] below from
		// reading index -1.
		if (index == -1) return 0;
		// Switching on a null mode throws NullPointerException, so callers pass one of the literal
		// modes, as getStars does.
		String[] arr = switch (mode) {
			case "shangmen" -> branchesFromYin;
			case "diaoke" -> branchesFromXu;
			case "pima" -> branchesFromYou;
			default -> null;
		};
		// Any mode string other than the three cases gives 0 instead of a lookup.
		if (arr == null) return 0;
		// Example: a yearZhi equal to branchesFromZi[3] in "pima" mode reads branchesFromYou[3],
		// which is branchesFromZi[0], since (3 + 9) % 12 is 0.
		return arr[index].equals(branch) ? 1 : 0;
	}

	/**
	 * Gives 1 only for one fixed pair of branches, in either order, so swapping the arguments
	 * never changes the result. Both arguments must be non-null because equals is called on them.
	 */
	public static int isDiWang(String zhi1, String zhi2) {
		return (zhi1.equals("\u8fb0") && zhi2.equals("\u5df3")) || (zhi1.equals("\u5df3") && zhi2.equals("\u8fb0")) ? 1 : 0;
	}

	/**
	 * Every row has four columns, with stems at columns 0 and 2 and branches at columns 1 and 3.
	 */
	public static int isFuXing(String gan, String zhi) {
		String[][] table = {
				{ "\u7532", "\u5bc5", "\u4e19", "\u5b50" }, { "\u4e59", "\u536f", "\u7678", "\u4e11" },
				{ "\u620a", "\u7533", "", "" }, { "\u5df1", "\u672a", "", "" }, { "\u4e01", "\u4ea5", "", "" }, { "\u5e9a", "\u5348", "", "" }, { "\u8f9b", "\u5df3", "", "" }, { "\u58ec", "\u8fb0", "", "" }
		};
		// The stem and branch tests are separate within a row, so a row's column-0 stem paired
		// with its column-3 branch also counts. The length checks always pass because every row
		// has four columns. A gan found in no row gives 0.
		for (String[] row : table) if ((row[0].equals(gan) || (row.length > 2 && row[2].equals(gan))) && (row[1].equals(zhi) || (row.length > 3 && row[3].equals(zhi)))) return 1;
		return 0;
	}

	/**
	 * Maps each of the ten stems to one branch and answers whether zhi is that branch. An unknown
	 * or null gan finds no value and gives 0, and the null test keeps equals from running on a
	 * missing value.
	 */
	public static int isGuoYin(String gan, String zhi) {
		HashMap<String, String> m = TextFormatter.hashMapOf("\u7532", "\u620c", "\u4e59", "\u4ea5");
		m.put("\u4e19", "\u4e11");
		m.put("\u4e01", "\u5bc5");
		m.put("\u620a", "\u4e11");
		m.put("\u5df1", "\u5bc5");
		m.put("\u5e9a", "\u8fb0");
		m.put("\u8f9b", "\u5df3");
		m.put("\u58ec", "\u672a");
		m.put("\u7678", "\u7533");
		String value = m.get(gan);
		return value != null && value.equals(zhi) ? 1 : 0;
	}

	/**
	 * The twelve branches fall into four groups of three, and each group maps to one of its own
	 * members. The result is 1 when branch2 is that target. Example: branch1 equal to
	 * branchesFromZi[8] maps to branchesFromZi[4], so only that branch2 matches.
	 */
	public static int isHuaGai(String branch1, String branch2) {
		HashMap<String, String> m = TextFormatter.hashMapOf("\u7533", "\u8fb0", "\u5b50", "\u8fb0");
		m.put("\u8fb0", "\u8fb0");
		m.put("\u5bc5", "\u620c");
		m.put("\u5348", "\u620c");
		m.put("\u620c", "\u620c");
		m.put("\u5df3", "\u4e11");
		m.put("\u9149", "\u4e11");
		m.put("\u4e11", "\u4e11");
		m.put("\u4ea5", "\u672a");
		m.put("\u536f", "\u672a");
		m.put("\u672a", "\u672a");
		String value = m.get(branch1);
		return value != null && value.equals(branch2) ? 1 : 0;
	}

	/**
	 * Uses the same three-branch groups as isHuaGai, but each group maps to a different member.
	 * Each value is a one-element list, so contains acts as an equality test. An unknown daYearZhi
	 * gives 0.
	 */
	public static int isJiangXing(String daYearZhi, String dySuiZhi) {
		HashMap<String, List<String>> m = new HashMap();
		m.put("\u7533", Arrays.asList("\u5b50"));
		m.put("\u5b50", Arrays.asList("\u5b50"));
		m.put("\u8fb0", Arrays.asList("\u5b50"));
		m.put("\u5bc5", Arrays.asList("\u5348"));
		m.put("\u5348", Arrays.asList("\u5348"));
		m.put("\u620c", Arrays.asList("\u5348"));
		m.put("\u5df3", Arrays.asList("\u9149"));
		m.put("\u9149", Arrays.asList("\u9149"));
		m.put("\u4e11", Arrays.asList("\u9149"));
		m.put("\u4ea5", Arrays.asList("\u536f"));
		m.put("\u536f", Arrays.asList("\u536f"));
		m.put("\u672a", Arrays.asList("\u536f"));
		return m.containsKey(daYearZhi) && m.get(daYearZhi).contains(dySuiZhi) ? 1 : 0;
	}

	/**
	 * Keyed by the second argument, dySuiZhi, with each key listing three branches that the first
	 * argument must be among. Only four keys exist, so any other dySuiZhi gives 0. getStars passes
	 * the chart branch first and the running branch second.
	 */
	public static int isJieSha(String daySuiZhi, String dySuiZhi) {
		HashMap<String, String[]> m = new HashMap();
		m.put("\u5df3", new String[]{"\u7533", "\u5b50", "\u8fb0"});
		m.put("\u4ea5", new String[]{"\u5bc5", "\u5348", "\u620c"});
		m.put("\u5bc5", new String[]{"\u5df3", "\u9149", "\u4e11"});
		m.put("\u7533", new String[]{"\u4ea5", "\u536f", "\u672a"});
		return m.containsKey(dySuiZhi) && Arrays.asList(m.get(dySuiZhi)).contains(daySuiZhi) ? 1 : 0;
	}

	/**
	 * Same stem-to-branch lookup shape as isGuoYin, with a different table.
	 */
	public static int isJinYu(String gan, String zhi) {
		HashMap<String, String> m = TextFormatter.hashMapOf("\u7532", "\u8fb0", "\u4e59", "\u5df3");
		m.put("\u4e19", "\u672a");
		m.put("\u4e01", "\u7533");
		m.put("\u620a", "\u672a");
		m.put("\u5df1", "\u7533");
		m.put("\u5e9a", "\u620c");
		m.put("\u8f9b", "\u4ea5");
		m.put("\u58ec", "\u4e11");
		m.put("\u7678", "\u5bc5");
		String value = m.get(gan);
		return value != null && value.equals(zhi) ? 1 : 0;
	}

	/**
	 * The test is on gan and zhi joined into one string, so only the three listed joins match. A
	 * null argument is joined as the text "null" and so gives 0.
	 */
	public static int isJinShen(String gan, String zhi) {
		HashSet<String> s = new HashSet();
		s.add("\u4e59\u4e11");
		s.add("\u5df1\u5df3");
		s.add("\u7678\u9149");
		return s.contains(gan + zhi) ? 1 : 0;
	}

	// Returns -1 when the pillar is not part of the jiazi cycle
	public static int isKongWang(String ganzhi, String suiZhi) {
		// Searches all 61 entries of jiaziTable. Index 0 is the placeholder, so real pillars land
		// at 1 to 60.
		int index = -1;
		for (int i = 0; i < 61; i++) if (jiaziTable[i].equals(ganzhi)) {
			index = i;
			break;
		}
		// getStars compares the result with 1, so there this -1 counts the same as no match.
		if (index < 0) return -1;
		// The cycle is cut into six runs of ten pillars (1-10, 11-20 up to 51-60), each tied to
		// two branches, and the result is 1 when suiZhi is one of its run's two. Example: a ganzhi
		// at index 15 falls in 11-20, so only the two branches listed for that run give 1. The <=
		// 10 test also places index 0 in the first run.
		if (((index <= 10 && ("\u620c".equals(suiZhi) || "\u4ea5".equals(suiZhi))) ||
				(index > 10 && index <= 20 && ("\u7533".equals(suiZhi) || "\u9149".equals(suiZhi))) ||
				(index > 20 && index <= 30 && ("\u5348".equals(suiZhi) || "\u672a".equals(suiZhi))) ||
				(index > 30 && index <= 40 && ("\u8fb0".equals(suiZhi) || "\u5df3".equals(suiZhi))) ||
				(index > 40 && index <= 50 && ("\u5bc5".equals(suiZhi) || "\u536f".equals(suiZhi))) ||
				(index > 50 && ("\u5b50".equals(suiZhi) || "\u4e11".equals(suiZhi))))) return 1;
		return 0;
	}

	/**
	 * Raw-typed map from each of the twelve branches to one of five element strings, filled by the
	 * static block below. Because it is raw, reads need the String cast seen in isTaiJi. Its five
	 * values are the same strings used as keys by the element tables in getStars and isTongZi.
	 */
	public static final HashMap wuXingByBranch = new HashMap<String, String>();

	static {
		// Four of the elements get two branches each and the remaining one gets four. isTaiJi
		// tests against that four-branch element.
		wuXingByBranch.put("\u5bc5", "\u6728");
		wuXingByBranch.put("\u536f", "\u6728");
		wuXingByBranch.put("\u5df3", "\u706b");
		wuXingByBranch.put("\u5348", "\u706b");
		wuXingByBranch.put("\u4e11", "\u571f");
		wuXingByBranch.put("\u8fb0", "\u571f");
		wuXingByBranch.put("\u672a", "\u571f");
		wuXingByBranch.put("\u620c", "\u571f");
		wuXingByBranch.put("\u7533", "\u91d1");
		wuXingByBranch.put("\u9149", "\u91d1");
		wuXingByBranch.put("\u4ea5", "\u6c34");
		wuXingByBranch.put("\u5b50", "\u6c34");
	}

	/**
	 * bazi must hold at least eight strings, unpacked as the pairs dtg/dtz, mtg/mtz, sug/suz and
	 * hts/htz. Each check that matches appends its label, so the returned list follows the order
	 * of the checks below. A new list is built on every call.
	 */
	public static ArrayList<String> getStars(String dyGanzhi, String[] bazi, boolean isYang, int unshiType, String sizhu1) {
		var stars = new ArrayList<String>();
		String dtg = bazi[0], dtz = bazi[1], mtg = bazi[2], mtz = bazi[3], sug = bazi[4], suz = bazi[5], hts = bazi[6], htz = bazi[7];
		// substring(0, 1) throws on an empty dyGanzhi, so the running pillar must be at least one
		// character long. dyZhi keeps everything after the first character.
		String dyGan = dyGanzhi.substring(0, 1), dyZhi = dyGanzhi.substring(1);
		// Checks of this form try both sug and dtg and add the label once if either matches.
		if (isTianYi(sug, dyZhi) == 1 || isTianYi(dtg, dyZhi) == 1) stars.add("\u5929\u4e59");
		if (isTaiJi(sug, dyZhi) == 1 || isTaiJi(dtg, dyZhi) == 1) stars.add("\u592a\u6781");
		// isTianDe's table holds values found in branchesFromZi for some month branches and other
		// values for the rest. Offering both the running stem and the running branch lets either
		// kind match.
		if (isTianDe(mtz, dyGan) == 1 || isTianDe(mtz, dyZhi) == 1) stars.add("\u5929\u5fb7");
		// Month branches fall into four groups of three, and each group names one stem. The label
		// needs dyGan to equal the stem for mtz.
		HashMap<String, String> yueDeMap = TextFormatter.hashMapOf("\u5bc5", "\u4e19", "\u5348", "\u4e19");
		yueDeMap.put("\u620c", "\u4e19");
		yueDeMap.put("\u7533", "\u58ec");
		yueDeMap.put("\u5b50", "\u58ec");
		yueDeMap.put("\u8fb0", "\u58ec");
		yueDeMap.put("\u4ea5", "\u7532");
		yueDeMap.put("\u536f", "\u7532");
		yueDeMap.put("\u672a", "\u7532");
		yueDeMap.put("\u5df3", "\u5e9a");
		yueDeMap.put("\u9149", "\u5e9a");
		yueDeMap.put("\u4e11", "\u5e9a");
		if (yueDeMap.containsKey(mtz) && yueDeMap.get(mtz).equals(dyGan)) stars.add("\u6708\u5fb7");
		if (isTianDeHe(mtz, dyGan) == 1 || isTianDeHe(mtz, dyZhi) == 1) stars.add("\u5929\u5fb7\u5408");
		// Keyed the other way round from yueDeMap: by dyGan, listing the three month branches for
		// which that stem counts. A dyGan outside the four keys adds nothing.
		HashMap<String, List<String>> yueDeHeMap = new HashMap();
		yueDeHeMap.put("\u8f9b", Arrays.asList("\u5bc5", "\u5348", "\u620c"));
		yueDeHeMap.put("\u4e01", Arrays.asList("\u7533", "\u5b50", "\u8fb0"));
		yueDeHeMap.put("\u4e59", Arrays.asList("\u5df3", "\u9149", "\u4e11"));
		yueDeHeMap.put("\u5df1", Arrays.asList("\u4ea5", "\u536f", "\u672a"));
		if (yueDeHeMap.containsKey(dyGan) && yueDeHeMap.get(dyGan).contains(mtz)) stars.add("\u6708\u5fb7\u5408");
		if (isFuXing(dtg, dyZhi) == 1 || isFuXing(sug, dyZhi) == 1) stars.add("\u798f\u661f");
		if (isWenChang(sug, dyZhi) == 1 || isWenChang(dtg, dyZhi) == 1) stars.add("\u6587\u660c");

		// sizhu1 is cut at index 2 and the rest is used as an element key. So whenever unshiType
		// is not 3, sizhu1 must be at least two characters long or substring throws.
		if (unshiType != 3) {
			String sizhu1NayinWuXing = sizhu1.substring(2);
			HashMap<String, Object[]> xueTangMap = new HashMap();
			xueTangMap.put("\u91d1", new Object[]{"\u5df3", Arrays.asList("\u8f9b", "\u5df3")});
			xueTangMap.put("\u6728", new Object[]{"\u4ea5", Arrays.asList("\u5df1", "\u4ea5")});
			xueTangMap.put("\u6c34", new Object[]{"\u7533", Arrays.asList("\u7532", "\u7533")});
			xueTangMap.put("\u571f", new Object[]{"\u7533", Arrays.asList("\u620a", "\u7533")});
			xueTangMap.put("\u706b", new Object[]{"\u5bc5", Arrays.asList("\u4e19", "\u5bc5")});

			// Each entry is {branch, [stem, branch]}. The label is added when dyZhi alone equals
			// the first item, or when dyGan and dyZhi together equal the pair. A sizhu1 suffix
			// that is not one of the five element keys adds nothing.
			if (xueTangMap.containsKey(sizhu1NayinWuXing)) {
				var val = xueTangMap.get(sizhu1NayinWuXing);
				String z1 = (String) val[0];
				if (val.length > 1 && val[1] instanceof List) {
					List<String> gz = (List<String>) val[1];
					if (dyZhi.equals(z1) || (gz.get(0).equals(dyGan) && dyZhi.equals(gz.get(1)))) stars.add("\u5b66\u5802");
				} else if (dyZhi.equals(z1)) stars.add("\u5b66\u5802");
			}
		}
		if (unshiType != 3) {
			String sizhu1NayinWuXing = sizhu1.substring(2);
			HashMap<String, Object[]> ciGuanMap = new HashMap();
			ciGuanMap.put("\u91d1", new Object[]{"\u7533", Arrays.asList("\u58ec", "\u536f")});
			ciGuanMap.put("\u6728", new Object[]{"\u5bc5", Arrays.asList("\u5e9a", "\u5bc5")});
			ciGuanMap.put("\u6c34", new Object[]{"\u4ea5", Arrays.asList("\u7678", "\u4ea5")});
			ciGuanMap.put("\u571f", new Object[]{"\u4ea5", Arrays.asList("\u4e01", "\u4ea5")});
			ciGuanMap.put("\u706b", new Object[]{"\u5df3", Arrays.asList("\u4e59", "\u5df3")});

			// Same structure as the table above. For the first entry the pair's branch differs
			// from the lone branch, so that element can match in two distinct ways.
			if (ciGuanMap.containsKey(sizhu1NayinWuXing)) {
				var val = ciGuanMap.get(sizhu1NayinWuXing);
				String z1 = (String) val[0];
				if (val.length > 1 && val[1] instanceof List) {
					List<String> gz = (List<String>) val[1];
					if (dyZhi.equals(z1) || (gz.get(0).equals(dyGan) && dyZhi.equals(gz.get(1)))) stars.add("\u8bcd\u9986");
				} else if (dyZhi.equals(z1)) stars.add("\u8bcd\u9986");
			}
		}

		// Runs only for type 3 and tests the sug/suz pair itself, not the running pillar: sug
		// selects one or two allowed suz branches.
		if (unshiType == 3) {
			HashMap<String, List<String>> guiRenMap = new HashMap();
			guiRenMap.put("\u58ec", Arrays.asList("\u8fb0"));
			guiRenMap.put("\u5e9a", Arrays.asList("\u620c", "\u8fb0"));
			guiRenMap.put("\u620a", Arrays.asList("\u620c"));
			if (guiRenMap.containsKey(sug) && guiRenMap.get(sug).contains(suz)) stars.add("\u9b41\u7f61");
		}

		// Stem lookups like this one run for every unshiType.
		if (isGuoYin(sug, dyZhi) == 1 || isGuoYin(dtg, dyZhi) == 1) stars.add("\u56fd\u5370");

		// && binds tighter than ||, so this reads as (unshiType != 3 && suz test) || (unshiType !=
		// 1 && dtz test). Type 1 therefore uses only suz, type 3 only dtz, and any other type
		// either one. The next two lines and the isTianLuo, isDiWang, isKongWang and isWangShen
		// checks follow the same pattern.
		if (unshiType != 3 && isYiMa(suz, dyZhi) == 1 || unshiType != 1 && isYiMa(dtz, dyZhi) == 1) stars.add("\u9a7f\u9a6c");
		if (unshiType != 3 && isHuaGai(suz, dyZhi) == 1 || unshiType != 1 && isHuaGai(dtz, dyZhi) == 1) stars.add("\u534e\u76d6");
		if (unshiType != 3 && isJiangXing(suz, dyZhi) == 1 || unshiType != 1 && isJiangXing(dtz, dyZhi) == 1) stars.add("\u5c06\u661f");

		if (isJinYu(sug, dyZhi) == 1 || isJinYu(dtg, dyZhi) == 1) stars.add("\u91d1\u8206");
		// The else keeps this to one add. Type 3 tests sug/suz, type 4 tests hts/htz, and other
		// types skip the check.
		if (unshiType == 3 && isJinShen(sug, suz) == 1) stars.add("\u91d1\u795e");
		else if (unshiType == 4 && isJinShen(hts, htz) == 1) stars.add("\u91d1\u795e");

		// Each month branch maps to the branch four places later in branchesFromZi, wrapping: an
		// mtz at index 10 needs dyZhi at index 2.
		if (unshiType != 2) {
			HashMap<String, String> wuGuiMap = TextFormatter.hashMapOf("\u5b50", "\u8fb0", "\u4e11", "\u5df3");
			wuGuiMap.put("\u5bc5", "\u5348");
			wuGuiMap.put("\u536f", "\u672a");
			wuGuiMap.put("\u8fb0", "\u7533");
			wuGuiMap.put("\u5df3", "\u9149");
			wuGuiMap.put("\u5348", "\u620c");
			wuGuiMap.put("\u672a", "\u4ea5");
			wuGuiMap.put("\u7533", "\u5b50");
			wuGuiMap.put("\u9149", "\u4e11");
			wuGuiMap.put("\u620c", "\u5bc5");
			wuGuiMap.put("\u4ea5", "\u536f");
			boolean isWuGui = wuGuiMap.get(mtz) != null && wuGuiMap.get(mtz).equals(dyZhi) ? true : false;
			if (isWuGui) stars.add("\u4e94\u9b3c");
		}
		if (unshiType != 2) {
			// Each month branch maps to the one just before it in branchesFromZi, so index 0 wraps
			// to index 11.
			HashMap<String, String> tianYiMap = TextFormatter.hashMapOf("\u5bc5", "\u4e11", "\u536f", "\u5bc5");
			tianYiMap.put("\u8fb0", "\u536f");
			tianYiMap.put("\u5df3", "\u8fb0");
			tianYiMap.put("\u5348", "\u5df3");
			tianYiMap.put("\u672a", "\u5348");
			tianYiMap.put("\u7533", "\u672a");
			tianYiMap.put("\u9149", "\u7533");
			tianYiMap.put("\u620c", "\u9149");
			tianYiMap.put("\u4ea5", "\u620c");
			tianYiMap.put("\u5b50", "\u4ea5");
			tianYiMap.put("\u4e11", "\u5b50");
			boolean isTianYi = tianYiMap.containsKey(mtz) && tianYiMap.get(mtz).equals(dyZhi) ? true : false;
			if (isTianYi) stars.add("\u5929\u533b");
		}

		// Unlike the two-stem checks above, this one and the yangRen, feiRen, liuXia and hongyan
		// checks read sug only, never dtg.
		HashMap<String, String> luShenMap = TextFormatter.hashMapOf("\u7532", "\u5bc5", "\u4e59", "\u536f");
		luShenMap.put("\u4e19", "\u5df3");
		luShenMap.put("\u4e01", "\u5348");
		luShenMap.put("\u620a", "\u5df3");
		luShenMap.put("\u5df1", "\u5348");
		luShenMap.put("\u5e9a", "\u7533");
		luShenMap.put("\u8f9b", "\u9149");
		luShenMap.put("\u58ec", "\u4ea5");
		luShenMap.put("\u7678", "\u5b50");
		boolean isLuShen = luShenMap.containsKey(sug) && luShenMap.get(sug).equals(dyZhi) ? true : false;
		if (isLuShen) stars.add("\u7984\u795e");

		// Each value is computed here from sug and suz. Three consecutive month branches (counting
		// the wrap) share one condition, so the label needs mtz in a group and sug/suz equal to
		// that group's pair.
		HashMap<String, Boolean> tianShangMap = new HashMap();
		tianShangMap.put("\u5bc5", "\u620a".equals(sug) && "\u5bc5".equals(suz) ? true : false);
		tianShangMap.put("\u536f", "\u620a".equals(sug) && "\u5bc5".equals(suz) ? true : false);
		tianShangMap.put("\u8fb0", "\u620a".equals(sug) && "\u5bc5".equals(suz) ? true : false);
		tianShangMap.put("\u5df3", "\u7532".equals(sug) && "\u5348".equals(suz) ? true : false);
		tianShangMap.put("\u5348", "\u7532".equals(sug) && "\u5348".equals(suz) ? true : false);
		tianShangMap.put("\u672a", "\u7532".equals(sug) && "\u5348".equals(suz) ? true : false);
		tianShangMap.put("\u7533", "\u620a".equals(sug) && "\u7533".equals(suz) ? true : false);
		tianShangMap.put("\u9149", "\u620a".equals(sug) && "\u7533".equals(suz) ? true : false);
		tianShangMap.put("\u620c", "\u620a".equals(sug) && "\u7533".equals(suz) ? true : false);
		tianShangMap.put("\u4ea5", "\u7532".equals(sug) && "\u5b50".equals(suz) ? true : false);
		tianShangMap.put("\u5b50", "\u7532".equals(sug) && "\u5b50".equals(suz) ? true : false);
		tianShangMap.put("\u4e11", "\u7532".equals(sug) && "\u5b50".equals(suz) ? true : false);
		// The null test must come first because unboxing a null Boolean for an mtz outside the
		// twelve keys would throw.
		boolean isTianShangOld = tianShangMap.get(mtz) != null && tianShangMap.get(mtz) ? true : false;
		if (isTianShangOld) stars.add("\u5929\u8d66");

		if (unshiType != 1) {
			// Maps the dtz at index i of branchesFromZi to index (3 - i) mod 12. Example: index 5
			// gives 10.
			HashMap<String, String> hongLuanMap = TextFormatter.hashMapOf("\u5b50", "\u536f", "\u4e11", "\u5bc5");
			hongLuanMap.put("\u5bc5", "\u4e11");
			hongLuanMap.put("\u536f", "\u5b50");
			hongLuanMap.put("\u8fb0", "\u4ea5");
			hongLuanMap.put("\u5df3", "\u620c");
			hongLuanMap.put("\u5348", "\u9149");
			hongLuanMap.put("\u672a", "\u7533");
			hongLuanMap.put("\u7533", "\u672a");
			hongLuanMap.put("\u9149", "\u5348");
			hongLuanMap.put("\u620c", "\u5df3");
			hongLuanMap.put("\u4ea5", "\u8fb0");
			boolean isHongLuan = hongLuanMap.containsKey(dtz) && hongLuanMap.get(dtz).equals(dyZhi) ? true : false;
			if (isHongLuan) stars.add("\u7ea2\u9e3e");
		}
		if (unshiType != 1) {
			// Maps index i to (9 - i) mod 12, which is always six places from the hongLuan target
			// for the same dtz. Example: index 0 gives 9.
			HashMap<String, String> tianXiMap = TextFormatter.hashMapOf("\u5b50", "\u9149", "\u4e11", "\u7533");
			tianXiMap.put("\u5bc5", "\u672a");
			tianXiMap.put("\u536f", "\u5348");
			tianXiMap.put("\u8fb0", "\u5df3");
			tianXiMap.put("\u5df3", "\u8fb0");
			tianXiMap.put("\u5348", "\u536f");
			tianXiMap.put("\u672a", "\u5bc5");
			tianXiMap.put("\u7533", "\u4e11");
			tianXiMap.put("\u9149", "\u5b50");
			tianXiMap.put("\u620c", "\u4ea5");
			tianXiMap.put("\u4ea5", "\u620c");
			boolean isTianXi = tianXiMap.containsKey(dtz) && tianXiMap.get(dtz).equals(dyZhi) ? true : false;
			if (isTianXi) stars.add("\u5929\u559c");
		}

		// Matches sug and dyZhi joined as one string, so only the ten listed joins count. The
		// hongyan set below works the same way.
		var liuXiaList = new HashSet<String>(Arrays.asList("\u7532\u9149", "\u4e59\u620c", "\u4e19\u672a", "\u4e01\u7533", "\u620a\u5df3", "\u5df1\u5348", "\u5e9a\u8fb0", "\u8f9b\u536f", "\u58ec\u4ea5", "\u7678\u5bc5"));
		boolean isLiuXia = liuXiaList.contains(sug + dyZhi);
		if (isLiuXia) stars.add("\u6d41\u971e");

		var hongyanList = new HashSet<String>(Arrays.asList("\u7532\u5348", "\u4e59\u5348", "\u4e19\u5bc5", "\u4e01\u672a", "\u620a\u8fb0", "\u5df1\u8fb0", "\u5e9a\u620c", "\u8f9b\u9149", "\u58ec\u5b50", "\u7678\u7533"));
		boolean isHongyan = hongyanList.contains(sug + dyZhi);
		if (isHongyan) stars.add("\u7ea2\u8273");

		if (unshiType != 3 && isTianLuo(suz, dyZhi) == 1 || unshiType != 1 && isTianLuo(dtz, dyZhi) == 1) stars.add("\u5929\u7f57");
		if (unshiType != 3 && isDiWang(suz, dyZhi) == 1 || unshiType != 1 && isDiWang(dtz, dyZhi) == 1) stars.add("\u5730\u7f51");
		HashMap<String, String> yangRenMap = TextFormatter.hashMapOf("\u7532", "\u536f", "\u4e59", "\u5bc5");
		yangRenMap.put("\u4e19", "\u5348");
		yangRenMap.put("\u4e01", "\u5df3");
		yangRenMap.put("\u620a", "\u5348");
		yangRenMap.put("\u5df1", "\u5df3");
		yangRenMap.put("\u5e9a", "\u9149");
		yangRenMap.put("\u8f9b", "\u7533");
		yangRenMap.put("\u58ec", "\u5b50");
		yangRenMap.put("\u7678", "\u4ea5");
		boolean isYangRen = yangRenMap.containsKey(sug) && yangRenMap.get(sug).equals(dyZhi) ? true : false;
		if (isYangRen) stars.add("\u7f8a\u5203");
		HashMap<String, String> feiRenMap = TextFormatter.hashMapOf("\u7532", "\u9149", "\u4e59", "\u7533");
		feiRenMap.put("\u4e19", "\u5b50");
		feiRenMap.put("\u620a", "\u5b50");
		feiRenMap.put("\u4e01", "\u4e11");
		feiRenMap.put("\u5df1", "\u4e11");
		feiRenMap.put("\u5e9a", "\u536f");
		feiRenMap.put("\u8f9b", "\u536f");
		feiRenMap.put("\u58ec", "\u5348");
		feiRenMap.put("\u7678", "\u672a");
		boolean isFeiRen = feiRenMap.containsKey(sug) && feiRenMap.get(sug).equals(dyZhi) ? true : false;
		if (isFeiRen) stars.add("\u98de\u5203");
		// Keyed by mtz rather than by a stem. One entry maps a branch to itself, so there the
		// label needs dyZhi equal to mtz.
		HashMap<String, String> xueRenMap = TextFormatter.hashMapOf("\u5b50", "\u5348", "\u4e11", "\u5b50");
		xueRenMap.put("\u5bc5", "\u4e11");
		xueRenMap.put("\u536f", "\u672a");
		xueRenMap.put("\u8fb0", "\u5bc5");
		xueRenMap.put("\u5df3", "\u7533");
		xueRenMap.put("\u5348", "\u536f");
		xueRenMap.put("\u672a", "\u9149");
		xueRenMap.put("\u7533", "\u8fb0");
		xueRenMap.put("\u9149", "\u620c");
		xueRenMap.put("\u620c", "\u5df3");
		xueRenMap.put("\u4ea5", "\u4ea5");
		boolean isXueRen = xueRenMap.get(mtz) != null && xueRenMap.get(mtz).equals(dyZhi) ? true : false;
		if (isXueRen) stars.add("\u8840\u5203");

		// Ba Zhuan pillars
		if (unshiType == 3) {
			// This check and the next compare with AppUtils.concat(sug, suz), while the other pillar checks
			// in this method compare with sug + suz.
			String[] baZhuan = { "\u7532\u5bc5", "\u4e59\u536f", "\u4e01\u672a", "\u620a\u620c", "\u5df1\u672a", "\u5e9a\u7533", "\u8f9b\u9149", "\u7678\u4e11" };
			// The flag below starts false and is set at the first equal entry, so a miss adds
			// nothing.
			String suiYue = AppUtils.concat(sug, suz);
			boolean isBaZhuan = false;
			for (String baZhuanDay : baZhuan) if (baZhuanDay.equals(suiYue)) {
				isBaZhuan = true;
				break;
			}
			if (isBaZhuan) stars.add("\u516b\u4e13");
		}
		// Jiu Chou pillars
		if (unshiType == 3) {
			// Nine fixed pairs checked against the sug/suz pair in the same way as the Ba Zhuan
			// list.
			String[] jiuChou = { "\u4e01\u9149", "\u620a\u5b50", "\u620a\u5348", "\u5df1\u536f", "\u5df1\u9149", "\u8f9b\u536f", "\u8f9b\u9149", "\u58ec\u5b50", "\u58ec\u5348" };
			String suiYue = AppUtils.concat(sug, suz);
			boolean isJiuChou = false;
			for (String jiuchou : jiuChou) if (jiuchou.equals(suiYue)) {
				isJiuChou = true;
				break;
			}
			if (isJiuChou) stars.add("\u4e5d\u4e11");
		}
		// isJieSha takes the chart branch first and the running branch second. This check runs for
		// every unshiType.
		if (isJieSha(suz, dyZhi) == 1 || isJieSha(dtz, dyZhi) == 1) stars.add("\u52ab\u715e");
		// Keyed by dyZhi and listing three dtz branches per key, so it tests only the dtz side and
		// any dyZhi outside the four keys adds nothing.
		HashMap<String, List<String>> zaiShaMap = new HashMap();
		zaiShaMap.put("\u5348", Arrays.asList("\u7533", "\u5b50", "\u8fb0"));
		zaiShaMap.put("\u5b50", Arrays.asList("\u5bc5", "\u5348", "\u620c"));
		zaiShaMap.put("\u536f", Arrays.asList("\u5df3", "\u9149", "\u4e11"));
		zaiShaMap.put("\u9149", Arrays.asList("\u4ea5", "\u536f", "\u672a"));
		boolean isZaisha = zaiShaMap.containsKey(dyZhi) && zaiShaMap.get(dyZhi).contains(dtz) ? true : false;
		if (isZaisha) stars.add("\u707e\u715e");

		if (unshiType != 1) {
			// isYangStem is set when dtg equals one of the five listed stems and stays false
			// otherwise, including for a null dtg.
			boolean isYangStem = false;
			String[] yangStems = { "\u7532", "\u4e19", "\u620a", "\u5e9a", "\u58ec" };
			for (String sg : yangStems) {
				boolean b = sg.equals(dtg);
				if (b) {
					isYangStem = true;
					break;
				}
			}
			// Maps the dtz at index i of branchesFromZi to index (i + 7) mod 12.
			HashMap<String, String> yuanChenMap = TextFormatter.hashMapOf("\u5b50", "\u672a", "\u4e11", "\u7533");
			yuanChenMap.put("\u5bc5", "\u9149");
			yuanChenMap.put("\u536f", "\u620c");
			yuanChenMap.put("\u8fb0", "\u4ea5");
			yuanChenMap.put("\u5df3", "\u5b50");
			yuanChenMap.put("\u5348", "\u4e11");
			yuanChenMap.put("\u672a", "\u5bc5");
			yuanChenMap.put("\u7533", "\u536f");
			yuanChenMap.put("\u9149", "\u8fb0");
			yuanChenMap.put("\u620c", "\u5df3");
			yuanChenMap.put("\u4ea5", "\u5348");
			// Alternative table mapping index i to (i + 5) mod 12.
			HashMap<String, String> yuanChenNo = new HashMap();
			yuanChenNo.put("\u5b50", "\u5df3");
			yuanChenNo.put("\u4e11", "\u5348");
			yuanChenNo.put("\u5bc5", "\u672a");
			yuanChenNo.put("\u536f", "\u7533");
			yuanChenNo.put("\u8fb0", "\u9149");
			yuanChenNo.put("\u5df3", "\u620c");
			yuanChenNo.put("\u5348", "\u4ea5");
			yuanChenNo.put("\u672a", "\u5b50");
			yuanChenNo.put("\u7533", "\u4e11");
			yuanChenNo.put("\u9149", "\u5bc5");
			yuanChenNo.put("\u620c", "\u536f");
			yuanChenNo.put("\u4ea5", "\u8fb0");
			// The table depends on whether the stem's polarity matches the given one
			HashMap<String, String> yuanchenMap = isYangStem == isYang ? yuanChenMap : yuanChenNo;

			// Example: when isYangStem and isYang agree, yuanChenMap is used, so a dtz at index 0
			// needs dyZhi at index 7. When they differ, index 0 needs index 5.
			boolean isYuanchen = yuanchenMap.containsKey(dtz) && yuanchenMap.get(dtz).equals(dyZhi) ? true : false;

			if (isYuanchen) stars.add("\u5143\u8fb0");
		}

		// sug + suz and dtg + dtz are joined back into pillar strings for the jiaziTable search,
		// and a -1 result fails the == 1 test like a miss.
		if (unshiType != 3 && isKongWang(sug + suz, dyZhi) == 1 || unshiType != 1 && isKongWang(dtg + dtz, dyZhi) == 1) stars.add("\u7a7a\u4ea1");
		// Type 3 tests suz and type 4 tests htz, each against both the mtz list and the sizhu1
		// element list; other types skip the check.
		if (unshiType == 3 && isTongZi(mtz, sizhu1, suz) == 1 || unshiType == 4 && isTongZi(mtz, sizhu1, htz) == 1) stars.add("\u7ae5\u5b50");
		if (unshiType != 1) {
			// Keyed by dyZhi with four keys, each listing three dtz branches; any other dyZhi adds
			// nothing. The guaSu table below has the same shape with other keys.
			HashMap<String, List<String>> guDanMap = new HashMap();
			guDanMap.put("\u5bc5", Arrays.asList("\u4ea5", "\u5b50", "\u4e11"));
			guDanMap.put("\u5df3", Arrays.asList("\u5bc5", "\u536f", "\u8fb0"));
			guDanMap.put("\u7533", Arrays.asList("\u5df3", "\u5348", "\u672a"));
			guDanMap.put("\u4ea5", Arrays.asList("\u7533", "\u9149", "\u620c"));
			boolean isGu = guDanMap.containsKey(dyZhi) && guDanMap.get(dyZhi).contains(dtz) ? true : false;
			if (isGu) stars.add("\u5b64\u8fb0");
		}
		if (unshiType != 1) {
			HashMap<String, List<String>> guaSuMap = new HashMap();
			guaSuMap.put("\u620c", Arrays.asList("\u4ea5", "\u5b50", "\u4e11"));
			guaSuMap.put("\u4e11", Arrays.asList("\u5bc5", "\u536f", "\u8fb0"));
			guaSuMap.put("\u8fb0", Arrays.asList("\u5df3", "\u5348", "\u672a"));
			guaSuMap.put("\u672a", Arrays.asList("\u7533", "\u9149", "\u620c"));
			boolean isGuaGu = guaSuMap.containsKey(dyZhi) && guaSuMap.get(dyZhi).contains(dtz) ? true : false;
			if (isGuaGu) stars.add("\u5be1\u5bbf");
		}
		if (unshiType != 3 && isWangShen(suz, dyZhi) == 1 || unshiType != 1 && isWangShen(dtz, dyZhi) == 1) stars.add("\u4ea1\u795e");

		// Keyed by sug and compared with suz, so only the sug/suz pair is tested, and only for
		// type 3.
		if (unshiType == 3) {
			HashMap<String, String> shiEMap = TextFormatter.hashMapOf("\u7532", "\u8fb0", "\u4e59", "\u5df3");
			shiEMap.put("\u58ec", "\u7533");
			shiEMap.put("\u4e19", "\u7533");
			shiEMap.put("\u4e01", "\u4ea5");
			shiEMap.put("\u5e9a", "\u8fb0");
			shiEMap.put("\u620a", "\u620c");
			shiEMap.put("\u7678", "\u4ea5");
			shiEMap.put("\u8f9b", "\u5df3");
			shiEMap.put("\u5df1", "\u4e11");
			boolean isShiE = shiEMap.get(sug) != null && shiEMap.get(sug).equals(suz) ? true : false;
			if (isShiE) stars.add("\u5341\u6076\u5927\u8d25");
		}

		// Runs for every unshiType and adds the label once if either suz or dtz matches.
		if (isTaoHua(suz, dyZhi) == 1 || isTaoHua(dtz, dyZhi) == 1) stars.add("\u6843\u82b1");
		if (unshiType == 3) {
			// Eight fixed sug/suz pairs. One stem appears in two pairs, so a map keyed by stem
			// could not hold them all, which is why a pair array is scanned instead.
			String[][] sfs = new String[][]{
					{"\u7532", "\u5bc5"}, {"\u4e59", "\u5df3"}, {"\u4e19", "\u5348"}, {"\u4e01", "\u5df3"},
					{"\u620a", "\u5348"}, {"\u620a", "\u7533"}, {"\u8f9b", "\u4ea5"}, {"\u58ec", "\u5b50"}
			};
			boolean isGuchen = false;
			for (String[] pair : sfs)
				if (sug.equals(pair[0]) && suz.equals(pair[1])) {
					isGuchen = true;
					break;
				}
			if (isGuchen) stars.add("\u5b64\u9e3e");
		}
		// Yin Cha Yang Cuo: fixed stem and branch combinations
		if (unshiType == 3) {
			// Six stems each allow two suz branches. Any other stem returns null and fails the
			// first test.
			HashMap<String, String[]> yinChaMap = new HashMap();
			yinChaMap.put("\u4e19", new String[]{"\u5b50", "\u5348"});
			yinChaMap.put("\u4e01", new String[]{"\u4e11", "\u672a"});
			yinChaMap.put("\u620a", new String[]{"\u5bc5", "\u7533"});
			yinChaMap.put("\u8f9b", new String[]{"\u536f", "\u9149"});
			yinChaMap.put("\u58ec", new String[]{"\u8fb0", "\u620c"});
			yinChaMap.put("\u7678", new String[]{"\u5df3", "\u4ea5"});
			boolean isYinCha = yinChaMap.get(sug) != null
					&& yinChaMap.get(sug).length > 0
					&& Arrays.asList(yinChaMap.get(sug)).contains(suz)
					? true : false;
			if (isYinCha) stars.add("\u9634\u5dee\u9633\u9519");
		}

		// Si Fei: the matching pillars depend on the month branch
		if (unshiType == 3) {
			// Month branches in four groups of three, each group allowing two joined sug + suz
			// pillars.
			HashMap<String, List<String>> siFeiMap = new HashMap();
			siFeiMap.put("\u5bc5", Arrays.asList("\u5e9a\u7533", "\u8f9b\u9149"));
			siFeiMap.put("\u536f", Arrays.asList("\u5e9a\u7533", "\u8f9b\u9149"));
			siFeiMap.put("\u8fb0", Arrays.asList("\u5e9a\u7533", "\u8f9b\u9149"));
			siFeiMap.put("\u5df3", Arrays.asList("\u58ec\u5b50", "\u7678\u4ea5"));
			siFeiMap.put("\u5348", Arrays.asList("\u58ec\u5b50", "\u7678\u4ea5"));
			siFeiMap.put("\u672a", Arrays.asList("\u58ec\u5b50", "\u7678\u4ea5"));
			siFeiMap.put("\u7533", Arrays.asList("\u7532\u5bc5", "\u4e59\u536f"));
			siFeiMap.put("\u9149", Arrays.asList("\u7532\u5bc5", "\u4e59\u536f"));
			siFeiMap.put("\u620c", Arrays.asList("\u7532\u5bc5", "\u4e59\u536f"));
			siFeiMap.put("\u4ea5", Arrays.asList("\u4e19\u5348", "\u4e01\u5df3"));
			siFeiMap.put("\u5b50", Arrays.asList("\u4e19\u5348", "\u4e01\u5df3"));
			siFeiMap.put("\u4e11", Arrays.asList("\u4e19\u5348", "\u4e01\u5df3"));
			List<String> gzs = siFeiMap.get(mtz);
			// A missing key becomes an empty list, so contains still runs and returns false.
			if (gzs == null) gzs = new ArrayList();
			boolean isSiFei = gzs.contains(sug + suz) ? true : false;
			if (isSiFei) stars.add("\u56db\u5e9f");
		}

		// Sang Men, Diao Ke and Pi Ma
		if (unshiType != 1 && isMourningStar(dtz, dyZhi, "shangmen") == 1) stars.add("\u4e27\u95e8");
		// All three checks read dtz only and skip unshiType 1. Each call rescans branchesFromZi
		// inside isMourningStar.
		if (unshiType != 1 && isMourningStar(dtz, dyZhi, "diaoke") == 1) stars.add("\u540a\u5ba2");
		if (unshiType != 1 && isMourningStar(dtz, dyZhi, "pima") == 1) stars.add("\u62ab\u9ebb");

		// Shi Ling pillars
		if (unshiType == 3) {
			// Ten joined sug + suz pillars, checked only for type 3.
			var jxriList = new HashSet<String>(Arrays.asList("\u7532\u8fb0", "\u4e59\u4ea5", "\u4e19\u8fb0", "\u4e01\u9149", "\u620a\u5348", "\u5e9a\u620c", "\u5e9a\u5bc5", "\u8f9b\u4ea5", "\u58ec\u5bc5", "\u7678\u672a"));
			boolean isJiuxuan = jxriList.contains(sug + suz);
			if (isJiuxuan) stars.add("\u5341\u7075");
		}

		// An empty list means no rule matched.
		return stars;
	}

	/**
	 * Eight stems map to two branches each. The two stems not in the table are handled below by
	 * element instead.
	 */
	public static int isTaiJi(String gan, String zhi) {
		HashMap<String, List<String>> m = new HashMap();
		m.put("\u7532", Arrays.asList("\u5b50", "\u5348"));
		m.put("\u4e59", Arrays.asList("\u5b50", "\u5348"));
		m.put("\u4e19", Arrays.asList("\u9149", "\u536f"));
		m.put("\u4e01", Arrays.asList("\u9149", "\u536f"));
		m.put("\u5e9a", Arrays.asList("\u5bc5", "\u4ea5"));
		m.put("\u8f9b", Arrays.asList("\u5bc5", "\u4ea5"));
		m.put("\u58ec", Arrays.asList("\u7533", "\u5df3"));
		m.put("\u7678", Arrays.asList("\u7533", "\u5df3"));
		if (m.containsKey(gan) && m.get(gan).contains(zhi)) return 1;
		// For these two stems, any branch that wuXingByBranch puts under the four-branch element
		// gives 1. An unknown zhi fails the element test and gives 0.
		if ("\u620a".equals(gan) || "\u5df1".equals(gan)) {
			var wx = wuXingByBranch.get(zhi) != null ? (String) wuXingByBranch.get(zhi) : "";
			if (wx.equals("\u571f")) return 1;
		}
		return 0;
	}

	/**
	 * Uses the same three-branch groups as isHuaGai, but each group maps to a branch outside the
	 * group.
	 */
	public static int isTaoHua(String zhi, String dyZhi) {
		HashMap<String, String> m = TextFormatter.hashMapOf("\u7533", "\u9149", "\u5b50", "\u9149");
		m.put("\u8fb0", "\u9149");
		m.put("\u5bc5", "\u536f");
		m.put("\u5348", "\u536f");
		m.put("\u620c", "\u536f");
		m.put("\u5df3", "\u5348");
		m.put("\u9149", "\u5348");
		m.put("\u4e11", "\u5348");
		m.put("\u4ea5", "\u5b50");
		m.put("\u536f", "\u5b50");
		m.put("\u672a", "\u5b50");
		return m.get(zhi) != null && m.get(zhi).equals(dyZhi) ? 1 : 0;
	}

	/**
	 * Keyed by month branch. Some values appear in branchesFromZi and others do not, which is why
	 * getStars calls this with the running stem and with the running branch.
	 */
	public static int isTianDe(String mtg, String dyGanzhi) {
		HashMap<String, String> m = TextFormatter.hashMapOf("\u5bc5", "\u4e01", "\u536f", "\u7533");
		m.put("\u8fb0", "\u58ec");
		m.put("\u5df3", "\u8f9b");
		m.put("\u5348", "\u4ea5");
		m.put("\u672a", "\u7532");
		m.put("\u7533", "\u7678");
		m.put("\u9149", "\u5bc5");
		m.put("\u620c", "\u4e19");
		m.put("\u4ea5", "\u4e59");
		m.put("\u5b50", "\u5df3");
		m.put("\u4e11", "\u5e9a");
		return m.get(mtg) != null && m.get(mtg).equals(dyGanzhi) ? 1 : 0;
	}

	/**
	 * Linear scan over twelve rows, where a match needs both columns equal. Like isTianDe, the
	 * second column mixes values from branchesFromZi with others.
	 */
	public static int isTianDeHe(String mtz, String dyGanzhi) {
		String[][] ruler = {
				{"\u5bc5", "\u58ec"}, {"\u536f", "\u5df3"}, {"\u8fb0", "\u4e01"}, {"\u5df3", "\u4e19"}, {"\u5348", "\u5bc5"}, {"\u672a", "\u5df1"},
				{"\u7533", "\u620a"}, {"\u9149", "\u4ea5"}, {"\u620c", "\u8f9b"}, {"\u4ea5", "\u5e9a"}, {"\u5b50", "\u7533"}, {"\u4e11", "\u4e59"}
		};
		return Arrays.stream(ruler).anyMatch(r -> r[0].equals(mtz) && r[1].equals(dyGanzhi)) ? 1 : 0;
	}

	/**
	 * Gives 1 only for one fixed pair of branches in either order. Both arguments must be
	 * non-null.
	 */
	public static int isTianLuo(String zhi, String dyZhi) {
		return ((zhi.equals("\u620c") && dyZhi.equals("\u4ea5")) || (zhi.equals("\u4ea5") && dyZhi.equals("\u620c"))) ? 1 : 0;
	}

	/**
	 * Ten stems form five pairs that share the same two branches. An unknown gan returns null and
	 * gives 0.
	 */
	public static int isTianYi(String gan, String zhi) {
		HashMap<String, String[]> m = new HashMap();
		m.put("\u7532", new String[]{"\u4e11", "\u672a"});
		m.put("\u620a", new String[]{"\u4e11", "\u672a"});
		m.put("\u4e59", new String[]{"\u7533", "\u5b50"});
		m.put("\u5df1", new String[]{"\u7533", "\u5b50"});
		m.put("\u4e19", new String[]{"\u4ea5", "\u9149"});
		m.put("\u4e01", new String[]{"\u4ea5", "\u9149"});
		m.put("\u58ec", new String[]{"\u536f", "\u5df3"});
		m.put("\u7678", new String[]{"\u536f", "\u5df3"});
		m.put("\u5e9a", new String[]{"\u5348", "\u5bc5"});
		m.put("\u8f9b", new String[]{"\u5348", "\u5bc5"});
		return m.get(gan) != null && Arrays.asList(m.get(gan)).contains(zhi) ? 1 : 0;
	}

	/**
	 * Applies two independent rules: zhi is in the list for mtz, or zhi is in the list for the
	 * element text after index 2 of sizhu1. The month table splits the twelve keys into six
	 * sharing a two-branch list and six sharing a three-branch list.
	 */
	public static int isTongZi(String mtz, String sizhu1, String zhi) {
		HashMap<String, List<String>> m = new HashMap();
		m.put("\u5bc5", Arrays.asList("\u5bc5", "\u5b50"));
		m.put("\u536f", Arrays.asList("\u5bc5", "\u5b50"));
		m.put("\u8fb0", Arrays.asList("\u5bc5", "\u5b50"));
		m.put("\u7533", Arrays.asList("\u5bc5", "\u5b50"));
		m.put("\u9149", Arrays.asList("\u5bc5", "\u5b50"));
		m.put("\u620c", Arrays.asList("\u5bc5", "\u5b50"));
		m.put("\u5df3", Arrays.asList("\u536f", "\u672a", "\u8fb0"));
		m.put("\u5348", Arrays.asList("\u536f", "\u672a", "\u8fb0"));
		m.put("\u672a", Arrays.asList("\u536f", "\u672a", "\u8fb0"));
		m.put("\u4ea5", Arrays.asList("\u536f", "\u672a", "\u8fb0"));
		m.put("\u5b50", Arrays.asList("\u536f", "\u672a", "\u8fb0"));
		m.put("\u4e11", Arrays.asList("\u536f", "\u672a", "\u8fb0"));
		HashMap<String, List<String>> wxList = new HashMap();
		wxList.put("\u91d1", Arrays.asList("\u5348", "\u536f"));
		wxList.put("\u6728", Arrays.asList("\u5348", "\u536f"));
		wxList.put("\u6c34", Arrays.asList("\u9149", "\u620c"));
		wxList.put("\u706b", Arrays.asList("\u9149", "\u620c"));
		wxList.put("\u571f", Arrays.asList("\u8fb0", "\u5df3"));
		if (m.containsKey(mtz) && m.get(mtz).contains(zhi)) return 1;
		// The length test guards substring(2). With a shorter sizhu1, only the month rule above
		// can match.
		if (sizhu1.length() >= 3 && wxList.containsKey(sizhu1.substring(2)) && wxList.get(sizhu1.substring(2)).contains(zhi)) return 1;
		return 0;
	}

	/**
	 * Has the same four keys as isJieSha, keyed by dyZhi, but each key lists a different set of
	 * three branches.
	 */
	public static int isWangShen(String suz, String dyZhi) {
		HashMap<String, List<String>> m = new HashMap();
		m.put("\u4ea5", Arrays.asList("\u7533", "\u5b50", "\u8fb0"));
		m.put("\u5df3", Arrays.asList("\u5bc5", "\u5348", "\u620c"));
		m.put("\u7533", Arrays.asList("\u5df3", "\u9149", "\u4e11"));
		m.put("\u5bc5", Arrays.asList("\u4ea5", "\u536f", "\u672a"));
		return m.containsKey(dyZhi) && m.get(dyZhi).contains(suz) ? 1 : 0;
	}

	public static int isWenChang(String gan, String zhi) {
		HashMap<String, String> m = TextFormatter.hashMapOf("\u7532", "\u5df3", "\u4e59", "\u5348");
		m.put("\u4e19", "\u7533");
		m.put("\u4e01", "\u9149");
		m.put("\u620a", "\u7533");
		m.put("\u5df1", "\u9149");
		m.put("\u5e9a", "\u4ea5");
		m.put("\u8f9b", "\u5b50");
		m.put("\u58ec", "\u5bc5");
		m.put("\u7678", "\u536f");
		return m.get(gan) != null && m.get(gan).equals(zhi) ? 1 : 0;
	}

	/**
	 * Groups of three branches each map to one branch outside the group. Example: a suz at index 8
	 * of branchesFromZi needs dyZhi at index 2.
	 */
	public static int isYiMa(String suz, String dyZhi) {
		HashMap<String, String> m = TextFormatter.hashMapOf("\u7533", "\u5bc5", "\u5b50", "\u5bc5");
		m.put("\u8fb0", "\u5bc5");
		m.put("\u5bc5", "\u7533");
		m.put("\u5348", "\u7533");
		m.put("\u620c", "\u7533");
		m.put("\u4ea5", "\u5df3");
		m.put("\u536f", "\u5df3");
		m.put("\u672a", "\u5df3");
		m.put("\u5df3", "\u4ea5");
		m.put("\u9149", "\u4ea5");
		m.put("\u4e11", "\u4ea5");
		String value = m.get(suz);
		return value != null && value.equals(dyZhi) ? 1 : 0;
	}
}
