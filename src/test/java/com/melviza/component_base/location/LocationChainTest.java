/*
 * Follows a location from the platform LocationManager to the app's listeners. First, with GPS and
 * network both off, LocationUtils.getLocation must answer once, synchronously, with null. Then,
 * with GPS on, the shared manager stays silent until a fix is simulated. After the fix, each
 * listener gets a LocationBO carrying the address from the geocoder on the stub server and the
 * fix's own coordinates.
 */
package com.melviza.component_base.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;

import com.melviza.component_base.orm.bo.location.LocationBO;
import com.melviza.weathercamera.host.Host;
import com.melviza.weathercamera.host.HostRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(HostRunner.class)
public class LocationChainTest {

    @Test
    public void listenersGetTheAddressOfTheReportedPlace() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        List<LocationBO> got = new ArrayList<>();
        // ILocationListener is taken as a method reference, so every LocationBO delivered is
        // appended to got in order.
        ILocationListener listener = got::add;
        LocationManager manager = LocationManager.getInstance(app);
        manager.addListener(listener);
        try {
            // This is the shadow of the platform location service. The fully qualified name keeps
            // it apart from the app's own LocationManager class in this package.
            ShadowLocationManager device = shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
            device.setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
            device.setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false);
            List<LocationResult> answers = new ArrayList<>();
            LocationUtils.Companion.getInstance().getLocation(app, answers::add);
            // The size is checked right after the call returns, with no waiting. With no provider
            // enabled, the callback must therefore fire during getLocation itself.
            assertEquals(1, answers.size());
            assertNull(answers.get(0));

            // GPS on, no fix yet: the answer waits for the next fix
            device.setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
            manager.startLocation(app);
            // No fix exists yet, so starting location must not report anything by itself.
            assertTrue(got.isEmpty());
            Location fix = new Location(android.location.LocationManager.GPS_PROVIDER);
            fix.setLongitude(116.4074);
            fix.setLatitude(39.9042);
            device.simulateLocation(fix);
            // The address arrives asynchronously, so the main looper is driven until the listener
            // fires, for at most 10 s.
            Host.waitFor(() -> !got.isEmpty());
            LocationBO bo = got.get(0);
            assertEquals("北京市", bo.getCity());
            assertEquals("东城区", bo.getDistrict());
            assertEquals("天安门", bo.getPoiname());
            // The coordinates are passed through from the simulated fix, compared within 1e-6
            // degrees.
            assertEquals(116.4074, bo.getLon(), 1e-6);
            assertEquals(39.9042, bo.getLat(), 1e-6);
        } finally {
            // The manager is shared through getInstance, so the listener is removed even when an
            // assertion fails.
            manager.removeListener(listener);
        }
    }
}
