/*
 * Stand-in for RxHttp (no registry here serves it): a GET with query parameters over OkHttp, its JSON
 * answer read by Gson, on RxJava 3's io scheduler. The system property api.host (such as
 * http://127.0.0.1:8089) takes the place of https://api.templates.example in every address.
 */
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RxHttp {

    private static final String API = "https://api.templates.example";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final HttpUrl.Builder url;

    private RxHttp(String address) {
        String host = System.getProperty("api.host");
        if (host != null && address.startsWith(API)) {
            address = host + address.substring(API.length());
        }
        // The query goes out strictly encoded, so a stray "%@" is sent as "%25@".
        HttpUrl parsed = HttpUrl.get(address);
        url = parsed.newBuilder().query(parsed.query());
    }

    public static RxHttp get(String url) {
        return new RxHttp(url);
    }

    public RxHttp add(String key, Object value) {
        url.addQueryParameter(key, String.valueOf(value));
        return this;
    }

    public <T> Observable<T> asClass(Class<T> type) {
        HttpUrl address = url.build();
        return Observable.fromCallable(() -> {
            try (Response response = CLIENT.newCall(new Request.Builder().url(address).build()).execute()) {
                if (!response.isSuccessful()) {
                    // Any non-2xx status gives a plain IOException here, where RxHttp throws its
                    // own HttpStatusCodeException.
                    throw new IOException("HTTP " + response.code() + " for " + address);
                }
                return new Gson().fromJson(response.body().charStream(), type);
            }
        }).subscribeOn(Schedulers.io());
    }
}
