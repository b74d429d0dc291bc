package unnamed;

import android.content.Context;

import com.pelteza.app.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit client of the app's backend. The base URL is the api_base_url string
 * resource; the api.base.url system property, when set, takes its place.
 */
public final class ApiClient {
    private static SdkJwtService api;
    private static String apiBaseUrl;

    private ApiClient() {
    }

    /**
     * The client is built on first use and shared until the base URL changes.
     */
    public static synchronized SdkJwtService getApi() {
        String url = baseUrl();
        if (api == null || !url.equals(apiBaseUrl)) {
            api = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(SdkJwtService.class);
            apiBaseUrl = url;
        }
        return api;
    }

    /**
     * The caller holds no Context, so the resource is read through the running application.
     */
    public static String baseUrl() {
        String override = System.getProperty("api.base.url");
        if (override != null && !override.isEmpty()) return override;
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app.getString(R.string.api_base_url);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application to read api_base_url from", e);
        }
    }
}
