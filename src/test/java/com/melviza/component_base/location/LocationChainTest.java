package com.melviza.component_base.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

import java.util.ArrayList;
import java.util.List;

@RunWith(HostRunner.class)
public class LocationChainTest {

    @Test
    public void listenersGetTheAddressOfTheReportedPlace() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        List<LocationBO> got = new ArrayList<>();
        ILocationListener listener = got::add;
        LocationManager manager = LocationManager.getInstance(app);
        manager.addListener(listener);
        try {
            List<LocationResult> none = new ArrayList<>();
            LocationUtils.Companion.getInstance().getLocation(app, none::add);
            assertEquals(1, none.size());
            assertNull(none.get(0));

            Location fix = new Location(android.location.LocationManager.GPS_PROVIDER);
            fix.setLongitude(116.4074);
            fix.setLatitude(39.9042);
            shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                    .simulateLocation(fix);
            manager.startLocation(app);
            Host.waitFor(() -> !got.isEmpty());
            LocationBO bo = got.get(0);
            assertEquals("北京市", bo.getCity());
            assertEquals("东城区", bo.getDistrict());
            assertEquals("天安门", bo.getPoiname());
            assertEquals(116.4074, bo.getLon(), 1e-6);
            assertEquals(39.9042, bo.getLat(), 1e-6);
        } finally {
            manager.removeListener(listener);
        }
    }
}
