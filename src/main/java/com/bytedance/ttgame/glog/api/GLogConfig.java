/*
 * Immutable logging settings built by Builder: the context, the logcat echo flag, the upload
 * region flag and the minimum priority.
 */
package com.bytedance.ttgame.glog.api;

import android.content.Context;
import android.util.Log;

/** GLog's settings: lines below {@code level} (android.util.Log priorities) are not written. */
public class GLogConfig {
    public final Context context;
    public final boolean debug;
    public final boolean enableI18n;
    public final int level;

    private GLogConfig(Builder builder) {
        context = builder.context;
        debug = builder.debug;
        enableI18n = builder.enableI18n;
        level = builder.level;
    }

    public static class Builder {
        private final Context context;
        private boolean debug;
        private boolean enableI18n;
        /**
         * Log.VERBOSE by default, the lowest priority, so every line is written until setLevel
         * raises it.
         */
        private int level = Log.VERBOSE;

        public Builder(Context context) {
            // Prefers the application context so the config keeps no Activity alive, and falls
            // back to the given context when that is null.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /** Debug also echoes every line to logcat. */
        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /** Uploads name the region: "i18n" or "cn". */
        public Builder setEnableI18n(boolean enableI18n) {
            this.enableI18n = enableI18n;
            return this;
        }

        /**
         * Takes an android.util.Log priority; e.g. Log.WARN keeps only warnings and errors.
         */
        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public GLogConfig build() {
            return new GLogConfig(this);
        }
    }
}
