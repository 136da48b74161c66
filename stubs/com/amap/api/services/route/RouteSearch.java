// Stands in for the AMap search SDK: drive, walk, ride and bus routes between two points, answered on the main thread.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds every route as straight segments from the start, through any passed-by points, to the
 * target, rather than the road routing the AMap SDK gets from its online service. Each path's time
 * comes from a fixed speed per travel mode. The Context is ignored, and so are the drive and bus
 * modes, the avoid polygons and road, the city and the night flag.
 */
public class RouteSearch {
    public static final int DRIVING_SINGLE_DEFAULT = 0;
    public static final int BUS_DEFAULT = 0;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final List<LatLonPoint> passedBy;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.passedBy = passedByPoints;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class RideRouteQuery {
        private final FromAndTo fromAndTo;

        public RideRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class BusRouteQuery {
        private final FromAndTo fromAndTo;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
        }
    }

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final OnRouteSearchListener l = listener;
        List<LatLonPoint> line = line(query.fromAndTo, query.passedBy);
        DriveRouteResult r = line == null ? null : new DriveRouteResult(line.get(0), line.get(line.size() - 1), new DrivePath(line));
        if (l != null) PoiStore.post(() -> l.onDriveRouteSearched(r, code(r)));
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        final OnRouteSearchListener l = listener;
        List<LatLonPoint> line = line(query.fromAndTo, null);
        WalkRouteResult r = line == null ? null : new WalkRouteResult(line.get(0), line.get(1), new WalkPath(line));
        if (l != null) PoiStore.post(() -> l.onWalkRouteSearched(r, code(r)));
    }

    public void calculateRideRouteAsyn(RideRouteQuery query) {
        final OnRouteSearchListener l = listener;
        List<LatLonPoint> line = line(query.fromAndTo, null);
        RideRouteResult r = line == null ? null : new RideRouteResult(line.get(0), line.get(1), new RidePath(line));
        if (l != null) PoiStore.post(() -> l.onRideRouteSearched(r, code(r)));
    }

    public void calculateBusRouteAsyn(BusRouteQuery query) {
        final OnRouteSearchListener l = listener;
        List<LatLonPoint> line = line(query.fromAndTo, null);
        BusRouteResult r = line == null ? null : new BusRouteResult(line.get(0), line.get(1), new BusPath(line));
        if (l != null) PoiStore.post(() -> l.onBusRouteSearched(r, code(r)));
    }

    /** From, the points to pass by, to; null when an end is missing. */
    private static List<LatLonPoint> line(FromAndTo ft, List<LatLonPoint> passedBy) {
        if (ft == null || ft.from == null || ft.to == null) return null;
        List<LatLonPoint> line = new ArrayList<>();
        line.add(ft.from);
        if (passedBy != null) line.addAll(passedBy);
        line.add(ft.to);
        return line;
    }

    private static int code(Object result) {
        return result == null ? PoiStore.INVALID_PARAMS : PoiStore.SUCCESS;
    }
}
