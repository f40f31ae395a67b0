// Stand-in for the Unity engine's player activity (the engine, a renderer, is not rebuilt here).
// It takes the command line from the launching intent's "unity" extra, lets the subclass amend it
// through updateUnityCommandLineArguments, reports it, and shows a plain view where the game would draw.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayerActivity extends Activity {

    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        Log.i("Unity", "command line: " + cmdLine);
        setContentView(new FrameLayout(this));
    }
}
