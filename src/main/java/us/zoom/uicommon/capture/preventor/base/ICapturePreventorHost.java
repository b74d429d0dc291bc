package us.zoom.uicommon.capture.preventor.base;

import us.zoom.uicommon.capture.preventor.api.CapturePreventorApi;
import us.zoom.uicommon.capture.preventor.state.ICapturePreventorStateHost;

/**
 * What the manager hands its binder: the meeting api and coroutine scope, both null outside
 * initialize and release, and the writable state.
 */
public interface ICapturePreventorHost {
    CapturePreventorApi getApi();

    CapturePreventorScope getLifecycleScope();

    ICapturePreventorStateHost getState();
}
