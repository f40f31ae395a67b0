// Stand-in for AgentWeb's base settings: settings of an Android WebView, to which a subclass adds
// its own once bound to an AgentWeb.
package com.just.agentweb;

import android.webkit.WebSettings;

public abstract class AbsAgentWebSettings implements IAgentWebSettings<WebSettings> {

    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);
}
