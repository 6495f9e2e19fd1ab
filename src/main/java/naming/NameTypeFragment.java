package naming;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import app.base.BaseFragment;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Solar;
import com.torlevo.five.R;

/**
 * The 生辰五行 tab of the name detail screen: the four pillars of the birth time the screen was
 * opened with ("syear" ... "sminute"), the element of each stem and branch, how many of each of the
 * five elements the eight hold and which ones are missing.
 */
public class NameTypeFragment extends BaseFragment {
    public static final String[] ELEMENTS = {"金", "木", "水", "火", "土"};
    public String birthYear;
    public String birthMonth;
    public String birthDay;
    public String birthHour;
    public String birthMinute;
    public TextView pillarsText;
    public TextView countText;
    public TextView missingText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_name_wuxing;
    }

    @Override
    public void initView() {
        this.pillarsText = (TextView) getViewById(R.id.tv_pillars);
        this.countText = (TextView) getViewById(R.id.tv_wuxing_count);
        this.missingText = (TextView) getViewById(R.id.tv_wuxing_missing);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.birthYear = getActivity().getIntent().getStringExtra("syear");
        this.birthMonth = getActivity().getIntent().getStringExtra("smonth");
        this.birthDay = getActivity().getIntent().getStringExtra("sday");
        this.birthHour = getActivity().getIntent().getStringExtra("shour");
        this.birthMinute = getActivity().getIntent().getStringExtra("sminute");
        showWuxing();
    }

    /**
     * Without a full numeric birth date (the name was analysed without one) only a prompt is
     * shown; a missing hour or minute counts as 0.
     */
    public void showWuxing() {
        if (this.pillarsText == null) {
            return;
        }
        EightChar eightChar;
        try {
            int hour = TextUtils.isEmpty(this.birthHour) ? 0 : Integer.parseInt(this.birthHour);
            int minute = TextUtils.isEmpty(this.birthMinute) ? 0 : Integer.parseInt(this.birthMinute);
            eightChar = Solar.fromYmdHms(Integer.parseInt(this.birthYear), Integer.parseInt(this.birthMonth),
                    Integer.parseInt(this.birthDay), hour, minute, 0).getLunar().getEightChar();
        } catch (Exception e) {
            this.pillarsText.setText("请输入出生时间后查看生辰五行");
            this.countText.setText("");
            this.missingText.setText("");
            return;
        }
        this.pillarsText.setText("八字：" + eightChar.getYear() + " " + eightChar.getMonth() + " " + eightChar.getDay() + " " + eightChar.getTime()
                + "\n五行：" + eightChar.getYearWuXing() + " " + eightChar.getMonthWuXing() + " " + eightChar.getDayWuXing() + " " + eightChar.getTimeWuXing());
        int[] counts = countElements(eightChar);
        StringBuilder countLine = new StringBuilder();
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < ELEMENTS.length; i++) {
            countLine.append(ELEMENTS[i]).append(counts[i]).append(i < ELEMENTS.length - 1 ? "，" : "");
            if (counts[i] == 0) {
                missing.append(ELEMENTS[i]);
            }
        }
        this.countText.setText("五行个数：" + countLine);
        this.missingText.setText(missing.length() == 0 ? "五行不缺" : "五行缺" + missing);
    }

    /**
     * How many of the eight stems and branches belong to each element, in the order of ELEMENTS
     * (金木水火土); the counts add up to 8.
     */
    public static int[] countElements(EightChar eightChar) {
        String all = eightChar.getYearWuXing() + eightChar.getMonthWuXing() + eightChar.getDayWuXing() + eightChar.getTimeWuXing();
        int[] counts = new int[ELEMENTS.length];
        for (int i = 0; i < all.length(); i++) {
            for (int j = 0; j < ELEMENTS.length; j++) {
                if (ELEMENTS[j].charAt(0) == all.charAt(i)) {
                    counts[j]++;
                }
            }
        }
        return counts;
    }
}
