/*
 * Shows one item passed in the intent under the key "Lifu": its title, image and a set of action
 * buttons, over a glow image that spins continuously. onCreate wires the views, sizes the bottom
 * panel from the screen width, starts the spin and attaches the click and fade listeners. onResume
 * decides from the item's purchase flag whether the set button or the content panel is visible.
 * The fade animations and the title and price fields are public, so the attached listener objects
 * can reach them.
 */
package com.torlevo.five.ui.dalroza;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.home.MultiClickListener;
import app.base.BaseActivity;

import dalroza.DetailActionListener;
import dalroza.DetailAnimationListener;
import dalroza.SpinnerAnimationListener;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLifuList;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;
import com.jolky.magicasakurax.widgets.TintLinearLayout;

import net.csdn.roundview.RoundButton;

public class MagicDetail extends BaseActivity {

    public TextView loadingText;

    public ImageView posterImage;

    public Button contentButton;

    public Button setButton;

    public ImageView handImage;

    public Button saveButton;

    public FrameLayout contentLayout;

    public ImageView glowImage;

    public Button clearButton;

    public RoundButton blessButton;

    public RespLifuList.Lifu lifu;

    public AlphaAnimation fadeIn;

    public AlphaAnimation fadeOut;

    public int screenHeight;

    public int screenWidth;

    public static final int DEFAULT_VALUE = 0;

    public String title = "";

    public String price = "";

    @Override
    public final int getLayoutId() {
        return R.layout.magicdetail;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the intent carries a RespLifuList.Lifu under this key, since every later
        // step reads from lifu.
        lifu = (RespLifuList.Lifu) getIntent().getSerializableExtra("Lifu");

        TintLinearLayout toolbar = findViewById(R.id.ll_toolbar);
        loadingText = findViewById(R.id.mLoading);
        posterImage = findViewById(R.id.mImg);
        contentButton = findViewById(R.id.mlifiContent);
        ProgressBar progressBar = findViewById(R.id.img_pb);
        setButton = findViewById(R.id.set);
        handImage = findViewById(R.id.hand);
        saveButton = findViewById(R.id.save);
        contentLayout = findViewById(R.id.mContent);
        glowImage = findViewById(R.id.fu_guang);
        clearButton = findViewById(R.id.qing_fu);
        blessButton = findViewById(R.id.canbai);
        // Concatenating with an empty string always yields a String, so a null title becomes the
        // text null rather than a null argument.
        setTitle(lifu.getTitle() + "");
        loadingText.setText(lifu.getTitle() + "获取中");

        ImageLoader.loadImageDefault(lifu.getPicUrl(), posterImage);
        screenWidth = AppUtils.getScreenWidth(this);
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        // The panel spans the full screen width, with its height kept at a 440:368 width-to-height
        // ratio. Multiplying before dividing keeps integer precision, so a 1080-pixel width gives
        // 1080 * 368 / 440 = 903 pixels.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth * 368 / 440);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        contentLayout.setLayoutParams(layoutParams);

        // One full turn about the view's centre every 5 seconds; the linear interpolator keeps the
        // speed constant, and the listener is handed the animation itself.
        final RotateAnimation rotateAnimation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(5000L);
        rotateAnimation.setAnimationListener(new SpinnerAnimationListener(this, rotateAnimation, 0));
        glowImage.startAnimation(rotateAnimation);

        title = lifu.getTitle();
        price = lifu.getPrice();

        // The clear, content, set and save buttons share the DetailActionListener class, each with
        // its own code telling the listener which action to run.
        clearButton.setOnClickListener(new DetailActionListener(this, 0) );

        // The content button is shown only when the item has a non-empty remark; TextUtils.isEmpty
        // treats null and the empty string alike.
        if (!TextUtils.isEmpty(lifu.getRemark())) {
            contentButton.setVisibility(View.VISIBLE);
            contentButton.setOnClickListener(new DetailActionListener(this, 1) );
        } else {
            contentButton.setVisibility(View.GONE);
        }
        // Hidden here only as a starting state; onResume sets the final visibility from the
        // purchase flag.
        setButton.setVisibility(View.GONE);
        setButton.setOnClickListener(new DetailActionListener(this, 2) );

        saveButton.setOnClickListener(new DetailActionListener(this, 3) );

        // Two-second fades in both directions, each given its own DetailAnimationListener code so
        // the listener can tell them apart.
        fadeIn = new AlphaAnimation(0.0F, 1.0F);
        fadeIn.setDuration(2000L);
        fadeOut = new AlphaAnimation(1.0F, 0.0F);
        fadeOut.setDuration(2000L);

        fadeIn.setAnimationListener(new DetailAnimationListener(this, 0));
        fadeOut.setAnimationListener(new DetailAnimationListener(this, 1));

        blessButton.setOnClickListener(new MultiClickListener(5, this) );
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the panels are re-evaluated from lifu each
        // time the screen returns. Any nonzero isBuy counts as bought and shows the set button in
        // place of the content panel.
        if (lifu.getIsBuy() != 0) {
            setButton.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else {
            setButton.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }
}
