/*
 * Turns Android layout resource ids and view tags into data binding objects for the 53 layouts
 * listed here. A caller passes a root view and a layout id to getDataBinder. The id is first
 * narrowed to a small internal code through INTERNAL_LAYOUT_ID_LOOKUP, and the switch on that code
 * checks that the view's tag equals the one string accepted for that layout before it builds the
 * matching binding class. getLayoutId works in the other direction, from a tag string back to the
 * resource id, through the InnerLayoutIdLookup map. All lookup tables are static, are filled once
 * in static initializers and are only read afterwards, and a layout not listed here yields null or
 * 0 instead of an error.
 */
package com.dalterio;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.haobodaohang.ditu.R;
import com.dalterio.databinding.ActivityAboutBindingImpl;
import com.dalterio.databinding.ActivityAreaBindingImpl;
import com.dalterio.databinding.ActivityBasicNaviBindingImpl;
import com.dalterio.databinding.ActivityChangeCityBindingImpl;
import com.dalterio.databinding.ActivityConstainerBindingImpl;
import com.dalterio.databinding.ActivityContentBindingImpl;
import com.dalterio.databinding.ActivityDashangBindingImpl;
import com.dalterio.databinding.ActivityFavoriteBindingImpl;
import com.dalterio.databinding.ActivityFeedbackBindingImpl;
import com.dalterio.databinding.ActivityHomeCompanyBindingImpl;
import com.dalterio.databinding.ActivityHomeCompanyFavoriteBindingImpl;
import com.dalterio.databinding.ActivityLineBindingImpl;
import com.dalterio.databinding.ActivityMainBindingImpl;
import com.dalterio.databinding.ActivityOfflineMap2BindingImpl;
import com.dalterio.databinding.ActivityOfflineMapBindingImpl;
import com.dalterio.databinding.ActivityPanoramaBindingImpl;
import com.dalterio.databinding.ActivityPayBindingImpl;
import com.dalterio.databinding.ActivityPrivacyBindingImpl;
import com.dalterio.databinding.ActivityRoute2BindingImpl;
import com.dalterio.databinding.ActivityRouteBindingImpl;
import com.dalterio.databinding.ActivityRouteBusBindingImpl;
import com.dalterio.databinding.ActivityScenicWebviewBindingImpl;
import com.dalterio.databinding.ActivitySearchAddressBindingImpl;
import com.dalterio.databinding.ActivitySearchBindingImpl;
import com.dalterio.databinding.ActivitySearchStreetBindingImpl;
import com.dalterio.databinding.ActivitySelectPoiBindingImpl;
import com.dalterio.databinding.ActivitySettingBindingImpl;
import com.dalterio.databinding.ActivityShareBindingImpl;
import com.dalterio.databinding.ActivityWebBindingImpl;
import com.dalterio.databinding.ActivityWelcomeBindingImpl;
import com.dalterio.databinding.ActivityZixunBindingImpl;
import com.dalterio.databinding.BottomSettingBindingImpl;
import com.dalterio.databinding.BottomSheetBusBindingImpl;
import com.dalterio.databinding.BottomSheetNavigationBindingImpl;
import com.dalterio.databinding.CpuwebfragBindingImpl;
import com.dalterio.databinding.FragmentBusBindingImpl;
import com.dalterio.databinding.FragmentCompassBindingImpl;
import com.dalterio.databinding.FragmentGpsSpeedBindingImpl;
import com.dalterio.databinding.FragmentGradienterBindingImpl;
import com.dalterio.databinding.FragmentHometownScenicBindingImpl;
import com.dalterio.databinding.FragmentMagneticBindingImpl;
import com.dalterio.databinding.FragmentMapBindingImpl;
import com.dalterio.databinding.FragmentMapRouteBindingImpl;
import com.dalterio.databinding.FragmentMineBindingImpl;
import com.dalterio.databinding.FragmentPoiSelecteBindingImpl;
import com.dalterio.databinding.FragmentRadarBindingImpl;
import com.dalterio.databinding.FragmentRouteHistoryBindingImpl;
import com.dalterio.databinding.FragmentScenicListBindingImpl;
import com.dalterio.databinding.FragmentScenicTabBindingImpl;
import com.dalterio.databinding.FragmentSearchBindingImpl;
import com.dalterio.databinding.FragmentZixunBindingImpl;
import com.dalterio.databinding.ViewHeaderBindingImpl;
import com.dalterio.databinding.ViewTopbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each override reports an unknown layout id, tag or binding-variable id as null or 0. The code
 * throws only when a listed layout arrives with a missing or mismatched tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal codes run from 1 to 53 with no gaps and no repeats. They start at 1 because
   * SparseIntArray.get returns 0 for a missing key, so 0 must stay free to mean "not one of these
   * layouts" in the checks made by both getDataBinder methods.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYAREA = 2;

  private static final int LAYOUT_ACTIVITYBASICNAVI = 3;

  private static final int LAYOUT_ACTIVITYCHANGECITY = 4;

  private static final int LAYOUT_ACTIVITYCONSTAINER = 5;

  private static final int LAYOUT_ACTIVITYCONTENT = 6;

  private static final int LAYOUT_ACTIVITYDASHANG = 7;

  private static final int LAYOUT_ACTIVITYFAVORITE = 8;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 9;

  private static final int LAYOUT_ACTIVITYHOMECOMPANY = 10;

  private static final int LAYOUT_ACTIVITYHOMECOMPANYFAVORITE = 11;

  private static final int LAYOUT_ACTIVITYLINE = 12;

  private static final int LAYOUT_ACTIVITYMAIN = 13;

  private static final int LAYOUT_ACTIVITYOFFLINEMAP = 14;

  /**
   * The codes follow the alphabetical order of the layout names, which is why offline_map2 comes
   * right after offline_map. Nothing reads that order; the codes only have to be distinct,
   * positive and matched by a switch case.
   */
  private static final int LAYOUT_ACTIVITYOFFLINEMAP2 = 15;

  private static final int LAYOUT_ACTIVITYPANORAMA = 16;

  private static final int LAYOUT_ACTIVITYPAY = 17;

  private static final int LAYOUT_ACTIVITYPRIVACY = 18;

  private static final int LAYOUT_ACTIVITYROUTE = 19;

  private static final int LAYOUT_ACTIVITYROUTE2 = 20;

  private static final int LAYOUT_ACTIVITYROUTEBUS = 21;

  private static final int LAYOUT_ACTIVITYSCENICWEBVIEW = 22;

  private static final int LAYOUT_ACTIVITYSEARCH = 23;

  private static final int LAYOUT_ACTIVITYSEARCHADDRESS = 24;

  private static final int LAYOUT_ACTIVITYSEARCHSTREET = 25;

  private static final int LAYOUT_ACTIVITYSELECTPOI = 26;

  private static final int LAYOUT_ACTIVITYSETTING = 27;

  private static final int LAYOUT_ACTIVITYSHARE = 28;

  private static final int LAYOUT_ACTIVITYWEB = 29;

  private static final int LAYOUT_ACTIVITYWELCOME = 30;

  private static final int LAYOUT_ACTIVITYZIXUN = 31;

  private static final int LAYOUT_BOTTOMSETTING = 32;

  private static final int LAYOUT_BOTTOMSHEETBUS = 33;

  private static final int LAYOUT_BOTTOMSHEETNAVIGATION = 34;

  /**
   * cpuwebfrag is the only layout here without an activity_, bottom_, fragment_ or view_ prefix.
   * It is still handled exactly like the others, with the tag "layout/cpuwebfrag_0".
   */
  private static final int LAYOUT_CPUWEBFRAG = 35;

  private static final int LAYOUT_FRAGMENTBUS = 36;

  private static final int LAYOUT_FRAGMENTCOMPASS = 37;

  private static final int LAYOUT_FRAGMENTGPSSPEED = 38;

  private static final int LAYOUT_FRAGMENTGRADIENTER = 39;

  private static final int LAYOUT_FRAGMENTHOMETOWNSCENIC = 40;

  private static final int LAYOUT_FRAGMENTMAGNETIC = 41;

  private static final int LAYOUT_FRAGMENTMAP = 42;

  private static final int LAYOUT_FRAGMENTMAPROUTE = 43;

  private static final int LAYOUT_FRAGMENTMINE = 44;

  private static final int LAYOUT_FRAGMENTPOISELECTE = 45;

  private static final int LAYOUT_FRAGMENTRADAR = 46;

  private static final int LAYOUT_FRAGMENTROUTEHISTORY = 47;

  private static final int LAYOUT_FRAGMENTSCENICLIST = 48;

  private static final int LAYOUT_FRAGMENTSCENICTAB = 49;

  private static final int LAYOUT_FRAGMENTSEARCH = 50;

  private static final int LAYOUT_FRAGMENTZIXUN = 51;

  private static final int LAYOUT_VIEWHEADER = 52;

  /**
   * 53 is the highest code and equals both the number of layouts and the initial capacity given to
   * the two layout tables. A new layout needs a fresh code here, for example 54.
   */
  private static final int LAYOUT_VIEWTOPBAR = 53;

  /**
   * Maps each R.layout resource id to one of the dense codes above so the switch can branch on
   * them. It is private and written only in the static block below, so after class initialization
   * it is only read. The capacity of 53 is an initial size, not a limit.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(53);

  static {
    // Keys are R.layout ids and values are codes. After this put,
    // INTERNAL_LAYOUT_ID_LOOKUP.get(R.layout.activity_about) returns 1, and any id never put here
    // returns 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_area, LAYOUT_ACTIVITYAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_basic_navi, LAYOUT_ACTIVITYBASICNAVI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_city, LAYOUT_ACTIVITYCHANGECITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_constainer, LAYOUT_ACTIVITYCONSTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content, LAYOUT_ACTIVITYCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dashang, LAYOUT_ACTIVITYDASHANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_favorite, LAYOUT_ACTIVITYFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_company, LAYOUT_ACTIVITYHOMECOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_company_favorite, LAYOUT_ACTIVITYHOMECOMPANYFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_line, LAYOUT_ACTIVITYLINE);
    // Worked case: get(R.layout.activity_main) returns 13, which selects the LAYOUT_ACTIVITYMAIN
    // branch of the switch in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offline_map, LAYOUT_ACTIVITYOFFLINEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offline_map2, LAYOUT_ACTIVITYOFFLINEMAP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_panorama, LAYOUT_ACTIVITYPANORAMA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay, LAYOUT_ACTIVITYPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_route, LAYOUT_ACTIVITYROUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_route2, LAYOUT_ACTIVITYROUTE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_route_bus, LAYOUT_ACTIVITYROUTEBUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scenic_webview, LAYOUT_ACTIVITYSCENICWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_address, LAYOUT_ACTIVITYSEARCHADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_street, LAYOUT_ACTIVITYSEARCHSTREET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_poi, LAYOUT_ACTIVITYSELECTPOI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zixun, LAYOUT_ACTIVITYZIXUN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_setting, LAYOUT_BOTTOMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_bus, LAYOUT_BOTTOMSHEETBUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_navigation, LAYOUT_BOTTOMSHEETNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cpuwebfrag, LAYOUT_CPUWEBFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bus, LAYOUT_FRAGMENTBUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_compass, LAYOUT_FRAGMENTCOMPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gps_speed, LAYOUT_FRAGMENTGPSSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gradienter, LAYOUT_FRAGMENTGRADIENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hometown_scenic, LAYOUT_FRAGMENTHOMETOWNSCENIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_magnetic, LAYOUT_FRAGMENTMAGNETIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map, LAYOUT_FRAGMENTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_route, LAYOUT_FRAGMENTMAPROUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_poi_selecte, LAYOUT_FRAGMENTPOISELECTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_radar, LAYOUT_FRAGMENTRADAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_route_history, LAYOUT_FRAGMENTROUTEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scenic_list, LAYOUT_FRAGMENTSCENICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scenic_tab, LAYOUT_FRAGMENTSCENICTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_zixun, LAYOUT_FRAGMENTZIXUN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_header, LAYOUT_VIEWHEADER);
    // After this last put the table holds 53 pairs, one for each code from 1 to 53.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_topbar, LAYOUT_VIEWTOPBAR);
  }

  /**
   * Builds the binding for a layout with a single root view. Trace: for layoutId =
   * R.layout.fragment_map the lookup gives 42. The view's tag must then be exactly
   * "layout/fragment_map_0", and the result is a new FragmentMapBindingImpl built from the
   * component and that view. Any other tag throws IllegalArgumentException naming fragment_map and
   * the tag that was received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not a key here, such as one from another module, gives 0. That skips the
    // whole block and leads to the null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only listed layouts reach the tag check, so an untagged view of an unrelated layout never
    // throws in this method.
    if(localizedLayoutId > 0) {
      // The tag is read once. Each case compares it by calling equals on a String literal, so a
      // tag that is not a String fails the match and leads to IllegalArgumentException, not
      // ClassCastException.
      final Object tag = view.getTag();
      if(tag == null) {
        // A listed layout whose root view has no tag fails here with a RuntimeException, before
        // any case is chosen. Because of this, the cases below never see a null tag.
        throw new RuntimeException("view must have a tag");
      }
      // Codes 1 to 53 each have a case, and each case either returns or throws. Control can only
      // leave the switch for a positive code with no case, and the lookup table never produces
      // one.
      switch(localizedLayoutId) {
        // Every case follows the same pattern. It compares the tag with the one accepted string
        // for its layout, builds that layout's binding class on a match, and otherwise throws with
        // the layout name and the tag actually found.
        case  LAYOUT_ACTIVITYABOUT: {
          // The accepted string is the same as this layout's key in InnerLayoutIdLookup. A tag
          // that getLayoutId maps to R.layout.activity_about is therefore exactly the one this
          // case accepts.
          if ("layout/activity_about_0".equals(tag)) {
            // The binding is created from the component and the tagged root view exactly as passed
            // in; nothing is cached, so each call builds a new object.
            return new ActivityAboutBindingImpl(component, view);
          }
          // Reached when the layout id and the tag disagree, for example a view tagged
          // "layout/activity_area_0" passed with R.layout.activity_about. The message adds the tag
          // through string concatenation, which uses its toString.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAREA: {
          if ("layout/activity_area_0".equals(tag)) {
            return new ActivityAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_area is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBASICNAVI: {
          if ("layout/activity_basic_navi_0".equals(tag)) {
            return new ActivityBasicNaviBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_basic_navi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGECITY: {
          if ("layout/activity_change_city_0".equals(tag)) {
            return new ActivityChangeCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_city is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONSTAINER: {
          if ("layout/activity_constainer_0".equals(tag)) {
            return new ActivityConstainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_constainer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENT: {
          if ("layout/activity_content_0".equals(tag)) {
            return new ActivityContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDASHANG: {
          if ("layout/activity_dashang_0".equals(tag)) {
            return new ActivityDashangBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dashang is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAVORITE: {
          if ("layout/activity_favorite_0".equals(tag)) {
            return new ActivityFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMECOMPANY: {
          if ("layout/activity_home_company_0".equals(tag)) {
            return new ActivityHomeCompanyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_company is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMECOMPANYFAVORITE: {
          if ("layout/activity_home_company_favorite_0".equals(tag)) {
            return new ActivityHomeCompanyFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_company_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLINE: {
          if ("layout/activity_line_0".equals(tag)) {
            return new ActivityLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_line is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOFFLINEMAP: {
          if ("layout/activity_offline_map_0".equals(tag)) {
            return new ActivityOfflineMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_offline_map is invalid. Received: " + tag);
        }
        // The tags of this case and of activity_offline_map differ only by the "2" before "_0".
        // equals needs the whole string to match, so neither case accepts the other layout's view.
        case  LAYOUT_ACTIVITYOFFLINEMAP2: {
          if ("layout/activity_offline_map2_0".equals(tag)) {
            return new ActivityOfflineMap2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_offline_map2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPANORAMA: {
          if ("layout/activity_panorama_0".equals(tag)) {
            return new ActivityPanoramaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_panorama is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAY: {
          if ("layout/activity_pay_0".equals(tag)) {
            return new ActivityPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACY: {
          if ("layout/activity_privacy_0".equals(tag)) {
            return new ActivityPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROUTE: {
          if ("layout/activity_route_0".equals(tag)) {
            return new ActivityRouteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_route is invalid. Received: " + tag);
        }
        // Like the offline map pair, activity_route and activity_route2 have separate codes 19 and
        // 20, and each accepts only its own tag.
        case  LAYOUT_ACTIVITYROUTE2: {
          if ("layout/activity_route2_0".equals(tag)) {
            return new ActivityRoute2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_route2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROUTEBUS: {
          if ("layout/activity_route_bus_0".equals(tag)) {
            return new ActivityRouteBusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_route_bus is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCENICWEBVIEW: {
          if ("layout/activity_scenic_webview_0".equals(tag)) {
            return new ActivityScenicWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scenic_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHADDRESS: {
          if ("layout/activity_search_address_0".equals(tag)) {
            return new ActivitySearchAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHSTREET: {
          if ("layout/activity_search_street_0".equals(tag)) {
            return new ActivitySearchStreetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_street is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTPOI: {
          if ("layout/activity_select_poi_0".equals(tag)) {
            return new ActivitySelectPoiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_poi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARE: {
          if ("layout/activity_share_0".equals(tag)) {
            return new ActivityShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYZIXUN: {
          if ("layout/activity_zixun_0".equals(tag)) {
            return new ActivityZixunBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_zixun is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSETTING: {
          if ("layout/bottom_setting_0".equals(tag)) {
            return new BottomSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETBUS: {
          if ("layout/bottom_sheet_bus_0".equals(tag)) {
            return new BottomSheetBusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_bus is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETNAVIGATION: {
          if ("layout/bottom_sheet_navigation_0".equals(tag)) {
            return new BottomSheetNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_CPUWEBFRAG: {
          if ("layout/cpuwebfrag_0".equals(tag)) {
            return new CpuwebfragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cpuwebfrag is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUS: {
          if ("layout/fragment_bus_0".equals(tag)) {
            return new FragmentBusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bus is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPASS: {
          if ("layout/fragment_compass_0".equals(tag)) {
            return new FragmentCompassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_compass is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGPSSPEED: {
          if ("layout/fragment_gps_speed_0".equals(tag)) {
            return new FragmentGpsSpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gps_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGRADIENTER: {
          if ("layout/fragment_gradienter_0".equals(tag)) {
            return new FragmentGradienterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gradienter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMETOWNSCENIC: {
          if ("layout/fragment_hometown_scenic_0".equals(tag)) {
            return new FragmentHometownScenicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hometown_scenic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAGNETIC: {
          if ("layout/fragment_magnetic_0".equals(tag)) {
            return new FragmentMagneticBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_magnetic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAP: {
          if ("layout/fragment_map_0".equals(tag)) {
            return new FragmentMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAPROUTE: {
          if ("layout/fragment_map_route_0".equals(tag)) {
            return new FragmentMapRouteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map_route is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOISELECTE: {
          if ("layout/fragment_poi_selecte_0".equals(tag)) {
            return new FragmentPoiSelecteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_poi_selecte is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRADAR: {
          if ("layout/fragment_radar_0".equals(tag)) {
            return new FragmentRadarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_radar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROUTEHISTORY: {
          if ("layout/fragment_route_history_0".equals(tag)) {
            return new FragmentRouteHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_route_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCENICLIST: {
          if ("layout/fragment_scenic_list_0".equals(tag)) {
            return new FragmentScenicListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scenic_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCENICTAB: {
          if ("layout/fragment_scenic_tab_0".equals(tag)) {
            return new FragmentScenicTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scenic_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTZIXUN: {
          if ("layout/fragment_zixun_0".equals(tag)) {
            return new FragmentZixunBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zixun is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHEADER: {
          if ("layout/view_header_0".equals(tag)) {
            return new ViewHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_header is invalid. Received: " + tag);
        }
        // Last case, code 53. A new layout needs a case of the same shape after this one, or its
        // code falls out of the switch and the method returns null.
        case  LAYOUT_VIEWTOPBAR: {
          if ("layout/view_topbar_0".equals(tag)) {
            return new ViewTopbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_topbar is invalid. Received: " + tag);
        }
      }
    }
    // Returned for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP. A caller must read null as
    // "this mapper has no binding for the id", not as a binding.
    return null;
  }

  /**
   * Turns a binding-variable id back into its name through InnerBrLookup. Only id 0 is known and
   * gives "_all"; any other id gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call here loads InnerBrLookup and runs its static block, so the table is filled
    // before get reads it.
    String localizedName = InnerBrLookup.sKeys.get(localId);
    return localizedName;
  }

  /**
   * Returns the data binding library's base adapters mapper as this mapper's only dependency. A
   * new list and a new instance are created on every call, so callers may change the list without
   * affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written with its full package name because it has the same simple name as this class, so
    // importing it would clash.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse of the tag check: turns a tag such as "layout/view_topbar_0" into
   * R.layout.view_topbar. A null or unknown tag gives 0, the same "not found" value
   * INTERNAL_LAYOUT_ID_LOOKUP uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns before InnerLayoutIdLookup is touched, so a null tag never causes that class to
    // load.
    if (tag == null) {
      return 0;
    }
    // The lookup is exact and case sensitive, so "layout/view_topbar_1" or "Layout/view_topbar_0"
    // finds nothing and leads to 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // tmpVal is a boxed Integer and the ternary unboxes it. Without the null check, a missing tag
    // would throw NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for several root views. It returns null at once for a null or empty array. For a
   * listed layout it only checks that the first view has a tag and throws if not. Every call that
   * does not throw returns null, so no binding object is ever built on this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // views[0] is read below; the empty check prevents ArrayIndexOutOfBoundsException and the null
    // check prevents NullPointerException.
    if(views == null || views.length == 0) {
        return null;
    }
    // Same narrowing as in the single-view method: 0 means the id is not one of the 53 layouts,
    // and the method falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
          // Only the first view's tag is examined. A null element at index 0 would throw
          // NullPointerException here.
          final Object tag = views[0].getTag();
          if(tag == null) {
            // Same exception type and message as in the single-view method, so an untagged root
            // fails the same way on both paths.
            throw new RuntimeException("view must have a tag");
          }
      }
    // Reached both for unknown layouts and for listed layouts whose first view has a tag.
    return null;
  }

  /**
   * Holds the binding-variable names in a nested class. Java runs a class's static initializer on
   * first use, so this table is built only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 1 matches its single entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only binding-variable id this mapper can name; every other id yields null in
      // convertBrIdToString.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag-to-resource table. Like InnerBrLookup, it is initialized on first access from
   * getLayoutId, not when DataBinderMapperImpl itself loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings the switch in getDataBinder accepts, and values are autoboxed
     * R.layout ids. Only the static block below writes to it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(53);

    static {
      // Each key pairs with the R.layout id whose case accepts the same string. So
      // getLayoutId("layout/activity_about_0") gives R.layout.activity_about, and passing that id
      // to getDataBinder with a view carrying the same tag builds ActivityAboutBindingImpl instead
      // of throwing.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_area_0", R.layout.activity_area);
      sKeys.put("layout/activity_basic_navi_0", R.layout.activity_basic_navi);
      sKeys.put("layout/activity_change_city_0", R.layout.activity_change_city);
      sKeys.put("layout/activity_constainer_0", R.layout.activity_constainer);
      sKeys.put("layout/activity_content_0", R.layout.activity_content);
      sKeys.put("layout/activity_dashang_0", R.layout.activity_dashang);
      sKeys.put("layout/activity_favorite_0", R.layout.activity_favorite);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_home_company_0", R.layout.activity_home_company);
      sKeys.put("layout/activity_home_company_favorite_0", R.layout.activity_home_company_favorite);
      sKeys.put("layout/activity_line_0", R.layout.activity_line);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_offline_map_0", R.layout.activity_offline_map);
      sKeys.put("layout/activity_offline_map2_0", R.layout.activity_offline_map2);
      sKeys.put("layout/activity_panorama_0", R.layout.activity_panorama);
      sKeys.put("layout/activity_pay_0", R.layout.activity_pay);
      sKeys.put("layout/activity_privacy_0", R.layout.activity_privacy);
      sKeys.put("layout/activity_route_0", R.layout.activity_route);
      sKeys.put("layout/activity_route2_0", R.layout.activity_route2);
      sKeys.put("layout/activity_route_bus_0", R.layout.activity_route_bus);
      sKeys.put("layout/activity_scenic_webview_0", R.layout.activity_scenic_webview);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_search_address_0", R.layout.activity_search_address);
      sKeys.put("layout/activity_search_street_0", R.layout.activity_search_street);
      sKeys.put("layout/activity_select_poi_0", R.layout.activity_select_poi);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_share_0", R.layout.activity_share);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/activity_zixun_0", R.layout.activity_zixun);
      sKeys.put("layout/bottom_setting_0", R.layout.bottom_setting);
      sKeys.put("layout/bottom_sheet_bus_0", R.layout.bottom_sheet_bus);
      sKeys.put("layout/bottom_sheet_navigation_0", R.layout.bottom_sheet_navigation);
      sKeys.put("layout/cpuwebfrag_0", R.layout.cpuwebfrag);
      sKeys.put("layout/fragment_bus_0", R.layout.fragment_bus);
      sKeys.put("layout/fragment_compass_0", R.layout.fragment_compass);
      sKeys.put("layout/fragment_gps_speed_0", R.layout.fragment_gps_speed);
      sKeys.put("layout/fragment_gradienter_0", R.layout.fragment_gradienter);
      sKeys.put("layout/fragment_hometown_scenic_0", R.layout.fragment_hometown_scenic);
      sKeys.put("layout/fragment_magnetic_0", R.layout.fragment_magnetic);
      sKeys.put("layout/fragment_map_0", R.layout.fragment_map);
      sKeys.put("layout/fragment_map_route_0", R.layout.fragment_map_route);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_poi_selecte_0", R.layout.fragment_poi_selecte);
      sKeys.put("layout/fragment_radar_0", R.layout.fragment_radar);
      sKeys.put("layout/fragment_route_history_0", R.layout.fragment_route_history);
      sKeys.put("layout/fragment_scenic_list_0", R.layout.fragment_scenic_list);
      sKeys.put("layout/fragment_scenic_tab_0", R.layout.fragment_scenic_tab);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_zixun_0", R.layout.fragment_zixun);
      sKeys.put("layout/view_header_0", R.layout.view_header);
      // Last of 53 entries. A tag added here without a matching code, lookup entry and case lets
      // getLayoutId return an id for which getDataBinder returns null.
      sKeys.put("layout/view_topbar_0", R.layout.view_topbar);
    }
  }
}
