package androidx.emoji2.text;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.api.ApiClient;
import app.divination.AiFragment;
import app.divination.LoginCallback3;
import app.user.UserSession;

import com.nlf.calendar.Solar;
import com.torlevo.five.appwidget.server.MyServiceDay;
import com.torlevo.five.ui.ActionDispatcher;
import com.torlevo.five.ui.AdLoadCallback4;
import com.torlevo.five.ui.CardListFragment;
import com.torlevo.five.ui.MultiActionHandler;
import com.torlevo.five.ui.ShiguangTabFragment;
import com.torlevo.five.ui.WeatherFragment;
import com.torlevo.five.ui.dalroza.MagicDetail;
import com.torlevo.five.ui.slidingmenu.old.AdCallback;
import com.torlevo.five.ui.slidingmenu.old.MingTabFragment;

import compat.ServiceStarter;
import widget.LoadingState;

/**
 * The app's posted tasks that take one object, chosen by kind: 5, 6, 7 close the lot-result screen
 * after the exit press; 9 ends the card list's refresh spinner; 10 and 12 request the tab lists of
 * ShiguangTabFragment and MingTabFragment; 11 shows the weather refresh spinner; 19 reloads the
 * user and the chart of AiFragment; 20 puts the bought charm back on its altar; 24 shows a list
 * footer loading; 26 starts the day service.
 */
public final class PostedTask implements Runnable {
    public final int kind;
    public final Object target;

    public PostedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5:
            case 6:
            case 7:
                ((Activity) target).finish();
                return;
            case 9:
                ((CardListFragment) ((ActionDispatcher) target).target).swipeRefresh.setRefreshing(false);
                return;
            case 10: {
                ShiguangTabFragment fragment = (ShiguangTabFragment) target;
                ApiClient.getAdverts(fragment.url, new AdLoadCallback4(fragment));
                return;
            }
            case 11:
                ((WeatherFragment) target).refreshLayout.setRefreshing(true);
                return;
            case 12: {
                MingTabFragment fragment = (MingTabFragment) target;
                ApiClient.getAdverts("ming_zysm", new AdCallback(fragment));
                ApiClient.getAdverts("mingtop_zysm", new MultiActionHandler(3, fragment));
                return;
            }
            case 19: {
                AiFragment fragment = (AiFragment) target;
                int userId = UserSession.instance.getUserId();
                if (userId != 0) {
                    ApiClient.getUserInfo(userId, userId, new LoginCallback3(fragment));
                }
                if (!TextUtils.isEmpty(fragment.year)) {
                    fragment.calendar = new Solar(Integer.parseInt(fragment.year), Integer.parseInt(fragment.month),
                            Integer.parseInt(fragment.day), Integer.parseInt(fragment.hour),
                            Integer.parseInt(fragment.minute), 0).getLunar().getEightChar();
                }
                return;
            }
            case 20: {
                MagicDetail detail = (MagicDetail) target;
                detail.setButton.setVisibility(View.GONE);
                detail.contentLayout.setVisibility(View.VISIBLE);
                detail.contentLayout.startAnimation(detail.fadeIn);
                return;
            }
            case 24:
                ((LoadingState) target).setState(LoadingState.STATE_LOADING);
                return;
            case 26: {
                Context context = (Context) target;
                if (!MyServiceDay.running.get()) {
                    ServiceStarter.startForeground(context, new Intent(context, MyServiceDay.class));
                }
                return;
            }
            default:
                return;
        }
    }
}
