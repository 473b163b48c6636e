/*
 * Describes one HTTP exchange, run synchronously by execute or asynchronously by enqueue, and made
 * by a Factory from an okhttp3 Request.
 */
package http;

import java.io.IOException;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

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
