/*
 * One TextWatcher type serves several screens, with mode choosing both the behaviour and the class
 * that target is cast to. afterTextChanged toggles a clear icon for city search in modes 0 and 10
 * and styles the SMS code button from the phone number in mode 1. onTextChanged strips spaces from
 * name fields in modes 2, 3, 6, 7 and 9, and beforeTextChanged acts only in its default branch.
 * Modes 4, 5 and 8 do nothing in any callback, and values outside 0 to 10 only log the text.
 */
package com.torlevo.five.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.textfield.TextInputLayout;
import com.torlevo.five.R;
import com.torlevo.five.ui.nameTx.ActivityMakeName;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

import app.home.BaziInputFragment;
import naming.InitRunnable;
import app.ui2.CitySelectDialog;

public final class SwitchingTextWatcher implements TextWatcher {
    /**
     * Selects the branch in all three callbacks; it must match the class of target, or the cast in
     * that branch throws ClassCastException when the text changes.
     */
    public final int mode;
    /**
     * Object whose views are updated: ActivitySelectCity for 0, ActivitySms for 1,
     * BaziUserFragment for 2, PaipanFragment for 3, BaziInputFragment for 6, ActivityMakeName for
     * 7, InitRunnable for 9 and CitySelectDialog for 10.
     */
    public final Object target;

    public SwitchingTextWatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
    private final void editStepA(Editable editable) {
    }

    private final void editStepB(Editable editable) {
    }

    private final void editStepC(Editable editable) {
    }

    private final void editStepD(Editable editable) {
    }

    private final void editStepE(Editable editable) {
    }

    private final void editStepF(Editable editable) {
    }

    private final void changeStepG(int start, int before, int count, CharSequence sequence) {
    }

    private final void changeStepH(int start, int before, int count, CharSequence sequence) {
    }

    private final void changeStepI(int start, int before, int count, CharSequence sequence) {
    }

    private final void changeStepJ(int start, int before, int count, CharSequence sequence) {
    }

    private final void changeStepK(int start, int before, int count, CharSequence sequence) {
    }

    private final void changeStepL(int start, int before, int count, CharSequence sequence) {
    }

    private final void changeStepM(int start, int before, int count, CharSequence sequence) {
    }

    private final void changeStepN(int start, int before, int count, CharSequence sequence) {
    }

    private final void changeStepO(int start, int before, int count, CharSequence sequence) {
    }

    private final void changeStepP(int start, int before, int count, CharSequence sequence) {
    }

    private final void changeStepQ(int start, int before, int count, CharSequence sequence) {
    }

    private final void changeStepR(int start, int before, int count, CharSequence sequence) {
    }

    private final void changeStepS(int start, int before, int count, CharSequence sequence) {
    }

    private final void changeStepT(int start, int before, int count, CharSequence sequence) {
    }

    private final void changeStepU(int start, int before, int count, CharSequence sequence) {
    }

    private final void changeStepV(int start, int before, int count, CharSequence sequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                // The delete icon is VISIBLE only while the text is non-empty, and GONE
                // when it is empty.
                if (editable.length() == 0) {
                    ((ActivitySelectCity) this.target).deleteIcon.setVisibility(View.GONE);
                    return;
                } else {
                    ((ActivitySelectCity) this.target).deleteIcon.setVisibility(View.VISIBLE);
                    return;
                }
            case 1:
                // The edited text is copied into the activity's phone field on every change, so
                // the activity holds the latest input.
                ActivitySms activitySms = (ActivitySms) this.target;
                activitySms.phone = editable.toString();
                // The button gets the shape_sms1 background and white text only at exactly 11
                // characters; an empty field or any other length, e.g. 10 or 12, falls back to
                // shape_sms2.
                if (!TextUtils.isEmpty(activitySms.phone) && activitySms.phone.length() == 11) {
                    activitySms.codeButton.setBackgroundResource(R.drawable.shape_sms1);
                    activitySms.codeButton.setTextColor(Color.WHITE);
                    return;
                } else {
                    activitySms.codeButton.setBackgroundResource(R.drawable.shape_sms2);
                    // This integer is passed as a packed ARGB color, which is what setTextColor
                    // takes.
                    activitySms.codeButton.setTextColor(-7368817);
                    return;
                }
            case 2:
                return;
            case 3:
                return;
            case 4:
            case 5:
                return;
            case 6:
                return;
            case 7:
                return;
            case 8:
                return;
            case 9:
                return;
            case 10:
                // Applies the same show-while-non-empty rule as mode 0 to the dialog's clearImage.
                if (editable.length() == 0) {
                    ((CitySelectDialog) this.target).clearImage.setVisibility(View.GONE);
                    return;
                } else {
                    ((CitySelectDialog) this.target).clearImage.setVisibility(View.VISIBLE);
                    return;
                }
            default:
                // Only modes outside 0 to 10 reach here, and the text is logged with the
                // callback's name as the tag.
                Log.i("afterTextChanged", editable.toString());
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        // Every mode from 0 to 10 returns at once; only other values log the text before the
        // change.
        switch (this.mode) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            case 5:
                return;
            case 6:
                return;
            case 7:
                return;
            case 8:
                return;
            case 9:
                return;
            case 10:
                return;
            default:
                Log.i("beforeTextChanged", sequence.toString());
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                // Any space removes all spaces: "张 三" is split into "张" and "三" and rejoined as
                // "张三". Calling setText fires this watcher again, but the new text has no space,
                // so that second pass returns at once.
                if (sequence.toString().contains(" ")) {
                    String[] parts = sequence.toString().split(" ");
                    String joined = "";
                    for (int index = 0; index < parts.length; index++) {
                        joined = AppUtils.newBuilder(joined).append(parts[index]).toString();
                    }
                    BaziUserFragment archiveManageFragment = (BaziUserFragment) this.target;
                    archiveManageFragment.nameEditText.setText(joined);
                    // The cursor goes to start, where the edit began; e.g. typing a space after
                    // "张" gives start 1, and the cursor ends at 1 behind "张".
                    archiveManageFragment.nameEditText.setSelection(start);
                    return;
                }
                return;
            case 3:
                if (sequence.toString().contains(" ")) {
                    // Mode 3 removes spaces with replace rather than by splitting and rejoining,
                    // and gives the same text.
                    String stripped = sequence.toString().replace(" ", "");
                    PaipanFragment paipanFragment = (PaipanFragment) this.target;
                    paipanFragment.nameEdit.setText(stripped);
                    // The cursor is capped at the stripped length, e.g. start 6 with a 5-character
                    // result puts it at 5.
                    paipanFragment.nameEdit.setSelection(Math.min(start, stripped.length()));
                    return;
                }
                return;
            case 4:
                return;
            case 5:
                return;
            case 6:
                // Removes spaces as in mode 2, writing the result into BaziInputFragment's
                // nameEdit.
                if (sequence.toString().contains(" ")) {
                    String[] parts = sequence.toString().split(" ");
                    String joined = "";
                    for (int index = 0; index < parts.length; index++) {
                        joined = AppUtils.newBuilder(joined).append(parts[index]).toString();
                    }
                    BaziInputFragment baziInputFragment = (BaziInputFragment) this.target;
                    baziInputFragment.nameEdit.setText(joined);
                    baziInputFragment.nameEdit.setSelection(start);
                    return;
                }
                return;
            case 7:
                // Removes spaces as in mode 2, for the name field of ActivityMakeName.
                if (sequence.toString().contains(" ")) {
                    String[] parts = sequence.toString().split(" ");
                    String joined = "";
                    for (int index = 0; index < parts.length; index++) {
                        joined = AppUtils.newBuilder(joined).append(parts[index]).toString();
                    }
                    ActivityMakeName activityMakeName = (ActivityMakeName) this.target;
                    activityMakeName.nameEdit.setText(joined);
                    activityMakeName.nameEdit.setSelection(start);
                    return;
                }
                return;
            case 8:
                return;
            case 9:
                // Removes spaces as in mode 2, but reaches the name field through the fragment
                // held by the InitRunnable target.
                if (sequence.toString().contains(" ")) {
                    String[] parts = sequence.toString().split(" ");
                    String joined = "";
                    for (int index = 0; index < parts.length; index++) {
                        joined = AppUtils.newBuilder(joined).append(parts[index]).toString();
                    }
                    InitRunnable initRunnable = (InitRunnable) this.target;
                    initRunnable.fragment.nameEdit.setText(joined);
                    initRunnable.fragment.nameEdit.setSelection(start);
                    return;
                }
                return;
            case 10:
                return;
            default:
                Log.i("onTextChanged", sequence.toString());
                return;
        }
    }
}
