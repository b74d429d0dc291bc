/*
 * Wraps a LoadResult and hands it out unchanged as the ConfigSource of the three configuration
 * interfaces. It also defines a static attribute key whose values are lists of capture types for
 * stream sharing.
 */
package unnamed;

import java.util.List;

public final class CaptureConfigHolder implements StreamConfig, CaptureParams, OutputSettings {
    public static final AttributeKey CAPTURE_TYPES;

    public final LoadResult config;

    @Override
    public final ConfigSource getConfig() {
        return this.config;
    }

    public CaptureConfigHolder(LoadResult config) {
        super();
        this.config = config;
    }

    static {
        // The key pairs its id string with List as its value type; the third argument is null.
        CAPTURE_TYPES = new AttributeKey("camerax.core.streamSharing.captureTypes", List.class, null);
    }
}
