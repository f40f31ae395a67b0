// Replacement for the vendor's crash SDK (Npth, not served): decides whether an uncaught exception
// is reported.
package com.bytedance.crash;

public interface ICrashFilter {
    boolean onJavaCrashFilter(Throwable error, Thread thread);
}
