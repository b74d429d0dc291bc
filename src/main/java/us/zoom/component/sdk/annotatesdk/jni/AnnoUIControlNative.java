/*
 * Java face of the native annotation UI controls: tools, colors, line widths, text style, pages,
 * undo and redo, clearing and export checks. Each public method runs a guard and only then calls
 * the matching native method with the handle, returning a fixed default when the guard fails. The
 * guard requires that AnnoSdkManager has been initialized, which is what loads the native
 * libraries, and for every method except init that the handle is nonzero. init returns the handle
 * the other methods take, and returns 0 when the SDK is not initialized, so a failed init leaves a
 * handle that every other call rejects.
 */
package us.zoom.component.sdk.annotatesdk.jni;

import com.belrozo.annotate.protos.AnnotationProtos;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.component.sdk.annotatesdk.AnnoSdkManager;
import us.zoom.component.sdk.annotatesdk.api.jni.AnnoUIControlApi;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ErrorReporter;

public class AnnoUIControlNative implements AnnoUIControlApi {
    private static final String TAG = "AnnoUIControlNative";
    /**
     * Each native method resolves against the libraries loaded by AnnoSdkManager.initialize;
     * calling one before that load throws UnsatisfiedLinkError, which the guards keep from
     * happening.
     */
    private native boolean canExportImpl(long handle);
    private native void clearDrawingsImpl(long handle, int clearType);
    private native boolean closeToolBarImpl(long handle);
    private native void deletePageImpl(long handle, long pageId);
    private native int[] getAnnoPageInfoImpl(long handle);
    private native int getColorImpl(long handle, int toolType);
    private native int getCurrentToolImpl(long handle);
    private native int getLineWidthImpl(long handle, int toolType);
    private native byte[] getTextToolParamsImpl(long handle);
    private native boolean isHostCoHostImpl(long handle);
    private native boolean isToolValidImpl(long handle, int tool);
    private native long nativeInit(int type, long nativeHandle);
    private native void newPageImpl(long handle);

    private native boolean onEntryPointClickImpl(long handle);
    private native void redoImpl(long handle);
    private native void setAnnoToolImpl(long handle, int tool);
    private native void setColorImpl(long handle, int color);
    private native void setLineWidthImpl(long handle, int width);
    private native void setTextBoldImpl(long handle, boolean bold);
    private native void setTextFontSizeImpl(long handle, int fontSize);
    private native void setTextItalicImpl(long handle, boolean italic);
    private native void switchPageImpl(long handle, long pageId);
    private native void undoImpl(long handle);

    @Override
    public boolean canExport(long handle) {
        if (checkValid(handle)) {
            return canExportImpl(handle);
        }
        return false;
    }

    @Override
    public void clearDrawings(long handle, int clearType) {
        if (checkValid(handle)) {
            clearDrawingsImpl(handle, clearType);
        }
    }

    @Override
    public void closeToolBar(long handle) {
        if (checkValid(handle)) {
            // The native boolean result is discarded, so callers cannot learn whether the toolbar
            // closed.
            closeToolBarImpl(handle);
        }
    }

    @Override
    public void deletePage(long handle, long pageId) {
        if (checkValid(handle)) {
            deletePageImpl(handle, pageId);
        }
    }

    @Override
    public int[] getAnnoPageInfo(long handle) {
        if (checkValid(handle)) {
            return getAnnoPageInfoImpl(handle);
        }
        // Returns null rather than an empty array when the guard fails, so callers must
        // null-check.
        return null;
    }

    @Override
    public int getColor(long handle, int toolType) {
        if (checkValid(handle)) {
            return getColorImpl(handle, toolType);
        }
        return 0;
    }

    @Override
    public int getCurrentTool(long handle) {
        if (checkValid(handle)) {
            return getCurrentToolImpl(handle);
        }
        return 0;
    }

    @Override
    public int getLineWidth(long handle, int toolType) {
        if (checkValid(handle)) {
            return getLineWidthImpl(handle, toolType);
        }
        // A failed guard yields 4 here, unlike the other int getters, which yield 0.
        return 4;
    }

    @Override
    public AnnotationProtos.AnnoTextMenuInfo getTextToolParams(long handle) {
        if (checkValid(handle)) {
            try {
                byte[] textToolParamsImpl = getTextToolParamsImpl(handle);
                // A null or zero-length byte array from native means there are no text parameters,
                // and null is returned without parsing.
                if (textToolParamsImpl != null && textToolParamsImpl.length > 0) {
                    return AnnotationProtos.AnnoTextMenuInfo.parseFrom(textToolParamsImpl);
                }
                return null;
            } catch (InvalidProtocolBufferException unused) {
                // Malformed bytes are reported through ErrorReporter and also give null, so
                // callers see the same result for missing and corrupt data.
                ErrorReporter.reportNullPointer("getTextToolParams");
                return null;
            }
        }
        return null;
    }

    @Override
    public long init(int type, long nativeHandle) {
        // Only the initialization check applies; the nativeHandle argument is passed through as
        // is, and zero is not rejected.
        if (checkValid()) {
            return nativeInit(type, nativeHandle);
        }
        return 0L;
    }

    @Override
    public boolean isHostCoHost(long handle) {
        if (checkValid(handle)) {
            return isHostCoHostImpl(handle);
        }
        return false;
    }

    @Override
    public boolean isToolValid(long handle, int tool) {
        if (checkValid(handle)) {
            return isToolValidImpl(handle, tool);
        }
        return false;
    }

    @Override
    public void newPage(long handle) {
        if (checkValid(handle)) {
            newPageImpl(handle);
        }
    }

    @Override
    public void onEntryPointClick(long handle) {
        if (checkValid(handle)) {
            // As with closeToolBar, the native boolean is dropped.
            onEntryPointClickImpl(handle);
        }
    }

    @Override
    public void redo(long handle) {
        if (checkValid(handle)) {
            redoImpl(handle);
        }
    }

    @Override
    public void setAnnoTool(long handle, int tool) {
        if (checkValid(handle)) {
            setAnnoToolImpl(handle, tool);
        }
    }

    @Override
    public void setColor(long handle, int color) {
        if (checkValid(handle)) {
            setColorImpl(handle, color);
        }
    }

    @Override
    public void setLineWidth(long handle, int width) {
        if (checkValid(handle)) {
            setLineWidthImpl(handle, width);
        }
    }

    @Override
    public void setTextBold(long handle, boolean bold) {
        if (checkValid(handle)) {
            setTextBoldImpl(handle, bold);
        }
    }

    @Override
    public void setTextFontSize(long handle, int fontSize) {
        if (checkValid(handle)) {
            setTextFontSizeImpl(handle, fontSize);
        }
    }

    @Override
    public void setTextItalic(long handle, boolean italic) {
        if (checkValid(handle)) {
            setTextItalicImpl(handle, italic);
        }
    }

    @Override
    public void switchPage(long handle, long pageId) {
        if (checkValid(handle)) {
            switchPageImpl(handle, pageId);
        }
    }

    @Override
    public void undo(long handle) {
        if (checkValid(handle)) {
            undoImpl(handle);
        }
    }

    /**
     * The checks run in order, initialization first and then the handle. For example, handle 5
     * before initialize logs only the initialization error and returns false.
     */
    private boolean checkValid(long handle) {
        if (!AnnoSdkManager.getInstance().isInitialized()) {
            LogHelper.error(TAG, "initialized is false");
            return false;
        } else if (handle != 0) {
            return true;
        } else {
            LogHelper.error(TAG, "api is invalid");
            return false;
        }
    }

    /**
     * Used only by init, which has no handle yet to check.
     */
    private boolean checkValid() {
        if (AnnoSdkManager.getInstance().isInitialized()) {
            return true;
        }
        LogHelper.error(TAG, "initialized is false");
        return false;
    }
}
