/*
 * Lazily created singleton holding the text of the asset flowconfig.json as UTF-8.
 * GetFlowJsonString returns an empty string until SetFLowJsonString has loaded the file.
 */
package com.unity3d.player;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.io.InputStream;

public class DataManager {

    private static DataManager dataManager;

    private String flowJsonString = "";

    public static DataManager getInstance()
    {
        if(dataManager == null)
        {
            dataManager = new DataManager();
        }
        return dataManager;
    }

    protected void SetFLowJsonString(Activity activity)
    {
        try{
            InputStream is = activity.getAssets().open("flowconfig.json");
            // The buffer is sized from available() and filled with a single read call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            flowJsonString = new String(buffer, "UTF-8");
        }catch (Exception ex)
        {
            Log.e("--flow","read flowconfig error:"+ex.getMessage());
        }
        Log.e("--flow","flowconfig:"+ (TextUtils.isEmpty(flowJsonString)?"null":flowJsonString));
    }


    public String GetFlowJsonString()
    {
        return flowJsonString;
    }
}
