/*
 * Stand-in for the native side of one web view instance (the engine's unite library can't be had).
 * Each instance has its own id; its native API keeps the callback that init gives it and the
 * config that combine gives it, and its event sink answers the web view's events as the engine
 * would with no rules of its own: every navigation is allowed, no script is injected at document
 * start, picked file paths are passed through, and the theme, front/back, time zone and time
 * format it is told of are kept.
 */
package us.zoom.unite.jni;

import android.graphics.Bitmap;

import java.util.concurrent.atomic.AtomicInteger;

import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.unite.base.WebViewCallback;
import us.zoom.unite.base.WebViewEventListener;

public class NativeUniteInstance {
    private static final AtomicInteger nextId = new AtomicInteger(1);

    /** Result of combine when init has not given the instance a callback yet. */
    public static final int COMBINE_NOT_INITIALIZED = 12;

    private final String id = "unifywebview_" + nextId.getAndIncrement();
    private final NativeApi nativeApi = new NativeApi();
    private final EventSink eventListener = new EventSink();

    public String getId() {
        return id;
    }

    public NativeApi getNativeApi() {
        return nativeApi;
    }

    public WebViewEventListener getEventListener() {
        return eventListener;
    }

    public static class NativeApi {
        private WebViewCallback callback;
        private ZmHybridProtos.UnifyWebViewInitPara initPara;

        public void init(WebViewCallback callback) {
            this.callback = callback;
        }

        /** Returns 0 once init has run, else COMBINE_NOT_INITIALIZED. */
        public int combine(ZmHybridProtos.UnifyWebViewInitPara initPara) {
            if (callback == null) {
                return COMBINE_NOT_INITIALIZED;
            }
            this.initPara = initPara;
            return 0;
        }

        public void uncombine() {
            initPara = null;
        }

        public void uninit() {
            callback = null;
        }

        public WebViewCallback getCallback() {
            return callback;
        }

        public ZmHybridProtos.UnifyWebViewInitPara getInitPara() {
            return initPara;
        }
    }

    public static class EventSink implements WebViewEventListener {
        private boolean created;
        private String theme = "";
        private boolean front = true;
        private String timeZone = "";
        private long timeZoneOffset;
        private boolean is24Hour;

        @Override
        public void onInstCreated(boolean inWebView) {
            created = true;
        }

        @Override
        public void onInstDestroyed() {
            created = false;
        }

        @Override
        public ZmHybridProtos.OverrideLoadParam onNavigateStart(String strUrl) {
            return ZmHybridProtos.OverrideLoadParam.newBuilder().setAllowState(1).build();
        }

        @Override
        public void onNavigateFinished(String strUrl, int nStatusCode, int errorCode) {
        }

        @Override
        public ZmHybridProtos.OverrideLoadParam onIframeNavigateStart(String strUrl) {
            return ZmHybridProtos.OverrideLoadParam.newBuilder().setAllowState(1).build();
        }

        @Override
        public void onResourceLoadError(int errorCode, String strUrl) {
        }

        @Override
        public boolean onBrowserCrashed(int crashReason, String strErrorMsg) {
            return false;
        }

        @Override
        public void onCaptureOneFrameImage(Bitmap bmp) {
        }

        @Override
        public void onRecvWebMessage(String strPayload, String strSource) {
        }

        @Override
        public String onGetDocumentCreatedRunScript() {
            return "";
        }

        @Override
        public void onThemeChanged(String theme) {
            this.theme = theme;
        }

        @Override
        public void onSwitchFrontBack(boolean bFront) {
            front = bFront;
        }

        @Override
        public String onGetFilePickerFilePath(String path) {
            return path;
        }

        @Override
        public void onTimeZoneChanged(String strDisplayName, long offset) {
            timeZone = strDisplayName;
            timeZoneOffset = offset;
        }

        @Override
        public void onTimeFormatChanged(boolean bIs24Hour) {
            is24Hour = bIs24Hour;
        }

        public boolean isCreated() {
            return created;
        }

        public String getTheme() {
            return theme;
        }

        public boolean isFront() {
            return front;
        }
    }
}
