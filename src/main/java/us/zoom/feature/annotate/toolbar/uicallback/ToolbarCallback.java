package us.zoom.feature.annotate.toolbar.uicallback;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * An implementer must also supply every setter and visibility query of the two extended
 * interfaces.
 */
public interface ToolbarCallback extends ViewStateCallback, ToolbarVisibilityCallback {
    void bindContext(@NonNull Context context);

    void attachView(@NonNull View view);

    void selectTool(int toolType);

    int getCurrentTool2();

    void dismissPopup();

    void showPopup(int anchorViewId);

    boolean isShowing();

    void refresh();

    int getPageNumber();

    void updateToolbar();

    void onClickClear();

    void onClickClose();

    void onClickPoint();

    void onNewPageClicked();

    void onPageManagementClicked();

    void reset();

    boolean isEditing();

    void release();

    /** The text being typed is set bold or not. */
    void setTextBold(boolean isBold);

    void setTextItalic(boolean isItalic);

    /** The size of the text being typed. */
    void setTextFontSize(int size);
}
