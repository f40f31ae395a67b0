// Stand-in for the vendor's router (SmartRouter): routes ("//host[/path]" -> activity class name)
// are registered from a map; buildRoute(ctx, url).open() starts the activity whose route matches
// the URL without its scheme and query, with the query parameters as string extras, when the app
// declares that activity.
package com.bytedance.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class k {

    private static final Map<String, String> routes = new ConcurrentHashMap<>();

    public static void init(Context context, Map<String, String> routeMap) {
        if (routeMap != null) routes.putAll(routeMap);
    }

    public static Route buildRoute(Context context, String url) {
        return new Route(context, url);
    }

    public static final class Route {
        private final Context context;
        private final String url;

        Route(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        /** Starts the matching activity; false when no route matches or the app doesn't declare its activity. */
        public boolean open() {
            Uri uri = Uri.parse(url);
            String path = "//" + uri.getAuthority() + (uri.getPath() == null ? "" : uri.getPath());
            String target = routes.get(path);
            if (target == null) target = routes.get("//" + uri.getAuthority());
            if (target == null) return false;
            Intent intent = new Intent().setClassName(context, target).setData(uri);
            if (context.getPackageManager().resolveActivity(intent, 0) == null) return false;
            for (String name : uri.getQueryParameterNames()) intent.putExtra(name, uri.getQueryParameter(name));
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }
    }
}
