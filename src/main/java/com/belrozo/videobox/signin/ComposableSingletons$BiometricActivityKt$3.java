/*
 * Composable body wrapped as composable3, taking a vv4 scope, the composer and a changed mask. It
 * loads the zm_biometric_cancel_697820 string and the zm_v2_btn_txt_blue_normal colour through the
 * composer and reads the k style from the u76 value found by j(w76.a). It then passes them, with
 * z30.e(17) and a new fs5(3), to nw5.b.
 */
package com.belrozo.videobox.signin;

import androidx.compose.runtime.Composer;

import unnamed.fs5;
import unnamed.i52;
import kotlin.jvm.internal.Lambda;
import unnamed.nc8;
import unnamed.nw5;
import unnamed.q65;
import kotlin.Unit;
import unnamed.qx5;
import unnamed.u76;
import unnamed.vv4;
import unnamed.w76;
import unnamed.z30;
import kotlin.jvm.functions.Function3;

import us.zoom.videomeetings.R;

final class ComposableSingletons$BiometricActivityKt$3 extends Lambda implements Function3 {
    public static final ComposableSingletons$BiometricActivityKt$3 INSTANCE = new ComposableSingletons$BiometricActivityKt$3();

    public ComposableSingletons$BiometricActivityKt$3() {
        super(3);
    }

    public final void invoke(vv4 scope, Composer composer, int i) {
        // A null scope throws NullPointerException here, before any composer work.
        scope.getClass();
        if ((i & 81) == 16 && ((i52) composer).A()) {
            ((i52) composer).R();
            return;
        }
        String c = nc8.c(composer, R.string.zm_biometric_cancel_697820);
        qx5 style = ((u76) ((i52) composer).j(w76.a)).k;
        nw5.b(c, null, q65.b(composer, R.color.zm_v2_btn_txt_blue_normal), z30.e(17), null, 0L, new fs5(3), 0L, 0, false, 0, 0, style, composer, 3072, 0, 65010);
    }

    @Override // unnamed.z32
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((vv4) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
