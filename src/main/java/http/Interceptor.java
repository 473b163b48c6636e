package http;

import java.io.IOException;

public interface Interceptor {

    Response intercept(Chain chain) throws IOException;

    interface Chain {
        Request request();

        /**
         * Takes a request, possibly replaced, for the next link and returns its Response.
         */
        Response proceed(Request request) throws IOException;

        Connection connection();

        Call call();
    }
}
