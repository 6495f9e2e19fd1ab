package app.divination;

import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torlevo.five.model.LeftCateBean;
import com.torlevo.five.model.resp.RespWxType;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

/**
 * Reply to one 五行/星神 type list of ResultCateFragment: each type becomes a grid cell (title as
 * name, link as remark, with its free/hot/new tags) in the given container. On an error or an
 * empty reply the grid is built from the local lists instead.
 */
public final class WxCateCallback implements ResultCallback {
    public final ResultCateFragment fragment;
    public final LinearLayout container;

    public WxCateCallback(ResultCateFragment fragment, LinearLayout container) {
        this.fragment = fragment;
        this.container = container;
    }

    @Override
    public final void onResult3(Object result) {
        ResultCateFragment fragment = this.fragment;
        if (fragment.hostActivity == null || fragment.hostActivity.isFinishing()) {
            return;
        }
        RespWxType response = (RespWxType) result;
        if (response == null || response.getDataList() == null || response.getDataList().isEmpty()) {
            fragment.showWxCates();
            return;
        }
        Gson gson = new Gson();
        ArrayList<LeftCateBean.LeftCate> cells = new ArrayList<>();
        for (RespWxType.WxType type : response.getDataList()) {
            JsonObject cell = new JsonObject();
            cell.addProperty("name", type.getTitle());
            cell.addProperty("remark", type.getUrl());
            cell.addProperty("isfree", type.getIsfree());
            cell.addProperty("ishot", type.getIshot());
            cell.addProperty("isnew", type.getIsnew());
            cells.add(gson.fromJson(cell, LeftCateBean.LeftCate.class));
        }
        this.container.removeAllViews();
        fragment.buildGrid(this.container, cells, fragment.COL);
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
        if (this.fragment.hostActivity != null && !this.fragment.hostActivity.isFinishing()) {
            this.fragment.showWxCates();
        }
    }
}
