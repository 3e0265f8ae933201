/*
 * Keeps one process-wide list of subscribers, reached through getInstance, in the order they were
 * added.
 */
package x4;

import java.util.ArrayList;
import java.util.List;

import v4.Subscriber;

public class SubscriberHub {
    private static final SubscriberHub INSTANCE = new SubscriberHub();

    private final List<Subscriber> subscribers = new ArrayList<>();

    public static SubscriberHub getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the list itself, not a copy, so callers see later additions; addSubscriber keeps
     * duplicates.
     */
    public List<Subscriber> getSubscribers() {
        return subscribers;
    }

    public void addSubscriber(Subscriber subscriber) {
        subscribers.add(subscriber);
    }
}
