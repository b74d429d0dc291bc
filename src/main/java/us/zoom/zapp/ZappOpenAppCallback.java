package us.zoom.zapp;

import androidx.annotation.NonNull;

import us.zoom.zapp.protos.ZappProtos;

/**
 * Hears the engine answer a request to open an app: the context (home page, name, headers) the
 * page then loads.
 */
public interface ZappOpenAppCallback {

    void onOpenAppContext(@NonNull ZappProtos.ZappContext context);
}
