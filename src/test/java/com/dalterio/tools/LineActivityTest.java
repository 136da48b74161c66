/*
 * Checks the distance and area measuring screens by tapping points on the map. Each tap moves the
 * camera to the point at zoom 18 and touches the middle of the map view, so the screen's tap
 * handling receives that point. Expected values are computed with AMapUtils distance and area
 * functions and compared with the text the screens show. The tests cover line distance, undo,
 * clear, switching modes, area and perimeter in area mode, and the separate area screen. The
 * polygons on the map are read by reflection from a private field of AMap.
 */
package com.dalterio.tools;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.dalterio.activity.AreaActivity;
import com.dalterio.activity.LineActivity;
import com.haobodaohang.ditu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Chinese locale resources supply the unit texts that the area and perimeter patterns expect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class LineActivityTest {
    /**
     * A to B is under 2 km and A through B to C is over 2 km. The first test asserts this before
     * choosing the metre or kilometre format.
     */
    private static final LatLng A = new LatLng(39.9000, 116.4000), B = new LatLng(39.9050, 116.4030),
            C = new LatLng(39.9200, 116.4100);
    private LineActivity activity;
    private MapView map;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(LineActivity.class).setup().get();
        // Lets work posted while the activity was created finish before any tap.
        shadowOf(Looper.getMainLooper()).idle();
        map = activity.findViewById(R.id.mapView);
    }

    private void tap(LatLng p) {
        tap(map, p);
    }

    /** Taps the map where p lies: the camera is centred on p and the middle of the map is touched. */
    private static void tap(MapView map, LatLng p) {
        map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(p, 18));
        float x = map.getWidth() / 2f, y = map.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows the down event 50 ms later at the same spot, which makes a tap, not
        // a drag.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A text of the result bar (the info window on the map holds a tvDistance too). */
    private String text(int id) {
        // Searching from the result bar's parent keeps the lookup inside the bar's own subtree.
        View results = (View) activity.findViewById(R.id.layoutLineResult).getParent();
        return ((TextView) results.findViewById(id)).getText().toString();
    }

    /** The info window over the last point. */
    private TextView bubble() {
        return map.findViewById(R.id.tvDistance);
    }

    /** The polygons on the map (the stand-in keeps them in a private list). */
    private static List<?> polygons(MapView map) throws Exception {
        // getDeclaredField finds the private field by name; the list is then read from the map the
        // view holds.
        Field polygons = AMap.class.getDeclaredField("polygons");
        polygons.setAccessible(true);
        return (List<?>) polygons.get(map.getMap());
    }

    private static double closedOutline(LatLng[] corners) {
        double closed = 0;
        // The modulo pairs the last corner with the first: for four corners, i = 3 adds the side
        // from corner 3 to corner 0.
        for (int i = 0; i < corners.length; i++) closed += AMapUtils.calculateLineDistance(corners[i], corners[(i + 1) % corners.length]);
        return closed;
    }

    private static String metres(double m) {
        // The cast drops the fraction, so 583.9 becomes "583m"; distances under 2 km are expected
        // in whole metres.
        return (int) m + "m";
    }

    @Test
    public void tapsShowDistanceUndoRemovesLastPoint() {
        tap(A);
        // With a single point nothing has been measured yet, so the total is zero.
        assertEquals("0.0m", text(R.id.tvDistance));
        tap(B);
        double ab = AMapUtils.calculateLineDistance(A, B);
        assertTrue(ab < 2000);
        assertEquals(metres(ab), text(R.id.tvDistance));
        tap(C);
        double total = ab + AMapUtils.calculateLineDistance(B, C);
        assertTrue(total > 2000);
        // Over 2 km the total is shown in kilometres with one decimal, so 2345 m reads "2.3km".
        assertEquals(String.format("%.1f", total / 1000) + "km", text(R.id.tvDistance));
        assertEquals(text(R.id.tvDistance), bubble().getText().toString());
        // Tapping the bubble removes the last point; the previous point's bubble reads the new total.
        bubble().performClick();
        assertEquals(metres(ab), text(R.id.tvDistance));
        // The bubble moves to the previous point and shows the shortened total.
        assertEquals(metres(ab), bubble().getText().toString());

        tap(C);
        activity.findViewById(R.id.btnUndo).performClick();
        // Undo removes the point added by the last tap, the same as tapping the bubble does.
        assertEquals(metres(ab), text(R.id.tvDistance));
    }

    @Test
    public void clearResetsAndNextMeasurementStartsFromZero() {
        tap(A);
        tap(C);
        activity.findViewById(R.id.btnClear).performClick();
        // After clear the total goes back to zero, and the next two taps are measured on their
        // own.
        assertEquals("0.0m", text(R.id.tvDistance));
        tap(A);
        tap(B);
        assertEquals(metres(AMapUtils.calculateLineDistance(A, B)), text(R.id.tvDistance));
        // A mode switch clears the same way.
        activity.findViewById(R.id.tvModeArea).performClick();
        // Switching to area mode and back also clears, so only B to C is counted.
        activity.findViewById(R.id.tvModeLine).performClick();
        tap(B);
        tap(C);
        assertEquals(metres(AMapUtils.calculateLineDistance(B, C)), text(R.id.tvDistance));
    }

    @Test
    public void areaModeShowsSquareAreaInSquareMetresAndMu() throws Exception {
        activity.findViewById(R.id.tvModeArea).performClick();
        // A square with sides of 0.001 degrees, tapped corner by corner in order around its edge.
        LatLng[] square = {new LatLng(30, 120), new LatLng(30, 120.001), new LatLng(30.001, 120.001), new LatLng(30.001, 120)};
        for (LatLng p : square) tap(p);
        double area = AMapUtils.calculateArea(Arrays.asList(square));
        // Both texts must have exactly two decimals, followed by the square metre unit or by the
        // mu unit.
        Matcher m2 = Pattern.compile("(\\d+\\.\\d\\d)m²").matcher(text(R.id.tvAreaSize));
        Matcher mu = Pattern.compile("(\\d+\\.\\d\\d)亩").matcher(text(R.id.tvAreaMu));
        assertTrue(text(R.id.tvAreaSize), m2.matches());
        assertTrue(text(R.id.tvAreaMu), mu.matches());
        assertEquals(area, Double.parseDouble(m2.group(1)), 1);
        // The mu value is checked as the area times 0.0015, within 0.01.
        assertEquals(area * 0.0015, Double.parseDouble(mu.group(1)), 0.01);
        // The perimeter is the closed outline, the side back to the first corner included.
        assertEquals(closedOutline(square), Double.parseDouble(text(R.id.tvPerimeter).replace("m", "")), 0.2);
        // Only the newest outline is on the map, and Clear takes it away.
        assertEquals(1, polygons(map).size());
        activity.findViewById(R.id.btnClear).performClick();
        // Clear removes the outline from the map's polygon list.
        assertTrue(polygons(map).isEmpty());
    }

    @Test
    public void areaScreenShowsTheClosedPerimeterAndClearLeavesNoShape() throws Exception {
        AreaActivity area = Robolectric.buildActivity(AreaActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MapView areaMap = area.findViewById(R.id.mapView);
        LatLng[] square = {new LatLng(30, 120), new LatLng(30, 120.001), new LatLng(30.001, 120.001), new LatLng(30.001, 120)};
        for (LatLng p : square) tap(areaMap, p);
        // The perimeter text is a prefix, a value with one decimal and "m", then a space and more
        // text.
        Matcher perimeter = Pattern.compile("周长：(\\d+\\.\\d)m .*").matcher(((TextView) area.findViewById(R.id.tvPerimeter)).getText());
        assertTrue(perimeter.matches());
        // Must match the closed outline within 0.1 m, so the side back to the first corner is
        // counted.
        assertEquals(closedOutline(square), Double.parseDouble(perimeter.group(1)), 0.1);
        assertEquals(1, polygons(areaMap).size());
        area.findViewById(R.id.ivClear).performClick();
        assertTrue(polygons(areaMap).isEmpty());
    }
}
