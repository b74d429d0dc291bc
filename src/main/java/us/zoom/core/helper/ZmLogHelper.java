package us.zoom.core.helper;

/** The shared log under the name its callers use; see {@link LogHelper}. */
public final class ZmLogHelper extends LogHelper {

    private ZmLogHelper() {
    }
}
