package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;

/**
 * The heights of the meeting screen's top bar and bottom toolbar, in pixels, as the control
 * container last measured them: the full height (0 while the bar is hidden) and the height of the
 * part that was visible when the bar last showed. One is kept per meeting view model.
 */
public class ToolbarHeightData {

    private int topBarHeight;
    private int topBarVisibleHeight;
    private int bottomBarHeight;
    private int bottomBarVisibleHeight;
    private int bottomControlHeight;
    private int extraViewHeight;

    /** The heights kept by the given meeting view model, made on first use. */
    @NonNull
    public static synchronized ToolbarHeightData of(@NonNull ZmBaseConfViewModel viewModel) {
        Object data = viewModel.getModel(ToolbarHeightData.class.getName());
        if (data instanceof ToolbarHeightData) {
            return (ToolbarHeightData) data;
        }
        ToolbarHeightData created = new ToolbarHeightData();
        viewModel.putModel(ToolbarHeightData.class.getName(), created);
        return created;
    }

    public int getTopBarHeight() {
        return topBarHeight;
    }

    public void setTopBarHeight(int topBarHeight) {
        this.topBarHeight = topBarHeight;
    }

    public int getTopBarVisibleHeight() {
        return topBarVisibleHeight;
    }

    public void setTopBarVisibleHeight(int topBarVisibleHeight) {
        this.topBarVisibleHeight = topBarVisibleHeight;
    }

    public int getBottomBarHeight() {
        return bottomBarHeight;
    }

    public void setBottomBarHeight(int bottomBarHeight) {
        this.bottomBarHeight = bottomBarHeight;
    }

    public int getBottomBarVisibleHeight() {
        return bottomBarVisibleHeight;
    }

    public void setBottomBarVisibleHeight(int bottomBarVisibleHeight) {
        this.bottomBarVisibleHeight = bottomBarVisibleHeight;
    }

    /** The bottom control panel's measured height. */
    public int getBottomControlHeight() {
        return bottomControlHeight;
    }

    public void setBottomControlHeight(int bottomControlHeight) {
        this.bottomControlHeight = bottomControlHeight;
    }

    /** The measured height of the container of the top bar's extra views. */
    public int getExtraViewHeight() {
        return extraViewHeight;
    }

    public void setExtraViewHeight(int extraViewHeight) {
        this.extraViewHeight = extraViewHeight;
    }
}
