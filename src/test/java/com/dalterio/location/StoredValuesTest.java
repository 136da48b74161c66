package com.dalterio.location;

import com.dalterio.config.AppUtils;
import com.dalterio.model.RouteHistoryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StoredValuesTest {

    @Test
    public void aValueComesBackWithTheTypeItWasStoredWith() {
        // MainActivity casts "permissionTime" straight to long.
        PrefUtils.put("permissionTime", 1234567890123L);
        assertEquals(1234567890123L, (long) PrefUtils.get("permissionTime", 0L));
        PrefUtils.putValue("routeType", 2);
        assertEquals(2, (int) PrefUtils.getValue("routeType", 0));
        PrefUtils.put("firstLogin", false);
        assertEquals(Boolean.FALSE, PrefUtils.getValue("firstLogin", Boolean.TRUE));
        PrefUtils.put("firstLogin", null);
        assertEquals(Boolean.TRUE, PrefUtils.getValue("firstLogin", Boolean.TRUE));
    }

    @Test
    public void routeHistoryKeepsOneEntryARouteNewestFirstAndDeletesOne() throws Exception {
        AppUtils.saveRouteHistory(route("天安门", "故宫", 1));
        AppUtils.saveRouteHistory(route("外滩", "东方明珠", 2));
        AppUtils.saveRouteHistory(route("天安门", "故宫", 3));
        List<RouteHistoryBean> list = AppUtils.getRouteHistoryList();
        assertEquals(2, list.size());
        assertEquals(3, list.get(0).getTime());
        AppUtils.deleteRouteHistory(list.get(1));
        list = AppUtils.getRouteHistoryList();
        assertEquals(1, list.size());
        assertEquals("故宫", list.get(0).getNameEnd());
    }

    private static RouteHistoryBean route(String start, String end, long time) {
        RouteHistoryBean bean = new RouteHistoryBean();
        bean.setNameStart(start);
        bean.setLatStart(start.length());
        bean.setNameEnd(end);
        bean.setLatEnd(end.length());
        bean.setTime(time);
        return bean;
    }
}
