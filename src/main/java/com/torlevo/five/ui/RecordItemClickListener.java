/*
 * Click handler for a record row, with the action fixed by mode. Mode 0 asks for confirmation
 * before deleting, passing the record to RecordDeleteListener. Any other mode opens a
 * BaziUserDialog2 titled with the record's name, whose module choice goes to ModuleSelectListener.
 */
package com.torlevo.five.ui;

import android.view.View;

import com.torlevo.five.model.resp.RespSmRecode;

import alert.AlertDialogParams;
import app.alert.AlertBuilder;
import app.ui2.BaziUserDialog2;

public final class RecordItemClickListener implements View.OnClickListener {

    public final int mode;
    public final BaziRecordViewHolder owner;
    public final RespSmRecode.SmRecode recode;

    public RecordItemClickListener(BaziRecordViewHolder owner, RespSmRecode.SmRecode recode,
                                   int mode) {
        this.mode = mode;
        this.owner = owner;
        this.recode = recode;
    }

    @Override
    public final void onClick(final View v) {
        switch (mode) {
            case 0: {
                // This dialog uses the row adapter's context, while the other branch uses the
                // activity reached through adapter.user.
                AlertBuilder builder = new AlertBuilder(this.owner.adapter.context);
                AlertDialogParams params = builder.params;
                params.title = "温馨提示";
                params.message = "确定删除该条记录吗？";
                // Deletion runs only from the positive button; the negative one goes to
                // DialogCancelListener.
                builder.setPositiveButton("确认", new RecordDeleteListener(this.owner, this.recode, 0));
                builder.setNegativeButton("取消", new DialogCancelListener(5));
                builder.create().show();
                return;
            }
            default: {
                BaziUserDialog2 dialog = new BaziUserDialog2(this.owner.adapter.user.hostActivity,
                        this.recode.getName() + "：请选择解析模块");
                dialog.callback = new ModuleSelectListener(this.owner, this.recode);
                dialog.build().show();
                return;
            }
        }
    }

}
