// Stand-in for the vendor retrofit fork's Call: one HTTP request of a service method, run now or queued.
package com.bytedance.retrofit2;

import java.io.IOException;

public interface Call<T> {

    /** Runs the request on this thread; an HTTP error status throws (see Retrofit). */
    SsResponse<T> execute() throws IOException;

    /** Runs the request in the background and answers on the main thread. */
    void enqueue(Callback<T> callback);
}
