package us.zoom.captions.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.interfaces.TitleInfo;
import us.zoom.videomeetings.R;

/**
 * The top bar of the caption panel: a title, a back button, a settings button and a save button.
 * On the caption list it offers settings; on the settings page it offers back and save.
 */
public class ZmCaptionsMultitaskingTopbar extends FrameLayout {

    @Nullable
    protected ImageView backButton;
    @Nullable
    protected ImageView settingButton;
    @Nullable
    protected TextView saveButton;
    @Nullable
    private TextView titleView;
    @Nullable
    private String topBarTitle;

    public ZmCaptionsMultitaskingTopbar(Context context) {
        super(context);
        init(context);
    }

    public ZmCaptionsMultitaskingTopbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZmCaptionsMultitaskingTopbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ZmCaptionsMultitaskingTopbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.zm_captions_multitasking_topbar_meetview, this, true);
        titleView = root.findViewById(R.id.captionTopbarTitle);
        backButton = root.findViewById(R.id.captionTopbarBack);
        settingButton = root.findViewById(R.id.captionTopbarSetting);
        saveButton = root.findViewById(R.id.captionTopbarSave);
    }

    /** The title the bar shows; null before one is applied. */
    @Nullable
    public String getTopBarTitle() {
        return topBarTitle;
    }

    public void applyTitle(@NonNull TitleInfo info) {
        topBarTitle = info.getTitle();
        if (titleView != null) {
            titleView.setText(topBarTitle);
            titleView.setContentDescription(info.getContentDescription() != null ? info.getContentDescription() : topBarTitle);
        }
    }

    /** The title to show on the next update. */
    @NonNull
    public TitleInfo createTitleInfo() {
        return new TitleInfo(topBarTitle != null ? topBarTitle : "", null);
    }

    public void setBackButtonVisible(boolean isVisible) {
        if (backButton != null) {
            backButton.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    public void setSettingButtonVisible(boolean isVisible) {
        if (settingButton != null) {
            settingButton.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    public void setSaveButtonVisible(boolean isVisible) {
        if (saveButton != null) {
            saveButton.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    /** Shows the buttons of the caption list (true: settings) or of the settings page (false: back and save). */
    public void refreshButtons(boolean onCaptionList) {
        setBackButtonVisible(!onCaptionList);
        setSettingButtonVisible(onCaptionList);
        setSaveButtonVisible(!onCaptionList);
    }

    public void updateButtons() {
        refreshButtons(true);
    }

    /** Shows or hides the title row (the buttons stay). */
    public void showTopBar(boolean visible) {
        if (titleView != null) {
            titleView.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    /** Applies the current title and buttons. */
    public void updateTopBar() {
        applyTitle(createTitleInfo());
        updateButtons();
    }
}
