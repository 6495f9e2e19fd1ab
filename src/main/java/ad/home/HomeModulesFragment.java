/*
 * Shows the home modules as a one-column RecyclerView backed by ModuleAdapter2, with drag gestures
 * through ElevationItemTouchCallback. It reloads on the first lazy visibility and on every
 * TextValue event delivered through EventBus. reloadModules picks a placement key from
 * UserSession.isShow365 and requests adverts with a CallbackDispatcher tagged 8. arrangeModules
 * adjusts a module list, passes it through AdListBuilder and hands it to the adapter.
 * populateModules builds a fixed fallback list and feeds it to arrangeModules.
 */
package ad.home;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.admsg.AdMsgHelper;
import app.api.ApiClient;
import app.base.ItemClickListener;
import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import callbacks.CallbackDispatcher;
import app.event.TextValue;
import app.touch.ElevationItemTouchCallback;
import app.ui.ViewClickListener;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.resp.RespAd.AdMsg;
import com.torlevo.five.util.AdListBuilder;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.widget.layout.WrapRecyclerView;

import app.user.UserSession;

import java.util.ArrayList;
import java.util.Iterator;

public class HomeModulesFragment extends LazyLoadFragment implements ItemClickListener {
    public WrapRecyclerView recyclerView;
    public ArrayList modules;
    public ModuleAdapter2 adapter;
    public LinearLayout submitLayout;
    public RespAd ad;
    /**
     * populateModules branches on this fixed value, while reloadModules chooses its own key
     * separately.
     */
    public final String url = "home_emui";

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.admodulehome2;
    }

    @Override
    public final void initView() {
        submitLayout=(LinearLayout) getViewById(R.id.llSubmit);
        recyclerView = (WrapRecyclerView) getViewById(R.id.wrvModules);

        //初始化网格式布局
        // A one-column grid, laid out vertically.
        LinearLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        //设置布局管理器
        recyclerView.setLayoutManager(manager);
        //初始化适配器
        adapter = new ModuleAdapter2(getActivity());
        //设置点击事件
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);

        ModuleAdapter2 adapter = this.adapter;
        // The adapter implements ItemTouchAdapter, so the callback can forward row moves and
        // dismissals to it.
        ElevationItemTouchCallback touchHelperCallback = new ElevationItemTouchCallback(adapter);
        new androidx.recyclerview.widget.ItemTouchHelper(touchHelperCallback).attachToRecyclerView(recyclerView);
        // Taps on the submit row go to a ViewClickListener tagged 1 with this fragment.
        submitLayout.setOnClickListener(new ViewClickListener(1,this));
    }

    @Override
    public final void onLazyVisible(boolean isFirst) {
        if (isFirst) {
            reloadModules();
        }
    }

    @Override
    public final void onItemClick(RecyclerView parent, int position) {

    }

    public final void reloadModules() {
        // When isShow365 is true the key is "home_emui", otherwise "home_zysm".
        String s=UserSession.instance.isShow365()?"home_emui":"home_zysm";
        postDelayedLoad("");
        ApiClient.getInstance().getAdverts(s, new CallbackDispatcher(8,this));
    }

    @Subscribe
    public void onEventMainThread(TextValue event) {
        reloadModules();
    }

    /**
     * The "home_zysm" branch builds four modules with ids 1000, 4, 9 and 5. The other branch adds
     * the id-4 module only when canAccessZysm is true, then always adds ids 9 and 5.
     */
    public static void populateModules(HomeModulesFragment t) {
        ArrayList dataList = new ArrayList();
        String cc=t.url;
        dataList.clear();
        if(cc.equals("home_zysm")){
            AdMsg adMsg=new RespAd().new AdMsg();
            AdMsgHelper.init(adMsg,1000,"专属运势","专属运势");
            dataList.add(adMsg);
            adMsg=new RespAd().new AdMsg();
            AdMsgHelper.init(adMsg,4,"今日运势","首页星座");
            dataList.add(adMsg);
            adMsg=new RespAd().new AdMsg();
            AdMsgHelper.init(adMsg,9,"节日倒数","首页节日");
            dataList.add(adMsg);
            adMsg=new RespAd().new AdMsg();
            AdMsgHelper.init(adMsg,5,"每日语录","首页箴言");
            dataList.add(adMsg);
        }else{
            if(MemberUtils.canAccessZysm()){
                AdMsg adMsg=new RespAd().new AdMsg();
                adMsg.setId(4);
                if(MemberUtils.canAccessZysm()){
                    adMsg.setTitle("今日运势");
                }else{
                    adMsg.setTitle("个人信息");
                }
                adMsg.setCode("首页星座");
                dataList.add(adMsg);
            }

            AdMsg adMsg=new RespAd().new AdMsg();
            AdMsgHelper.init(adMsg,9,"节日倒数","首页节日");
            dataList.add(adMsg);

            adMsg=new RespAd().new AdMsg();
            AdMsgHelper.init(adMsg,5,"每日语录","首页箴言");
            dataList.add(adMsg);
        }
        t.arrangeModules(dataList);
    }

    /**
     * Example: given [首页节日, 首页箴言, 首页工具] when canAccessZysm is true, none of the six fortune codes
     * is found, so the id-1000 module is inserted at index 0 and 首页工具 is removed. That leaves
     * [专属运势, 首页节日, 首页箴言] before AdListBuilder runs.
     */
    public final void arrangeModules(ArrayList items) {
        // Look for any fortune-type module already in the list
        boolean el=false;
        // The scan stops at the first element whose code matches any of the six fortune codes.
        for(Iterator it = items.iterator(); it.hasNext();) {
            AdMsg ss=((AdMsg)it.next());
            if(ss.getCode().equals("周易算命")||ss.getCode().equals("八字排盘"))
            {
                el=true;
                break;
            }
            else if(ss.getCode().equals("个人运势")||ss.getCode().equals("一生报告")||ss.getCode().equals("运势解读")||ss.getCode().equals("专属运势")){
                el=true;
                break;
            }
        }
        boolean isFd=false;
        AdMsg sss=null;
        // Only the first element with the tools code is recorded.
        for(Iterator it = items.iterator(); it.hasNext();) {
            AdMsg ss=((AdMsg)it.next());
            if(ss.getCode().equals("首页工具"))
            {
                isFd=true;
                sss=ss;
                break;
            }
        }
        if(!el&& MemberUtils.canAccessZysm()){
            AdMsg adMsg=new RespAd().new AdMsg();
            AdMsgHelper.init(adMsg,1000,"专属运势","专属运势");
            // Inserting at index 0 puts the added module at the top of the list.
            items.add(0,adMsg);
        }
        // The tools module is dropped from the list when present
        if(isFd){
            if(MemberUtils.canAccessZysm()) {
                // remove(Object) drops the first equal element; this mutates the caller's list in
                // place.
                items.remove(sss);
            }
        }
        // The AdListBuilder result replaces the local reference, so the adapter gets the built
        // list rather than the argument.
        items=AdListBuilder.build(getContext(),items);

        adapter.setItems(items);
    }
}
