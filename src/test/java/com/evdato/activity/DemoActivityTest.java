/*
 * Checks the demo screen's address lookup under Robolectric, with Geocoder replaced by the
 * DeviceGeocoder shadow named in @Config. The test fills the shadow's static address list and
 * builds the activity twice, once before and once after a GPS fix is simulated. Each time it calls
 * the private getUserAdd by reflection. The shadow records the coordinates it was asked about, so
 * the test can check that the fix reached the geocoder. Its static fields are shared by every
 * DemoActivity built in the same test.
 */
package com.evdato.activity;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.evdato.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The demo screen's address lookup: last fix, then the geocoder's first address line. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DemoActivityTest.DeviceGeocoder.class)
public class DemoActivityTest {

    /** The device's geocoder: the addresses it knows, and the point it was last asked about. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static, so the test can set the answers before any activity or Geocoder exists; an empty
         * list means no address is known.
         */
        static List<Address> addresses = Collections.emptyList();
        static double askedLatitude, askedLongitude;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            askedLatitude = latitude;
            askedLongitude = longitude;
            // Caps the answer at maxResults: with two addresses and maxResults 1 only the first
            // comes back, and with an empty list the answer is empty.
            return addresses.subList(0, Math.min(maxResults, addresses.size()));
        }
    }

    /** The lookup's answer; onCreate makes the same call and drops it. */
    private static String lookUp(DemoActivity activity) throws Exception {
        // getDeclaredMethod finds the private method, and setAccessible lets invoke call it from
        // outside the class.
        Method getUserAdd = DemoActivity.class.getDeclaredMethod("getUserAdd");
        getUserAdd.setAccessible(true);
        return (String) getUserAdd.invoke(activity);
    }

    @Test
    public void addressOfTheLastFix() throws Exception {
        // Granted before any activity is built, so every lookup, including the one at creation,
        // runs with location permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, "12 Harbour Road, Port Town");
        Address other = new Address(Locale.getDefault());
        other.setAddressLine(0, "Next door");
        DeviceGeocoder.addresses = Arrays.asList(address, other);

        DemoActivity withoutFix = Robolectric.buildActivity(DemoActivity.class).setup().get();
        assertNotNull(withoutFix.findViewById(R.id.ivDemo));
        // No fix has been simulated yet, so the lookup answers the empty string.
        assertEquals("", lookUp(withoutFix));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.52);
        fix.setLongitude(73.85);
        // The fix goes to the GPS provider enabled above, and the second activity is built after
        // it so that its lookup can see the fix.
        shadowOf(locationManager).simulateLocation(fix);
        DemoActivity withFix = Robolectric.buildActivity(DemoActivity.class).setup().get();
        assertEquals("12 Harbour Road, Port Town", lookUp(withFix));
        // The shadow recorded the point, which shows the fix's coordinates reached the geocoder
        // unchanged, within 1e-9.
        assertEquals(18.52, DeviceGeocoder.askedLatitude, 1e-9);
        assertEquals(73.85, DeviceGeocoder.askedLongitude, 1e-9);

        // Emptying the list on the same activity shows that a fix with no known address also
        // yields the empty string, not an error.
        DeviceGeocoder.addresses = Collections.emptyList();
        assertEquals("", lookUp(withFix));
    }
}
