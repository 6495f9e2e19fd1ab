/*
 * Shows a health guide for the time period holding a chosen moment. A dash-separated date-time
 * string kept in time1 is turned by gotoTime into a Solar and then a LunarTime, and setData fills
 * the bound text views from it. The string is set by create, by the TextHolder event handler, or
 * from the current date-time when it is empty. initView must bind the views before setData runs,
 * and setData runs only on first visibility or on a TextHolder event.
 */
package almanac;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.R;
import com.torlevo.five.util.AppUtils;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.Solar;

import app.base.ItemClickListener;
import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import app.event.TextHolder;
import app.ui.ViewClickListener;

import data.ShichenUtils;

import net.csdn.roundview.RoundTextView;

public class OrganClockFragment extends LazyLoadFragment implements ItemClickListener {
    /**
     * Current hour and minute, captured when a date comes from outside; they become the last two
     * dash fields of time1.
     */
    public int hour;
    public int minute;
    /**
     * Date-time string in year-month-day-hour-minute order, split on dashes by gotoTime; it starts
     * as the current date-time so a fragment built without create still has a value.
     */
    public String time1 = AppUtils.getCurrentDateTime();
    /**
     * View fields are bound in initView and stay null until then, so setData must not write to
     * them earlier.
     */
    public TintTextView time2;
    public TextView time3;
    public TextView time4;
    public TextView time5;
    public TextView time6;
    public RoundTextView time7;
    public RoundTextView time8;
    public RoundTextView time9;
    public RoundTextView time10;
    public RoundTextView time11;
    public TextView time12;
    public TintTextView time13;

    /**
     * Factory. A null or empty time leaves time1 at the current date-time. Otherwise the caller's
     * date part is followed by the current hour and minute with dash separators and no zero
     * padding, so hour 14 and minute 5 end the string in "14-5". The date part must supply three
     * dash fields of its own for gotoTime to parse.
     */
    public static OrganClockFragment create(String time) {
        OrganClockFragment f = new OrganClockFragment();
        if (TextUtils.isEmpty(time)) {
            f.time1 = AppUtils.getCurrentDateTime();
        } else {
            f.hour = AppUtils.getCurrentHour();
            f.minute = AppUtils.getCurrentMinute();
            f.time1 = com.tencent.mm.opensdk.modelbiz.AppUtils.newBuilder2(time, "-").append(f.hour).append("-").append(f.minute).toString();
        }
        return f;
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void onLazyVisible(boolean isFirstVisible) {
        // Loads data only the first time the fragment becomes visible. Later visibility changes
        // keep what is shown until a TextHolder event arrives.
        if (isFirstVisible) {
            gotoTime();
        }
    }

    /**
     * Parses time1 into five integers and builds a Solar at that moment with seconds set to 0. It
     * converts that to the lunar date and hands the LunarTime for the same moment to setData.
     */
    public final void gotoTime() {
        try {
            // Falls back to the current date-time when time1 has been left empty.
            if (TextUtils.isEmpty(this.time1)) {
                this.time1 = AppUtils.getCurrentDateTime();
            }
            // time1 holds year-month-day-hour-minute
            String[] times = this.time1.split("-");
            // Parsing reads fields 0 to 4 as year, month, day, hour and minute. Any exception here
            // or inside setData is printed by the catch below and stops the update at the point
            // where it failed.
            if (times != null && times.length > 2) {
                setData(new Solar(Integer.parseInt(times[0]), Integer.parseInt(times[1]), Integer.parseInt(times[2]), Integer.parseInt(times[3]), Integer.parseInt(times[4]), 0).getLunar().getTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the views for the period holding lunarTime. Five text views are each chosen by the
     * same chain: the GanZhi string is tested against BRANCHES[0] to BRANCHES[11] in index order,
     * the first entry it contains picks the text, and an empty GanZhi or no match gives an empty
     * string. All five chains must keep the same index-to-text mapping, so that the organ, advice,
     * caution, title and description shown together agree.
     */
    public final void setData(LunarTime lunarTime) {
        String organHealth;
        String organName;
        String about;
        String about2;
        String organAvoid;
        String organTime = lunarTime.getGanZhi();
        // Header is the GanZhi followed by a fixed suffix; it is set even when the GanZhi is
        // empty.
        this.time2.setText(organTime + "时养生");
        TextView textView = this.time4;
        if (!TextUtils.isEmpty(organTime)) {
            // The first match wins, so the test order decides the result if a GanZhi string
            // contains more than one entry.
            if (organTime.contains(ShichenUtils.BRANCHES[0])) {
                organHealth = "胆";
            } else {
                String[] strArr = ShichenUtils.BRANCHES;
                if (organTime.contains(strArr[1])) {
                    organHealth = "肝";
                } else if (organTime.contains(strArr[2])) {
                    organHealth = "肺";
                } else if (organTime.contains(strArr[3])) {
                    organHealth = "大肠";
                } else if (organTime.contains(strArr[4])) {
                    organHealth = "胃";
                } else if (organTime.contains(strArr[5])) {
                    organHealth = "脾";
                } else if (organTime.contains(strArr[6])) {
                    organHealth = "心";
                } else if (organTime.contains(strArr[7])) {
                    organHealth = "小肠";
                } else if (organTime.contains(strArr[8])) {
                    organHealth = "膀胱";
                } else if (organTime.contains(strArr[9])) {
                    organHealth = "肾";
                } else if (organTime.contains(strArr[10])) {
                    organHealth = "心包";
                } else if (organTime.contains(strArr[11])) {
                    organHealth = "三焦";
                } else {
                    organHealth = "";
                }
            }
        } else {
            organHealth = "";
        }
        // time4 receives the organ name for the matched period.
        textView.setText(organHealth);
        TextView textView2 = this.time5;
        if (!TextUtils.isEmpty(organTime)) {
            if (organTime.contains(ShichenUtils.BRANCHES[0])) {
                organName = "这时要上床睡觉，有利于骨髓造血。有利于胆汁排毒代谢，否则容易生成结晶、结石。";
            } else {
                String[] strArr2 = ShichenUtils.BRANCHES;
                if (organTime.contains(strArr2[1])) {
                    organName = "熟睡养肝：必须进入熟睡状态，让肝脏得到最充足能量。";
                } else if (organTime.contains(strArr2[2])) {
                    organName = "这个时候是人体气血分配，肺部排毒的时间，也是我们人体深度睡眠时间。";
                } else if (organTime.contains(strArr2[3])) {
                    organName = "此时易排便，反之就容易便秘，所以，清热滑肠最好的时间就是此时。";
                } else if (organTime.contains(strArr2[4])) {
                    organName = "吃早餐，此时吃东西营养吸收最快，也不会发胖。";
                } else if (organTime.contains(strArr2[5])) {
                    organName = "多喝水，慢慢饮，让脾脏处于最活跃的程度。身体会开始整个白天的“水循环”，进入良性新陈代谢。";
                } else if (organTime.contains(strArr2[6])) {
                    organName = "适度午睡：午睡片刻，对于养心大有好处，可使下午乃至晚上精力充沛。但不易睡太久，以免影响晚上睡眠。";
                } else if (organTime.contains(strArr2[7])) {
                    organName = "多喝水稀释血液，帮助小肠经消化。";
                } else if (organTime.contains(strArr2[8])) {
                    organName = "前列腺肥大者在此时喝一杯生冬瓜汁，坚持三个月，可见好。";
                } else if (organTime.contains(strArr2[9])) {
                    organName = "预防肾病最佳时机。对于肾功能有问题的人而言，在这个时候按摩肾经的穴位，效果最为明显。";
                } else if (organTime.contains(strArr2[10])) {
                    organName = "晚饭后的散步不仅起到帮助消化的作用，还有利心脏。";
                } else if (organTime.contains(strArr2[11])) {
                    organName = "此时入睡可长寿：人如果在亥时睡眠，百脉可休养生息，对身体十分有益。百岁老人有个共同特点，即在亥时睡觉。";
                } else {
                    organName = "";
                }
            }
        } else {
            organName = "";
        }
        // time5 gets the longer advice text for the same period.
        textView2.setText(organName);
        TextView textView3 = this.time6;
        if (!TextUtils.isEmpty(organTime)) {
            if (organTime.contains(ShichenUtils.BRANCHES[0])) {
                about = "熬夜。此时不睡会致胆火上逆，引发失眠、头痛、忧愁易思等多种神经症状，因此宜多休养。";
            } else {
                String[] strArr3 = ShichenUtils.BRANCHES;
                if (organTime.contains(strArr3[1])) {
                    about = "忌酒。此时肝解毒，绝对不能喝酒，否则对肝伤害很大、重伤身体。";
                } else if (organTime.contains(strArr3[2])) {
                    about = "心脏功能不太好的老人、心脏病患者：不提倡晨练，建议晚点起床。";
                } else if (organTime.contains(strArr3[3])) {
                    about = "忌夫妻生活。肾脏系统此时最弱，此时房事，会一整日精神不振，久之会有阳痿的可能。";
                } else if (organTime.contains(strArr3[4])) {
                    about = "忌空腹，此时空腹，胃酸、胆汁分泌旺盛。久之，就会有胃溃疡、胃炎、十二指肠炎、胆囊炎等危险。";
                } else if (organTime.contains(strArr3[5])) {
                    about = "此时不宜食用燥热及辛辣刺激性的食物，以免伤胃败脾。";
                } else if (organTime.contains(strArr3[6])) {
                    about = "忌剧烈运动：中午不宜剧烈运动，以免造成血脉运行紊乱，血不归经。";
                } else if (organTime.contains(strArr3[7])) {
                    about = "午餐过晚，午餐应该在下午1：00之前吃完，才能在小肠精力最旺盛的时候把营养物质都吸收进人体。 ";
                } else if (organTime.contains(strArr3[8])) {
                    about = "膀胱最活跃的时候，适合多喝水，此时不宜憋尿，久了就会有“尿潴留”等情况发生。";
                } else if (organTime.contains(strArr3[9])) {
                    about = "不宜过劳，肾经是人体协调阴阳能量的经脉，也是维持体内水液平衡的主要经络，此时已工作完毕需稍事休息。";
                } else if (organTime.contains(strArr3[10])) {
                    about = "晚餐别吃太丰盛：多吃易生亢热而致胸中烦闷、恶心。";
                } else if (organTime.contains(strArr3[11])) {
                    about = "容易水肿的人睡前不宜多喝水。";
                } else {
                    about = "";
                }
            }
        } else {
            about = "";
        }
        // time6 gets the caution text for the same period.
        textView3.setText(about);
        TextView textView4 = this.time3;
        if (!TextUtils.isEmpty(organTime)) {
            if (organTime.contains(ShichenUtils.BRANCHES[0])) {
                about2 = "阳气生发，不宜熬夜";
            } else {
                String[] strArr4 = ShichenUtils.BRANCHES;
                if (organTime.contains(strArr4[1])) {
                    about2 = "熟睡养肝的最佳时间";
                } else if (organTime.contains(strArr4[2])) {
                    about2 = "通过深度睡眠，完成气血分配";
                } else if (organTime.contains(strArr4[3])) {
                    about2 = "喝杯温水，有利解毒排便";
                } else if (organTime.contains(strArr4[4])) {
                    about2 = "气血充胃经，记得吃早餐";
                } else if (organTime.contains(strArr4[5])) {
                    about2 = "气血驻脾经，精神正值";
                } else if (organTime.contains(strArr4[6])) {
                    about2 = "心主神明，适度午睡";
                } else if (organTime.contains(strArr4[7])) {
                    about2 = "未时分清浊，饮水能降火";
                } else if (organTime.contains(strArr4[8])) {
                    about2 = "适当活动，有助于体内津液循环";
                } else if (organTime.contains(strArr4[9])) {
                    about2 = "注意休息，不宜过劳";
                } else if (organTime.contains(strArr4[10])) {
                    about2 = "宜散步，保持心情舒畅";
                } else if (organTime.contains(strArr4[11])) {
                    about2 = "睡前泡脚，排寒助眠";
                } else {
                    about2 = "";
                }
            }
        } else {
            about2 = "";
        }
        // time3 gets the short one-line title for the period.
        textView4.setText(about2);
        TextView textView5 = this.time12;
        if (!TextUtils.isEmpty(organTime)) {
            if (organTime.contains(ShichenUtils.BRANCHES[0])) {
                organAvoid = "血气流注于胆，称为「足少阳胆经」，此时天地磁场最强，胆经会引导人体阳气下降，是身体进入休养及修复的开始。 ";
            } else {
                String[] strArr5 = ShichenUtils.BRANCHES;
                if (organTime.contains(strArr5[1])) {
                    organAvoid = "血气流注于肝，称为「足厥阴肝经」，此时是肝脏修复的最佳时段。长期熬夜则面色青灰，情志倦怠而躁，易生肝病，脸色晦暗长斑。 ";
                } else if (organTime.contains(strArr5[2])) {
                    organAvoid = "血气流注于肺，称为「手太阴肺经」，此时肺将气血输布全身，是人体气血分配的时段，宜保持深度睡眠。 ";
                } else if (organTime.contains(strArr5[3])) {
                    organAvoid = "血气流注于大肠，称为「手阳明大肠经」。肺将充足的新鲜血液布满全身，紧接着促进大肠经进入兴奋状态，完成吸收食物中水分与营养，排出渣滓的过程。 ";
                } else if (organTime.contains(strArr5[4])) {
                    organAvoid = "血气流注于胃，称为「足阳明胃经」。多气多血之经，此时人体的胃肠消化吸收最强，是营养能输送到各器官滋养脏腑的最佳时刻，这也是早餐在中医里很重要的因素。 ";
                } else if (organTime.contains(strArr5[5])) {
                    organAvoid = "血气流注于脾脏，称为「足太阴脾经」，此时是人体气血最旺时期。如人脾虚新陈代谢差，废物运不出会堆积在心包里和血管里，人就会容易得慢性病。 ";
                } else if (organTime.contains(strArr5[6])) {
                    organAvoid = "气血流注于心经，称「手少阴心经」是人一天中精力最充沛的时候。心推动血液运行，养神、养气、养筋。 ";
                } else if (organTime.contains(strArr5[7])) {
                    organAvoid = "血气流注于小肠，称为「手太阳小肠经」。小肠经进行清、浊及吸收的时刻，营养吸收到体内，浊物送到大肠待消化及排除体外。  ";
                } else if (organTime.contains(strArr5[8])) {
                    organAvoid = "血气流注于膀胱，此为「足太阳膀胱经」，膀胱为肾之腑，两者均属水，因此这段时间要多补充水分，有助膀胱排除体内废物，以促进泌尿系统的代谢。 ";
                } else if (organTime.contains(strArr5[9])) {
                    organAvoid = "血气流注于肾经，称为「足少阴肾经」申时的人泻火排毒，肾在酉时进入贮藏精华的时辰。 ";
                } else if (organTime.contains(strArr5[10])) {
                    organAvoid = "血气流至心包经，称为「手厥阴心包经」戌时护心脏，减压心舒畅；心包是心脏外膜组织，起到保护心脏、保存精力的作用。 ";
                } else if (organTime.contains(strArr5[11])) {
                    organAvoid = "气血流至三焦经，称为「手少阳三焦经」亥时百脉通，养身养娇容。三焦是六腑中最大的腑（三焦指连接五脏六腑的网状膜）。有主持诸气、疏通水道的作用。亥时三焦通百脉。 ";
                } else {
                    organAvoid = "";
                }
            }
        } else {
            organAvoid = "";
        }
        // time12 gets the long description of the period, set exactly as written, trailing spaces
        // included.
        textView5.setText(organAvoid);
        // The remaining views come straight from LunarTime. They show the period's start and end
        // as hour:minute joined by a tilde, the PositionCai description, NaYin, the ChongShengXiao
        // value after a fixed prefix, and the TianShen name followed by its type.
        this.time7.setText(lunarTime.getMinHm() + "~" + lunarTime.getMaxHm());
        this.time8.setText(lunarTime.getPositionCaiDesc());
        this.time9.setText(lunarTime.getNaYin());
        this.time11.setText("冲" + lunarTime.getChongShengXiao());
        this.time10.setText(lunarTime.getTianShen() + lunarTime.getTianShenType());
    }

    @Override
    public final void onItemClick(RecyclerView parent, int position) {
    }

    @Subscribe
    public void onEventMainThread(TextHolder holder) {
        // holder.text is taken as the date part, and the current hour and minute are appended in
        // the same format create builds. The views are then refreshed at once. Hour and minute
        // reflect the moment the event arrives, not any earlier choice.
        this.hour = AppUtils.getCurrentHour();
        this.minute = AppUtils.getCurrentMinute();
        this.time1 = holder.text + "-" + this.hour + "-" + this.minute;
        gotoTime();
    }

    @Override
    public final int getLayoutId() {
        // Layout that initView looks its views up in.
        return R.layout.fragment_wnl_scys;
    }

    @Override
    public final void initView() {
        // Binds every view setData writes to. The casts assume the layout declares these ids with
        // matching view types; otherwise a ClassCastException is thrown here.
        this.time2 = (TintTextView) getViewById(R.id.tvTimeHealth);
        this.time3 = (TextView) getViewById(R.id.tvTimeTitle);
        this.time4 = (TextView) getViewById(R.id.tvTimeOrgan);
        this.time5 = (TextView) getViewById(R.id.tvTimeYi2);
        this.time6 = (TextView) getViewById(R.id.tvTimeJi2);
        this.time12 = (TextView) getViewById(R.id.tvTimeDesc);
        this.time13 = (TintTextView) getViewById(R.id.tvMore);
        this.time7 = (RoundTextView) getViewById(R.id.tvTime);
        this.time8 = (RoundTextView) getViewById(R.id.tvTimeFw);
        this.time9 = (RoundTextView) getViewById(R.id.tvTimeWx);
        this.time10 = (RoundTextView) getViewById(R.id.tvTimeXs);
        this.time11 = (RoundTextView) getViewById(R.id.tvTimeChong);
        // Only tvMore gets a click handler; the other views are display-only.
        this.time13.setOnClickListener(new ViewClickListener(3, this));
    }
}
