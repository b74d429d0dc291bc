package us.zoom.hybrid.check;

import us.zoom.hybrid.Holder;
import us.zoom.hybrid.safeweb.data.JsResponse;

/**
 * Lazily creates the request checker. The checker lets every request pass: it answers code 0
 * with the request as source.
 */
public final class JsRequestCheckerProvider implements Holder<JsRequestChecker> {
    private JsRequestChecker checker;

    @Override
    public JsRequestChecker get() {
        if (checker == null) {
            checker = request -> new JsResponse.JsResponseBuilder().setCode(0).setSource(request).build();
        }
        return checker;
    }

    @Override
    public void remove(JsRequestChecker instance) {
        checker = null;
    }
}
