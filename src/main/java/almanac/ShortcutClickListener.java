/*
 * Handles taps on the almanac's shortcut views, with the type given at construction choosing the
 * action. Types 0 to 2 show a fixed remote picture in an ImagePreviewDialog, 3 opens a bottom
 * sheet of hexagrams, and any other value opens the almanac web page titled 老黄历.
 */
package almanac;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.CommonDialog;
import app.api.ApiClient;
import app.ui2.BaziPickerAdapter;
import app.ui2.Gua64ResultHandler;
import app.ui2.ImagePreviewDialog;

import com.torlevo.five.R;
import com.torlevo.five.model.Gua64Bean;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.nlf.calendar.Lunar;

public final class ShortcutClickListener implements View.OnClickListener {
    public final int type;
    public final AlmanacFragment fragment;

    public ShortcutClickListener(AlmanacFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                new ImagePreviewDialog(fragment.hostActivity, "http://app.example:8182/m/wnl/wnl_chunniutu.jpg").show();
                break;

            case 1:
                new ImagePreviewDialog(fragment.hostActivity, "http://app.example:8182/m/wnl/wnl_dimujing.jpg").show();
                break;

            case 2:
                new ImagePreviewDialog(fragment.hostActivity, "http://app.example:8182/m/wnl/wnl_fangweitu.jpg").show();
                break;

            case 3:
                // bottom sheet listing all 64 hexagrams in two columns
                FragmentActivity activity = fragment.getActivity();
                // The dialog's callback field holds the recycler view from dialog_gua64_list, and
                // the casts further down rely on that.
                CommonDialog dialog = new CommonDialog(activity, 1);
                dialog.setContentLayout(R.layout.dialog_gua64_list);
                dialog.callback = (WrapRecyclerView) dialog.findViewById(R.id.wrvGua);
                dialog.setAnimStyle(R.style.BottomAnimStyle);
                dialog.setGravity(Gravity.BOTTOM);
                // Width is the full screen width read from the window manager's default display;
                // the string window is the value of Context.WINDOW_SERVICE.
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) dialog.context.getSystemService("window");
                windowManager.getDefaultDisplay().getMetrics(metrics);
                dialog.setWidth(metrics.widthPixels);
                com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(dialog.context, 2);
                gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                ((WrapRecyclerView) dialog.callback).setLayoutManager(gridLayoutManager);
                BaziPickerAdapter gua64Adapter = new BaziPickerAdapter(dialog, com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog));
                // The adapter is kept in firstView and a Lunar for the current moment in
                // secondView, both on the dialog that Gua64ResultHandler receives along with the
                // activity.
                dialog.firstView = gua64Adapter;
                ((WrapRecyclerView) dialog.callback).setAdapter(gua64Adapter);
                dialog.secondView = new Lunar();
                // The same hexagram JSON as the fragment's panel is requested before the dialog is
                // created and shown.
                ApiClient.getInstance().getJson("http://app.example:8182/m/gua64/gua64.json", new Gua64ResultHandler(dialog, com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog)), Gua64Bean.class);
                dialog.create().show();
                break;

            default:
                // Type 4 from AlmanacFragment lands here.
                AdMsgRouter.openWebPage(fragment.hostActivity, "https://app.example/wnl/#/pages/index/huangli", "老黄历");
                break;
        }
    }
}
