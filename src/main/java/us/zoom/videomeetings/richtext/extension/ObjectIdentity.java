/*
 * Generic identity helper: identity hands back the same reference it receives, whatever its type.
 */
package us.zoom.videomeetings.richtext.extension;

public final class ObjectIdentity {
    public static final <T> T identity(T object) {
        return object;
    }
}
