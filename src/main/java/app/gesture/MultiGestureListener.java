/*
 * Routes GestureDetector callbacks to one of several widgets, chosen by type: 0 an
 * EventTextWatcher, 1 a HorizontalListView, 2 a GestureCropImageView, 3 a ZoomableImageHelper, 4 a
 * WheelView. Each callback switches on type and works directly on the target's public fields, such
 * as scrollers, offsets, listeners and the animation handler. Where a type has no behaviour it
 * falls back to the SimpleOnGestureListener default. The horizontal list is moved by changing
 * nextX or flinging its scroller and then requesting a layout. The wheel is moved by flinging its
 * scroller and posting to its animation handler.
 */
package app.gesture;

import android.graphics.Rect;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.torlevo.five.widget.HorizontalListView;
import com.torlevo.five.widget.wheelview.WheelView;
import com.yalantis.ucrop.view.GestureCropImageView;

import java.util.Iterator;

import zoom.ZoomableImageHelper;

/**
 * Gesture listener shared by several views; {@code type} selects the view that {@code target} holds.
 */
public final class MultiGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Each callback casts this to the class implied by type, so a mismatched type throws
     * ClassCastException.
     */
    public final Object target;
    public final int type;

    public MultiGestureListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /** Whether the raw screen position of the event lies within the view's on-screen bounds. */
    public static boolean isEventInView(View view, MotionEvent motionEvent) {
        Rect rect = new Rect();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int width = view.getWidth() + left;
        int top = location[1];
        rect.set(left, top, width, view.getHeight() + top);
        return rect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        boolean handled = true;
        switch (this.type) {
            case 0:
                return super.onDown(motionEvent);
            // A touch stops any running list fling at once. Returning true keeps the detector
            // delivering scroll and fling events.
            case 1:
                ((HorizontalListView) this.target).scroller.forceFinished(true);
                return true;
            case 2:
                return super.onDown(motionEvent);
            case 3:
                return super.onDown(motionEvent);
            // The wheel consumes the down only while it is already scrolling. In that case it
            // stops the scroller and clears both pending handler messages; otherwise it returns
            // false.
            case 4:
                WheelView wheelView = (WheelView) this.target;
                if (wheelView.scrollingPerformed) {
                    wheelView.scroller.forceFinished(true);
                    Handler handler = wheelView.animationHandler;
                    handler.removeMessages(0);
                    handler.removeMessages(1);
                } else {
                    handled = false;
                }
                return handled;
            default:
                return super.onDown(motionEvent);
        }
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                return super.onDoubleTap(motionEvent);
            case 1:
                return super.onDoubleTap(motionEvent);
            case 2:
                GestureCropImageView cropImageView = (GestureCropImageView) this.target;
                // The next scale is the current scale times (max/min)^(1/steps), so that many
                // double taps climb from min to max. For example, with min 1, max 8 and 3 steps
                // the ratio is 2: a scale of 2 becomes 4, and from 5 the result 10 is clamped to
                // 8.
                float textSize = cropImageView.getCurrentScale() * (float) Math.pow(cropImageView.getMaxScale() / cropImageView.getMinScale(), 1.0f / cropImageView.getDoubleTapScaleSteps());
                final float x = motionEvent.getX();
                final float y = motionEvent.getY();
                if (textSize > cropImageView.getMaxScale()) {
                    textSize = cropImageView.getMaxScale();
                }

                {
                    // Animates to the new scale over 200 ms, centred on the tap point.
                    cropImageView.zoomImageToPosition(textSize, x, y, 200);
                }

                return super.onDoubleTap(motionEvent);

            case 3:
                return super.onDoubleTap(motionEvent);
            case 4:
                return super.onDoubleTap(motionEvent);
            default:
                return super.onDoubleTap(motionEvent);
        }
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent endEvent, float velocityX, float velocityY) {
        switch (this.type) {
            case 0:
                EventTextWatcher eventTextWatcher = (EventTextWatcher) this.target;
                return false;
            case 1:
                HorizontalListView horizontalListView = (HorizontalListView) this.target;
                // The fling starts at nextX under the list's monitor, the same lock onScroll uses.
                // Velocity is negated so a leftward swipe (negative velocityX) moves forward. x is
                // bounded to 0..maxX and y is fixed at 0.
                synchronized (horizontalListView) {
                    horizontalListView.scroller.fling(horizontalListView.nextX, 0, (int) (-velocityX), 0, 0, horizontalListView.maxX, 0, 0);
                }
                // A layout is requested after the scroll state changes so the list lays out again
                // with the new state.
                horizontalListView.requestLayout();
                return true;
            case 2:
                return super.onFling(motionEvent, endEvent, velocityX, velocityY);
            case 3:
                ZoomableImageHelper zoomableImageHelper = (ZoomableImageHelper) this.target;
                return false;
            case 4:
                WheelView wheelView = (WheelView) this.target;
                int currentItem = wheelView.currentItem;
                // This is the wheel's absolute offset: item height times the current item, plus
                // the partial scrollingOffset. For example, height 40, item 3 and offset -10 give
                // 110.
                wheelView.lastScrollY = (wheelView.getItemHeight() * currentItem) + wheelView.scrollingOffset;
                // A cyclic wheel may fling across the whole int range in both directions.
                // Otherwise the range is 0 to item count times item height.
                int maxY = wheelView.cyclic ? Integer.MAX_VALUE : wheelView.viewAdapter.getItemsCount() * wheelView.getItemHeight();
                int minY = wheelView.cyclic ? -maxY : 0;
                // The y velocity is negated, cast to int, then halved with integer division. For
                // example, velocityY -1001.7 gives 1001, then 500.
                wheelView.scroller.fling(0, wheelView.lastScrollY, 0, ((int) (-velocityY)) / 2, 0, 0, minY, maxY);

                // Messages 0 and 1 are cleared before message 0 is sent, so no stale message stays
                // queued beside the new one.
                Handler handler = wheelView.animationHandler;
                handler.removeMessages(0);
                handler.removeMessages(1);
                handler.sendEmptyMessage(0);
                return true;
            default:
                return super.onFling(motionEvent, endEvent, velocityX, velocityY);
        }
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                EventTextWatcher eventTextWatcher = (EventTextWatcher) this.target;
                View.OnLongClickListener onLongClickListener = eventTextWatcher.onLongClickListener;
                // The long press is forwarded with the image view only if a long click listener is
                // set.
                if (onLongClickListener != null) {
                    onLongClickListener.onLongClick(eventTextWatcher.imageView);
                    return;
                }
                return;
            case 1:
                HorizontalListView horizontalListView = (HorizontalListView) this.target;
                final int childCount = horizontalListView.getChildCount();
                // Reports the first child under the touch at position leftViewIndex + 1 + i. For
                // example, leftViewIndex 4 and i 2 give 7. The search stops at the first hit even
                // if no listener is set.
                for (int i = 0; i < childCount; i++) {
                    View childAt = horizontalListView.getChildAt(i);
                    if (isEventInView(childAt, motionEvent)) {
                        AdapterView.OnItemLongClickListener onItemLongClickListener = horizontalListView.onItemLongClickListener;
                        if (onItemLongClickListener != null) {
                            onItemLongClickListener.onItemLongClick(horizontalListView, childAt, horizontalListView.leftViewIndex + 1 + i, horizontalListView.adapter.getItemId(horizontalListView.leftViewIndex + 1 + i));
                            return;
                        }
                        return;
                    }
                }
                return;
            case 2:
                super.onLongPress(motionEvent);
                return;
            case 3:
                ZoomableImageHelper zoomableImageHelper = (ZoomableImageHelper) this.target;
                View.OnLongClickListener onLongClickListener2 = zoomableImageHelper.onLongClickListener;
                if (onLongClickListener2 != null) {
                    onLongClickListener2.onLongClick(zoomableImageHelper.imageView);
                    return;
                }
                return;
            case 4:
                super.onLongPress(motionEvent);
                return;
            default:
                super.onLongPress(motionEvent);
                return;
        }
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent endEvent, float distanceX, float distanceY) {
        switch (this.type) {
            case 0:
                return super.onScroll(motionEvent, endEvent, distanceX, distanceY);
            case 1:
                HorizontalListView horizontalListView;
                // nextX grows by distanceX, which GestureDetector gives as previous minus current.
                // So a finger moving left advances the list.
                synchronized ((HorizontalListView) this.target) {
                    horizontalListView = (HorizontalListView) this.target;
                    horizontalListView.nextX += (int) distanceX;
                }
                horizontalListView.requestLayout();
                return true;
            case 2:
                ((GestureCropImageView) this.target).postTranslate(-distanceX, -distanceY);
                return true;
            case 3:
                return super.onScroll(motionEvent, endEvent, distanceX, distanceY);
            case 4:
                int[] values = WheelView.STATIC_VALUES;
                WheelView wheelView = (WheelView) this.target;
                // The first scroll of a gesture sets scrollingPerformed, which is what later lets
                // onDown stop a moving wheel.
                if (!wheelView.scrollingPerformed) {
                    wheelView.scrollingPerformed = true;
                    Iterator it = wheelView.scrollingListeners.iterator();
                    // any registered listener cannot be notified and fails with a cast error
                    if (it.hasNext()) {
                        it.next().getClass();
                        throw new ClassCastException();
                    }
                }
                // Scrolls the wheel by -distanceY, the finger's downward movement in pixels.
                WheelView.doScroll((WheelView) this.target, (int) (-distanceY));
                return true;
            default:
                return super.onScroll(motionEvent, endEvent, distanceX, distanceY);
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                return super.onSingleTapConfirmed(motionEvent);
            case 1:
                HorizontalListView horizontalListView = (HorizontalListView) this.target;
                // The same position formula goes to both the item click and item selected
                // listeners, and only the first child hit is reported. The tap is consumed even
                // when it hits no child.
                for (int i = 0; i < horizontalListView.getChildCount(); i++) {
                    View childAt = horizontalListView.getChildAt(i);
                    if (isEventInView(childAt, motionEvent)) {
                        AdapterView.OnItemClickListener onItemClickListener = horizontalListView.onItemClickListener;
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(horizontalListView, childAt, horizontalListView.leftViewIndex + 1 + i, horizontalListView.adapter.getItemId(horizontalListView.leftViewIndex + 1 + i));
                        }
                        if (horizontalListView.onItemSelectedListener != null) {
                            horizontalListView.onItemSelectedListener.onItemSelected(horizontalListView, childAt, horizontalListView.leftViewIndex + 1 + i, horizontalListView.adapter.getItemId(horizontalListView.leftViewIndex + 1 + i));
                        }
                        break;
                    }
                }
                return true;
            case 2:
                return super.onSingleTapConfirmed(motionEvent);
            case 3:
                return super.onSingleTapConfirmed(motionEvent);
            case 4:
                return super.onSingleTapConfirmed(motionEvent);
            default:
                return super.onSingleTapConfirmed(motionEvent);
        }
    }
}
