/*
 * Builds an f object from the app id, region, URL patterns and GsdkGeckoConfig values. It then
 * passes WebView resource requests, the enable flag and release on to that object, so a
 * WebViewClient can intercept requests as the note below shows.
 */
package com.bytedance.ttgame.gecko;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.bytedance.falconx.f;
import com.bytedance.falconx.g_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class GsdkWebOffine {
    private f mFalconWebOffline;

    public GsdkWebOffine(Context context, String appId, String region, List<Pattern> urlPatternList) {
        List<Uri> rootDirs = new ArrayList<>();
        // Exactly one root directory is given: the path from GsdkGeckoConfig.offlineRootDir,
        // wrapped as a file Uri.
        rootDirs.add(Uri.fromFile(new File(GsdkGeckoConfig.offlineRootDir(context))));

        // The builder gets the app id, the GsdkGeckoConfig host and access key, the caller's URL
        // patterns, the root list and the region. Its final a() yields the g_2 handed to f.
        g_2 config = new g_2.a_2(context)
                .e(appId)
                .b(GsdkGeckoConfig.host())
                .c(GsdkGeckoConfig.getGeckoAdAccessKey())
                .a(urlPatternList)
                .b(rootDirs)
                .d(region)
                .a();

        this.mFalconWebOffline = new f(config);
    }


    /**
     * 置入到WebViewClient中, 来拦截Webview的请求
     * example:
     *
     * mWebOffine.shouldInterceptRequest(webview,request.getUrl().toString());
     */
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // Returns the delegate's response for this WebView and URL unchanged.
        return mFalconWebOffline.a(webView, url);
    }

    public boolean isEnable(){
        return mFalconWebOffline.a();
    }

    public void setEnable(boolean enable){
        mFalconWebOffline.a(enable);
    }

    public void release(){
        mFalconWebOffline.b();
    }
}
