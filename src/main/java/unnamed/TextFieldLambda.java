/*
 * Compose Function2 taking a Composer and a changed mask, built in one of two forms whose
 * constructor fixes kind. Kind 0 decides from the mask whether to compose; if so, it bundles its
 * captured values into an xv0 wrapped by lk7.e and hands the result to content. Kind 1 calls nd8.a
 * again with every captured argument and adjusted masks. Both return Unit.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TextFieldLambda
implements Function2 {
    /**
     * 0 from the first constructor, 1 from the second; invoke treats any value other than 0 as the
     * second form.
     */
    public final byte kind;
    public final po0 content;
    /**
     * These fields are typed Object because the two forms store different types in the same slot;
     * for example, arg3 holds a SwipeOffsetTracker in kind 0 and a Function2 in kind 1. invoke
     * casts them back per kind, so each field is read only under the kind whose constructor set
     * it.
     */
    public final Object arg1;
    public final Object arg2;
    /**
     * Compose changed masks captured at construction; kind 0 forwards them to xv0 as they are,
     * while kind 1 adjusts them before calling nd8.a.
     */
    public final int changed;
    public final int changed1;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;
    public final Object arg7;
    public final Object arg8;
    public final Object arg9;
    public final Object arg10;
    public final Object arg11;
    public final boolean flag;
    public final boolean flag1;
    public final Object arg12;
    public final Object arg13;
    public final Object arg14;

    public TextFieldLambda(po0 content, hz2 arg1, qx5 arg2, int changed, int changed1, SwipeOffsetTracker arg3,
            tv5 arg4, hh6 arg5, Modifier arg6, Modifier arg7, Modifier arg8, Modifier arg9, w40 arg10, jv5 arg11,
            boolean flag, boolean flag1, Function1 arg12, ez3 arg13, o81 arg14) {
        this.kind = 0;
        this.content = content;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.changed = changed;
        this.changed1 = changed1;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.arg8 = arg8;
        this.arg9 = arg9;
        this.arg10 = arg10;
        this.arg11 = arg11;
        this.flag = flag;
        this.flag1 = flag1;
        this.arg12 = arg12;
        this.arg13 = arg13;
        this.arg14 = arg14;
    }

    public TextFieldLambda(sv5 arg1, CharSequence arg2, Function2 arg3, pu5 arg4, po0 content, Function2 arg5,
            Function2 arg6, Function2 arg7, Function2 arg8, Function2 arg9, Function2 arg10, boolean flag,
            boolean flag1, np3 arg11, PaddingValues arg12, ut5 arg13, po0 arg14, int changed, int changed1) {
        this.kind = 1;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.content = content;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.arg8 = arg8;
        this.arg9 = arg9;
        this.arg10 = arg10;
        this.flag = flag;
        this.flag1 = flag1;
        this.arg11 = arg11;
        this.arg12 = arg12;
        this.arg13 = arg13;
        this.arg14 = arg14;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObject;
                int flags = (Integer) changedObject;
                // Only the low two bits matter: value 2 makes shouldCompose false, and bit 0 goes
                // to O as force. For example, flags 3 gives true with force 1, flags 4 gives true
                // with force 0, and flags 6 gives false like 2.
                boolean shouldCompose = (flags & 3) != 2;
                int force = flags & 1;
                i52 composerImpl = (i52) composer;
                if (composerImpl.O(force, shouldCompose)) {
                    // -44346382 is passed as is to lk7.e together with the new xv0 and the
                    // composer; content receives the result with 6 as its changed mask.
                    po0 inner = lk7.e(-44346382, new xv0((hz2) this.arg1, (qx5) this.arg2, this.changed, this.changed1,
                            (SwipeOffsetTracker) this.arg3, (tv5) this.arg4, (hh6) this.arg5, (Modifier) this.arg6,
                            (Modifier) this.arg7, (Modifier) this.arg8, (Modifier) this.arg9, (w40) this.arg10,
                            (jv5) this.arg11, this.flag, this.flag1, (Function1) this.arg12, (ez3) this.arg13,
                            (o81) this.arg14), composerImpl);
                    this.content.invoke(inner, composerImpl, 6);
                } else {
                    // When O returns false, the body is skipped and R is called instead.
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            default: {
                sv5 first = (sv5) this.arg1;
                CharSequence text = (CharSequence) this.arg2;
                Function2 function = (Function2) this.arg3;
                pu5 second = (pu5) this.arg4;
                Function2 function1 = (Function2) this.arg5;
                Function2 function2 = (Function2) this.arg6;
                Function2 function3 = (Function2) this.arg7;
                Function2 function4 = (Function2) this.arg8;
                Function2 function5 = (Function2) this.arg9;
                Function2 function6 = (Function2) this.arg10;
                np3 third = (np3) this.arg11;
                PaddingValues paddingValues = (PaddingValues) this.arg12;
                ut5 fourth = (ut5) this.arg13;
                po0 lambda = (po0) this.arg14;
                Composer composer = (Composer) composerObject;
                // Bit 0 is forced on in the first mask before u88.b, so changed 6 becomes 7; the
                // second mask goes through u88.b unchanged.
                int updatedChanged = u88.b(this.changed | 1);
                int updatedChanged1 = u88.b(this.changed1);
                // Arguments follow the order of the second constructor with content fifth, so that
                // constructor and this call must keep the same order.
                nd8.a(first, text, function, second, this.content, function1, function2, function3, function4,
                        function5, function6, this.flag, this.flag1, third, paddingValues, fourth, lambda, composer,
                        updatedChanged, updatedChanged1);
                return Unit.INSTANCE;
            }
        }
    }
}
