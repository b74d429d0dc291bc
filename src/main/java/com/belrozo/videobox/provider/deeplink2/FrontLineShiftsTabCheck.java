/*
 * Zero-argument Function0 singleton that is true only when front line is on and its shifts tab is
 * also enabled.
 */
package com.belrozo.videobox.provider.deeplink2;

import com.belrozo.videobox.ptapp.ZmPTApp;

import kotlin.jvm.functions.Function0;

import unnamed.AppHelper;
import kotlin.jvm.internal.Lambda;

final class FrontLineShiftsTabCheck extends Lambda implements Function0 {
    public static final FrontLineShiftsTabCheck INSTANCE = new FrontLineShiftsTabCheck();

    public FrontLineShiftsTabCheck() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        // The && short-circuits, so the common app is not queried when AppHelper reports front
        // line disabled.
        return AppHelper.isFrontLineEnabled() && ZmPTApp.getInstance().getCommonApp().isFrontLineShiftsTabEnabled();
    }
}
