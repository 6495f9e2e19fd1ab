/*
 * Binds the twenty text views of the fragment_hehunstar layout and copies both people's birth
 * date, time and name out of the host activity's intent extras into public fields; the zodiac and
 * star-sign strings stay "" here until other code fills them.
 */
package app.telsatra;

import android.os.Bundle;
import android.widget.TextView;

import com.torlevo.five.R;

import app.base.BaseFragment;

/**
 * 夫妻缘分指数: the fourth page of the pairing tabs. It holds both birth dates from the host
 * activity's extras; selecting the tab fills the zodiac and star-sign lines and requests the
 * zodiac (AnimalListCallback) and star-sign (StarListCallback) pairing lists.
 */
public class BirthDateForm extends BaseFragment {
    /**
     * Null when the extras lack the matching key ("year1" and so on), or when the activity had no
     * extras at all, because plain getString has no default.
     */
    public String manYear;
    public String manMonth;
    public String manDay;
    public String manHour;
    public String manMinute;
    public String womanYear;
    public String womanMonth;
    public String womanDay;
    public String womanHour;
    public String womanMinute;
    /**
     * Start as "" and are read with a "" default, so they are never null after initView, even with
     * missing keys.
     */
    public String manName = "";
    public String womanName = "";
    /** Zodiac animals and the first two characters of the star signs, matched against the lists. */
    public String zodiac1 = "";
    public String zodiac2 = "";
    public String star1 = "";
    public String star2 = "";

    public TextView zodiacText1;
    public TextView zodiacText2;
    public TextView starText1;
    public TextView starText2;
    public TextView tvAnimalTitle;
    public TextView tvAnimalFate;
    public TextView tvAnimalPleaded;
    public TextView tvAnimalForever;
    public TextView tvAnimalMatch;
    public TextView tvAnimalResult1;
    public TextView tvAnimalResult2;
    public TextView tvAnimalPrecautions;
    public TextView tvStarTitle;
    public TextView tvStarFate;
    public TextView tvStarPleaded;
    public TextView tvStarForever;
    public TextView tvStarMatch;
    public TextView tvStarResult;
    public TextView tvLorleTroAdvice;
    public TextView tvStarPrecautions;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_hehunstar;
    }

    @Override
    public final void initView() {
        // Each cast expects the id to be a TextView in fragment_hehunstar; any other view type
        // there throws ClassCastException.
        zodiacText1 = (TextView) getViewById(R.id.tv_man_shengxiao);
        zodiacText2 = (TextView) getViewById(R.id.tv_woman_shengxiao);
        starText1 = (TextView) getViewById(R.id.tv_man_star);
        starText2 = (TextView) getViewById(R.id.tv_woman_star);
        tvAnimalTitle = (TextView) getViewById(R.id.tv_Target);
        tvAnimalFate = (TextView) getViewById(R.id.tv_NaturalFate);
        tvAnimalPleaded = (TextView) getViewById(R.id.tv_Pleaded);
        tvAnimalForever = (TextView) getViewById(R.id.tv_Forever);
        tvAnimalMatch = (TextView) getViewById(R.id.tv_MatchIdex);
        tvAnimalResult1 = (TextView) getViewById(R.id.tv_Result1);
        tvAnimalResult2 = (TextView) getViewById(R.id.tv_Result2);
        tvAnimalPrecautions = (TextView) getViewById(R.id.tv_Precautions);
        tvStarTitle = (TextView) getViewById(R.id.tv_Target2);
        tvStarFate = (TextView) getViewById(R.id.tv_NaturalFate2);
        tvStarPleaded = (TextView) getViewById(R.id.tv_Pleaded2);
        tvStarForever = (TextView) getViewById(R.id.tv_Forever2);
        tvStarMatch = (TextView) getViewById(R.id.tv_MatchIdex2);
        tvStarResult = (TextView) getViewById(R.id.tv_Result12);
        tvLorleTroAdvice = (TextView) getViewById(R.id.tv_Result22);
        tvStarPrecautions = (TextView) getViewById(R.id.tv_Precautions2);

        // Views are bound before this check, so they are set even when the host activity was
        // started without extras; getActivity() has to be attached here or this line throws.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        // Keys ending in 1 fill the man's fields and keys ending in 2 the woman's; times stay as
        // strings, unparsed.
        manYear = bundle.getString("year1");
        manMonth = bundle.getString("month1");
        manDay = bundle.getString("day1");
        manHour = bundle.getString("hour1");
        manMinute = bundle.getString("minute1");
        womanYear = bundle.getString("year2");
        womanMonth = bundle.getString("month2");
        womanDay = bundle.getString("day2");
        womanHour = bundle.getString("hour2");
        womanMinute = bundle.getString("minute2");
        manName = bundle.getString("mName1", "");
        womanName = bundle.getString("mName2", "");
    }
}
