/*
 * Drives the tools screen under Robolectric with fake sensors and a fake GPS provider. The screen
 * is a pager of compass, radar, GPS speed, level and magnetic pages. Setup grants location
 * permissions, enables the GPS provider and registers accelerometer, magnetic field and
 * orientation sensors before the activity is built, so they exist when the activity and its pages
 * are created. send pushes one sensor event to all registered listeners; heading combines
 * accelerometer and magnetometer readings for a device lying flat. The tests check what each page
 * shows, listening across pause and resume, a page rebuilt by the pager, and the prompt for
 * location settings when GPS is off.
 */
package com.dalterio.tools;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalterio.activity.ToolsActivity;
import com.dalterio.dialog.MessageDialog;
import com.dalterio.frag.CompassFragment;
import com.dalterio.frag.GPSSpeedFragment;
import com.dalterio.frag.GradienterFragment;
import com.dalterio.frag.MagneticFragment;
import com.dalterio.frag.RadarFragment;
import com.haobodaohang.ditu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class ToolsActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Kept as a shadow, so the tests can add sensors and push events to the listeners registered
     * with the manager.
     */
    private final ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
    private final LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    /**
     * Created in setUp and kept, so send can address each sensor.
     */
    private Sensor accelerometer, magnetometer, orientation;
    /**
     * Kept so that tests can pause and resume the activity after setup.
     */
    private ActivityController<ToolsActivity> controller;
    private ToolsActivity activity;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // GPS starts enabled; gpsOffOffersLocationSettings turns it off before it opens a page.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        sensors.addSensor(accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        sensors.addSensor(magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        sensors.addSensor(orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(ToolsActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns to the page of the given tool and returns it. */
    private <T extends Fragment> T page(int index, Class<T> type) {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(index);
        // The idle lets the pager create or attach the page before the fragments are searched.
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Pages live in the activity's fragment manager. The pager also builds neighbouring
            // pages, so the fragment found may be one kept beside the page on screen.
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.requireView().findViewById(id)).getText().toString();
    }

    private void send(Sensor sensor, float... values) {
        // The timestamp is the current nanoTime; every listener registered with the shadow manager
        // gets the event, and the idle runs any work it posts.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values)
                .setTimestamp(System.nanoTime()).build());
        idle();
    }

    /** The device lies flat; the horizontal field of 30 uT points to the given heading's north. */
    private void heading(double degrees) {
        // Gravity of 9.81 lies along +z. For 90 degrees the field is x = -30, y = 0; for 0 degrees
        // it is x = 0, y = 30; the vertical part is always -40.
        double a = Math.toRadians(degrees);
        send(accelerometer, 0, 0, 9.81f);
        send(magnetometer, (float) (-30 * Math.sin(a)), (float) (30 * Math.cos(a)), -40);
    }

    @Test
    public void aPageRemadeByThePagerStillTakesNewWork() {
        CompassFragment compass = page(0, CompassFragment.class);
        // A disposable is added while the page is first shown, so the page's container already
        // holds something when the pager moves away.
        compass.addDisposable(io.reactivex.disposables.Disposables.empty());
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Going to page 3 and back without smooth scrolling lets the pager rebuild the compass
        // page.
        pager.setCurrentItem(3, false);
        idle();
        pager.setCurrentItem(0, false);
        idle();
        // The compass's permission request is held this way: a disposed container would cancel it at once.
        io.reactivex.disposables.Disposable request = io.reactivex.disposables.Disposables.empty();
        compass.addDisposable(request);
        // The request must stay undisposed, which shows the container still accepts new work after
        // the rebuild.
        assertTrue(!request.isDisposed());
    }

    @Test
    public void compassShowsHeadingAndSector() {
        CompassFragment compass = page(0, CompassFragment.class);
        // The degree text combines the heading with its compass sector: 45 reads NE and 300 reads
        // NW.
        heading(45);
        assertEquals("45°NE", text(compass, R.id.tvDegree));
        heading(300);
        assertEquals("300°NW", text(compass, R.id.tvDegree));
        // North wraps around 0.
        heading(350);
        // 350 degrees lies in the sector around north, which spans 0.
        assertEquals("350°N", text(compass, R.id.tvDegree));
        // The lock label turns red while the dial is locked.
        TextView lock = compass.requireView().findViewById(R.id.tvLock);
        lock.performClick();
        // The lock label's text colour switches between red and white on each click.
        assertEquals(Color.RED, lock.getCurrentTextColor());
        lock.performClick();
        assertEquals(Color.WHITE, lock.getCurrentTextColor());
    }

    @Test
    public void compassListensOnlyWhileResumedWhicheverPageIsShown() {
        CompassFragment compass = page(0, CompassFragment.class);
        // Values read before paging away, used later to show that nothing changed.
        String degree = text(compass, R.id.tvDegree), latitude = text(compass, R.id.tvLatitude);
        // Paged away, then paused: the sensor stops; resumed, it reads again.
        page(1, RadarFragment.class);
        controller.pause();
        heading(45);
        // Paused, the compass must ignore a new heading.
        assertEquals(degree, text(compass, R.id.tvDegree));
        controller.resume();
        heading(45);
        // After resume, the same heading is read again.
        assertEquals("45°NE", text(compass, R.id.tvDegree));
        // Back from the GPS settings while paused, then resumed: no location client is left
        // running once the page pauses again.
        controller.pause();
        // Delivered directly while paused, as returning from the settings screen would be; the
        // request code must match what the compass checks for.
        compass.onActivityResult(0x7D2, Activity.RESULT_OK, null);
        controller.resume().pause();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
        idle();
        // A fix after the second pause must leave the latitude text as it was.
        assertEquals(latitude, text(compass, R.id.tvLatitude));
    }

    @Test
    public void radarCountsSatellitesOfGnssStatus() {
        RadarFragment radar = page(1, RadarFragment.class);
        // Three satellites; the third one's used-in-fix flag is false.
        GnssStatus status = new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 3, 40, 60, 120, true, true, true, false, 0, false, 0)
                .addSatellite(GnssStatus.CONSTELLATION_BEIDOU, 7, 30, 20, 250, true, true, true, false, 0, false, 0)
                .addSatellite(GnssStatus.CONSTELLATION_GLONASS, 9, 15, 10, 10, false, true, false, false, 0, false, 0)
                .build();
        shadowOf(locationManager).simulateGnssStatus(status);
        idle();
        // Shown as satellites used in the fix over satellites seen: 2 of 3.
        assertEquals("2/3", text(radar, R.id.tvSatelliteCount));
        heading(200);
        // The radar shows the heading with its sector too: 200 degrees falls in S.
        assertEquals("200°S", text(radar, R.id.tvDirection));
    }

    @Test
    public void speedPageShowsSpeedOfFix() {
        GPSSpeedFragment speed = page(2, GPSSpeedFragment.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setAltitude(52.6);
        fix.setSpeed(12.34f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
        idle();
        // Speed 12.34 m/s is shown with one decimal, latitude with six decimals, and altitude 52.6
        // is rounded to 53.
        assertEquals("当前速度：12.3米/秒", text(speed, R.id.tvCurrentSpeed));
        assertEquals("最高速度：12.3米/秒", text(speed, R.id.tvMaxSpeed));
        assertEquals("39.900000", text(speed, R.id.tvLatitude));
        assertEquals("53米", text(speed, R.id.tvAltitude));
        // A slower fix, at the next interval, changes the current speed but not the highest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        fix = new Location(fix);
        fix.setSpeed(5f);
        fix.setTime(System.currentTimeMillis());
        // The copied fix gets a new time and a new elapsed realtime, so it counts as newer than
        // the first.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(fix);
        idle();
        assertEquals("当前速度：5.0米/秒", text(speed, R.id.tvCurrentSpeed));
        // The highest speed stays at 12.3 while the current speed drops to 5.0.
        assertEquals("最高速度：12.3米/秒", text(speed, R.id.tvMaxSpeed));
    }

    @Test
    public void gpsOffOffersLocationSettings() {
        // GPS is disabled before the radar page is created, so the pages see it off from the
        // start.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        RadarFragment radar = page(1, RadarFragment.class);
        // The speed page, built beside it, asks too.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        radar.requireView().findViewById(R.id.btnLocate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The locate button shows a message dialog, separate from the alert dialog raised while
        // the pages were built.
        assertTrue(dialog instanceof MessageDialog && dialog.isShowing());
        dialog.findViewById(R.id.tvConfirm).performClick();
        // Confirming starts the location source settings screen for a result.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void levelMovesByTilt() {
        GradienterFragment level = page(3, GradienterFragment.class);
        // Orientation values 0, 5.4 and 10 must show as -10° on the X angle and 5° on the Y angle.
        send(orientation, 0, 5.4f, 10f);
        assertEquals("-10°", text(level, R.id.tvAngleX));
        assertEquals("5°", text(level, R.id.tvAngleY));
    }

    @Test
    public void magneticPageShowsFieldStrengthAndItsRange() {
        MagneticFragment magnetic = page(4, MagneticFragment.class);
        send(magnetometer, 30, 40, 0);
        // The X component is shown with one decimal.
        assertEquals("30.0uT", text(magnetic, R.id.tvMagneticX));
        // The field strength is the vector length: sqrt(30² + 40²) = 50. The first reading sets
        // both the maximum and the minimum to 50.00.
        assertEquals("最大磁场:50.00uT", text(magnetic, R.id.tvMaxMagnetic));
        assertEquals("最小磁场:50.00uT", text(magnetic, R.id.tvMinMagnetic));
        send(magnetometer, 0, 0, 20);
        assertEquals("最大磁场:50.00uT", text(magnetic, R.id.tvMaxMagnetic));
        // The second reading has a strength of 20, so the minimum falls to 20.00 while the maximum
        // stays at 50.00.
        assertEquals("最小磁场:20.00uT", text(magnetic, R.id.tvMinMagnetic));
    }
}
