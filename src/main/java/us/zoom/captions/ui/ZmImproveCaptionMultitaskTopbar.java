/*
 * Restyles the caption top bar's back, settings and save buttons each time their visibility is
 * set, and chooses the bar's title from caption state. Outside settings mode, the title is the
 * translation-settings text when the caption data source reports translation enabled, and the
 * captions label otherwise. createTitleInfo keeps a title the base bar already holds and falls
 * back to that computed text only when there is none. The remaining public methods forward to
 * base-class operations for buttons, visibility and refresh.
 */
package us.zoom.captions.ui;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.captions.ZmCaptionServiceImpl;
import us.zoom.uicommon.interfaces.TitleInfo;
import us.zoom.videomeetings.R;

public class ZmImproveCaptionMultitaskTopbar extends ZmCaptionsMultitaskingTopbar {
    public ZmImproveCaptionMultitaskTopbar(Context context) {
        super(context);
    }

    public ZmImproveCaptionMultitaskTopbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmImproveCaptionMultitaskTopbar(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZmImproveCaptionMultitaskTopbar(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns an empty string when there is no context; otherwise reaches the data source through
     * the caption service singleton and its DI container, and picks one of two strings by the
     * translation flag.
     */
    private String getTitle() {
        if (getContext() == null) {
            return "";
        }
        boolean isAllowOldDL = ZmCaptionServiceImpl.getInstance().getCaptionDIContainer()
                .getCaptionDataSource().isTranslationEnabled();
        if (isAllowOldDL) {
            return getContext().getString(R.string.zm_caption_translations_setting_877437);
        }
        return getContext().getString(R.string.zm_btn_captions_378194);
    }

    @Override
    public void setBackButtonVisible(boolean isVisible) {
        if (backButton != null) {
            // The drawable is set again on every call, so whatever icon the base class set is
            // replaced each time visibility changes.
            backButton.setImageDrawable(getContext().getDrawable(R.drawable.zm_ic_back_arrow_new_style));
            backButton.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    @Override
    public void setSettingButtonVisible(boolean isVisible) {
        if (settingButton != null) {
            // The icon and the accessibility description are both reapplied on each call, before
            // visibility is set.
            settingButton.setImageDrawable(getContext().getDrawable(R.drawable.zm_dynamic_caption_setting_icon));
            settingButton.setContentDescription(getContext().getString(R.string.zm_caption_setting_478812));
            settingButton.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    @Override
    public void setSaveButtonVisible(boolean isVisible) {
        if (saveButton != null) {
            saveButton.setText(R.string.zm_btn_save);
            saveButton.setTextColor(getContext().getColor(R.color.zm_v2_txt_link));
            saveButton.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    @Override
    public void updateButtons() {
        // Always passes true to the base refresh, whatever state the caller is in.
        refreshButtons(true);
    }

    public void setTopBarVisible(boolean visible) {
        showTopBar(visible);
    }

    /**
     * With isSetting true the title is the caption-setting string; with false it comes from
     * getTitle. Either way the TitleInfo carries a null second value.
     */
    public void updateTitle(boolean isSetting) {
        String title;
        if (isSetting) {
            title = getContext().getString(R.string.zm_caption_setting_478812);
        } else {
            title = getTitle();
        }
        TitleInfo param = new TitleInfo(title, null);
        applyTitle(param);
    }

    @Override
    public TitleInfo createTitleInfo() {
        // A non-null existing title wins, so getTitle's translation check runs only when the bar
        // has no title yet.
        if (getTopBarTitle() == null) {
            return new TitleInfo(getTitle(), null);
        }
        return new TitleInfo(getTopBarTitle(), null);
    }

    public void refreshTopBar() {
        updateTopBar();
    }
}
