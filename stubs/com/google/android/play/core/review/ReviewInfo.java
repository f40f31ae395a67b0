// Stand-in for the app-store review library (not served): what a review flow is for.
package com.google.android.play.core.review;

public final class ReviewInfo {
    final String packageName;

    ReviewInfo(String packageName) {
        this.packageName = packageName;
    }
}
