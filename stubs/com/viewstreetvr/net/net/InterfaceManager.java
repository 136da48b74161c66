// Stand-in for the network library's server: local accounts, a shipped spots file, billing that never charges.
package com.viewstreetvr.net.net;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.viewstreetvr.net.net.common.dto.SearchScenicSpotDto;
import com.viewstreetvr.net.net.common.vo.ProductVO;
import com.viewstreetvr.net.net.common.vo.ScenicSpotVO;
import com.viewstreetvr.net.net.constants.PayTypeEnum;
import com.viewstreetvr.net.net.event.AutoLoginEvent;
import com.viewstreetvr.net.net.event.BaseMessageEvent;
import com.viewstreetvr.net.net.event.DeleteUserEvent;
import com.viewstreetvr.net.net.event.PayEvent;
import com.viewstreetvr.net.net.event.RegisterLoginEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class InterfaceManager {

    /** Posts on the main thread after the caller has returned, as a server reply would arrive. */
    static void reply(Object event) {
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(event));
    }

    /** Reads a JSON data file shipped next to this class; null when it cannot be read. */
    static <T> T read(String file, Type type) {
        try (Reader reader = new InputStreamReader(
                InterfaceManager.class.getResourceAsStream("/com/viewstreetvr/net/net/" + file), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static class LoginInterface {

        /** Creates the account (refused when the name exists) and logs it in; posts only RegisterLoginEvent. */
        public static void registerLogin2(String userName, String password) {
            SharedPreferences prefs = CacheUtils.prefs();
            boolean ok = !prefs.contains(CacheUtils.KEY_ACCOUNT + userName);
            if (ok) {
                prefs.edit().putString(CacheUtils.KEY_ACCOUNT + userName, password)
                        .putString(CacheUtils.KEY_USER, userName).apply();
            }
            reply(new RegisterLoginEvent(ok, ok ? "注册成功" : "注册失败"));
        }

        public static void login(String userName, String password) {
            SharedPreferences prefs = CacheUtils.prefs();
            boolean ok = password != null && password.equals(prefs.getString(CacheUtils.KEY_ACCOUNT + userName, null));
            if (ok) {
                prefs.edit().putString(CacheUtils.KEY_USER, userName).apply();
            }
            reply(new AutoLoginEvent(ok, ok ? "登录成功" : "用户名或密码错误"));
        }

        /** Deletes the logged-in account when the password matches, and ends the login. */
        public static void logoutAccount(String password) {
            SharedPreferences prefs = CacheUtils.prefs();
            String user = CacheUtils.currentUser();
            boolean ok = !user.isEmpty() && password != null
                    && password.equals(prefs.getString(CacheUtils.KEY_ACCOUNT + user, null));
            if (ok) {
                prefs.edit().remove(CacheUtils.KEY_ACCOUNT + user).remove(CacheUtils.KEY_USER).apply();
            }
            reply(new DeleteUserEvent(ok, ok ? "注销成功" : (user.isEmpty() ? "当前未登录" : "密码错误")));
        }
    }

    public static class StreetViewListInterface {
        private static final int PAGE_SIZE = 20;
        private static List<ScenicSpotVO> spots;

        /**
         * Filters spots.json by the dto's tag, user-upload flag, international flag and keyword (an empty
         * or unset one does not filter), fills event.response with page pageIndex (0-based, 20 a page)
         * and posts that event; the data is null only when the file cannot be read.
         */
        public static void getStreetListNew(SearchScenicSpotDto dto, BaseMessageEvent event) {
            if (spots == null) {
                spots = read("spots.json", new TypeToken<List<ScenicSpotVO>>() {}.getType());
            }
            PagedList<ScenicSpotVO> page = null;
            if (spots != null) {
                List<ScenicSpotVO> hits = new ArrayList<>();
                for (ScenicSpotVO spot : spots) {
                    if (matches(spot, dto)) hits.add(spot);
                }
                int from = Math.min(Math.max(dto.pageIndex, 0) * PAGE_SIZE, hits.size());
                int to = Math.min(from + PAGE_SIZE, hits.size());
                page = new PagedList<>(new ArrayList<>(hits.subList(from, to)), hits.size());
            }
            event.response = new BaseMessageEvent.Response(page);
            reply(event);
        }

        private static boolean matches(ScenicSpotVO spot, SearchScenicSpotDto dto) {
            String keyword = dto.keyword == null ? "" : dto.keyword.trim().toLowerCase();
            return (TextUtils.isEmpty(dto.tag) || dto.tag.equalsIgnoreCase(spot.getTags()))
                    && (dto.userUpload == null || dto.userUpload == spot.isUserUpload())
                    && (dto.international == null || dto.international == spot.isInternational())
                    && (keyword.isEmpty() || contains(spot.getTitle(), keyword) || contains(spot.getDescription(), keyword));
        }

        private static boolean contains(String text, String keyword) {
            return text != null && text.toLowerCase().contains(keyword);
        }
    }

    public static class PayInterface {

        /** Posts the products of products.json as a List<ProductVO> (empty when unreadable); the last one is the custom-amount placeholder. */
        public static void getProductList() {
            List<ProductVO> products = read("products.json", new TypeToken<ArrayList<ProductVO>>() {}.getType());
            reply(products != null ? products : new ArrayList<ProductVO>());
        }

        /** Billing answers unpaid: every payment ends in a PayEvent that did not succeed. */
        public static void pay(ProductVO product, PayTypeEnum payType) {
            reply(new PayEvent(false));
        }
    }
}
