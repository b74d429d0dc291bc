package us.zoom.module.api.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * What a bridge action hands back to the web app: an event under its name with a payload (JSON text,
 * or null for none).
 */
public class BridgeActionResult {
    @NonNull
    public final String name;
    @Nullable
    public String payload;

    public BridgeActionResult(@NonNull String name) {
        this.name = name;
    }
}
