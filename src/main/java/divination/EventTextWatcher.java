package divination;

import android.widget.LinearLayout;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torlevo.five.model.LeftCateBean;
import com.torlevo.five.model.resp.RespWxType;
import com.torlevo.five.ui.zysm.ActivityZysmCore;

import java.util.ArrayList;

/**
 * Reply to one 五行 type list of the core reading screen (ActivityZysmCore), as WxCateCallback is
 * for ResultCateFragment: each type becomes a grid cell (title as name, link as remark, with its
 * free/hot/new tags) in the given container. On an error or an empty reply the grids are built
 * from the local lists instead.
 */
public final class EventTextWatcher implements ResultCallback {
    public final ActivityZysmCore core;
    public final LinearLayout container;

    public EventTextWatcher(ActivityZysmCore core, LinearLayout container) {
        this.core = core;
        this.container = container;
    }

    @Override
    public final void onResult3(Object result) {
        ActivityZysmCore core = this.core;
        if (core.isFinishing()) {
            return;
        }
        RespWxType response = (RespWxType) result;
        if (response == null || response.getDataList() == null || response.getDataList().isEmpty()) {
            core.showWuXingLists();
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
        core.renderMenuGrid(this.container, cells, core.fourColumns);
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
        if (!this.core.isFinishing()) {
            this.core.showWuXingLists();
        }
    }
}
