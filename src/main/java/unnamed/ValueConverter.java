/*
 * A Function1 whose behavior is chosen by switchCase. Most cases convert between packed or typed
 * values and the float vector types Vector1, Vector2 and Vector4, in matching forward and reverse
 * pairs. Other cases read a field, split a text change item, refresh a node's playback duration,
 * or delegate to chat-list and message checks. The three-argument constructor fixes case 3, which
 * always yields Boolean.TRUE. Each case casts its argument to the type it expects, so inputs must
 * match the converter's case.
 */
package unnamed;

import android.os.Bundle;

import kotlin.jvm.functions.Function1;

import us.zoom.zimmsg.chatlist.MMChatListAdapter;
import us.zoom.zimmsg.chatlist.model.ChatListItemBeans;
import us.zoom.zimmsg.module.ZmIMChatServiceImpl;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.view.adapter.MessageListAdapter;
import kotlin.math.MathKt;
import kotlin.collections.CollectionsKt;

public final class ValueConverter implements Function1 {
    public final byte switchCase;

    public ValueConverter(byte b) {
        this.switchCase = b;
    }

    public ValueConverter(SourceConfig sourceConfig, int i, TargetConfig targetConfig) {
        this.switchCase = 3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.switchCase) {
            case 0:
                SessionEvent sessionEvent = (SessionEvent) obj;
                return NoResult.INSTANCE;
            case 1:
                ChangeItem changeItem = (ChangeItem) obj;
                Object obj2 = changeItem.value;
                if (obj2 instanceof ValueProvider) {
                    FourKeyHolder holder = ((ValueProvider) obj2).getHolder();
                    // The item is split only when a holder exists and at least one of its four
                    // slots is set; otherwise it passes through as a one-element list.
                    if (holder != null && (holder.first != null || holder.second != null || holder.third != null || holder.fourth != null)) {
                        Object obj3 = changeItem.value;
                        FourKeyHolder styleHolder = ((ValueProvider) obj3).getHolder();
                        TextStyleSpec style;
                        // The holder's first slot supplies the style for the extra item; when that
                        // slot is empty, a default TextStyleSpec is built instead.
                        if (styleHolder == null || (style = styleHolder.first) == null) {
                            style = new TextStyleSpec(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535);
                        }
                        // The original item is kept, followed by a second item with the same start
                        // and end and the chosen style.
                        return CollectionsKt.listOf(new ChangeItem[]{changeItem, new ChangeItem(changeItem.start, changeItem.end, style)});
                    }
                }
                return CollectionsKt.listOf(new ChangeItem[]{changeItem});
            case 2:
                ((PropertyReceiver) obj).set(PropertyKeys.MARKER, NoResult.INSTANCE);
                return NoResult.INSTANCE;
            case 3:
                Candidate candidate = (Candidate) obj;
                return Boolean.TRUE;
            case 4: {
                // Re-reads the duration under observation and updates playback if it changed.
                DurationNode node = (DurationNode) obj;
                // The duration is read before observation so that any change made while reads are
                // observed can be detected below.
                long previousDuration = node.duration;
                ReadObserver observer = node.observer;
                if (observer != null) {
                    // With no observer, nothing is re-read here, so both readings normally match
                    // and the rest of the case does nothing.
                    observer.observeReads(node, DurationReadCallback.INSTANCE, node.onDurationRead);
                }
                long newDuration = node.duration;
                if (previousDuration != newDuration) {
                    PlaybackState playback = node.playback;
                    if (playback != null) {
                        // If playback has already run past the new duration, it restarts.
                        // Otherwise it keeps the new duration and, when it has no target,
                        // recomputes the remaining time from progress.
                        if (playback.playTime > newDuration) {
                            node.restartPlayback();
                        } else {
                            playback.duration = newDuration;
                            if (playback.target == null) {
                                // Example: progress 0.25 at time 0 with duration 2000 gives
                                // round((1 - 0.25) x 2000) = 1500.
                                playback.remainingTime = MathKt.roundToLong((1.0 - playback.progress.valueAt(0)) * node.duration);
                            }
                        }
                    } else if (newDuration != 0L) {
                        // With no playback yet, a change to a non-zero duration starts one; a
                        // change to zero does not.
                        node.startPlayback();
                    }
                }
                return NoResult.INSTANCE;
            }
            case 5:
                float floatValue = (Float) obj;
                return new Vector1(floatValue);
            case 6:
                // Widening int to float is exact only up to 2^24 in magnitude, so larger values
                // may lose their low digits.
                float intValue = ((Integer) obj).intValue();
                return new Vector1(intValue);
            case 7:
                // The cast truncates toward zero; for example, 2.7 becomes 2 and -2.7 becomes -2.
                return Integer.valueOf((int) ((Vector1) obj).v1);
            case 8:
                return new Vector1(((Dimension) obj).value);
            case 9:
                return new Dimension(((Vector1) obj).v1);
            case 10:
                long j = ((DpPoint) obj).packedValue;
                // The packed long holds two float bit patterns: the high 32 bits are the first
                // component and the low 32 bits are the second.
                return new Vector2(Float.intBitsToFloat((int) (j >> 32)), Float.intBitsToFloat((int) (4294967295L & j)));
            case 11:
                Vector2 vector = (Vector2) obj;
                // This reverses case 10. The low word is masked so a negative bit pattern cannot
                // sign-extend over the high word, and raw bits keep NaN patterns as they are.
                return new DpPoint((((long) Float.floatToRawIntBits(vector.v1)) << 32) | (Float.floatToRawIntBits(vector.v2) & 4294967295L));
            case 12:
                // Cases 12 through 15 use the same two-float packing as cases 10 and 11.
                long j2 = ((FloatPair) obj).packedValue;
                return new Vector2(Float.intBitsToFloat((int) (j2 >> 32)), Float.intBitsToFloat((int) (4294967295L & j2)));
            case 13:
                Vector2 vector2 = (Vector2) obj;
                return new FloatPair((((long) Float.floatToRawIntBits(vector2.v1)) << 32) | (Float.floatToRawIntBits(vector2.v2) & 4294967295L));
            case 14:
                long j3 = ((FloatPoint) obj).packedValue;
                return new Vector2(Float.intBitsToFloat((int) (j3 >> 32)), Float.intBitsToFloat((int) (4294967295L & j3)));
            case 15:
                Vector2 vector3 = (Vector2) obj;
                return new FloatPoint((((long) Float.floatToRawIntBits(vector3.v1)) << 32) | (Float.floatToRawIntBits(vector3.v2) & 4294967295L));
            case 16:
                long j4 = ((IntPoint) obj).packedValue;
                // Here the halves are ints, sign-extended by the cast; for example,
                // 0xFFFFFFFF00000005 unpacks to (-1, 5).
                return new Vector2((int) (j4 >> 32), (int) (j4 & 4294967295L));
            case 17:
                Vector2 vector4 = (Vector2) obj;
                // Components are rounded with Math.round, so (2.5, -1.5) packs as 3 and -1.
                return new IntPoint((((long) Math.round(vector4.v1)) << 32) | (Math.round(vector4.v2) & 4294967295L));
            case 18:
                long j5 = ((IntDimensions) obj).packedValue;
                return new Vector2((int) (j5 >> 32), (int) (j5 & 4294967295L));
            case 19:
                Vector2 vector5 = (Vector2) obj;
                int round = Math.round(vector5.v1);
                // Each dimension is clamped at zero after rounding, so (-3.2, 4.6) packs as width
                // 0 and height 5.
                if (round < 0) {
                    round = 0;
                }
                int round2 = Math.round(vector5.v2);
                if (round2 < 0) {
                    round2 = 0;
                }
                // Width goes in the high word and height in the low word, matching the unpacking
                // in case 18.
                return new IntDimensions((((long) round2) & 4294967295L) | (((long) round) << 32));
            case 20:
                Bounds bounds = (Bounds) obj;
                // Components are stored in the order left, top, right, bottom, and case 21 reads
                // them back in that same order.
                return new Vector4(bounds.left, bounds.top, bounds.right, bounds.bottom);
            case 21:
                Vector4 vector6 = (Vector4) obj;
                return new Bounds(vector6.v1, vector6.v2, vector6.v3, vector6.v4);
            case 22:
                return Float.valueOf(((Vector1) obj).v1);
            case 23:
                return ((Token) obj).value;
            case 24:
                return ((Token) obj).offset;
            case 25:
                Entry entry = (Entry) obj;
                return entry;
            case 26:
                // Cases 26 and 27 only delegate. The default branch catches every byte not listed
                // and treats the input as a message for MessageListAdapter.
                return ZmIMChatServiceImpl.fromBundle((Bundle) obj);
            case 27:
                return MMChatListAdapter.isPlaceholderItem((ChatListItemBeans) obj);
            default:
                return MessageListAdapter.checkMessage((ZoomMessage) obj);
        }
    }
}
