/*
 * Handles taps on the record list screen, with the action number fixed at construction choosing
 * what a tap does: sort, open the detail screen, search by name, close the activity, route
 * elsewhere, or the default date sort. Each branch works on state held by the fragment. The
 * branches treat dateSortedList as the list on screen. The search treats nameSortedList as the
 * full set it filters and falls back to.
 */
package com.torlevo.five.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import app.base.BaseListAdapter;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.ui.user.ActivityMyDetail;
import com.torlevo.five.util.AdMsgRouter;
import theme.ColorUtils;
import app.toast.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class BaziUserClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 to 7 runs the default date sort.
     */
    public final int action;
    public final FragmentBaziUser fragment;

    public BaziUserClickListener(FragmentBaziUser fragmentBaziUser, int i5) {
        this.action = i5;
        this.fragment = fragmentBaziUser;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                FragmentBaziUser fragmentBaziUser = this.fragment;
                // Sorts the list currently shown, so after a search only the matching records are
                // reordered.
                fragmentBaziUser.sortRecordsByName(fragmentBaziUser.dateSortedList);
                return;
            case 1:
                FragmentBaziUser fragmentBaziUser2 = this.fragment;
                fragmentBaziUser2.sortRecordsByDate(fragmentBaziUser2.dateSortedList);
                return;
            case 2:
                // Actions 2, 3 and 4 all open the same detail screen, so several views can share
                // one behaviour.
                this.fragment.hostActivity.startActivity(new Intent(this.fragment.hostActivity, (Class<?>) ActivityMyDetail.class));
                return;
            case 3:
                this.fragment.hostActivity.startActivity(new Intent(this.fragment.hostActivity, (Class<?>) ActivityMyDetail.class));
                return;
            case 4:
                this.fragment.hostActivity.startActivity(new Intent(this.fragment.hostActivity, (Class<?>) ActivityMyDetail.class));
                return;
            case 5:
                // filter the records by the entered name
                FragmentBaziUser fragmentBaziUser3 = this.fragment;
                String name = fragmentBaziUser3.searchEdit.getText().toString();
                ArrayList arrayList = fragmentBaziUser3.nameSortedList;
                // With no records at all, a toast asks the user to add one first and nothing else
                // changes.
                if (arrayList == null || arrayList.isEmpty()) {
                    ToastUtil.show("暂无测算记录，请先点击新增");
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    // An empty query makes the full set the shown list again, then a toast asks
                    // for a name.
                    fragmentBaziUser3.dateSortedList = fragmentBaziUser3.nameSortedList;
                    ToastUtil.show("请输入查询姓名");
                    fragmentBaziUser3.recordAdapter.setItems(fragmentBaziUser3.dateSortedList);
                    return;
                }
                ArrayList arrayList2 = new ArrayList();
                Iterator it = fragmentBaziUser3.nameSortedList.iterator();
                while (it.hasNext()) {
                    RespSmRecode.SmRecode smRecode = (RespSmRecode.SmRecode) it.next();
                    // Matching is a case-sensitive substring test: with records named "Li Ming"
                    // and "Wang Li", the query "Li" keeps both while "li" keeps neither; records
                    // without a name never match.
                    if (!TextUtils.isEmpty(smRecode.getName()) && smRecode.getName().contains(name)) {
                        arrayList2.add(smRecode);
                    }
                }
                if (!arrayList2.isEmpty()) {
                    fragmentBaziUser3.dateSortedList = arrayList2;
                    fragmentBaziUser3.recordAdapter.setItems(arrayList2);
                    return;
                } else {
                    // When nothing matches, the user sees the full set rather than an empty list,
                    // and a toast names the query.
                    fragmentBaziUser3.dateSortedList = fragmentBaziUser3.nameSortedList;
                    ToastUtil.show("未查询到：" + name);
                    fragmentBaziUser3.recordAdapter.setItems(fragmentBaziUser3.dateSortedList);
                    return;
                }
            case 6:
                this.fragment.getActivity().finish();
                return;
            case 7:
                AdMsgRouter.startNormalFragment(this.fragment.hostActivity, "八字排盘");
                return;
            default:
                FragmentBaziUser fragmentBaziUser4 = this.fragment;
                ArrayList arrayList3 = fragmentBaziUser4.dateSortedList;
                // The side bar is hidden and the first sort label is restyled before the empty
                // check, so the highlight changes even when there is nothing to sort.
                fragmentBaziUser4.sideBar.setVisibility(View.GONE);
                fragmentBaziUser4.resetSortColors();
                fragmentBaziUser4.sortFirstText.setTextColor(ColorUtils.getThemeColor(fragmentBaziUser4.hostActivity, R.color.theme_color_primary));
                fragmentBaziUser4.sortFirstText.setTypeface(null, Typeface.BOLD);
                if (arrayList3 == null || arrayList3.isEmpty()) {
                    return;
                }
                // Sorts the shown list in place with the fragment's comparator; after a search has
                // assigned nameSortedList to dateSortedList they are the same object, so the full
                // set is reordered too.
                Collections.sort(arrayList3, fragmentBaziUser4.dateFormatHolder);
                BaseListAdapter baseListAdapter = fragmentBaziUser4.recordAdapter;
                if (baseListAdapter != null) {
                    baseListAdapter.setItems(arrayList3);
                    // Jumps back to the first row so the start of the newly sorted order is
                    // visible.
                    fragmentBaziUser4.recordRecyclerView.scrollToPosition(0);
                    return;
                }
                return;
        }
    }
}
