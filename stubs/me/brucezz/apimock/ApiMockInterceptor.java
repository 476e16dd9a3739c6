// Stand-in for the debug interceptor of me.brucezz.apimock (obfuscated "b_2" in the code), which
// answers requests from mock files kept in a directory. Here it keeps the directory it was given
// and passes each request on unchanged.
package me.brucezz.apimock;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Each call returns whatever the rest of the chain gives for the same request.
 */
public class ApiMockInterceptor implements Interceptor {

    private final String mockDir;

    public ApiMockInterceptor(String mockDir) {
        this.mockDir = mockDir;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
