/*
 * A bottom-anchored dialog with two tabs lets the user pick an app color theme or a center
 * background image, alongside four app icon options. The constructor does all of the setup. It
 * reads the stored icon alias to show one check mark, builds fifteen ThemeBean entries with the
 * stored theme code marked selected, and binds them to a five-column grid. It also wires a
 * two-column background grid whose adapter shares selectedLifus, and starts a request for the
 * background list. CommonDialog reads the public theme fields to apply a confirmed pick, while
 * background taps go through onItemChildClick and tab or close taps go through onClick.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.R;
import com.torlevo.five.model.ThemeBean;
import com.torlevo.five.model.resp.RespLifuList;
import com.torlevo.five.ui.MultiActionCallback;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintRelativeLayout;

import app.api.ApiClient;
import app.base.BaseDialog;
import app.base.ItemChildClickListener;
import app.base.ItemClickListener;
import org.greenrobot.eventbus.EventBus;
import app.calc.MultiCallback;
import app.calc.TaggedDispatcher;
import app.callback.CallbackDispatcher;
import app.callbacks.SettingsState;
import app.event.ThemeChangedEvent;
import app.user.UserSession;
import app.shape.ShapeEffect;
import app.toast.ToastUtil;

import java.util.ArrayList;

public final class ThemePickerDialog extends BaseDialog implements View.OnClickListener, ItemClickListener, ItemChildClickListener {

    /**
     * Read and recolored by CommonDialog when a theme is confirmed.
     */
    public final TintRelativeLayout titleLayout;
    public final TintButton themeTabButton;
    public final TintButton centerBgTabButton;
    public final ImageView closeImage;
    public final LinearLayout themeLayout;
    public final ImageView selectImage1;
    public final ImageView selectImage1Check;
    public final ImageView selectImage2;
    public final ImageView selectImage2Check;
    public final WrapRecyclerView themeRecycler;
    /**
     * CommonDialog calls notifyDataSetChanged on this adapter after flipping the select flags in
     * themeBeans.
     */
    public final MultiTypeAdapter themeAdapter;
    /**
     * The fifteen theme entries in display order. CommonDialog iterates this list to mark exactly
     * the picked bean.
     */
    public final ArrayList themeBeans;
    public final WrapRecyclerView centerBgRecycler;
    /**
     * Built with selectedLifus so it can tell which background is selected. onItemChildClick reads
     * its items back by row position.
     */
    public final ThemeAdapter bgAdapter;
    public final ImageView selectImage3;
    public final ImageView selectImage3Check;
    public final ImageView selectImage4;
    public final ImageView selectImage4Check;
    /**
     * Caps how many backgrounds selectedLifus may hold. With 1, a new pick replaces the old one.
     */
    public final int maxSelect = 1;
    /**
     * Shared with bgAdapter and changed in onItemChildClick; it holds the currently chosen Lifu.
     */
    public final ArrayList selectedLifus = new ArrayList();
    public final ArrayList lifuList = new ArrayList();
    /**
     * Picture URL of the last background applied through onItemChildClick. It stays null until
     * then.
     */
    public String selectedUrl;
    /**
     * Theme code read at construction. The bean whose id equals it starts selected, and
     * CommonDialog persists this field.
     */
    public int currentTheme;

    public ThemePickerDialog(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.setContentLayout(R.layout.dialog_theme_picker);
        this.setAnimStyle(R.style.BottomAnimStyle);
        this.setGravity(Gravity.BOTTOM);
        // Views are looked up once and kept in final fields, so the layout set above must contain
        // every one of these ids.
        this.titleLayout = (TintRelativeLayout) findView(R.id.ll_title);
        this.themeTabButton = (TintButton) findView(R.id.btnTheme);
        this.centerBgTabButton = (TintButton) findView(R.id.btnCenterBg);
        this.closeImage = (ImageView) findView(R.id.img_close);
        this.themeLayout = (LinearLayout) findView(R.id.llTheme);
        this.selectImage1 = (ImageView) findView(R.id.imgSelect1);
        this.selectImage1Check = (ImageView) findView(R.id.imgSelect1Check);
        this.selectImage2 = (ImageView) findView(R.id.imgSelect2);
        this.selectImage2Check = (ImageView) findView(R.id.imgSelect2Check);
        this.themeRecycler = (WrapRecyclerView) findView(R.id.rvTheme);
        this.centerBgRecycler = (WrapRecyclerView) findView(R.id.rvCenterBg);
        this.selectImage3 = (ImageView) findView(R.id.imgSelect3);
        this.selectImage3Check = (ImageView) findView(R.id.imgSelect3Check);
        this.selectImage4 = (ImageView) findView(R.id.imgSelect4);
        this.selectImage4Check = (ImageView) findView(R.id.imgSelect4Check);
        // Only the close image and the two tab buttons use onClick. The icon images get their own
        // listeners below.
        this.closeImage.setOnClickListener(this);
        this.themeTabButton.setOnClickListener(this);
        this.centerBgTabButton.setOnClickListener(this);
        Activity activity = com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this);
        // Mark the launcher icon alias that is currently active
        String string = activity.getSharedPreferences("app_icon_prefs_365", Context.MODE_PRIVATE).getString("current_app_alias", "com.torlevo.five.ui.Welcome");
        // A missing preference falls back to the first alias, so the first check shows by default.
        // Any value other than the three named aliases shows the fourth check.
        if (!TextUtils.isEmpty(string) && string.equals("com.torlevo.five.ui.Welcome")) {
            this.selectImage1Check.setVisibility(View.VISIBLE);
            this.selectImage2Check.setVisibility(View.GONE);
            this.selectImage3Check.setVisibility(View.GONE);
            this.selectImage4Check.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(string) && string.equals("com.torlevo.five.ui.WelcomeNew")) {
            this.selectImage1Check.setVisibility(View.GONE);
            this.selectImage2Check.setVisibility(View.VISIBLE);
            this.selectImage3Check.setVisibility(View.GONE);
            this.selectImage4Check.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(string) && string.equals("com.torlevo.five.ui.WelcomeNew2")) {
            this.selectImage1Check.setVisibility(View.GONE);
            this.selectImage2Check.setVisibility(View.GONE);
            this.selectImage3Check.setVisibility(View.VISIBLE);
            this.selectImage4Check.setVisibility(View.GONE);
        } else {
            this.selectImage1Check.setVisibility(View.GONE);
            this.selectImage2Check.setVisibility(View.GONE);
            this.selectImage3Check.setVisibility(View.GONE);
            this.selectImage4Check.setVisibility(View.VISIBLE);
        }
        // Each icon image gets a listener tagged with its index, 0 to 3, in the same order as the
        // check marks above.
        this.selectImage1.setOnClickListener(new IconSelectListener(this, 0));
        this.selectImage2.setOnClickListener(new IconSelectListener(this, 1));
        this.selectImage3.setOnClickListener(new IconSelectListener(this, 2));
        this.selectImage4.setOnClickListener(new IconSelectListener(this, 3));
        // Must be read before the beans are built, because each bean's select flag compares its id
        // with currentTheme.
        this.currentTheme = android.support.v4.media.session.BaziThemeHelpers.getThemeCode(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this));
        this.themeBeans = new ArrayList();
        // Theme ids run 1 to 9 and then 16 to 21, not 10 to 15. Each id must stay paired with its
        // color resource, and setColorStr gives the label shown. Because all fifteen ids differ,
        // at most one bean starts selected.
        ThemeBean themeBean = new ThemeBean();
        themeBean.setColorId(R.color.theme1);
        themeBean.setThemeId(1);
        themeBean.setColorStr("喜火色");
        if (this.currentTheme == 1) {
            themeBean.setSelect(true);
        }
        themeBean.setVip(false);
        ThemeBean themeBean2 = new ThemeBean();
        themeBean2.setColorId(R.color.theme2);
        themeBean2.setThemeId(2);
        themeBean2.setColorStr("喜水色");
        if (this.currentTheme == 2) {
            themeBean2.setSelect(true);
        }
        themeBean2.setVip(false);
        ThemeBean themeBean3 = new ThemeBean();
        themeBean3.setColorId(R.color.theme3);
        themeBean3.setThemeId(3);
        themeBean3.setColorStr("喜木色");
        if (this.currentTheme == 3) {
            themeBean3.setSelect(true);
        }
        themeBean3.setVip(false);
        ThemeBean themeBean4 = new ThemeBean();
        themeBean4.setColorId(R.color.theme4);
        themeBean4.setThemeId(4);
        themeBean4.setColorStr("喜金色");
        if (this.currentTheme == 4) {
            themeBean4.setSelect(true);
        }
        themeBean4.setVip(false);
        ThemeBean themeBean5 = new ThemeBean();
        themeBean5.setColorId(R.color.theme5);
        themeBean5.setThemeId(5);
        themeBean5.setColorStr("喜土色");
        if (this.currentTheme == 5) {
            themeBean5.setSelect(true);
        }
        themeBean5.setVip(false);
        ThemeBean themeBean6 = new ThemeBean();
        themeBean6.setColorId(R.color.theme6);
        themeBean6.setThemeId(6);
        themeBean6.setColorStr("红色");
        if (this.currentTheme == 6) {
            themeBean6.setSelect(true);
        }
        themeBean6.setVip(false);
        ThemeBean themeBean7 = new ThemeBean();
        themeBean7.setColorId(R.color.theme7);
        themeBean7.setThemeId(7);
        themeBean7.setColorStr("绿色");
        if (this.currentTheme == 7) {
            themeBean7.setSelect(true);
        }
        themeBean7.setVip(false);
        ThemeBean themeBean8 = new ThemeBean();
        themeBean8.setColorId(R.color.theme8);
        themeBean8.setThemeId(8);
        themeBean8.setColorStr("粉色");
        if (this.currentTheme == 8) {
            themeBean8.setSelect(true);
        }
        themeBean8.setVip(false);
        ThemeBean themeBean9 = new ThemeBean();
        themeBean9.setColorId(R.color.theme9);
        themeBean9.setThemeId(9);
        themeBean9.setColorStr("蓝色");
        if (this.currentTheme == 9) {
            themeBean9.setSelect(true);
        }
        themeBean9.setVip(false);
        ThemeBean themeBean10 = new ThemeBean();
        themeBean10.setColorId(R.color.theme10);
        themeBean10.setThemeId(16);
        themeBean10.setColorStr("青色");
        if (this.currentTheme == 16) {
            themeBean10.setSelect(true);
        }
        themeBean10.setVip(false);
        ThemeBean themeBean11 = new ThemeBean();
        themeBean11.setColorId(R.color.theme11);
        themeBean11.setThemeId(17);
        themeBean11.setColorStr("橙色");
        if (this.currentTheme == 17) {
            themeBean11.setSelect(true);
        }
        themeBean11.setVip(false);
        ThemeBean themeBean12 = new ThemeBean();
        themeBean12.setColorId(R.color.theme12);
        themeBean12.setThemeId(18);
        themeBean12.setColorStr("紫色");
        if (this.currentTheme == 18) {
            themeBean12.setSelect(true);
        }
        themeBean12.setVip(false);
        ThemeBean themeBean13 = new ThemeBean();
        themeBean13.setColorId(R.color.theme13);
        themeBean13.setThemeId(19);
        themeBean13.setColorStr("蓝色");
        if (this.currentTheme == 19) {
            themeBean13.setSelect(true);
        }
        themeBean13.setVip(false);
        ThemeBean themeBean14 = new ThemeBean();
        themeBean14.setColorId(R.color.theme14);
        themeBean14.setThemeId(20);
        themeBean14.setColorStr("棕色");
        if (this.currentTheme == 20) {
            themeBean14.setSelect(true);
        }
        themeBean14.setVip(false);
        ThemeBean themeBean15 = new ThemeBean();
        themeBean15.setColorId(R.color.theme15);
        themeBean15.setThemeId(21);
        themeBean15.setColorStr("黑色");
        if (this.currentTheme == 21) {
            themeBean15.setSelect(true);
        }
        themeBean15.setVip(false);
        // Display order differs from id order: ids 6, 7, 8, 9 and 16 to 21 come first, then 4, 3,
        // 2, 1 and 5. With currentTheme 16, the selected bean is themeBean10 at index 4, the last
        // cell of the first row.
        this.themeBeans.add(themeBean6);
        this.themeBeans.add(themeBean7);
        this.themeBeans.add(themeBean8);
        this.themeBeans.add(themeBean9);
        this.themeBeans.add(themeBean10);
        this.themeBeans.add(themeBean11);
        this.themeBeans.add(themeBean12);
        this.themeBeans.add(themeBean13);
        this.themeBeans.add(themeBean14);
        this.themeBeans.add(themeBean15);
        this.themeBeans.add(themeBean4);
        this.themeBeans.add(themeBean3);
        this.themeBeans.add(themeBean2);
        this.themeBeans.add(themeBean);
        this.themeBeans.add(themeBean5);
        activity = com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this);
        // Five columns for fifteen themes gives three full rows.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(activity, 5);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.themeRecycler.setLayoutManager(linearLayoutManager);
        activity = com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this);
        this.themeAdapter = new MultiTypeAdapter(this, activity, 0);
        this.themeAdapter.setItemClickListener(this);
        this.themeRecycler.setAdapter(this.themeAdapter);
        // The select flags set above decide which cell first shows as chosen.
        this.themeAdapter.setItems(this.themeBeans);
        activity = com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this);
        // Backgrounds use a separate two-column grid, hidden until the background tab is chosen.
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(activity, 2);
        gridLayoutManager2.setOrientation(GridLayoutManager.VERTICAL);
        this.centerBgRecycler.setLayoutManager(gridLayoutManager2);
        activity = com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this);
        this.bgAdapter = new ThemeAdapter(this, activity, this.selectedLifus);
        this.bgAdapter.setItemClickListener(this);
        // Taps on the background image and on its check box both reach onItemChildClick with the
        // row position.
        this.bgAdapter.addChildClickListener(R.id.imgThemeBg, this);
        this.bgAdapter.addChildClickListener(R.id.cbCheck2, this);
        this.centerBgRecycler.setAdapter(this.bgAdapter);
        this.lifuList.add(new RespLifuList().new Lifu());
        this.lifuList.add(new RespLifuList().new Lifu());
        // Asynchronous request for the background list. Its result is delivered to a
        // CallbackDispatcher that holds this dialog.
        ApiClient.getInstance().getMagicList(62, 0, new CallbackDispatcher(6, this));
        // Opens on the theme tab, the same state onClick sets for the theme button.
        this.themeLayout.setVisibility(View.VISIBLE);
        this.centerBgRecycler.setVisibility(View.GONE);
        this.themeTabButton.setSelected(true);
        this.centerBgTabButton.setSelected(false);
    }

    /**
     * Position 0 opens an image picker, position 1 writes the ThemeBg preference with an empty
     * value, and any later position applies that row's picture as the background.
     */
    @Override
    public final void onItemChildClick(View view, int i) {
        if (view.getId() == R.id.imgThemeBg || view.getId() == R.id.cbCheck2) {
            if (i == 0) {
                // Builds a picker bound to the host activity, sets mode 1, gives its settings the
                // shared image engine, then starts picking. Nothing else in this dialog changes on
                // this path.
                MultiCallback selector = MultiCallback.forActivity(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this));
                TaggedDispatcher dispatcher = new TaggedDispatcher(selector);
                dispatcher.setMode(1);
                SettingsState config = (SettingsState) dispatcher.first;
                config.imageEngine = AppUtils.imageEngine;
                dispatcher.startPicking(new ShapeEffect(3));
            } else if (i == 1) {
                ((MultiActionCallback) UserSession.instance.callback).putPreference("", "ThemeBg");
                EventBus.getDefault().post(new ThemeChangedEvent());
            } else {
                // Rows 2 and up are read as Lifu, so the cast assumes bgAdapter.items holds a Lifu
                // at every such position.
                RespLifuList.Lifu lifu = (RespLifuList.Lifu) this.bgAdapter.items.get(i);
                // Paid backgrounds are for members only
                if (!TextUtils.isEmpty(lifu.getPrice()) && !MemberUtils.isActivated()) {
                    // A non-empty price without an active membership shows a toast and opens the
                    // membership page. It returns before selectedUrl, the preference or
                    // selectedLifus change.
                    ToastUtil.show("会员专享");
                    AdMsgRouter.startNormalFragment(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this), "我的会员");
                    return;
                }
                // selectedUrl is set and passed to putPreference with the ThemeBg key, and
                // ThemeChangedEvent is posted before selectedLifus is updated.
                this.selectedUrl = lifu.getPicUrl();
                this.bgAdapter.notifyItemChanged(i);
                ((MultiActionCallback) UserSession.instance.callback).putPreference(this.selectedUrl, "ThemeBg");
                EventBus.getDefault().post(new ThemeChangedEvent());
                // With single selection, replace the previous choice and refresh its row
                if (this.maxSelect == 1 && this.selectedLifus.size() == 1) {
                    ArrayList items = (ArrayList) this.bgAdapter.items;
                    if (items != null) {
                        // remove(0) empties selectedLifus before the lookup, and indexOf finds the
                        // old row by equals; if that row is no longer listed, nothing extra is
                        // refreshed. Example: the old pick is at row 3 and the user taps row 5, so
                        // indexOf gives 3, row 3 is redrawn, the new Lifu is added, and row 5 is
                        // redrawn.
                        int indexOf = items.indexOf(this.selectedLifus.remove(0));
                        if (indexOf != -1) {
                            this.bgAdapter.notifyItemChanged(indexOf);
                        }
                    }
                    this.selectedLifus.add(lifu);
                } else if (this.selectedLifus.size() < this.maxSelect) {
                    this.selectedLifus.add(lifu);
                }
                this.bgAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public final void onItemClick(RecyclerView view, int position) {
    }

    /**
     * The tabs show the theme layout and the background grid as opposites and mirror that in the
     * two buttons' selected states. The close image dismisses through the superclass.
     */
    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnTheme) {
            this.themeLayout.setVisibility(View.VISIBLE);
            this.centerBgRecycler.setVisibility(View.GONE);
            this.themeTabButton.setSelected(true);
            this.centerBgTabButton.setSelected(false);
        } else if (id == R.id.btnCenterBg) {
            this.centerBgRecycler.setVisibility(View.VISIBLE);
            this.themeLayout.setVisibility(View.GONE);
            this.centerBgTabButton.setSelected(true);
            this.themeTabButton.setSelected(false);
        } else if (id == R.id.img_close) {
            super.dismiss();
        }
    }
}
