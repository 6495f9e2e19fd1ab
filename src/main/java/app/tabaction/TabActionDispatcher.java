/*
 * Routes a tab selection to the screen that owns the tabs, where the int kind picks both the
 * screen type and what to do. On each selection onTabSelected casts target to the type that kind
 * expects, reads the tab's position or text, and then changes the screen straight away (pager
 * page, title, login check) or hands a task to a fragment through postDelayed. Kind 4 does the
 * most work: it computes pairing results from birth fields on one of four fragments and sends two
 * list requests. No state is shared between calls beyond the two final fields.
 */
package app.tabaction;

import android.content.Intent;

import androidx.recyclerview.widget.PostedHostTask;
import androidx.work.MiscUtils;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.api.ApiClient;
import app.base.BaseFragment;
import app.bazi2.FortuneCalculator;
import app.clicks.DelayedTask;
import app.ui2.ActionRunnable;
import app.ui2.CallbackHandler;
import app.calc.DispatchHolder;
import app.divination.DispatchTask;
import gender.GenderConstants;
import app.telsatra.AnimalListCallback;
import app.telsatra.BirthDateForm;
import app.telsatra.TelsatraMingguaFragment;
import app.telsatra.TelsatraNayinFragment;
import app.telsatra.StarListCallback;
import app.horoscope.DispatchRunnable;
import app.horoscope.StarChoiceFragment;
import app.horoscope.StarYearFragment2;
import app.http.HttpClient;
import network.RequestFactory;
import app.user.UserSession;
import test.TestTabFragment;
import app.toast.ToastUtil;
import app.wish.CollectTabFragment;

import com.torlevo.five.model.pair.RespAnimalList;
import com.torlevo.five.model.pair.RespStarList;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.ActivityNoteTab;
import com.torlevo.five.ui.ActvityRank;
import com.torlevo.five.ui.ActvitySignList;
import com.torlevo.five.ui.PersonFragment;
import com.torlevo.five.ui.emui.EmuiIntegralTabExchange;
import com.torlevo.five.ui.nameTx.ActvityNameDetail;
import com.torlevo.five.ui.wish.test.ActivityTest;
import com.torlevo.five.ui.wish.themeGroup.ActvityNoteTab;
import com.torlevo.five.ui.zysm.telsatra.ActivityTelsatraTab;
import com.torlevo.five.util.AppUtils;
import app.calc.Dispatcher;

/**
 * Reacts to tab changes of the screens that host tabs; {@link #kind} tells which screen {@link #target} is.
 */
public final class TabActionDispatcher implements ActionListener {
    /**
     * Values 0 to 10 each expect a different target type. Any other value falls to the default
     * branch, which expects ActvityNoteTab from the themeGroup package, a different class from the
     * ActivityNoteTab used by kind 1.
     */
    public final int kind;
    /**
     * Its runtime type must match what kind expects; the cast happens only in onTabSelected, so a
     * mismatch throws ClassCastException on the first tab selection, not at construction.
     */
    public final Object target;

    /**
     * Nothing ties kind to target here, so the caller must pair them correctly.
     */
    public TabActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private void ignorePagerTab(TabLayout.Tab h) {
        // unused
    }

    private void ignoreNoteTab(TabLayout.Tab h) {
        // unused
    }

    private void ignoreRankTab(TabLayout.Tab h) {
        // unused
    }

    private void ignoreSignListTab(TabLayout.Tab h) {
        // unused
    }

    private void ignoreTelsatraTab(TabLayout.Tab h) {
        // unused
    }

    private void ignoreIntegralTab(TabLayout.Tab h) {
        // unused
    }

    private void ignoreNameDetailTab(TabLayout.Tab h) {
        // unused
    }

    private void ignoreStarTab(TabLayout.Tab h) {
        // unused
    }

    private void ignoreCollectTab(TabLayout.Tab h) {
        // unused
    }

    private void ignoreTestTab(TabLayout.Tab h) {
        // unused
    }

    private void ignoreTestFragmentTab(TabLayout.Tab h) {
        // unused
    }

    private void ignoreThemeNoteTab(TabLayout.Tab h) {
        // unused
    }

    @Override
    public void onTabUnselected(TabLayout.Tab h) {
        // no kind reacts here
    }

    /**
     * Only kind 4 catches exceptions, and only in some of its steps. In every other branch a bad
     * cast, a missing array entry or a null field throws out of this method.
     */
    @Override
    public void onTabSelected(TabLayout.Tab h) {
        switch (kind) {
            case 0: {
                // The zero-based tab position is passed straight to the pager as the item index,
                // so tabs and pages must be in the same order.
                int idx = h.getPosition();
                ((ViewPager) target).setCurrentItem(idx);
                break;
            }
            case 1: {
                int idx = h.getPosition();
                // The static title array is indexed by tab position and must have an entry for
                // every tab, or this throws ArrayIndexOutOfBoundsException.
                String[] tabTitles = ActivityNoteTab.tabTitles;
                ((ActivityNoteTab) target).setTitle(tabTitles[idx]);
                break;
            }
            case 2: {
                int idx = h.getPosition();
                ActvityRank ctx = (ActvityRank) target;
                if (idx == 0) {
                    // Positions 0 to 2 each schedule a DelayedTask with code 28 on their own
                    // PersonFragment, with delay 300.
                    PersonFragment source = ctx.pointRankSource;
                    com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(source, new DelayedTask(28, source), 300L);
                } else if (idx == 1) {
                    PersonFragment source = ctx.exchangeRankSource;
                    com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(source, new DelayedTask(28, source), 300L);
                } else if (idx == 2) {
                    PersonFragment source = ctx.fansRankSource;
                    com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(source, new DelayedTask(28, source), 300L);
                } else if (idx == 3) {
                    // Position 3 loads through rankModel instead of a PersonFragment. Positions
                    // above 3 do nothing.
                    ctx.rankModel.loadSignList("http://api.pairing.example/app/reportsCatacory/SignRandContinue.action?");
                }
                break;
            }
            case 3: {
                // The cast needs the tab text to be a String at runtime; a tab with any other
                // CharSequence throws ClassCastException here.
                String s = (String) h.getText();
                // The task gets this dispatcher, the tab text and code 12; the sign list activity
                // is what it is posted on, with delay 200.
                PostedHostTask task = new PostedHostTask(this, s, 12);
                ActvitySignList list = (ActvitySignList) target;
                com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(list, task, 200L);
                break;
            }
            case 4: {
                int idx = h.getPosition();
                ActivityTelsatraTab ctx = (ActivityTelsatraTab) target;
                if (idx == 0) {
                    ctx.firstPageFragment.calculate();
                } else if (idx == 1) {
                    TelsatraMingguaFragment frag = ctx.secondPageFragment;
                    try {
                        // This holder is created before the parsing, so a number format failure
                        // below still leaves the trigram step to run.
                        DispatchHolder calc = new DispatchHolder(14);
                        try {
                            // Integer.parseInt throws NumberFormatException on an empty or
                            // non-numeric field. The inner catch only prints it, so the pillar
                            // step is skipped and the method goes on.
                            int y1 = Integer.parseInt(frag.year1);
                            int m1 = Integer.parseInt(frag.month1);
                            int d1 = Integer.parseInt(frag.day1);
                            int h1 = Integer.parseInt(frag.hour1);
                            int mn1 = Integer.parseInt(frag.minute1);

                            // The split needs at least four comma-separated items: "A,B,C,D" gives
                            // parts[0] = "A" through parts[3] = "D". Fewer items throw
                            // ArrayIndexOutOfBoundsException, which the inner catch absorbs.
                            String result = FortuneCalculator.pillars(y1, m1, d1, h1, mn1);
                            String[] parts = result.split(",");
                            String yearPillar = parts[0];
                            String monthPillar = parts[1];
                            String dayPillar = parts[2];
                            String hourPillar = parts[3];
                            calc.lookupStem(yearPillar);
                            calc.lookupStem(monthPillar);
                            calc.lookupStem(dayPillar);
                            calc.lookupStem(hourPillar);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The first person's trigram comes from year1 with the man constant and
                        // the second from year2 with the woman constant. Each trigram is mapped to
                        // a group name, and the two group names decide which text is shown.
                        String strShengxiao = MiscUtils.getYearTrigram(frag.year1, GenderConstants.man);//命卦
                        String  strWuxing = MiscUtils.getGroupName(strShengxiao);
                        String strShengxiao2 = MiscUtils.getYearTrigram(frag.year2, GenderConstants.woman);//命卦
                        String  strWuxing2 = MiscUtils.getGroupName(strShengxiao2);

                        // If the first group name is null, equals throws, and the outer catch
                        // leaves all three views as they were.
                        if (strWuxing.equals(strWuxing2)) {
                            // This fixed text is shown when both group names are equal; the else
                            // branch shows the other fixed text.
                            frag.tv_result.setText("\u4f60\u4eec\u4e24\u4eba\u7684\u540c\u5c5e\u4e00\u7ec4\u547d\u5366\u3002\u6240\u4ee5\u540c\u547d\u5366\u7684\u4f60\u4eec\u4f1a\u56e0\u4e94\u884c\u76f8\u540c\u800c\u4e92\u76f8\u751f\u52a9\uff0c\u7ed3\u4ea4\u8f83\u597d\uff1b\u5a5a\u59fb\u5173\u7cfb\u4e0a\uff0c\u4e24\u4e2a\u4eba\u4e00\u65e6\u64e6\u51fa\u706b\u82b1\u662f\u9887\u4e3a\u7406\u60f3\u7684\u4e00\u5bf9\uff0c\u76f8\u4e92\u7231\u7684\u5bf9\u65b9\u5f88\u6df1\u5f88\u6df1\uff0c\u540c\u4e00\u547d\u5366\u4e4b\u592b\u5987\uff0c\u5176\u5a5a\u59fb\u5173\u7cfb\u8f83\u597d\uff0c\u5a5a\u540e\u5e78\u798f\u7684\u6982\u7387\u5f88\u5927\uff0c\u4e8b\u60c5\u4f1a\u7ecf\u5e38\u597d\u4e8b\u6210\u53cc\uff0c\u53ef\u4ee5\u878d\u6d3d\u7684\u5171\u540c\u751f\u6d3b\uff1b\u9700\u8981\u6ce8\u610f\u4f60\u4eec\u4f4f\u623f\u7684\u6b63\u95e8\u671d\u5411\u5b9c\u4e0e\u81ea\u5df1\u7684\u547d\u5366\u76f8\u7b26\u7684\u65b9\u4f4d\u3002\n\u897f\u56db\u547d\u5b9c\u4f4f\u897f\u56db\u5b85\u7684\u623f\u5b50\u4e3a\u6700\u4f73\uff0c\u5206\u522b\u662f\uff1a\u4e7e\u5b85\uff08\u5750\u897f\u5317\u5411\u4e1c\u5357\uff09\u3001\u5151\u5b85\uff08\u5750\u897f\u5411\u4e1c\uff09\u3001\u6839\u5b85\uff08\u5750\u4e1c\u5317\u5411\u897f\u5357\uff09\u3001\u5764\u5b85\uff08\u5750\u897f\u5357\u5411\u4e1c\u5317\uff09\u3002\n\u4e1c\u56db\u547d\u5b9c\u4f4f\u4e1c\u56db\u5b85\u7684\u623f\u5b50\u4e3a\u6700\u4f73\uff0c\u5206\u522b\u662f\u9707\u5b85\uff08\u5750\u4e1c\u5411\u897f\uff09\u3001\u5dfd\u5b85\uff08\u5750\u4e1c\u5357\u5411\u897f\u5317\uff09\u3001\u574e\u5b85\uff08\u5750\u5317\u5411\u5357\uff09\u3001\u79bb\u5b85\uff08\u5750\u5357\u5411\u5317\uff09\u3002\n\n\n");
                        }else{
                            frag.tv_result.setText("\u4f60\u4eec\u5c5e\u4e0d\u540c\u547d\u5366\uff0c\u56e0\u5366\u4e0e\u5366\u76f8\u4e92\u6392\u65a5\uff0c\u5f7c\u6b64\u4e0d\u6613\u6df1\u4ea4\u3002\u5018\u82e5\u7ed3\u4e3a\u592b\u5987\uff0c\u5219\u5a5a\u59fb\u5173\u7cfb\u53ef\u80fd\u4f1a\u8f83\u5dee\uff0c\u5b9c\u5316\u89e3\u4e4b\uff0c\u5efa\u8bae\uff1a\u6dfb\u52a0\u604b\u7231\u78c1\u573a\uff0c\u591a\u9047\u8d35\u4eba\u3002\u4f46\u5ac1\u5a36\u4e0d\u540c\u547d\u5366\u7684\u670b\u53cb\uff0c\u4e5f\u4e0d\u5fc5\u7d27\u5f20\u3002\u592b\u59bb\u611f\u60c5\u597d\u7684\u65f6\u5019\uff0c\u4e24\u4e2a\u4eba\u5982\u540c\u4e00\u4f53\uff0c\u547d\u5366\u4e0d\u540c\u53cd\u800c\u6210\u4e3a\u4f18\u52bf\uff1b\u56e0\u4e3a\u65e0\u8bba\u95e8\u5411\u5982\u4f55\uff0c\u6c38\u8fdc\u4f1a\u662f\u5176\u4e2d\u4e00\u4e2a\u4eba\u7684\u5409\u65b9\uff0c\u80fd\u591f\u5f97\u5230\u5409\u6c14\uff08\u5f53\u7136\uff0c\u4e0d\u540c\u7684\u5409\u65b9\u8fd8\u662f\u4f1a\u4ea7\u751f\u4e0d\u540c\u7684\u6548\u5e94\uff09\u3002\u6240\u4ee5\u5982\u82e5\u662f\u547d\u5366\u4e0d\u540c\u7684\u592b\u59bb\u8bf7\u8c28\u614e\u8c03\u6574\u81ea\u5df1\u6240\u4f4f\u623f\u5c4b\u7684\u6b63\u95e8\u671d\u5411\u3002\n\u897f\u56db\u547d\u5b9c\u4f4f\u897f\u56db\u5b85\u7684\u623f\u5b50\u4e3a\u6700\u4f73\uff0c\u5206\u522b\u662f\uff1a\u4e7e\u5b85\uff08\u5750\u897f\u5317\u5411\u4e1c\u5357\uff09\u3001\u5151\u5b85\uff08\u5750\u897f\u5411\u4e1c\uff09\u3001\u6839\u5b85\uff08\u5750\u4e1c\u5317\u5411\u897f\u5357\uff09\u3001\u5764\u5b85\uff08\u5750\u897f\u5357\u5411\u4e1c\u5317\uff09\u3002\n\u4e1c\u56db\u547d\u5b9c\u4f4f\u4e1c\u56db\u5b85\u7684\u623f\u5b50\u4e3a\u6700\u4f73\uff0c\u5206\u522b\u662f\u9707\u5b85\uff08\u5750\u4e1c\u5411\u897f\uff09\u3001\u5dfd\u5b85\uff08\u5750\u4e1c\u5357\u5411\u897f\u5317\uff09\u3001\u574e\u5b85\uff08\u5750\u5317\u5411\u5357\uff09\u3001\u79bb\u5b85\uff08\u5750\u5357\u5411\u5317\uff09\u3002\n\n\n");
                        }

                        // Each label shows the person's name, their trigram and its group.
                        frag.tv_man.setText(frag.name1 + "：命卦 ->" + strShengxiao + "，" + strWuxing);
                        frag.tv_woman.setText(frag.name2 + "：命卦 ->" + strShengxiao2 + "，" + strWuxing2);
                    } catch (Exception e) {
                        // the views keep what they showed before
                    }

                } else if (idx == 2) {
                    // Selecting this tab rebuilds the calculator and recomputes everything on each
                    // visit, so results always reflect the fragment's current fields.
                    TelsatraNayinFragment frag = ctx.thirdPageFragment;
                    try {
                        // 初始化八字计算器
                        frag.baziCalc = new CallbackHandler();
                        // 计算八字
                        frag.pairResult1 = null;
                        frag.pairResult2 = null;
                        frag.emptyText1 = null;
                        frag.emptyText2 = null;
                        // The four fields were cleared just above, so a parse failure here leaves
                        // them null instead of holding the previous selection's values. Both
                        // people share this one try, so a bad field for the first person also
                        // leaves pairResult2 null.
                        try {
                            frag.pairResult1 = frag.baziCalc.splitParts(Integer.parseInt(frag.year1), Integer.parseInt(frag.month1), Integer.parseInt(frag.day1), Integer.parseInt(frag.hour1), Integer.parseInt(frag.minute1));
                            frag.pairResult2 = frag.baziCalc.splitParts(Integer.parseInt(frag.year2), Integer.parseInt(frag.month2), Integer.parseInt(frag.day2), Integer.parseInt(frag.hour2), Integer.parseInt(frag.minute2));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Each person is handled only when their result exists, so one failed
                        // parse still lets the other's label update.
                        if (frag.pairResult1 != null) {
                            frag.tvMan.setText(frag.name1 + "：" + frag.pairResult1[0]);
                            // substring(2, 3) takes the single character at index 2 of element 0;
                            // for a five-character element that is its middle character. The
                            // element needs at least three characters, or
                            // StringIndexOutOfBoundsException goes to the outer catch.
                            frag.emptyText1 = frag.pairResult1[0].substring(2, 3);
                        }
                        if (frag.pairResult2 != null) {
                            frag.tvWoman.setText(frag.name2 + "：" + frag.pairResult2[0]);
                            frag.emptyText2 = frag.pairResult2[0].substring(2, 3);
                        }
                        // Both beans are loaded on every selection. The switches below index their
                        // data lists 0 to 4, so each must have at least five rows.
                        frag.bean1 = frag.loadBean("db/fiveluckman.txt1");
                        frag.bean2 = frag.loadBean("db/fiveluckwoman.txt1");

                        // The two heading labels are set whether or not the computations above
                        // succeeded.
                        frag.tvMan2.setText(frag.name1 + "的感情分析：");
                        frag.tvWoman2.setText(frag.name2 + "的感情分析：");

                        String empty1 = frag.emptyText1;
                        // A null text skips this switch, and the woman's analysis below still
                        // runs.
                        // Only the five listed characters pick a row, at index 0 to 4 in that
                        // order; any other character leaves tvResult unchanged.
                        if (empty1 != null) switch (empty1) {
                            case "金":
                                frag.tvResult.setText(AppUtils.formatMarriage(frag.bean1.getData().get(0).getMarriage()));
                                break;
                            case "木":
                                frag.tvResult.setText(AppUtils.formatMarriage(frag.bean1.getData().get(1).getMarriage()));
                                break;
                            case "水":
                                frag.tvResult.setText(AppUtils.formatMarriage(frag.bean1.getData().get(2).getMarriage()));
                                break;
                            case "火":
                                frag.tvResult.setText(AppUtils.formatMarriage(frag.bean1.getData().get(3).getMarriage()));
                                break;
                            case "土":
                                frag.tvResult.setText(AppUtils.formatMarriage(frag.bean1.getData().get(4).getMarriage()));
                                break;
                        }

                        // The text's null and unmatched cases work as in the first switch, with a
                        // row of bean2 shown in tvResult2.
                        String empty2 = frag.emptyText2;
                        // Unlike the first switch, this one has no null check. Switching on a null
                        // String throws NullPointerException, the outer catch takes it, and
                        // tvResult2 keeps its old text.
                        switch (empty2) {
                            case "金":
                                frag.tvResult2.setText(AppUtils.formatMarriage(frag.bean2.getData().get(0).getMarriage()));
                                break;
                            case "木":
                                frag.tvResult2.setText(AppUtils.formatMarriage(frag.bean2.getData().get(1).getMarriage()));
                                break;
                            case "水":
                                frag.tvResult2.setText(AppUtils.formatMarriage(frag.bean2.getData().get(2).getMarriage()));
                                break;
                            case "火":
                                frag.tvResult2.setText(AppUtils.formatMarriage(frag.bean2.getData().get(3).getMarriage()));
                                break;
                            case "土":
                                frag.tvResult2.setText(AppUtils.formatMarriage(frag.bean2.getData().get(4).getMarriage()));
                                break;
                        }
                    } catch (Exception e) {
                        // the views keep what they showed before
                    }
                } else if (idx == 3) {
                    BirthDateForm frag = ctx.fourthPageFragment;
                    try {
                        String shengXiao;
                        String constellation;
                        String shengXiao2;
                        String constellation2;
                        String shengXiao3;
                        // Builds a zero-padded date: year 1990, month 3, day 7 gives "1990-03-07".
                        // A non-numeric field throws before any view changes, and the outer catch
                        // takes it.
                        String manDate = String.format("%04d-%02d-%02d", Integer.parseInt(frag.manYear), Integer.parseInt(frag.manMonth), Integer.parseInt(frag.manDay));
                        try {
                            // A failure while parsing the date or looking up the zodiac becomes an
                            // empty string, so the labels still render and the substring guard
                            // below stays in range.
                            shengXiao = AppUtils.getShengXiao(AppUtils.parseDate(manDate));
                        } catch (Exception e) {
                            e.printStackTrace();
                            shengXiao = "";
                        }
                        // Built the same way as manDate, from the second person's fields.
                        String womanDate = String.format("%04d-%02d-%02d", Integer.parseInt(frag.womanYear), Integer.parseInt(frag.womanMonth), Integer.parseInt(frag.womanDay));
                        try {
                            shengXiao2 = AppUtils.getShengXiao(AppUtils.parseDate(womanDate));
                        } catch (Exception e) {
                            e.printStackTrace();
                            shengXiao2 = "";
                        }
                        // These parses run outside the inner try blocks, so a bad month or day
                        // reaches the outer catch before any of the four labels is set.
                        constellation = AppUtils.getConstellation(Integer.parseInt(frag.manMonth), Integer.parseInt(frag.manDay));
                        constellation2 = AppUtils.getConstellation(Integer.parseInt(frag.womanMonth), Integer.parseInt(frag.womanDay));
                        frag.zodiacText1.setText(frag.manName + "：生肖 " + shengXiao);
                        frag.zodiacText2.setText(frag.womanName + "：生肖 " + shengXiao2);
                        frag.starText1.setText(frag.manName + "：星座 " + constellation);
                        frag.starText2.setText(frag.womanName + "：星座 " + constellation2);
                        // The empty check is needed because "".substring(1) throws
                        // StringIndexOutOfBoundsException; otherwise the first character is
                        // dropped.
                        shengXiao3 = shengXiao.isEmpty() ? "" : shengXiao.substring(1);
                        frag.zodiac1 = shengXiao3;
                        frag.zodiac2 = shengXiao2.isEmpty() ? "" : shengXiao2.substring(1);
                        // Keeps the first two characters of each constellation; a result shorter
                        // than two characters throws into the outer catch after the labels are
                        // already set.
                        frag.star1 = constellation.substring(0, 2);
                        frag.star2 = constellation2.substring(0, 2);
                        // postDelayedLoad is called before each of the two requests. zodiac1,
                        // zodiac2, star1 and star2 are all set before either request is sent.
                        frag.postDelayedLoad("");
                        ApiClient.getInstance();
                        AnimalListCallback animalCallback = new AnimalListCallback(frag);
                        // GET for the animal list, with the response handled by a Dispatcher with
                        // code 13 that holds the AnimalListCallback and RespAnimalList as the
                        // response class.
                        HttpClient.getInstance().enqueue(
                                RequestFactory.buildGetRequestFromJson(null, "http://api.pairing.example/m/pair/animalList.json"),
                                new DispatchHolder(new Dispatcher(13, animalCallback, RespAnimalList.class, false)));
                        frag.postDelayedLoad("");
                        ApiClient.getInstance();
                        StarListCallback starCallback = new StarListCallback(frag);
                        // Same as the animal request, but with StarListCallback and RespStarList.
                        HttpClient.getInstance().enqueue(
                                RequestFactory.buildGetRequestFromJson(null, "http://api.pairing.example/m/pair/starList.json"),
                                new DispatchHolder(new Dispatcher(13, starCallback, RespStarList.class, false)));
                    } catch (Exception e) {
                        // the views keep what they showed before
                    }
                }
                break;
            }
            case 5: {
                int idx = h.getPosition();
                EmuiIntegralTabExchange ctx = (EmuiIntegralTabExchange) target;
                if (idx == 0) {
                    // Positions 0 to 3 each set their own fixed title; any other position keeps
                    // the current one.
                    ctx.setTitle("赚取积分");
                } else if (idx == 1) {
                    ctx.setTitle("积分兑换");
                } else if (idx == 2) {
                    ctx.setTitle("我的兑换");
                } else if (idx == 3) {
                    ctx.setTitle("积分等级");
                }
                break;
            }
            case 6: {
                String s = (String) h.getText();
                // Works like kind 3, but builds a DispatchTask and posts it on the name detail
                // activity.
                DispatchTask task = new DispatchTask(this, s, 12);
                ActvityNameDetail detail = (ActvityNameDetail) target;
                com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(detail, task, 200L);
                break;
            }
            case 7: {
                int idx = h.getPosition();
                // For this kind, target is an ActionRunnable, and its own target field holds the
                // StarChoiceFragment.
                ActionRunnable r = (ActionRunnable) target;
                StarChoiceFragment ctx = (StarChoiceFragment) r.target;
                if (idx == 0) {
                    BaseFragment frag = ctx.todayFragment;
                    // Each of the first four positions uses its fragment's own delayMillis and its
                    // own code (18, 24, 25, 20).
                    com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(frag, new ActionRunnable(18, frag), frag.delayMillis);
                } else if (idx == 1) {
                    BaseFragment frag = ctx.dayFragment;
                    com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(frag, new ActionRunnable(24, frag), frag.delayMillis);
                } else if (idx == 2) {
                    BaseFragment frag = ctx.weekFragment;
                    com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(frag, new ActionRunnable(25, frag), frag.delayMillis);
                } else if (idx == 3) {
                    BaseFragment frag = ctx.monthFragment;
                    com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(frag, new ActionRunnable(20, frag), frag.delayMillis);
                } else if (idx == 4) {
                    StarYearFragment2 frag = ctx.yearFragment;
                    // The year page uses code 28 and a fixed delay of 300 instead of a delayMillis
                    // field.
                    com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(frag, new ActionRunnable(28, frag), 300L);
                }
                break;
            }
            case 8: {
                int idx = h.getPosition();
                CollectTabFragment ctx = (CollectTabFragment) target;
                if (idx == 0) {
                    BaseFragment frag = ctx.articleList;
                    // Both positions post a DispatchRunnable with the same code 8 on their own
                    // list fragment, each with its fragment's delayMillis.
                    com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(frag, new DispatchRunnable(8, frag), frag.delayMillis);
                } else if (idx == 1) {
                    BaseFragment frag = ctx.psychTestList;
                    com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(frag, new DispatchRunnable(8, frag), frag.delayMillis);
                }
                break;
            }
            case 9: {
                int idx = h.getPosition();
                ActivityTest ctx = (ActivityTest) target;
                // The same position indexes both pages and typeCodes, so the two arrays must line
                // up entry for entry and cover every tab. There is no bounds or null check.
                ctx.pages[idx].loadCategory(ActivityTest.typeCodes[idx]);
                break;
            }
            case 10: {
                int idx = h.getPosition();
                TestTabFragment ctx = (TestTabFragment) target;
                // Same rule as kind 9: fragments and tabIds are indexed together by position and
                // must line up with the tabs.
                ctx.fragments[idx].loadCategory(TestTabFragment.tabIds[idx]);
                break;
            }
            default: {
                int idx = h.getPosition();
                // Only positions 2 and 3 react; any other position does nothing.
                ActvityNoteTab ctx = (ActvityNoteTab) target;
                if (idx == 2) {
                    // The user id is read again from the session on each selection, and 0 counts
                    // as not logged in.
                    ctx.userId = UserSession.instance.getUserId();
                    if (ctx.userId != 0) {
                        // The fragment can still be null; in that case the id is only stored on
                        // the activity.
                        if (ctx.replyNotesFragment != null) {
                            ctx.replyNotesFragment.uid = ctx.userId;
                        }
                    } else {
                        Intent intent = new Intent();
                        // Request code 1000 marks a login started from position 2 and 1001 one
                        // from position 3, so the activity's result handling can tell which tab
                        // asked.
                        ctx.startActivityForResult(
                                intent.setClass(ctx, ActivityLogin.class), 1000);
                        ToastUtil.show("请先登录");
                    }
                } else if (idx == 3) {
                    // Same as position 2, but for the add-notes fragment.
                    ctx.userId = UserSession.instance.getUserId();
                    if (ctx.userId != 0) {
                        if (ctx.addNotesFragment != null) {
                            ctx.addNotesFragment.uid = ctx.userId;
                        }
                    } else {
                        Intent intent = new Intent();
                        // The login screen is opened first and the toast shown right after.
                        ctx.startActivityForResult(
                                intent.setClass(ctx, ActivityLogin.class), 1001);
                        ToastUtil.show("请先登录");
                    }
                }
                break;
            }
        }
    }
}
