/*
 * One base for several unrelated roles chosen by kind: data holds whatever store that role needs,
 * and each method casts data to the type it expects. The byte-only constructor creates that store,
 * for example an ArrayList for kind 4 or a HashSet for kind 12, while the other constructor takes
 * data as given. A method whose cast does not match the stored data throws ClassCastException, so
 * an instance should only use its own role's methods. The player helpers combine the implemented
 * interfaces' timeline and state queries with a TimelineWindow reused from data.
 */
package unnamed;

import android.app.Notification;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class TypedAdapterBase implements LoaderFactory, PlayerControls, AnimatableSource {
    /**
     * Not final, but whatever is stored must still match the casts of the methods used for this
     * kind.
     */
    public Object data;
    public final byte kind;

    public TypedAdapterBase(Object obj, byte kind) {
        this.kind = kind;
        this.data = obj;
    }

    @Override
    public final String toString() {
        // Only kind 1 prints its list, as "values=[a, b]"; an empty list gives an empty string,
        // and every other kind uses Object's default.
        switch (kind) {
            case 1: {
                StringBuilder stringBuilder0 = new StringBuilder();
                List values = (List) data;
                if(!values.isEmpty()) {
                    stringBuilder0.append("values=");
                    stringBuilder0.append(Arrays.toString(values.toArray()));
                }
                return stringBuilder0.toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * Kind 8 leaves data null, kind 7 starts an empty IntObjectCache, kind 11 a state flow holding
     * false, and any kind without a case, such as 0 or 5, gets a deque sized for the pool of 20.
     */
    public TypedAdapterBase(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 3: {
                this.data = new TimelineWindow();
                break;
            }
            case 4: {
                this.data = new ArrayList();
                break;
            }
            case 6: {
                this.data = new HashMap();
                break;
            }
            case 7: {
                IntObjectCache empty = IntMaps.EMPTY;
                this.data = new IntObjectCache();
                break;
            }
            case 8: {
                break;
            }
            case 9: {
                this.data = new Object();
                break;
            }
            case 11: {
                this.data = StateFlowFactory.create(Boolean.FALSE);
                break;
            }
            case 12: {
                this.data = new HashSet();
                break;
            }
            default: {
                this.data = new ArrayDeque(20);
            }
        }
    }

    /**
     * Creates an empty file named "aqs." plus the session id in the store's file location for str;
     * nothing happens when either string is null, and an IOException is only logged, never thrown.
     */
    public static void persistSessionId(SessionFileStore store, String str, String str2) {
        if(str != null && str2 != null) {
            try {
                store.getSessionFile(str, "aqs.".concat(str2)).createNewFile();
            }
            catch(IOException iOException0) {
                Log.w("FirebaseCrashlytics", "Failed to persist App Quality Sessions session id.", iOException0);
            }
        }
    }

    @Override
    public final List getList() {
        return (List)this.data;
    }

    @Override
    public final boolean isTrivial() {
        List list0 = (List)this.data;
        // Trivial means empty, or exactly one frame that reports itself static; two static frames
        // are not trivial.
        return list0.isEmpty() || list0.size() == 1 && ((AnimationFrame)list0.get(0)).isStatic();
    }

    /**
     * Depth-first search for object0 by reference, adding one entry per level on the way back up;
     * a group without a child list counts as found at once. Example: children [A, H] with object0
     * inside subgroup H: A is skipped, the call on H matches and adds an entry, then the outer
     * call adds one for H, so two entries are appended, innermost first.
     */
    public final boolean containsSource(int i, SourceGroup group, Object object0) {
        ArrayList arrayList0 = group.children;
        if(arrayList0 == null) {
            this.addChild(i, group, null);
            return true;
        }
        int j = arrayList0.size();
        for(int v = 0; v < j; ++v) {
            Object object1 = arrayList0.get(v);
            if(object1 instanceof SourceNode) {
                if(object1 == object0) {
                    this.addChild(0, group, object1);
                    return true;
                }
            }
            else if(object1 instanceof SourceGroup) {
                if(this.containsSource(i, ((SourceGroup)object1), object0)) {
                    this.addChild(0, group, object1);
                    return true;
                }
            }
            else {
                // Any other child type ends the scan of this group with false after logging,
                // though an enclosing group then moves on to its next child.
                ExceptionLogger.log(object1, "Unexpected child source info ");
                return false;
            }
        }
        return false;
    }

    public final void addChild(int i, SourceGroup group, Object object0) {
        // Appends to the ArrayList in data, which kind 4 creates.
        ChildEntry entry = new ChildEntry(i, null, null);
        ((ArrayList)this.data).add(entry);
    }

    /**
     * The wrapper's builder must be a platform Notification.Builder; the style itself comes from
     * NotificationStyles.create.
     */
    public void applyStyle(NotificationBuilderWrapper wrapper) {
        ((Notification.Builder)wrapper.builder).setStyle(NotificationStyles.create());
    }

    /**
     * Locks on the map itself, so concurrent callers for one key see a single create call; create
     * runs while the lock is held, and a key already mapped to null returns null without calling
     * create again.
     */
    public final Object getOrCreate(Object object0) {
        synchronized(((HashMap)this.data)) {
            if(!((HashMap)this.data).containsKey(object0)) {
                Object object2 = this.create(object0);
                ((HashMap)this.data).put(object0, object2);
                return object2;
            }
            return ((HashMap)this.data).get(object0);
        }
    }

    public String getStyleClassName() {
        return "androidx.core.app.NotificationCompat$BigPictureStyle";
    }

    /**
     * Second cache level over the scope's subcompose cache: each measurable for index i is
     * measured with constraints v and the results stored by index. The key is only the index, so a
     * later call with other constraints returns the first measurement's results.
     */
    public final List getCachedItems(LazyMeasureScopeDelegate scope, int i, long v) {
        IntObjectCache cache = (IntObjectCache)this.data;
        List cached = (List)cache.get(i);
        if(cached != null) {
            return cached;
        }
        List list1 = scope.getMeasuredItems(i);
        int v2 = list1.size();
        ArrayList arrayList0 = new ArrayList(v2);
        for(int v3 = 0; v3 < v2; ++v3) {
            arrayList0.add(((MeasurableItem)list1.get(v3)).measure(v));
        }
        cache.put(i, arrayList0);
        return arrayList0;
    }

    @Override
    public final ResourceLoader build(LoaderRegistry options) {
        // Each call wraps the delegate held in data in a new DelegatingLoader.
        return new DelegatingLoader((LoaderDelegate) this.data, (byte) 2);
    }

    public final boolean isCommandAvailable(int i) {
        return getAvailableCommands().flagSet.flags.get(i);
    }

    public final boolean isCurrentItemLive() {
        MediaTimeline timeline = getCurrentTimeline();
        // The current window is written into the TimelineWindow held in data, which every player
        // helper here reuses instead of allocating.
        return !timeline.isEmpty() && timeline.getWindow(getCurrentMediaItemIndex(), ((TimelineWindow)this.data), 0L).isLive();
    }

    public final boolean isPlaying() {
        // Playing requires playback state 3, play-when-ready set and suppression reason 0; any one
        // failing gives false.
        return getPlaybackState() == 3 && getPlayWhenReady() && getPlaybackSuppressionReason() == 0;
    }

    public final void recycle(PooledItem item) {
        ArrayDeque arrayDeque0 = (ArrayDeque)this.data;
        // Caps the pool at 20 entries; an item offered while it is full is dropped.
        if(arrayDeque0.size() < 20) {
            arrayDeque0.offer(item);
        }
    }

    public final void addChildIfEmpty(int i, Object object0, SourceGroup group, Object object1) {
        // Adds an entry only when object0 equals the EMPTY marker; any other value is ignored.
        if(!Intrinsics.areEqual(object0, CompositionMarkers.EMPTY)) {
            return;
        }
        addChild(i, group, null);
    }

    /**
     * Does nothing on an empty timeline or during an ad. Otherwise the target index comes from
     * getNextIndex, with repeat mode 1 passed as 0, and the seek goes there at position
     * 0x8000000000000001L. With no target, a live item whose window is dynamic is sought again at
     * that same position, and anything else stays put.
     */
    public final void seekToPreviousItem() {
        int lastIndex;
        if(getCurrentTimeline().isEmpty() || isPlayingAd()) {
            return;
        }
        MediaTimeline timeline0 = getCurrentTimeline();
        if(timeline0.isEmpty()) {
            lastIndex = -1;
        }
        else {
            int j = getCurrentMediaItemIndex();
            int v1 = getRepeatMode();
            lastIndex = timeline0.getNextIndex(j, (v1 == 1 ? 0 : v1), getShuffleModeEnabled());
        }
        if(lastIndex != -1) {
            MediaTimeline timeline1 = getCurrentTimeline();
            int v2;
            if(timeline1.isEmpty()) {
                v2 = -1;
            }
            else {
                int j = getCurrentMediaItemIndex();
                int v1 = getRepeatMode();
                v2 = timeline1.getNextIndex(j, (v1 == 1 ? 0 : v1), getShuffleModeEnabled());
            }
            if(v2 != -1) {
                seekTo(v2, 0x8000000000000001L);
                return;
            }
        }
        else if(isCurrentItemLive()) {
            MediaTimeline timeline1 = getCurrentTimeline();
            if(!timeline1.isEmpty() && timeline1.getWindow(getCurrentMediaItemIndex(), ((TimelineWindow)this.data), 0L).isDynamic) {
                seekTo(getCurrentMediaItemIndex(), 0x8000000000000001L);
            }
        }
    }

    /**
     * Does nothing on an empty timeline or during an ad; the target index comes from
     * getPreviousIndex, with the same repeat-mode mapping.
     */
    public final void seekToNextItem() {
        if(getCurrentTimeline().isEmpty() || isPlayingAd()) {
            return;
        }
        MediaTimeline timeline0 = getCurrentTimeline();
        boolean z = false;
        int v;
        if(timeline0.isEmpty()) {
            v = -1;
        }
        else {
            int j = getCurrentMediaItemIndex();
            int v1 = getRepeatMode();
            v = timeline0.getPreviousIndex(j, (v1 == 1 ? 0 : v1), getShuffleModeEnabled());
        }
        if(v != -1) {
            z = true;
        }
        // For a live item whose window is not seekable, the only move is to the target index when
        // one exists; the current item is never restarted here.
        if(isCurrentItemLive()) {
            MediaTimeline timeline1 = getCurrentTimeline();
            if(timeline1.isEmpty() || !timeline1.getWindow(getCurrentMediaItemIndex(), ((TimelineWindow)this.data), 0L).isSeekable) {
                if(z) {
                    MediaTimeline timeline2 = getCurrentTimeline();
                    int v2;
                    if(timeline2.isEmpty()) {
                        v2 = -1;
                    }
                    else {
                        int j = getCurrentMediaItemIndex();
                        int v1 = getRepeatMode();
                        v2 = timeline2.getPreviousIndex(j, (v1 == 1 ? 0 : v1), getShuffleModeEnabled());
                    }
                    if(v2 != -1) {
                        seekTo(v2, 0x8000000000000001L);
                        return;
                    }
                }
                return;
            }
        }
        if(z) {
            long position = getCurrentPosition();
            getMaxSeekToPreviousPosition();
            // With a target available and position at most 3000, the seek goes to the target, so
            // 2500 moves there, while 5000, or no target at all, restarts the current item at 0.
            if(position <= 3000L) {
                MediaTimeline timeline1 = getCurrentTimeline();
                int v2;
                if(timeline1.isEmpty()) {
                    v2 = -1;
                }
                else {
                    int j = getCurrentMediaItemIndex();
                    int v1 = getRepeatMode();
                    v2 = timeline1.getPreviousIndex(j, (v1 == 1 ? 0 : v1), getShuffleModeEnabled());
                }
                if(v2 != -1) {
                    seekTo(v2, 0x8000000000000001L);
                    return;
                }
                return;
            }
        }
        seekTo(getCurrentMediaItemIndex(), 0L);
    }

    public void onPrepareHook(PrepareState state) {
    }

    public void onResetHook() {
    }

    public final void setSingle(MediaEntry entry) {
        this.setItems(Collections.singletonList(entry));
    }

    public abstract void visitClass(Class arg1);

    /**
     * Visits each distinct non-null type once per instance, dispatching on its reflective form.
     * The type enters the seen set before its visitor runs, so a visitor that reaches the same
     * type again, for example through a recursive bound, returns at once.
     */
    public final void resolveTypes(Type... typeArr) {
        HashSet seen = (HashSet)this.data;
        for(Type type0 : typeArr) {
            if(type0 != null && seen.add(type0)) {
                try {
                    if(type0 instanceof TypeVariable) {
                        visitTypeVariable(((TypeVariable)type0));
                    }
                    else if(type0 instanceof WildcardType) {
                        visitWildcardType(((WildcardType)type0));
                    }
                    else if(type0 instanceof ParameterizedType) {
                        visitParameterizedType(((ParameterizedType)type0));
                    }
                    else if(type0 instanceof Class) {
                        visitClass(((Class)type0));
                    }
                    else if(type0 instanceof GenericArrayType) {
                        this.visitGenericArray(((GenericArrayType)type0));
                    }
                    else {
                        // Only the five reflective Type forms are handled; any other Type
                        // implementation raises AssertionError.
                        throw new AssertionError("Unknown type: " + type0);
                    }
                }
                catch(Throwable throwable0) {
                    // Removing the type on failure lets a later call visit it again, so a failed
                    // visit is not counted as done.
                    seen.remove(type0);
                    throw throwable0;
                }
            }
        }
    }

    public abstract void visitParameterizedType(ParameterizedType arg1);

    public abstract void visitTypeVariable(TypeVariable arg1);

    public abstract void visitWildcardType(WildcardType arg1);

    /**
     * Generic arrays are skipped unless a subclass overrides this.
     */
    public void visitGenericArray(GenericArrayType genericArrayType) {
    }

    public abstract void attach(Attachment attachment);

    public abstract void begin();

    public abstract Object create(Object key);

    public abstract void finish();

    public abstract Object getFirst();

    public abstract Object getSecond();

    public abstract Function1 createListener(Attachment attachment);

    public abstract void setValue(Object value);
}
