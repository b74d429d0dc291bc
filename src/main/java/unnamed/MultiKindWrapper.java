package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelteza.app.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Each method assumes target was set by the constructor matching its role, and casts it to that
 * role's type; calling a method meant for another role fails with ClassCastException.
 */
public final class MultiKindWrapper implements ej3, d04, ic5, li3, b90, ix3, ve4, uq1, ik4, g42, h90, g01 {
    // Selects which role this instance plays.
    public final byte kind;
    // The object the current role works on.
    public Object target;

    /**
     * Completes the en0 target with the response; n() below completes it exceptionally instead.
     */
    @Override
    public final void A(w80 call, gt4 response) {
        ((en0)this.target).complete(response);
    }

    @Override
    public final Object N() {
        // Builds an empty EnumSet for a declared generic type. For EnumSet<TimeUnit> this returns
        // an empty set of TimeUnit.
        Type type = (Type)this.target;
        if (type instanceof ParameterizedType) {
            Type elementType = ((ParameterizedType)type).getActualTypeArguments()[0];
            // Only a concrete class argument works; a wildcard or type variable is reported
            // through pr0.e and gives null.
            if (elementType instanceof Class) {
                return EnumSet.noneOf((Class)elementType);
            }
            pr0.e(type, "Invalid EnumSet type: ");
            return null;
        }
        pr0.e(type, "Invalid EnumSet type: ");
        return null;
    }

    @Override
    public final boolean P(di3 handler) {
        // Forwards to presenter.J only for a handler other than presenter.H, recording its f0.p in
        // b0 first; returns false for presenter.H or when there is no callback.
        g5 presenter = (g5)this.target;
        if (handler != presenter.H) {
            presenter.b0 = ((cl5)handler).f0.p;
            ej3 callback = presenter.J;
            if (callback != null) {
                return callback.P(handler);
            }
        }
        return false;
    }

    @Override
    public final rk6 W(View view, rk6 insets) {
        int topMargin = insets.d();
        dm appCompatDelegateImpl = (dm)this.target;
        Context context = appCompatDelegateImpl.P;
        int newTopInset = insets.d();
        View actionModeView = appCompatDelegateImpl.a0;
        boolean guardVisible;
        if(actionModeView != null && actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)appCompatDelegateImpl.a0.getLayoutParams();
            boolean layoutChanged;
            if(appCompatDelegateImpl.a0.isShown()) {
                if(appCompatDelegateImpl.H0 == null) {
                    appCompatDelegateImpl.H0 = new Rect();
                    appCompatDelegateImpl.I0 = new Rect();
                }

                Rect insetRect = appCompatDelegateImpl.H0;
                Rect newLocalInsets = appCompatDelegateImpl.I0;
                // Rect fields are left, top, right, bottom, filled from insets.b, d, c and a in
                // that order.
                insetRect.set(insets.b(), insets.d(), insets.c(), insets.a());
                ViewGroup contentParent = appCompatDelegateImpl.f0;
                // From API 29 the platform call is used directly; older releases reach
                // computeFitSystemWindows by reflection.
                if(Build.VERSION.SDK_INT >= 29) {
                    boolean lookedUp = ug6.a;
                    qg6.a(contentParent, insetRect, newLocalInsets);
                } else {
                    // The flag is set before the lookup, so a failed lookup is never retried and
                    // the method stays null from then on.
                    if(!ug6.a) {
                        ug6.a = true;

                        try {
                            Class[] parameterTypes = new Class[]{Rect.class, Rect.class};
                            ug6.b = View.class.getDeclaredMethod("computeFitSystemWindows", parameterTypes);
                            if(!ug6.b.isAccessible()) {
                                ug6.b.setAccessible(true);
                            }
                        } catch (NoSuchMethodException e) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                        }
                    }

                    Method computeMethod = ug6.b;
                    // With no method found, insetRect keeps the raw insets and is used as is.
                    if(computeMethod != null) {
                        try {
                            computeMethod.invoke(contentParent, insetRect, newLocalInsets);
                        } catch (Exception e) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                        }
                    }
                }

                int top = insetRect.top;
                int left = insetRect.left;
                int right = insetRect.right;
                ViewGroup parent = appCompatDelegateImpl.f0;
                WeakHashMap viewMap = ke6.a;
                rk6 rootInsets = ce6.a(parent);
                int rootLeft;
                int rootRight;
                // Without root insets the guard gets zero side margins.
                if(rootInsets == null) {
                    rootLeft = 0;
                    rootRight = 0;
                } else {
                    rootLeft = rootInsets.b();
                    rootRight = rootInsets.c();
                }

                boolean marginsChanged;
                // Layout params are reapplied only when a margin really changed, so an unchanged
                // inset pass requests no new layout.
                if(layoutParams.topMargin == top && layoutParams.leftMargin == left && layoutParams.rightMargin == right) {
                    marginsChanged = false;
                } else {
                    marginsChanged = true;
                    layoutParams.topMargin = top;
                    layoutParams.leftMargin = left;
                    layoutParams.rightMargin = right;
                }

                // The guard is created once, GONE (8), full width (-1 is MATCH_PARENT), anchored
                // top-left (51 is Gravity.TOP | Gravity.LEFT), as tall as the top margin.
                if(top > 0 && appCompatDelegateImpl.h0 == null) {
                    appCompatDelegateImpl.h0 = new View(context);
                    appCompatDelegateImpl.h0.setVisibility(8);
                    FrameLayout.LayoutParams guardParams = new FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51);
                    guardParams.leftMargin = rootLeft;
                    guardParams.rightMargin = rootRight;
                    appCompatDelegateImpl.f0.addView(appCompatDelegateImpl.h0, -1, guardParams);
                } else if(appCompatDelegateImpl.h0 != null) {
                    ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams)appCompatDelegateImpl.h0.getLayoutParams();
                    if(guardParams.height != layoutParams.topMargin || guardParams.leftMargin != rootLeft || guardParams.rightMargin != rootRight) {
                        guardParams.height = layoutParams.topMargin;
                        guardParams.leftMargin = rootLeft;
                        guardParams.rightMargin = rootRight;
                        appCompatDelegateImpl.h0.setLayoutParams(guardParams);
                    }
                }

                guardVisible = appCompatDelegateImpl.h0 != null;

                // The color is picked only while the guard is not yet VISIBLE (0). Bit 8192 is
                // View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and selects the light guard color.
                if(guardVisible && appCompatDelegateImpl.h0.getVisibility() != 0) {
                    View statusGuard = appCompatDelegateImpl.h0;
                    statusGuard.setBackgroundColor((statusGuard.getWindowSystemUiVisibility() & 8192) != 0 ? context.getColor(R.color.abc_decor_view_status_guard_light) : context.getColor(R.color.abc_decor_view_status_guard));
                }

                // Unless m0 is set, the guard takes the top inset and the children get 0, so the
                // top is not padded twice.
                if(!appCompatDelegateImpl.m0 && guardVisible) {
                    newTopInset = 0;
                }
                layoutChanged = marginsChanged;
            } else if(layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0;
                guardVisible = false;
                layoutChanged = true;
            } else {
                guardVisible = false;
                layoutChanged = false;
            }

            if(layoutChanged) {
                appCompatDelegateImpl.a0.setLayoutParams(layoutParams);
            }
        } else {
            guardVisible = false;
        }

        View statusGuard = appCompatDelegateImpl.h0;
        if(statusGuard != null) {
            statusGuard.setVisibility(guardVisible ? 0 : 8);
        }

        rk6 result = insets;
        // New insets are built only when the top value changed; otherwise the original object is
        // passed through.
        if(topMargin != newTopInset) {
            result = insets.f(insets.b(), newTopInset, insets.c(), insets.a());
        }

        return ke6.n(view, result);
    }

    @Override
    public final long a(mm2 box, long windowParent, wt2 parameter, long objectCanvas) {
        // Packs x into the high 32 bits and y into the low 32, e.g. x=5, y=7 gives (5L << 32) | 7.
        // The x axis passes layout direction; y always passes true.
        im2 offset = (im2)((Function0)this.target).invoke();
        return (long)ub8.b((int)(offset.a >> 32) + box.a, (int)(objectCanvas >> 32), (int)(windowParent >> 32), parameter == wt2.Ltr)<<32 | (long)(ub8.b((int)(offset.a & 4294967295L) + box.b, (int)(objectCanvas & 4294967295L), (int)(windowParent & 4294967295L), true) & 4294967295L);
    }

    @Override
    public final Object apply_2(Object input) {
        // The input is ignored; the target is returned as is.
        Void unused = (Void)input;
        return (t6)this.target;
    }

    @Override
    public final Object b() {
        ao4 stream = (ao4)this.target;
        // Rewinds to the mark set in the constructor, so every caller reads from the start.
        stream.reset();
        return stream;
    }

    @Override
    public final Object c(g90 listener) {
        // Kind 22 works on an o42 chain, any other kind on an l23 future. Either way the check
        // requires that no listener is set yet, and the string returned is only a label.
        byte methodKind = this.kind;
        switch(methodKind) {
            case 22: {
                o42 chain = (o42)this.target;
                r78.f("The result can only set once!", chain.B == null);
                chain.B = listener;
                return "FutureChain[" + chain + "]";
            }
            default: {
                l23 future = (l23)this.target;
                r78.f("The result can only set once!", future.K == null);
                future.K = listener;
                return "ListFuture[" + this + "]";
            }
        }
    }

    @Override
    public final void cleanup() {
        ((ao4)this.target).d();
    }

    @Override
    public final Object create() {
        uc source = (uc)this.target;
        return new a21((uk1)source.H, (s76)source.I);
    }

    @Override
    public final void e(di3 handler, boolean disable) {
        if(handler instanceof cl5) {
            ((cl5)handler).e0.k().c(false);
        }

        ej3 callback = ((g5)this.target).J;
        if(callback != null) {
            callback.e(handler, disable);
        }

    }

    @Override
    public final Object f(vm4 parent) {
        di5 flow = ((lq)this.target).L;
        return kk7.a(new kq(flow, (byte) 0), parent);
    }

    @Override
    public final Object get() {
        byte methodKind = this.kind;
        switch(methodKind) {
            case 19: {
                // Kind 19 returns the package name; a null name is reported through ko6.c with
                // that message.
                String packageName = ((Context)((fv4)this.target).B).getPackageName();
                if(packageName == null) {
                    ko6.c("Cannot return null from a non-@Nullable @Provides method");
                }

                return packageName;
            }
            default: {
                ct1 source = (ct1)((zl2)this.target).p;
                r55 instance = r55.a;
                return r55.a(source);
            }
        }
    }

    @Override
    public final void h(di3 handler, mi3 reconfigureChildren) {
        ((lf0)this.target).K.removeCallbacksAndMessages(handler);
    }

    /**
     * Reads the provider inside the current snapshot scope. The finally block restores the
     * previous snapshot even when a factory throws.
     */
    public final ArrayList fetchPairs(int position) {
        ArrayList result = new ArrayList<>();
        mw2 state = (mw2)this.target;
        wd5 snapshot = gq0.b();
        Function1 observer;
        if(snapshot != null) {
            observer = snapshot.e();
        } else {
            observer = null;
        }

        wd5 previous = gq0.c(snapshot);

        try {
            // When state.b is set, state.c is used and the lazy value is not touched.
            bw2 provider = state.b ? state.c : (bw2)state.e.getValue();

            if(provider != null) {
                cp4 map = new cp4();
                map.p = 1;
                List intervals = (List)provider.k.invoke(position);
                int count = intervals.size();

                // One entry per pair, in the order the provider returns them; a null provider
                // gives an empty list.
                for(int i = 0; i < count; ++i) {
                    Pair effectModifierFactory = (Pair)intervals.get(i);
                    result.add(state.o.a(((Number)effectModifierFactory.p).intValue(), ((ht0)effectModifierFactory.B).a, false, new dw0(null, map, intervals, position, provider)));
                }
            }
        } finally {
            gq0.e(snapshot, previous, observer);
        }

        return result;
    }

    @Override
    public final void l(di3 handler, mi3 reconfigureChildren) {
        lf0 popup = (lf0)this.target;
        Handler callbackHandler = popup.K;
        // A null token clears every pending callback, including runnables queued for other
        // handlers.
        callbackHandler.removeCallbacksAndMessages((Object)null);
        ArrayList infos = popup.M;
        int size = infos.size();
        boolean found = false;

        int index;
        for(index = 0; index < size; ++index) {
            if(handler == ((kf0)infos.get(index)).b) {
                found = true;
                break;
            }
        }

        if(found) {
            kf0 next;
            // next is null when the handler is the last entry.
            if(index + 1 < popup.M.size()) {
                next = (kf0)infos.get(index + 1);
            } else {
                next = null;
            }

            // Runs 200 ms later with the handler as token, so h() can cancel just this runnable.
            callbackHandler.postAtTime(new jf0(this, next, reconfigureChildren, handler), (Object)handler, SystemClock.uptimeMillis() + 200L);
        }

    }

    @Override
    public final void n(w80 call, Throwable e) {
        ((en0)this.target).completeExceptionally(e);
    }

    public final void writeBytes(int fieldNumber, p70 value) throws IOException {
        ((ok0)this.target).r(fieldNumber, value);
    }

    public final void writeInt(int fieldNumber, int value) throws IOException {
        ((ok0)this.target).t(fieldNumber, value);
    }

    public final void writeFixedInt(int fieldNumber, int value) throws IOException {
        ((ok0)this.target).x(fieldNumber, value);
    }

    public final void writeFixedLong(int fieldNumber, long value) throws IOException {
        ((ok0)this.target).H(fieldNumber, value);
    }

    /**
     * A group is framed by start-group (wire type 3) and end-group (wire type 4) tags with the
     * same field number; the body is written between them.
     */
    public final void writeGroupField(int fieldNumber, Object value, pz4 schema) throws IOException {
        ok0 output = (ok0)this.target;
        zj3 message = (zj3)value;
        output.E(fieldNumber, 3);
        schema.d(message, output.a);
        output.E(fieldNumber, 4);
    }

    public final void writeLong(int fieldNumber, long value) throws IOException {
        ((ok0)this.target).v(fieldNumber, value);
    }

    public final void writeMessageTo(int fieldNumber, Object value, pz4 schema) throws IOException {
        ((ok0)this.target).A(fieldNumber, (zj3)value, schema);
    }

    public MultiKindWrapper(byte kind, boolean ignored) {
        this.kind = kind;
    }

    public MultiKindWrapper(Object obj, byte kind) {
        this.target = obj;
        this.kind = kind;
    }

    public MultiKindWrapper(Set set) {
        this.kind = 0;
        this.target = new HashMap<>();
        for (qq4 entry : (Set<qq4>) set) {
            HashMap map = (HashMap)this.target;
            map.put(my0.class, entry.a);
        }
    }

    /**
     * Marks 5242880 bytes (5 MiB) so b() can rewind the stream; reading past that limit may stop
     * reset from working.
     */
    public MultiKindWrapper(InputStream input, i83 arrayPool) {
        this.kind = 24;
        ao4 stream = new ao4(input, arrayPool);
        this.target = stream;
        stream.mark(5242880);
    }

    /**
     * Kind 16 holds an ArrayDeque; any other kind holds a fresh zs2.
     */
    public MultiKindWrapper(byte methodKind) {
        this.kind = methodKind;
        switch (methodKind) {
            case 16:
                this.target = new ArrayDeque<>();
                return;
            default:
                this.target = new zs2((byte)24);
                return;
        }
    }

    /**
     * Links output.a back to this wrapper, so schema writes in writeGroupField pass through it.
     */
    public MultiKindWrapper(ok0 output) {
        this.kind = 12;
        in2.a(output, "output");
        this.target = output;
        output.a = this;
    }

    public MultiKindWrapper(Context context, sg3 callback) {
        this.kind = 29;
        MediaSessionCompat$Token token = callback.a.b;
        // API 29 and later use qf3; older releases use the support-library implementation.
        if(Build.VERSION.SDK_INT >= 29) {
            this.target = new qf3(context, token);
        } else {
            this.target = new android.support.v4.media.session.a(context, token);
        }
    }

    /**
     * Builds the segments between consecutive keyframes. startPositions gives n points, targets
     * needs at least n-1 entries, and roundRadius needs n rows of coordinate pairs.
     */
    public MultiKindWrapper(int[] targets, float[] startPositions, float[][] roundRadius) {
        this.kind = 4;
        int length = startPositions.length;
        ho[][] reference = new ho[length - 1][];
        // Last explicit direction; mode 3 flips between 1 and 2.
        int lastDirection = 1;
        int mode = 1;
        int index = 0;

        while(index < length - 1) {
            // An unknown target keeps the previous mode. Target 0 sets mode 3 without touching
            // lastDirection.
            switch(targets[index]) {
                case 0: {
                    mode = 3;
                    break;
                }
                case 1: {
                    lastDirection = 1;
                    mode = lastDirection;
                    break;
                }
                case 2: {
                    lastDirection = 2;
                    mode = lastDirection;
                    break;
                }
                case 3: {
                    // lastDirection 1 becomes 2, and 2 becomes 1.
                    lastDirection = lastDirection != 1 ? 1 : 2;
                    mode = lastDirection;
                    break;
                }
                case 4: {
                    mode = 4;
                    break;
                }
                case 5: {
                    mode = 5;
                    break;
                }
                default: {
                    break;
                }
            }

            float[] value = roundRadius[index];
            float[] objectCanvas = roundRadius[index + 1];
            float cX = startPositions[index];
            float cY = startPositions[index + 1];
            int r = value.length;
            // Rows of 4 values hold 2 coordinate pairs and give 2 segments.
            int bezierCount = r / 2 + r % 2;
            ho[] bezier = new ho[bezierCount];

            // One segment per coordinate pair of the current and next point.
            for(int k = 0; k < bezierCount; k++) {
                int pY = k << 1;
                bezier[k] = new ho(mode, cX, cY, value[pY], value[pY + 1], objectCanvas[pY], objectCanvas[pY + 1]);
            }

            reference[index++] = bezier;
        }

        this.target = reference;
    }

    public final void finishWithNull() {
        ((se8)((zs2)this.target).p).p((Object)null);
    }

    /**
     * eventType is stored as a byte, so values above 127 wrap, e.g. 200 is stored as -56. Unused
     * fields stay null.
     */
    public final void enqueueEvent(int eventType) {
        ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue)this.target;
        dx event = new dx();
        event.a = (byte) eventType;
        event.b = null;
        event.c = null;
        event.d = null;
        event.e = null;
        queue.add(event);
    }

    public final void enqueueEvent(int eventType, String content1, String content2) {
        ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue)this.target;
        dx event = new dx();
        event.a = (byte) eventType;
        event.b = content1;
        event.c = content2;
        event.d = null;
        event.e = null;
        queue.add(event);
    }

    public final void enqueueEvent(int eventType, String content1, String content2, String content3) {
        ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue)this.target;
        dx event = new dx();
        event.a = (byte) eventType;
        event.b = content1;
        event.c = content2;
        event.d = content3;
        event.e = null;
        queue.add(event);
    }

    public final void consumePending() {
        wg2 source = (wg2)this.target;
        // getAndSet under the lock consumes the pending value once; a null value means nothing is
        // pending.
        synchronized (source.p) {
            Integer pending = (Integer)source.p.getAndSet(null);
            if (pending != null) {
                int currentPending = pending.intValue();
                int newPending = source.C();
                // F runs only when the pending value differs from the current C().
                if (currentPending == newPending) {
                    return;
                }
                source.F();
                return;
            }
        }
    }
}
