package app.lorletro;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiClient;
import app.base.BaseFragment;

import com.torlevo.five.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * 生肖详解: the topics of one zodiac animal (zodiacName, "鼠" by default), each opening its text
 * in ActivityStarDetails, an advert banner, and the picker that switches the animal.
 */
public class LifeBodyDetailFragment extends BaseFragment {
    /** The twelve animals in order, and the names their text files go by. */
    public static final String[] ZODIAC_NAMES = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    public static final String[] ZODIAC_KEYS = {"rat", "cattle", "tiger", "rabbit", "dragon", "snake", "horse", "sheep", "monkey", "chicken", "dog", "pig"};
    public static final String BASE_URL = "http://content.example:8182/m/shengxiao/";

    /**
     * The topic rows from top to bottom, as StarCategoryClickListener numbers them: 8 to 12 and
     * 13 (its default) are about this animal, 0 is its pairing table, 1 to 7 are general topics.
     */
    public static final int[] TOPIC_ORDER = {8, 9, 10, 11, 12, 13, 0, 1, 2, 3, 4, 5, 6, 7};

    public String zodiacName = "鼠";
    public BannerViewPager bannerPager;
    public TextView zodiacText;
    public LinearLayout topicLayout;
    public String[] urls = new String[14];

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lifebodydetail;
    }

    @Override
    public void initView() {
        bannerPager = (BannerViewPager) getViewById(R.id.bvpBanner);
        zodiacText = (TextView) getViewById(R.id.tv_zodiac);
        topicLayout = (LinearLayout) getViewById(R.id.ll_topics);
        getViewById(R.id.tv_count).setOnClickListener(new ZodiacPickerClickListener(this, 0));
        getViewById(R.id.tv_change).setOnClickListener(new ZodiacPickerClickListener(this, 2));
        showZodiac();
        ApiClient.getInstance().getAdverts("shengxiao_emui", new AdResponseCallback(this));
    }

    /** The picker's choice: shows the topics of that animal. */
    public final void selectValue(String name) {
        zodiacName = name;
        showZodiac();
    }

    /**
     * Builds the fourteen topic URLs (0 to 5 of this animal, 6 its pairing table, 7 to 13 the
     * general topics) and one row per topic with the title StarCategoryClickListener gives it.
     */
    public final void showZodiac() {
        int index = 0;
        for (int i = 0; i < ZODIAC_NAMES.length; i++) {
            if (ZODIAC_NAMES[i].equals(zodiacName)) {
                index = i;
            }
        }
        String key = ZODIAC_KEYS[index];
        for (int i = 0; i < 6; i++) {
            urls[i] = BASE_URL + key + "/" + (i + 1) + ".txt";
        }
        urls[6] = BASE_URL + key + "/pair.txt";
        for (int i = 7; i < 14; i++) {
            urls[i] = BASE_URL + "topic/" + (i - 6) + ".txt";
        }
        zodiacText.setText("属" + zodiacName);
        topicLayout.removeAllViews();
        String[] titles = topicTitles();
        for (int i = 0; i < TOPIC_ORDER.length; i++) {
            TextView row = new TextView(getContext());
            row.setText(titles[i]);
            row.setTextColor(0xFF333333);
            row.setPadding(24, 24, 24, 24);
            row.setOnClickListener(new StarCategoryClickListener(this, urls, TOPIC_ORDER[i]));
            topicLayout.addView(row);
        }
    }

    public final String[] topicTitles() {
        return new String[]{"关于属" + zodiacName + "的人", "属" + zodiacName + "爱情婚姻", "属" + zodiacName + "今年多大",
                "属" + zodiacName + "财富事业", "属" + zodiacName + "月份命运", "属" + zodiacName + "时辰性格",
                "属" + zodiacName + "属相婚配表", "哪些生肖耐不住寂寞", "12生肖如何催旺桃花", "十二生肖相爱指南",
                "越看越耐看的生肖女", "哪生肖的人用情最深", "生肖不合该如何化解", "12生肖与时辰的结合"};
    }

    @Override
    public void onClick(View v) {
    }
}
