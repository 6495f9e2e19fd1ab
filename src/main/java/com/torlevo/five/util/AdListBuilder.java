package com.torlevo.five.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torlevo.five.ZFiveApplication;
import com.torlevo.five.model.WeatherFriend;
import com.torlevo.five.model.resp.EventBean;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.resp.RespEventBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.event.ColorConfig;

/**
 * The app's saved lists, kept as JSON strings by key: the user's module orders ("moduledata365",
 * "wnlmoduledata365"), the widgets' look ("widgetmoduledata365"), the weather places
 * ("weathermoduledata365") and the last event list from the server ("eventListPath365").
 */
public final class AdListBuilder {
    private static final String STORE = "data365";

    private AdListBuilder() {
    }

    /** Saves value under key (an empty value clears what was saved). */
    public static void saveString(Context context, String value, String key) {
        store(context).edit().putString(key, value).apply();
    }

    static String readString(Context context, String key) {
        return store(context).getString(key, "");
    }

    private static SharedPreferences store(Context context) {
        return context.getApplicationContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    /**
     * The server's modules in the order the user arranged them: once the user has saved an order
     * holding any of these modules, it keeps those in their saved places and leaves out the ones
     * the user removed; with no saved order the modules come in the server's order. Each module's
     * selectPos is set to its place.
     */
    public static ArrayList<RespAd.AdMsg> build(Context context, ArrayList<RespAd.AdMsg> msgs) {
        ArrayList<RespAd.AdMsg> result = new ArrayList<>();
        if (msgs == null) {
            return result;
        }
        HashMap<String, Integer> saved = new HashMap<>();
        readOrder(context, "moduledata365", saved);
        readOrder(context, "wnlmoduledata365", saved);
        boolean arranged = false;
        for (RespAd.AdMsg msg : msgs) {
            arranged |= saved.containsKey(moduleKey(msg.getCode(), msg.getTitle()));
        }
        for (int i = 0; i < msgs.size(); i++) {
            RespAd.AdMsg msg = msgs.get(i);
            Integer place = saved.get(moduleKey(msg.getCode(), msg.getTitle()));
            if (place == null && arranged) {
                continue;
            }
            msg.setSelectPos(place != null ? place : saved.size() + i);
            result.add(msg);
        }
        // A stable sort, so modules with no saved place keep the server's order among themselves.
        Collections.sort(result, new AdMsgSortComparator());
        return result;
    }

    private static void readOrder(Context context, String key, HashMap<String, Integer> order) {
        String json = readString(context, key);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject module = array.optJSONObject(i);
                if (module != null) {
                    String moduleKey = moduleKey(module.optString("code", ""), module.optString("title", ""));
                    if (!order.containsKey(moduleKey)) {
                        order.put(moduleKey, i);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static String moduleKey(String code, String title) {
        return (code == null ? "" : code) + "\n" + (title == null ? "" : title);
    }

    /** The widgets' saved look; the default look when none was saved or it can't be read. */
    public static ColorConfig getColorConfig(Context context) {
        String json = readString(context, "widgetmoduledata365");
        if (!TextUtils.isEmpty(json)) {
            try {
                ColorConfig config = new Gson().fromJson(json, ColorConfig.class);
                if (config != null) {
                    return config;
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return new ColorConfig();
    }

    /** The weather places the user added, in the order saved. */
    public static ArrayList<WeatherFriend> loadFriends(Context context) {
        String json = readString(context, "weathermoduledata365");
        if (!TextUtils.isEmpty(json)) {
            try {
                ArrayList<WeatherFriend> friends = new Gson().fromJson(json, new TypeToken<ArrayList<WeatherFriend>>() {
                }.getType());
                if (friends != null) {
                    return friends;
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }

    /**
     * The saved events that fall on a day, given as "yyyy-MM-dd" in the solar and the lunar
     * calendar. A lunar event (isLunar 1) is matched on the lunar date, any other on the solar
     * date. Birthdays (notetype 1) and anniversaries (2) come back every year, so only month and
     * day count; countdowns (3) and notes (4) fall on their one date.
     */
    public static ArrayList<EventBean> getEvents(String solarDate, String lunarDate) {
        ArrayList<EventBean> events = new ArrayList<>();
        Context context = ZFiveApplication.context;
        if (context == null || solarDate == null || lunarDate == null) {
            return events;
        }
        String json = readString(context, "eventListPath365");
        if (TextUtils.isEmpty(json)) {
            return events;
        }
        RespEventBean saved;
        try {
            saved = new Gson().fromJson(json, RespEventBean.class);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return events;
        }
        if (saved == null || saved.getDataList() == null) {
            return events;
        }
        for (EventBean event : saved.getDataList()) {
            String eventDate = event.getEdate();
            if (eventDate == null || eventDate.length() < 10) {
                continue;
            }
            eventDate = eventDate.substring(0, 10);
            String day = event.getIsLunar() == 1 ? lunarDate : solarDate;
            if (day.length() < 10) {
                continue;
            }
            boolean yearly = event.getNotetype() == 1 || event.getNotetype() == 2;
            if (yearly ? eventDate.substring(5).equals(day.substring(5)) : eventDate.equals(day)) {
                events.add(event);
            }
        }
        return events;
    }
}
