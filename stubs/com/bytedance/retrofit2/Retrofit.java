// Stand-in for the vendor retrofit fork: turns an interface whose methods carry the http.*
// annotations into a client (a dynamic proxy) whose calls go out through OkHttp. A method returns
// Call<X>; the body comes back as a String, as a TypedInput (TypedByteArray), or parsed by Gson into X.
// A status outside 2xx fails the call with cronet.impl.b; queued calls answer on the main thread.
package com.bytedance.retrofit2;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.frameworks.baselib.network.http.cronet.impl.b;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Path;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.ttnet.http.e;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.UnaryOperator;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class Retrofit {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    private final String baseUrl;
    private final UnaryOperator<String> commonParams;
    private final Headers headers;

    private Retrofit(Builder builder) {
        baseUrl = builder.baseUrl;
        commonParams = builder.commonParams;
        headers = builder.headers.build();
    }

    public <T> T create(Class<T> service) {
        return service.cast(Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> method.getDeclaringClass() == Object.class ? method.invoke(this, args)
                        : new SsCall<>(method, args == null ? new Object[0] : args)));
    }

    public static final class Builder {
        private String baseUrl;
        private UnaryOperator<String> commonParams;
        private final Headers.Builder headers = new Headers.Builder();

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /** Adds the app's common params to a URL, for calls whose @AddCommonParam argument is true. */
        public Builder commonParams(UnaryOperator<String> commonParams) {
            this.commonParams = commonParams;
            return this;
        }

        /** A header sent with every request. */
        public Builder addHeader(String name, String value) {
            headers.add(name, value);
            return this;
        }

        public Retrofit build() {
            return new Retrofit(this);
        }
    }

    private final class SsCall<T> implements Call<T> {
        private final Method method;
        private final Object[] args;

        SsCall(Method method, Object[] args) {
            this.method = method;
            this.args = args;
        }

        @Override
        public SsResponse<T> execute() throws IOException {
            try (Response response = client().newCall(request()).execute()) {
                return convert(response);
            }
        }

        @Override
        public void enqueue(Callback<T> callback) {
            Handler main = new Handler(Looper.getMainLooper());
            try {
                client().newCall(request()).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(okhttp3.Call call, IOException t) {
                        main.post(() -> callback.onFailure(SsCall.this, t));
                    }

                    @Override
                    public void onResponse(okhttp3.Call call, Response response) {
                        try (response) {
                            SsResponse<T> converted = convert(response);
                            main.post(() -> callback.onResponse(SsCall.this, converted));
                        } catch (Exception t) {
                            main.post(() -> callback.onFailure(SsCall.this, t));
                        }
                    }
                });
            } catch (RuntimeException t) {
                main.post(() -> callback.onFailure(this, t));
            }
        }

        private OkHttpClient client() {
            Annotation[][] annotations = method.getParameterAnnotations();
            for (int i = 0; i < args.length; i++) {
                for (Annotation a : annotations[i]) {
                    if (!(a instanceof ExtraInfo && args[i] instanceof e)) continue;
                    e extra = (e) args[i];
                    OkHttpClient.Builder builder = CLIENT.newBuilder();
                    if (extra.socket_connect_timeout > 0) builder.connectTimeout(extra.socket_connect_timeout, TimeUnit.MILLISECONDS);
                    if (extra.socket_read_timeout > 0) builder.readTimeout(extra.socket_read_timeout, TimeUnit.MILLISECONDS);
                    if (extra.socket_write_timeout > 0) builder.writeTimeout(extra.socket_write_timeout, TimeUnit.MILLISECONDS);
                    if (extra.protect_timeout > 0) builder.callTimeout(extra.protect_timeout, TimeUnit.MILLISECONDS);
                    return builder.build();
                }
            }
            return CLIENT;
        }

        @SuppressWarnings("unchecked")
        private Request request() {
            GET get = method.getAnnotation(GET.class);
            POST post = method.getAnnotation(POST.class);
            if (get == null && post == null) throw new IllegalStateException(method + " has no @GET or @POST");
            String path = get != null ? get.value() : post.value();
            boolean addCommonParams = false;
            RequestBody body = null;
            Headers.Builder headerBuilder = headers.newBuilder();
            FormBody.Builder form = new FormBody.Builder();
            Map<String, Object> query = new LinkedHashMap<>();
            Annotation[][] annotations = method.getParameterAnnotations();
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                for (Annotation a : annotations[i]) {
                    if (a instanceof Url && arg != null) path = arg.toString();
                    else if (a instanceof Path) path = path.replace("{" + ((Path) a).value() + "}", String.valueOf(arg));
                    else if (a instanceof Query && arg != null) query.put(((Query) a).value(), arg);
                    else if (a instanceof QueryMap && arg != null) query.putAll((Map<String, ?>) arg);
                    else if (a instanceof Field && arg != null) form.add(((Field) a).value(), arg.toString());
                    else if (a instanceof FieldMap && arg != null) ((Map<?, ?>) arg).forEach((k, v) -> form.add(k.toString(), String.valueOf(v)));
                    else if (a instanceof HeaderList && arg != null) {
                        for (com.bytedance.retrofit2.client.Header h : (List<com.bytedance.retrofit2.client.Header>) arg) {
                            if (h.getValue() != null) headerBuilder.add(h.getName(), h.getValue());
                        }
                    } else if (a instanceof Body) body = body(arg);
                    else if (a instanceof AddCommonParam) addCommonParams = Boolean.TRUE.equals(arg);
                }
            }
            HttpUrl url = HttpUrl.parse(path);
            if (url == null) url = baseUrl == null ? null : HttpUrl.get(baseUrl).resolve(path);
            if (url == null) throw new IllegalArgumentException("no URL for " + path + " on base " + baseUrl);
            HttpUrl.Builder urlBuilder = url.newBuilder();
            query.forEach((k, v) -> urlBuilder.addQueryParameter(k, String.valueOf(v)));
            String fullUrl = urlBuilder.build().toString();
            if (addCommonParams && commonParams != null) fullUrl = commonParams.apply(fullUrl);
            if (method.isAnnotationPresent(FormUrlEncoded.class)) body = form.build();
            if (post != null && body == null) body = RequestBody.create(new byte[0], null);
            return new Request.Builder().url(fullUrl).headers(headerBuilder.build()).method(get != null ? "GET" : "POST", body).build();
        }

        private RequestBody body(Object arg) {
            if (arg instanceof RequestBody) return (RequestBody) arg;
            if (arg instanceof TypedByteArray) {
                TypedByteArray typed = (TypedByteArray) arg;
                return RequestBody.create(typed.getBytes(), MediaType.parse(typed.mimeType()));
            }
            return RequestBody.create(GSON.toJson(arg), MediaType.parse("application/json; charset=utf-8"));
        }

        @SuppressWarnings("unchecked")
        private SsResponse<T> convert(Response response) throws IOException {
            byte[] bytes = response.body().bytes();
            if (!response.isSuccessful()) throw new b(response.code(), requestLog(response));
            MediaType type = response.body().contentType();
            Type wanted = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
            String text = new String(bytes, type == null ? StandardCharsets.UTF_8 : type.charset(StandardCharsets.UTF_8));
            Object body = wanted == String.class ? text
                    : wanted == TypedInput.class ? new TypedByteArray(type == null ? null : type.toString(), bytes)
                    : GSON.fromJson(text, wanted);
            return new SsResponse<>(response.code(), (T) body);
        }

        private String requestLog(Response response) {
            List<String> redirects = new ArrayList<>();
            Response first = response;
            for (; first.priorResponse() != null; first = first.priorResponse()) {
                redirects.add(0, first.request().url().toString());
            }
            JsonObject base = new JsonObject();
            base.addProperty("status", "SUCCESS");
            base.addProperty("origin_url", first.request().url().toString());
            JsonArray redirectInfo = new JsonArray();
            for (String url : redirects) {
                JsonObject redirect = new JsonObject();
                redirect.addProperty("url", url);
                redirectInfo.add(redirect);
            }
            base.add("redirect_info", redirectInfo);
            JsonObject code = new JsonObject();
            code.addProperty("code", response.code());
            JsonObject log = new JsonObject();
            log.add("base", base);
            log.add("response", code);
            return log.toString();
        }
    }
}
