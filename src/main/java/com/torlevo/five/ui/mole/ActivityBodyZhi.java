/*
 * Shows the body mole chart screen with a body image, a flip button and an info text. onCreate
 * wires the back and flip buttons and the image's touch handling to helper listeners, each given
 * this activity and an integer code. It also starts a repeating timer task that onDestroy cancels.
 * findNearestPoint turns a touch into the closest stored BodyPoint within 20 units, and the two
 * scale helpers convert coordinates between the 458 by 821 source image and a given view size.
 */
package com.torlevo.five.ui.mole;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.ui.MultiTargetHandler;

import app.base.BaseActivity;

import app.popup.TouchHandler;

import java.util.ArrayList;
import java.util.Timer;

import app.mole.BodyPoint;
import app.mole.FlipClickListener;
import app.mole.MessageTimerTask;

/**
 * 功能描述：人体痣相
 */
public class ActivityBodyZhi extends BaseActivity {


    public ImageView bodyImage;
    public Button changeButton;
    public TextView infoText;
    public Timer timer;

    /**
     * Holds BodyPoint objects, since findNearestPoint casts each element to BodyPoint.
     */
    public ArrayList points;
    public BodyPoint nearestPoint;
    public ArrayList touchPoints;

    public final int imageWidth = 458; //原始图像的实际大小
    public final int imageHeight = 821;
    public int width; // the body image view's measured width and height
    public int actWidthDp;
    public int selectedIndex = 0;
    public int tapCount = 0;
    public String side = "front";
    /**
     * Built with the code 2, where the girl screen uses 3 for the same handler type.
     */
    public final MultiTargetHandler pointHandler = new MultiTargetHandler(this,2);

    @Override
    public final int getLayoutId() {
        return R.layout.activity_bodymole;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bodyImage = findViewById(R.id.body);
        changeButton = findViewById(R.id.change);
        infoText = findViewById(R.id.mTv);
        findViewById(R.id.btnBack).setOnClickListener(new FlipClickListener(this, 0));
        timer = new Timer();
        MessageTimerTask task = new MessageTimerTask(0,this);
        // The first run is after 10 ms and then once every second until onDestroy cancels the
        // timer.
        timer.schedule(task, 10, 1000);
        changeButton.setOnClickListener(new FlipClickListener(this, 1));
        bodyImage.setOnTouchListener(new TouchHandler(1,this));

    }



    /**
     * Returns the point with the smallest Euclidean distance, or null when even that point is more
     * than 20 away. The list must hold at least one point, because index 0 is read whenever min
     * stays within 20. Example: a point at (100,50) and a touch at (110,60) gives sqrt(100+100) ≈
     * 14.1, so the point is returned; a touch at (130,50) gives 30, so the result is null.
     */
    public final BodyPoint findNearestPoint(ArrayList list,float x, float y)
    {
        int tempindex=0;
        double min=0;
        int i = 0;

        for (; i < list.size(); i++)
        {
            BodyPoint point = (BodyPoint)list.get(i);
            System.out.println("坐标："+Math.sqrt(Math.abs(point.x - x) * Math.abs(point.x - x)+ Math.abs(point.y - y) * Math.abs(point.y - y)));
            if (i==0)
            {
                min=Math.sqrt(Math.abs(point.x - x) * Math.abs(point.x - x)+ Math.abs(point.y - y) * Math.abs(point.y - y));

            }else
            {
                // The comparison is strict, so on a tie the earlier index is kept.
                if(min>Math.sqrt(Math.abs(point.x - x) * Math.abs(point.x - x)+ Math.abs(point.y - y) * Math.abs(point.y - y)))
                {
                    min=Math.sqrt(Math.abs(point.x - x) * Math.abs(point.x - x)+ Math.abs(point.y - y) * Math.abs(point.y - y));
                    tempindex=i;
                    System.out.println("tempindex:"+i+"  tempmin:"+min);
                }

            }
        }
        // After the loop, i equals the list size, not the chosen index.
        System.out.println("index:"+i+"  min:"+min);
        int x1 = 20;
        if (min>x1)
        {
            return null;
        }

        return (BodyPoint)list.get(tempindex);


    }

    /**缩放*/
    public final float toScaledX(float x, int screenWidth) {
        // Maps an x from image space to view space, e.g. x=229 with screenWidth=916 gives
        // 229*916/458 = 458.
        return x * screenWidth / imageWidth;
    }
    /**缩放*/
    public final float toScaledY(float y, int screenHeight) {
        return y * screenHeight / imageHeight;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the repeating task from running after the activity is gone, and the
        // field is then set to null.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

}
