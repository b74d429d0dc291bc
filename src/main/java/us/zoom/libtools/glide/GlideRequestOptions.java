/*
 * A Glide RequestOptions subclass that re-declares the builder methods so each returns
 * GlideRequestOptions, letting chains keep the subtype. Static with* factories start from a fresh
 * instance and apply one setting each. The six no-argument *Options factories instead build one
 * shared instance on first use and mark it with autoClone. autoClone locks that instance and makes
 * any later modifying call work on a clone, so callers can chain onto the shared object without
 * changing it. Some setters store typed Glide Options directly: decode format, video frame time,
 * encode format and quality, hardware-bitmap permission and HTTP timeout.
 */
package us.zoom.libtools.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Preconditions;

/**
 * Each override casts what RequestOptions returns. The cast holds because Glide's builders return
 * either this or a modified clone, and clone() keeps the runtime class.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    /**
     * Each of these is null until its factory first runs, then reused by every later call.
     */
    private static GlideRequestOptions CENTER_CROP;
    private static GlideRequestOptions CENTER_INSIDE;
    private static GlideRequestOptions CIRCLE_CROP;
    private static GlideRequestOptions DONT_ANIMATE;
    private static GlideRequestOptions DONT_TRANSFORM;
    private static GlideRequestOptions FIT_CENTER;

    public static GlideRequestOptions centerCropOptions() {
        if (CENTER_CROP == null) {
            // autoClone locks the cached instance: centerCropOptions().placeholder(id) returns a
            // new clone carrying both settings, while CENTER_CROP itself keeps only center-crop.
            CENTER_CROP = new GlideRequestOptions().centerCrop().autoClone();
        }
        return CENTER_CROP;
    }

    public static GlideRequestOptions centerInsideOptions() {
        if (CENTER_INSIDE == null) {
            CENTER_INSIDE = new GlideRequestOptions().centerInside().autoClone();
        }
        return CENTER_INSIDE;
    }

    public static GlideRequestOptions circleCropOptions() {
        if (CIRCLE_CROP == null) {
            CIRCLE_CROP = new GlideRequestOptions().circleCrop().autoClone();
        }
        return CIRCLE_CROP;
    }

    public static GlideRequestOptions fitCenterOptions() {
        if (FIT_CENTER == null) {
            FIT_CENTER = new GlideRequestOptions().fitCenter().autoClone();
        }
        return FIT_CENTER;
    }

    public static GlideRequestOptions dontAnimateOptions() {
        if (DONT_ANIMATE == null) {
            DONT_ANIMATE = new GlideRequestOptions().dontAnimate().autoClone();
        }
        return DONT_ANIMATE;
    }

    public static GlideRequestOptions dontTransformOptions() {
        if (DONT_TRANSFORM == null) {
            DONT_TRANSFORM = new GlideRequestOptions().dontTransform().autoClone();
        }
        return DONT_TRANSFORM;
    }

    public static GlideRequestOptions withSizeMultiplier(float sizeMultiplier) {
        // Unlike the cached factories, every with* call returns a new, unlocked instance the
        // caller may keep modifying.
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

    public static GlideRequestOptions withSignature(Key signature) {
        return new GlideRequestOptions().signature(signature);
    }

    public static GlideRequestOptions withSkipMemoryCache(boolean skip) {
        return new GlideRequestOptions().skipMemoryCache(skip);
    }

    public static GlideRequestOptions withOverrideSize(int width, int height) {
        return new GlideRequestOptions().override(width, height);
    }

    public static GlideRequestOptions withOverride(int size) {
        // Gives a square target: withOverride(200) yields the same options as
        // withOverrideSize(200, 200).
        return new GlideRequestOptions().override(size);
    }

    public static GlideRequestOptions withPriority(Priority priority) {
        return new GlideRequestOptions().priority(priority);
    }

    public static GlideRequestOptions withTimeout(int timeout) {
        return new GlideRequestOptions().timeout(timeout);
    }

    /**
     * Starting point for any typed Glide Option without a dedicated factory; for example,
     * withOption(HttpGlideUrlLoader.TIMEOUT, 5000) equals withTimeout(5000).
     */
    public static <T> GlideRequestOptions withOption(Option<T> key, T value) {
        return new GlideRequestOptions().set(key, value);
    }

    public static GlideRequestOptions withDecoder(Class<?> decoderClass) {
        // Sets the resource class the load decodes to, for example Bitmap.class.
        return new GlideRequestOptions().decode(decoderClass);
    }

    public static GlideRequestOptions withFormat(DecodeFormat format) {
        return new GlideRequestOptions().format(format);
    }

    public static GlideRequestOptions withFrame(long frameTimeMicros) {
        // frameTimeMicros is in microseconds: 2 seconds into a video is 2000000.
        return new GlideRequestOptions().frame(frameTimeMicros);
    }

    public static GlideRequestOptions withDownsample(DownsampleStrategy strategy) {
        return new GlideRequestOptions().downsample(strategy);
    }

    public static GlideRequestOptions withDiskCacheStrategy(DiskCacheStrategy strategy) {
        return new GlideRequestOptions().diskCacheStrategy(strategy);
    }

    public static GlideRequestOptions withEncodeQuality(int quality) {
        return new GlideRequestOptions().encodeQuality(quality);
    }

    public static GlideRequestOptions withEncodeFormat(Bitmap.CompressFormat format) {
        return new GlideRequestOptions().encodeFormat(format);
    }

    public static GlideRequestOptions withTransform(Transformation<Bitmap> transformation) {
        return new GlideRequestOptions().transform(transformation);
    }

    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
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
        // Crops to a centered circle, leaving the area outside the circle transparent.
        return (GlideRequestOptions) super.circleCrop();
    }

    public GlideRequestOptions timeout(int timeout) {
        // Stored as the HttpGlideUrlLoader.TIMEOUT option, in milliseconds, so it affects only
        // loads fetched through that loader.
        return (GlideRequestOptions) set(HttpGlideUrlLoader.TIMEOUT, Integer.valueOf(timeout));
    }

    /**
     * The optional variants skip the transformation for resource types it does not cover instead
     * of failing the load; the non-optional ones mark it required.
     */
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
        return (GlideRequestOptions) super.optionalCircleCrop();
    }

    public GlideRequestOptions optionalTransform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.optionalTransform(transformation);
    }

    public <Y> GlideRequestOptions optionalTransform(Class<Y> containerClass, Transformation<Y> transformation) {
        // Registers the transformation for containerClass only, for example BitmapDrawable.class,
        // leaving other resource classes untransformed.
        return (GlideRequestOptions) super.optionalTransform(containerClass, transformation);
    }

    /**
     * Two or more transformations are combined into one MultiTransformation and applied as required. Exactly one
     * goes through transform(Transformation). An empty call adds no transformation and calls selfOrThrowIfLocked() instead.
     */
    @SafeVarargs
    public final GlideRequestOptions transform(Transformation<Bitmap>... transformations) {
        BaseRequestOptions<?> options = this;
        if (transformations.length > 1) {
            options = super.transforms(transformations);
        } else if (transformations.length == 1) {
            options = ((BaseRequestOptions<?>) this).transform(transformations[0]);
        } else {
            // On a locked instance, including a shared autoClone one, this throws
            // IllegalStateException; otherwise it returns this unchanged.
            selfOrThrowIfLocked();
        }
        return (GlideRequestOptions) options;
    }

    @Deprecated
    @SafeVarargs
    public final GlideRequestOptions transforms(Transformation<Bitmap>... transformations) {
        // Unlike transform(Transformation...), this always wraps, even for a single transformation or none.
        return (GlideRequestOptions) super.transforms(transformations);
    }

    @Override
    public GlideRequestOptions dontAnimate() {
        // Makes decoders return static resources, so a GIF loads as a still image.
        return (GlideRequestOptions) super.dontAnimate();
    }

    @Override
    public GlideRequestOptions dontTransform() {
        // Clears the transformations set so far and turns transformation off, including the one
        // Glide derives from an ImageView's scale type. A later transform call turns it back on.
        return (GlideRequestOptions) super.dontTransform();
    }

    public GlideRequestOptions disallowHardwareConfig() {
        // Tells Downsampler not to decode into Bitmap.Config.HARDWARE, so decoded bitmaps are not
        // hardware-backed.
        return (GlideRequestOptions) set(Downsampler.ALLOW_HARDWARE_CONFIG, false);
    }

    public GlideRequestOptions format(DecodeFormat format) {
        // Throws NullPointerException before any option is set. The format goes to both
        // Downsampler and GifOptions, so still images and GIF frames decode alike; for example,
        // PREFER_RGB_565 applies to both.
        Preconditions.checkNotNull(format);
        return (GlideRequestOptions) ((GlideRequestOptions) set(Downsampler.DECODE_FORMAT, format)).set(GifOptions.DECODE_FORMAT, format);
    }

    public GlideRequestOptions frame(long frameTimeMicros) {
        // Boxed to Long for VideoDecoder.TARGET_FRAME, which sets the time at which VideoDecoder
        // extracts the frame.
        return (GlideRequestOptions) set(VideoDecoder.TARGET_FRAME, Long.valueOf(frameTimeMicros));
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    public GlideRequestOptions encodeFormat(Bitmap.CompressFormat format) {
        Preconditions.checkNotNull(format, "Argument must not be null");
        return (GlideRequestOptions) set(BitmapEncoder.COMPRESSION_FORMAT, format);
    }

    public GlideRequestOptions encodeQuality(int quality) {
        // No range check happens here; BitmapEncoder passes the value to Bitmap.compress, which
        // expects 0 to 100 and ignores it for lossless PNG.
        return (GlideRequestOptions) set(BitmapEncoder.COMPRESSION_QUALITY, Integer.valueOf(quality));
    }

    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> requestOptions) {
        // Merges the options explicitly set on requestOptions into this one; under autoClone the
        // merge lands on a clone.
        return (GlideRequestOptions) super.apply(requestOptions);
    }

    @Override
    public GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    public <T> GlideRequestOptions set(Option<T> option, T value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    public <Y> GlideRequestOptions transform(Class<Y> resourceClass, Transformation<Y> transformation) {
        return (GlideRequestOptions) super.transform(resourceClass, transformation);
    }

    @Override
    public GlideRequestOptions decode(Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    public GlideRequestOptions lock() {
        // After lock, modifying calls throw IllegalStateException unless autoClone has also
        // enabled cloning.
        return (GlideRequestOptions) super.lock();
    }

    @Override
    public GlideRequestOptions autoClone() {
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    public GlideRequestOptions clone() {
        // The copy is unlocked with auto-clone off, so it can be modified freely even when taken
        // from a cached *Options instance.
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
    public GlideRequestOptions signature(Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    @Override
    public GlideRequestOptions override(int width, int height) {
        // Target size in pixels, used in place of the view's measured size.
        return (GlideRequestOptions) super.override(width, height);
    }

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
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        // Glide rejects values outside 0 to 1 with IllegalArgumentException; 0.5 on a 400 by 300
        // target loads at 200 by 150.
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions useAnimationPool(boolean flag) {
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    public GlideRequestOptions onlyRetrieveFromCache(boolean flag) {
        // When true, a load that misses every cache fails instead of fetching the source.
        return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public GlideRequestOptions skipMemoryCache(boolean skip) {
        // Affects only the in-memory cache; disk caching is set separately by diskCacheStrategy.
        return (GlideRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        // For example, DiskCacheStrategy.NONE keeps the result out of the disk cache,
        // independently of skipMemoryCache.
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }
}
