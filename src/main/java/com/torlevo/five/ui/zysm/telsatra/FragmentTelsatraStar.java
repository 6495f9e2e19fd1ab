/*
 * Tab fragment whose layout carries two parallel sets of result text views and a LinearLayout
 * container, which FragmentTelsatraStar_ViewBinding assigns into the public fields below. During
 * initData it copies two people's year, month and day strings, and their names, from the extras of
 * the hosting Intent into public fields.
 */
package com.torlevo.five.ui.zysm.telsatra;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;

import base.BaseTabFragment;
import com.torlevo.five.R;
import model.MatchDetail;
import model.MatchResult;

public class FragmentTelsatraStar extends BaseTabFragment {

    /**
     * The binding class writes these fields directly through the target reference, so they cannot
     * be private, and each id must exist in the layout or binding fails.
     */
    @BindView(R.id.tv_man_shengxiao)
    public TextView tvManShengxiao;
    @BindView(R.id.tv_woman_shengxiao)
    public TextView tvWomanShengxiao;
    @BindView(R.id.tv_Target)
    public TextView tvTarget;
    @BindView(R.id.tv_NaturalFate)
    public TextView tvNaturalFate;
    @BindView(R.id.tv_Pleaded)
    public TextView tvPleaded;
    @BindView(R.id.tv_Forever)
    public TextView tvForever;
    @BindView(R.id.tv_MatchIdex)
    public TextView tvMatchIdex;
    @BindView(R.id.tv_Result1)
    public TextView tvResult1;
    @BindView(R.id.tv_Result2)
    public TextView tvResult2;
    @BindView(R.id.tv_Precautions)
    public TextView tvPrecautions;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.tv_man_star)
    public TextView tvManStar;
    @BindView(R.id.tv_woman_star)
    public TextView tvWomanStar;
    @BindView(R.id.tv_Target2)
    public TextView tvTarget2;
    @BindView(R.id.tv_NaturalFate2)
    public TextView tvNaturalFate2;
    @BindView(R.id.tv_Pleaded2)
    public TextView tvPleaded2;
    @BindView(R.id.tv_Forever2)
    public TextView tvForever2;
    @BindView(R.id.tv_MatchIdex2)
    public TextView tvMatchIdex2;
    @BindView(R.id.tv_Result12)
    public TextView tvResult12;
    @BindView(R.id.tv_Result22)
    public TextView tvResult22;
    @BindView(R.id.tv_Precautions2)
    public TextView tvPrecautions2;

    /**
     * Date parts stay as the strings received; any key missing from the extras leaves its field
     * null.
     */
    public String year1,month1,day1;
    public String year2,month2,day2;
    /**
     * The empty-string default lasts only until initData, which sets null here if the extras lack
     * the key.
     */
    public String name1 = "";
    public String name2 = "";

    public String text1="";
    public String text2="";

    public String text3="";
    public String text4="";
    /**
     * The inflated layout must contain every id that the binding class looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_hehunstar;
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public FragmentTelsatraStar() {
    }

    public ArrayList<MatchResult.Item> items1;

    public ArrayList<MatchDetail.Item> items2;

    @Override
    public void initData() {
        // Bundle.getString returns null for an absent key, but if the Intent has no extras at all,
        // bundle is null and the first getString throws NullPointerException.
        Bundle bundle = u().getIntent().getExtras();

        year1 = bundle.getString("year1");
        month1 = bundle.getString("month1");
        day1 = bundle.getString("day1");
        bundle.getString("hour1");
        bundle.getString("minute1");

        // The second person's values use the same keys with the suffix 2.
        year2 = bundle.getString("year2");
        month2 = bundle.getString("month2");
        day2 = bundle.getString("day2");
        bundle.getString("hour2");
        bundle.getString("minute2");
        name1 = bundle.getString("mName1");
        name2 = bundle.getString("mName2");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void d0() {
        G = true;
    }
}
