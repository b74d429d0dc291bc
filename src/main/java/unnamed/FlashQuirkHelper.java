/*
 * Holds one boolean that reports whether a camera quirk applies. The constructors set it from
 * quirk lookups, and isActive, isActiveFor and the two request scans read it. The same field also
 * works as a one-shot ready latch on the object's monitor: awaitReady blocks until trySetReady
 * flips it to true. withFlashOff is independent of that state and returns a copy of a capture
 * config with the flash mode forced off.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.internal.compat.quirk.Preview3AThreadCrashQuirk;
import androidx.camera.camera2.internal.compat.quirk.StillCaptureFlashStopRepeatingQuirk;
import androidx.camera.camera2.internal.compat.quirk.TorchIsClosedAfterImageCapturingQuirk;
import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

public final class FlashQuirkHelper implements QuirkCheck {
    public boolean quirkApplies;

    /**
     * Kind 4 checks the core quirk list and kind 5 the torch quirk. Every other kind checks the
     * flash-stop-repeating quirk.
     */
    public FlashQuirkHelper(byte kind) {
        switch (kind) {
            case 4:
                this.quirkApplies = CoreDeviceQuirks.QUIRKS.get(SurfaceOrderQuirk.class) != null;
                return;
            case 5:
                this.quirkApplies = CameraDeviceQuirks.QUIRKS.get(TorchIsClosedAfterImageCapturingQuirk.class) != null;
                return;
            default:
                this.quirkApplies = (StillCaptureFlashStopRepeatingQuirk) CameraDeviceQuirks.QUIRKS.get(StillCaptureFlashStopRepeatingQuirk.class) != null;
                return;
        }
    }

    public static CaptureConfigSnapshot withFlashOff(CaptureConfigSnapshot captureSetting) {
        CaptureConfigBuilder builder = new CaptureConfigBuilder();
        builder.templateType = captureSetting.templateType;
        // Copies each surface into the builder's set, so a surface listed twice appears once in
        // the copy.
        Iterator iterator = Collections.unmodifiableList(captureSetting.surfaces).iterator();
        while (iterator.hasNext()) {
            DeferredSurface config = (DeferredSurface) iterator.next();
            HashSet set = (HashSet) builder.surfaces;
            set.add(config);
        }
        builder.addOptions(captureSetting.options);
        MutableOptions transform = MutableOptions.create();
        CaptureRequest.Key<Integer> key = CaptureRequest.FLASH_MODE;
        // 0 is the camera2 value for FLASH_MODE_OFF.
        Integer value = 0;
        transform.insertOption(CaptureOptionsBundle.createOptionId(key), value);
        CaptureOptionsBundle optionsBundle = new CaptureOptionsBundle(OptionBundles.from(transform), (byte) 13);
        // The flash override is added after the copied options from the original config.
        builder.addOptions(optionsBundle);
        return builder.build();
    }

    @Override
    public final boolean isActiveFor(CameraDescriptor camera) {
        return this.quirkApplies;
    }

    /**
     * Kind 6 checks the torch-as-flash quirk, and every other kind checks the preview 3A crash
     * quirk, both on the given registry.
     */
    public FlashQuirkHelper(QuirkRegistry camera, byte kind) {
        switch (kind) {
            case 6:
                this.quirkApplies = camera.appliesTo(UseTorchAsFlashQuirk.class);
                return;
            default:
                this.quirkApplies = camera.appliesTo(Preview3AThreadCrashQuirk.class);
                return;
        }
    }

    public FlashQuirkHelper(boolean applies, boolean unused) {
        this.quirkApplies = applies;
    }

    public final synchronized void awaitReady() {
        boolean interrupted = false;
        // The loop re-checks the flag after every wake. An interrupt is recorded instead of ending
        // the wait, and the thread's interrupt status is restored once the flag is set.
        while (!this.quirkApplies) {
            try {
                this.wait();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted)
            Thread.currentThread().interrupt();
    }

    public final boolean containsTorchRequest(ArrayList requests, boolean primaryStream) {
        if (this.quirkApplies && primaryStream) {
            Iterator iterator = requests.iterator();
            while (iterator.hasNext()) {
                CaptureRequest request = (CaptureRequest) iterator.next();
                Integer flashMode = (Integer) request.get(CaptureRequest.FLASH_MODE);
                // 2 is FLASH_MODE_TORCH. Requests with no flash mode are skipped, and nothing is
                // scanned unless the quirk applies and the stream is the primary one.
                if (flashMode != null && flashMode.intValue() == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean trySetReady() {
        synchronized (this) {
            // Only the call that flips the flag from false to true returns true and wakes every
            // waiter. Later calls return false.
            if (!this.quirkApplies) {
                this.quirkApplies = true;
                this.notifyAll();
                return true;
            }
        }
        return false;
    }

    public final boolean containsAutoFlash(ArrayList requests, boolean primaryStream) {
        if (this.quirkApplies && primaryStream) {
            Iterator iterator = requests.iterator();
            while (iterator.hasNext()) {
                CaptureRequest request = (CaptureRequest) iterator.next();
                // The AE mode is unboxed directly, so every scanned request must have it set.
                // Modes 2 and 3 are ON_AUTO_FLASH and ON_ALWAYS_FLASH.
                int mode = ((Integer) request.get(CaptureRequest.CONTROL_AE_MODE)).intValue();
                if (mode == 2 || mode == 3) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean isActive() {
        return this.quirkApplies;
    }

    /**
     * Leaves the flag false, which is the state awaitReady waits on.
     */
    public FlashQuirkHelper() {}
}
