package http;

import java.io.IOException;

/**
 * Execute returns the Response or throws IOException; enqueue returns nothing and reports through
 * the callback.
 */
public interface Call extends Cloneable {

    interface Factory {
        Call newCall(Request request);
    }

    Request request();

    Response execute() throws IOException;

    void enqueue(Callback responseCallback);

    void cancel();

    boolean isCanceled();
}
