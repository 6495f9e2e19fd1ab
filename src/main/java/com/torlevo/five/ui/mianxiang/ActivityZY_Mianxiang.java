/*
 * Walks the user through five face-feature questions (face, eyebrow, eye, nose and mouth) on one
 * shared grid, whose adapter is refilled for each step. onCreate parses an XML asset into items
 * and sorts them into five lists by type. The previous and next buttons move the step counter and
 * swap the list, title and scroll position. The chosen item for each feature is kept in a field,
 * and showResult gathers whichever are set into a list that is passed to the result screen.
 */
package com.torlevo.five.ui.mianxiang;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.bumptech.glide.MiscHelpers;
import com.torlevo.five.R;
import com.torlevo.five.model.Item;

import app.base.BaseActivity;

import app.toast.ToastUtil;

import app.list.ItemListAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class ActivityZY_Mianxiang extends BaseActivity {

    public TextView titleText;

    public Button previousButton;

    public Button resultButton;

    public Button nextButton;

    public GridView gridView;

    public ItemListAdapter adapter;

    /**
     * Each list holds the parsed items whose type matches its feature; they are filled once in
     * onCreate and reused whenever the step returns to that feature.
     */
    public final ArrayList facelist = new ArrayList();

    public final ArrayList eyebrowlist = new ArrayList();

    public final ArrayList eyelist = new ArrayList();

    public final ArrayList noselist = new ArrayList();

    public final ArrayList mouthlist = new ArrayList();

    /**
     * The selected item and its grid position for each feature; the position is what the grid
     * scrolls back to when the user revisits that step, and it defaults to 0.
     */
    public Item selectedFace;

    public int facePosition;

    public Item selectedEyebrow;

    public int eyebrowPosition;

    public Item selectedEye;

    public int eyePosition;

    public Item selectedNose;

    public int nosePosition;

    public Item selectedMouth;

    public int mouthPosition;

    public boolean faceChosen;

    public boolean eyebrowChosen;

    public boolean eyeChosen;

    public boolean noseChosen;

    public boolean mouthChosen;

    /**
     * Current question, from 1 (face) to 5 (mouth); onCreate shows step 1, and onClick keeps the
     * step within this range.
     */
    public int step = 1;

    public ActivityZY_Mianxiang() {
        new ArrayList<>();
    }

    /**
     * Collects the chosen items in the fixed order face, eyebrow, eye, nose, mouth, skipping any
     * null, so the result holds zero to five entries. With only a face and a nose chosen, it holds
     * those two in that order.
     */
    public final void showResult() {
        ArrayList resultlist = new ArrayList();
        if (selectedFace != null) {
            resultlist.add(selectedFace);
        }

        if (selectedEyebrow != null) {
            resultlist.add(selectedEyebrow);
        }

        if (selectedEye != null) {
            resultlist.add(selectedEye);
        }

        if (selectedNose != null) {
            resultlist.add(selectedNose);
        }

        if (selectedMouth != null) {
            resultlist.add(selectedMouth);
        }

        // An empty list does not open the result screen; the user gets a toast asking for at least
        // one choice instead.
        if (resultlist.size() > 0) {
            Intent intent = new Intent();
            // The list travels as a serializable extra under "datas", the key the result screen
            // reads, so its Item elements must be serializable as well.
            intent.putExtra("datas", resultlist);
            intent.setClass(this, ActivityZY_MianxiangResult.class);
            startActivity(intent);
        } else {
            ToastUtil.show("请选择至少一种面相");
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_pre) {
            // Step 1 is the lower bound: pressing previous there only shows a toast and leaves the
            // step unchanged.
            if (step == 1) {
                ToastUtil.show("前面没有题目了");
                return;
            }

            // Decrement first, then switch on the new step, so from step 3 the screen shows the
            // eyebrow question of step 2. Each case swaps the title and list and scrolls to the
            // stored position.
            --step;
            switch (step) {
                case 1:
                    titleText.setText("一、请选择对应的脸型");
                    adapter.setItems(facelist);
                    gridView.requestFocus();
                    gridView.smoothScrollToPosition(facePosition);
                    break;
                case 2:
                    titleText.setText("二、请选择对应的眉型");
                    adapter.setItems(eyebrowlist);
                    gridView.requestFocus();
                    gridView.smoothScrollToPosition(eyebrowPosition);
                    break;
                case 3:
                    titleText.setText("三、请选择对应的眼型");
                    adapter.setItems(eyelist);
                    gridView.requestFocus();
                    gridView.smoothScrollToPosition(eyePosition);
                    break;
                case 4:
                    titleText.setText("四、请选择对应的鼻型");
                    adapter.setItems(noselist);
                    gridView.requestFocus();
                    gridView.smoothScrollToPosition(nosePosition);
                    break;
                case 5:
                    titleText.setText("五、请选择对应的嘴型");
                    adapter.setItems(mouthlist);
                    gridView.requestFocus();
                    gridView.smoothScrollToPosition(mouthPosition);
                    break;
            }
        } else if (id == R.id.btn_result) {
            this.showResult();
        } else if (id == R.id.btn_next) {
            // At the last step, next acts like the result button instead of moving past 5.
            if (step == 5) {
                this.showResult();
            } else {
                // Increment first, so from step 1 the switch lands on case 2 and shows the eyebrow
                // question.
                ++step;
                switch (step) {
                    case 1:
                        titleText.setText("一、请选择对应的脸型");
                        adapter.setItems(facelist);
                        gridView.requestFocus();
                        gridView.smoothScrollToPosition(facePosition);
                        break;
                    case 2:
                        titleText.setText("二、请选择对应的眉型");
                        adapter.setItems(eyebrowlist);
                        gridView.requestFocus();
                        gridView.smoothScrollToPosition(eyebrowPosition);
                        break;
                    case 3:
                        titleText.setText("三、请选择对应的眼型");
                        adapter.setItems(eyelist);
                        gridView.requestFocus();
                        gridView.smoothScrollToPosition(eyePosition);
                        break;
                    case 4:
                        titleText.setText("四、请选择对应的鼻型");
                        adapter.setItems(noselist);
                        gridView.requestFocus();
                        gridView.smoothScrollToPosition(nosePosition);
                        break;
                    case 5:
                        titleText.setText("五、请选择对应的嘴型");
                        adapter.setItems(mouthlist);
                        gridView.requestFocus();
                        gridView.smoothScrollToPosition(mouthPosition);
                        break;
                }
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("面相分析");
        gridView = findViewById(R.id.lv_data);
        // The grid gets its adapter before any data; setItems below and in onClick swap the list
        // it shows.
        adapter = new ItemListAdapter(this, this);
        gridView.setAdapter(adapter);
        titleText = findViewById(R.id.tv_title);
        previousButton = findViewById(R.id.btn_pre);
        resultButton = findViewById(R.id.btn_result);
        nextButton = findViewById(R.id.btn_next);
        previousButton.setOnClickListener(this);
        resultButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // 读取面相数据并按部位分组
        try {
            // Items are read from db/data_mianxiang.xml in assets. An IOException while opening or
            // parsing is only logged, which leaves all five lists empty and the grid without
            // items.
            Iterator iterator = MiscHelpers.parseItems(this.getAssets().open("db/data_mianxiang.xml")).iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                Item item = (Item) next;
                // Matching is exact and case-sensitive, so an item whose type is none of the five
                // names is left out of every list.
                if (item.getType().equals("face")) {
                    facelist.add(item);
                }

                if (item.getType().equals("eyebrow")) {
                    eyebrowlist.add(item);
                }

                if (item.getType().equals("eye")) {
                    eyelist.add(item);
                }

                if (item.getType().equals("nose")) {
                    noselist.add(item);
                }

                if (item.getType().equals("mouth")) {
                    mouthlist.add(item);
                }
            }

            adapter.setItems(facelist);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Set after the try, so the step-1 title shows even when reading the data failed.
        titleText.setText("一、请选择对应的脸型");
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.normal, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home in the action bar closes this screen; other items go straight to the base handler.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_zymianxiang;
    }
}
