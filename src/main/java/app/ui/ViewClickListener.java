/*
 * One OnClickListener class serves many screens. The kind fixed at construction picks a branch in
 * onClick, and owner is the screen or fragment that branch acts on. Most branches open an
 * activity, route to a named page through AdMsgRouter, close a screen or show a dialog. Some
 * branches check login or membership first. Kind 15 dispatches again on the clicked view's id to
 * drive FamilyTreeActivity's two pop-up menus. Several branches pass this listener itself to a
 * follow-up object: AreaSelectListener, CallbackDispatcher, CallbackRouter or UiTaskRunner.
 */
package app.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import ad.home.HomeModuleFragment;
import ad.home.HomeModulesFragment;

import almanac.OrganClockFragment;

import app.adapter.ThemePickerDialog;
import app.almanac.ui.ChoiceTabFragment;
import app.api.ApiClient;
import app.bus.CallbackDispatcher;
import app.callback.CallbackRouter;
import com.google.android.material.snackbar.Snackbar;
import app.divination.AreaSelectListener;
import app.divination.LifuListFragment;
import app.divination.ResultCateFragment;
import app.user.UserSession;
import app.toast.ToastUtil;
import app.ui2.AlertDialogBuilder;
import app.ui2.ChoiceDialog;
import app.ui2.CitySelectDialog;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLifuList;
import com.torlevo.five.ui.ActivityEventAdd;
import com.torlevo.five.ui.ActivityFeedBack;
import com.torlevo.five.ui.ActivityHabitDetail;
import com.torlevo.five.ui.ActivityImageBrower;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.ActivityWeb2Native;
import com.torlevo.five.ui.ActivityZiwei;
import com.torlevo.five.ui.ActivityZiwei2;
import com.torlevo.five.ui.AdWebFragment;
import com.torlevo.five.ui.DanganFragment;
import com.torlevo.five.ui.EventFragment;
import com.torlevo.five.ui.EventListFragment;
import com.torlevo.five.ui.FamilyTreeActivity;
import com.torlevo.five.ui.HabitDetailCallback;
import com.torlevo.five.ui.HabitListFragment;
import com.torlevo.five.ui.ImageBrowserFragment;
import com.torlevo.five.ui.LunarCalendarFragment;
import com.torlevo.five.ui.LunarCalendarFragment2;
import com.torlevo.five.ui.UiTaskRunner;
import com.torlevo.five.ui.yiji.ActivityJiriDetailVip;
import com.torlevo.five.ui.zysm.ActivityZysmCore;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.util.WeChatShareTask;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

// Shared click listener; the kind selects which owner type and action apply.
public final class ViewClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick. Each branch casts owner to its own type, so a mismatched pair
     * throws ClassCastException on the first click. Kinds with no case do nothing.
     */
    public final int kind;
    /**
     * Typed as Object so one class covers every kind. It is never null-checked, and most branches
     * dereference it directly.
     */
    public final Object owner;

    public ViewClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Every case ends in return, so no branch falls through into the next.
        switch (kind) {
            case 24: {
                ChoiceTabFragment frag = (ChoiceTabFragment) owner;
                frag.openActivity(ActivityJiriDetailVip.class);
                return;
            }
            case 25: {
                // The dialog's listener is set to an AreaSelectListener wrapping this listener.
                // This happens before build(), so it is in place when the dialog shows.
                CitySelectDialog builder = new CitySelectDialog((ActivityZysmCore) owner);
                builder.listener = new AreaSelectListener(this);
                builder.build().show();
                return;
            }
            case 7: {
                ActivityHabitDetail activity = (ActivityHabitDetail) owner;
                // The request uses the activity's userId, and its result goes to a
                // HabitDetailCallback that holds the same activity.
                ApiClient.getInstance().getDayNews(
                        activity.userId,
                        new HabitDetailCallback(activity));
                return;
            }
            case 8: {
                ((ActivityImageBrower) owner).finish();
                return;
            }
            case 9: {
                ActivityWeb2Native activity = (ActivityWeb2Native) owner;
                activity.finish();
                return;
            }
            // Cases 17, 13 and 16 each route from the fragment's hostActivity to a page named by
            // its title. Only that title differs between them.
            case 17: {
                HabitListFragment frag = (HabitListFragment) owner;
                AdMsgRouter.startNormalFragment(frag.hostActivity, "习惯打卡");
                return;
            }
            case 13: {
                LunarCalendarFragment frag = (LunarCalendarFragment) owner;
                AdMsgRouter.startNormalFragment(frag.hostActivity, "道历");
                return;
            }
            case 16: {
                LunarCalendarFragment2 frag = (LunarCalendarFragment2) owner;
                AdMsgRouter.startNormalFragment(frag.hostActivity, "佛历");
                return;
            }
            case 10: {
                ActivityZiwei activity = (ActivityZiwei) owner;
                // Cases 10 and 11 call dismiss with no null check, so the popup must already exist
                // when the click arrives.
                activity.filterPopup.dismiss();
                return;
            }
            case 11: {
                ActivityZiwei2 activity = (ActivityZiwei2) owner;
                activity.popupWindow.dismiss();
                return;
            }
            case 12: {
                DanganFragment frag = (DanganFragment) owner;
                // Each click builds a new task over the fragment's detail layout and starts it
                // with an empty string argument.
                WeChatShareTask task = new WeChatShareTask(frag.hostActivity, frag.detailLayout);
                task.execute("");
                return;
            }
            case 3: {
                OrganClockFragment frag = (OrganClockFragment) owner;
                AdMsgRouter.openWebPage(frag.hostActivity,
                        "https://h5.almanac.example/app/#/pages/other/hourhealth", "时辰健康");
                return;
            }
            case 26: {
                ResultCateFragment frag = (ResultCateFragment) owner;
                AlertDialogBuilder builder = new AlertDialogBuilder(frag.hostActivity);
                builder.build().show();
                return;
            }
            case 18: {
                ImageBrowserFragment frag = (ImageBrowserFragment) owner;
                // The activity is read at click time and used unchecked, so this branch relies on
                // the fragment still being attached.
                FragmentActivity activity = frag.getActivity();
                activity.finish();
                return;
            }
            case 14: {
                EventFragment frag = (EventFragment) owner;
                // Login state is read fresh from UserSession on each click and stored on the
                // fragment. A userId of 0 sends the user to ActivityLogin instead of
                // ActivityEventAdd.
                int userId = UserSession.instance.getUserId();
                frag.userId = userId;
                if (frag.userId != 0) {
                    frag.openActivity(ActivityEventAdd.class);
                } else {
                    frag.openActivity(ActivityLogin.class);
                }
                return;
            }
            case 19: {
                EventListFragment frag = (EventListFragment) owner;
                int userId = UserSession.instance.getUserId();
                frag.loginState = userId;
                if (frag.loginState != 0) {
                    // Unlike case 14, this branch builds its own intent so it can pass noteType 4,
                    // and starts it through the fragment's context instead of openActivity.
                    Intent intent = new Intent();
                    intent.putExtra("noteType", 4);
                    intent.setClass(frag.getContext(), ActivityEventAdd.class);
                    frag.getContext().startActivity(intent);
                } else {
                    frag.openActivity(ActivityLogin.class);
                }
                return;
            }
            case 6: {
                ActivityFeedBack activity = (ActivityFeedBack) owner;
                String appId = "YOUR_WECHAT_APP_ID";
                IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
                // The native customer-service request is used only when the installed WeChat
                // reports a support API level at or above this threshold. Otherwise the same
                // service link opens as a web page.
                if (api.getWXAppSupportAPI() >= 671090490) {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = "YOUR_WECOM_CORP_ID";
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
                    api.sendReq(req);
                } else {
                    AdMsgRouter.openWebPage(activity, "https://work.weixin.qq.com/kfid/YOUR_KF_ID", "打开微信在线客服");
                }
                return;
            }
            case 20: {
                AdWebFragment frag = (AdWebFragment) owner;
                AgentWeb agent = frag.agentWeb;
                // Nothing happens if the fragment's AgentWeb has not been created yet.
                if (agent != null) {
                    // The current URL is read before loading stops and storage is cleared, so the
                    // comparison below reflects the page that was showing.
                    String currentUrl = agent.getWebCreator().getWebView().getUrl();
                    frag.agentWeb.getUrlLoader().stopLoading();
                    // Cookies and the disk cache are wiped before the reload or fresh load that
                    // follows.
                    AgentWebConfig.removeAllCookies();
                    AgentWebConfig.clearDiskCache(frag.getContext());
                    // Without a handler no reload or load happens, although loading has already
                    // been stopped and storage cleared.
                    if (frag.handler != null) {
                        // If the same page is showing, it is simply reloaded. If not, frag.url is
                        // loaded and UiTaskRunner(1, this) is posted to run after 150 ms.
                        if (currentUrl != null && currentUrl.equals(frag.url)) {
                            frag.agentWeb.getWebCreator().getWebView().reload();
                        } else {
                            frag.agentWeb.getUrlLoader().loadUrl(frag.url);
                            frag.handler.postDelayed(new UiTaskRunner(1, this), 150L);
                        }
                    }
                }
                return;
            }
            case 0: {
                VideoTypeFragment frag = (VideoTypeFragment) owner;
                // This sends the same video-type request that the fragment makes on its first
                // visible load.
                frag.loadVideoTypes();
                return;
            }
            case 1: {
                HomeModulesFragment frag = (HomeModulesFragment) owner;
                // Reordering modules is for activated members only. Other users get a members-only
                // toast and are routed to the 我的会员 page through getActivity(). Members get the
                // dialog on hostActivity.
                if (!MemberUtils.isActivated()) {
                    ToastUtil.show("会员专享");
                    AdMsgRouter.startNormalFragment(frag.getActivity(), "我的会员");
                } else {
                    ChoiceDialog dialog = new ChoiceDialog(frag.hostActivity,
                            "请确认新的排序规则，重启后生效", "");
                    // The callback is attached before build() so it is in place when the dialog
                    // shows. Kind 2 is identical except that it uses CallbackRouter(7, this).
                    dialog.callback = new CallbackDispatcher(8, this);
                    dialog.build().show();
                }
                return;
            }
            case 2: {
                HomeModuleFragment frag = (HomeModuleFragment) owner;
                if (!MemberUtils.isActivated()) {
                    ToastUtil.show("会员专享");
                    AdMsgRouter.startNormalFragment(frag.getActivity(), "我的会员");
                } else {
                    ChoiceDialog dialog = new ChoiceDialog(frag.hostActivity,
                            "请确认新的排序规则，重启后生效", "");
                    dialog.callback = new CallbackRouter(7, this);
                    dialog.build().show();
                }
                return;
            }
            case 15: {
                // The clicked view's id picks the action, and an id not listed below does nothing.
                // Two flags track the menus: menuOpen for the add menu and fabExpanded for the
                // location menu.
                int viewId = view.getId();
                FamilyTreeActivity activity = (FamilyTreeActivity) owner;
                if (viewId == R.id.btnAdd) {
                    // If the add menu is open, it collapses. If it is closed, it is marked open
                    // and all six animations are cancelled, stopping any half-finished one. Then
                    // the backdrop and buttons are shown and the rotate, fade and scale-in
                    // animations play.
                    if (activity.menuOpen) {
                        activity.collapseMenu();
                    } else {
                        activity.menuOpen = true;
                        activity.rotateIn.cancel();
                        activity.rotateOut.cancel();
                        activity.scaleIn.cancel();
                        activity.scaleOut.cancel();
                        activity.fadeIn.cancel();
                        activity.fadeOut.cancel();
                        activity.background.setVisibility(View.VISIBLE);
                        activity.buttonsLayout.setVisibility(View.VISIBLE);
                        // fadeIn is shared by the backdrop and buttonsLayout, and scaleIn by all
                        // four add buttons, so one Animation object drives several views at once.
                        activity.fabAdd.startAnimation(activity.rotateIn);
                        activity.background.startAnimation(activity.fadeIn);
                        activity.buttonsLayout.startAnimation(activity.fadeIn);
                        activity.addSpouseButton.startAnimation(activity.scaleIn);
                        activity.addParentButton.startAnimation(activity.scaleIn);
                        activity.addChildButton.startAnimation(activity.scaleIn);
                        activity.addBrothersButton.startAnimation(activity.scaleIn);
                    }
                    return;
                }
                if (viewId == R.id.tvQinqi) {
                    AdMsgRouter.openWebPage(activity.hostActivity,
                            "https://h5.almanac.example/app/#/pagesOther/other/qinqi", "亲戚计算器");
                    return;
                }
                if (viewId == R.id.mBackground) {
                    // Tapping the backdrop closes whichever menu is showing: the location menu
                    // when fabExpanded is set, otherwise the add menu.
                    if (activity.fabExpanded) {
                        FamilyTreeActivity.dismissMenu(activity);
                    } else {
                        activity.collapseMenu();
                    }
                    return;
                }
                if (viewId == R.id.tvLocation) {
                    if (activity.fabExpanded) {
                        FamilyTreeActivity.dismissMenu(activity);
                    } else {
                        // Opening the location menu cancels only the scale and fade animations.
                        // The rotate pair and fabAdd are left alone.
                        activity.fabExpanded = true;
                        activity.scaleIn.cancel();
                        activity.fadeIn.cancel();
                        activity.scaleOut.cancel();
                        activity.fadeOut.cancel();
                        activity.buttons2Layout.setVisibility(View.VISIBLE);
                        activity.buttons2Layout.startAnimation(activity.fadeIn);
                        activity.background.setVisibility(View.VISIBLE);
                        activity.background.startAnimation(activity.fadeIn);
                        activity.location1Button.startAnimation(activity.scaleIn);
                        activity.location2Button.startAnimation(activity.scaleIn);
                    }
                    return;
                }
                if (viewId == R.id.mLocation1) {
                    String location = activity.currentBean.getLocation();
                    // If the current bean's location already equals "601", the tree only
                    // refreshes. Otherwise menuDialog loads family "601" with true. Both paths
                    // then close the menu.
                    if ("601".equals(location)) {
                        activity.familyTree.refresh();
                    } else {
                        activity.menuDialog.loadFamily("601", true);
                    }
                    FamilyTreeActivity.dismissMenu(activity);
                    return;
                }
                if (viewId == R.id.mLocation2) {
                    activity.familyTree.refresh();
                    FamilyTreeActivity.dismissMenu(activity);
                    return;
                }
                if (viewId == R.id.mAddParent) {
                    // Adding a parent is refused only when both the father's and the mother's
                    // names are set. With either one missing, the add screen opens. A Snackbar
                    // duration of 0 equals Snackbar.LENGTH_LONG.
                    if (!TextUtils.isEmpty(activity.currentBean.getFatherName())
                            && !TextUtils.isEmpty(activity.currentBean.getMotherName())) {
                        Snackbar.make(activity.background, "已有父亲和母亲", 0).show();
                    } else {
                        FamilyTreeActivity.openAddFamily(activity, "type_add_parent");
                    }
                    return;
                }
                if (viewId == R.id.mAddSpouse) {
                    // A spouse can be added only while the current bean has no spouse name.
                    if (TextUtils.isEmpty(activity.currentBean.getSpouseName())) {
                        FamilyTreeActivity.openAddFamily(activity, "type_add_spouse");
                    } else {
                        Snackbar.make(activity.background, "已有配偶", 0).show();
                    }
                    return;
                }
                if (viewId == R.id.mAddBrothers) {
                    String father = activity.currentBean.getFatherName();
                    String mother = activity.currentBean.getMotherName();
                    String name = activity.currentBean.getName();
                    // Adding siblings needs at least one parent name. Otherwise the snackbar asks
                    // for the current person's parents first and quotes their name; a null name
                    // prints as "null".
                    if (!TextUtils.isEmpty(father) || !TextUtils.isEmpty(mother)) {
                        FamilyTreeActivity.openAddFamily(activity, "type_add_brothers_and_sisters");
                    } else {
                        Snackbar.make(activity.background,
                                "请先添加“" + name + "”的父母", 0).show();
                    }
                    return;
                }
                if (viewId == R.id.mAddChild) {
                    // Adding a child has no precondition.
                    FamilyTreeActivity.openAddFamily(activity, "type_add_child");
                    return;
                }
                return;
            }
            case 27: {
                // Here owner only needs to be a FragmentActivity, so any such activity can be
                // paired with kind 27.
                ThemePickerDialog dialog = new ThemePickerDialog((FragmentActivity) owner);
                dialog.show();
                return;
            }
            case 28: {
                LifuListFragment frag = (LifuListFragment) owner;
                // The keyword is used exactly as typed, without trimming, so spaces are part of
                // the match.
                String keyword = frag.searchInput.getText().toString();
                // With no records, only a toast asking to add one first is shown. The adapter's
                // items are left unchanged.
                if (frag.cardItems == null || frag.cardItems.size() <= 0) {
                    ToastUtil.show("暂无测算记录，请先点击新增");
                } else if (!TextUtils.isEmpty(keyword)) {
                    ArrayList filtered = new ArrayList();
                    // This is a case-sensitive substring match on each card's title, and cards
                    // with empty titles never match. For example, the keyword "an" keeps a card
                    // titled "Plan" but not one titled "Annex".
                    for (RespLifuList.Lifu card : (ArrayList<RespLifuList.Lifu>) frag.cardItems) {
                        if (!TextUtils.isEmpty(card.getTitle())
                                && card.getTitle().contains(keyword)) {
                            filtered.add(card);
                        }
                    }
                    // When nothing matches, the full list is restored and a toast names the
                    // keyword, so the list never shows an empty search result.
                    if (filtered.size() > 0) {
                        frag.filteredItems = filtered;
                        frag.adapter.setItems(frag.filteredItems);
                    } else {
                        frag.filteredItems = frag.cardItems;
                        ToastUtil.show("未查询到：" + keyword);
                        frag.adapter.setItems(frag.filteredItems);
                    }
                } else {
                    // An empty keyword also restores the full list, along with a prompt to enter a
                    // name to search.
                    frag.filteredItems = frag.cardItems;
                    ToastUtil.show("请输入查询姓名");
                    frag.adapter.setItems(frag.filteredItems);
                }
                return;
            }
            default:
                return;
        }
    }
}
