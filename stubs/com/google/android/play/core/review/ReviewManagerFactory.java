// Stand-in for the app-store review library (not served): the review flow opens the app's page in
// the store app; it fails when no store can show it.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;

public final class ReviewManagerFactory {

    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        String packageName = context.getPackageName();
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return new Task<>(new ReviewInfo(packageName), null);
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + info.packageName)));
                    return new Task<>(null, null);
                } catch (ActivityNotFoundException e) {
                    return new Task<>(null, e);
                }
            }
        };
    }
}
