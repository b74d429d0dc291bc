package us.zoom.libtools.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import unnamed.fd6;
import unnamed.gs4;
import unnamed.h26;
import unnamed.hi0;
import unnamed.l10;
import unnamed.n78;
import unnamed.ny;
import unnamed.qh4;
import unnamed.tc1;
import unnamed.td2;
import unnamed.u24;
import unnamed.u62;
import unnamed.va1;
import unnamed.vc1;
import unnamed.w11;
import unnamed.wr2;
import unnamed.xo3;
import unnamed.zf0;

/**
 * The overrides narrow the return type so chained calls keep this type. Each cast relies on the
 * base class returning this instance or a copy of it.
 */
public final class GlideRequestOptions extends gs4 implements Cloneable {
    private static GlideRequestOptions CENTER_CROP;
    private static GlideRequestOptions CENTER_INSIDE;
    private static GlideRequestOptions CIRCLE_CROP;
    private static GlideRequestOptions DONT_ANIMATE;
    private static GlideRequestOptions DONT_TRANSFORM;
    private static GlideRequestOptions FIT_CENTER;

    /**
     * Built on first use and shared afterwards. autoClone locks it so a later change applies to a
     * copy and never to the shared instance. The null check takes no lock, so concurrent first
     * calls may each build an instance with the same settings.
     */
    public static GlideRequestOptions centerCropOptions() {
        if (CENTER_CROP == null) {
            CENTER_CROP = new GlideRequestOptions().centerCrop().autoClone();
        }
        return CENTER_CROP;
    }

    /**
     * Follows the same lazy, auto-cloned sharing as centerCropOptions.
     */
    public static GlideRequestOptions centerInsideOptions() {
        if (CENTER_INSIDE == null) {
            CENTER_INSIDE = new GlideRequestOptions().centerInside().autoClone();
        }
        return CENTER_INSIDE;
    }

    /**
     * Follows the same lazy, auto-cloned sharing as centerCropOptions.
     */
    public static GlideRequestOptions circleCropOptions() {
        if (CIRCLE_CROP == null) {
            CIRCLE_CROP = new GlideRequestOptions().circleCrop().autoClone();
        }
        return CIRCLE_CROP;
    }

    /**
     * Follows the same lazy, auto-cloned sharing as centerCropOptions.
     */
    public static GlideRequestOptions fitCenterOptions() {
        if (FIT_CENTER == null) {
            FIT_CENTER = new GlideRequestOptions().fitCenter().autoClone();
        }
        return FIT_CENTER;
    }

    /**
     * Follows the same lazy, auto-cloned sharing as centerCropOptions.
     */
    public static GlideRequestOptions dontAnimateOptions() {
        if (DONT_ANIMATE == null) {
            DONT_ANIMATE = new GlideRequestOptions().dontAnimate().autoClone();
        }
        return DONT_ANIMATE;
    }

    /**
     * Follows the same lazy, auto-cloned sharing as centerCropOptions.
     */
    public static GlideRequestOptions dontTransformOptions() {
        if (DONT_TRANSFORM == null) {
            DONT_TRANSFORM = new GlideRequestOptions().dontTransform().autoClone();
        }
        return DONT_TRANSFORM;
    }

    /**
     * This and the following with* factories each return a new, unlocked instance, so callers may
     * keep chaining changes on it.
     */
    public static GlideRequestOptions withSizeMultiplier(float sizeMultiplier) {
        return new GlideRequestOptions().sizeMultiplier(sizeMultiplier);
    }

    public static GlideRequestOptions withErrorDrawable(Drawable errorDrawable) {
        return new GlideRequestOptions().error(errorDrawable);
    }

    public static GlideRequestOptions withError(int errorId) {
        return new GlideRequestOptions().error(errorId);
    }

    public static GlideRequestOptions withPlaceholderDrawable(Drawable placeholderDrawable) {
        return new GlideRequestOptions().placeholder(placeholderDrawable);
    }

    public static GlideRequestOptions withPlaceholder(int placeholderId) {
        return new GlideRequestOptions().placeholder(placeholderId);
    }

    public static GlideRequestOptions withSignature(wr2 signature) {
        return new GlideRequestOptions().signature(signature);
    }

    public static GlideRequestOptions withSkipMemoryCache(boolean skip) {
        return new GlideRequestOptions().skipMemoryCache(skip);
    }

    public static GlideRequestOptions withOverrideSize(int width, int height) {
        return new GlideRequestOptions().override(width, height);
    }

    /**
     * Requests a square size; for example, withOverride(64) requests 64 × 64.
     */
    public static GlideRequestOptions withOverride(int size) {
        return new GlideRequestOptions().override(size);
    }

    public static GlideRequestOptions withPriority(qh4 priority) {
        return new GlideRequestOptions().priority(priority);
    }

    public static GlideRequestOptions withTimeout(int timeout) {
        return new GlideRequestOptions().timeout(timeout);
    }

    public static <T> GlideRequestOptions withOption(u24 key, T value) {
        return new GlideRequestOptions().set(key, value);
    }

    public static GlideRequestOptions withDecoder(Class<?> decoderClass) {
        return new GlideRequestOptions().decode(decoderClass);
    }

    public static GlideRequestOptions withFormat(w11 format) {
        return new GlideRequestOptions().format(format);
    }

    public static GlideRequestOptions withFrame(long frameTimeMicros) {
        return new GlideRequestOptions().frame(frameTimeMicros);
    }

    public static GlideRequestOptions withDownsample(tc1 strategy) {
        return new GlideRequestOptions().downsample(strategy);
    }

    public static GlideRequestOptions withDiskCacheStrategy(va1 strategy) {
        return new GlideRequestOptions().diskCacheStrategy(strategy);
    }

    public static GlideRequestOptions withEncodeQuality(int quality) {
        return new GlideRequestOptions().encodeQuality(quality);
    }

    public static GlideRequestOptions withEncodeFormat(Bitmap.CompressFormat format) {
        return new GlideRequestOptions().encodeFormat(format);
    }

    public static GlideRequestOptions withTransform(h26 transformation) {
        return new GlideRequestOptions().transform(transformation);
    }

    /**
     * Unlike centerCrop and fitCenter, this is built here instead of being delegated to the
     * superclass.
     */
    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions) h(tc1.b, new zf0(), true);
    }

    @Override
    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    public GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    public GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) transform(tc1.b, new hi0());
    }

    /**
     * The timeout is stored as an Integer option, with no unit conversion here.
     */
    public GlideRequestOptions timeout(int timeout) {
        return (GlideRequestOptions) set(td2.b, Integer.valueOf(timeout));
    }

    @Override
    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    public GlideRequestOptions optionalCircleCrop() {
        return (GlideRequestOptions) optionalTransform(tc1.c, new hi0());
    }

    /**
     * false marks the transformation as optional, while the matching transform overloads pass true
     * to make it required.
     */
    public GlideRequestOptions optionalTransform(h26 transformation) {
        return (GlideRequestOptions) transform(transformation, false);
    }

    public <Y> GlideRequestOptions optionalTransform(Class<Y> containerClass, h26 transformation) {
        return (GlideRequestOptions) transform(containerClass, transformation, false);
    }

    /**
     * Two or more transformations are combined into one xo3 and applied as required. Exactly one
     * goes through transform(h26). An empty call adds no transformation and calls i() instead.
     */
    @SafeVarargs
    public final GlideRequestOptions transform(h26... transformations) {
        ny options = this;
        if (transformations.length > 1) {
            options = transform(new xo3(transformations), true);
        } else if (transformations.length == 1) {
            options = ((ny) this).transform(transformations[0]);
        } else {
            i();
        }
        return (GlideRequestOptions) options;
    }

    @Deprecated
    @SafeVarargs
    public final GlideRequestOptions transforms(h26... transformations) {
        // Unlike transform(h26...), this always wraps, even for a single transformation or none.
        return (GlideRequestOptions) transform(new xo3(transformations), true);
    }

    @Override
    public GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    @Override
    public GlideRequestOptions dontTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

    public GlideRequestOptions disallowHardwareConfig() {
        // Stores false under this option.
        return (GlideRequestOptions) set(vc1.i, false);
    }

    public GlideRequestOptions format(w11 format) {
        // The same format is stored under two options.
        n78.b(format);
        return (GlideRequestOptions) ((GlideRequestOptions) set(vc1.f, format)).set(u62.a, format);
    }

    /**
     * The time is in microseconds and is stored as a Long.
     */
    public GlideRequestOptions frame(long frameTimeMicros) {
        return (GlideRequestOptions) set(fd6.d, Long.valueOf(frameTimeMicros));
    }

    @Override
    public GlideRequestOptions downsample(tc1 strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    public GlideRequestOptions encodeFormat(Bitmap.CompressFormat format) {
        n78.c(format, "Argument must not be null");
        return (GlideRequestOptions) set(l10.H, format);
    }

    public GlideRequestOptions encodeQuality(int quality) {
        return (GlideRequestOptions) set(l10.B, Integer.valueOf(quality));
    }

    @Override
    public GlideRequestOptions apply(ny requestOptions) {
        return (GlideRequestOptions) super.apply(requestOptions);
    }

    @Override
    public GlideRequestOptions transform(h26 transformation) {
        return (GlideRequestOptions) transform(transformation, true);
    }

    @Override
    public <T> GlideRequestOptions set(u24 option, T value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    public <Y> GlideRequestOptions transform(Class<Y> resourceClass, h26 transformation) {
        return (GlideRequestOptions) transform(resourceClass, transformation, true);
    }

    @Override
    public GlideRequestOptions decode(Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    /**
     * Once locked, further changes on this instance throw, so clone it first.
     */
    @Override
    public GlideRequestOptions lock() {
        return (GlideRequestOptions) super.lock();
    }

    @Override
    public GlideRequestOptions autoClone() {
        return (GlideRequestOptions) super.autoClone();
    }

    /**
     * The copy is not locked, even if this instance is.
     */
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions error(int resourceId) {
        return (GlideRequestOptions) super.error(resourceId);
    }

    @Override
    public GlideRequestOptions error(Drawable drawable) {
        return (GlideRequestOptions) super.error(drawable);
    }

    @Override
    public GlideRequestOptions fallback(int resourceId) {
        return (GlideRequestOptions) super.fallback(resourceId);
    }

    @Override
    public GlideRequestOptions fallback(Drawable drawable) {
        return (GlideRequestOptions) super.fallback(drawable);
    }

    @Override
    public GlideRequestOptions placeholder(int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public GlideRequestOptions placeholder(Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    @Override
    public GlideRequestOptions signature(wr2 key) {
        return (GlideRequestOptions) super.signature(key);
    }

    @Override
    public GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    /**
     * Makes the size square; for example, override(64) is override(64, 64).
     */
    @Override
    public GlideRequestOptions override(int size) {
        return (GlideRequestOptions) override(size, size);
    }

    @Override
    public GlideRequestOptions theme(Resources.Theme theme) {
        return (GlideRequestOptions) super.theme(theme);
    }

    @Override
    public GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    public GlideRequestOptions priority(qh4 priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions useAnimationPool(boolean flag) {
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    public GlideRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public GlideRequestOptions skipMemoryCache(boolean skip) {
        return (GlideRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(va1 strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }
}
