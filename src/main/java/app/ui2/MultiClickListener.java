/*
 * Routes many unrelated click actions through one listener class. The integer type given at
 * construction picks a branch, and that branch casts the untyped target to the one class it works
 * with, so a mismatched pair fails with a ClassCastException at click time. The branches fall into
 * a few groups: opening pair-match result screens once both choices are made, sharing captured
 * views as images, and reloading list pages. Others delete text from edit fields, open the image
 * picker or show a tip dialog. Every type outside 0 to 20 falls to the default branch.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import app.adapter.MultiTypeAdapter;
import app.calc.TaggedDispatcher;
import app.callbacks.SettingsState;
import app.horoscope.StarMonthFragment2;
import app.horoscope.StarWeekFragment2;
import app.horoscope.StarYearFragment;
import app.list.ItemListAdapter;
import app.notes.CancelDialogListener;
import app.notes.NoteListCallback;
import app.notes.NoteListCallback2;
import app.notes.NoteListFragment;
import test.LoadMode;
import test.TestCategoryFragment;
import test.TestListCallback;
import test.TestPageRequest;
import app.user.profile.MessageListCallback;
import app.user.profile.MessageListFragment;
import app.wish.WishListFragment;
import app.wish.WishLoadMoreCallback;
import app.wish.WishPublishFragment;
import app.wish.WishRefreshCallback;
import app.wish.WishRetryCallback;
import almanac.ItemViewHolder;
import com.torlevo.five.core.family.FamilyTreeView;
import com.torlevo.five.core.family.model.FamilyBean;
import com.torlevo.five.ui.FamilyTreeActivity;
import com.torlevo.five.ui.lorletro.shengxiao.ActivityShengxiao;
import com.torlevo.five.ui.lorletro.shengxiao.ActivityShengxiaoResult;
import com.torlevo.five.ui.lorletro.star.ActivityLorletro;
import com.torlevo.five.ui.lorletro.star.ActivityLorletroResult;
import com.torlevo.five.ui.lorletro.xuexing.ActivityXuexing;
import com.torlevo.five.ui.lorletro.xuexing.ActivityXuexingResult;
import com.torlevo.five.ui.user.ActivityMyDetail;
import com.torlevo.five.ui.wish.ActivityXyqComment;
import com.torlevo.five.ui.wish.Vote.ActivityVoteDetail;
import com.torlevo.five.ui.wish.themeGroup.ActivityAddNote;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.BitmapHelper;
import com.torlevo.five.util.WeChatShareTask;
import app.toast.ToastUtil;
import widget.LoadingState;
import app.alert.AlertBuilder;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 20 have their own case, and all other values use
     * the default.
     */
    public final int type;
    /**
     * Host object for the chosen branch; its runtime class must match the cast that branch
     * performs.
     */
    public final Object target;

    public MultiClickListener(int type, Object t) {
        this.type = type;
        target = t;
    }

    @Override
    public final void onClick(View v) {
        switch(type) {
            case 0:
                ItemViewHolder holder = (ItemViewHolder) target;
                // Shares the holder's content layout as an image. The activity comes from the
                // PrivacyDialog that the holder's adapter keeps as its source.
                new WeChatShareTask(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity((PrivacyDialog) ((MultiTypeAdapter) holder.baseAdapter).source), (LinearLayout) holder.contentView).execute("");
                break;
            case 1:
                ActivityShengxiao shengxiao = (ActivityShengxiao) target;
                // Both signs must be non-empty before the result screen opens. Otherwise a toast
                // asks for the missing one, and the first (male) sign is checked before the
                // second.
                if (!TextUtils.isEmpty(shengxiao.firstSign)) {
                    if (!TextUtils.isEmpty(shengxiao.secondSign)) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // The result screen receives one string that joins both choices with a
                        // hyphen, first then second.
                        bundle.putString("result", shengxiao.firstSign + "-" + shengxiao.secondSign);
                        intent.putExtras(bundle);
                        intent.setClass(shengxiao, ActivityShengxiaoResult.class);
                        shengxiao.startActivity(intent);
                    } else {
                        ToastUtil.show("请选择女方生肖");
                    }
                } else {
                    ToastUtil.show("请选择男方生肖");
                }
                break;
            case 2:
                FamilyTreeView treeView = (FamilyTreeView) target;
                // The clicked node is remembered even when no presenter is set; everything below
                // needs the presenter.
                treeView.focusView = v;
                if (treeView.presenter != null) {
                    FamilyBean bean = (FamilyBean) v.getTag();
                    // The offsets record where the node sits inside the visible area. For example,
                    // a node at left 500 in a view scrolled 200 to the right gives offsetX 300.
                    treeView.offsetX = v.getLeft() - treeView.getScrollX();
                    treeView.offsetY = v.getTop() - treeView.getScrollY();
                    FamilyTreeActivity target2 = (FamilyTreeActivity) treeView.presenter.target;
                    // A placeholder node opens the add-family screen with an empty argument. A
                    // real node re-renders the tree around that person, passing false.
                    if (bean.isPlaceholder()) {
                        FamilyTreeActivity.openAddFamily(target2, "");
                    } else {
                        target2.renderTree(bean, false);
                    }
                }
                break;
            case 3:
                ActivityLorletro lorletro = (ActivityLorletro) target;
                // Same flow as type 1, but for star signs: both signs are required, the male sign
                // is checked first, and the result is joined as "first-second".
                if (!TextUtils.isEmpty(lorletro.firstSign)) {
                    if (!TextUtils.isEmpty(lorletro.secondSign)) {
                        Intent intent = new Intent(lorletro, ActivityLorletroResult.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("result", lorletro.firstSign + "-" + lorletro.secondSign);
                        intent.putExtras(bundle);
                        lorletro.startActivity(intent);
                    } else {
                        ToastUtil.show("请选择女方星座");
                    }
                } else {
                    ToastUtil.show("请选择男方星座");
                }
                break;
            case 4:
                //xuexing
                ActivityXuexing xuexing = (ActivityXuexing) target;
                // Same flow for blood types, with the boy's value first in the joined result
                // string.
                if (!TextUtils.isEmpty(xuexing.boyBloodValue)) {
                    if (!TextUtils.isEmpty(xuexing.girlBloodValue)) {
                        Intent intent = new Intent(xuexing, ActivityXuexingResult.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("result", xuexing.boyBloodValue + "-" + xuexing.girlBloodValue);
                        intent.putExtras(bundle);
                        xuexing.startActivity(intent);
                    } else {
                        ToastUtil.show("请选择女方血型");
                    }
                } else {
                    ToastUtil.show("请选择男方血型");
                }
                break;
            case 5:
                StarMonthFragment2 f5 = (StarMonthFragment2) target;
                Context context2 = f5.getContext();
                // Captures the fragment's bar view to a bitmap and draws a title on it made of
                // "this month", the sign and "fortune". It then shares the image with fixed
                // promotional text.
                new WeChatShareTask(f5.hostActivity,
                        BitmapHelper.drawTitledBitmap(context2, BitmapHelper.captureView(f5.allBar, true), "本月" + f5.sign + "运势")
                        , "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.fortune-app.example/download.html").execute("");
                break;
            case 6:
                StarWeekFragment2 f6 = (StarWeekFragment2) target;
                Context context6 = f6.getContext();
                // Same share as type 5, but it captures the top layout and titles the image for
                // this week.
                new WeChatShareTask(f6.hostActivity,
                        BitmapHelper.drawTitledBitmap(context6, BitmapHelper.captureView(f6.topLayout, true), "本周" + f6.starSign + "运势")
                        , "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.fortune-app.example/download.html").execute("");
                break;
            case 7:
                StarYearFragment f7 = (StarYearFragment) target;
                // Scrolls the year fragment's container back to its top-left corner.
                f7.scrollContainer.scrollTo(0, 0);
                break;
            case 8:

                //精品测算
                ActivityMyDetail user = (ActivityMyDetail) target;
                // Hidden five-tap trigger using uptime in milliseconds. Starting from timestamp 0
                // and count 0, each tap within 2000 ms of the previous one stores the time and
                // adds one. The fifth such tap resets both values and opens the named fragment.
                // After a gap over 2000 ms, the count is set to 1 and the timestamp to 0, so the
                // next tap always counts and makes it 2.
                long current = SystemClock.uptimeMillis();
                if ((current - user.timestamp) > 2000 && (user.timestamp != 0)) {
                    user.pendingCount = 1;
                    user.timestamp = 0;
                } else {
                    user.timestamp = current;
                    user.pendingCount++;
                    if (user.pendingCount == 5) {
                        user.pendingCount = 0;
                        user.timestamp = 0;
                        AdMsgRouter.startNormalFragmentWithParam(user, "精品测算", "");
                    }
                }
                break;
            case 9:
                MessageListFragment messFrag = ((MessageListCallback) target).fragment;
                // Resetting to page 1 before loading makes this retry start the message list again
                // from the first page.
                messFrag.pageNum = 1;
                messFrag.loadMessages(messFrag.pageNum);
                break;
            case 10:
                ActivityXyqComment activityXyq = (ActivityXyqComment) target;
                // Types 10, 11 and 17 perform this same step on the content edit field of
                // different hosts.
                activityXyq.contentEdt.backspace();
                break;
            case 11:
                WishPublishFragment fragment = (WishPublishFragment) target;
                fragment.contentEdit.backspace();
                break;
            case 12:
                WishListFragment listFragment = ((WishRefreshCallback) target).host;
                // Types 12, 13 and 14 all reload the host wish list with its current search type
                // and hot flag. They differ only in which callback wraps the host.
                listFragment.loadPage(listFragment.searchType, listFragment.isHot);
                break;
            case 13:
                listFragment = ((WishLoadMoreCallback) target).host;
                listFragment.loadPage(listFragment.searchType, listFragment.isHot);
                break;
            case 14:
                listFragment = ((WishRetryCallback) target).host;
                listFragment.loadPage(listFragment.searchType, listFragment.isHot);
                break;
            case 15:
                ActivityVoteDetail voteDetailActivity = (ActivityVoteDetail) target;
                voteDetailActivity.commentEdit.setFocusable(true);
                voteDetailActivity.commentEdit.setFocusableInTouchMode(true);
                voteDetailActivity.commentEdit.requestFocus();
                AppUtils.showKeyboard(voteDetailActivity);
                break;
            case 16:
                TestListCallback listCallback = (TestListCallback) target;
                TestCategoryFragment testFragment = listCallback.host.fragment;
                testFragment.loadMode = LoadMode.LOAD_MORE;
                // The loading state is marked unfinished and a loading task is posted to its
                // shared handler. The next page is then requested using the fragment's current
                // page and the stored category.
                LoadingState state = testFragment.getLoadingDialog();
                state.finished = false;
                LoadingState.handler.post(new widget.LoadingTask(state, LoadingState.STATE_LOADING));
                TestPageRequest args = listCallback.host;
                testFragment.requestPage(testFragment.page, args.category);
                break;
            case 17:
                ActivityAddNote addNoteActivity = (ActivityAddNote) target;
                addNoteActivity.contentEdit.backspace();
                break;
            case 18:
                ActivityAddNote adaptTarget = (ActivityAddNote)((ItemListAdapter) target).itemsOrHost;
                // A note holds at most six extra images; at six or more, only a toast is shown.
                if (adaptTarget.extraImages.size() < 6) {
                    int currentCount = adaptTarget.extraImages.size();

                    TaggedDispatcher dispatcher = new TaggedDispatcher(app.calc.MultiCallback.forActivity(adaptTarget));
                    ((SettingsState) dispatcher.first).imageEngine = AppUtils.imageEngine;
                    ((SettingsState) dispatcher.first).maxSelectNum = ((SettingsState) dispatcher.first).selectionMode == 1 ? 1 : 6 - currentCount;
                    ((SettingsState) dispatcher.first).minSelectNum = 1;
                    ((SettingsState) dispatcher.first).spanCount = 4;
                    dispatcher.setMode(2);
                    ((SettingsState) dispatcher.first).previewEnabled = true;
                    ((SettingsState) dispatcher.first).cameraEnabled = true;
                    ((SettingsState) dispatcher.first).zoomEnabled = true;
                    dispatcher.launch();
                } else {
                    ToastUtil.show("最多只能上传6张图片");
                }
                break;
            case 19:
                NoteListCallback noteListCallback = (NoteListCallback) target;
                noteListCallback.fragment.loadIfEmpty();
                break;
            case 20:
                NoteListFragment fragment20 = (NoteListFragment) target;
                AlertBuilder builder = new AlertBuilder(fragment20.getActivity());
                // Shows an info dialog suggesting a points tip for the master. Its single positive
                // button is handled by a CancelDialogListener of kind 3.
                builder.params.title = "温馨提示";
                builder.params.message = "建议为大师的辛苦付出打赏积分哦";
                builder.setPositiveButton("好的", new CancelDialogListener(3));
                builder.create().show();
                break;
            default:
                ((NoteListCallback2) target).fragment.loadFirstPage();
                break;
        }
    }
}
