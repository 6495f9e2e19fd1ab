/*
 * Shows the items chosen on the face-reading screen as a list. onCreate takes the list from the
 * "datas" intent extra and hands it to a MultiTypeListAdapter, which draws each entry. Menu
 * handling only closes the screen on home.
 */
package com.torlevo.five.ui.mianxiang;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.torlevo.five.R;
import com.torlevo.five.ui.MultiTypeListAdapter;

import app.base.BaseActivity;

import java.util.ArrayList;

/**
 * 面相结果
 */
public class ActivityZY_MianxiangResult extends BaseActivity {

    public MultiTypeListAdapter adapter;

    public ListView listView;

    public static final int DEFAULT_VALUE = 0;

    public ActivityZY_MianxiangResult() {
        new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("面相分析结果");
        this.listView = findViewById(R.id.lv_data);
        // The adapter's items, host and inflater fields are set directly before it is attached, so
        // it has an empty list and an inflater before the list view first asks it for rows.
        this.adapter = new MultiTypeListAdapter();
        this.adapter.items = new ArrayList<>();
        this.adapter.host = this;
        this.adapter.inflater = LayoutInflater.from(this);
        this.listView.setAdapter(this.adapter);
        ArrayList arrayList = (ArrayList) this.getIntent().getSerializableExtra("datas");
        // The extra replaces the empty list, and notifyDataSetChanged asks the list view to redraw
        // with it.
        adapter.items = arrayList;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.normal, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_zymianxiangresult;
    }
}
