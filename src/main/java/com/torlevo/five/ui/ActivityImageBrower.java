/*
 * Shows a swipeable pager over the image URL list passed in the "urls" extra, opening at the
 * "position" extra (default 0) and labelling the page as "current/total". onCreate wires the close
 * image, builds the adapter from the list, writes the starting label, attaches the page-change
 * listener and only then jumps to the start page.
 */
package com.torlevo.five.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.ui.ViewClickListener;
import com.torlevo.five.R;
import com.torlevo.five.widget.HackyViewPager;

import java.util.ArrayList;

public class ActivityImageBrower extends BaseActivity {
  public HackyViewPager pager;

  public ArrayList<String> urls;

  public int position;

  public TextView indicator;

  @Override
  public void onClick(View v) {
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final ImageView imgclose = (ImageView) findViewById(R.id.img_close);
    imgclose.setOnClickListener(new ViewClickListener(8, this));
    pager = (HackyViewPager) findViewById(R.id.pager);
    urls = getIntent().getStringArrayListExtra("urls");
    position = getIntent().getIntExtra("position", 0);
    TabPagerAdapter tabadapter = new TabPagerAdapter(getSupportFragmentManager());
    tabadapter.owner = urls;
    pager.setAdapter(tabadapter);
    indicator = (TextView) findViewById(R.id.indicator);
    StringBuilder builder = new StringBuilder();
    // The label is one-based, so position 2 with five URLs gives "3/5".
    builder.append(position + 1).append("/");
    String text = builder.append(pager.getAdapter().getCount()).append("").toString();
    indicator.setText(text);

    pager.addOnPageChangeListener(new PageCallback(0, this));

    // This runs after the listener is added, so the listener is already attached when the pager
    // moves.
    pager.setCurrentItem(position);
  }

  @Override
  public final int getLayoutId() {
    return R.layout.dialogimagebrowser2;
  }

}
