/*
 * Shows a nine-star chart image and a fixed HTML description, with a chip group for switching
 * views. onCreate reads the day, month and year star numbers from the first entry of a RespWnlNew
 * passed as the "respWnl" extra. If that object or its list is missing or empty, it reads them
 * from integer extras instead, with 1 as the default. The chart image is loaded only when the
 * first entry has a non-empty day value. initViews must run before any of the view fields are
 * used.
 */
package com.torlevo.five.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.bus.CallbackDispatcher;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespWnlNew;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;
import com.jolky.magicasakurax.widgets.TintLinearLayout;

public class ActivityWnlNine extends BaseActivity {
    public RespWnlNew wnlData;

    public RespWnlNew.WnlNewBean bean1;
    public int nineStarYear;
    public int nineStarMonth;
    public int nineStarDay;
    public TextView tv;
    public ImageView imgNine;
    public ChipGroup cgType;
    public Chip chipRi, chipYue, chipNian;

    public ActivityWnlNine() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activitywnlnine;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("九宫飞星");
        initViews();
        // Makes the image a square two-thirds of the screen width, for example 1080 px wide gives
        // 720 by 720; the multiply happens before the integer division.
        LinearLayout.LayoutParams appUtils = new LinearLayout.LayoutParams(AppUtils.getScreenWidth(this) * 2 / 3, AppUtils.getScreenWidth(this) * 2 / 3);
        this.imgNine.setLayoutParams(appUtils);

        // This is null when the extra is absent, which sends control to the integer-extra branch
        // below.
        wnlData = (RespWnlNew) getIntent().getSerializableExtra("respWnl");

        if (wnlData != null && wnlData.getDataList() != null && wnlData.getDataList().size() > 0) {
            // Only the first entry of the list is read.
            this.bean1 = wnlData.getDataList().get(0);
            String nineStarDay = bean1.getJiuXingZhiRi();
            // Month and year are parsed only when the day string is non-empty; Integer.parseInt
            // throws NumberFormatException on any non-numeric value.
            if (AppUtils.isNotEmpty(nineStarDay)) {
                this.nineStarDay = Integer.parseInt(nineStarDay);

                nineStarMonth = Integer.parseInt(bean1.getFeiXingMonth());

                nineStarYear = Integer.parseInt(bean1.getFeiXingYear());
                // The chart URL depends only on the day number, and 0 is passed as the placeholder
                // argument.
                ImageLoader.loadImageWithPlaceholder(android.support.v4.media.session.BaziThemeHelpers.starChartUrl(this.nineStarDay), this.imgNine, 0);
            }
        } else {

            // Each missing extra falls back to 1.
            this.nineStarDay = getIntent().getIntExtra("nineStarDayN", 1);

            nineStarMonth = getIntent().getIntExtra("nineStarMonthN", 1);

            nineStarYear = getIntent().getIntExtra("nineStarYearN", 1);
        }

        // fromHtml turns the br and font tags into line breaks and coloured spans inside the
        // TextView.
        tv.setText(AppUtils.fromHtml("    九星即为一白、二黑、三碧、四绿、五黄、六白、七赤、八白及九紫。九宫按洛书排布，飞星轨迹由中宫作起点，然后按照洛书数序飞移，因此，飞星轨迹又称洛书轨迹(洛书步法)。顺飞：数字由小到大排列。逆飞：数字由大到小排列。顺逆飞排列顺序，按洛书由中为一乾一兑一艮一离一坎一坤一震一巽一中排列。<br><br>    九宫飞星实际上也体现出了风水轮流转的道理，主要强调时运， \"三元九运\"，即一白星、二黑星、三碧星、四绿星、五黄星、六白星、七赤星、八白星、九紫星，每一颗星管二十年，此为一运。每三颗星一组，共六十年（一个花甲六十年），此为一元。上中下三元组合，共有一百八十年，此为一个正元。<br><br>    九星的五行：一白星，为坎卦，属水;二黑星，为坤卦，属土;三碧星，为震卦，属木;四绿星，为巽卦，属木;五黄星，居中宫，无卦对应;六白星，为乾卦，属金;七赤星，为兑卦，属金;八白星，为艮卦，属土;九紫星，为离卦，属火。<br><br>1、第一颗星叫[一白贪狼星]<font color=\"0x417505\">【吉星】</font>，五行属水。一白星在得令的时候，代表官升、名气、中状元、官运和财运。失令的时候，此星为桃花劫，破财损家，甚至性病、绝症，异乡流亡。<br>2、第二颗星叫[二黑巨门星]<font color=\"0xd04040\">◆凶星◆</font>，五行属土。二黑星代表病符。此星在得令的时候并非病符，代表位列尊崇，能成霸业。但此星失令的时候，是一极大凶星，破财损家，代表死亡绝症、破财横祸，与五黄星并列为最凶之星。此星亦代表招来阴灵。<br>3、第三颗星叫[三碧禄存星]<font color=\"0xd04040\">◆凶星◆</font>，五行属木。三碧星代表是非。此星在得令时代表因口材而成名，大利律师、法官急鬼才等职。但此星失令的时候，代表是非官非，破财招刑。<br>4、第四颗星叫[四绿文曲星]<font color=\"0x417505\">【吉星】</font>，亦叫[文曲星]，五行属木。文曲星在得令的时代表文化艺术、才华、文思敏捷。但失令时为桃花劫星必招酒色之祸。<br>5、第五颗星叫[五黄廉贞星]<font color=\"0xd04040\">◆凶星◆</font>，五行属土。廉贞星得令时代表位处中极、威崇无比，如皇帝之最尊最贵。但此星失令的时，称为五黄煞又名正关煞，代表死亡绝症、血光之灾，家破人亡。此星亦必招邪灵之物。<br>6、第六颗星叫[六白武曲星]<font color=\"0x417505\">【吉星】</font>，五行属金。六白是偏财星，与一白、八白合称三大财星。六白得令时丁财两旺，失令时，为失财星，可令倾家荡产。<br>7、第七颗星叫[七赤破军星]<font color=\"0xd04040\">◆凶星◆</font>，五行属金。七赤星当运的时候，大利以口才工作的人，包括歌星、演说家、占卜家等，大利通讯传播。但七赤星退运时候，代表口舌是非，刀光剑影，世界大战。又代表火险、及身体上呼吸、肺部的毛病。<br>8、第八颗星叫[八白左辅星]<font color=\"0x417505\">【吉星】</font>，五行属土。八白星得令时为太白财星，能带来功名富贵。田宅科发，为九星中第一吉星。此星失令的时，为失财失义，瘟疫流行，失财于刹间。<br>9、第九颗星叫[九紫右弼星]<font color=\"0x417505\">【吉星】</font>，五行属火。九紫星当令时为一级喜庆星及爱情星，代表桃花人缘及天乙贵人，大利置业及建筑。但此星失令的时为桃花劫星，损丁破财，亦主火灾、爆炸、心脏病、眼疾、流血等。"));
        // The listener is attached before check() so that the initial selection of the day chip
        // reaches it.
        this.cgType.setOnCheckedChangeListener(new CallbackDispatcher(16, this));
        cgType.check(R.id.chip_ri);
        initViews();
    }

    /**
     * Looks up the views and stores the text view, image and chip group in fields, which onCreate
     * uses right after this call.
     */
    public final void initViews() {
        TintLinearLayout llToolbar = (TintLinearLayout) findViewById(R.id.ll_toolbar);
        this.tv = (TextView) findViewById(R.id.tvNineDesc);
        this.imgNine = (ImageView) findViewById(R.id.imgNine);
        this.cgType = (ChipGroup) findViewById(R.id.cg_type);
        Chip ivDet = (Chip) findViewById(R.id.chip_ri);
        Chip ivVoice = (Chip) findViewById(R.id.chip_yue);
        Chip mTvShare = (Chip) findViewById(R.id.chip_nian);
    }
}
