/*
 * Gives the toolbar one callback to reach its host. It inherits the view-state setters and
 * visibility queries of the two parent interfaces and adds tool selection, popup show and dismiss,
 * click handlers for color, clear, close, point and pages, editing state and reset.
 */
package us.zoom.feature.annotate.toolbar.uicallback;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

public interface ToolbarCallback extends ViewStateCallback, ToolbarVisibilityCallback {
    void onToolbarContextEvent(@NonNull Context context);

    void setToolbarView(@NonNull View view);

    void selectTool(int toolType);

    int getColor();

    void dismissPopup();

    void showPopup(int anchorViewId);

    boolean isAnnotateBtnCanShowBase();

    void beforeUISwitchToBar();

    int getLineWidth();

    void onClickColor();

    void onClickClear();

    void onClickClose();

    void onClickPoint();

    void onNewPageClicked();

    void onPageManagementClicked();

    void reset();

    boolean isEditing();

    void beforeUISwitchToPoint();

    /** The engine's text tool took a new value (the text box follows it). */
    void onToolValueChanged(int tool);
}
