/*
 * Process-wide singleton that implements the manager contract by handing every call to one private
 * CapturePreventorMgrImpl created along with it. Callers reach it only through INSTANCE, since the
 * constructor is private. initialize receives a supplier of CapturePreventorApi and release ends
 * the lifecycle, while getApi, getDi and getState expose what the implementation holds.
 */
package us.zoom.uicommon.capture.preventor;

import kotlin.jvm.functions.Function0;

import us.zoom.uicommon.capture.preventor.api.CapturePreventorApi;
import us.zoom.uicommon.capture.preventor.base.CapturePreventorMgrImpl;
import us.zoom.uicommon.capture.preventor.base.ICapturePreventorMgr;
import us.zoom.uicommon.capture.preventor.di.CapturePreventorBinder;
import us.zoom.uicommon.capture.preventor.state.ICapturePreventorStateClient;

public final class CapturePreventorManager implements ICapturePreventorMgr {
    public static final int $stable = 8;
    public static final CapturePreventorManager INSTANCE = new CapturePreventorManager();
    /**
     * One delegate shared by every caller of INSTANCE; the field is final, so release does not
     * replace it.
     */
    private final CapturePreventorMgrImpl impl = new CapturePreventorMgrImpl();

    private CapturePreventorManager() {
    }

    @Override // us.zoom.uicommon.capture.preventor.base.ICapturePreventorMgr
    public CapturePreventorApi getApi() {
        return impl.getApi();
    }

    @Override // us.zoom.uicommon.capture.preventor.base.ICapturePreventorMgr
    public CapturePreventorBinder getDi() {
        return impl.getDi();
    }

    @Override // us.zoom.uicommon.capture.preventor.base.ICapturePreventorMgr
    public ICapturePreventorStateClient getState() {
        return impl.getState();
    }

    @Override // us.zoom.uicommon.capture.preventor.base.ICapturePreventorMgr
    public void initialize(Function0<? extends CapturePreventorApi> canUseCapturePreventor) {
        impl.initialize(canUseCapturePreventor);
    }

    @Override // us.zoom.uicommon.capture.preventor.base.ICapturePreventorMgr
    public void release() {
        impl.release();
    }
}
