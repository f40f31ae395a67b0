/*
 * Tests the common location service in two ways. getLocationInfo is fed fixes through the shadow
 * LocationManager. The IP-based lookup is answered by the backend, both synchronously and through
 * a callback. The backend's IP table is filled for the host the test backend listens on, so the
 * lookup finds an entry for the address the service reports.
 */
package com.bytedance.ttgame.module.loccom.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.LocationManager;

import com.bytedance.ttgame.backend.ServicesEndpoints;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.loccom.api.ILocationCommonService;
import com.bytedance.ttgame.module.loccom.api.callback.LocationCallback;
import com.bytedance.ttgame.testing.GameStart;
import com.bytedance.ttgame.sdk.module.location.model.Location;

import org.json.JSONObject;
import com.bytedance.ttgame.rocketapi.Rocket;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class LocationCommonServiceTest {

    @Rule
    public final GameStart start = new GameStart();

    private final Application app = RuntimeEnvironment.getApplication();
    private final ILocationCommonService service = Rocket.getInstance().getComponent(ILocationCommonService.class);

    /**
     * Builds a platform Location with a provider, coordinates and a fix time in milliseconds.
     */
    private static android.location.Location fix(String provider, double lat, double lng, long time) {
        android.location.Location fix = new android.location.Location(provider);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(time);
        return fix;
    }

    @Test
    public void deviceLocationIsTheLatestFix() {
        // Before any fix has been simulated, there is no location.
        assertNull(service.getLocationInfo(app));
        LocationManager manager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 48.85, 2.35, 2000));
        // The network fix is simulated last but carries the older time, 1000; the expected result
        // is still the GPS fix at time 2000.
        shadowOf(manager).simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 10, 10, 1000));

        Location location = service.getLocationInfo(app);
        assertEquals(48.85, location.latitude, 1e-9);
        assertEquals(2000, location.time);
    }

    @Test
    public void locationByIpComesFromTheServer() throws Exception {
        // Square brackets are stripped from an IPv6 literal host, so "[::1]" becomes "::1", the
        // plain form used as the table key.
        String ip = URI.create(start.backend.url()).getHost().replaceAll("[\\[\\]]", "");
        ServicesEndpoints.placeIp(ip, new JSONObject().put("country", "France").put("countryCode", "FR").put("city", "Paris"));

        assertEquals("FR", service.getLocationByIpSync(app).countryCode);
        AtomicReference<Object> answer = new AtomicReference<>();
        service.getLocationByIp(app, new LocationCallback() {
            @Override
            public void onSuccess(Location location) {
                answer.set(location);
            }

            @Override
            public void onFailed(GSDKError error) {
                answer.set(error);
            }
        });
        GameStart.await(() -> answer.get() != null);
        Location location = (Location) answer.get();
        assertEquals("Paris", location.city);
        // The returned location also carries the IP address the lookup was made for.
        assertEquals(ip, location.ip);
        // Once the backend is stopped, the synchronous lookup gives null instead of throwing.
        start.backend.stop();
        assertNull(service.getLocationByIpSync(app));
    }
}
