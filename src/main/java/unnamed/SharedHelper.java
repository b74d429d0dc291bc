/*
 * A single class carries many unrelated behaviours: each instance holds a byte tag, and most
 * interface methods return fixed answers, throw UnsupportedOperationException or delegate to one
 * helper; toString is the only place the tag changes output. Static utilities cover data-URL and
 * hex decoding, subscriber error logging, a bitrate table, metadata MIME routing and a
 * cipher-suite registry shared through TlsCipherSuite.instances. renderToggleContent and
 * renderFilledButton follow the restart-group protocol: open a group, record which arguments
 * changed, emit content or skip, then register a restart object holding the same arguments.
 * createColors builds field colors on top of getOrCreateStyle, which caches one FieldColors per
 * palette.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;

public class SharedHelper implements ValueHolder, ResponseConverter, Measurable, DecoderFactory, MenuPresenter, 
    Styleable, Drawable, Pager, Mapper, Slotted, Gatherer, Decoder {
  /**
   * Shared instances by tag. toString has special text only for tags 11, 26 and 29, so all of
   * these print Object's default form.
   */
  public static final SharedHelper ordinalOne = new SharedHelper((byte) 1);
  public static final SharedHelper ordinalTwo = new SharedHelper((byte) 2);
  public static final SharedHelper ordinalThree = new SharedHelper((byte) 3);
  public static final SharedHelper ordinalFive = new SharedHelper((byte) 5);
  public static final SharedHelper ordinalSix = new SharedHelper((byte) 6);
  public static final SharedHelper ordinalSeven = new SharedHelper((byte) 7);
  public static final SharedHelper ordinalEight = new SharedHelper((byte) 8);
  public static final SharedHelper ordinalNine = new SharedHelper((byte) 9);
  /**
   * Every edge is NaN, and NaN compares unequal to everything, itself included, so these bounds
   * never equal a real set of edges.
   */
  public static final Bounds unsetBounds = new Bounds(Float.NaN, Float.NaN, Float.NaN, Float.NaN);
  /**
   * Stays null until ensureInstance creates it with tag 0.
   */
  public static SharedHelper instance;

  public final byte tag;

  public SharedHelper(byte tag) {
    this.tag = tag;
  }

  /**
   * Returns an immutable list holding exactly one wrapper around the group.
   */
  public List wrapInList(ItemGroup group) {
    return Collections.singletonList(new ItemWrapper(group));
  }

  /**
   * Returns the shared immutable empty list; adding to it throws UnsupportedOperationException.
   */
  public List emptyList() {
    return (List<?>) Collections.emptyList();
  }

  /**
   * Case 29 prints the identity hash in base 16; for example, a hash of 255 gives
   * CreationExtras.Key@ff followed by String's qualified name in angle brackets. A negative hash
   * keeps its minus sign, because Integer.toString is signed. Tags without a case fall back to
   * Object.toString.
   */
  @Override
  public final String toString() {
    switch (tag) {
      default:
        return super.toString();
      case 11:
        return "Arrangement#SpaceAround";
      case 29:
        int code = hashCode();
        Radix.check(16);
        String s = Integer.toString(code, 16);
        s.getClass();
        return "CreationExtras.Key@" + s + "<" + KotlinClasses.of(String.class).getQualifiedName() + ">";
      case 26:
        return "SharingStarted.Lazily";
    }
  }

  /**
   * Reports a subscriber failure at SEVERE on a logger named after the Subscriber class plus the
   * bus identifier. For example, identifier main gives unnamed.Subscriber.main.
   */
  public static void logSubscriberException(Throwable throwable, PagerInternals context) {
    String eventType = Subscriber.class.getName();
    String methodInfo = ((Subscriber) context.bus).identifier;
    int length1 = eventType.length() + 1;
    int length2 = StatusFormatter.addLength(length1, methodInfo);
    StringBuilder logMessage = new StringBuilder(length2);
    logMessage.append(eventType).append(".").append(methodInfo);
    Logger logger = Logger.getLogger(logMessage.toString());
    Level level = Level.SEVERE;
    // The message is built only when SEVERE is loggable, so reflection and string work are skipped
    // otherwise. The method must have at least one parameter, because its first parameter type is
    // read by index.
    if (logger.isLoggable(level)) {
      Method method = (Method) context.method;
      String methodName = method.getName();
      String paramType = method.getParameterTypes()[0].getName();
      String instance = String.valueOf(context.subscriber);
      String event = String.valueOf(context.event);
      // Builder capacity is an 80-character allowance for the fixed text plus the lengths of
      // method name, parameter type, subscriber and event, so the builder is sized for the whole
      // message up front.
      int messageLength = StatusFormatter.addLength(80, methodName);
      int withParamType = paramType.length() + messageLength;
      int withInstance = instance.length() + withParamType;
      int withEvent = event.length() + withInstance;
      logger.log(level,
          LogFormat.appendAll(new StringBuilder(withEvent).append("Exception thrown by subscriber method ").append(methodName)
              .append('(').append(paramType), ") on subscriber ", instance, " when dispatching event: ", event), throwable);
    }
  }

  /**
   * Maps a codec type code to a bit rate; codes 6 and 18 share 768000. Any unlisted code, such as
   * 13, goes to checkFailed and yields 0 if that call returns.
   */
  public static int getBitrate(int codecType) {
    switch (codecType) {
      case 5: return 80000;
      case 6:
      case 18: return 768000;
      case 7: return 192000;
      case 8: return 2250000;
      case 9: return 40000;
      case 10: return 100000;
      case 11: return 16000;
      case 12: return 7000;
      case 14: return 3062500;
      case 15: return 8000;
      case 16: return 256000;
      case 17: return 336000;
      default:
        TaggedBundleFactory.checkFailed();
        return 0;
    }
  }

  /**
   * Rejects every input, including an empty one.
   */
  public boolean matches(CharSequence input) {
    return false;
  }

  @Override
  public final float getDefaultAlpha() {
    return 0.0F;
  }

  /**
   * Keys are kept in natural order, so they must be Comparable; a null key throws
   * NullPointerException on insertion.
   */
  @Override
  public final Object createMap() {
    return new TreeMap<Object, Object>();
  }

  /**
   * Never retains any menu item, whatever its state.
   */
  @Override
  public final boolean shouldRetain(MenuModel info) {
    return false;
  }

  /**
   * Writes the GIF's already-encoded bytes straight to the file instead of re-encoding frames.
   * asReadOnlyBuffer gives a view with its own position, so writing leaves the decoder's buffer
   * position untouched. An IOException is logged at WARN (5) when enabled and reported as false;
   * the options are not read.
   */
  @Override
  public final boolean encodeGif(Object gifObj, File file, EncodeOptions option) {
    GifImageDrawable gifDrawable = (GifImageDrawable) ((ResourceRef) gifObj).get();
    try {
      BufferFiles.writeToFile(((GifFrameSource) gifDrawable.state.frameSource).decoder.rawData.asReadOnlyBuffer(), file);
      return true;
    } catch (IOException e) {
      if (Log.isLoggable("GifEncoder", 5)) {
        Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
      }
      return false;
    }
  }

  /**
   * Accepts exactly the five MIME types createDecoder handles. Any other type, null included,
   * gives false because equals on a literal never matches null.
   */
  public final boolean isMetadataFormat(TrackFormat format) {
    String mimeType = format.sampleMimeType;
    return "application/id3".equals(mimeType) || "application/x-emsg".equals(mimeType) ||
           "application/x-scte35".equals(mimeType) || "application/x-icy".equals(mimeType) ||
           "application/vnd.dvb.ait".equals(mimeType);
  }

  @Override
  public final Object interpolate(JsonInput point, float fraction) {
    return JsonValues.readScaledValue(point, fraction);
  }

  /**
   * Expects a data URL such as data:image/png;base64,AAAA: the text before the first comma must
   * end in ;base64, and the text after it is decoded. Each malformed case logs its own error and
   * returns null, so callers must check for null; a null argument throws NullPointerException.
   */
  public static ByteArrayInputStream decodeBase64ImageUrl(String data) {
    if (data.startsWith("data:image")) {
      // 44 is the character code of the comma, which is the separator the missing-comma error
      // refers to.
      int base64Start = data.indexOf(44);
      if (base64Start != -1) {
        String base64Prefix = data.substring(0, base64Start);
        if (base64Prefix.endsWith(";base64")) {
          String base64Data = data.substring(base64Start + 1);
          // Flag 0 is Base64.DEFAULT. Malformed base64 throws IllegalArgumentException rather than
          // returning null.
          byte[] decodedBytes = Base64.decode(base64Data, 0);
          return new ByteArrayInputStream(decodedBytes);
        } else {
          AesKeyFunctions.logError("Not a base64 image data URL.");
          return null;
        }
      } else {
        AesKeyFunctions.logError("Missing comma in data URL.");
        return null;
      }
    } else {
      AesKeyFunctions.logError("Not a valid image data URL.");
      return null;
    }
  }

  /**
   * Ignores range changes entirely.
   */
  public void onRangeChanged(RangeOwner recyclerView, int start, int fontSize) {}

  @Override
  public final void reset() {
    // Resetting is not supported and always throws.
    throw new UnsupportedOperationException();
  }

  /**
   * Returns a successful task's result as a Bundle. A failed task is logged at DEBUG (3) when
   * enabled and becomes an IOException with message SERVICE_NOT_AVAILABLE, carrying the task's
   * exception as its cause.
   */
  @Override
  public final Object getBundleResult(PendingTask result) {
    try {
      if (result.isSuccessful()) {
        return (Bundle) result.getResult();
      }
      if (Log.isLoggable("Rpc", 3)) {
        Log.d("Rpc", "Error making request: ".concat(String.valueOf(result.getException())));
      }
      throw new IOException("SERVICE_NOT_AVAILABLE", result.getException());
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  @Override
  public final Flow asFlow(StateSource input) {
    // Wraps the input in a block that a BlockFlow replays as a Flow; the byte tags select each
    // wrapper's behaviour.
    FlowBlock provider = new FlowBlock(input, null, (byte) 10);
    return new BlockFlow(provider, (byte) 2);
  }

  @Override
  public final int getEncoderCount(EncodeOptions format) {
    // Every format reports exactly one encoder.
    return 1;
  }

  /**
   * State changes are ignored.
   */
  @Override
  public final void onStateChanged(MenuModel state, boolean isEnabled) {}

  /**
   * Reads the laid-out text and packs the start and end boundaries found around the given int
   * position into one long via RangePacking.
   */
  @Override
  public final long getSampleDuration(TextLayoutContext sampleInfo, int mimeType) {
    String formatString = ((LayoutOutcome) sampleInfo.layoutResult).layoutInput.styledText.text;
    return RangePacking.pack(Boundaries.start(formatString, mimeType), Boundaries.end(formatString, mimeType));
  }

  /**
   * A null type becomes the literal string null, because switching on a null String throws
   * NullPointerException; it then reaches the default branch. The two MetadataTableDecoder cases
   * differ only by the byte they pass.
   */
  public final CodecDecoder createDecoder(TrackFormat format) {
    String mimeType = format.sampleMimeType;
    if (mimeType == null) {
      mimeType = "null";
    }
    switch (mimeType) {
      case "application/vnd.dvb.ait":
        return new MetadataTableDecoder((byte) 0);
      case "application/x-icy":
        return new IcyMetadataDecoder();
      case "application/id3":
        return new Id3MetadataDecoder(null);
      case "application/x-emsg":
        return new MetadataTableDecoder((byte) 1);
      case "application/x-scte35":
        return new SpliceMetadataDecoder();
      default:
        // Unsupported types throw IllegalArgumentException with the type appended, or the bare
        // message when the type is empty.
        throw new IllegalArgumentException(mimeType.length() != 0 ? "Attempted to create decoder for unsupported MIME type: ".concat(mimeType) : new String("Attempted to create decoder for unsupported MIME type: "));
    }
  }

  @Override
  public final void placeChildren(ScreenDensity density, int availableSpace, int[] sizes, Direction layoutDirection, int[] positions) {
    // Ltr passes false to placeFromStart and every other direction passes true.
    if (layoutDirection == Direction.Ltr) {
      ArrangementMath.placeFromStart(availableSpace, sizes, positions, false);
    } else {
      ArrangementMath.placeFromStart(availableSpace, sizes, positions, true);
    }
  }

  @Override
  public final void placeChildrenFixed(ScreenDensity density, int availableSpace, int[] sizes, int[] positions) {
    // Behaves like placeChildren with Ltr: the flag is always false.
    ArrangementMath.placeFromStart(availableSpace, sizes, positions, false);
  }

  @Override
  public final SlotRange createSlot(int mode, int isLast) {
    // Slot creation is not supported and always throws.
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onNotSupported(ResultValue result) {
    // Always throws, whatever the result.
    throw new UnsupportedOperationException();
  }

  public final void renderToggleContent(boolean isChecked, InteractionEvents animatedFloat, FieldColors style, OutlineShape positionStrategy, Composer composer, int changed) {
    ComposerImpl composerImpl = (ComposerImpl) composer;
    composerImpl.startRestartGroup(-818661242);
    // Each argument adds a changed bit or an unchanged bit in its own group: isChecked 4 or 2, the
    // constant false 32 or 16, animatedFloat 256 or 128, style 16384 or 8192, positionStrategy
    // 131072 or 65536. These are ORed onto the caller's bits.
    int mask = changed | (composerImpl.changed(isChecked) ? 4 : 2) | (composerImpl.changed(false) ? 32 : 16)
        | (composerImpl.changed(animatedFloat) ? 256 : 128) | (composerImpl.changed(style) ? 16384 : 8192)
        | (composerImpl.changed(positionStrategy) ? 131072 : 65536);
    // The body runs unless the masked bits equal the all-unchanged pattern exactly; bit 0 goes to
    // shouldExecute separately.
    if (composerImpl.shouldExecute(mask & 1, (0x2492493 & mask) != 38347922)) {
      composerImpl.startDefaults();
      // When bit 0 is set and the composer is not skipping, the defaults section is skipped; the
      // body below still runs.
      if ((changed & 1) != 0 && !composerImpl.getSkipping()) {
        composerImpl.skipToGroupEnd();
      }
      composerImpl.endDefaults();
      // (mask >> 6) & 14 moves animatedFloat's group down to the first group. For example, 256
      // becomes 4 and 128 becomes 2.
      boolean selected = (Boolean) InteractionStates.collectIsFocused(animatedFloat, composerImpl, (mask >> 6) & 14).getValue();
      long targetColor;
      // Focus matters only when checked: checked and focused uses the focused container color,
      // checked alone uses the unfocused one, and unchecked uses the disabled one whatever the
      // focus.
      if (isChecked) {
        if (selected) {
          targetColor = style.focusedContainerColor;
        } else {
          targetColor = style.unfocusedContainerColor;
        }
      } else {
        targetColor = style.disabledContainerColor;
      }
      ColorAnimationState backgroundColor = ColorAnimations.animateColor(targetColor, MotionSpecs.specFor(MotionKind.FastEffects, composerImpl), composerImpl);
      // The background reads the animation state's value through a property getter rather than
      // copying the color it has at this moment.
      PropertyGetter backgroundPainter = new PropertyGetter(backgroundColor, ColorAnimationState.class, "value", "getValue()Ljava/lang/Object;", 0, (byte) 4);
      ColorSupplier backgroundAdapter = new ColorSupplier(backgroundPainter);
      BackgroundElement backgroundProvider = new BackgroundElement(positionStrategy, backgroundAdapter, (byte) 5);
      BoxLayouts.box(ModifierChains.chain(BaseModifier.empty, backgroundProvider)
          .then(new FieldIndicator(isChecked, animatedFloat, style, positionStrategy)), composerImpl, 0);
    } else {
      composerImpl.skipToGroupEnd();
    }
    // A non-null restart scope gets a block holding the same arguments and the original flags, so
    // the toggle can be invoked again on its own.
    RestartScope composeResult = composerImpl.endRestartGroup();
    if (composeResult != null) {
      composeResult.updateBlock = new ToggleContentRestart(this, isChecked, animatedFloat, style, positionStrategy, changed);
    }
  }

  @Override
  public final Object convert(Object object) {
    // Only casts the object; anything that is not a ConvertedItem throws ClassCastException.
    return (ConvertedItem) object;
  }

  public final void renderFilledButton(String buttonText, Function2 onPress, boolean isFocused, boolean isEnabled, TextTransformation shape, InteractionEvents alpha, Function2 leadingContent, Function2 trailingContent, Function2 textContent,
      Function2 backgroundContent, Function2 contentUp, Function2 contentDown,
      Function2 contentLeft, OutlineShape scaleProvider,
      FieldColors style, PaddingValues paddingValues, ComposableBlock border, Composer composer, int changed, int defaultsApplied) {
    ComposerImpl composerImpl = (ComposerImpl) composer;
    composerImpl.startRestartGroup(1806980801);
    int dirty;
    // An argument is compared only when the caller left its group of bits empty in changed;
    // otherwise the caller's bits are kept. Unchanged sets the lower bit of a group and changed
    // the upper, so buttonText gives 2 or 4.
    if ((changed & 6) == 0) {
      dirty = (composerImpl.changed(buttonText) ? 4 : 2) | changed;
    } else {
      dirty = changed;
    }
    if ((changed & 0x30) == 0) {
      dirty |= composerImpl.changedInstance(onPress) ? 32 : 16;
    }
    if ((changed & 0x180) == 0) {
      dirty |= composerImpl.changed(isFocused) ? 256 : 128;
    }
    // These locals hold the unchanged bit of several groups and are reused when dirty1 is built.
    int bit1024 = 1024;
    if ((changed & 0xc00) == 0) {
      dirty |= composerImpl.changed(isEnabled) ? 2048 : 1024;
    }
    int bit8192 = 8192;
    if ((changed & 0x6000) == 0) {
      dirty |= composerImpl.changed(shape) ? 16384 : 8192;
    }
    int bit131072 = 131072;
    if ((0x30000 & changed) == 0) {
      dirty |= composerImpl.changed(alpha) ? 131072 : 65536;
    }
    int bit524288 = 524288;
    if ((changed & 0x180000) == 0) {
      dirty |= composerImpl.changed(false) ? 1048576 : 524288;
    }
    if ((changed & 0xc00000) == 0) {
      dirty |= composerImpl.changedInstance(leadingContent) ? 8388608 : 4194304;
    }
    if ((changed & 0x6000000) == 0) {
      dirty |= composerImpl.changedInstance(trailingContent) ? 67108864 : 33554432;
    }
    if ((changed & 0x30000000) == 0) {
      dirty |= composerImpl.changedInstance(textContent) ? 536870912 : 268435456;
    }
    // dirty1 always carries 0x6000000 and 0xc00000. Padding is compared only when bit 0x10000 of
    // defaultsApplied is clear. The style test is written inverted but still yields 131072 when
    // style changed.
    int dirty1 = 0x6000000 | (composerImpl.changedInstance(backgroundContent) ? 4 : 2) | (composerImpl.changedInstance(contentUp) ? 32 : 16)
        | (composerImpl.changedInstance(contentDown) ? 256 : 128) | (composerImpl.changedInstance(contentLeft) ? 2048 : bit1024)
        | (composerImpl.changed(scaleProvider) ? 16384 : bit8192) | (!composerImpl.changed(style) ? 65536 : bit131072)
        | ((defaultsApplied & 0x10000) == 0 && composerImpl.changed(paddingValues) ? 1048576 : bit524288) | 0xc00000;
    PaddingValues padding;
    ComposableBlock container;
    // The body runs unless both flag words match the all-unchanged pattern, so a single changed
    // argument in either word forces it.
    if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x2492493) != 38347922)) {
      composerImpl.startDefaults();
      // With bit 0 set and no skipping, the caller's padding and border are kept, and the padding
      // bits are cleared when defaults were requested.
      if ((changed & 1) != 0 && !composerImpl.getSkipping()) {
        composerImpl.skipToGroupEnd();
        padding = paddingValues;
        dirty1 = (defaultsApplied & 0x10000) != 0 ? dirty1 & ~0x380000 : dirty1;
        container = border;
      } else {
        // Bit 0x10000 of defaultsApplied requests the default padding, so paddingValues is ignored
        // and its bits in dirty1 are cleared.
        if ((defaultsApplied & 0x10000) != 0) {
          // Default padding is tighter vertically when a label is shown.
          padding = leadingContent == null ? new PaddingInsets(16.0F, 16.0F, 16.0F, 16.0F)
              : new PaddingInsets(16.0F, 8.0F, 16.0F, 8.0F);
          dirty1 &= ~0x380000;
        } else {
          padding = paddingValues;
        }
        // On this path the container always comes from the remembered ContainerLambda built from
        // focus, interaction, colors and shape; border is kept only on the skip paths.
        container = ComposableLambdas.remember(417908150, new ContainerLambda(isFocused, alpha, style, scaleProvider, (byte) 1), composerImpl);
      }
      composerImpl.endDefaults();
      // The transformed text is recomputed only when buttonText's group equals 4 or shape's 0xe000
      // group equals 16384, both meaning changed, or when nothing is remembered yet. Otherwise the
      // remembered result is reused.
      int transformChanged = ((dirty & 0xe) == 4 ? 1 : 0) | ((dirty & 0xe000) == 16384 ? 1 : 0);
      Object transformed = composerImpl.rememberedValue();
      if (transformChanged != 0 || transformed == RememberSentinel.empty) {
        transformed = shape.transform(new StyledText(buttonText));
        composerImpl.updateRememberedValue(transformed);
      }
      String displayText = ((TransformResult) transformed).styledText.text;
      DecorationState textModifier = new DecorationState();
      ComposableBlock label;
      // Separate group keys for the null and non-null cases keep the two branches' slots apart. A
      // label is built only when leadingContent exists.
      if (leadingContent == null) {
        composerImpl.startReplaceGroup(-1353131191);
        composerImpl.end(false);
        label = null;
      } else {
        composerImpl.startReplaceGroup(-1353131190);
        label = ComposableLambdas.remember(1110058497, new LabelLambda(leadingContent, (byte) 1), composerImpl);
        composerImpl.end(false);
      }
      // flags and flags1 repack groups of dirty and dirty1 into the positions of decorate's
      // parameters. For example, dirty << 3 & 0x380 moves onPress from 0x70 to 0x380, decorate's
      // third group.
      int shifted = dirty >> 9;
      int shifted1 = dirty1 << 21;
      int flags = dirty << 3 & 0x380 | 6 | shifted & 0x70000 | shifted & 0x380000 | shifted1 & 0x1c00000 | shifted1 & 0xe000000
          | shifted1 & 0x70000000;
      int flags1 = dirty1 >> 9 & 0xe | dirty >> 6 & 0x70 | dirty & 0x380 | shifted & 0x1c00 | dirty >> 3 & 0xe000 | dirty1 >> 3 & 0x70000
          | dirty1 << 3 & 0x380000 | 0xc00000;
      FieldDecoration.decorate(FieldStyle.Filled, displayText, onPress, textModifier, label, trailingContent, textContent, backgroundContent,
          contentUp, contentDown, contentLeft, isEnabled, isFocused, alpha, padding, style, container, composerImpl, flags, flags1);
    } else {
      composerImpl.skipToGroupEnd();
      padding = paddingValues;
      container = border;
    }
    // The restart block receives the resolved padding and container, which may differ from the
    // arguments, together with the original flags.
    RestartScope composeResult = composerImpl.endRestartGroup();
    if (composeResult != null) {
      composeResult.updateBlock = new FilledButtonRestart(this, buttonText, onPress, isFocused, isEnabled, shape, alpha, leadingContent,
          trailingContent, textContent, backgroundContent, contentUp, contentDown, contentLeft, scaleProvider, style, padding,
          container, changed, defaultsApplied);
    }
  }

  /**
   * Only six arguments can fall back: 0x80 error container, 0x100 cursor, 0x200 error cursor,
   * 0x400 selection colors (to null), 0x2000 disabled indicator and 0x4000 error indicator. For
   * example, mask 0x180 makes errorContainer and cursor unspecified.
   */
  public static FieldColors createColors(long focusedContainerColor, long unfocusedContainerColor, long disabledContainerColor,
      long errorContainerColor, long cursorColor, long errorCursorColor, SelectionColors selectionColors, long focusedIndicatorColor,
      long unfocusedIndicatorColor, long disabledIndicatorColor, long errorIndicatorColor, ComposerImpl composer, int defaultsMask) {
    long unspecified = ColorValues.unspecified;
    // Arguments whose bit is set in defaultsMask fall back to their defaults.
    long errorContainer = (defaultsMask & 0x80) != 0 ? unspecified : errorContainerColor;
    long cursor = (defaultsMask & 0x100) != 0 ? unspecified : cursorColor;
    long errorCursor = (defaultsMask & 0x200) != 0 ? unspecified : errorCursorColor;
    SelectionColors selection = (defaultsMask & 0x400) != 0 ? null : selectionColors;
    long disabledIndicator = (defaultsMask & 0x2000) != 0 ? unspecified : disabledIndicatorColor;
    long errorIndicator = (defaultsMask & 0x4000) != 0 ? unspecified : errorIndicatorColor;
    // The base style comes from the palette and selection colors read from the composer. The copy
    // receives the given container and indicator colors, and unspecified in every other slot.
    return getOrCreateStyle((ColorPalette) composer.consume(PaletteTokens.localPalette),
        (SelectionColors) composer.consume(SelectionColorLocals.localSelectionColors))
        .copy(unspecified, unspecified, unspecified, unspecified, focusedContainerColor, unfocusedContainerColor,
            disabledContainerColor, errorContainer, cursor, errorCursor, selection, focusedIndicatorColor,
            unfocusedIndicatorColor, disabledIndicator, errorIndicator,
            unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified,
            unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified,
            unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified);
  }

  /**
   * Caches one FieldColors on the palette. A hit with equal selection colors returns the cache as
   * is; a hit with different selection colors replaces the cache with a copy, so alternating two
   * selections rebuilds on every call. A miss resolves every token and stores the result.
   */
  public static FieldColors getOrCreateStyle(ColorPalette palette, SelectionColors otherSelectionColor) {
    FieldColors base = palette.cachedFieldColors;
    if (base != null) {
      SelectionColors cached = base.selectionColors;
      if (Intrinsics.areEqual(cached, otherSelectionColor)) {
        return base;
      }
      FieldColors replaced = FieldColors.withSelectionColors(base, otherSelectionColor);
      palette.cachedFieldColors = replaced;
      return replaced;
    }
    ColorToken disabledInput = FieldColorTokens.disabledInputColor;
    float disabledOpacity = FieldColorTokens.disabledInputOpacity;
    ColorToken container = FieldColorTokens.containerColor;
    ColorToken placeholder = FieldColorTokens.placeholderColor;
    ColorToken prefix = FieldColorTokens.prefixColor;
    ColorToken suffix = FieldColorTokens.suffixColor;
    // All four container slots resolve the same container token. The placeholder token fills three
    // slots, with the disabled placeholder using the disabled input color; the disabled prefix and
    // suffix colors reuse disabledOpacity.
    FieldColors newStyle = new FieldColors(
        PaletteTokens.resolve(palette, FieldColorTokens.focusInputColor),
        PaletteTokens.resolve(palette, FieldColorTokens.inputColor),
        ColorValues.withAlpha(PaletteTokens.resolve(palette, disabledInput), disabledOpacity),
        PaletteTokens.resolve(palette, FieldColorTokens.errorInputColor),
        PaletteTokens.resolve(palette, container),
        PaletteTokens.resolve(palette, container),
        PaletteTokens.resolve(palette, container),
        PaletteTokens.resolve(palette, container),
        PaletteTokens.resolve(palette, FieldColorTokens.caretColor),
        PaletteTokens.resolve(palette, FieldColorTokens.errorCaretColor),
        otherSelectionColor,
        PaletteTokens.resolve(palette, FieldColorTokens.focusIndicatorColor),
        PaletteTokens.resolve(palette, FieldColorTokens.indicatorColor),
        ColorValues.withAlpha(PaletteTokens.resolve(palette, FieldColorTokens.disabledIndicatorColor), FieldColorTokens.disabledIndicatorOpacity),
        PaletteTokens.resolve(palette, FieldColorTokens.errorIndicatorColor),
        PaletteTokens.resolve(palette, FieldColorTokens.focusLeadingIconColor),
        PaletteTokens.resolve(palette, FieldColorTokens.leadingIconColor),
        ColorValues.withAlpha(PaletteTokens.resolve(palette, FieldColorTokens.disabledLeadingIconColor), FieldColorTokens.disabledLeadingIconOpacity),
        PaletteTokens.resolve(palette, FieldColorTokens.errorLeadingIconColor),
        PaletteTokens.resolve(palette, FieldColorTokens.focusTrailingIconColor),
        PaletteTokens.resolve(palette, FieldColorTokens.trailingIconColor),
        ColorValues.withAlpha(PaletteTokens.resolve(palette, FieldColorTokens.disabledTrailingIconColor), FieldColorTokens.disabledTrailingIconOpacity),
        PaletteTokens.resolve(palette, FieldColorTokens.errorTrailingIconColor),
        PaletteTokens.resolve(palette, FieldColorTokens.focusLabelColor),
        PaletteTokens.resolve(palette, FieldColorTokens.labelColor),
        ColorValues.withAlpha(PaletteTokens.resolve(palette, FieldColorTokens.disabledLabelColor), FieldColorTokens.disabledLabelOpacity),
        PaletteTokens.resolve(palette, FieldColorTokens.errorLabelColor),
        PaletteTokens.resolve(palette, placeholder),
        PaletteTokens.resolve(palette, placeholder),
        ColorValues.withAlpha(PaletteTokens.resolve(palette, disabledInput), disabledOpacity),
        PaletteTokens.resolve(palette, placeholder),
        PaletteTokens.resolve(palette, FieldColorTokens.focusSupportingColor),
        PaletteTokens.resolve(palette, FieldColorTokens.supportingColor),
        ColorValues.withAlpha(PaletteTokens.resolve(palette, FieldColorTokens.disabledSupportingColor), FieldColorTokens.disabledSupportingOpacity),
        PaletteTokens.resolve(palette, FieldColorTokens.errorSupportingColor),
        PaletteTokens.resolve(palette, prefix),
        PaletteTokens.resolve(palette, prefix),
        ColorValues.withAlpha(PaletteTokens.resolve(palette, prefix), disabledOpacity),
        PaletteTokens.resolve(palette, prefix),
        PaletteTokens.resolve(palette, suffix),
        PaletteTokens.resolve(palette, suffix),
        ColorValues.withAlpha(PaletteTokens.resolve(palette, suffix), disabledOpacity),
        PaletteTokens.resolve(palette, suffix));
    palette.cachedFieldColors = newStyle;
    return newStyle;
  }

  /**
   * Encodes the string as UTF-8 and keeps the source string in utf8 beside the bytes; a null
   * argument throws NullPointerException at getClass.
   */
  public static ByteSequence fromString(String str) {
    str.getClass();
    byte[] bytes = str.getBytes(DefaultTextCharset.utf8);
    bytes.getClass();
    ByteSequence result = new ByteSequence(bytes);
    result.utf8 = str;
    return result;
  }

  /**
   * An odd-length string logs a warning and returns null; an empty string gives an empty sequence.
   */
  public static ByteSequence fromHexString(String hex) {
    if (hex.length() % 2 != 0) {
      AesKeyFunctions.logWarning("Unexpected hex string: ".concat(hex));
      return null;
    }
    int length = hex.length() / 2;
    byte[] decoded = new byte[length];
    int i = 0;
    while (i < length) {
      int index = i << 1;
      int high = HexDigits.digit(hex.charAt(index));
      int decodedByte = HexDigits.digit(hex.charAt(index + 1));
      // Each pair gives high times 16 plus low. For example, digits 1 and 15 give 31.
      decoded[i++] = (byte) (decodedByte + (high << 4));
    }
    return new ByteSequence(decoded);
  }

  /**
   * Synchronized, so concurrent first calls create a single instance; later calls change nothing.
   */
  public static synchronized void ensureInstance() {
    if (instance == null) {
      instance = new SharedHelper((byte) 0);
    }
  }

  /**
   * Creates a new suite and stores it under name in the shared map, replacing any existing entry
   * with that name.
   */
  public static TlsCipherSuite registerInstance(String name) {
    TlsCipherSuite suite = new TlsCipherSuite(name);
    TlsCipherSuite.instances.put(name, suite);
    return suite;
  }

  /**
   * Looks up a suite while synchronized on this instance. On a miss it tries the alias with the
   * other prefix, so TLS_X looks up SSL_X, then stores what it found, or a new suite, under the
   * requested name so the next lookup hits directly. A name with neither prefix repeats the same
   * lookup and then gets a new suite.
   */
  public final synchronized TlsCipherSuite getOrCreateCipherSuite(String name) {
    name.getClass();
    LinkedHashMap map = TlsCipherSuite.instances;
    TlsCipherSuite value = (TlsCipherSuite) map.get(name);
    if (value == null) {
      // A suite may be known under either the TLS_ or the SSL_ prefix.
      value = (TlsCipherSuite) map.get(StringExtensions.startsWith(name, "TLS_", false) ? "SSL_".concat(name.substring(4))
          : StringExtensions.startsWith(name, "SSL_", false) ? "TLS_".concat(name.substring(4)) : name);
      if (value == null) {
        value = new TlsCipherSuite(name);
      }
      map.put(name, value);
    }
    return value;
  }

  /**
   * Fills bounds with the whole display size from the view's resources, starting at 0,0 regardless
   * of where the view sits.
   */
  public void setScreenBounds(Rect bounds, View view) {
    DisplayMetrics metrics = view.getResources().getDisplayMetrics();
    bounds.set(0, 0, metrics.widthPixels, metrics.heightPixels);
  }

  /**
   * Throws the throwable as is. T is inferred as an unchecked type at the call site, so checked
   * exceptions escape without a throws clause. The RuntimeException return type lets callers write
   * throw; the method never returns.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
    throw (T) throwable;
  }

}
