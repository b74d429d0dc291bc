package unnamed;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;

public interface WebViewProviderFactory {

    String[] getSupportedFeatures();

    StaticsBoundaryInterface getStatics();

    ProfileStoreBoundaryInterface getProfileStore();

    WebViewProviderBoundaryInterface createWebViewProvider(ZmSafeWebView webView);

    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
}
