// Stand-in for the vendor RN framework's container activity, which the router opens for RN page links:
// it opens the page of the link's "url" (its "id" the page's in-game id) in the engine
// (BRNWindowManager), with the link's parameters, and so shows the page's plain view; it closes when the
// engine can't open the page.
package com.bytedance.react.framework;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.react.framework.core.BRNWindowManager;

import java.util.HashMap;
import java.util.Map;

public class GReactNativeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, Object> params = new HashMap<>();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) params.put(key, extras.get(key));
        }
        if (!BRNWindowManager.newInstance().open(this, getIntent().getStringExtra("url"), getIntent().getStringExtra("id"), params, null)) {
            finish();
        }
    }
}
