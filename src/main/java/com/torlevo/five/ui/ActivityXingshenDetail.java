package com.torlevo.five.ui;

import android.os.Bundle;
import android.util.ArrayMap;
import android.widget.ListView;

import com.nlf.calendar.util.LunarUtil;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespWnljs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.api.ApiClient;
import app.base.BaseActivity;
import app.bazi2.ShenShaRules;
import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.toast.ToastUtil;

/**
 * Lists the favourable ("有利") or unfavourable ("不利") star gods (星神) of a bazi. The stars are
 * found locally with ShenShaRules for each of the four pillars; their explanations come from the
 * WnlXs service, one row per star.
 */
public class ActivityXingshenDetail extends BaseActivity {
    /** Stars read as favourable; every other star ShenShaRules finds counts as unfavourable. */
    public static final List<String> GOOD_STARS = Arrays.asList("天乙", "太极", "天德", "月德", "天德合", "月德合",
            "福星", "文昌", "国印", "学堂", "词馆", "禄神", "金舆", "将星", "天医", "天赦", "天喜", "红鸾", "华盖", "驿马",
            "十灵");

    public ListView listView;
    public JixingAdapter adapter;

    public String type = "";
    public String baZi = "";
    public String sex = "";
    public final ArrayList<String> stars = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_xingshen_detail;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //上一个界面传过来的变量
        Bundle bundle = getIntent().getExtras();
        type = bundle.getString("type", "有利");
        baZi = bundle.getString("bazi", "");
        sex = bundle.getString("sex", "");

        setTitle(type + "星神");

        listView = findViewById(R.id.mListView);
        adapter = new JixingAdapter(this);
        listView.setAdapter(adapter);

        findStars();
        if (stars.isEmpty()) {
            ToastUtil.show("八字中没有" + type + "星神");
            return;
        }
        StringBuilder names = new StringBuilder();
        for (String star : stars) {
            names.append(star).append(",");
        }
        showLoadingDelayed("数据加载中...");
        ApiClient.getWnlXs(names.toString(), new ResultCallback() {
            @Override
            public void onResult3(Object result) {
                hideLoading();
                if (!isFinishing()) {
                    showStars((RespWnljs) result);
                }
            }

            @Override
            public void attachRequest(ErrorInfo errorInfo) {
                hideLoading();
                if (!isFinishing()) {
                    showStars(null);
                }
            }
        });
    }

    /**
     * Fills stars with the distinct stars of the wanted kind over the four pillars of baZi ("甲子  乙丑  丙寅  丁卯",
     * year to hour).
     */
    public final void findStars() {
        String ganZhi = baZi.replaceAll("\\s", "");
        if (ganZhi.length() < 8) {
            return;
        }
        String[] chart = new String[9];
        for (int i = 0; i < 8; i++) {
            chart[i] = ganZhi.substring(i, i + 1);
        }
        String yearNaYin = LunarUtil.NAYIN.get(ganZhi.substring(0, 2));
        boolean good = "有利".equals(type);
        // Pillar types 1 to 4 are year, month, day and hour, as BaziPanel passes them.
        for (int pillar = 0; pillar < 4; pillar++) {
            String pillarGanZhi = ganZhi.substring(pillar * 2, pillar * 2 + 2);
            for (String star : ShenShaRules.getStars(pillarGanZhi, chart, "男".equals(sex), pillar + 1, yearNaYin)) {
                if (GOOD_STARS.contains(star) == good && !stars.contains(star)) {
                    stars.add(star);
                }
            }
        }
    }

    /**
     * One row per star, with the service's explanation when it sent one for that name.
     */
    public final void showStars(RespWnljs resp) {
        HashMap<String, String> annotations = new HashMap<>();
        if (resp != null && resp.isResult() && resp.getDataList() != null) {
            for (RespWnljs.Wnljs wnljs : resp.getDataList()) {
                annotations.put(wnljs.getName(), wnljs.getAnnotation());
            }
        }
        ArrayMap<Integer, String> dataMap = new ArrayMap<>();
        adapter.titles.clear();
        adapter.contents.clear();
        for (int i = 0; i < stars.size(); i++) {
            String star = stars.get(i);
            String annotation = annotations.get(star);
            adapter.titles.add(star);
            adapter.contents.add(annotation != null ? annotation : "");
            dataMap.put(i, star);
        }
        adapter.dataMap = dataMap;
        adapter.notifyDataSetChanged();
    }
}
