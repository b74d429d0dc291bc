/*
 * Bundles many single-method adapters into one class whose byte type, fixed at construction, picks
 * the behaviour in the few methods that read it. build returns a MultiLoader for type 13,
 * readValue parses a color for type 2, and toString names type 7. The other methods ignore type
 * and delegate to platform or library calls, so one instance can serve every interface. The
 * longest method computes a window's bounds through reflection with fallbacks, and another builds
 * a fixed per-priority schedule.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CompositeAdapter
		implements
		WindowBoundsCalculator, CamcorderProfileProvider, DrawCacheParams, ThrowableConsumer, StateClearer,
		InstanceFactory, BytesMapper, LoaderFactory, DependencyFactory,
		EqualityPolicy, LongCombiner, CodecAdapterFactory, JsonValueParser, ValueProvider, MetadataSourceSetter {
	// Singleton instances (static final references)
	public static final CompositeAdapter TYPE_3 = new CompositeAdapter((byte) 3);
	public static final CompositeAdapter TYPE_1 = new CompositeAdapter((byte) 1);
	public static final CompositeAdapter TYPE_2 = new CompositeAdapter((byte) 2);

	// Selects which behaviour the shared methods use
	public final byte type;

	/**
	 * Accepts only an empty set and gets type 0; any element makes it throw the error built from
	 * the iterator.
	 */
	public CompositeAdapter(Set<?> set) {
		this.type = (byte) 0;
		Iterator<?> it = set.iterator();
		if (it.hasNext()) {
			throw IteratorErrors.unexpectedElement(it);
		}
	}

	// Constructor for the shared instances
	public CompositeAdapter(byte type) {
		this.type = type;
	}

	/**
	 * The tag is not read; the instance always gets type 28.
	 */
	public CompositeAdapter(AdapterTag tag) {
		this.type = 28;
	}

	public static final CompositeAdapter TYPE_10 = new CompositeAdapter((byte) 10);


	/**
	 * Returned by getUnitScale whatever the type; both constructor arguments are 1.
	 */
	public static final FixedDensityScale UNIT_SCALE = new FixedDensityScale(1f, 1f);
	public static final CompositeAdapter TYPE_8 = new CompositeAdapter((byte) 8);
	public static final CompositeAdapter TYPE_7 = new CompositeAdapter((byte) 7);
	public static final CompositeAdapter TYPE_6 = new CompositeAdapter((byte) 6);
	public static final CompositeAdapter TYPE_5 = new CompositeAdapter((byte) 5);
	public static final CompositeAdapter TYPE_4 = new CompositeAdapter((byte) 4);
	public static final LayoutDirection LAYOUT_DIRECTION_LTR = LayoutDirection.Ltr;
	public static final IllegalStateReporter REPORTER = new IllegalStateReporter((byte) 15);

	/** Drops HTTP/1.0 and returns the names of the remaining protocols. */
	public static ArrayList<String> toProtocolNames(List<? extends HttpProtocol> protocols) {
		// Keeps the input order; an empty list, or one holding only HTTP_1_0, gives an empty
		// result.
		ArrayList<HttpProtocol> filtered = new ArrayList<>();
		for (HttpProtocol p : protocols) {
			if (p != HttpProtocol.HTTP_1_0) {
				filtered.add(p);
			}
		}
		// Since filtered is a collection, its size becomes the capacity; the 10 applies only to
		// inputs that are not collections.
		ArrayList<String> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filtered, 10));
		for (HttpProtocol p : filtered) {
			result.add(p.protocolName);
		}
		return result;
	}

	/**
	 * Encodes a list of protocols to the ALPN format: [len][name][len][name]...
	 */
	public static byte[] encodeProtocols(List<? extends HttpProtocol> protocols) throws EOFException {
		OutputBuffer buffer = new OutputBuffer();
		for (String name : toProtocolNames(protocols)) {
			// Each name gets one length byte before its bytes. The length is the char count, which
			// equals the UTF-8 byte count only for names made of single-byte characters. A
			// 2-letter ASCII name gives 3 bytes: the value 2, then the two letters.
			buffer.writeByte(name.length());
			buffer.writeUtf8(name);
		}
		// Reads back every byte written, so the array holds the whole encoded list.
		return buffer.readByteArray(buffer.size);
	}

	public static boolean isDalvik() {
		String vm = System.getProperty("java.vm.name");
		// An unset property gives null, which compares unequal, so the result is false.
		return "Dalvik".equals(vm);
	}

	@Override
	public Object newDeque() {
		return new ArrayDeque<>();
	}

	@Override
	public DensityScale getUnitScale() {
		return UNIT_SCALE;
	}

	@Override
	public void accept(Object p1) {
		Throwable throwable = (Throwable) p1;
		// The error reaches ErrorHooks wrapped with a message that ends in the throwable's string
		// form. A null throwable is replaced by a new NullPointerException as the cause.
		ErrorHooks.onError(new OnErrorNotImplementedException(
				"The exception was not handled due to missing onError handler in the subscribe() method call. Further reading: https://github.com/ReactiveX/RxJava/wiki/Error-Handling | " + throwable,
				throwable != null ? throwable : new NullPointerException()));
	}

	@Override
	public Object mapBytes(Object input) {
		// This is only a cast: input that is not a byte array throws ClassCastException.
		return (byte[]) input;
	}

	@Override
	public CamcorderProfile getCamcorderProfile(int cameraId, int quality) {
		return CamcorderProfile.get(cameraId, quality);
	}

	@Override
	public Loader build(LoaderRegistry context) {
		if (type == 13) {
			return new MultiLoader((byte) 1);
		}
		// Every type except 13 wraps the loader the registry gives for Uri to InputStream.
		Loader source = context.forTypes(Uri.class, InputStream.class);
		return new StreamLoaderWrapper(source, (byte) 0);
	}

	@Override
	public long getInfiniteSize() {
		return 0x7FC00000_00000000L; // packed floats: NaN (high), 0 (low)
	}

	@Override
	public Rect getSafeArea(Activity activity) {
		// Builds the bounds in three passes. First it reads the window configuration through
		// reflection. Outside multi-window mode it then widens the rect over the navigation bar.
		// Finally it widens over display cutout insets when the rect is still smaller than the
		// real display.
		BoundsCalculatorDefaults logger = WindowBoundsCalculator.DEFAULTS;
		Rect rect = new Rect();
		Configuration config = activity.getResources().getConfiguration();

		// Try to get bounds via reflection
		try {
			// windowConfiguration is not a public field of Configuration, so it and its getters
			// are reached through reflection and may be absent on a given platform version.
			Field windowConfigField = Configuration.class.getDeclaredField("windowConfiguration");
			windowConfigField.setAccessible(true);
			Object windowConfig = windowConfigField.get(config);

			if (activity.isInMultiWindowMode()) {
				// Multi-window: use the window bounds
				Method getBoundsMethod = windowConfig.getClass().getDeclaredMethod("getBounds");
				Rect bounds = (Rect) getBoundsMethod.invoke(windowConfig);
				rect.set(bounds);
			} else {
				// Otherwise use the app bounds
				Method getAppBoundsMethod = windowConfig.getClass().getDeclaredMethod("getAppBounds");
				Rect bounds = (Rect) getAppBoundsMethod.invoke(windowConfig);
				rect.set(bounds);
			}
		} catch (Exception e) {
			if (e instanceof NoSuchFieldException || e instanceof NoSuchMethodException
					|| e instanceof IllegalAccessException || e instanceof InvocationTargetException) {
				logger.getClass();
				// Any of these reflection failures is only logged; the rect is then filled from
				// the default display's size instead.
				Log.w(BoundsCalculatorDefaults.TAG, e);
			} else {
				// every checked exception of the block is handled above
				throw (RuntimeException) e;
			}
			// Fallback: use the display rect size
			activity.getWindowManager().getDefaultDisplay().getRectSize(rect);
		}

		// Get real display size
		Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
		Point realSize = new Point();
		defaultDisplay.getRealSize(realSize);

		// If this is not multi-window mode ...
		if (!activity.isInMultiWindowMode()) {
			Resources resources = activity.getResources();
			// getIdentifier returns 0 when the system has no such dimension, which makes the
			// navigation bar height 0.
			int navBarId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
			int navBarHeight = navBarId > 0 ? resources.getDimensionPixelSize(navBarId) : 0;

			int bottomWithNav = rect.bottom + navBarHeight;
			// Example: a real size of 1080x2400, a rect bottom of 2274 and a bar height of 126 sum
			// to 2400, so the bottom is extended. In landscape, with a real width of 2400 and a
			// rect right of 2274, the right edge is extended instead. A left edge equal to the bar
			// height is moved to 0.
			if (bottomWithNav == realSize.y) {
				// navbar at bottom
				rect.bottom = bottomWithNav;
			} else {
				int rightWithNav = rect.right + navBarHeight;
				if (rightWithNav == realSize.x) {
					// navbar at right
					rect.right = rightWithNav;
				} else if (rect.left == navBarHeight) {
					// navbar at left
					rect.left = 0;
				}
			}
		}

		// If we still don't have full screen bounds
		if (rect.width() < realSize.x || rect.height() < realSize.y) {
			if (activity.isInMultiWindowMode()) {
				return rect; // cutout adjustment only outside multi-window mode
			}

			// Get DisplayCutout via reflection
			DisplayCutout cutout = null;
			try {
				// Access DisplayInfo reflection
				Class<?> displayInfoClass = Class.forName("android.view.DisplayInfo");
				// DisplayInfo is a hidden class. An instance is created, filled by
				// Display.getDisplayInfo, and its displayCutout field is read. Any failure leaves
				// cutout null, so no inset is applied.
				Constructor<?> constructor = displayInfoClass.getConstructor();
				constructor.setAccessible(true);
				Object displayInfo = constructor.newInstance();

				Method getDisplayInfoMethod = defaultDisplay.getClass().getDeclaredMethod("getDisplayInfo", displayInfo.getClass());
				getDisplayInfoMethod.setAccessible(true);
				getDisplayInfoMethod.invoke(defaultDisplay, displayInfo);

				Field cutoutField = displayInfo.getClass().getDeclaredField("displayCutout");
				cutoutField.setAccessible(true);
				Object cutoutObj = cutoutField.get(displayInfo);
				if (cutoutObj instanceof DisplayCutout) {
					cutout = (DisplayCutout) cutoutObj;
				}
			} catch (Exception e) {
				if (e instanceof ClassNotFoundException || e instanceof NoSuchMethodException
						|| e instanceof NoSuchFieldException || e instanceof IllegalAccessException
						|| e instanceof InvocationTargetException || e instanceof InstantiationException) {
					logger.getClass();
					Log.w(BoundsCalculatorDefaults.TAG, e);
				} else {
					// every checked exception of the block is handled above
					throw (RuntimeException) e;
				}
			}

			if (cutout != null) {
				// Apply notch insets
				if (rect.left == cutout.getSafeInsetLeft()) {
					rect.left = 0;
				}
				if (realSize.x - rect.right == cutout.getSafeInsetRight()) {
					rect.right += cutout.getSafeInsetRight();
				}
				if (rect.top == cutout.getSafeInsetTop()) {
					rect.top = 0;
				}
				if (realSize.y - rect.bottom == cutout.getSafeInsetBottom()) {
					rect.bottom += cutout.getSafeInsetBottom();
				}
			}
		}

		return rect;
	}

	@Override
	public boolean hasCamcorderProfile(int cameraId, int quality) {
		return CamcorderProfile.hasProfile(cameraId, quality);
	}

	@Override
	public Object provideExecutor(ComponentLookup params) {
		QualifiedType keyResult = new QualifiedType(BackgroundQualifier.class, Executor.class);
		// The executor is looked up under the BackgroundQualifier qualifier. The getClass call
		// throws NullPointerException when the lookup returns null.
		Object qualifiedKey = params.get(keyResult);
		qualifiedKey.getClass();
		return AsyncUtils.asDispatcher((Executor) qualifiedKey);
	}

	@Override
	public Object get() {
		// The limits map receives exactly three keys: DEFAULT, HIGHEST and VERY_LOW, and only the
		// last has a flag. 86400000 ms is 24 hours and 30000 ms is 30 seconds.
		BackgroundRestrictions backgroundRestrictions = new BackgroundRestrictions();
		HashMap<Priority, PriorityConfig> limits = new HashMap<>();

		// 30000 ms / 86400000 ms, no flags
		Set<ConfigFlag> flagsAll = Collections.emptySet();
		if (flagsAll != null) {
			PriorityConfig throttleAll = new PriorityConfig(30000L, 86400000L, flagsAll);
			limits.put(Priority.DEFAULT, throttleAll);

			// 1000 ms / 86400000 ms, no flags
			if (flagsAll != null) {
				PriorityConfig throttleNone = new PriorityConfig(1000L, 86400000L, flagsAll);
				limits.put(Priority.HIGHEST, throttleNone);

				if (flagsAll != null) {
					// 86400000 ms / 86400000 ms, DEVICE_IDLE flag
					Set<ConfigFlag> flagsIdle = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(ConfigFlag.DEVICE_IDLE)));
					if (flagsIdle != null) {
						PriorityConfig throttleIdle = new PriorityConfig(86400000L, 86400000L, flagsIdle);
						limits.put(Priority.VERY_LOW, throttleIdle);

						// Verify all priorities configured
						if (limits.keySet().size() >= Priority.values().length) {
							return new PrioritySchedule(backgroundRestrictions, limits);
						} else {
							Intrinsics.throwIllegalState("Not all priorities have been configured");
							return null;
						}
					} else {
						// Null flags for third config
						Intrinsics.throwJavaNpe("Null flags");
						return null;
					}
				}
				Intrinsics.throwJavaNpe("Null flags");
				return null;
			} else {
				// Null flags for second config
				Intrinsics.throwJavaNpe("Null flags");
				return null;
			}
		}
		// Null flags for first config
		Intrinsics.throwJavaNpe("Null flags");
		return null;
	}

	@Override
	public LayoutDirection getLayoutDirection() {
		return LAYOUT_DIRECTION_LTR;
	}

	@Override
	public void clearState(StateHolder state) {
		state.clear();
	}

	@Override
	public boolean isEqualTo(Object a, Object b) {
		// Referential equality: only the same reference counts as equal.
		return a == b;
	}

	/**
	 * Type 2 reads an ARGB color, scaling components given in 0..1 up to 0..255;
	 * other types read a number multiplied by {@code f}.
	 */
	@Override
	public Object readValue(JsonTokenReader reader, float f) {
		// Example for types other than 2: a number 12 with f of 2.0 gives 24, rounded to the
		// nearest whole value.
		if (type != 2) {
			// other types: scaled number
			return Math.round(JsonValues.readNumber(reader) * f);
		} else {
			// type 2: color from a list of components
			boolean isArray = reader.peek() == 1;
			if (isArray) {
				reader.beginArray(); // consume start array
			}

			double r = reader.nextDouble();
			double g = reader.nextDouble();
			double b = reader.nextDouble();
			// The three color components are required. Alpha is read only when the next token kind
			// is 7 and otherwise defaults to 1.0.
			double a = reader.peek() == 7 ? reader.nextDouble() : 1.0;

			if (isArray) {
				reader.endArray(); // consume end array
			}

			// Convert float 0-1 to int 0-255
			if (r <= 1.0 && g <= 1.0 && b <= 1.0) {
				r *= 255.0;
				g *= 255.0;
				b *= 255.0;
				if (a <= 1.0) {
					a *= 255.0;
				}
			}

			return Color.argb((int) a, (int) r, (int) g, (int) b);
		}
	}

	@Override
	public CodecAdapter createAdapter(CodecConfig trackFormat) throws IOException {
		// From API level 31, the track type of the sample MIME type selects an asynchronous
		// adapter; below that, a MultiFactory of type 28 builds it.
		if (OtherUtils.SDK_INT >= 31) {
			int defaultImplementation = MimeTypeUtil.trackTypeOf(trackFormat.format.sampleMimeType);
			String adapterName;
			// The label only feeds the log message. Types -2 to 6 have fixed names, 10000 and
			// above show as custom with the number, and any other value becomes a question mark.
			switch (defaultImplementation) {
				case -1:
					adapterName = "unknown";
					break;
				case 0:
					adapterName = "default";
					break;
				case 1:
					adapterName = "audio";
					break;
				case 2:
					adapterName = "video";
					break;
				case 3:
					adapterName = "text";
					break;
				case 4:
					adapterName = "image";
					break;
				case 5:
					adapterName = "metadata";
					break;
				case 6:
					adapterName = "camera motion";
					break;
				default:
					if (defaultImplementation >= 10000) {
						adapterName = "custom (" + defaultImplementation + ")";
					} else {
						adapterName = "?";
					}
					break;
				case -2:
					adapterName = "none";
					break;
			}
			Log.i("DMCodecAdapterFactory", adapterName.length() != 0
					? "Creating an asynchronous MediaCodec adapter for track type ".concat(adapterName)
					: new String("Creating an asynchronous MediaCodec adapter for track type "));
			// The raw track type, not its label, is passed to the adapter factory.
			return new ActionModeCallbackWrapper(defaultImplementation).createAdapter(trackFormat);
		}
		return new MultiFactory((byte) 28).createAdapter(trackFormat);
	}

	@Override
	public boolean isSameReference(Object a, Object b) {
		return a == b;
	}

	@Override
	public void setDataSourceFromBuffer(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
		// obj must be a ByteBuffer; the retriever then reads its media data through this wrapper.
		ByteBufferMediaSource dataSource = new ByteBufferMediaSource((ByteBuffer) obj);
		mediaMetadataRetriever.setDataSource(dataSource);
	}

	@Override
	public long combine(long size, long initial) {
		// Each long holds two floats: the high 32 bits are the width and the low 32 bits the
		// height.
		float sizeWidth = Float.intBitsToFloat((int) (size >> 32));
		float initialWidth = Float.intBitsToFloat((int) (initial >> 32));
		// If size is no larger than initial in both dimensions, the result is 1 in both halves;
		// for example, 100x50 against 200x100 gives 1.0. Otherwise fitScale decides the single
		// value stored in both halves.
		if (sizeWidth <= initialWidth) {
			float sizeHeight = Float.intBitsToFloat((int) (size & 0xFFFFFFFFL));
			float initialHeight = Float.intBitsToFloat((int) (initial & 0xFFFFFFFFL));
			if (sizeHeight <= initialHeight) {
				return 0x3F800000_3F800000L; // 1.0f packed into both halves
			}
		}
		float merged = ScaleMath.fitScale(size, initial);
		// pack merged into both halves
		return ((long) Float.floatToRawIntBits(merged) << 32) | (Float.floatToRawIntBits(merged) & 0xFFFFFFFFL);
	}

	@Override
	public String toString() {
		// Only type 7 has a custom name; isEqualTo compares references for every type.
		if (type == 7) {
			return "ReferentialEqualityPolicy";
		}
		return super.toString();
	}
}
