/*
 * Bridges a workspace web page between Java and native code. The public methods forward web view
 * registration, main page loads, deep link maps, delivery info and option changes to private
 * native methods. They do so only once ZMSpacesZRMgr reports it is initialized, so this class's
 * own init() does not open that gate. The ein and jumpCode strings and the SpacesSink are stored
 * here; the on* methods return those strings as headers, reload the page, or pass a scan delivery
 * event to the sink. getInstance() creates one shared instance lazily.
 */
package us.zoom.zspaces.jni;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zspaces.interfaces.SpacesSink;

public class ZMSWorkspaceMgr {
    private static final String TAG = "ZMSWorkspaceMgr";

    /**
     * Stored through StringUtils.safeString and returned by onGetRequestHeaders; it starts empty
     * until setEin is called.
     */
    private String ein = "";
    private String jumpCode = "";

    private SpacesSink sink = null;

    private static ZMSWorkspaceMgr instance;

    /**
     * Synchronized so concurrent first calls create only one instance; later calls return the same
     * object.
     */
    public static synchronized ZMSWorkspaceMgr getInstance() {
        if (instance == null) {
            instance = new ZMSWorkspaceMgr();
        }
        return instance;
    }

    /**
     * Runs native setup only and sets no flag, so the guarded methods below still depend on
     * ZMSpacesZRMgr.init having run.
     */
    public void init() {
        nativeInitImpl();
    }

    public void unInit() {
        nativeUninitImpl();
    }

    public void registerWebView(String webviewIdentity) {
        if (!isInitialized()) {
            return;
        }

        registerWebViewImpl(webviewIdentity);
    }

    public void loadMainPage() {
        if (!isInitialized()) {
            return;
        }

        loadMainPageImpl();
    }

    /**
     * Reads the other manager's flag, so every guarded call here does nothing until
     * ZMSpacesZRMgr.init(int) has run.
     */
    private boolean isInitialized() {
        return ZMSpacesZRMgr.getInstance().isInitialized();
    }

    public void postDeepLinkData(Map<String, String> deepLinkData) {
        if (!isInitialized()) {
            return;
        }

        postDeepLinkDataImpl(deepLinkData);
    }

    public void postDeliveryInfo(ByteBuffer protoData, List<ZPackageDeliveryInfo> deliveryInfoList) {
        if (!isInitialized()) {
            return;
        }

        postDeliveryInfoImpl(protoData, deliveryInfoList);
    }

    public void onOptionsChanged() {
        if (!isInitialized()) {
            return;
        }

        onOptionsChangedImpl();
    }

    public void setEin(String ein) {
        this.ein = StringUtils.safeString(ein);
    }

    public String getEin() {
        return ein;
    }

    public void setJumpCode(String jumpCode) {
        this.jumpCode = StringUtils.safeString(jumpCode);
    }

    public String getJumpCode() {
        return jumpCode;
    }

    public void setSink(SpacesSink sink) {
        this.sink = sink;
    }

    /**
     * Goes through loadMainPage so the same initialization gate applies; before init the reload is
     * only logged.
     */
    public void onReloadMainPage() {
        LogHelper.log(TAG, "onReloadMainPage", new Object[0]);
        loadMainPage();
    }

    public String onGetJumpCodeHeader() {
        LogHelper.log(TAG, "onGetJumpCodeHeader", new Object[0]);
        // Passes the stored value through safeString again on read, so the header value matches
        // what setJumpCode stored.
        return StringUtils.safeString(jumpCode);
    }

    public String onGetRequestHeaders() {
        LogHelper.log(TAG, "onGetRequestHeaders", new Object[0]);
        return StringUtils.safeString(ein);
    }

    public void onScanDelivery() {
        LogHelper.log(TAG, "onScanDelivery", new Object[0]);
        // Copying the field into a local means a setSink(null) from another thread between the
        // check and the call cannot cause a NullPointerException; the event is dropped when no
        // sink is set.
        SpacesSink sink = this.sink;
        if (sink != null) {
            sink.notifyScanDelivery();
        }
    }

    private native void nativeInitImpl();

    private native void nativeUninitImpl();

    private native void registerWebViewImpl(String webViewId);

    private native void loadMainPageImpl();

    private native void postDeepLinkDataImpl(Map<String, String> map);

    private native void postDeliveryInfoImpl(
            ByteBuffer data, List<ZPackageDeliveryInfo> deliveryInfoList);

    private native void onOptionsChangedImpl();

}
