/*
 * Serves a FragmentBaziUser as both its pull-to-refresh listener and its search-box clear
 * listener. Clear restores the record list from nameSortedList.
 */
package com.torlevo.five.ui;

import java.util.ArrayList;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torlevo.five.widget.ClearEditText;

import app.user.UserSession;

public final class BaziUserCallback implements SwipeRefreshLayout.OnRefreshListener, ClearEditText.OnClearListener {
    public final FragmentBaziUser fragment;

    public BaziUserCallback(FragmentBaziUser baziUserFragment) {
        this.fragment = baziUserFragment;
    }

    /**
     * On pull to refresh, the search box is cleared and records reload for the new user id.
     */
    @Override
    public void onRefresh() {
        fragment.searchEdit.setText("");
        FragmentBaziUser baziUserFragment = this.fragment;
        baziUserFragment.userId = UserSession.instance.getUserId();
        baziUserFragment.loadRecords(baziUserFragment.userId);
    }

    @Override
    public void onClear() {
        FragmentBaziUser baziUserFragment2 = this.fragment;
        ArrayList arrayList = baziUserFragment2.nameSortedList;
        // dateSortedList is pointed at the same list object, not a copy. A null or empty list
        // leaves the adapter showing whatever it already had.
        baziUserFragment2.dateSortedList = arrayList;
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }
        baziUserFragment2.recordAdapter.setItems(baziUserFragment2.dateSortedList);
    }
}
