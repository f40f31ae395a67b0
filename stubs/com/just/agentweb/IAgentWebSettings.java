// Stand-in for AgentWeb's settings contract: the WebView settings a web screen is set up with.
package com.just.agentweb;

public interface IAgentWebSettings<T> {
}
