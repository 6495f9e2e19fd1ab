/*
 * Shows the calendar feature modules as a one-column list that the user can reorder by dragging,
 * through ItemTouchHelper and ModuleAdapter. When it becomes visible it posts a delayed load and
 * requests adverts keyed by logTag through CallbackDispatcher. loadModules builds the same month-
 * and member-dependent entry set as AdListFragment, but without selected dates, and gives the
 * built modules to the adapter.
 */
package ad.home;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.admsg.AdMsgHelper;
import app.api.ApiClient;
import app.base.ItemClickListener;
import app.base.LazyLoadFragment;
import app.callback.CallbackDispatcher;
import app.touch.ElevationItemTouchCallback;
import app.ui.ViewClickListener;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdListBuilder;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.nlf.calendar.Lunar;

import java.util.ArrayList;

public class HomeModuleFragment extends LazyLoadFragment implements
        ItemClickListener {

    public RespAd ad;
    public ArrayList modules;
    /**
     * Also serves as the advert request key in onLazyVisible.
     */
    public final String logTag = "wnlmodule_emui";
    public LinearLayout submitButton;
    public WrapRecyclerView moduleList;

    public ModuleAdapter adapter;
    @Override
    public final int getLayoutId() {
        return R.layout.admodulehome2;
    }

    @Override
    public void initView() {
        submitButton = getViewById(R.id.llSubmit);
        moduleList = getViewById(R.id.wrvModules);
        // A GridLayoutManager with one span lays the rows out as a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        moduleList.setLayoutManager(layoutManager);
        adapter = new ModuleAdapter(getActivity());
        adapter.setItemClickListener(this);
        moduleList.setAdapter(adapter);
        // The adapter passed here implements ItemTouchAdapter, whose onItemMove and onItemDismiss
        // reorder and remove entries of its item list.
        ElevationItemTouchCallback callback = new ElevationItemTouchCallback(adapter);
        new ItemTouchHelper(callback).attachToRecyclerView(moduleList);
        submitButton.setOnClickListener(new ViewClickListener(2, this));
    }

    @Override
    public final void onLazyVisible(final boolean onLoad) {
        if(onLoad) {
            // The delayed load is posted before the request is sent; both happen on every visible
            // event and neither on a hidden one.
            postDelayedLoad("");
            ApiClient.getInstance().getAdverts(logTag, new CallbackDispatcher(9, this));
        }
    }

    // Builds the built-in module list; seasonal entries depend on the month
    public static void loadModules(HomeModuleFragment fragment) {
        ArrayList<RespAd.AdMsg> msgs = new ArrayList<>();
        msgs.clear();

        Lunar day = new Lunar();
        // Lunar months 5 to 7 add 三伏天 and months 10 to 12 add 数九天. The two ranges cannot both
        // match, so at most one seasonal entry leads the list.
        if (day.getMonth() == 5 || day.getMonth() == 6|| day.getMonth() == 7) {
            RespAd.AdMsg msg9 = new RespAd().new AdMsg();
            AdMsgHelper.init(msg9, 9, "三伏天","三伏天");
            msgs.add(msg9);
        }
        if (day.getMonth() == 10 || day.getMonth() == 11|| day.getMonth() == 12) {
            RespAd.AdMsg msg10 = new RespAd().new AdMsg();
            AdMsgHelper.init(msg10, 10, "数九天","数九天");
            msgs.add(msg10);
        }

        RespAd.AdMsg msg5 = new RespAd().new AdMsg();
        AdMsgHelper.init(msg5, 5, "择吉日","黄历择日");
        msgs.add(msg5);

        // Without member access the list is any seasonal entry, then 5, 3 and 1. With it, 5, 4, 6,
        // 3, 1, 2, 100 and 8 follow the seasonal entry.
        if (MemberUtils.canAccessZysm()) {
            RespAd.AdMsg msg4 = new RespAd().new AdMsg();
            AdMsgHelper.init(msg4, 4, "财喜方位","黄历财喜方位");
            msgs.add(msg4);

            RespAd.AdMsg msg6 = new RespAd().new AdMsg();
            AdMsgHelper.init(msg6, 6, "生肖冲煞","黄历生肖冲煞");
            msgs.add(msg6);
        }

        RespAd.AdMsg msg3 = new RespAd().new AdMsg();
        AdMsgHelper.init(msg3, 3, "时辰养生","黄历时辰养生");
        msgs.add(msg3);

        RespAd.AdMsg msg1 = new RespAd().new AdMsg();
        AdMsgHelper.init(msg1, 1, "民俗相关","黄历民俗相关");
        msgs.add(msg1);

        if (com.torlevo.five.util.MemberUtils.canAccessZysm()) {
            RespAd.AdMsg msg2 = new RespAd().new AdMsg();
            AdMsgHelper.init(msg2, 2, "时辰宜忌","黄历时辰宜忌");
            msgs.add(msg2);

            RespAd.AdMsg msg10 = new RespAd().new AdMsg();
            AdMsgHelper.init(msg10, 100, "生肖大全","生肖大全");
            msgs.add(msg10);

            RespAd.AdMsg msg7 = new RespAd().new AdMsg();
            AdMsgHelper.init(msg7, 8, "九宫飞星","黄历九宫飞星");
            msgs.add(msg7);
        }

        // The adapter receives what AdListBuilder makes of the messages, and no entry carries a
        // selected date from this fragment.
        fragment.adapter.setItems(AdListBuilder.build(fragment.getContext(),msgs));
    }

    @Override
    public final void onItemClick(RecyclerView parent, int position) {

    }


}
