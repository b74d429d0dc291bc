package us.zoom.zmsg.url;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.common.CommonConfigManager;
import us.zoom.libtools.utils.StringUtils;

/**
 * Finds links in chat text.
 */
public final class UrlParser {

    private UrlParser() {
    }

    /** The web addresses in text that the web service counts as links of the client's own pages, in order. */
    @NonNull
    public static List<String> parseInternalUrls(@Nullable String text) {
        List<String> internal = new ArrayList<>();
        for (String url : StringUtils.findUrls(text)) {
            if (CommonConfigManager.getInstance().getService().isValidInternalNavigateLink(url)) {
                internal.add(url);
            }
        }
        return internal;
    }
}
