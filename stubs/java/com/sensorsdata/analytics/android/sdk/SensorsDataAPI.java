/*
 * Stand-in for SensorsData's com.sensorsdata.analytics.android.sdk.SensorsDataAPI (SensorsData is
 * not served here). Written from its caller Analytics. Nothing is sent anywhere: the options of
 * startWithConfigOptions are kept (getConfigOptions(), null until it ran) and every tracked event
 * is kept in memory with its properties, the registered super properties merged in, in the order
 * tracked (getTrackedEvents()).
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SensorsDataAPI {

    /**
     * One tracked event: its name and its properties.
     */
    public static class TrackedEvent {
        public final String eventName;
        public final JSONObject properties;

        public TrackedEvent(String eventName, JSONObject properties) {
            this.eventName = eventName;
            this.properties = properties;
        }
    }

    private static final SensorsDataAPI instance = new SensorsDataAPI();
    private static volatile SAConfigOptions configOptions;

    private final List<TrackedEvent> trackedEvents = new ArrayList<>();
    private final Map<String, Long> timerStarts = new ConcurrentHashMap<>();
    private JSONObject superProperties = new JSONObject();

    public static SensorsDataAPI sharedInstance() {
        return instance;
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        configOptions = options;
    }

    public static SAConfigOptions getConfigOptions() {
        return configOptions;
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        try {
            superProperties = merge(superProperties, properties);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public synchronized void track(String eventName, JSONObject properties) {
        try {
            trackedEvents.add(new TrackedEvent(eventName, merge(superProperties, properties)));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void trackTimerStart(String eventName) {
        timerStarts.put(eventName, SystemClock.elapsedRealtime());
    }

    /**
     * Tracks the event with the seconds since its trackTimerStart as "event_duration"; without a
     * start it is tracked with no duration.
     */
    public void trackTimerEnd(String eventName) {
        Long start = timerStarts.remove(eventName);
        JSONObject properties = new JSONObject();
        if (start != null) {
            try {
                properties.put("event_duration", (SystemClock.elapsedRealtime() - start) / 1000.0);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
        track(eventName, properties);
    }

    public synchronized List<TrackedEvent> getTrackedEvents() {
        return new ArrayList<>(trackedEvents);
    }

    private static JSONObject merge(JSONObject base, JSONObject extra) throws JSONException {
        JSONObject merged = new JSONObject(base.toString());
        if (extra != null) {
            Iterator<String> keys = extra.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                merged.put(key, extra.get(key));
            }
        }
        return merged;
    }
}
