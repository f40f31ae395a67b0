/*
 * Tests the location service against the GameStart backend: a current-location request made before
 * and after the location permission is granted, and the reporting, nearby search and deletion of
 * points of interest. One LbsCallback stores either the success string or the GSDKError in a
 * shared reference. answer() waits for that value, returns it and clears the reference. Each
 * service call must therefore be consumed through answer() before the next one is issued.
 */
package com.bytedance.ttgame.module.location.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.bytedance.ttgame.backend.ServicesEndpoints;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.location.api.ILocationService;
import com.bytedance.ttgame.module.location.api.callback.LbsCallback;
import com.bytedance.ttgame.module.netdiagnose.GsdkServer;
import com.bytedance.ttgame.testing.GameStart;

import org.json.JSONArray;
import org.json.JSONObject;
import com.bytedance.ttgame.rocketapi.Rocket;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    private final ILocationService service = Rocket.getInstance().getComponent(ILocationService.class);
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    /**
     * This holds a JSON string on success or a GSDKError on failure, and it is empty between
     * answers.
     */
    private final AtomicReference<Object> answer = new AtomicReference<>();
    private final LbsCallback callback = new LbsCallback() {
        @Override
        public void onSuccess(String data) {
            answer.set(data);
        }

        @Override
        public void onFailed(GSDKError error) {
            answer.set(error);
        }
    };
    @Rule
    public final GameStart start = new GameStart();

    private Object answer() throws Exception {
        GameStart.await(() -> answer.get() != null);
        Object data = answer.get();
        // Clearing the reference makes the next answer() wait for a new result instead of
        // returning the old one.
        answer.set(null);
        return data;
    }

    @Test
    public void currentLocationIsAskedForAndSentToTheServer() throws Exception {
        service.requestAndUpdateCurrentLocation(activity, callback);
        // Without ACCESS_FINE_LOCATION the request fails with ERROR_LOCAL.
        assertEquals(GsdkServer.ERROR_LOCAL, ((GSDKError) answer()).getCode());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        service.requestAndUpdateCurrentLocation(activity, callback);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.68);
        fix.setLongitude(139.69);
        fix.setTime(5000);
        // The main looper is idled before the fix is simulated, so any work the request posted to
        // the main thread has run by the time the fix is delivered.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        // The fix reaches the game as JSON with its longitude, and it reaches the backend in a
        // location update request carrying its latitude.
        assertEquals(139.69, new JSONObject((String) answer()).getDouble("longitude"), 1e-9);
        assertEquals(35.68, start.backend.requests("/gsdk/lbs/location/update").get(0).json().getDouble("latitude"), 1e-9);
    }

    /**
     * Reports a point in the "shops" collection with a "type" attribute and returns the id from
     * the success JSON; if the answer is an error, the String cast throws ClassCastException.
     */
    private String report(String name, String type, double lat, double lng) throws Exception {
        service.reportPoiData(activity, "shops", name, Map.of("type", type), lat, lng, callback);
        return new JSONObject((String) answer()).getString("id");
    }

    /**
     * Collects the point names in the order the search returned them.
     */
    private JSONArray names(Object data) throws Exception {
        JSONArray pois = new JSONObject((String) data).getJSONArray("pois");
        JSONArray names = new JSONArray();
        for (int i = 0; i < pois.length(); i++) names.put(pois.getJSONObject(i).getString("name"));
        return names;
    }

    @Test
    public void pointsOfInterestAreReportedFoundNearestFirstAndDeleted() throws Exception {
        String far = report("far", "food", 1.0, 1.0);
        report("near", "food", 0.01, 0.01);
        report("nearest", "toys", 0.001, 0.001);

        // From (0,0) with a limit of 2 and no type filter, "nearest" at 0.001 comes before "near"
        // at 0.01, and "far" is cut off by the limit.
        service.getNearPoiData(activity, "shops", 0, 0, 2, null, callback);
        assertEquals("[\"nearest\",\"near\"]", names(answer()).toString());
        // The "food" filter drops the "toys" point, which leaves "near" and then "far".
        service.getNearPoiData(activity, "shops", 0, 0, 5, List.of("food"), callback);
        assertEquals("[\"near\",\"far\"]", names(answer()).toString());
        // The other overload, searching around (0.5, 0.5), is expected to return only "far".
        service.getNearPoiData("shops", 0.5, 0.5, 2, 2, 5, null, callback);
        assertEquals("[\"far\"]", names(answer()).toString());

        // One real id and one unknown id give a deleted count of 1; the unknown id removes
        // nothing.
        service.deletePoiPoint("shops", List.of(far, "no-such-id"), callback);
        assertEquals(1, new JSONObject((String) answer()).getInt("deleted"));
        // An empty name with no attributes is refused by the backend with REFUSED, and the refusal
        // arrives as a GSDKError.
        service.reportPoiData(activity, "shops", "", null, 0, 0, callback);
        assertEquals(ServicesEndpoints.REFUSED, ((GSDKError) answer()).getCode());
    }
}
