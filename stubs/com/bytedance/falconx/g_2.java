// Stand-in for the vendor's web-offline (falconx) config and its builder: app id, gecko host and
// access key, region, the URL patterns to serve offline and the folders the packages lie in.
package com.bytedance.falconx;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class g_2 {

    final Context context;
    final String appId, host, accessKey, region;
    final List<Pattern> patterns;
    final List<Uri> rootDirs;

    private g_2(a_2 b) {
        context = b.context;
        appId = b.appId;
        host = b.host;
        accessKey = b.accessKey;
        region = b.region;
        patterns = b.patterns;
        rootDirs = b.rootDirs;
    }

    public static final class a_2 {
        private final Context context;
        private String appId, host, accessKey, region;
        private List<Pattern> patterns = new ArrayList<>();
        private List<Uri> rootDirs = new ArrayList<>();

        public a_2(Context context) {
            this.context = context;
        }

        public a_2 e(String appId) {
            this.appId = appId;
            return this;
        }

        public a_2 b(String host) {
            this.host = host;
            return this;
        }

        public a_2 c(String accessKey) {
            this.accessKey = accessKey;
            return this;
        }

        public a_2 a(List<Pattern> patterns) {
            this.patterns = patterns == null ? new ArrayList<>() : patterns;
            return this;
        }

        public a_2 b(List<Uri> rootDirs) {
            this.rootDirs = rootDirs == null ? new ArrayList<>() : rootDirs;
            return this;
        }

        public a_2 d(String region) {
            this.region = region;
            return this;
        }

        public g_2 a() {
            return new g_2(this);
        }
    }
}
