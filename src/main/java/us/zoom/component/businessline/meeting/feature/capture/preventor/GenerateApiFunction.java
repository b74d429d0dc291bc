/*
 * Function reference whose receiver is the initializer given at construction. Each invoke goes
 * through the public createApi bridge, so every call returns a new PreventorApi.
 */
package us.zoom.component.businessline.meeting.feature.capture.preventor;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class GenerateApiFunction extends FunctionReferenceImpl implements Function0 {
    public GenerateApiFunction(Object initializer) {
        super(0, initializer, CapturePreventorInitializer.class, "generateApi", "generateApi()Lus/zoom/component/businessline/meeting/feature/capture/preventor/CapturePreventorInitializer$generateApi$1;", 0);
    }

    @Override
    public final PreventorApi invoke() {
        return CapturePreventorInitializer.createApi((CapturePreventorInitializer)this.receiver);
    }
}
