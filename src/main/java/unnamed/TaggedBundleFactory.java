/*
 * One class that implements five callback interfaces and chooses its behaviour by the variant
 * byte. fromBundle rebuilds value objects from Bundles keyed "0", "1" and so on, with a default
 * for each absent key. create picks one of three TransportRegistrar factories. constructPrimitive
 * builds a streaming AEAD from a legacy proto key, and execute forwards fragment operations to
 * StarredActivity. The static helpers only throw.
 */
package unnamed;

import android.os.Bundle;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.internal.LegacyProtoKey;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.streamingaead.internal.LegacyFullStreamingAead;
import com.google.firebase.datatransport.TransportRegistrar;
import com.belrozo.videobox.StarredActivity;
import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;

public final class TaggedBundleFactory implements
        BundleCreator,
        FragmentActionDispatcher.FragmentAction,
        PrimitiveConstructor.PrimitiveConstructionFunction,
        ErrorHandler,
        InstanceFactory {

    /**
     * Bytes 20 to 24 match no case in fromBundle or create, so these shared instances take the
     * default branch of both.
     */
    public static final TaggedBundleFactory VARIANT_20 = new TaggedBundleFactory((byte) 20);
    public static final TaggedBundleFactory VARIANT_21 = new TaggedBundleFactory((byte) 21);
    public static final TaggedBundleFactory VARIANT_22 = new TaggedBundleFactory((byte) 22);
    public static final TaggedBundleFactory VARIANT_23 = new TaggedBundleFactory((byte) 23);
    public static final TaggedBundleFactory VARIANT_24 = new TaggedBundleFactory((byte) 24);

    /**
     * Selects the branch in fromBundle (5, 12 to 18, else default) and in create (26, 27, else
     * default); the other methods ignore it.
     */
    public final byte variant;

    public TaggedBundleFactory(byte variant) {
        this.variant = variant;
    }

    /**
     * These helpers always throw, and the void return lets callers use them as plain statements.
     */
    public static void throwIllegalArgument() {
        throw new IllegalArgumentException();
    }

    public static void throwIllegalArgumentWith(Object left, Object right, String message) {
        // The parts are joined with no separator: message "x", left 1 and right 2 give "x12".
        throw new IllegalArgumentException(new StringBuilder(message).append(left).append(right).toString());
    }

    public static void throwGeneralSecurity(Object hmacTag, String message) {
        // rethrow lets the checked GeneralSecurityException escape from a method that does not
        // declare it. The outer throw is never reached because rethrow throws first.
        throw rethrow(new GeneralSecurityException(new StringBuilder(message).append(hmacTag).toString()));
    }

    @Override
    public final void execute(FragmentOps d) {
        StarredActivity.applyFragmentOps(d);
    }

    /**
     * Exceptions passed here are dropped without effect.
     */
    public final void onError(Exception e) {
        // no-op
    }

    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        // Any key that is not a LegacyProtoKey fails the cast with ClassCastException before a
        // primitive is built.
        return LegacyFullStreamingAead.create((LegacyProtoKey) key);
    }

    @Override
    public final BundleRestorable fromBundle(Bundle bundle) {
        TrackSet packedKindBase;
        switch (variant) {
            case 5: {
                // Key "0" must equal 2; an absent key defaults to -1 and fails the check. A stars
                // value of -1.0 marks "not set" and builds StarScore from maxStars alone, which
                // defaults to 5.
                Checks.checkArgument(bundle.getInt("0", -1) == 2);
                int maxStars = bundle.getInt("1", 5);
                float stars = bundle.getFloat("2", -1.0F);
                return stars == -1.0F ? new StarScore(maxStars) : new StarScore(stars, maxStars);
            }
            case 12:
                // Key "0" must equal 3. Key "2" is read only when key "1" is true; otherwise an
                // unrated ThumbScore is built.
                Checks.checkArgument(bundle.getInt("0", -1) == 3);
                return bundle.getBoolean("1", false)
                        ? new ThumbScore(bundle.getBoolean("2", false))
                        : new ThumbScore();
            case 13: {
                int index = bundle.getInt("0", 0);
                // Absent time keys default to -9223372036854775807L, while secondTime defaults to
                // 0.
                long firstTime = bundle.getLong("1", -9223372036854775807L);
                long secondTime = bundle.getLong("2", 0L);
                boolean flag = bundle.getBoolean("3");
                Bundle scheduleBundle = bundle.getBundle("4");
                // An absent schedule bundle gives AdSchedule.NONE rather than null, so the period
                // always has a schedule.
                AdSchedule schedule = scheduleBundle != null
                        ? (AdSchedule) AdSchedule.BUNDLE_CREATOR.fromBundle(scheduleBundle)
                        : AdSchedule.NONE;
                PeriodInfo period = new PeriodInfo();
                period.set(null, null, index, firstTime, secondTime, schedule, flag);
                return period;
            }
            case 14: {
                Bundle entryBundle = bundle.getBundle("1");
                // An absent entry bundle leaves the entry null.
                MediaEntry entry = entryBundle != null
                        ? (MediaEntry) MediaEntry.BUNDLE_CREATOR.fromBundle(entryBundle)
                        : null;
                long firstTime = bundle.getLong("2", -9223372036854775807L);
                long secondTime = bundle.getLong("3", -9223372036854775807L);
                long thirdTime = bundle.getLong("4", -9223372036854775807L);
                boolean firstFlag = bundle.getBoolean("5", false);
                boolean secondFlag = bundle.getBoolean("6", false);
                Bundle liveBundle = bundle.getBundle("7");
                // Live settings exist only when the nested bundle "7" does. Its times use the same
                // absent-time default, and its floats default to -3.4028235E38F, the negative of
                // Float.MAX_VALUE.
                LiveSettings live = liveBundle != null
                        ? new LiveSettings(liveBundle.getLong("0", -9223372036854775807L),
                        liveBundle.getLong("1", -9223372036854775807L),
                        liveBundle.getLong("2", -9223372036854775807L),
                        liveBundle.getFloat("3", -3.4028235E38F),
                        liveBundle.getFloat("4", -3.4028235E38F))
                        : null;
                boolean placeholder = bundle.getBoolean("8", false);
                long fourthTime = bundle.getLong("9", 0L);
                long fifthTime = bundle.getLong("", -9223372036854775807L);
                int firstCount = bundle.getInt("", 0);
                int secondCount = bundle.getInt("", 0);
                long sixthTime = bundle.getLong("", 0L);
                WindowInfo window = new WindowInfo();
                window.set(WindowInfo.DEFAULT_UID, entry, firstTime, secondTime, thirdTime, firstFlag, secondFlag,
                        live, fourthTime, fifthTime, firstCount, secondCount, sixthTime);
                // placeholder is not an argument of set, so it is assigned separately afterwards.
                window.placeholder = placeholder;
                return window;
            }
            case 15: {
                ItemCreator creator = Context2.BUNDLE_CREATOR;
                ArrayList items = bundle.getParcelableArrayList("0");
                ImmutableCollectionType ni = ImmutableLists.EMPTY_ITERATOR;
                ImmutableListBase empty = ArrayImmutableList.EMPTY;
                // A missing list gives the shared empty list, so the TrackSet gets a zero-length
                // array. The id defaults to "".
                ImmutableListBase kinds = items != null ? BundleLists.fromBundleList(creator, items) : empty;
                String id = bundle.getString("1", "");
                return new TrackSet(id, (Context2[]) kinds.toArray(new Context2[0]));
            }
            case 16: {
                ArrayList items = bundle.getParcelableArrayList("0");
                ImmutableCollectionType ni = ImmutableLists.EMPTY_ITERATOR;
                ImmutableListBase empty = ArrayImmutableList.EMPTY;
                ImmutableListBase sets = items != null
                        ? BundleLists.fromBundleList(TrackSet.BUNDLE_CREATOR, items)
                        : empty;
                // Each bundle in the list is rebuilt with TrackSet.BUNDLE_CREATOR; a missing list
                // gives an empty TrackSetArray.
                return new TrackSetArray((TrackSet[]) sets.toArray(new TrackSet[0]));
            }
            case 17: {
                ArrayList items = bundle.getParcelableArrayList("0");
                ImmutableCollectionType ni = ImmutableLists.EMPTY_ITERATOR;
                ArrayImmutableList overrides = ArrayImmutableList.EMPTY;
                if (items != null) {
                    overrides = BundleLists.fromBundleList(TrackSetOverride.BUNDLE_CREATOR, items);
                }
                MapBuilder builder = new MapBuilder(4, (byte) 0);
                // Each override is keyed by its own trackSet, so the resulting map is looked up by
                // track set.
                for (int i = 0; i < overrides.size; i++) {
                    TrackSetOverride override = (TrackSetOverride) overrides.get(i);
                    builder.put(override.trackSet, override);
                }
                return new TrackOverrideMap(builder.build());
            }
            case 18: {
                Bundle kindBundle = bundle.getBundle("0");
                // Nested bundle "0" is required: getClass() throws NullPointerException when it is
                // absent.
                kindBundle.getClass();
                ItemCreator creator = Context2.BUNDLE_CREATOR;
                ArrayList items = kindBundle.getParcelableArrayList("0");
                ImmutableCollectionType ni = ImmutableLists.EMPTY_ITERATOR;
                ImmutableListBase empty = ArrayImmutableList.EMPTY;
                ImmutableListBase kinds = items != null ? BundleLists.fromBundleList(creator, items) : empty;
                String id = kindBundle.getString("1", "");
                TrackSet trackSet = new TrackSet(id, (Context2[]) kinds.toArray(new Context2[0]));
                int[] indices = bundle.getIntArray("1");
                // A null index array gives an override with no indices. An empty array gives
                // Collections.EMPTY_LIST, and any other array is wrapped whole in an IntArrayList,
                // e.g. {2,5} covers both entries.
                return indices == null
                        ? new TrackSetOverride(trackSet)
                        : new TrackSetOverride(trackSet,
                        indices.length == 0 ? Collections.EMPTY_LIST : new IntArrayList(indices, 0, indices.length));
            }
            default: {
                Bundle kindBundle = bundle.getBundle("0");

                if (kindBundle != null) {
                    ItemCreator creator = Context2.BUNDLE_CREATOR;
                    ArrayList items = kindBundle.getParcelableArrayList("0");
                    ImmutableCollectionType ni = ImmutableLists.EMPTY_ITERATOR;
                    ImmutableListBase empty = ArrayImmutableList.EMPTY;
                    ImmutableListBase kinds = items != null ? BundleLists.fromBundleList(creator, items) : empty;
                    String id = kindBundle.getString("1", "");
                    packedKindBase = new TrackSet(id, (Context2[]) kinds.toArray(new Context2[0]));
                } else {
                    packedKindBase = null;
                }

                // The default branch also needs bundle "0": a null packedKindBase throws
                // NullPointerException here, before any length is read.
                packedKindBase.getClass();

                int[] itemsCountBundle = bundle.getIntArray("1");
                int length = packedKindBase.length;
                // Missing arrays default to zero-filled arrays sized to the track set. For a set
                // of length 3, trackTypes becomes {0,0,0} and booleans {false,false,false}. The
                // type defaults to -1.
                int[] trackTypes = (int[]) Defaults.firstNonNull(itemsCountBundle, new int[length]);
                int types = bundle.getInt("2", -1);
                boolean[] booleans = (boolean[]) Defaults.firstNonNull(bundle.getBooleanArray("3"), new boolean[length]);
                return new TrackSetInfo(packedKindBase, trackTypes, types, booleans);
            }
        }
    }

    @Override
    public final Object create(ComponentLookup qy) {
        // Variant 26 calls c, 27 calls b, and every other variant, including 20 to 24, calls a.
        switch (variant) {
            case 26:
                return TransportRegistrar.c(qy);
            case 27:
                return TransportRegistrar.b(qy);
            default:
                return TransportRegistrar.a(qy);
        }
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        // The erased cast rethrows the original exception unchanged. The RuntimeException return
        // type lets callers write throw rethrow(...) so the compiler treats the call site as
        // ending the method.
        throw (T) exception;
    }
}
