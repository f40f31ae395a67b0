// Stand-in for AgentWeb, the web screen helper over Android's WebView.
package com.just.agentweb;

public class AgentWeb {
}
