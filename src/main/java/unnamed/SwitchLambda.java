/*
 * Function1 whose behavior depends on kind, applied to an owner jv5. Kind 0 ignores its argument
 * and returns a new ub. Any other kind builds a bounding rectangle for the owner's range of l().b
 * from positions in owner.d's coordinates, then converts it into the coordinates passed in. That
 * result is null when owner.d or its coordinates are missing.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SwitchLambda implements Function1 {
    public final byte kind;
    public final jv5 owner;

    public SwitchLambda(jv5 owner, byte k) {
        this.kind = k;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                vb1 event = (vb1) obj;
                return new ub(this.owner, (byte) 6);
            }
            case 1: {
                bz3 scope = (bz3) obj;
                // Kind 1 calls s() on owner and returns Unit.INSTANCE.
                this.owner.s();
                return Unit.INSTANCE;
            }
            default: {
                vt2 coordinates = (vt2) obj;
                jv5 owner = this.owner;
                hz2 state = owner.d;
                vn4 result = vn4.e;
                vn4 bounds;
                if (state != null) {
                    // A state whose p flag is set is treated as absent, so the bounds fall back to
                    // vn4.e.
                    if (state.p) {
                        state = null;
                    }
                    if (state != null) {
                        ez3 mapping = owner.b;
                        // The high 32 bits of range are the start and the low 32 bits are the end;
                        // each is mapped through owner.b.u.
                        long range = owner.l().b;
                        int i = dx5.c;
                        int start = mapping.u((int) (range >> 32));
                        int end = owner.b.u((int) (owner.l().b & 4294967295L));
                        hz2 state1 = owner.d;
                        long endOffset = 0L;
                        vt2 coordinates1;
                        long startOffset;
                        if (state1 != null && (coordinates1 = state1.c()) != null) {
                            // Offsets are longs packing a float x in the high 32 bits and a float
                            // y in the low 32 bits. Missing coordinates leave them at 0, which
                            // reads as (0, 0).
                            startOffset = coordinates1.p(owner.j(true));
                        } else {
                            startOffset = 0L;
                        }
                        hz2 state2 = owner.d;
                        if (state2 != null) {
                            vt2 coordinates2 = state2.c();
                            if (coordinates2 != null) {
                                endOffset = coordinates2.p(owner.j(false));
                            }
                        }
                        hz2 state3 = owner.d;
                        float endTop = 0.0f;
                        vt2 coordinates3;
                        float startTop;
                        if (state3 != null && (coordinates3 = state3.c()) != null) {
                            tw5 layout = state.d();
                            // The line-top value from layout.a.c(start).b is packed as a point
                            // with x bits 0 and y equal to that value. After passing it through p,
                            // the low 32 bits are read back as the converted top.
                            startTop = Float.intBitsToFloat((int) (coordinates3.p(Float.floatToRawIntBits(layout != null ? layout.a.c(start).b : 0.0f) & 4294967295L) & 4294967295L));
                        } else {
                            startTop = 0.0f;
                        }
                        hz2 state4 = owner.d;
                        if (state4 != null) {
                            vt2 coordinates4 = state4.c();
                            if (coordinates4 != null) {
                                tw5 layout = state.d();
                                if (layout != null) {
                                    endTop = layout.a.c(end).b;
                                }
                                endTop = Float.intBitsToFloat((int) (coordinates4.p(Float.floatToRawIntBits(endTop) & 4294967295L) & 4294967295L));
                            }
                        }
                        // Left and right are the smaller and larger x of the two offsets, and top
                        // is the smaller converted line top.
                        float min = Math.min(Float.intBitsToFloat((int) (startOffset >> 32)), Float.intBitsToFloat((int) (endOffset >> 32)));
                        float max = Math.max(Float.intBitsToFloat((int) (startOffset >> 32)), Float.intBitsToFloat((int) (endOffset >> 32)));
                        float min2 = Math.min(startTop, endTop);
                        float max2 = Math.max(Float.intBitsToFloat((int) (startOffset & 4294967295L)), Float.intBitsToFloat((int) (endOffset & 4294967295L)));
                        // Bottom adds 25 times the value of a() to the larger y. For example, y
                        // values of 80 and 100 with a() = 2 give 150.
                        float bottom = ((o81) state.a.d).a() * 25.0f + max2;
                        bounds = new vn4(min, min2, max, bottom);
                    } else {
                        bounds = result;
                    }
                } else {
                    bounds = result;
                }
                hz2 currentState = owner.d;
                if (currentState != null) {
                    vt2 stateCoordinates = currentState.c();
                    if (stateCoordinates != null) {
                        // Conversion happens only when both coordinate objects return true from
                        // w(). Otherwise vn4.e is returned, and null is returned when owner.d or
                        // its coordinates are missing.
                        if (stateCoordinates.w() && coordinates.w()) {
                            long topLeft = bounds.d();
                            result = y88.b(coordinates.z(ex7.c(stateCoordinates), topLeft), bounds.c());
                        }
                        return result;
                    }
                }
                return null;
            }
        }
    }
}
