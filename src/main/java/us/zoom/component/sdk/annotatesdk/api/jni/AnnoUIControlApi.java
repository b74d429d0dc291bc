package us.zoom.component.sdk.annotatesdk.api.jni;

import com.belrozo.annotate.protos.AnnotationProtos;

/**
 * The annotation engine's UI controls (tools, colours, pages, undo) for an annotation handle;
 * AnnoUIControlNative implements it.
 */
public interface AnnoUIControlApi {
    boolean canExport(long handle);

    void clearDrawings(long handle, int clearType);

    void closeToolBar(long handle);

    void deletePage(long handle, long pageId);

    int[] getAnnoPageInfo(long handle);

    int getColor(long handle, int toolType);

    int getCurrentTool(long handle);

    int getLineWidth(long handle, int toolType);

    AnnotationProtos.AnnoTextMenuInfo getTextToolParams(long handle);

    long init(int type, long nativeHandle);

    boolean isHostCoHost(long handle);

    boolean isToolValid(long handle, int tool);

    void newPage(long handle);

    void onEntryPointClick(long handle);

    void redo(long handle);

    void setAnnoTool(long handle, int tool);

    void setColor(long handle, int color);

    void setLineWidth(long handle, int width);

    void setTextBold(long handle, boolean bold);

    void setTextFontSize(long handle, int fontSize);

    void setTextItalic(long handle, boolean italic);

    void switchPage(long handle, long pageId);

    void undo(long handle);
}
