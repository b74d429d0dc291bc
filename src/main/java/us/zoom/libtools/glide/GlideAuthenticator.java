package us.zoom.libtools.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.utils.BusinessUtils;

import okhttp3.Authenticator;
import okhttp3.Credentials;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Answers a proxy's request for credentials (HTTP 407) on the image loader's connections with the
 * user name and password the user gave for that proxy; gives up when none were given or they were
 * already refused.
 */
public class GlideAuthenticator implements Authenticator {

    @Nullable
    @Override
    public Request authenticate(@Nullable Route route, @NonNull Response response) {
        if (response.request().header("Proxy-Authorization") != null) {
            return null;
        }
        String[] auth = BusinessUtils.getProxyAuth();
        if (auth == null) {
            return null;
        }
        return response.request().newBuilder()
                .header("Proxy-Authorization", Credentials.basic(auth[0], auth[1]))
                .build();
    }
}
