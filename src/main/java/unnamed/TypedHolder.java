/*
 * Multi-purpose holder whose type byte, fixed at construction, decides what value holds and which
 * methods apply. Constructors fill value with a camera option config, a sorted set, a class
 * loader, a JSON adapter, a cache, a camera quirk, a capture-session wrapper and more. Each method
 * casts value to the one type it needs, so calling it on a holder built for another role throws
 * ClassCastException. Methods build camera image packets, read JSON response bodies, load
 * animation files with optional caching, and register window layout listeners through reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.CameraCaptureSession;
import android.os.Build;
import android.os.Handler;
import android.util.Size;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk;
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.camera.core.internal.utils.ImageUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonIOException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipInputStream;

public class TypedHolder implements d04, mn, zs4, n42, ci0, y80, ov0, b90, wt4 {
    /**
     * Used by the default constructor branch when the optional descriptor factory cannot be
     * obtained.
     */
    public static final MessageInfoHolder EMPTY_FACTORY = new MessageInfoHolder((byte) 1);
    public final byte type;
    /**
     * Payload for the holder's role; it can stay null, for example for types 17 and 23.
     */
    public Object value;

    public TypedHolder(byte type) {
        this.type = type;
        Object uniqueName = null;
        switch (type) {
            case 7:
                this.value = new AtomicReference<>(null);
                return;
            // Here f reports an unset option by throwing IllegalArgumentException, so each catch
            // means the option is absent. A preset target class other than ud0 fails. After that
            // the target is set to ud0, and if no name is set one is built from ud0's canonical
            // name, a dash and a random UUID.
            case 10: {
                b34 config = aq3.e();
                this.value = config;
                au targetClassOption = lr5.W5;
                Object configuredTarget = null;
                try {
                    configuredTarget = config.f(targetClassOption);
                } catch (IllegalArgumentException e) {
                    // option not set
                }
                Class targetClass = (Class) configuredTarget;
                if (targetClass != null && !targetClass.equals(ud0.class)) {
                    ConfigErrors.fail("Invalid target class configuration for ", this, ": ", targetClass);
                    throw null;
                }
                aq3 mutableConfig = (aq3) this.value;
                mutableConfig.m(lr5.W5, ud0.class);
                au targetNameOption = lr5.V5;
                try {
                    uniqueName = mutableConfig.f(targetNameOption);
                } catch (IllegalArgumentException e) {
                    // option not set
                }
                if (uniqueName == null) {
                    String name = ud0.class.getCanonicalName() + "-" + UUID.randomUUID();
                    mutableConfig.m(lr5.V5, name);
                }
                return;
            }
            case 17:
                return;
            case 18: {
                // Type 18: a df5 ordered by wk7.a, used by add, remove and toString.
                iy1 comparator = wk7.a;
                this.value = new df5(comparator);
                return;
            }
            case 23:
                this.value = null;
                return;
            case 29: {
                mb3 store = new mb3();
                this.value = store;
                // Setup runs only while B is false. H records that setup has run, so entering
                // again with H set first reports an error through bf4.a.
                if (!store.B) {
                    if (store.H) {
                        bf4.a("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
                    }
                    store.a();
                    store.H = true;
                }
                return;
            }
            default: {
                zj4 protobuf = zj4.c;
                xj3 descriptorFactory;
                // Any failure to find or call the optional factory, not only a missing class,
                // falls back to EMPTY_FACTORY; DEFAULT_FACTORY always comes first in the list.
                try {
                    // Optional factory, only present when the full protobuf runtime is available
                    descriptorFactory = (xj3) Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                            .getDeclaredMethod("getInstance", (Class<?>[]) null).invoke(null, (Object[]) null);
                } catch (Exception e) {
                    descriptorFactory = EMPTY_FACTORY;
                }
                xj3[] factories = {MessageInfoHolder.DEFAULT_FACTORY, descriptorFactory};
                ob3 composite = new ob3();
                composite.a = factories;
                Charset charset = jn2.a;
                this.value = composite;
                return;
            }
        }
    }

    /**
     * Type 0: value is the cache that fromInputStream writes temp files to.
     */
    public TypedHolder(CompletionHolder cache, im3 fetcher) {
        this.type = (byte) 0;
        this.value = cache;
    }

    /**
     * Type 24: value is the adapter that convert reads with.
     */
    public TypedHolder(h92 gson, b56 adapter) {
        this.type = (byte) 24;
        this.value = adapter;
    }

    /**
     * Type 15: a null loader throws here at once; addLayoutListener loads classes through it.
     */
    public TypedHolder(ClassLoader classLoader) {
        this.type = (byte) 15;
        Objects.requireNonNull(classLoader);
        this.value = classLoader;
    }

    public TypedHolder(lk1 quirks, byte type) {
        this.type = type;
        // Type 25 nests a type 27 holder, which toBytesPacket reads as value.value. Types not
        // listed store the legacy FPS quirk's field a, or null when that quirk is absent.
        switch (type) {
            case 22:
                this.value = (CaptureSessionOnClosedNotCalledQuirk) quirks.b(CaptureSessionOnClosedNotCalledQuirk.class);
                return;
            case 25:
                this.value = new TypedHolder(quirks, (byte) 27);
                return;
            case 27:
                this.value = (IncorrectJpegMetadataQuirk) quirks.b(IncorrectJpegMetadataQuirk.class);
                return;
            default: {
                AeFpsRangeLegacyQuirk quirk = (AeFpsRangeLegacyQuirk) quirks.b(AeFpsRangeLegacyQuirk.class);
                if (quirk == null) {
                    this.value = null;
                } else {
                    this.value = quirk.a;
                }
                return;
            }
        }
    }

    public TypedHolder(CameraCaptureSession cameraCaptureSession, Handler handler) {
        this.type = (byte) 9;
        // From SDK 28 on, the session is wrapped without a handler; earlier versions wrap the
        // handler in a type 9 CaptureHandlerWrapper.
        if (Build.VERSION.SDK_INT >= 28) {
            this.value = new ec0(cameraCaptureSession, null);
        } else {
            this.value = new bl2(cameraCaptureSession, new CaptureHandlerWrapper(handler, (byte) 9));
        }
    }

    public TypedHolder(Object obj, byte type) {
        this.type = type;
        this.value = obj;
    }

    public TypedHolder(EditText editText) {
        this.type = (byte) 20;
        this.value = new e31(editText);
    }

    public static TypedHolder createCollectionItem(int rowIndex, int columnIndex) {
        // Single cell: row span and column span 1, not a heading, stored as type 2.
        return new TypedHolder(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, 1, columnIndex, 1, false), (byte) 2);
    }

    public static TypedHolder createCollectionItemSpan(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean selected) {
        // Heading is always false here; selected is passed through.
        return new TypedHolder(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected), (byte) 2);
    }

    /**
     * Encodes the image inside cropRect using input.b and the packet rotation, then reads Exif
     * from the encoded bytes; either failure becomes an ImageCaptureException. Size and rect
     * describe the cropped buffer, and the matrix is shifted by the crop origin: a crop of (100,
     * 50, 740, 530) gives size 640x480, rect (0, 0, 640, 480) and a translation of (-100, -50).
     */
    public static dv toJpegPacket(qu input) throws ImageCaptureException {
        dv packet = input.a;
        mh2 image = (mh2) packet.a;
        Rect cropRect = packet.e;
        byte[] bytes;
        try {
            bytes = rp7.e(image, cropRect, input.b, packet.f);
        } catch (ImageUtil.CodecFailedException e) {
            throw new ImageCaptureException("Failed to encode the image to JPEG.", e);
        }
        in1 exif;
        try {
            if (false) {
                throw (IOException) null;
            }
            ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
            exif = new in1(new ao1(stream));
        } catch (IOException e) {
            throw new ImageCaptureException("Failed to extract Exif from YUV-generated JPEG", e);
        }
        Size size = new Size(cropRect.width(), cropRect.height());
        Rect rect = new Rect(0, 0, cropRect.width(), cropRect.height());
        int rotation = packet.f;
        Matrix sensorToBuffer = packet.g;
        RectF normalizedRect = g26.a;
        Matrix matrix = new Matrix(sensorToBuffer);
        matrix.postTranslate(-cropRect.left, -cropRect.top);
        xb0 captureResult = packet.h;
        // 256 is the JPEG image format
        return new dv(bytes, exif, 256, size, rect, rotation, matrix, captureResult);
    }

    /**
     * Resumes the stored continuation with the response; n below resumes it with the failure
     * wrapped in qt4.
     */
    @Override
    public final void A(w80 call, gt4 response) {
        ((ee0) this.value).resumeWith(response);
    }

    /**
     * The stored insets become null when the bar does not fit system windows. Work happens only on
     * a change: the bar draws only if d0 is set and the top inset is positive, and layout is
     * requested again. The incoming insets are returned unchanged either way.
     */
    @Override
    public final rk6 W(View view, rk6 insets) {
        AppBarLayout appBarLayout = (AppBarLayout) this.value;
        WeakHashMap viewMap = ke6.a;
        rk6 newInsets = appBarLayout.getFitsSystemWindows() ? insets : null;
        if (!Objects.equals(appBarLayout.L, newInsets)) {
            appBarLayout.L = newInsets;
            appBarLayout.setWillNotDraw(!(appBarLayout.d0 != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        return insets;
    }

    /**
     * The three page callbacks do nothing.
     */
    public void onPageScrollStateChanged(int state) {
    }

    public void onPageSelected(int position) {
    }

    @Override
    public final Type c() {
        return (Type) this.value;
    }

    /**
     * Reuses the reader cached in body.p; otherwise it builds one from the body source and the
     * content type's charset and caches it. The parsed value must end the document, or
     * JsonIOException is thrown, and the body is closed in finally whether parsing succeeds or
     * not.
     */
    @Override
    public final Object convert(Object obj) {
        jt4 body = (jt4) obj;
        it4 reader = body.p;
        if (reader == null) {
            d60 source = body.j();
            lh3 contentType = body.d();
            Charset charset;
            if (contentType != null) {
                charset = eh0.a;
                // Parameters are stored as name, value pairs, so the loop checks only even indexes
                // up to lastPairIndex and takes the next entry as the value.
                String[] parameters = contentType.c;
                int last = parameters.length - 1;
                int index = 0;
                int lastPairIndex = a88.g(0, last, 2);
                String charsetName;
                search: {
                    if (lastPairIndex >= 0) {
                        while (true) {
                            if (zj5.e(parameters[index], "charset", true)) {
                                charsetName = parameters[index + 1];
                                break search;
                            }
                            if (index == lastPairIndex) {
                                break;
                            }
                            index += 2;
                        }
                    }
                    // Reached when no name matches or lastPairIndex is negative.
                    charsetName = null;
                }
                // Charset.forName throws subclasses of IllegalArgumentException for illegal or
                // unsupported names, so such names keep the eh0.a default.
                if (charsetName != null) {
                    try {
                        charset = Charset.forName(charsetName);
                    } catch (IllegalArgumentException e) {
                        // unknown charset, keep the default
                    }
                }
                if (charset == null) {
                    charset = eh0.a;
                }
            } else {
                charset = eh0.a;
            }
            reader = new it4(source, charset);
            body.p = reader;
        }
        tq2 jsonReader = new tq2(reader);
        jsonReader.k0(2);
        Object result;
        try {
            result = ((b56) this.value).read(jsonReader);
            if (jsonReader.h0() != vq2.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            body.close();
        }
        return result;
    }

    public void onPageScrolled(int position, float offset) {
    }

    /**
     * Wraps source in a new en0, registers a type 15 CompletionHolder around it as the callback on
     * source, and returns the en0 at once.
     */
    @Override
    public final Object e(pz3 source) {
        en0 future = new en0(source);
        source.u(new CompletionHolder(future, (byte) 15));
        return future;
    }

    /**
     * The attach check only reports through mk2.b; the add still follows.
     */
    public final void add(nu2 node) {
        if (!node.H()) {
            mk2.b("DepthSortedSet.add called on an unattached node");
        }
        ((df5) this.value).add(node);
    }

    /**
     * Loads Consumer through the stored loader and builds a proxy whose calls go to a qt0 for type
     * and consumer. The extension's addWindowLayoutInfoListener(Activity, Consumer) is called
     * reflectively. The matching remove method is then looked up and returned in rt0 along with
     * the extension and the same proxy, which removal needs. Any failure, checked or not, is
     * rethrown unchanged.
     */
    public final rt0 addLayoutListener(Object extension, ui0 type, Activity activity, fq1 consumer) {
        try {
            Object[] arguments = new Object[2];
            arguments[0] = activity;
            qt0 handler = new qt0(type, consumer);
            Class[] parameterTypes = new Class[2];
            parameterTypes[0] = Activity.class;
            Class[] proxyInterfaces = new Class[1];
            ClassLoader loader = (ClassLoader) this.value;
            proxyInterfaces[0] = loader.loadClass("java.util.function.Consumer");
            Object proxy = Proxy.newProxyInstance(loader, proxyInterfaces, handler);
            Class extensionClass = extension.getClass();
            parameterTypes[1] = loader.loadClass("java.util.function.Consumer");
            arguments[1] = proxy;
            extensionClass.getMethod("addWindowLayoutInfoListener", parameterTypes).invoke(extension, arguments);
            Class removeOwner = extension.getClass();
            Class consumerClass = loader.loadClass("java.util.function.Consumer");
            Method removeMethod = removeOwner.getMethod("removeWindowLayoutInfoListener", consumerClass);
            return new rt0(removeMethod, extension, proxy);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Throws NullPointerException when value is null and ClassCastException when it is not an mq0;
     * otherwise it does nothing.
     */
    public final void requireValue() {
        ((mq0) this.value).getClass();
    }

    /**
     * A null content type counts as JSON. Zip parsing is chosen by a zip content type, or by a URL
     * whose part before the first '?' ends in .lottie (anim.lottie?v=2 qualifies). With both
     * cacheKey and cache set, the stream is first written to a temp cache file and parsed from
     * there with the URL as key; otherwise it is parsed directly with a null key.
     */
    public final a83 fromInputStream(Context context, String url, InputStream inputStream, String contentType, String cacheKey) throws IOException {
        CompletionHolder cache = (CompletionHolder) this.value;
        if (contentType == null) {
            contentType = "application/json";
        }
        es1 extension;
        a83 result;
        if (!contentType.contains("application/zip") && !contentType.contains("application/x-zip")
                && !contentType.contains("application/x-zip-compressed") && !url.split("\\?")[0].endsWith(".lottie")) {
            c63.a();
            extension = es1.JSON;
            if (cacheKey != null && cache != null) {
                File file = cache.writeTempCacheFile(url, inputStream, extension);
                result = m73.c(new FileInputStream(file.getAbsolutePath()), url);
            } else {
                result = m73.c(inputStream, null);
            }
        } else {
            c63.a();
            extension = es1.ZIP;
            if (cacheKey != null && cache != null) {
                File file = cache.writeTempCacheFile(url, inputStream, extension);
                result = m73.f(context, new ZipInputStream(new FileInputStream(file)), url);
            } else {
                result = m73.f(context, new ZipInputStream(inputStream), null);
            }
        }
        // Only a successful parse, with result.a non-null, promotes the temp file: every '.temp'
        // in its absolute path is removed to form the final name. A failed rename is only logged,
        // and the result is returned either way.
        if (cacheKey != null && result.a != null && cache != null) {
            String fileName = CompletionHolder.cacheFileName(url, extension, true);
            File tempFile = new File(cache.getCacheDir(), fileName);
            String finalPath = tempFile.getAbsolutePath().replace(".temp", "");
            File finalFile = new File(finalPath);
            boolean renameTo = tempFile.renameTo(finalFile);
            finalFile.toString();
            c63.a();
            if (!renameTo) {
                c63.b("Unable to rename cache file " + tempFile.getAbsolutePath() + " to " + finalFile.getAbsolutePath() + ".");
            }
        }
        return result;
    }

    /**
     * When loader.c() is 1, a state that is already true is returned. Otherwise a state starting
     * at false is returned, and an o41 holding that state and this holder is registered with the
     * loader.
     */
    public final ai5 loadedState() {
        zi1 loader = zi1.a();
        if (loader.c() == 1) {
            return new ii2(true);
        }
        s74 state = qb8.c(Boolean.FALSE);
        loader.h(new o41(state, this));
        return state;
    }

    @Override
    public final void m(Throwable th) {
        // Everything runs under the session's lock a. After d.q(), c() is called only if the state
        // ordinal is 3, 5 or 6 and the error is not a CancellationException.
        synchronized (((af0) this.value).a) {
            ((af0) this.value).d.q();
            int state = BuilderUtils.ordinalOf(((af0) this.value).i);
            if ((state == 3 || state == 5 || state == 6) && !(th instanceof CancellationException)) {
                k08.f("CaptureSession", "Opening session with fail ".concat(MessageFormatter.sessionStateName(((af0) this.value).i)), th);
                ((af0) this.value).c();
            }
        }
    }

    @Override
    public final void n(w80 call, Throwable th) {
        ((ee0) this.value).resumeWith(new qt4(th));
    }

    /**
     * Builds a packet with the given format, keeping the input packet's Exif (which must be
     * non-null), size, rect, rotation, matrix and capture result. Without the quirk, the whole
     * buffer is copied as is, up to its capacity.
     */
    public final dv toBytesPacket(qu input, int format) {
        dv packet = input.a;
        TypedHolder quirkHolder = (TypedHolder) this.value;
        mh2 image = (mh2) packet.a;
        IncorrectJpegMetadataQuirk quirk = (IncorrectJpegMetadataQuirk) quirkHolder.value;
        int start = 0;
        byte[] bytes;
        if (quirk != null) {
            ByteBuffer buffer = image.l()[0].h();
            int capacity = buffer.capacity();
            bytes = new byte[capacity];
            ((Buffer) buffer).rewind();
            buffer.get(bytes);
            int searchIndex = 2;
            int segmentIndex = 2;
            // Walk the JPEG segments; if they do not lead to a start-of-scan marker,
            // look for the start-of-image marker and drop everything before it
            while (true) {
                byte marker;
                if (segmentIndex + 4 <= capacity && (marker = bytes[segmentIndex]) == -1) {
                    if (marker != -1 || bytes[segmentIndex + 1] != -38) {
                        // The two bytes after the marker give a big-endian segment length, and +2
                        // also skips the marker: FF E1 00 10 at index 2 moves the walk to 2 + 16 +
                        // 2 = 20.
                        segmentIndex += ((bytes[segmentIndex + 2] & 0xff) << 8 | bytes[segmentIndex + 3] & 0xff) + 2;
                        continue;
                    }
                } else {
                    while (true) {
                        int next = searchIndex + 1;
                        if (next > capacity) {
                            start = -1;
                            break;
                        }
                        // -1 and -40 are the signed bytes 0xFF and 0xD8; both bytes of the pair
                        // must lie inside the array.
                        if (bytes[searchIndex] == -1 && bytes[next] == -40) {
                            start = searchIndex;
                            break;
                        }
                        searchIndex = next;
                    }
                    // If no start marker is found, the bytes stay as first copied.
                    if (start == -1) {
                        break;
                    }
                }
                // start is still 0 when the walk reached 0xFF 0xDA (-38), so the whole array is
                // kept; the copy ends at the buffer limit, not its capacity.
                bytes = Arrays.copyOfRange(bytes, start, buffer.limit());
                break;
            }
        } else {
            ByteBuffer buffer = image.l()[0].h();
            bytes = new byte[buffer.capacity()];
            ((Buffer) buffer).rewind();
            buffer.get(bytes);
        }
        in1 exif = packet.b;
        Objects.requireNonNull(exif);
        Size size = packet.d;
        Rect rect = packet.e;
        int rotation = packet.f;
        Matrix matrix = packet.g;
        xb0 captureResult = packet.h;
        return new dv(bytes, exif, format, size, rect, rotation, matrix, captureResult);
    }

    /**
     * The completion value is ignored.
     */
    @Override
    public final void onSuccess(Object obj) {
        Void result = (Void) obj;
    }

    /**
     * Same attach check as add; returns whether the node was in the set.
     */
    public final boolean remove(nu2 node) {
        if (!node.H()) {
            mk2.b("DepthSortedSet.remove called on an unattached node");
        }
        return ((df5) this.value).remove(node);
    }

    /**
     * A null resource gives null; any other resource is wrapped together with the stored
     * Resources.
     */
    @Override
    public final ns4 r(ns4 resource, y24 options) {
        Resources resources = (Resources) this.value;
        if (resource == null) {
            return null;
        }
        return new u10(resources, resource);
    }

    /**
     * Only type 18 delegates to the set; every other type uses Object.toString.
     */
    @Override
    public final String toString() {
        switch (this.type) {
            case 18:
                return ((df5) this.value).toString();
            default:
                return super.toString();
        }
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable, checked or not, is rethrown without
     * being declared; the RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
