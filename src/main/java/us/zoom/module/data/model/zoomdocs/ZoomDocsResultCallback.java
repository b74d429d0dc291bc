package us.zoom.module.data.model.zoomdocs;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public interface ZoomDocsResultCallback {
    /**
     * result codes for callback
     */
    ZoomDocsResultCodes RESULT_CODES = ZoomDocsResultCodes.INSTANCE;

    /**
     * result codes for callback
     */
    final class ZoomDocsResultCodes {

        /**
         * Lets callers write RESULT_CODES.RESULT_OK; the constants are static, so the instance
         * holds no state.
         */
        static final ZoomDocsResultCodes INSTANCE = new ZoomDocsResultCodes();

        private ZoomDocsResultCodes() {
        }

        public final static int RESULT_OK = 0;
        public final static int RESULT_FIRST = 1;
        public final static int RESULT_SECOND = 2;
    }

    /**
     * TYPE_ values reuse 0 to 2 like the result codes; keep the two sets apart when comparing.
     */
    int TYPE_NONE = 0;
    int TYPE_FIRST = 1;
    int TYPE_SECOND = 2;

    /**
     * on result
     * @param resultCode resultCode
     * @param docItemId doc ids
     * @param exception exception
     */
    void onResult(int resultCode, @Nullable String[] docItemId, @Nullable String exception);
}
