/*
 * Supports over-scroll for one content view. It finds the scrollable child under a touch point,
 * reports whether the current view can still scroll up or down, shifts header, footer and root
 * views by the over-scroll distance, and replays a scroll through a ValueAnimator. The state
 * controller's target holds the touch point as a PointF, and its active flag is handed to
 * canScrollUp. prepareScroll has to run before the animator starts, because it records the start
 * value that each frame subtracts.
 */
package app.widget.scroll;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.viewpager.widget.ViewPager;

import ec.ScrollUtil;

public final class OverScrollHelper implements ValueAnimator.AnimatorUpdateListener {
   /**
    * Last animated value applied; each frame scrolls by the difference from it.
    */
   public int lastScrollY = 0;
   public final FamilyController state;
   public View target;
   public View headerView;
   public View footerView;
   public boolean bottomEnabled = true;
   public boolean topEnabled = true;
   public final View rootView;
   public View currentView;

   public OverScrollHelper(View view) {
      FamilyController controller = new FamilyController(0);
      controller.active = true;
      this.state = controller;
      this.target = view;
      this.rootView = view;
      this.currentView = view;
   }

   /**
    * Checks children from last to first, so the topmost drawn child wins. A ViewPager or a child
    * that is not a scroll target is searched in turn, with point shifted into its coordinates and
    * then restored. Returns fallback when view is not a group or nothing matches.
    */
   public static View findTouchTarget(View view, PointF point, View fallback) {
      if (view instanceof ViewGroup) {
         ViewGroup group = (ViewGroup)view;
         int index = group.getChildCount();
         PointF offset = new PointF();

         while (index > 0) {
            View child = group.getChildAt(index - 1);
            if (ScrollUtil.isTouchPointInView(group, child, point.x, point.y, offset)) {
               if (child instanceof ViewPager || !ScrollUtil.isScrollTarget(child)) {
                  point.offset(offset.x, offset.y);
                  child = findTouchTarget(child, point, fallback);
                  point.offset(-offset.x, -offset.y);
               }
               return child;
            }

            --index;
         }
      }

      return fallback;
   }

   public final boolean canScrollUp() {
      if (this.topEnabled) {
         FamilyController controller = this.state;
         return ScrollUtil.canScrollUp(this.currentView, (PointF)controller.target, controller.active);
      } else {
         return false;
      }
   }

   public final boolean canScrollDown() {
      if (this.bottomEnabled) {
         FamilyController controller = this.state;
         return ScrollUtil.canScrollDown(this.currentView, (PointF)controller.target);
      } else {
         return false;
      }
   }

   /**
    * A positive offset moves the header id view down, and a negative one moves the footer id view
    * up. If either moves, root goes back to 0; otherwise root takes the offset. Example: offset 30
    * with a found header id gives that view and headerView 30, while root and footerView get 0.
    */
   public final void translateViews(int offset, int headerId, int footerId) {
      View root = this.rootView;
      // 为 true 时由子视图承担位移，根视图复位
      boolean translated = false;
      if (headerId != -1) {
         View view = root.findViewById(headerId);
         if (view != null) {
            if (offset > 0) {
               view.setTranslationY((float)offset);
               translated = true;
            } else if (view.getTranslationY() > 0.0F) {
               view.setTranslationY(0.0F);
            }
         }
      }

      if (footerId != -1) {
         View view = root.findViewById(footerId);
         if (view != null) {
            if (offset < 0) {
               view.setTranslationY((float)offset);
               translated = true;
            } else if (view.getTranslationY() < 0.0F) {
               view.setTranslationY(0.0F);
            }
         }
      }

      if (!translated) {
         root.setTranslationY((float)offset);
      } else {
         root.setTranslationY(0.0F);
      }

      View header = this.headerView;
      if (header != null) {
         header.setTranslationY((float)Math.max(0, offset));
      }

      View footer = this.footerView;
      if (footer != null) {
         footer.setTranslationY((float)Math.min(0, offset));
      }

   }

   /**
    * Returns this with lastScrollY set to offset when target still has room that way: a negative
    * offset needs room downward, a positive one room upward. Returns null for no target, a zero
    * offset or no room.
    */
   public final OverScrollHelper prepareScroll(int offset) {
      if (this.target == null) {
         return null;
      } else if (offset == 0) {
         return null;
      } else {
         if (offset < 0) {
            float density = ScrollUtil.density;
            if (this.target.canScrollVertically(1)) {
               this.lastScrollY = offset;
               return this;
            }
         } else {
            float density = ScrollUtil.density;
            if (!this.target.canScrollVertically(-1)) {
               return null;
            }

            this.lastScrollY = offset;
            return this;
         }

         return null;
      }
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      int value = (Integer)animator.getAnimatedValue();

      try {
         // Example: lastScrollY 10, value 25 and scaleY 1 scroll 15 pixels.
         float delta = (value - this.lastScrollY) * this.target.getScaleY();
         View view = this.target;
         if (view instanceof AbsListView) {
            float density = ScrollUtil.density;
            ((AbsListView)view).scrollListBy((int)delta);
         } else {
            view.scrollBy(0, (int)delta);
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

      this.lastScrollY = value;
   }
}
