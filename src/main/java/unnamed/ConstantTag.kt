/*
 * Gathers many small strategy methods on one byte-tagged class, each answering a separate
 * interface call: typeface choice, row and column arrangement, protobuf message info lookup,
 * buffer-to-bytes conversion, gradient building and sequential cleanup. Most methods ignore the
 * tag and keep no state, and only toString reads it to pick a label. The companion holds prebuilt
 * instances for tags 1 to 9, along with the typeface and gradient helpers. createSansSerifTypeface
 * and createDefaultTypeface both go through the companion's createTypeface, so a change to its
 * flag handling affects both.
 */
package unnamed

import android.app.Application
import java.lang.reflect.Method
import java.lang.reflect.Type
import java.nio.Buffer
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow

/**
 * The tag is fixed at construction, and only toString reads it.
 */
open class ConstantTag(
    val tag: Byte
) : ov0, jb6, ug7, no, qo, l70, pw0, ix3, zs4, yc4, k95, u32, rx0 {
    /**
     * Returns a fresh map on each call, so callers never share cache entries.
     */
    override fun newCache(): Any {
        return ConcurrentHashMap<Any, Any>()
    }

    override fun getDefaultFloat(): Float {
        return 0.0f
    }

    override fun apply(type: Type): Any? {
        return TypeRegistry.DEFAULT.forType(type)
    }

    override fun getMessageInfo(messageType: Class<*>): MessageInfo? {
        // Only GeneratedMessageLite subclasses are handled, and supportsMessageType makes the same
        // check, so the two must change together.
        if (GeneratedMessageLite::class.java.isAssignableFrom(messageType)) {
            try {
                return GeneratedMessageLite.l(
                    messageType.asSubclass(
                        GeneratedMessageLite::class.java
                    )
                ).i(3, null) as MessageInfo
            } catch (e: Exception) {
                // Failures while reading the info go to PrfDispatcher.throwRuntimeCause with the
                // class name, and the null return is reached only if that helper returns.
                PrfDispatcher.throwRuntimeCause("Unable to get message info for " + messageType.name, e)
                return null
            }
        }
        // Non-message classes go to AesKeyFunctions.throwIllegalArgument, and the null return is
        // reached only if that helper returns.
        AesKeyFunctions.throwIllegalArgument("Unsupported message type: " + messageType.name)
        return null
    }

    open fun scaleFactor(f: Float, f2: Float): Float {
        return 1.0f
    }

    override fun convert(input: Any): EthDecodeProducer {
        return input as EthDecodeProducer
    }

    override fun copyFrom(orig: ByteArray, from: Int, to: Int): ByteArray {
        // The third argument is used as a length, not an end index: from = 2, to = 3 copies
        // indices 2, 3 and 4.
        return Arrays.copyOfRange(orig, from, to + from)
    }

    override fun createDefaultTypeface(
        fontWeight: SampleRate,
        fontStyle: Int
    ): android.graphics.Typeface {
        return createTypeface(null, fontWeight, fontStyle)
    }

    override fun applyHorizontalArrangement(
        nodeCoordinate: EventDispatcher,
        intValue: Int,
        intValue2: IntArray,
        layoutDirection: LayoutDirection,
        intValue3: IntArray
    ) {
        // Right-to-left layout passes true as the last argument of Arrangement.j, while
        // left-to-right passes false.
        if (layoutDirection == LayoutDirection.Ltr) {
            Arrangement.j(intValue, intValue2, intValue3, false)
        } else {
            Arrangement.j(intValue, intValue2, intValue3, true)
        }
    }

    open fun describeParameter(method: Method, i: Int): String {
        // Converts the zero-based index to a one-based label, so i = 0 gives "parameter #1".
        return "parameter #" + (i + 1)
    }

    override fun applyVerticalArrangement(
        nodeCoordinate: EventDispatcher,
        intValue: Int,
        intValue2: IntArray,
        intValue3: IntArray
    ) {
        // Vertical placement has no layout direction, so it passes false like the left-to-right
        // case.
        Arrangement.j(intValue, intValue2, intValue3, false)
    }

    @Throws(Throwable::class)
    open fun invokeUnsupported(obj: Any?, method: Method, objArr: Array<Any?>?): Any? {
        throw AssertionError()
    }

    override fun measureScaled(measure: MeasureSource, f: Float): Float {
        // Multiplies the value that MeasureSources.valueOf takes from the measure by f.
        return MeasureSources.valueOf(measure) * f
    }

    override fun supportsMessageType(messageType: Class<*>): Boolean {
        return GeneratedMessageLite::class.java.isAssignableFrom(messageType)
    }

    open fun isIgnored(method: Method): Boolean {
        return false
    }

    override fun collectFlow(emitMethod: FlowTrigger): Flow<*> {
        // Returns a new ConstantFlow on each call, and emitMethod is not read.
        return ConstantFlow()
    }

    // Collects the cleanup actions during the update, then runs all of them,
    // keeping the first failure and attaching later ones as suppressed.
    suspend fun runSequentially(list: List<Any?>, fl: DataUpdater) {
        // CleanupCollector adds cleanups to arrayList while fl.update runs, so the list is
        // complete before the loop starts.
        val arrayList = ArrayList<suspend () -> Unit>()
        fl.update(CleanupCollector(list, arrayList, null))
        val resultHolder = ResultHolder()
        for (cleanup in arrayList) {
            try {
                cleanup()
            } catch (th: Throwable) {
                val th2 = resultHolder.error
                if (th2 == null) {
                    resultHolder.error = th
                } else {
                    ThrowableUtils.addSuppressed(th2 as Throwable, th)
                }
            }
        }
        // The first failure is thrown only after every cleanup has run, so one failing cleanup
        // does not skip the rest.
        if (resultHolder.error != null) {
            throw resultHolder.error as Throwable
        }
    }

    override fun createSansSerifTypeface(
        fontLoadingStrategy: FontLoadingStrategy,
        fontWeight: SampleRate,
        fontStyle: Int
    ): android.graphics.Typeface {
        val typeface: String
        // Integer division buckets the weight by hundreds: weight 350 gives i = 3, which picks
        // "sans-serif-light". Weights from 600 to 799, from 1100 up, or below 0 get plain
        // "sans-serif".
        val i = fontWeight.weight / 100
        if (i >= 0 && i < 2) {
            typeface = "sans-serif-thin"
        } else if (2 <= i && i < 4) {
            typeface = "sans-serif-light"
        } else if (i == 4) {
            typeface = "sans-serif"
        } else if (i == 5) {
            typeface = "sans-serif-medium"
        } else if (6 <= i && i < 8) {
            typeface = "sans-serif"
        } else if (8 <= i && i < 11) {
            typeface = "sans-serif-black"
        } else {
            typeface = "sans-serif"
        }
        val typeface2: android.graphics.Typeface?
        if (typeface.length == 0) {
            typeface2 = null
        } else {
            val createTypeface = createTypeface(typeface, fontWeight, fontStyle)
            // The named family is kept only when it differs from both the platform default for the
            // computed style flags and the typeface made without a family name. Otherwise the last
            // line builds plain "sans-serif".
            typeface2 = if (createTypeface != android.graphics.Typeface.create(
                    android.graphics.Typeface.DEFAULT,
                    MediaSourceFactory.computeFlags(fontWeight, fontStyle)
                ) && createTypeface != createTypeface(null, fontWeight, fontStyle)
            ) {
                createTypeface
            } else {
                null
            }
        }
        return if (typeface2 == null) createTypeface("sans-serif", fontWeight, fontStyle) else typeface2
    }

    override fun toReadOnlyBytes(
        network: Resource,
        insetsAlignment: InsetsAlignment
    ): Resource {
        // The chain of casts expects the resource to wrap an AnimatedDrawable whose source is a
        // StandardFrameSource, and any other type throws ClassCastException.
        val asReadOnlyBuffer =
            ((network.get() as AnimatedDrawable).state.source as StandardFrameSource).frame.data.asReadOnlyBuffer()
        val byteArray: ByteArray
        val byteReader2: ByteReader?
        if (asReadOnlyBuffer.isReadOnly || !asReadOnlyBuffer.hasArray()) {
            byteReader2 = null
        } else {
            val byteReader3 = ByteReader(0, 0)
            byteReader3.array = asReadOnlyBuffer.array()
            byteReader3.offset = asReadOnlyBuffer.arrayOffset()
            byteReader3.limit = asReadOnlyBuffer.limit()
            byteReader2 = byteReader3
        }
        // The backing array is used directly only when it covers the whole buffer.
        if (byteReader2 == null || byteReader2.offset != 0 || byteReader2.limit != byteReader2.array.size) {
            // Copies through a new read-only view so the source buffer's position is not touched.
            // position(0) followed by a bulk get copies indices 0 up to limit.
            val duplicate = asReadOnlyBuffer.asReadOnlyBuffer()
            byteArray = ByteArray(duplicate.limit())
            (duplicate as Buffer).position(0)
            duplicate[byteArray]
        } else {
            // Shares the backing array without copying, so writes to it show through the returned
            // resource.
            byteArray = asReadOnlyBuffer.array()
        }
        return ByteArrayResource(byteArray)
    }

    override fun toString(): String {
        // Tags 11, 26 and 29 get fixed labels, and every other tag falls back to the inherited
        // toString.
        val i = this.tag.toInt()
        if (i != 11) {
            if (i != 26) {
                return if (i != 29) {
                    super.toString()
                } else {
                    val hashCode = hashCode()
                    AnimateScrollHelper.checkRadix(16)
                    // For tag 29 the hash code is printed in base 16, followed by the text that
                    // Reflection.a(...).c() gives for Application, in angle brackets.
                    val num = Integer.toString(hashCode, 16)
                    "CreationExtras.Key@" + num + "<" + Reflection.a(Application::class.java).c() + ">"
                }
            }
            return "SharingStarted.Eagerly"
        }
        return "Arrangement#Center"
    }

    companion object {
        var sharedInstance: ConstantTag? = null
        val TAG_1 = ConstantTag(1)
        val TAG_2 = ConstantTag(2)
        val TAG_3 = ConstantTag(3)
        val TAG_4 = ConstantTag(4)
        val TAG_5 = ConstantTag(5)
        val TAG_6 = ConstantTag(6)
        val TAG_7 = ConstantTag(7)
        val TAG_8 = ConstantTag(8)
        val TAG_9 = ConstantTag(9)

        fun createTypeface(
            familyName: String?,
            fontWeight: SampleRate,
            fontStyle: Int
        ): android.graphics.Typeface {
            // Style 0 with NORMAL weight and no family name returns the shared Typeface.DEFAULT
            // without computing flags.
            if (fontStyle == 0 && fontWeight == SampleRate.NORMAL && (familyName == null || familyName.length == 0)) {
                return android.graphics.Typeface.DEFAULT
            }
            val computeFlags = MediaSourceFactory.computeFlags(fontWeight, fontStyle)
            if (familyName != null && familyName.length != 0) {
                return android.graphics.Typeface.create(familyName, computeFlags)
            }
            // With no family name, the style flags alone pick a platform default.
            return android.graphics.Typeface.defaultFromStyle(computeFlags)
        }

        fun buildKeyframes(pairArr: Array<Pair<ColorValue, Number>>, j: Long): GradientBrush {
            // Colours and stops come from the same pairs in order, so index k of each list comes
            // from pairArr[k]. An empty array gives two empty lists.
            val arrayList: MutableList<ColorValue> = ArrayList(pairArr.size)
            for (pair in pairArr) {
                arrayList.add(pair.first)
            }
            val size = pairArr.size
            val arrayList2: MutableList<Float> = ArrayList(size)
            for (pair3 in pairArr) {
                arrayList2.add(pair3.second.toFloat())
            }
            return GradientBrush(arrayList, arrayList2, 0L, j)
        }

        fun buildFromValues(list: List<*>): GradientBrush {
            // Masking with 4294967295L keeps the low 32 bits of each float's raw bits, so 0f gives
            // 0 and positive infinity gives 2139095040. The stops argument is null.
            return GradientBrush(list, null, 0f.toRawBits().toLong() and 4294967295L, Float.POSITIVE_INFINITY.toRawBits().toLong() and 4294967295L)
        }
    }
}
