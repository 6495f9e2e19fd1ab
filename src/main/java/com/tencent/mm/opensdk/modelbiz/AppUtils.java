/*
 * Static helpers used by the app's screens, grouped into four kinds: building strings and filling
 * collections, controlling a host's hint layout (show, hide and pick an error message), finding or
 * starting an Activity from a host context, and showing a network-error toast. None of the methods
 * keeps state of its own. Only showNetworkHint and showNetworkErrorToast read shared objects:
 * ActivityTracker's application and ToastUtil.context, which must be set up before the toast
 * helper is called.
 */
package com.tencent.mm.opensdk.modelbiz;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.torlevo.five.R;
import com.torlevo.five.ZFiveApplication;
import com.torlevo.five.util.ActivityTracker;
import com.torlevo.five.widget.HintLayout;
import com.nlf.calendar.FotoFestival;
import com.nlf.calendar.TaoFestival;
import com.tencent.mm.opensdk.utils.Log;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import androidx.core.content.ContextCompat;

import app.base2.ClickHandler;
import app.base2.ContextHost;
import app.base2.HintHost;
import app.base2.MainThreadPoster;

import app.toast.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.bazi2.ConditionItem;


public abstract class AppUtils {

   /**
    * Stores nested under s in the given map, then returns a fresh one-entry map of s2 to val; the
    * returned map is not put anywhere, so the caller must place it.
    */
   public static HashMap putAndCreate(HashMap hashmap, String s, HashMap nested, String s2, String val) {
      hashmap.put(s, nested);
      HashMap result = new HashMap();
      result.put(s2, val);
      return result;
   }

   /**
    * After storing list under s, returns an immutable list holding count references to one single
    * TaoFestival built from s2: count 3 gives three entries that are the same object, and a
    * negative count throws IllegalArgumentException.
    */
   public static List putAndRepeat(HashMap bVar, String s, List list, String s2, int count) {
      bVar.put(s, list);
      return Collections.nCopies(count, new TaoFestival(s2));
   }

   /**
    * Wraps the code and both messages in a UiError and delivers it synchronously to
    * listener.onError.
    */
   public static void notifyError(int code, String errMsg, String extMsg, IUiListener listener) {
      listener.onError(new UiError(code, errMsg, extMsg));
   }

   /**
    * The message is appended to whatever sb already holds, so the log line is the caller's prefix
    * followed by the exception text; a null message appends "null".
    */
   public static void logException(Exception e, StringBuilder sb, String tag) {
      sb.append(e.getMessage());
      Log.e(tag, sb.toString());
   }

   /**
    * Begin is inclusive and end exclusive, so ("abcdef", 1, 3) appends "bc" and then suffix;
    * out-of-range indices throw before anything is appended.
    */
   public static void appendSubstring(String src, int begin, int end, StringBuilder sb, String suffix) {
      sb.append(src.substring(begin, end));
      sb.append(suffix);
   }

   /**
    * sb keeps a and b afterwards, and dest receives all of sb, including anything it held before
    * this call.
    */
   public static void appendAndCopy(StringBuilder sb, String a, String b, StringBuffer dest) {
      sb.append(a);
      sb.append(b);
      dest.append(sb.toString());
   }

   /**
    * a goes to the builder, while b and c are added to the list in that order.
    */
   public static void appendAndAddPair(StringBuilder sb, String a, ArrayList list, String b, String c) {
      sb.append(a);
      list.add(b);
      list.add(c);
   }

   public static void addThree(ArrayList list, String a, String b, String c) {
      list.add(a);
      list.add(b);
      list.add(c);
   }

   public static void addFour(ArrayList list, String a, String b, String c, String d) {
      list.add(a);
      list.add(b);
      list.add(c);
      list.add(d);
   }

   /**
    * The text shown is the builder's earlier contents, then the item's content, then suffix.
    */
   public static void setTextFromItem(ConditionItem item, StringBuilder sb, String suffix, TextView tv) {
      sb.append(item.getContent());
      sb.append(suffix);
      tv.setText(sb.toString());
   }

   /**
    * Returns rootView itself when it is a TextView, otherwise searches its hierarchy for
    * android.R.id.message; either way, the returned view must carry that id.
    */
   public static TextView findMessageTextView(View rootView) {
      if (rootView instanceof TextView) {
         // A TextView with no id is given android.R.id.message, so later lookups by that id find
         // it; a TextView with any other id is rejected.
         if (rootView.getId() == View.NO_ID) {
            rootView.setId(android.R.id.message);
         } else if (rootView.getId() != android.R.id.message) {
            throw new IllegalArgumentException("You must set the ID value of TextView to android.R.id.message");
         }
         return (TextView) rootView;
      }
      View tv = rootView.findViewById(android.R.id.message);
      if (!(tv instanceof TextView)) {
         throw new IllegalArgumentException("You must include a TextView with an ID value of message (xml code: android:id=\"@android:id/message\", java code: view.setId(android.R.id.message))");
      }
      return (TextView) tv;
   }

   public static Activity findActivity(ContextHost host) {
      Context ctx = host.getContext();
      // unwrap context wrappers until an Activity is found
      while (!(ctx instanceof Activity)) {
         if (!(ctx instanceof ContextWrapper)) {
            return null;
         }
         // Each pass moves one level down to the wrapped base context, so a theme wrapper around
         // an Activity resolves in one step, and a chain that ends without an Activity yields
         // null.
         ctx = ((ContextWrapper) ctx).getBaseContext();
         if (ctx == null) {
            return null;
         }
      }
      return (Activity) ctx;
   }

   public static boolean postDelayed(MainThreadPoster poster, Runnable r, long delayMillis) {
      // Turns a relative delay into an absolute uptime target: -50 is clamped to 0 and runs as
      // soon as possible, while 200 at uptime 10000 targets 10200.
      long delay = delayMillis < 0 ? 0 : delayMillis;
      return poster.postDelayed2(r, SystemClock.uptimeMillis() + delay);
   }

   public static void setClickListeners(ClickHandler handler, View... views) {
      // The same handler instance listens to every view; a null element throws
      // NullPointerException.
      for (View v : views) {
         v.setOnClickListener(handler);
      }
   }

   public static void hideHint(HintHost host) {
      HintLayout layout = host.getHintLayout();
      // Nothing happens unless a layout exists and is currently shown.
      if (layout != null && layout.isShow() && layout.mainLayout != null && layout.isShow()) {
         // Invisible rather than gone, so the layout still takes up its space.
         layout.mainLayout.setVisibility(View.INVISIBLE);
      }
   }

   /**
    * Picks the network-error message only when the application and ConnectivityManager are both
    * available and there is no connected active network.
    */
   public static void showNetworkHint(HintHost host, View.OnClickListener listener) {
      ZFiveApplication ctx = ActivityTracker.getInstance().application;
      if (ctx != null) {
         ConnectivityManager cm = ContextCompat.getSystemService(ctx, ConnectivityManager.class);
         if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
               // connected: fall through to the request error hint
            } else {
               host.setButtonListener(R.string.hint_layout_error_network, listener);
               return;
            }
         }
      }
      // Reached when a connection exists or when connectivity could not be checked at all.
      host.setButtonListener(R.string.hint_layout_error_request, listener);
   }

   public static void showIconHint(HintHost host, int iconRes, int messageRes, View.OnClickListener listener) {
      // getHintLayout must not be null here, unlike in applyHint; the icon and message are
      // resolved with the layout's own context.
      Context ctx = host.getHintLayout().getContext();
      host.showHint(ContextCompat.getDrawable(ctx, iconRes), ctx.getString(messageRes), listener);
   }

   /**
    * A null text leaves the previous text in place, but the click listener is replaced even when
    * it is null.
    */
   public static void applyHint(HintHost host, Drawable drawable, CharSequence text, View.OnClickListener listener) {
      HintLayout layout = host.getHintLayout();
      if (layout != null) {
         layout.show();
         LottieAnimationView iv = layout.imageView;
         if (iv != null) {
            iv.setImageDrawable(drawable);
         }
         TextView tv = layout.textView;
         if (tv != null && text != null) {
            tv.setText(text);
         }
         layout.setOnClickListener(listener);
      }
   }

   /**
    * Unlike applyHint, this assumes the layout and its imageView are non-null; it clears the text
    * and the click listener.
    */
   public static void setAnimationHint(HintHost host, int animRes) {
      HintLayout layout = host.getHintLayout();
      layout.show();
      layout.imageView.setAnimation(animRes);
      TextView tv = layout.textView;
      if (tv != null) {
         tv.setText("");
      }
      layout.setOnClickListener(null);
   }

   public static void startActivityFromContext(ContextHost host, Intent intent) {
      // Starting from a context that is not an Activity, such as the application, needs
      // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
      if (!(host.getContext() instanceof Activity)) {
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      host.getContext().startActivity(intent);
   }

   public static void startActivityClass(ContextHost host, Class cls) {
      // Goes through the host's own startActivity, so no task flag is added here.
      host.startActivity(new Intent(host.getContext(), cls));
   }

   public static void showNetworkErrorToast() {
      Context ctx = ToastUtil.context;
      // ToastUtil.context must be set before this is called, otherwise it throws
      // IllegalStateException.
      if (ctx == null) {
         throw new IllegalStateException("Toaster has not been initialized");
      }
      CharSequence text;
      try {
         text = ctx.getResources().getText(R.string.http_network_error);
      } catch (Resources.NotFoundException e) {
         // If the resource is missing, the toast shows the numeric resource id as text instead.
         text = String.valueOf(R.string.http_network_error);
      }
      ToastUtil.show(text);
   }

   public static FotoFestival putAndCreateInfo(HashMap im, String s, List list, String a, String b) {
      im.put(s, list);
      return new FotoFestival(a, b);
   }

   /**
    * Stores value under key, then returns path boxed; the result has nothing to do with the map.
    */
   public static Integer putAndReturn(int value, HashMap map, Integer key, int path) {
      map.put(key, value);
      return path;
   }

   /**
    * An offset of 1 gives the last element; an offset of 0 or more than the size throws
    * IndexOutOfBoundsException.
    */
   public static Object getFromEnd(ArrayList list, int offset) {
      return list.get(list.size() - offset);
   }

   /**
    * The prefix comes first, so (7, "id=") gives "id=7".
    */
   public static String concatInt(int value, String prefix) {
      return new StringBuilder(prefix).append(value).toString();
   }

   public static String concatLong(long value, String prefix) {
      return new StringBuilder(prefix).append(value).toString();
   }

   public static String getTrimmedText(EditText et) {
      // trim drops leading and trailing whitespace and control characters, so input of only spaces
      // becomes an empty string.
      return et.getText().toString().trim();
   }

   public static String concat(String a, String b) {
      return a + b;
   }

   public static String concat3(String a, String b, String c) {
      return new StringBuilder(a).append(b).append(c).toString();
   }

   public static String concat4(String a, String b, String c, String d) {
      return a + b + c + d;
   }

   /**
    * Returns the builder's whole content, including anything it held before this call.
    */
   public static String appendTwo(StringBuilder sb, String a, String b) {
      sb.append(a);
      sb.append(b);
      return sb.toString();
   }

   public static String appendTwo(StringBuilder sb, int a, String b) {
      sb.append(a);
      sb.append(b);
      return sb.toString();
   }

   public static StringBuilder newBuilder(String prefix) {
      return new StringBuilder().append(prefix);
   }

   public static StringBuilder newBuilder2(String a, String b) {
      return new StringBuilder().append(a).append(b);
   }

   /**
    * Sets the TextView to prefix followed by suffix, and returns a new, empty builder that holds
    * none of that text.
    */
   public static StringBuilder setConcatText(String prefix, String suffix, TextView tv) {
      tv.setText(prefix.concat(suffix));
      return new StringBuilder();
   }

   public static StringBuilder newBuilder5(String a, String b, String c, String d, String e) {
      return new StringBuilder(a).append(b).append(c).append(d).append(e);
   }
}
