/*
 * Copies the confirmed form values onto the activity's FamilyBean and saves it; when the gender
 * changed and the member has a spouse id, the spouse is loaded and saved with the opposite gender.
 * The writes are merged, run on the io scheduler and reported on the main thread to a
 * ResultHandler, whose subscription joins the presenter's CompositeDisposable.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;

import com.torlevo.five.core.family.model.FamilyBean;
import com.torlevo.five.core.family.model.FamilyModel;

import java.util.ArrayList;

import app.base.BottomDialog;
import app.calc.Delegate;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import listeners.DialogCallback;
import widget.ResultHandler;

/**
 * Confirms an edit on the family member screen: the member takes the typed name, call name,
 * birthday and gender and is saved; when the gender changed, a spouse is saved with the other
 * gender. The screen closes once both are written.
 */
public final class FamilyEditConfirmListener implements DialogCallback {
    public final ActivityFamilyAdd activity;
    public final String gender;
    public final String name;
    public final String callName;
    public final String birthday;

    public FamilyEditConfirmListener(ActivityFamilyAdd activity, String gender, String name, String callName, String birthday) {
        this.activity = activity;
        this.gender = gender;
        this.name = name;
        this.callName = callName;
        this.birthday = birthday;
    }

    @Override
    public void onConfirm(BottomDialog dialog) {
        Delegate presenter = activity.presenter;
        FamilyModel model = (FamilyModel) presenter.secondary;
        FamilyBean bean = activity.familyBean;
        // Must be compared before setGender below, or it would always be false.
        boolean genderChanged = !gender.equals(bean.getGender());
        bean.setName(name);
        bean.setCallName(callName);
        bean.setBirthday(birthday);
        bean.setGender(gender);
        ArrayList<ObservableSource<?>> writes = new ArrayList<>();
        writes.add(model.saveMember(bean));
        if (genderChanged && !TextUtils.isEmpty(bean.getSpouseId())) {
            // "1" gives "2"; every other value, "2" included, gives "1".
            String spouseGender = "1".equals(gender) ? "2" : "1";
            String spouseId = bean.getSpouseId();
            // fromCallable defers the lookup and save until subscription, so they run on the io
            // thread; a spouse id with no stored member skips the save but still emits the gender.
            writes.add(Observable.fromCallable(() -> {
                FamilyBean spouse = FamilyModel.getController().queryMember(spouseId);
                if (spouse != null) {
                    spouse.setGender(spouseGender);
                    FamilyModel.database().save(spouse);
                }
                return spouseGender;
            }));
        }
        // Merge subscribes to both writes at once, so neither waits for the other.
        ResultHandler handler = Observable.merge(writes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultHandler(0, presenter));
        ((CompositeDisposable) presenter.primary).add(handler);
    }

    @Override
    public void onCancel(BottomDialog dialog) {
    }
}
