/*
 * Loads the list of home modules for one ad slot and renders each as a card in mainLayout.
 * initView reads the slot code from the arguments, then the first lazy display and every TextValue
 * event request adverts for that slot through a CallbackRouter. showDefaultModules builds a fixed
 * local list instead. Both lists go through showMessages, which adjusts entries for members,
 * passes them through AdListBuilder, clears old views and emits each entry to one
 * ModuleCardObserver that shares a single fragment transaction.
 */
package ad.home;

import android.os.Bundle;
import android.widget.LinearLayout;

import app.api.ApiClient;
import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import app.callback.CallbackRouter;
import app.event.TextValue;
import app.admsg.AdMsgHelper;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdListBuilder;
import com.torlevo.five.util.MemberUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

import java.util.ArrayList;

public class HomeAdFragment extends LazyLoadFragment {

    public final String moduleName = "FragmentAdModuleHome";

    public LinearLayout mainLayout;
    public RespAd adResp;
    /**
     * Default slot; initView replaces it with the "url" argument whenever arguments are present,
     * and every advert request and the branch in showDefaultModules use this value.
     */
    public String slotCode = "home_emui";
    /**
     * Holds the result of AdListBuilder from the latest showMessages call; the emitter reads it
     * when subscribed.
     */
    public ArrayList adMsgs;

    /**
     * For the "home_zysm" slot this yields ids 1000, 4, 9, 5 in that order; for any other slot it
     * yields 9 and 5, with id 4 placed first only for members.
     */
    public static void showDefaultModules(HomeAdFragment fragment) {
        ArrayList adMsgArray = new ArrayList<>();
        adMsgArray.clear();
        if (fragment.slotCode.equals("home_zysm")) {
            RespAd.AdMsg adMsg = new RespAd().new AdMsg();
            AdMsgHelper.init(adMsg, 1000, "专属运势", "专属运势");
            adMsgArray.add(adMsg);
            RespAd.AdMsg fortuneMsg = new RespAd().new AdMsg();
            AdMsgHelper.init(fortuneMsg, 4, "今日运势", "首页星座");
            adMsgArray.add(fortuneMsg);
            RespAd.AdMsg festivalMsg = new RespAd().new AdMsg();
            AdMsgHelper.init(festivalMsg, 9, "节日倒数", "首页节日");
            adMsgArray.add(festivalMsg);
            RespAd.AdMsg quoteMsg = new RespAd().new AdMsg();
            AdMsgHelper.init(quoteMsg, 5, "每日语录", "首页箴言");
            adMsgArray.add(quoteMsg);
        } else {
            if (MemberUtils.isMember()) {
                RespAd.AdMsg fortuneMsg = new RespAd().new AdMsg();
                fortuneMsg.setId(4);
                if (MemberUtils.isMember()) {
                    fortuneMsg.setTitle("今日运势");
                } else {
                    fortuneMsg.setTitle("个人信息");
                }
                fortuneMsg.setCode("首页星座");
                adMsgArray.add(fortuneMsg);
            }
            RespAd.AdMsg festivalMsg = new RespAd().new AdMsg();
            AdMsgHelper.init(festivalMsg, 9, "节日倒数", "首页节日");
            adMsgArray.add(festivalMsg);
            RespAd.AdMsg quoteMsg = new RespAd().new AdMsg();
            AdMsgHelper.init(quoteMsg, 5, "每日语录", "首页箴言");
            adMsgArray.add(quoteMsg);
        }
        // Worked case for a member on another slot: the list is [4, 9, 5], and none of those codes
        // is a fortune code, so showMessages prepends id 1000 to give [1000, 4, 9, 5]. On
        // "home_zysm" the 1000 entry is already present, so nothing is added.
        fragment.showMessages(adMsgArray);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.admy;
    }

    @Override
    public final void onLazyVisible(boolean isFirstLoad) {
        if (isFirstLoad) {
            // Only the first load fetches here; later refreshes come from onEventMainThread.
            ApiClient.getInstance().getAdverts(slotCode, new CallbackRouter(6, HomeAdFragment.this));
        }
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void initView() {
        mainLayout = (LinearLayout) this.getViewById(R.id.llMain);
        Bundle arguments = getArguments();
        if (arguments != null) {
            slotCode = arguments.getString("url");
        }
    }

    /**
     * Every entry must have a non-null code, because equals is called on each code in both scans.
     */
    public final void showMessages(ArrayList adMsgArray) {
        //不含运势类模块时，会员在首位加入专属运势
        boolean containsFortune = false;
        for (Object obj : adMsgArray) {
            RespAd.AdMsg item = (RespAd.AdMsg) obj;
            if (item.getCode().equals("周易算命")
                    || item.getCode().equals("八字排盘")
                    || item.getCode().equals("个人运势")
                    || item.getCode().equals("一生报告")
                    || item.getCode().equals("运势解读")
                    || item.getCode().equals("专属运势")) {
                containsFortune = true;
                break;
            }
        }
        // Index 0 puts the exclusive fortune module above everything else, and it is added only
        // when no entry carries any of the six fortune codes.
        if (!containsFortune && MemberUtils.isMember()) {
            RespAd.AdMsg adMsg = new RespAd().new AdMsg();
            AdMsgHelper.init(adMsg, 1000, "专属运势", "专属运势");
            adMsgArray.add(0, adMsg);
        }

        //会员不显示首页工具
        RespAd.AdMsg toolMsg = null;
        for (Object obj : adMsgArray) {
            RespAd.AdMsg item2 = (RespAd.AdMsg) obj;
            if (item2.getCode().equals("首页工具")) {
                toolMsg = item2;
                break;
            }
        }
        // Only the first entry with the tool code is removed, and only for members.
        if (toolMsg != null && MemberUtils.isMember()) {
            adMsgArray.remove(toolMsg);
        }

        adMsgs = AdListBuilder.build(getContext(), adMsgArray);

        //先移除旧视图
        if (mainLayout != null) {
            // Clearing first keeps repeated calls, such as those after an event refresh, from
            // stacking a second set of cards.
            mainLayout.removeAllViews();
        }

        // One transaction is created per call and passed to the observer for all of the cards.
        Observer<RespAd.AdMsg> observer = new ModuleCardObserver(HomeAdFragment.this, getFragmentManagerSafe().beginTransaction());
        //依次发射模块数据
        Observable<RespAd.AdMsg> observable = Observable.create(emitter -> {
            for (int i = 0; i < adMsgs.size(); i++) {
                emitter.onNext((RespAd.AdMsg) adMsgs.get(i));
            }
            emitter.onComplete();
        });
        observable.subscribe(observer);
    }

    @Subscribe
    public void onEventMainThread(TextValue event) {
        // The event's content is ignored; any TextValue simply re-requests the same slot.
        ApiClient.getInstance().getAdverts(slotCode, new CallbackRouter(6, HomeAdFragment.this));
    }

}
