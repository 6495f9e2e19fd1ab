/*
 * Kind, fixed at construction, decides how target is cast and what a touch does. Kind 0 records a
 * popup's press point in screen coordinates. Kinds 1 and 2 find the point nearest the touch on the
 * target, show its label and restart a countdown timer. Any other kind arms or cancels a delayed
 * dismissRunnable on a DialogHost. All shared state lives on the target, and every branch returns
 * false, so the event is never consumed.
 */
package app.popup;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.torlevo.five.ui.CallbackDispatcher;
import com.torlevo.five.ui.mole.ActivityBodyZhi;
import com.torlevo.five.ui.mole.ActivityBodyZhiGril;

import app.mole.CountdownTask;
import app.mole.GrilCountdownTask;

import com.lxj.xpopup.core.PopupInfo;

import java.util.Timer;

import app.widget.DialogHost;

public final class TouchHandler	implements View.OnTouchListener
{
	/**
	 * 0 expects a CallbackDispatcher, 1 an ActivityBodyZhi, 2 an ActivityBodyZhiGril and anything
	 * else a DialogHost; a mismatch throws ClassCastException on the first touch.
	 */
	public final int			kind;
	public final Object		target;
	
	public TouchHandler(int kind, Object target)
	{
		super();		
		this.kind = kind;
		this.target = target;
	}

	@Override
	public boolean onTouch(View v, MotionEvent e)
	{
		switch (kind)
		{
		// Acts only on ACTION_DOWN, replacing any earlier stored point.
		case 0:
			if (e.getAction() == MotionEvent.ACTION_DOWN)
			{
				((PopupInfo) ((CallbackDispatcher) target).target).touchPoint = new PointF(e.getRawX(), e.getRawY());						
			}
			// Returning false leaves the event unconsumed, so the view's own touch handling still
			// runs.
			return false;
		case 1:
		{			
			ActivityBodyZhi abz = ((ActivityBodyZhi) target);
			// front searches points and any other side searches touchPoints; side must not be
			// null, or equals throws.
			if (abz.side.equals("front"))
			{
				// Uses coordinates relative to the touched view; a null result hides the label.
				abz.nearestPoint = abz.findNearestPoint(abz.points, e.getX(), e.getY());

				if (abz.nearestPoint != null)
				{
					System.out.println("相对于屏幕的X坐标：" + e.getRawX());
					System.out.println("相对于屏幕的Y坐标：" + e.getRawY());
					System.out.println("相对于控件的X坐标：" + e.getX());
					System.out.println("相对于控件的Y坐标：" + e.getY());
					System.out.println("mbd.mX：" + abz.nearestPoint.x);
					System.out.println("mbd.mY：" + abz.nearestPoint.y);

					abz.infoText.setVisibility(View.VISIBLE);
					abz.infoText.setText(abz.nearestPoint.label);

					// Cancelling the old timer keeps repeated touches from stacking countdowns.
					// The new task first runs after 10 ms and then every 1000 ms, with argument 0
					// for front and 1 otherwise.
					if (abz.timer != null) abz.timer.cancel();
					abz.timer = new Timer();
					CountdownTask task = new CountdownTask(this, 0);
					abz.timer.schedule(task, 10, 1000);
				}
				else
				{
					abz.infoText.setVisibility(View.GONE);
				}
			}
			else
			{
				abz.nearestPoint = abz.findNearestPoint(abz.touchPoints, e.getX(), e.getY());

				if (abz.nearestPoint != null)
				{
					System.out.println("相对于屏幕的X坐标：" + e.getRawX());
					System.out.println("相对于屏幕的Y坐标：" + e.getRawY());
					System.out.println("相对于控件的X坐标：" + e.getX());
					System.out.println("相对于控件的Y坐标：" + e.getY());
					System.out.println("mbd.mX：" + abz.nearestPoint.x);
					System.out.println("mbd.mY：" + abz.nearestPoint.y);

					abz.infoText.setVisibility(View.VISIBLE);
					abz.infoText.setText(abz.nearestPoint.label);

					if (abz.timer != null) abz.timer.cancel();
					abz.timer = new Timer();
					CountdownTask task = new CountdownTask(this, 1);
					abz.timer.schedule(task, 10, 1000);
				}
				else
				{
					abz.infoText.setVisibility(View.GONE);
				}
			}
		}
			return false;
		// Same flow as kind 1, but on the other target type and with GrilCountdownTask.
		case 2:
		{			
			ActivityBodyZhiGril abz = ((ActivityBodyZhiGril) target);
			if (abz.side.equals("front"))
			{
				abz.nearestPoint = abz.findNearestPoint(abz.points, e.getX(), e.getY());

				if (abz.nearestPoint != null)
				{
					System.out.println("相对于屏幕的X坐标：" + e.getRawX());
					System.out.println("相对于屏幕的Y坐标：" + e.getRawY());
					System.out.println("相对于控件的X坐标：" + e.getX());
					System.out.println("相对于控件的Y坐标：" + e.getY());
					System.out.println("mbd.mX：" + abz.nearestPoint.x);
					System.out.println("mbd.mY：" + abz.nearestPoint.y);

					abz.infoText.setVisibility(View.VISIBLE);
					abz.infoText.setText(abz.nearestPoint.label);

					if (abz.timer != null) abz.timer.cancel();
					abz.timer = new Timer();
					GrilCountdownTask task = new GrilCountdownTask(this, 0);
					abz.timer.schedule(task, 10, 1000);
				}
				else
				{
					abz.infoText.setVisibility(View.GONE);
				}
			}
			else
			{
				abz.nearestPoint = abz.findNearestPoint(abz.touchPoints, e.getX(), e.getY());

				if (abz.nearestPoint != null)
				{
					System.out.println("相对于屏幕的X坐标：" + e.getRawX());
					System.out.println("相对于屏幕的Y坐标：" + e.getRawY());
					System.out.println("相对于控件的X坐标：" + e.getX());
					System.out.println("相对于控件的Y坐标：" + e.getY());
					System.out.println("mbd.mX：" + abz.nearestPoint.x);
					System.out.println("mbd.mY：" + abz.nearestPoint.y);

					abz.infoText.setVisibility(View.VISIBLE);
					abz.infoText.setText(abz.nearestPoint.label);

					if (abz.timer != null) abz.timer.cancel();
					abz.timer = new Timer();
					GrilCountdownTask task = new GrilCountdownTask(this, 1);
					abz.timer.schedule(task, 10, 1000);
				}
				else
				{
					abz.infoText.setVisibility(View.GONE);
				}
			}			
		}	
		return false;
		default:
		
			int action = e.getAction();
		      // The int cast truncates toward zero, so an x of -0.5 becomes 0 and still counts as
		      // inside.
		      int x = (int) e.getX();
		      int y = (int) e.getY();
		      DialogHost dh = ((DialogHost) target);
		      // Inside means 0 <= x < width and 0 <= y < height: with a 300 by 200 popup, (120,
		      // 50) qualifies and (300, 50) does not.
		      if (action == MotionEvent.ACTION_DOWN && 
		            dh.popupWindow != null && dh.popupWindow.isShowing() &&
		            (x >= 0 && x < dh.popupWindow.getWidth() &&
		            y >= 0 && y < dh.popupWindow.getHeight())) {
		          // 按下点落在显示中的弹窗内时，延时250毫秒执行任务
		    	  dh.anchorView.postDelayed(dh.dismissRunnable, 250);
		          return false;
		      }

		      // Any up event clears the pending runnable, so a press released within 250 ms never
		      // runs it.
		      if (action == MotionEvent.ACTION_UP) {
		          // 抬起时移除延时任务
		    	  dh.anchorView.removeCallbacks(dh.dismissRunnable);
		      }
			
			return false;
		}
	}		

}
