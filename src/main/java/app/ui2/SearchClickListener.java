/*
 * Filters the search fragment's record list by the typed keyword and pushes the result into its
 * adapter.
 */
package app.ui2;

import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import app.toast.ToastUtil;

public final class SearchClickListener implements View.OnClickListener {

    public final BaziSearchFragment owner;

    public SearchClickListener(BaziSearchFragment baziSearchFragment) {
        this.owner = baziSearchFragment;
    }

    @Override
    public final void onClick(View view) {
        String obj = this.owner.etSearch.getText().toString();
        // When the list is null or empty, only a toast is shown and the adapter is left untouched.
        if (this.owner.list == null || this.owner.list.size() <= 0) {
            ToastUtil.show("暂无测算记录，请先点击新增");
        } else if (TextUtils.isEmpty(obj)) {
            ToastUtil.show("请输入查询关键字");
            this.owner.adapter.setItems(this.owner.list);
        } else {
            // Matching uses String.contains, so it is case-sensitive: keyword "ab" matches "cab"
            // but not "AB". When nothing matches, the full list is restored after the toast, the
            // same as for an empty keyword.
            ArrayList arrayList = new ArrayList<>();
            Iterator<String> it2 = this.owner.list.iterator();
            while (it2.hasNext()) {
                String next = it2.next();
                if (next.contains(obj)) {
                    arrayList.add(next);
                }
            }
            if (arrayList.size() > 0) {
                this.owner.adapter.setItems(arrayList);
                return;
            }
            ToastUtil.show("未查询到：" + obj);
            this.owner.adapter.setItems(this.owner.list);
        }
    }
}
