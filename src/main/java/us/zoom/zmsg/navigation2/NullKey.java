package us.zoom.zmsg.navigation2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The key of a request that opens a page of no particular item (a settings page): only where it
 * is opened from.
 */
public class NullKey extends Key {

    @Nullable
    private Host host;

    @NonNull
    public NullKey setHost(@Nullable Host host) {
        this.host = host;
        return this;
    }

    @Nullable
    public Host getHost() {
        return host;
    }
}
