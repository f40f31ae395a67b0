// Stand-in for the vendor's web-offline engine (falconx): answers a WebView request whose URL
// matches a configured pattern from the file of the same host and path under a root folder.
package com.bytedance.falconx;

import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.regex.Pattern;

public final class f {

    private final g_2 config;
    private volatile boolean enabled = true;

    public f(g_2 config) {
        this.config = config;
    }

    /** The offline file for url, or null to let the WebView load it. */
    public WebResourceResponse a(WebView webView, String url) {
        if (!enabled || url == null) return null;
        boolean matches = false;
        for (Pattern p : config.patterns) matches |= p.matcher(url).find();
        Uri uri = Uri.parse(url);
        if (!matches || uri.getHost() == null || uri.getPath() == null) return null;
        for (Uri root : config.rootDirs) {
            File file = new File(new File(root.getPath(), uri.getHost()), uri.getPath());
            if (!file.isFile()) continue;
            String ext = MimeTypeMap.getFileExtensionFromUrl(url);
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            try {
                return new WebResourceResponse(mime == null ? "application/octet-stream" : mime, "UTF-8", new FileInputStream(file));
            } catch (IOException e) {
                return null;
            }
        }
        return null;
    }

    public boolean a() {
        return enabled;
    }

    public void a(boolean enable) {
        enabled = enable;
    }

    /** Stops serving. */
    public void b() {
        enabled = false;
    }
}
