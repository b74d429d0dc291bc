package unnamed;

import android.media.AudioAttributes;

/**
 * Equality and hash use all five fields; cachedAttributes is left out.
 */
public final class AudioAttributesWrapper implements k60 {
    public static final AudioAttributesWrapper DEFAULT;
    public final int contentType;
    public final int flags;
    public final int usage;
    public final int capturePolicy;
    public final int spatialBehavior;
    public AudioAttributes cachedAttributes;

    static {
        // Arguments are contentType 0, flags 0, usage 1, capturePolicy 1, spatialBehavior 0.
        DEFAULT = new AudioAttributesWrapper(0, 0, 1, 1, 0);
    }

    public AudioAttributesWrapper(int contentType, int flags, int usage, int capturePolicy, int spatialBehavior) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
        this.capturePolicy = capturePolicy;
        this.spatialBehavior = spatialBehavior;
    }

    @Override
    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        } else if(obj != null && AudioAttributesWrapper.class == obj.getClass()) {
            AudioAttributesWrapper other = (AudioAttributesWrapper)obj;
            return this.contentType == other.contentType && this.flags == other.flags && this.usage == other.usage && this.capturePolicy == other.capturePolicy && this.spatialBehavior == other.spatialBehavior;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // 527 is 17 * 31. For DEFAULT this gives 486696559.
        return ((((this.contentType + 527) * 31 + this.flags) * 31 + this.usage) * 31 + this.capturePolicy) * 31 + this.spatialBehavior;
    }

    public final AudioAttributes toAudioAttributes() {
        // Built once on first use; the fields are final, so the cached object stays correct.
        if(this.cachedAttributes == null) {
            android.media.AudioAttributes.Builder builder = (new android.media.AudioAttributes.Builder()).setContentType(this.contentType).setFlags(this.flags).setUsage(this.usage);
            int sdkInt = ra6.a;
            // Capture policy is applied only from API 29 and spatialization behavior from 32;
            // older releases drop them.
            if(sdkInt >= 29) {
                pr.a(builder, this.capturePolicy);
            }

            if(sdkInt >= 32) {
                qr.a(builder, this.spatialBehavior);
            }

            this.cachedAttributes = builder.build();
        }

        return this.cachedAttributes;
    }
}
