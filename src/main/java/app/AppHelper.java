/*
 * A single shared object that supplies default or no-op implementations for several callback
 * interfaces, so one instance can be passed wherever any of them is needed. It acts as a Glide
 * factory that builds ImageRequestManager and reports no descendant managers. It feeds media
 * readers from a ParcelFileDescriptor, builds a floating error message view, and writes a
 * preference flag when a switch changes. It also prints log lines in a "file(line): message
 * (LEVEL)" form and looks up package signatures. None of the methods reads or writes instance
 * state, so callers need no call order.
 */
package app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.RequestManager;
import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.suke.widget.SwitchButton;

import app.qa.QaDialogHandler;

import app.base.BottomDialog;

import app.module.ModuleListener;

import app.dialog.CancelClickListener;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Collections;
import java.util.Set;

import app.xml.EventClickListener;

import app.ui2.ConfirmCallback;

import app.calc.DispatchHolder;

import app.cache.CacheKey;

import app.image.ImageRequestManager;

import app.wechat.WeChatJumpListener;

import app.result.ResultListener;

import app.user.UserSession;

public class AppHelper implements WeChatJumpListener, RequestManagerRetriever.RequestManagerFactory, RequestManagerTreeNode, QaDialogHandler, ConfirmCallback, ModuleListener, CancelClickListener, EventClickListener, ResultListener {
    /**
     * Stays null until the first getInstance call creates it.
     */
    public static AppHelper instance = null;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops a second thread that was waiting on the lock from building another
     * instance.
     */
    public static AppHelper getInstance() {
        if (instance == null) {
            synchronized (AppHelper.class) {
                if (instance == null) {
                    instance = new AppHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public int getDefaultFlags() {
        return 0;
    }

    @Override
    public void onResult2(BottomDialog dialog) {
    }

    /**
     * Glide calls this to build each request manager; all four arguments go unchanged to
     * ImageRequestManager.
     */
    @Override
    public RequestManager build(com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, RequestManagerTreeNode node, Context context) {
        return new ImageRequestManager(glide, lifecycle, node, context);
    }

    /**
     * Reports no child request managers, so a walk of the manager tree stops at this node; the
     * returned set is immutable.
     */
    @Override
    public Set<RequestManager> getDescendants() {
        return Collections.emptySet();
    }

    /**
     * Returns null for every key, so callers never get a cache file from here.
     */
    @Override
    public File getCacheFile(CacheKey key) {
        return null;
    }

    @Override
    public int getDefaultIndex() {
        return 0;
    }

    @Override
    public float getOffsetX() {
        return 0;
    }

    @Override
    public float getOffsetY() {
        return 0;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onPicked(BottomDialog dialog) {

    }

    /**
     * Goes to standard error; for example logError(12, "bad tag", "a.xml") prints "a.xml(12): bad
     * tag (ERROR)".
     */
    public void logError(int lineNumber, String msg, String filename) {
        System.err.println(filename + "(" + lineNumber + "): "
                + msg + " (ERROR)");
    }

    /**
     * Has no file or line, so it prints a fixed "(1)" in their place: printNote("done") gives
     * "(1): done (NOTE)" on standard output.
     */
    public void printNote(String message) {
        System.out.println("(" + 1 + "): "+
                message + " (NOTE)");
    }

    /**
     * Same format as logError but on standard output, ending in "(WARNING)".
     */
    public void printWarning(int lineNumber, String msg, String filename) {
        System.out.println(filename + "("
                + lineNumber + "): " + msg + " (WARNING)");
    }

    /**
     * The second argument is the package name looked up; a package that is not installed raises
     * NameNotFoundException to the caller.
     */
    public Signature[] getSignatures(PackageManager packname, String uri) throws PackageManager.NameNotFoundException {
        return packname.getPackageInfo(uri, PackageManager.GET_SIGNATURES).signatures;
    }


    @Override
    public void setRetrieverSource(MediaMetadataRetriever retriever, Object uri) {
        // The source must be a ParcelFileDescriptor, or the cast throws ClassCastException; the
        // descriptor is not closed here, so the caller keeps ownership of it.
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) uri;

        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        retriever.setDataSource(fileDescriptor);
    }

    @Override
    public void onImageLoaded(CacheKey key, DispatchHolder dispatchHolder) {

    }
    @Override
    public void onCalendarSwitchChanged(SwitchButton view, boolean isChecked) {
        // Checked stores 1 and unchecked stores 0 under "isShowGanzhi"; the value comes first and
        // the key second, and the store of UserSession.current must be a ConfigStore.
        if (isChecked) {
            CallbackAdapter2 config = UserSession.current;
            ((ConfigStore) config.store).setPreference(1, "isShowGanzhi");
        } else {

            CallbackAdapter2 config = UserSession.current;
            ((ConfigStore) config.store).setPreference(0, "isShowGanzhi");
        }
    }
    @Override
    public void setExtractorSource(MediaExtractor extractor, Object uri) throws IOException {
        // Same descriptor handling as setRetrieverSource; an IOException from setDataSource passes
        // to the caller.
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) uri;

        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

        extractor.setDataSource(fileDescriptor);
    }

    @Override
    public View createErrorView(Application context) {
        // The android.R.id.message id lets callers find the text view by that id; the 14sp size is
        // converted to pixels up front, so the view is set in pixel units.
        TextView textView = new TextView(context);
        textView.setId(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(-285212673);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));

        // The 24dp and 16dp values are converted to pixels; relative padding swaps start and end
        // in right-to-left layouts.
        int paddingHorizontal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
        int paddingVertical = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());

        textView.setPaddingRelative(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        GradientDrawable background = new GradientDrawable();

        background.setColor(-1291845632);
        // Rounded 10dp corners, and setZ lifts the view 3dp so it draws above views at the same
        // level.
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()));
        textView.setBackground(background);
        textView.setZ(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics()));
        return textView;
    }

    @Override
    public String formatAge(Object age) {
        // Appends the unit to the value's text, so 30 becomes "30岁"; a null age throws
        // NullPointerException.
        return age.toString() + "岁";
    }

}
