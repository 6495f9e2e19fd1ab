/*
 * Turns a tap on one item of the day's almanac into a web page, an ActivityLuoPan screen or an
 * explanatory dialog on the owning YellowCalendarFragment. The fragment, the item text and a mode
 * number are fixed at construction. onClick switches on the mode and builds the URL or the dialog
 * text from the keyword. No state changes between clicks, so an instance can fire any number of
 * times.
 */
package com.torlevo.five.ui;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.MemberUtils;

import data.ShichenUtils;
import app.calc.ZodiacUtils;

public final class DayActionListener implements View.OnClickListener {
    /**
     * Values 0 to 12 have their own case; any other value shows the 今日胎神 dialog.
     */
    public final int mode;
    public final YellowCalendarFragment owner;
    public final String keyword;

    /**
     * Arguments arrive as fragment, keyword, mode, which differs from the field order.
     */
    public DayActionListener(YellowCalendarFragment yellowCalendarFragment, String str, int i) {
        this.mode = i;
        this.owner = yellowCalendarFragment;
        this.keyword = str;
    }

    // Each mode opens the page or explanation for one almanac item of the day.
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Modes 0, 1, 3 and 4 behave the same: a web search for the raw keyword, with the
                // keyword passed again as the last argument.
                AdMsgRouter.openWebPage(this.owner.hostActivity, "https://m.baidu.com/s?word=" + this.keyword, this.keyword);
                return;
            case 1:
                AdMsgRouter.openWebPage(this.owner.hostActivity, "https://m.baidu.com/s?word=" + this.keyword, this.keyword);
                return;
            case 2:
                // Birth and death anniversary suffixes are cut from the search text only, so a
                // keyword X诞辰纪念日 searches for X while the last argument keeps the full keyword.
                AdMsgRouter.openWebPage(this.owner.hostActivity, "https://m.baidu.com/s?word=" + this.keyword.replace("诞辰纪念日", "").replace("逝世纪念日", ""), this.keyword);
                return;
            case 3:
                AdMsgRouter.openWebPage(this.owner.hostActivity, "https://m.baidu.com/s?word=" + this.keyword, this.keyword);
                return;
            case 4:
                AdMsgRouter.openWebPage(this.owner.hostActivity, "https://m.baidu.com/s?word=" + this.keyword, this.keyword);
                return;
            case 5:
                // This fixed page ignores the keyword except as the last argument.
                AdMsgRouter.openWebPage(this.owner.hostActivity, "http://h5.service.example:8091/solar/index.html", this.keyword);
                return;
            case 6:
                YellowCalendarFragment yellowCalendarFragment = this.owner;
                yellowCalendarFragment.getClass();
                // ActivityLuoPan gets the keyword in the rigan extra; checkAccess is consulted
                // only when canAccessZysm is false, and if both are false the tap does nothing.
                if (MemberUtils.canAccessZysm()) {
                    Intent intent = new Intent();
                    intent.putExtra("rigan", this.keyword);
                    intent.setClass(yellowCalendarFragment.getActivity(), ActivityLuoPan.class);
                    yellowCalendarFragment.getActivity().startActivity(intent);
                } else if (AppUtils.checkAccess()) {
                    Intent intent = new Intent();
                    intent.putExtra("rigan", this.keyword);
                    intent.setClass(yellowCalendarFragment.getActivity(), ActivityLuoPan.class);
                    yellowCalendarFragment.getActivity().startActivity(intent);
                }
                return;
            case 7:
                YellowCalendarFragment yellowCalendarFragment2 = this.owner;
                // The body is a fixed intro plus the text for whichever ShichenUtils.twelveGods
                // entry equals the keyword, tried from index 0 to 11; a keyword matching none
                // shows the intro alone.
                yellowCalendarFragment2.showDialog(this.keyword, "", "<font color='" + yellowCalendarFragment2.redColor + "'>黄黑道</font>：指黄道日或黑道日，黄道日代表吉，即平常所说的‘黄道吉日’，寓意今日大吉，黑道日代表凶，暗示今日存在凶险。<br><br>" + (this.keyword.equals(ShichenUtils.twelveGods[0]) ? "青龙黄道，天乙星，天贵星，利有攸往，所作必成，所求皆得。" : this.keyword.equals(ShichenUtils.twelveGods[1]) ? "明堂黄道，贵人星，明辅星，利见大人，利有攸往，凡作必成。" : this.keyword.equals(ShichenUtils.twelveGods[2]) ? "天刑黑道，天刑星，利于出师，战无不克，其他动作谋为皆不宜用，大忌词讼。" : this.keyword.equals(ShichenUtils.twelveGods[3]) ? "朱雀黑道，天讼星，利用讼事，常人凶，诸事忌用，谨防争讼。" : this.keyword.equals(ShichenUtils.twelveGods[4]) ? "金匮黄道，福德星，月仙星，利释道用事，阍者女子用事，吉。宜嫁娶，不宜整戎伍。" : this.keyword.equals(ShichenUtils.twelveGods[5]) ? "天德黄道，宝光星，天德星，其时大吉，作事有成，利有攸往，出行吉。" : this.keyword.equals(ShichenUtils.twelveGods[6]) ? "白虎黑道，天杀星，宜出师畋猎祭祀，皆吉，其余都不利。" : this.keyword.equals(ShichenUtils.twelveGods[7]) ? "玉堂黄道，少微星，天开星，百事吉，求事成，出行有财，宜文书喜庆之事，利见大人，利安葬，不利泥灶。" : this.keyword.equals(ShichenUtils.twelveGods[8]) ? "天牢黑道，镇神星，阴人用事皆吉，其余都不利。" : this.keyword.equals(ShichenUtils.twelveGods[9]) ? "玄武黑道，天狱星，君子用之吉，小人用之凶，忌词讼博戏。" : this.keyword.equals(ShichenUtils.twelveGods[10]) ? "司命黄道，凤辇星，月仙星，此时从寅至申时用事大吉，从酉至丑时有事不吉，即白天吉，晚上不利。" : this.keyword.equals(ShichenUtils.twelveGods[11]) ? "勾陈黑道，地狱星，此时所作一切事，有始无终，先喜后悲，不利攸往。起造安葬，犯此绝嗣。" : ""));
                return;
            case 8:
                YellowCalendarFragment yellowCalendarFragment3 = this.owner;
                yellowCalendarFragment3.getClass();
                // The keyword gains 日, so 建 shows as 建日; case 9 appends 宿星 the same way.
                yellowCalendarFragment3.showDialog("建除十二神", this.keyword + "日", "");
                return;
            case 9:
                YellowCalendarFragment yellowCalendarFragment4 = this.owner;
                yellowCalendarFragment4.getClass();
                yellowCalendarFragment4.showDialog("二十八星宿", this.keyword + "宿星", "");
                return;
            case 10:
                YellowCalendarFragment yellowCalendarFragment7 = this.owner;
                yellowCalendarFragment7.getClass();
                // Spaces become commas, so an entry A B shows as A,B.
                yellowCalendarFragment7.showDialog("彭祖百忌", this.keyword.replace(" ", ","), "");
                return;
            case 11:
                YellowCalendarFragment yellowCalendarFragment5 = this.owner;
                String color = yellowCalendarFragment5.redColor;
                // Explains the two kinds of match, then lists today's sign and two lines pairing
                // it with the ZodiacUtils.getHe and getLhe results, each shown in the fragment's
                // red color.
                String content = "<font color='" + color + "'>六合生肖</font>：六合是种“暗合”，暗中帮助你的贵人。" + "六合不是六个生肖组合，而是六组“贵人”，即六组吉配。<br>" + "<font color='" + color + "'>三合生肖</font>：三合是种[明合]，光明正大的合，代表生肖之间非常投缘，能和谐相处，三合生肖由三个生肖组成，这是与其他生肖关系较大区别的地方。<br><br>今日生肖为：<font color='" + color + "'>" +
                        this.keyword + "</font><br>" + this.keyword + "、<font color='" + color + "'>" +
                        ZodiacUtils.getHe(this.keyword) + "</font><br>" +
                        this.keyword + "、<font color='" + color + "'>" +
                        ZodiacUtils.getLhe(this.keyword) + "</font>";
                yellowCalendarFragment5.showDialog("有利生肖", "", content);
                return;
            case 12:
                // The keyword goes unchanged into the third argument, the slot that carries the
                // HTML text in cases 7 and 11.
                this.owner.showDialog("冲煞", "", this.keyword);
                return;
            default:
                YellowCalendarFragment yellowCalendarFragment6 = this.owner;
                yellowCalendarFragment6.getClass();
                // Spaces are removed outright here, whereas case 10 turns them into commas.
                yellowCalendarFragment6.showDialog("今日胎神", this.keyword.replace(" ", ""), "");
                return;
        }
    }
}
