/** Stand-in for the unavailable com.tamic.novate library: keeps request subscriptions by tag so they can be cancelled (stubs/, see README). */
package com.tamic.novate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public class RxApiManager {

    private static final RxApiManager INSTANCE = new RxApiManager();

    private final Map<Object, Subscription> subscriptions = new HashMap<>();

    public static RxApiManager get() {
        return INSTANCE;
    }

    public synchronized void add(Object tag, Subscription subscription) {
        subscriptions.put(tag, subscription);
    }

    public void cancel(Object tag) {
        Subscription subscription;
        synchronized (this) {
            subscription = subscriptions.remove(tag);
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public void cancelAll() {
        List<Subscription> all;
        synchronized (this) {
            all = new ArrayList<>(subscriptions.values());
            subscriptions.clear();
        }
        for (Subscription subscription : all) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }
}
