/*
 * Contract for a manager that is initialized with a supplier of CapturePreventorApi, exposes its
 * API, binder and state client, and is later released.
 */
package us.zoom.uicommon.capture.preventor.base;

import kotlin.jvm.functions.Function0;

import us.zoom.uicommon.capture.preventor.api.CapturePreventorApi;
import us.zoom.uicommon.capture.preventor.di.CapturePreventorBinder;
import us.zoom.uicommon.capture.preventor.state.ICapturePreventorStateClient;

public interface ICapturePreventorMgr {
    CapturePreventorApi getApi();

    CapturePreventorBinder getDi();

    ICapturePreventorStateClient getState();

    void initialize(Function0<? extends CapturePreventorApi> canUseCapturePreventor);

    void release();
}
