/*
 * Value key pairing a lifecycle owner with a camera identifier; equals and hashCode both use the
 * two fields, so equal pairs hash alike.
 */
package unnamed;

public final class CameraKey {

    public final LifecycleOwner2 lifecycleOwner;

    public final CameraIdentifier cameraId;

    public CameraKey(LifecycleOwner2 lifecycleOwner, CameraIdentifier cameraIdentifier) {
        if (lifecycleOwner != null) {
            this.lifecycleOwner = lifecycleOwner;
            this.cameraId = cameraIdentifier;
            return;
        }
        // A null lifecycleOwner is rejected through the helper; if the helper returns, throw null
        // raises a NullPointerException, so no key with a null owner is built. cameraIdentifier is
        // not checked.
        ExceptionHelper.throwNullPointer("Null lifecycleOwner");
        throw null;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CameraKey)) {
            return false;
        }
        CameraKey otherKey = (CameraKey) other;
        if (!this.lifecycleOwner.equals(otherKey.lifecycleOwner) || !this.cameraId.equals(otherKey.cameraId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the owner hash with the prime 1000003 before XOR-ing in the camera hash. For
        // example, an owner hash of 0 gives 1000003 * 1000003, with int overflow, XOR the camera
        // hash.
        return ((this.lifecycleOwner.hashCode() ^ 1000003) * 1000003) ^ this.cameraId.hashCode();

    }

    @Override
    public final String toString() {
        return "Key{lifecycleOwner=" + this.lifecycleOwner + ", cameraId=" + this.cameraId + "}";

    }
}
