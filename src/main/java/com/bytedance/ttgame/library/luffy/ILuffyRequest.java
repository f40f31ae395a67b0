package com.bytedance.ttgame.library.luffy;

import org.json.JSONObject;

/** One remote-settings request of Luffy: fetches its settings (key to value) from the backend. */
public interface ILuffyRequest {

    JSONObject request() throws Exception;
}
