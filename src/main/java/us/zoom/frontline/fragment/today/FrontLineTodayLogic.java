/*
 * Front-line unite logic for the today page, with app type 40 and its own tag and unite name.
 * Every JavaScript message from the web view is logged and inspected before being handed to the
 * base handler. A JSON message whose apiName is zmPttConnectChannel makes the hosting fragment ask
 * for any permissions it still lacks. The message always reaches the base handler afterwards, so
 * the check only adds a side effect.
 */
package us.zoom.frontline.fragment.today;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import us.zoom.frontline.fragment.FrontLineUniteLogic;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.unite.wrapper.UniteSafeWebViewWrapper;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;

public final class FrontLineTodayLogic extends FrontLineUniteLogic {
    public static final int DEFAULT_TODAY_ID = 0;

    public FrontLineTodayLogic(ZmFrontLineTodayFragment fragment, int i) {
        super(fragment, i);
    }

    @Override
    public int getAppType() {
        return 40;
    }

    @Override
    public String getTag() {
        return "ZmFrontLineTodayLogic";
    }

    @Override
    public String getUniteName() {
        return "FLW-Today";
    }

    @Override
    public UniteSafeWebViewWrapper.JsInterceptResult interceptSinkJs(ZmJsRequest request) {
        LogHelper.info(getTag(), "interceptSinkJs,request msg:" + request.getMessage() + ",webViewId:" + request.getWebViewId() + ",appId:" + request.getAppId() + ",curUrl:" + request.getUrl());
        try {
            String msgStr = request.getMessage();
            if (msgStr != null) {
                JSONObject jsonObject = new JSONObject(msgStr);
                if (jsonObject.has("apiName")) {
                    String string = jsonObject.getString("apiName");
                    // Only this API name triggers a permission request; other names, and messages
                    // without apiName, go straight on to the base handler.
                    if (StringUtils.isSameString(string, "zmPttConnectChannel")) {
                        Fragment fragment = getFragment();
                        // The permission helpers need a ZMFragment, so a host of any other type
                        // skips the request.
                        if (fragment instanceof ZMFragment) {
                            Fragment fragment2 = getFragment();
                            ZMFragment zmFragment = (ZMFragment) fragment2;
                            String[] permissions = ZmPermissionUIUtils.getPermissionsToRequest(zmFragment);
                            // An empty array means nothing is left to grant, so no prompt appears;
                            // 77 is the request code the fragment's permission result will carry.
                            if (!(permissions.length == 0)) {
                                zmFragment.zm_requestPermissions(permissions, 77);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a message that is not valid JSON, is only logged, and control
            // still falls through to the base handler.
            LogHelper.error(getTag(), "interceptSinkJs, parse json error");
        }
        return super.interceptSinkJs(request);
    }
}
