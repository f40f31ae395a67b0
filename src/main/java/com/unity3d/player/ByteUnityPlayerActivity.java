/*
 * Unity player activity that adds two Unity command-line flags before handing the line to the
 * superclass. It also loads the flow config into DataManager on creation and forwards activity
 * results and permission results to the Rocket SDK and, when present, its share service.
 */
package com.unity3d.player;

import android.content.Intent;
import android.os.Bundle;

import com.bytedance.ttgame.module.share.api.IShareService;
import com.bytedance.ttgame.rocketapi.Rocket;

public class ByteUnityPlayerActivity extends UnityPlayerActivity{


    /**
     * Joins with one space and skips empty parts, e.g. (null, "-a") gives "-a" and ("x", "-a")
     * gives "x -a"; a null or empty argument returns the command line unchanged.
     */
    private String appendCommandLineArgument(String commandLine, String argument) {
        if (argument == null || argument.isEmpty()) {
            return commandLine;
        }

        if (commandLine == null || commandLine.isEmpty()) {
            return argument;
        }

        return commandLine + " " + argument;
    }

    @Override
    protected String updateUnityCommandLineArguments(String cmdLine)  {
        cmdLine = appendCommandLineArgument(cmdLine, "-platform-android-cpucapacity-threshold 800");
        cmdLine = appendCommandLineArgument(cmdLine, "-platform-android-unitymain-priority -20");

        return super.updateUnityCommandLineArguments(cmdLine);
    }
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DataManager.getInstance().SetFLowJsonString(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the superclass's focus-gained handling on every resume, whether or not a focus
        // event arrives.
        onWindowFocusChanged(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Rocket.getInstance().onActivityResult(requestCode, resultCode, data);
        // The share component may not be registered, so it is looked up on each result and skipped
        // when null.
        IShareService shareService = Rocket.getInstance().getComponent(IShareService.class);
        if (shareService != null) {
            shareService.handleShareResultOnActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        IShareService shareService = Rocket.getInstance().getComponent(IShareService.class);
        if (shareService != null) {
            shareService.onRequestPermissionsResult(this, requestCode,permissions,grantResults);
        }
    }
}
