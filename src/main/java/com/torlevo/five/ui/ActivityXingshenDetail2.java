/*
 * Turns the passed star text into a list of distinct names and asks WnlXs for all of them in a
 * single comma-joined request. When the reply or an error arrives, it fills JixingAdapter2 with
 * one row per star. After an error the stars are still listed, only with empty explanations. When
 * no star is passed, a toast is shown and no request is made.
 */
package com.torlevo.five.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.ListView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespWnljs;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiClient;
import app.base.BaseActivity;
import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.toast.ToastUtil;

/**
 * The star gods (神煞) of one year of the hundred-year table (ActivityLndyResult): the year comes as
 * "nian", its stars as "shengsha" (names each followed by a space). Their explanations come from
 * the WnlXs service, one row per star.
 */
public class ActivityXingshenDetail2 extends BaseActivity {

    public ListView listView;
    public JixingAdapter2 adapter;

    public String year = "";
    public final ArrayList<String> stars = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_xingshen_detail;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // A missing bundle or missing keys leave both values as "".
        year = bundle == null ? "" : bundle.getString("nian", "");
        String shengsha = bundle == null ? "" : bundle.getString("shengsha", "");
        setTitle(year + "年神煞");

        listView = findViewById(R.id.mListView);
        adapter = new JixingAdapter2(this);
        listView.setAdapter(adapter);

        // Trims, then splits on runs of whitespace and keeps first occurrences in order, e.g. " 天乙
        // 文昌 天乙 " gives [天乙, 文昌]. An empty input splits to [""], which the isEmpty check skips.
        for (String star : shengsha.trim().split("\\s+")) {
            if (!TextUtils.isEmpty(star) && !stars.contains(star)) {
                stars.add(star);
            }
        }
        if (stars.isEmpty()) {
            ToastUtil.show(year + "年没有神煞");
            return;
        }
        showLoadingDelayed("数据加载中...");
        // Joined with a trailing comma, e.g. "天乙,文昌,", the same shape ActivityXingshenDetail
        // sends.
        ApiClient.getWnlXs(TextUtils.join(",", stars) + ",", new ResultCallback() {
            @Override
            public void onResult3(Object result) {
                hideLoading();
                // The loading dialog is hidden first either way; the rows are filled only while
                // the screen is still open.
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

    /** One row per star, with the service's explanation when it sent one for that name. */
    public final void showStars(RespWnljs resp) {
        HashMap<String, String> annotations = new HashMap<>();
        // A null, failed or empty reply leaves the map empty, so every row gets "".
        if (resp != null && resp.isResult() && resp.getDataList() != null) {
            for (RespWnljs.Wnljs wnljs : resp.getDataList()) {
                // When the reply repeats a name, the later explanation replaces the earlier one.
                annotations.put(wnljs.getName(), wnljs.getAnnotation());
            }
        }
        ArrayMap<Integer, String> titleMap = new ArrayMap<>();
        adapter.titles.clear();
        adapter.contents.clear();
        // Rows follow the order of stars, not the order of the reply.
        for (int i = 0; i < stars.size(); i++) {
            String star = stars.get(i);
            String annotation = annotations.get(star);
            adapter.titles.add(star);
            adapter.contents.add(annotation != null ? annotation : "");
            titleMap.put(i, star);
        }
        // titleMap maps each row position to its star name, e.g. 0 to 天乙.
        adapter.titleMap = titleMap;
        adapter.notifyDataSetChanged();
    }
}
