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

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.uicommon.interfaces.IMultitaskingBottomSheetTopBar;
import us.zoom.uicommon.interfaces.IMultitaskingTopBarListener;
import us.zoom.uicommon.interfaces.TitleInfo;
import us.zoom.videomeetings.R;

/**
 * The top bar of the caption panel: a title, a back button, a settings button, a close button and a
 * save button. On the caption list it offers settings; on the settings page it offers back and save.
 * A tap is told to the bar's listeners as an action: 10 settings, 11 back, 0 close.
 */
public class ZmCaptionsMultitaskingTopbar extends FrameLayout implements IMultitaskingBottomSheetTopBar {

    public static final int ACTION_CLOSE = 0;
    public static final int ACTION_SETTINGS = 10;
    public static final int ACTION_BACK = 11;

    @Nullable
    protected ImageView backButton;
    @Nullable
    protected ImageView settingButton;
    @Nullable
    protected TextView saveButton;
    @Nullable
    protected ImageView closeButton;
    private final List<IMultitaskingTopBarListener> listeners = new CopyOnWriteArrayList<>();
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
        closeButton = root.findViewById(R.id.captionTopbarClose);
        backButton.setOnClickListener(v -> dispatchAction(ACTION_BACK));
        settingButton.setOnClickListener(v -> dispatchAction(ACTION_SETTINGS));
        closeButton.setOnClickListener(v -> dispatchAction(ACTION_CLOSE));
    }

    private void dispatchAction(int action) {
        for (IMultitaskingTopBarListener listener : listeners) {
            listener.onTopBarAction(action);
        }
    }

    @Override
    public void addTopBarListener(IMultitaskingTopBarListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeTopBarListener(IMultitaskingTopBarListener listener) {
        listeners.remove(listener);
    }

    /** The bar's one listener (the content's): it replaces the listeners the bar had. */
    public void setTopbarCallback(@Nullable IMultitaskingTopBarListener listener) {
        listeners.clear();
        addTopBarListener(listener);
    }

    @Override
    public void initialize() {
        updateTopBar();
    }

    @Override
    public void release() {
        listeners.clear();
    }

    /** The title the bar shows; null before one is applied. */
    @Nullable
    @Override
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

    public void setCloseButtonVisible(boolean isVisible) {
        if (closeButton != null) {
            closeButton.setVisibility(isVisible ? VISIBLE : GONE);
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
