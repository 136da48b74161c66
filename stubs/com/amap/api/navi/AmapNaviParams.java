// Stands in for the AMap navigation SDK: what the navigation page routes (its voice and display options are accepted and ignored).
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.List;

public class AmapNaviParams {
    final Poi start, end;

    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType type) {
        this.start = start;
        this.end = end;
    }

    public void setUseInnerVoice(boolean use) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public void setMultipleRouteNaviMode(boolean multiple) {
    }

    public void setSecondActionVisible(boolean visible) {
    }

    public void setShowCrossImage(boolean show) {
    }

    public void setRouteStrategy(int strategy) {
    }

    public void setShowRouteStrategyPreferenceView(boolean show) {
    }
}
