package app.callback;

import app.pusher.EventType;

/**
 * A generic listener for a pair of strings and a value.
 */
public interface StringPairCallback {
    /**
     * This is the only abstract method, so a lambda can implement this callback.
     */
    void onResult(String title, String body, EventType eventType);
}
