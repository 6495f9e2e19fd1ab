/*
 * Handles taps on the two tabs of ShareFragment: each tap recolors the tabs so the chosen one is
 * highlighted, then starts a server request for that tab's data. Mode 0 sends a GET request for
 * the LowerUpList service and routes the reply, parsed as RespLogin, to LoginResultCallback2. Any
 * other mode calls ApiClient.getUserInfo with LoginListCallback, and only for a nonzero user id.
 * The replies are handled in those callbacks rather than here.
 */
package com.torlevo.five.ui;

import android.view.View;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLogin;

import app.api.ApiClient;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import app.http.HttpClient;
import network.RequestFactory;
import app.user.UserSession;
import androidx.core.content.ContextCompat;
import theme.ColorUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class FragmentClickAction implements View.OnClickListener {
    /**
     * 0 selects the first tab branch; every other value takes the default branch.
     */
    public final int mode;
    public final ShareFragment fragment;

    public FragmentClickAction(ShareFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ShareFragment shareFragment;
        switch (mode) {
            case 0:
                shareFragment = fragment;

                // The reset comes first so the primary background and white title set next are
                // what this tab ends with.
                shareFragment.resetTabColors();

                shareFragment.rankLayout.setBackgroundColor(
                        ColorUtils.getThemeColor(
                                shareFragment.getContext(),
                                R.color.theme_color_primary
                        )
                );

                shareFragment.rankTitleText.setTextColor(
                        ContextCompat.getColor(
                                shareFragment.getContext(),
                                R.color.white
                        )
                );

                // The loading hint is raised and the list hidden before the request goes out. Old
                // entries stay out of view until LoginResultCallback2 handles the reply.
                shareFragment.postDelayedLoad("");
                shareFragment.shareRecycler.setVisibility(View.GONE);

                ApiClient apiClient = ApiClient.getInstance();
                LoginResultCallback2 resultCallback = new LoginResultCallback2(shareFragment);

                apiClient.getClass();

                // The request is described as JSON carrying only the service id, which
                // RequestFactory turns into a GET on the given endpoint.
                JSONObject payloadJson = new JSONObject();

                try {
                    payloadJson.put("serviceid", "LowerUpList");
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

                // resultCallback receives the reply through the Dispatcher wrapped in a
                // DispatchHolder.
                HttpClient.getInstance().enqueue(
                        RequestFactory.buildGetRequestFromJson(
                                payloadJson,
                                "http://api.service.example/YQKJ/reportsCatacory/LowerUpList.action?"
                        ),
                        new DispatchHolder(
                                new Dispatcher(
                                        13,
                                        resultCallback,
                                        RespLogin.class,
                                        false
                                )
                        )
                );
                break;

            default:
                // Any mode other than 0 lands here and highlights the second tab.
                shareFragment = fragment;

                shareFragment.resetTabColors();

                shareFragment.listLayout.setBackgroundColor(
                        ColorUtils.getThemeColor(
                                shareFragment.getContext(),
                                R.color.theme_color_primary
                        )
                );

                shareFragment.shareTitleText.setTextColor(
                        ContextCompat.getColor(
                                shareFragment.getContext(),
                                R.color.white
                        )
                );

                // The id is read at click time from the shared UserSession, so a login made after
                // the fragment opened is seen.
                int userId = UserSession.instance.getUserId();

                // With user id 0, no request is sent. The tab is still highlighted, but the loading hint
                // and list stay as they were.
                if (userId != 0) {
                    shareFragment.postDelayedLoad("");

                    ApiClient listClient = ApiClient.getInstance();
                    LoginListCallback listCallback = new LoginListCallback(shareFragment);

                    listClient.getClass();

                    // The one user id fills both id arguments.
                    ApiClient.getUserInfo(
                            userId,
                            userId,
                            listCallback
                    );
                }
        }
    }
}
