/*
 * Handles the two buttons of ActivityFamilyAdd. Type 0 opens a delete confirmation for the current
 * relative. Any other type reads name, call name, birthday and gender from the form and validates
 * them. It then either confirms an edit of the current relative when addType is empty, or builds a
 * new FamilyBean and saves it as a spouse, parent, child or sibling of the current one. Each save
 * is an Rx chain run on the io scheduler, observed on the main thread, handed to a ResultHandler
 * with the presenter, and added to the presenter's CompositeDisposable.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;
import android.view.View;

import app.calc.Delegate;
import app.toast.ToastUtil;
import callbacks.CallbackDispatcher;
import widget.MessageDialog;
import widget.ResultHandler;
import com.torlevo.five.R;
import com.torlevo.five.core.family.model.FamilyBean;
import com.torlevo.five.core.family.model.FamilyModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class FamilyAddClickListener implements View.OnClickListener {

    public final int type;

    public final ActivityFamilyAdd activity;

    public FamilyAddClickListener(ActivityFamilyAdd a, int t) {
        this.type = t;
        this.activity = a;
    }

    @Override
    public final void onClick(View v) {
        ActivityFamilyAdd activity;
        switch (type) {
            case 0:
                activity = this.activity;
                // This only asks for confirmation. CallbackDispatcher 12 deletes after the user accepts.
                MessageDialog deleteDialog = new MessageDialog(activity, "删除" + activity.familyBean.getName() + "后，其相关的家谱分支将不会显示，是否继续删除该亲人？", "");
                deleteDialog.msgListener = new CallbackDispatcher(12, this);
                deleteDialog.build().show();
                return;

            default:
                activity = this.activity;
                String name = activity.etName.getText().toString();
                String callName = activity.etCall.getText().toString();
                String birthday = activity.etBirthDay.getText().toString();
                // Gender is "2" when the female button is checked and "1" otherwise, so "1" means
                // male in every branch below.
                String gender = activity.rgGender.getCheckedRadioButtonId() == R.id.rb_female ? "2" : "1";

                // Name is checked before call name, so with both empty only the name toast shows
                // and nothing is saved.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show("姓名不能为空");
                } else if (TextUtils.isEmpty(callName)) {
                    ToastUtil.show("称呼不能为空");
                } else if (TextUtils.isEmpty(activity.addType)) {
                    String message = "是否要修改该亲人的信息？";
                    // The warning text is swapped only when the relative has a spouse and the
                    // chosen gender differs from the stored one.
                    if (!TextUtils.isEmpty(activity.familyBean.getSpouseId())) {
                        if (!gender.equals(activity.familyBean.getGender())) {
                            message = "更改性别后，配偶的性别也相应更改，是否继续修改该亲人的信息？";
                        }
                    }
                    MessageDialog editDialog = new MessageDialog(activity, message, "");
                    editDialog.msgListener = new FamilyEditConfirmListener(activity, gender, name, callName, birthday);
                    editDialog.build().show();
                } else {
                    FamilyBean newBean = new FamilyBean();
                    newBean.initNew();
                    // The new member's id is the current time in milliseconds, as a string.
                    newBean.setId(String.valueOf(System.currentTimeMillis()));
                    newBean.setName(name);
                    newBean.setCallName(callName);
                    newBean.setBirthday(birthday);
                    newBean.setGender(gender);
                    // An addType matching none of the four values builds the bean but saves
                    // nothing.
                    if ("type_add_spouse".equals(activity.addType)) {
                        Delegate presenter = activity.presenter;
                        FamilyBean bean = activity.familyBean;
                        String beanGender = bean.getGender();
                        String newGender = newBean.getGender();
                        // A spouse of the same gender as the current relative stops the save; the
                        // toast appears only while presenter.hasFamilyActivity() is true.
                        if (newGender.equals(beanGender)) {
                            if (presenter.hasFamilyActivity()) {
                                ToastUtil.show("不允许同性配偶");
                            }
                        } else {
                            String husbandId;
                            String wifeId;
                            // The male of the pair becomes the husband: adding a male spouse makes
                            // the new id the husband id and the current relative's id the wife id.
                            if ("1".equals(newGender)) {
                                husbandId = newBean.getId();
                                wifeId = bean.getId();
                            } else {
                                husbandId = bean.getId();
                                wifeId = newBean.getId();
                            }
                            FamilyModel familyModel = (FamilyModel) presenter.secondary;
                            // The three sources are merged with a concurrency limit of three, so
                            // all are subscribed without waiting for one another to complete.
                            Observable pending = Observable.mergeArray(3, Observable.bufferSize(), new ObservableSource[]{
                                    familyModel.saveMember(newBean),
                                    familyModel.linkSpouses(husbandId, wifeId),
                                    familyModel.linkChildren(husbandId, wifeId)
                            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                            ResultHandler handler = new ResultHandler(11, presenter);
                            // subscribeWith returns the handler itself, which is kept in the
                            // presenter's CompositeDisposable so disposing that container cancels
                            // the request.
                            ResultHandler disposable = (ResultHandler) pending.subscribeWith(handler);
                            ((CompositeDisposable) presenter.primary).add(disposable);
                        }
                    } else if ("type_add_parent".equals(activity.addType)) {
                        Delegate presenter = activity.presenter;
                        FamilyBean bean = activity.familyBean;
                        String newGender = newBean.getGender();
                        String fatherId = bean.getFatherId();
                        String motherId = bean.getMotherId();
                        boolean isMale = "1".equals(newGender);
                        // A parent whose gender slot is already filled is refused with a toast,
                        // again only while hasFamilyActivity() is true.
                        if (isMale && !TextUtils.isEmpty(fatherId)) {
                            if (presenter.hasFamilyActivity()) {
                                ToastUtil.show("已有父亲");
                            }
                        } else if (!isMale && !TextUtils.isEmpty(motherId)) {
                            if (presenter.hasFamilyActivity()) {
                                ToastUtil.show("已有母亲");
                            }
                        } else {
                            // Example: adding a female parent to a relative with father F and no
                            // mother sets motherId to the new id, keeps F, and links F with the
                            // new mother as spouses.
                            if ("1".equals(newGender)) {
                                fatherId = newBean.getId();
                            } else {
                                motherId = newBean.getId();
                            }
                            // The current relative is updated in memory first, so the
                            // saveMember(bean) call below stores the new parent ids.
                            bean.setFatherId(fatherId);
                            bean.setMotherId(motherId);
                            FamilyModel familyModel = (FamilyModel) presenter.secondary;
                            // Four sources with a limit of four: both members are saved and the
                            // two parents are linked in one merged request.
                            Observable pending = Observable.mergeArray(4, Observable.bufferSize(), new ObservableSource[]{
                                    familyModel.saveMember(newBean),
                                    familyModel.saveMember(bean),
                                    familyModel.linkSpouses(fatherId, motherId),
                                    familyModel.linkChildren(fatherId, motherId)
                            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                            ResultHandler handler = new ResultHandler(13, presenter);
                            ResultHandler disposable = (ResultHandler) pending.subscribeWith(handler);
                            ((CompositeDisposable) presenter.primary).add(disposable);
                        }
                    } else if ("type_add_child".equals(activity.addType)) {
                        Delegate presenter = activity.presenter;
                        FamilyBean bean = activity.familyBean;
                        // The new child's parents come from the current relative and its spouse
                        // id, placed by the relative's gender; the spouse id fills the other
                        // parent slot.
                        if ("1".equals(bean.getGender())) {
                            newBean.setFatherId(bean.getId());
                            newBean.setMotherId(bean.getSpouseId());
                        } else {
                            newBean.setFatherId(bean.getSpouseId());
                            newBean.setMotherId(bean.getId());
                        }
                        Observable pending = ((FamilyModel) presenter.secondary).saveMember(newBean)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        ResultHandler callback = new ResultHandler(11, presenter);
                        ResultHandler disposable = (ResultHandler) pending.subscribeWith(callback);
                        ((CompositeDisposable) presenter.primary).add(disposable);
                    } else if ("type_add_brothers_and_sisters".equals(activity.addType)) {
                        Delegate presenter = activity.presenter;
                        FamilyBean bean = activity.familyBean;
                        // A sibling copies both parent ids of the current relative, so it shares
                        // the same parents.
                        newBean.setFatherId(bean.getFatherId());
                        newBean.setMotherId(bean.getMotherId());
                        Observable pending = ((FamilyModel) presenter.secondary).saveMember(newBean)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        ResultHandler callback = new ResultHandler(10, presenter);
                        ResultHandler disposable = (ResultHandler) pending.subscribeWith(callback);
                        ((CompositeDisposable) presenter.primary).add(disposable);
                    }
                }
                return;
        }
    }
}
