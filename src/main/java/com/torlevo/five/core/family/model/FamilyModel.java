package com.torlevo.five.core.family.model;

import android.text.TextUtils;

import com.torlevo.five.ZFiveApplication;

import java.util.ArrayList;
import java.util.HashMap;

import app.db.QueryBuilder;
import app.widget.scroll.FamilyController;
import fa.SingleOrmDatabase;
import ga.ColumnValues;
import io.reactivex.rxjava3.core.Observable;

/**
 * Reads and writes the family tree's members in XsgFamilyTree.db. Each method returns an
 * Observable that does its database work when subscribed, so callers choose the thread.
 */
public class FamilyModel {
    /**
     * Id and fmember of the user's own member, who is the tree's start and cannot be deleted.
     * Other members carry their own id as fmember.
     */
    public static final String SELF = "601";

    public static FamilyController controller;

    public static synchronized FamilyController getController() {
        if (controller == null) {
            controller = new FamilyController(ZFiveApplication.context);
        }
        return controller;
    }

    public static SingleOrmDatabase database() {
        return (SingleOrmDatabase) getController().target;
    }

    /**
     * The member with this id; for an empty or unknown id the user's own member, which is made
     * (named 我) the first time the tree is opened.
     */
    public Observable<FamilyBean> fetchFamily(String memberId) {
        return Observable.fromCallable(() -> {
            FamilyBean bean = getController().queryMember(memberId);
            if (bean != null) {
                return bean;
            }
            QueryBuilder builder = new QueryBuilder();
            builder.condition.first = "fmember = ?";
            builder.condition.second = new Object[]{SELF};
            ArrayList list = database().query(builder);
            if (list.size() > 0) {
                return (FamilyBean) list.get(0);
            }
            FamilyBean self = new FamilyBean();
            self.initNew();
            String id = SELF;
            self.setId(id);
            self.setName("我");
            self.setCallName("我");
            self.setGender("1");
            database().save(self);
            HashMap values = new HashMap(1);
            values.put("fmember", SELF);
            database().update("memberId = ?", new String[]{id}, new ColumnValues(values));
            return getController().queryMember(id);
        });
    }

    /**
     * Writes the member, replacing its earlier row; a member without fmember gets its id.
     */
    public Observable<FamilyBean> saveMember(FamilyBean bean) {
        return Observable.fromCallable(() -> {
            database().save(bean);
            if (TextUtils.isEmpty(bean.getFmember())) {
                HashMap values = new HashMap(1);
                values.put("fmember", bean.getMemberId());
                database().update("memberId = ?", new String[]{bean.getMemberId()}, new ColumnValues(values));
            }
            return bean;
        });
    }

    /**
     * Makes the two members each other's spouse; nothing is written when either id is empty.
     */
    public Observable<Integer> linkSpouses(String husbandId, String wifeId) {
        return Observable.fromCallable(() -> {
            if (TextUtils.isEmpty(husbandId) || TextUtils.isEmpty(wifeId)) {
                return 0;
            }
            getController().updateSpouse(husbandId, wifeId);
            getController().updateSpouse(wifeId, husbandId);
            return 2;
        });
    }

    /**
     * Gives the children of one parent the other parent too, where that parent is still empty;
     * returns how many rows changed.
     */
    public Observable<Integer> linkChildren(String fatherId, String motherId) {
        return Observable.fromCallable(() -> {
            if (TextUtils.isEmpty(fatherId) || TextUtils.isEmpty(motherId)) {
                return 0;
            }
            HashMap mother = new HashMap(1);
            mother.put("motherId", motherId);
            int count = database().update("fatherId = ? and (motherId is null or motherId = '')",
                    new String[]{fatherId}, new ColumnValues(mother));
            HashMap father = new HashMap(1);
            father.put("fatherId", fatherId);
            count += database().update("motherId = ? and (fatherId is null or fatherId = '')",
                    new String[]{motherId}, new ColumnValues(father));
            return count;
        });
    }

    /**
     * Deletes the member and unlinks its spouse; members that hang on it are no longer reached
     * from the tree.
     */
    public Observable<FamilyBean> deleteMember(FamilyBean bean) {
        return Observable.fromCallable(() -> {
            database().delete("memberId = ?", new String[]{bean.getMemberId()});
            HashMap values = new HashMap(1);
            values.put("spouseId", "");
            database().update("spouseId = ?", new String[]{bean.getMemberId()}, new ColumnValues(values));
            return bean;
        });
    }
}
