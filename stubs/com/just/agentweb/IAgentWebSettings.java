// Stand-in for AgentWeb's settings contract: the WebView settings a web screen is set up with.
package com.just.agentweb;

import android.webkit.WebView;

public interface IAgentWebSettings<T> {

    /** Applies the settings to webView. */
    IAgentWebSettings toSetting(WebView webView);
}
