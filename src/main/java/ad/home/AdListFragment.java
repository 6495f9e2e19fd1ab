/*
 * Lists calendar feature modules for a selected date. When it becomes visible it requests adverts
 * for its key through MultiCallback. loadModules builds a fixed set of entries, some added only by
 * month or member access, and hands them to showModules. showModules turns them into modules with
 * AdListBuilder, clears the container, and pushes each module, stamped with selectTime, through an
 * RxJava Observable to AdModuleObserver along with one fragment transaction.
 */
package ad.home;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import app.admsg.AdMsgHelper;
import app.api.ApiClient;
import app.base.LazyLoadFragment;
import app.callback3.MultiCallback;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdListBuilder;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;
import com.nlf.calendar.Lunar;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

import java.util.ArrayList;

public class AdListFragment extends LazyLoadFragment {

    public LinearLayout container;
    public ArrayList modules;
    public RespAd ad;
    public final String logTag = "FragmentAdModuleHome";
    /**
     * Both defaults are replaced in initView whenever arguments are present, and Bundle.getString
     * then yields null for a missing key.
     */
    public String url = "wnlmodule_emui";
    /**
     * Evaluated once when the instance is created, so the default is the date at construction
     * rather than at display.
     */
    public String selectTime = AppUtils.getCurrentDate();
    @Override
    public final int getLayoutId() {
        return R.layout.admy;
    }

    @Override
    public void initView() {
        container = getViewById(R.id.llMain);
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString("url");
            selectTime = args.getString("selectTime");
        }
    }

    @Override
    public final void onLazyVisible(final boolean onLoad) {
        if (onLoad) {
            ApiClient.getInstance().getAdverts(url, new MultiCallback(8, this));
        }
    }

    // Builds the built-in module list; seasonal entries depend on the month
    public static void loadModules(AdListFragment fragment) {
        ArrayList<RespAd.AdMsg> msgs = new ArrayList<>();
        msgs.clear();

        Lunar day = new Lunar();
        // Lunar months 5 to 7 add the 三伏天 entry and months 10 to 12 add 数九天; lunar month 6 yields
        // only the first, month 8 neither.
        if (day.getMonth() == 5 || day.getMonth() == 6 || day.getMonth() == 7) {
            RespAd.AdMsg msg9 = new RespAd().new AdMsg();
            AdMsgHelper.init(msg9, 9, "三伏天","三伏天");
            msgs.add(msg9);
        }
        if (day.getMonth() == 10 || day.getMonth() == 11 || day.getMonth() == 12) {
            RespAd.AdMsg msg10 = new RespAd().new AdMsg();
            AdMsgHelper.init(msg10, 10, "数九天","数九天");
            msgs.add(msg10);
        }

        RespAd.AdMsg msg5 = new RespAd().new AdMsg();
        AdMsgHelper.init(msg5, 5, "择吉日","黄历择日");
        // The selected date travels with each date-dependent entry; the two seasonal entries and
        // the 100 entry get none here.
        msg5.setSelectTime(fragment.selectTime);
        msgs.add(msg5);

        // Entries 4 and 6, and further down 2, 100 and 8, appear only with member access; without
        // it the list holds any seasonal entry, then 5, 3 and 1 in that order.
        if (MemberUtils.canAccessZysm()) {
            RespAd.AdMsg msg4 = new RespAd().new AdMsg();
            AdMsgHelper.init(msg4, 4, "财喜方位","黄历财喜方位");
            msg4.setSelectTime(fragment.selectTime);
            msgs.add(msg4);

            RespAd.AdMsg msg6 = new RespAd().new AdMsg();
            AdMsgHelper.init(msg6, 6, "生肖冲煞","黄历生肖冲煞");
            msg6.setSelectTime(fragment.selectTime);
            msgs.add(msg6);
        }
        RespAd.AdMsg msg3 = new RespAd().new AdMsg();
        AdMsgHelper.init(msg3, 3, "时辰养生","黄历时辰养生");
        msg3.setSelectTime(fragment.selectTime);
        msgs.add(msg3);

        RespAd.AdMsg msg1 = new RespAd().new AdMsg();
        AdMsgHelper.init(msg1, 1, "民俗相关","黄历民俗相关");
        msg1.setSelectTime(fragment.selectTime);
        msgs.add(msg1);

        if (MemberUtils.canAccessZysm()) {
            RespAd.AdMsg msg2 = new RespAd().new AdMsg();
            AdMsgHelper.init(msg2, 2, "时辰宜忌","黄历时辰宜忌");
            msg2.setSelectTime(fragment.selectTime);
            msgs.add(msg2);

            RespAd.AdMsg msg10 = new RespAd().new AdMsg();
            AdMsgHelper.init(msg10, 100, "生肖大全","生肖大全");
            msgs.add(msg10);

            RespAd.AdMsg msg7 = new RespAd().new AdMsg();
            AdMsgHelper.init(msg7, 8, "九宫飞星","黄历九宫飞星");
            msg7.setSelectTime(fragment.selectTime);
            msgs.add(msg7);
        }
        fragment.showModules(msgs);
    }



    public final void showModules(ArrayList<RespAd.AdMsg> msgs) {
        modules = AdListBuilder.build(getContext(),msgs);
        if (container != null) {
            container.removeAllViews();
        }

        // One transaction is shared by every emission, so the observer receives all modules
        // against the same transaction.
        FragmentTransaction ft = getFragmentManagerSafe().beginTransaction();

        Observer<RespAd.AdMsg> observer = new AdModuleObserver(this,ft);
        // Emits every module with the selected time to the observer
        Observable.<RespAd.AdMsg>create(emitter -> {
            // No scheduler is applied, so this runs synchronously on the subscribing thread. Each
            // item's selectTime is overwritten with the fragment's current value before it is
            // emitted.
            for (int i = 0; i < modules.size(); i++) {
                RespAd.AdMsg item = (RespAd.AdMsg) modules.get(i);
                item.setSelectTime(selectTime);
                emitter.onNext(item);
            }
            emitter.onComplete();
        }).subscribe(observer);
    }


}
