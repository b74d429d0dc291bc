/*
 * Bundles many unrelated roles into one class: each constructor fixes a kind byte and stores a
 * role-specific object in payload, and each method casts payload to the type its role needs, so a
 * method only works on an instance built for its role. The largest role keeps dates in a
 * SharedPreferences file as per-key sets of UTC date strings, plus a "fire-count" of stored dates,
 * a "last-used-date" and a "fire-global" time; those methods lock the instance and copy sets
 * before rewriting them. Other roles parse caption descriptors, pick stream readers, forward menu
 * and insets callbacks, and transform a canvas.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.Image;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class HeartBeatStore implements bi3, cu0, d04, j01, uq1, ik4, b6, zp, u32, q75, rg6 {
    /**
     * Selects the role; get and W branch on it, and it cannot change after construction.
     */
    public final byte kind;
    /**
     * Role-specific object; nothing here reassigns it after construction.
     */
    public Object payload;
    public static final gv4 DEFAULT_STATE = new gv4(0, 0, 0, false, false);
    /**
     * Lazily created by getInstance with kind 0, for which the byte constructor leaves payload
     * null.
     */
    public static HeartBeatStore instance = null;

    /**
     * A static synchronized method already locks HeartBeatStore.class, so the inner block takes
     * the same lock again, and every caller gets the one shared instance.
     */
    public static synchronized HeartBeatStore getInstance() {
        HeartBeatStore heartBeatStore;
        synchronized (HeartBeatStore.class) {
            if (instance == null) {
                instance = new HeartBeatStore((byte) 0);
            }
            heartBeatStore = instance;
        }
        return heartBeatStore;
    }

    public HeartBeatStore(boolean value) {
        // Kind 4 wraps the flag in an AtomicBoolean, which get() hands back unchanged.
        this.kind = (byte) 4;
        this.payload = new AtomicBoolean(value);
    }

    public HeartBeatStore(nk0 output) {
        this.kind = (byte) 10;
        Charset charset = jn2.a;
        this.payload = output;
        // Back-reference from the output to this object; writeGroup passes output.a to the schema,
        // so nested writes go through this same wrapper.
        output.a = this;
    }

    /**
     * Only kinds 5, 11, 13, 14, 15 and 25 get a payload here; any other kind, such as 0 from
     * getInstance, leaves payload null.
     */
    public HeartBeatStore(byte kind) {
        this.kind = kind;
        if (kind == 5) {
            this.payload = new CopyOnWriteArrayList();
            return;
        }
        if (kind == 15) {
            ni2 listType = qi2.B;
            // Kind 15 stores the default list that parseClosedCaptions returns when the data holds
            // no descriptor 134.
            this.payload = vp4.J;
            return;
        }
        if (kind == 25) {
            this.payload = new tq3(new vw2[16]);
            return;
        }
        if (kind == 11) {
            tm4 cache = new tm4(vr5.h);
            this.payload = cache;
            return;
        }
        if (kind == 13) {
            this.payload = b18.a(j86.b);
        } else if (kind == 14) {
            this.payload = new e31((byte) 22);
        }
    }

    public HeartBeatStore(TextView textView) {
        this.kind = (byte) 17;
        this.payload = new qj1(textView);
    }

    public HeartBeatStore(Object payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    public HeartBeatStore(Context context, String name) {
        this.kind = (byte) 22;
        // Each name gets its own preferences file under a fixed prefix; mode 0 keeps the file
        // private to the app.
        this.payload = context.getSharedPreferences("FirebaseHeartBeat".concat(name), 0);
    }

    /**
     * Turns epoch millis into an ISO yyyy-MM-dd string for the UTC day, e.g. 0 gives 1970-01-01.
     * These strings are the set members stored below, and their fixed width makes string order
     * match date order.
     */
    public final synchronized String formatUtcDate(long millis) {
        return new Date(millis).toInstant().atOffset(ZoneOffset.UTC).toLocalDateTime()
                .format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    @Override
    public final z23 apply(Object input) {
        // Runs input through the payload's apply_2 and wraps the returned value with dp7.f.
        return dp7.f(((g42) this.payload).apply_2(input));
    }

    @Override
    public final Object apply_2(Object value) {
        ((j43) this.payload).b.k(value);
        return value;
    }

    /**
     * Chooses a reader for a stream type; unknown types return null. Types 134 and 257 get q15
     * with a fixed format string, the rest get la4 around a type-specific reader, and types 2, 16,
     * 27, 36 and 128 also receive the caption formats parsed from info.
     */
    public final s46 createSection(int streamType, nh2 info) {
        String label = (String) info.B;
        switch (streamType) {
            case 2:
            case 128:
                return new la4(new o92(new p25(parseClosedCaptions(info), (byte) 1)));
            case 3:
            case 4:
                return new la4(new bo3(label));
            case 15:
                return new la4(new k7(false, label));
            case 16:
                return new la4(new r92(new p25(parseClosedCaptions(info), (byte) 1)));
            case 17:
                return new la4(new ot2(label));
            case 21:
                return new la4(new mh1());
            case 27:
                return new la4(new u92(new p25(parseClosedCaptions(info), (byte) 0), false, false));
            case 36:
                return new la4(new w92(new p25(parseClosedCaptions(info), (byte) 0)));
            case 89:
                return new la4(new mh1((List) info.H));
            case 129:
            case 135:
                return new la4(new d3(label, (byte) 0));
            case 134:
                return new q15(new nh2("application/x-scte35", (byte) 11));
            case 138:
                return new la4(new qg1(label));
            case 172:
                return new la4(new d3(label, (byte) 1));
            case 257:
                return new q15(new nh2("application/vnd.dvb.ait", (byte) 11));
            default:
                return null;
        }
    }

    /**
     * Walks the descriptor loop in info.I, where each entry is a tag byte, a length byte and a
     * body. The position is always set to the body's end afterwards, so a partly read or over-read
     * body never shifts the next tag. With no tag 134 the payload's default list comes back; with
     * several, only the last one's services are kept, because formats is replaced each time.
     */
    public final List parseClosedCaptions(nh2 info) {
        List formats = (vp4) this.payload;
        d70 data = new d70((byte[]) info.I);
        while (data.a() > 0) {
            int descriptorTag = data.q();
            int descriptorLength = data.q();
            int nextPosition = data.b + descriptorLength;
            // descriptor 134 lists the caption services of the stream
            if (descriptorTag == 134) {
                ArrayList captionFormats = new ArrayList<>();
                formats = captionFormats;
                // The low five bits give the service count, 0 to 31.
                int serviceCount = data.q() & 0x1f;
                for (int n = 0; n < serviceCount; n++) {
                    String code = data.o(3, fh0.c);
                    int typeByte = data.q();
                    // A set top bit selects the cea-708 format with its service number in the low
                    // six bits, e.g. 0x85 gives channel 5; otherwise cea-608 on channel 1 is used.
                    boolean isDigital = (typeByte & 0x80) != 0;
                    int channel;
                    String mimeType;
                    if (isDigital) {
                        channel = typeByte & 0x3f;
                        mimeType = "application/cea-708";
                    } else {
                        mimeType = "application/cea-608";
                        channel = 1;
                    }
                    byte flags = (byte) data.q();
                    data.B(1);
                    List initData;
                    // Digital services carry one init byte, 1 when bit 0x40 of flags is set and 0
                    // otherwise; analog services carry none.
                    if (isDigital) {
                        byte[] bytes = new byte[1];
                        if ((flags & 0x40) != 0) {
                            bytes[0] = 1;
                        } else {
                            bytes[0] = 0;
                        }
                        initData = Collections.singletonList(bytes);
                    } else {
                        initData = null;
                    }
                    f02 builder = new f02();
                    builder.k = mimeType;
                    builder.c = code;
                    builder.C = channel;
                    builder.m = initData;
                    captionFormats.add(new g02(builder));
                }
            }
            data.A(nextPosition);
        }
        return formats;
    }

    @Override
    public final Object create() {
        // Builds a gl1 from the seven parts held in the no0 payload, casting each part to the type
        // gl1 takes.
        no0 parts = (no0) this.payload;
        return new gl1((a72) parts.p, (a72) parts.B, (a72) parts.H, (a72) parts.I, (vk1) parts.J, (vk1) parts.K, (s76) parts.L);
    }

    @Override
    public final void d(di3 menu) {
        // Forwards the menu event to the ActionMenuView's own callback, and only when one is set.
        bi3 callback = ((ActionMenuView) this.payload).O;
        if (callback != null) {
            callback.d(menu);
        }
    }

    @Override
    public final boolean e(di3 menu, MenuItem menuItem) {
        // Returns false when no callback is set. Otherwise the toolbar's o0 handler gets the item
        // first, and q0's chain is asked, with feature id 0, only if o0 returns false.
        kd3 menuCallback = (kd3) ((ActionMenuView) this.payload).T;
        if (menuCallback == null) {
            return false;
        }
        Toolbar toolbar = (Toolbar) menuCallback.p;
        return toolbar.o0.a(menuItem) || (toolbar.q0 != null ? ((yz5) ((qi4) toolbar.q0).p).b.p.onMenuItemSelected(0, menuItem) : false);
    }

    @Override
    public final Object get() {
        // Kind 19 builds a fresh value from the stored context on every call; all other kinds
        // return payload itself.
        switch (this.kind) {
            case 19: {
                Context context = (Context) ((zl2) this.payload).p;
                return w72.l(new qi4(ia.d0), new pt1(context, (byte) 0));
            }
            default:
                return this.payload;
        }
    }

    @Override
    public final void l(Object result) {
        Map map = (Map) result;
        FragmentManager fragmentManager = (FragmentManager) this.payload;
        // Keys and values come from the same map in matching order, so grantResults[i] belongs to
        // permissions[i]. True maps to 0 and false to -1, e.g. {camera: true, mic: false} gives
        // [0, -1].
        String[] permissions = (String[]) map.keySet().toArray(new String[0]);
        ArrayList grants = new ArrayList(map.values());
        int[] grantResults = new int[grants.size()];
        for (int i = 0; i < grants.size(); i++) {
            grantResults[i] = ((Boolean) grants.get(i)).booleanValue() ? 0 : -1;
        }
        // Takes the oldest pending request. If there is none, or its fragment id no longer
        // resolves, the result is logged and dropped.
        k12 request = (k12) fragmentManager.G.pollFirst();
        if (request == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }
        String who = request.p;
        int requestCode = request.B;
        androidx.fragment.app.Fragment fragment = fragmentManager.c.c(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
            return;
        }
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final rk6 W(View view, rk6 insets) {
        switch (this.kind) {
            // Kind 6 rebuilds the bottom sheet callback from the new insets, removing the old one
            // first so that only one stays registered. It applies the callback to the dialog
            // window and returns insets untouched.
            case 6: {
                y20 dialog = (y20) this.payload;
                if (y20.access$000(dialog) != null) {
                    y20.access$100(dialog).removeBottomSheetCallback(y20.access$000(dialog));
                }
                y20.access$002(dialog, new x20(y20.access$200(dialog), insets));
                y20.access$000(dialog).b(dialog.getWindow());
                y20.access$100(dialog).addBottomSheetCallback(y20.access$000(dialog));
                return insets;
            }
            default:
                // Every other kind lets the CoordinatorLayout handle the insets and returns its
                // result.
                return ((CoordinatorLayout) this.payload).setWindowInsets(insets);
        }
    }

    @Override
    public final rk6 a(View view, rk6 insets, sg6 padding) {
        // Adds system insets into padding for each side whose flag on the owner is set, then
        // writes the result to the view. Padding is changed in place, and the end side is never
        // adjusted, e.g. a top inset of 24 on top padding 8 gives 32.
        kl2 systemInsets = insets.a.g(519);
        tt3 owner = (tt3) this.payload;
        if (tt3._access$100(owner, owner.paddingTopSystemWindowInsets)) {
            padding.b += systemInsets.b;
        }
        if (tt3._access$100(owner, owner.paddingBottomSystemWindowInsets)) {
            padding.d += systemInsets.d;
        }
        if (tt3._access$100(owner, owner.paddingStartSystemWindowInsets)) {
            // When xn7.k(view) holds, the start side takes the inset's c value instead of a.
            padding.a += xn7.k(view) ? systemInsets.c : systemInsets.a;
        }
        int start = padding.a;
        int top = padding.b;
        int end = padding.c;
        int bottom = padding.d;
        WeakHashMap viewState = ke6.a;
        view.setPaddingRelative(start, top, end, bottom);
        return insets;
    }

    public final ByteBuffer getBuffer() {
        return ((Image.Plane) this.payload).getBuffer();
    }

    public final int getPixelStride() {
        return ((Image.Plane) this.payload).getPixelStride();
    }

    public final int getRowStride() {
        return ((Image.Plane) this.payload).getRowStride();
    }

    public final zh5 getState() {
        return (zh5) ((di5) this.payload).getValue();
    }

    /**
     * Compare-and-set loop: it reads the flow, picks the value to keep or write, and repeats if
     * flow.j fails. state replaces a dm4, a value equal to j86.b, or a pz0 with a smaller a. A pz0
     * with equal or larger a, and any ws1, are kept. Any other value calls zf1.b() and returns
     * without writing.
     */
    public final void updateState(zh5 state) {
        di5 flow = (di5) this.payload;
        Object current;
        zh5 next;
        do {
            Object value;
            current = value = flow.getValue();
            next = (zh5) value;
            if (next instanceof dm4 ? false : !xn2.b(next, j86.b)) {
                if (!(next instanceof pz0)) {
                    if (next instanceof ws1) {
                        continue;
                    }
                    zf1.b();
                    return;
                }
                if (state.a <= next.a) {
                    // continue in a do-while jumps to the condition, so j runs with current as
                    // both arguments; e.g. current a 5 and state a 3 keeps current.
                    continue;
                }
            }
            next = state;
        } while (!flow.j(current, next));
    }

    /**
     * Shrinks the packed size (width in the high 32 bits, height in the low) by the insets and
     * moves the origin by left and top, e.g. 100x50 with insets 10, 5, 10, 5 gives 80x40 at offset
     * (10, 5). The negated >= test also catches NaN, so NaN and negative sizes are both reported
     * through lk2.a.
     */
    public final void inset(float left, float top, float right, float bottom) {
        s76 drawScope = (s76) this.payload;
        je0 canvas = drawScope.l();
        float width = Float.intBitsToFloat((int) (drawScope.p() >> 32)) - (right + left);
        float height = Float.intBitsToFloat((int) (drawScope.p() & 0xffffffffL)) - (bottom + top);
        long size = (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
        if (!(Float.intBitsToFloat((int) (size >> 32)) >= 0.0F) || !(Float.intBitsToFloat((int) (0xffffffffL & size)) >= 0.0F)) {
            lk2.a("Width and height must be greater than or equal to zero");
        }
        drawScope.E(size);
        canvas.d(left, top);
    }

    /**
     * Rotates about the pivot by moving the origin to it, rotating, then moving back; the pivot
     * packs x in the high 32 bits and y in the low.
     */
    public final void rotate(long pivot, float degrees) {
        je0 canvas = ((s76) this.payload).l();
        int xBits = (int) (pivot >> 32);
        float x = Float.intBitsToFloat(xBits);
        int yBits = (int) (pivot & 0xffffffffL);
        canvas.d(x, Float.intBitsToFloat(yBits));
        canvas.r(degrees);
        canvas.d(-Float.intBitsToFloat(xBits), -Float.intBitsToFloat(yBits));
    }

    /**
     * Uses the same pivot sandwich as rotate, with a scale in the middle instead of a rotation.
     */
    public final void scale(long pivot, float scaleX, float scaleY) {
        je0 canvas = ((s76) this.payload).l();
        int xBits = (int) (pivot >> 32);
        float x = Float.intBitsToFloat(xBits);
        int yBits = (int) (pivot & 0xffffffffL);
        canvas.d(x, Float.intBitsToFloat(yBits));
        canvas.k(scaleX, scaleY);
        canvas.d(-Float.intBitsToFloat(xBits), -Float.intBitsToFloat(yBits));
    }

    public final void translate(float left, float top) {
        ((s76) this.payload).l().d(left, top);
    }

    /**
     * Writes a group field: a start-group tag (wire type 3), the message through the schema, then
     * the matching end-group tag (wire type 4) with the same fieldNumber.
     */
    public final void writeGroup(int fieldNumber, Object value, qz4 schema) throws IOException {
        nk0 output = (nk0) this.payload;
        androidx.datastore.preferences.protobuf.a message = (androidx.datastore.preferences.protobuf.a) value;
        output.A(fieldNumber, 3);
        schema.a(message, output.a);
        output.A(fieldNumber, 4);
    }

    /**
     * Returns, per key, the stored dates other than today and skips keys that this leaves empty;
     * the sets are copied, so stored data is untouched. It then stores the current time under
     * fire-global. The nested lock is the same monitor, so it simply re-enters.
     */
    public final ArrayList getPastHeartBeats() {
        ArrayList arrayList;
        synchronized (this) {
            arrayList = new ArrayList();
            for (Map.Entry entry : ((SharedPreferences) this.payload).getAll().entrySet()) {
                if (entry.getValue() instanceof Set) {
                    HashSet hashSet = new HashSet((Set) entry.getValue());
                    hashSet.remove(formatUtcDate(System.currentTimeMillis()));
                    if (!hashSet.isEmpty()) {
                        arrayList.add(new ou((String) entry.getKey(), new ArrayList(hashSet)));
                    }
                }
            }
            long currentTimeMillis = System.currentTimeMillis();
            synchronized (this) {
                ((SharedPreferences) this.payload).edit().putLong("fire-global", currentTimeMillis).commit();
            }
        }
        return arrayList;
    }

    /**
     * Reduces each date set to today alone, or removes the key if today is absent. It then sets
     * fire-count to the number of kept keys, or removes it at zero, e.g. {A: [d1, today], B: [d2]}
     * becomes {A: [today]} with fire-count 1. Entries that are not sets stay as they are.
     */
    public final synchronized void keepOnlyToday() {
        SharedPreferences.Editor edit = ((SharedPreferences) this.payload).edit();
        int i = 0;
        for (Map.Entry entry : ((SharedPreferences) this.payload).getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                Set set = (Set) entry.getValue();
                String today = formatUtcDate(System.currentTimeMillis());
                String str = (String) entry.getKey();
                if (set.contains(today)) {
                    HashSet hashSet = new HashSet();
                    hashSet.add(today);
                    i++;
                    edit.putStringSet(str, hashSet);
                } else {
                    edit.remove(str);
                }
            }
        }
        if (i == 0) {
            edit.remove("fire-count");
        } else {
            edit.putLong("fire-count", i);
        }
        edit.commit();
    }

    /**
     * Finds the smallest date string across all sets, which is the earliest day given the ISO
     * format, removes it from its key and lowers fire-count by one. On a tie the first date met is
     * kept, and the key stays even if its set becomes empty.
     */
    public final synchronized void removeOldestEntry() {
        String str = "";
        String oldest = null;
        long count = ((SharedPreferences) this.payload).getLong("fire-count", 0L);
        for (Map.Entry entry : ((SharedPreferences) this.payload).getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                for (String date : (Set<String>) entry.getValue()) {
                    if (oldest == null || oldest.compareTo(date) > 0) {
                        str = (String) entry.getKey();
                        oldest = date;
                    }
                }
            }
        }
        // The set from getStringSet is copied before editing, since Android forbids modifying the
        // instance it returns.
        HashSet hashSet = new HashSet(((SharedPreferences) this.payload).getStringSet(str, new HashSet()));
        hashSet.remove(oldest);
        ((SharedPreferences) this.payload).edit().putStringSet(str, hashSet).putLong("fire-count", count - 1).commit();
    }

    /**
     * Removes one date from whichever key holds it and drops the key when its set empties.
     * fire-count is left alone, and an unknown date does nothing.
     */
    public final synchronized void removeHeartBeat(String str) {
        String key = findKeyContaining(str);
        if (key == null) {
            return;
        }
        HashSet hashSet = new HashSet(((SharedPreferences) this.payload).getStringSet(key, new HashSet()));
        hashSet.remove(str);
        if (hashSet.isEmpty()) {
            ((SharedPreferences) this.payload).edit().remove(key).commit();
        } else {
            ((SharedPreferences) this.payload).edit().putStringSet(key, hashSet).commit();
        }
    }

    /**
     * On a day already recorded in last-used-date, the date is only moved to str if another key
     * holds it. On a new day, fire-count is kept below 30: at 29 the oldest date is evicted first,
     * so the count goes from 29 to 28 and back to 29 after today is added to str's set and
     * last-used-date is updated.
     */
    public final synchronized void recordUsage(long millis, String str) {
        String today = formatUtcDate(millis);
        if (((SharedPreferences) this.payload).getString("last-used-date", "").equals(today)) {
            String key = findKeyContaining(today);
            if (key == null) {
                return;
            }
            if (key.equals(str)) {
                return;
            } else {
                moveToKey(str, today);
            }
        } else {
            long count = ((SharedPreferences) this.payload).getLong("fire-count", 0L);
            if (count + 1 == 30) {
                removeOldestEntry();
                count = ((SharedPreferences) this.payload).getLong("fire-count", 0L);
            }
            HashSet hashSet = new HashSet(((SharedPreferences) this.payload).getStringSet(str, new HashSet()));
            hashSet.add(today);
            ((SharedPreferences) this.payload).edit().putStringSet(str, hashSet).putLong("fire-count", count + 1).putString("last-used-date", today).commit();
        }
    }

    /**
     * Moves a date between keys without changing fire-count; it drops the date from its current
     * key first, so two keys never hold it.
     */
    public final synchronized void moveToKey(String str, String date) {
        removeHeartBeat(date);
        HashSet hashSet = new HashSet(((SharedPreferences) this.payload).getStringSet(str, new HashSet()));
        hashSet.add(date);
        ((SharedPreferences) this.payload).edit().putStringSet(str, hashSet).commit();
    }

    /**
     * Scans only set-valued entries, so fire-count and the other scalar keys are skipped, and
     * returns the first key whose set holds str, or null.
     */
    public final synchronized String findKeyContaining(String str) {
        for (Map.Entry entry : ((SharedPreferences) this.payload).getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                Iterator it = ((Set) entry.getValue()).iterator();
                while (it.hasNext()) {
                    if (str.equals((String) it.next())) {
                        return (String) entry.getKey();
                    }
                }
            }
        }
        return null;
    }

    // stores the given time as the last global fire and reports whether its day differs from the stored one
    public final boolean markGlobalFireIfNewDay(long millis) {
        // Days are compared as UTC dates, not by elapsed time, e.g. 23:00 and 01:00 on the next
        // UTC day count as different days. With no fire-global stored yet, it records millis and
        // returns true.
        synchronized (this) {
            boolean contains = ((SharedPreferences) this.payload).contains("fire-global");
            SharedPreferences preferences = (SharedPreferences) this.payload;
            if (contains) {
                long lastFire = preferences.getLong("fire-global", -1L);
                boolean sameDay;
                synchronized (this) {
                    sameDay = formatUtcDate(lastFire).equals(formatUtcDate(millis));
                }
                if (!sameDay) {
                    ((SharedPreferences) this.payload).edit().putLong("fire-global", millis).commit();
                    return true;
                }
                return false;
            }
            preferences.edit().putLong("fire-global", millis).commit();
            return true;
        }
    }
}
