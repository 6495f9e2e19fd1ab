package handler;

import androidx.fragment.app.Fragment;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;

/**
 * The usual web settings for a page hosted in a fragment; downloads go to the WebView's own
 * listener.
 */
public final class WebSettingsImpl extends AbsAgentWebSettings {
    public final Fragment fragment;
    public AgentWeb agentWeb;

    public WebSettingsImpl(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bindAgentWebSupport(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }
}
