/*
 * An interceptor receives a Chain, reads its request and gets a Response by passing a request to
 * proceed; the chain also exposes its connection and Call.
 */
package http;

import java.io.IOException;
import okhttp3.Connection;
import okhttp3.Request;
import okhttp3.Response;

public interface Interceptor {

    Response intercept(Chain chain) throws IOException;

    interface Chain {
        Request request();

        Response proceed(Request request) throws IOException;

        Connection connection();

        Call call();
    }
}
