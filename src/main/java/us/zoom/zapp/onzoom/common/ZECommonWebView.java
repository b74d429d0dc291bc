package us.zoom.zapp.onzoom.common;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.hybrid.safeweb.core.SafeWebChromeClient;
import us.zoom.hybrid.safeweb.core.SafeWebClient;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.jsbridge.JsBridgeFactory;
import us.zoom.hybrid.safeweb.jsbridge.NormalJsInterface;

/**
 * The web view of the events pages: the safe defaults with script on, the bridge through which the
 * pages post their calls to the JS client, and clients that report to the holder and chrome
 * handler the view's builder params name.
 */
public class ZECommonWebView extends ZmSafeWebView {

    public ZECommonWebView(@NonNull Context context) {
        super(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initSettings() {
        super.initSettings();
        getSettings().setJavaScriptEnabled(true);
        setJsInterface(JsBridgeFactory.create(new NormalJsInterface(this, getBuilderParams())));
        setSafeWebClient(new SafeWebClient(getBuilderParams()));
        setSafeWebChromeClient(new SafeWebChromeClient(getBuilderParams()));
    }
}
