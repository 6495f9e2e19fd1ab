/*
 * Runs one of the three buttons of the saved-records dialog, chosen by action: 0 opens the 八字排盘
 * input and dismisses the dialog, 1 filters the adapter's rows by a name substring, and any other
 * value opens the user's detail screen.
 */
package app.ui2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.ui.user.ActivityMyDetail;
import com.torlevo.five.util.AdMsgRouter;

import java.util.ArrayList;

import app.toast.ToastUtil;

/**
 * The buttons of the saved bazi records dialog: 0 adds a chart (the 八字排盘 input), 1 filters the
 * records by the entered name, 2 opens the user's own birth data.
 */
public final class BaziUserClickListener implements View.OnClickListener {
    public final BaziUserDialog dialog;
    public final int action;

    public BaziUserClickListener(BaziUserDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        BaziUserDialog dialog = this.dialog;
        switch (this.action) {
            case 0:
                AdMsgRouter.startNormalFragment(dialog.activity, "八字排盘");
                // Only this branch dismisses; the search and detail branches leave the dialog
                // open.
                dialog.dismiss();
                return;
            case 1: {
                String name = dialog.searchEdit.getText().toString();
                // Items are cast to SmRecode below, so any other type in this list throws
                // ClassCastException.
                ArrayList records = dialog.records;
                if (records == null || records.isEmpty()) {
                    ToastUtil.show("暂无测算记录，请先点击新增");
                    return;
                }
                // An empty query shows every record again.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show("请输入查询姓名");
                    dialog.listAdapter.setItems(records);
                    return;
                }
                ArrayList found = new ArrayList();
                for (Object item : records) {
                    RespSmRecode.SmRecode record = (RespSmRecode.SmRecode) item;
                    // Plain case-sensitive contains: "张" matches both "张三" and "李张", and a record
                    // whose name is null or empty never matches.
                    if (!TextUtils.isEmpty(record.getName()) && record.getName().contains(name)) {
                        found.add(record);
                    }
                }
                if (found.isEmpty()) {
                    ToastUtil.show("未查询到：" + name);
                    // With no match the full list is shown again, not an empty one.
                    dialog.listAdapter.setItems(records);
                } else {
                    dialog.listAdapter.setItems(found);
                }
                return;
            }
            // Every action other than 0 and 1 lands here.
            default:
                dialog.activity.startActivity(new Intent(dialog.activity, ActivityMyDetail.class));
                return;
        }
    }
}
