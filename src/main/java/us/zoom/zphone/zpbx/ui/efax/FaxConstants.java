/*
 * Holds constant argument keys, two request codes (100 and 200) and the set of accepted file
 * extensions. That set contains only ".pdf", with its leading dot, and getSupportedFileExtensions
 * returns the same set instance on every call.
 */
package us.zoom.zphone.zpbx.ui.efax;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class FaxConstants {
    public static final String ARG_REFRESH_LIST = "arg_refresh_list";
    public static final String ARG_SELECT_COVER_ID = "arg_select_cover_id";
    public static final String ARG_FAX_ID = "arg_fax_id";
    public static final String ARG_COVER_ID = "arg_cover_id";
    public static final int REQUEST_CODE_SELECT_FILE = 100;
    public static final int REQUEST_CODE_SELECT_COVER = 200;
    private static final Set<String> SUPPORTED_FILE_EXTENSIONS = SetsKt.setOf(".pdf");

    public static final Set<String> getSupportedFileExtensions() {
        return SUPPORTED_FILE_EXTENSIONS;
    }
}
