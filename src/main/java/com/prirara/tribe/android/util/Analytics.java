/*
 * Records usage events without any outside service. identify and registerSuperProperties set state
 * that every later track call reads, and timeEvent leaves a start time that the next track of the
 * same name uses up. Each tracked event is stored with the user id and its merged properties, and
 * it is also logged. All shared state sits in static fields guarded by the class lock, so the
 * public mutators are synchronized.
 */
package com.prirara.tribe.android.util;

import com.prirara.tribe.android.model.conversation.Member;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Usage events. No analytics service is linked in this build: events are kept in memory with the
 * user and properties they were given, and written to the log.
 */
public class Analytics {

    private static final String TAG = "Analytics";

    /**
     * Added to every event; a caller's own property of the same name wins.
     */
    private static final Map<String, Object> superProperties = new HashMap<>();
    private static final Map<String, Map<String, Object>> peopleProperties = new HashMap<>();
    private static final Map<String, Long> eventStarts = new HashMap<>();
    private static final List<Event> events = new ArrayList<>();
    private static String distinctId;

    public static synchronized void identify(String userId) {
        distinctId = userId;
    }

    public static synchronized void registerSuperProperties(Map<String, Object> properties) {
        superProperties.putAll(properties);
    }

    public static synchronized void trackPeopleEvent(String userId, Map<String, Object> properties) {
        peopleProperties.put(userId, new HashMap<>(properties));
    }

    /**
     * Starts the clock of an event; its next track carries the seconds since.
     */
    public static synchronized void timeEvent(String event) {
        eventStarts.put(event, System.currentTimeMillis());
    }

    public static void trackTimed(String event) {
        track(event, null);
    }

    public static synchronized void track(String event, Map<String, Object> properties) {
        Map<String, Object> all = new HashMap<>(superProperties);
        if (properties != null) {
            all.putAll(properties);
        }
        // remove, not get, so only the first track after timeEvent gets a duration; if the clock
        // started 2500 ms before, "$duration" is 2.5 seconds.
        Long start = eventStarts.remove(event);
        if (start != null) {
            all.put("$duration", (System.currentTimeMillis() - start) / 1000.0);
        }
        // distinctId is null before identify and after reset.
        events.add(new Event(distinctId, event, all));
        Logger.debug(TAG, event + " " + all);
    }

    /**
     * The member's id is added as "memberId".
     */
    public static void trackWithUser(String event, Map<String, Object> properties, Member member) {
        Map<String, Object> all = new HashMap<>();
        if (properties != null) {
            all.putAll(properties);
        }
        if (member != null) {
            // Put after the caller's properties, so it replaces any "memberId" they hold.
            all.put("memberId", member.id);
        }
        track(event, all);
    }

    public static void logEvent(String event, Member member) {
        trackWithUser(event, null, member);
    }

    /**
     * Forgets the user: on logout.
     */
    public static synchronized void reset() {
        // Events already recorded and people properties stay; only the identity, super properties
        // and running clocks are dropped.
        distinctId = null;
        superProperties.clear();
        eventStarts.clear();
    }

    private static class Event {
        final String userId;
        final String name;
        final Map<String, Object> properties;

        Event(String userId, String name, Map<String, Object> properties) {
            this.userId = userId;
            this.name = name;
            this.properties = properties;
        }
    }
}
