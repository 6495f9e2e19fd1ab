/*
 * Dispatches the owning activity's button clicks by the kind given at construction. Kind 0 toggles
 * a camera background, 1 opens a bottom dialog built from LifuListFragment, and 2 toggles the
 * stopped flag. Kinds 3 and 5 to 8 call selectGod with a name and its text, 4 previews a bundled
 * image, 9 calls updateCompassSize(20) and any other kind calls it with -20. All state read or
 * changed lives on the activity.
 */
package com.torlevo.five.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.CommonDialog;
import app.bus.CallbackDispatcher;
import app.toast.ToastUtil;
import androidx.core.content.ContextCompat;
import app.AppContext;
import app.home.MultiClickListener;
import app.ui2.ImagePreviewDialog;
import app.ui2.LifuAdapter;
import app.ui2.LifuListFragment;
import com.torlevo.five.R;
import com.torlevo.five.model.MyPermissionBean;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.CameraHelper;
import com.torlevo.five.util.CameraSurfaceListener;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.jolky.magicasakurax.widgets.TintButton;

import java.util.ArrayList;

public final class LuoPanClickListener implements View.OnClickListener {
    public final int kind;
    public final ActivityLuoPan owner;

    public LuoPanClickListener(ActivityLuoPan owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ActivityLuoPan activity = owner;
        switch (kind) {
            // kind 0 toggles the camera background. When cameraOn is false, turning the camera on
            // needs membership; non-members are sent to the membership page and the flag is left
            // unchanged.
            case 0: {
                if (!activity.cameraOn) {
                    if (!MemberUtils.isActivated()) {
                        ToastUtil.show("会员专享");
                        AdMsgRouter.startNormalFragmentWithParam(activity, "我的会员", "");
                        return;
                    }
                    // If the camera permission is granted, a camera view is inflated and its
                    // TextureView goes to a new CameraHelper through a surface listener. Otherwise
                    // a dialog lists the one camera permission, and its callback,
                    // CallbackDispatcher with code 14, holds the activity.
                    if (XXPermissions.isGrantedPermission(activity, PermissionLists.getCameraPermission())) {
                        View cameraView = LayoutInflater.from(activity).inflate(R.layout.view_camera, null, false);
                        activity.textureView = cameraView.findViewById(R.id.textureView);
                        CameraHelper c = new CameraHelper(activity);
                        c.textureView = activity.textureView;
                        c.textureView.setSurfaceTextureListener(new CameraSurfaceListener(c));
                        activity.surfaceLayout.addView(cameraView);
                    } else {
                        ArrayList<MyPermissionBean> permissionlist = new ArrayList<>();
                        MyPermissionBean m = new MyPermissionBean();
                        m.setNickName("相机");
                        m.setContent("用户修改头像实时拍摄并上传图片需要此权限");
                        m.setResId(R.drawable.icon_permession_carmea);
                        permissionlist.add(m);
                        CommonDialog myCommonDialog = new CommonDialog(activity, "为了正常使用相关功能，需向您申请以下权限", permissionlist);
                        myCommonDialog.callback = new CallbackDispatcher(14, activity);
                        myCommonDialog.build().show();
                    }
                    // The transparent root, the white label and the stored white textColor are
                    // applied in both the granted branch and the dialog branch.
                    activity.rootLayout.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent));
                    activity.dirText.setTextColor(ContextCompat.getColor(activity, android.R.color.white));
                    activity.textColor = ContextCompat.getColor(activity, android.R.color.white);
                } else {
                    // Turning off removes every child of surfaceLayout, including the inflated
                    // camera view, and restores a white root with txtcolor text.
                    activity.surfaceLayout.removeAllViews();
                    activity.rootLayout.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.white));
                    activity.dirText.setTextColor(ContextCompat.getColor(activity, R.color.txtcolor));
                    activity.textColor = ContextCompat.getColor(activity, R.color.txtcolor);
                }
                // The flag is flipped only after the branch above, which tested the old value.
                activity.cameraOn = !activity.cameraOn;
                activity.refreshCompass(activity.godStemMap, "财神");
                break;
            }
            case 1: {
                // A pendingId of 0 opens the login screen and builds nothing else.
                if (activity.pendingId == 0) {
                    activity.startActivity(new Intent(activity,ActivityLogin.class));
                    ToastUtil.show("请先登录");
                    return;
                }
                LifuListFragment lifuListFragment = new LifuListFragment(activity);
                lifuListFragment.type = 67;
                lifuListFragment.setLayout(R.layout.dialog_luopan);
                lifuListFragment.setAnimStyle(R.style.BottomAnimStyle);
                lifuListFragment.setGravity(Gravity.BOTTOM);
                lifuListFragment.recyclerView = (WrapRecyclerView) lifuListFragment.findView(R.id.rvBazi);
                lifuListFragment.actionButton = (TintButton) lifuListFragment.findView(R.id.addBazi);
                lifuListFragment.refreshLayout = (SwipeRefreshLayout) lifuListFragment.findView(R.id.swipe_container);
                Activity hostActivity = lifuListFragment.activity;
                // Item width is the screen width minus 40 dp; e.g. 1080 px at density 3 gives 1080
                // - 120 = 960 px.
                lifuListFragment.itemWidth = AppUtils.getScreenWidth(hostActivity) - AppUtils.dp2px(hostActivity, 40);
                // Multiplying before dividing keeps integer precision: a height of 2400 px gives
                // 4800 / 3 = 1600 px.
                lifuListFragment.setHeight(hostActivity.getResources().getDisplayMetrics().heightPixels * 2 / 3);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(hostActivity, 3);
                gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                lifuListFragment.recyclerView.setLayoutManager(gridLayoutManager);
                // The same LifuAdapter is kept in the fragment's listener field and set as the
                // recycler's adapter.
                lifuListFragment.listener = new LifuAdapter(lifuListFragment, hostActivity);
                lifuListFragment.recyclerView.setAdapter(lifuListFragment.listener);
                // The action button shows only when canAccessZysm returns true; its clicks go to
                // MultiClickListener with code 20.
                if (MemberUtils.canAccessZysm()) {
                    lifuListFragment.actionButton.setVisibility(View.VISIBLE);
                } else {
                    lifuListFragment.actionButton.setVisibility(View.GONE);
                }
                lifuListFragment.actionButton.setOnClickListener(new MultiClickListener(20,lifuListFragment));
                SwipeRefreshLayout refreshLayout = lifuListFragment.refreshLayout;
                refreshLayout.setOnRefreshListener(new ActionDispatcher(lifuListFragment, 6));
                refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                        android.R.color.holo_orange_light, android.R.color.holo_red_light);
                // The session's login id is set before the first loadPage(67) call.
                lifuListFragment.userId = AppContext.session.getLoginId();
                lifuListFragment.loadPage(67);
                lifuListFragment.luoPanHolder = new LuoPanHolder(activity);
                lifuListFragment.show();
                break;
            }
            case 2: {
                // The old value picks the label: going from not stopped to stopped shows 解锁, and
                // the reverse shows 锁定.
                boolean isStop = activity.stopped;
                activity.stopped = !isStop;
                activity.lockText.setText(!isStop ? "解锁" : "锁定");
                break;
            }
            case 3: {
                // Kinds 3 and 5 to 8 differ only in the name and text passed to selectGod.
                activity.selectGod("财神","财神是主管财源之神，在财神所在方位打牌、开市、交易、求财可增强财运、收获更多的财富。");
                break;
            }
            case 4: {
                ArrayList<Bitmap> images = new ArrayList<>();
                images.add(BitmapFactory.decodeResource(activity.getResources(), R.drawable.bg_luopanjiaozhun));
                // One decoded drawable is shown in the preview dialog, starting at index 0.
                new ImagePreviewDialog(activity, 0, images).show();
                break;
            }
            case 5: {
                activity.selectGod("喜神","喜神所在的方位有利于增强人的情感运，谈恋爱、找桃花运、表白的往这个方向会非常有用。");
                break;
            }
            case 6: {
                activity.selectGod("福神","福神象征多福多寿。吉星高照、福大财多、延年益寿。在福神方位活动可增添福气、增长寿元。");
                break;
            }
            case 7: {
                activity.selectGod("阳神","求人办事或需要帮助的时候，往贵神所在方位能更容易找到相助之人。阳贵神在白天起作用。");
                break;
            }
            case 8: {
                activity.selectGod("阴神","求人办事或需要帮助的时候，往贵神所在方位能更容易找到相助之人。阴贵神在晚上起作用。");
                break;
            }
            case 9: {
                activity.updateCompassSize(20);
                break;
            }
            default: {
                activity.updateCompassSize(-20);
                break;
            }
        }
    }
}
