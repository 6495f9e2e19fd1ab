/*
 * Runs the girl version of the body mole chart screen. It shows the front girl drawable as the
 * body image's background, and wires the back and flip buttons to GrilFlipClickListener and the
 * touch handler with code 2. It starts a once-per-second timer task with code 1, which onDestroy
 * cancels. findNearestPoint maps a touch to the closest stored BodyPoint within 20 units. The
 * scale helpers convert between the 458 by 821 source image and a given view size.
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
import app.mole.GrilFlipClickListener;
import app.mole.MessageTimerTask;

/**
 * 功能描述：人体痣相
 */
public class ActivityBodyZhiGril extends BaseActivity {


    public ImageView bodyImage;
    public Button changeButton;
    public TextView infoText;
    public Timer timer;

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
     * Uses the code 3, where the other body screen passes 2.
     */
    public final MultiTargetHandler pointHandler = new MultiTargetHandler(this,3);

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

        findViewById(R.id.btnBack).setOnClickListener(new GrilFlipClickListener(ActivityBodyZhiGril.this, 0));
        // Sets the starting image here, since the shared layout is also used by the other body
        // screen.
        bodyImage.setBackgroundResource(R.drawable.girl_obverse);

        timer = new Timer();
        MessageTimerTask task = new MessageTimerTask(1,this);
        // The task first runs after 10 ms and then every 1000 ms.
        timer.schedule(task, 10, 1000);
        changeButton.setOnClickListener(new GrilFlipClickListener(ActivityBodyZhiGril.this, 1));
        bodyImage.setOnTouchListener(new TouchHandler(2,this));

    }



    /**
     * Scans every point for the smallest Euclidean distance to (x,y) and returns it only if it is
     * no more than 20. A null list skips the loop, so min stays 0, the threshold check passes and
     * the final return gives null. A non-null empty list still reaches list.get(0). Example: a
     * point at (10,10) and a touch at (22,26) gives sqrt(144+256) = 20, which is not greater than
     * 20, so the point is returned.
     */
    public final BodyPoint findNearestPoint(ArrayList list,float x, float y)
    {
        int tempindex=0;
        double min=0;
        int i = 0;

        if(list  !=null)
            for (; i < list.size(); i++)
            {
                BodyPoint point = (BodyPoint)list.get(i);
                System.out.println("坐标："+Math.sqrt(Math.abs(point.x - x) * Math.abs(point.x - x)+ Math.abs(point.y - y) * Math.abs(point.y - y)));
                if (i==0)
                {
                    min=Math.sqrt(Math.abs(point.x - x) * Math.abs(point.x - x)+ Math.abs(point.y - y) * Math.abs(point.y - y));

                }else
                {
                    // The comparison is strict, so ties keep the first matching point.
                    if(min>Math.sqrt(Math.abs(point.x - x) * Math.abs(point.x - x)+ Math.abs(point.y - y) * Math.abs(point.y - y)))
                    {
                        min=Math.sqrt(Math.abs(point.x - x) * Math.abs(point.x - x)+ Math.abs(point.y - y) * Math.abs(point.y - y));
                        tempindex=i;
                        System.out.println("tempindex:"+i+"  tempmin:"+min);
                    }

                }
            }
        // i is the list size here, or 0 for a null list, not the index that won.
        System.out.println("index:"+i+"  min:"+min);
        int x1 = 20;
        if (min>x1)
        {
            return null;
        }
        if(list != null){
            return (BodyPoint)list.get(tempindex);

        }
        return null;


    }

    /**缩放*/
    public final float toScaledX(float x, int screenWidth) {
        // Scales x by the ratio of the target width to the 458-pixel source width, e.g. 100 with
        // width 916 gives 200.
        return x * screenWidth / imageWidth;
    }
    /**缩放*/
    public final float toScaledY(float y, int screenHeight) {
        // The same scaling applied to y, using the 821-pixel source height.
        return y * screenHeight / imageHeight;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        // Cancels the timer but keeps the reference, unlike the other body screen, which also sets
        // it to null.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

}
