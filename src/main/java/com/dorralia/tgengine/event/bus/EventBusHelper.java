/*
 * A process-wide subscriber list for timeline events, filled by register and walked in order by
 * post.
 */
package com.dorralia.tgengine.event.bus;

import com.dorralia.tgengine.event.type.TimelineEventType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands timeline events to the subscribers registered at the time of posting, on the caller's
 * thread.
 */
public class EventBusHelper {

    public interface Subscriber {
        void onEvent(TimelineEventType type, String data);
    }

    /**
     * Copy-on-write lets a subscriber register or unregister while post is iterating; that loop
     * walks the snapshot taken when it began, so changes show from the next post.
     */
    private static final List<Subscriber> sSubscribers = new CopyOnWriteArrayList<>();

    public static void register(Subscriber subscriber) {
        // Adding the same subscriber twice delivers each event to it twice; one unregister removes
        // only the first entry.
        sSubscribers.add(subscriber);
    }

    public static void unregister(Subscriber subscriber) {
        sSubscribers.remove(subscriber);
    }

    public static void post(TimelineEventType type, String data) {
        for (Subscriber subscriber : sSubscribers) {
            subscriber.onEvent(type, data);
        }
    }
}
