/*
 * Routes a click to one of three actions chosen by type, using untyped target and payload objects
 * whose real classes depend on that type. A bazi panel click builds and copies a summary of the
 * birth data, a result-screen click opens a detail screen with a year and text, and a list-adapter
 * click toggles the face-reading selection for the activity's current step, then refreshes the
 * list. The listener holds no state beyond its four final fields.
 */
package com.torlevo.five.util;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.model.Item;
import com.torlevo.five.ui.ActivityXingshenDetail2;
import com.torlevo.five.ui.MultiActionHandler;
import com.torlevo.five.ui.mianxiang.ActivityZY_Mianxiang;
import com.torlevo.five.ui.zysm.online.ActivityLndyResult;

import app.base.BaseActivity;
import app.bazi2.LocalTimeCorrector;
import app.model.MusicItem;
import app.list.ItemListAdapter;
import app.toast.ToastUtil;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Cast per type: BaziPanel for 0, ActivityLndyResult for 1, ItemListAdapter for 2.
     */
    public final Object target;
    /**
     * Cast per type: the text to compose for 0, a StringBuffer for 1, the tapped Item for 2.
     */
    public final Object payload;
    /**
     * Gender flag for 0, year for 1, list position for 2.
     */
    public final int value;
    public final int type;

    public DispatchClickListener(Object target, int value, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
        this.payload = payload;
    }

    /**
     * Sets the same fields as the other constructor, with value and payload in swapped order, so
     * callers can pass either order.
     */
    public DispatchClickListener(Object target, Object payload, int value, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 copies text, 1 opens a detail screen, 2 toggles a list selection; no other type
        // is built.
        switch (type) {
            case 0: {
                String text = (String) payload;
                // The copy joins the text, the panel's solar time, a gender word and the lunar
                // year, month, day and hour pillars, each followed by its unit character.
                BaziPanel panel = (BaziPanel) target;
                // value 0 means female, anything else male
                String copyText = LocalTimeCorrector.compose(text, panel.solar.toYmdHms(), value == 0 ? "女" : "男",
                        panel.lunar.getYearInGanZhi() + "年" + panel.lunar.getMonthInGanZhi() + "月"
                        + panel.lunar.getDayInGanZhi() + "日" + panel.lunar.getTimeInGanZhi() + "时");
                AppUtils.copyToClipboard(panel.activity, copyText);
                ToastUtil.show("复制成功");
                return;
            }
            case 1: {
                Intent intent = new Intent();
                BaseActivity activity = (ActivityLndyResult) target;
                intent.setClass(activity, ActivityXingshenDetail2.class);
                // The year is sent as a string extra, so value 1990 becomes "1990", and the
                // buffer's current text is copied into the intent.
                intent.putExtra("nian", "" + value);
                intent.putExtra("shengsha", ((StringBuffer) payload).toString());
                activity.startActivity(intent);
                return;
            }
            case 2: {
                ItemListAdapter adapter = (ItemListAdapter) target;
                // The adapter's context must be the face-reading activity, or this cast fails.
                ActivityZY_Mianxiang activity = (ActivityZY_Mianxiang) adapter.mContext;
                Item item = (Item) payload;
                // Tapping the already selected item again clears it, otherwise the item becomes the selection
                switch (activity.step) {
                    case 1:
                        // Items match by name, not identity, and only while the chosen flag is
                        // set; a deselect leaves facePosition at its old value. Steps 2 to 5
                        // follow the same pattern with their own fields.
                        if (activity.selectedFace != null && activity.selectedFace.getName().equals(item.getName()) && activity.faceChosen) {
                            activity.faceChosen = false;
                            activity.selectedFace = null;
                        } else {
                            activity.faceChosen = true;
                            activity.selectedFace = item;
                            activity.facePosition = value;
                        }
                        break;
                    case 2:
                        if (activity.selectedEyebrow != null && activity.selectedEyebrow.getName().equals(item.getName()) && activity.eyebrowChosen) {
                            activity.eyebrowChosen = false;
                            activity.selectedEyebrow = null;
                        } else {
                            activity.eyebrowChosen = true;
                            activity.selectedEyebrow = item;
                            activity.eyebrowPosition = value;
                        }
                        break;
                    case 3:
                        if (activity.selectedEye != null && activity.selectedEye.getName().equals(item.getName()) && activity.eyeChosen) {
                            activity.eyeChosen = false;
                            activity.selectedEye = null;
                        } else {
                            activity.eyeChosen = true;
                            activity.selectedEye = item;
                            activity.eyePosition = value;
                        }
                        break;
                    case 4:
                        if (activity.selectedNose != null && activity.selectedNose.getName().equals(item.getName()) && activity.noseChosen) {
                            activity.noseChosen = false;
                            activity.selectedNose = null;
                        } else {
                            activity.noseChosen = true;
                            activity.selectedNose = item;
                            activity.nosePosition = value;
                        }
                        break;
                    case 5:
                        if (activity.selectedMouth != null && activity.selectedMouth.getName().equals(item.getName()) && activity.mouthChosen) {
                            activity.mouthChosen = false;
                            activity.selectedMouth = null;
                        } else {
                            activity.mouthChosen = true;
                            activity.selectedMouth = item;
                            activity.mouthPosition = value;
                        }
                        break;
                }
                // The whole list is refreshed so the old selection's mark disappears as well. A
                // step outside 1 to 5 changes nothing but still refreshes.
                adapter.notifyDataSetChanged();
                return;
            }
            // Any other type does nothing.
            default: {
                return;
            }
        }
    }
}
