package us.zoom.feature.annotate.toolbar.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import java.util.EnumMap;
import java.util.Map;

import us.zoom.feature.annotate.core.AnnoUiCallbacks;
import us.zoom.feature.annotate.core.uinotify.AnnoUiNotifyHub;
import us.zoom.feature.annotate.toolbar.ToolbarManager;
import us.zoom.feature.annotate.toolbar.enums.AnnoUIState;
import us.zoom.feature.annotate.toolbar.enums.ToolbarViewName;
import us.zoom.feature.annotate.toolbar.enums.ToolbarViewType;
import us.zoom.feature.annotate.toolbar.factory.ToolbarBean;
import us.zoom.feature.annotate.toolbar.factory.ToolbarItemFactory;
import us.zoom.feature.annotate.toolbar.icon.AnnoToolbarIcons;
import us.zoom.feature.annotate.toolbar.textbox.TextBoxObservers;
import us.zoom.feature.annotate.toolbar.uicallback.ToolbarCallback;
import us.zoom.feature.annotate.toolbar.uinotify.ToolbarDataNotifiers;
import us.zoom.feature.annotate.toolbar.uinotify.ToolbarNotifiers;
import us.zoom.videomeetings.R;

/**
 * The annotation toolbar: one button per item of {@link ToolbarItemFactory}, in its order. Pen,
 * stamp and colour open their popups through the toolbar callback, delete clears, close ends
 * annotating, save asks for a save (with the storage permission check), and the other items select
 * their tool: the callback gets the item's {@link ToolbarViewName} position as the tool. While the
 * share is not being annotated the toolbar shows only its annotate entry (point), where the share
 * allows it; a tap on the entry opens the tools (bar), and close goes back to the entry. The
 * toolbar hides when annotation stops.
 */
public class AnnoToolbar extends LinearLayout implements View.OnClickListener {

    private final Map<ToolbarViewName, View> itemViews = new EnumMap<>(ToolbarViewName.class);
    @Nullable
    private TextBoxObservers configSaver;
    /** The annotate entry, shown in point mode. */
    private final TextView entryView;
    @NonNull
    private AnnoUIState uiState = AnnoUIState.SHOW_NONE;

    public AnnoToolbar(@NonNull Context context) {
        this(context, null);
    }

    public AnnoToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        entryView = new TextView(context);
        entryView.setText(R.string.zm_anno_btn_annotate_entry);
        entryView.setOnClickListener(this);
        addView(entryView);
        for (ToolbarBean bean : ToolbarItemFactory.INSTANCE.createItems()) {
            View item = createItemView(context, bean);
            itemViews.put(bean.getName(), item);
            addView(item);
        }
        observe(context);
        refresh();
    }

    @NonNull
    private View createItemView(@NonNull Context context, @NonNull ToolbarBean bean) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        if (bean.getType() == ToolbarViewType.DIVIDER) {
            View divider = new View(context);
            divider.setLayoutParams(new LayoutParams((int) getResources().getDisplayMetrics().density, size));
            divider.setBackgroundColor(0x33000000);
            return divider;
        }
        ImageView button = new ImageView(context);
        button.setId(View.generateViewId());
        button.setLayoutParams(new LayoutParams(size, size));
        button.setScaleType(ImageView.ScaleType.CENTER);
        if (bean.getName() == ToolbarViewName.pickColorBtn) {
            button.setImageDrawable(AnnoToolbarIcons.createColorIndicator(context,
                ContextCompat.getColor(context, bean.getIconRes())));
        } else {
            button.setImageResource(bean.getIconRes());
        }
        if (bean.getAxRes() > 0) {
            button.setContentDescription(context.getString(bean.getAxRes()));
        }
        button.setTag(bean.getName());
        button.setOnClickListener(this);
        return button;
    }

    private void observe(@NonNull Context context) {
        if (!(context instanceof LifecycleOwner)) {
            return;
        }
        LifecycleOwner owner = (LifecycleOwner) context;
        ToolbarDataNotifiers dataNotifiers = ToolbarManager.getInstance().getOwnerUiNotifier();
        if (dataNotifiers != null) {
            dataNotifiers.getStopData().observe(owner, value -> setUiState(AnnoUIState.SHOW_NONE));
            // Posted whenever the share is not being annotated.
            dataNotifiers.getPointData().observe(owner, value -> setUiState(AnnoUIState.SHOW_POINT));
        }
        ToolbarNotifiers uiNotifier = ToolbarManager.getInstance().getUiNotifier();
        if (uiNotifier != null) {
            uiNotifier.getEventData().observe(owner,
                bar -> setUiState(Boolean.TRUE.equals(bar) ? AnnoUIState.SHOW_BAR : AnnoUIState.SHOW_POINT));
        }
        AnnoUiNotifyHub notifyHub = AnnoUiCallbacks.getInstance().getUiNotifier();
        if (notifyHub != null) {
            notifyHub.getToolbarVisibleData().observe(owner, visible -> {
                // The meeting side learns which view is the toolbar on screen (its popups anchor here).
                ToolbarCallback callback = ToolbarManager.getInstance().getFeatureCallback();
                if (Boolean.TRUE.equals(visible) && callback != null) {
                    callback.setToolbarView(this);
                }
                refresh();
            });
        }
    }

    /** Where the text tool keeps its style (bold, italic, colour, size) between text boxes. */
    public void setConfigSaver(@Nullable TextBoxObservers configSaver) {
        this.configSaver = configSaver;
    }

    @Nullable
    public TextBoxObservers getConfigSaver() {
        return configSaver;
    }

    private void setUiState(@NonNull AnnoUIState state) {
        uiState = state;
        refresh();
    }

    /** Shows the toolbar next to the anchor (the whiteboard's more button). */
    public void showAt(@NonNull Context context, @NonNull View anchor) {
        uiState = AnnoUIState.SHOW_BAR;
        View parent = (View) getParent();
        if (parent != null) {
            int[] anchorLocation = new int[2];
            int[] parentLocation = new int[2];
            anchor.getLocationOnScreen(anchorLocation);
            parent.getLocationOnScreen(parentLocation);
            setY(anchorLocation[1] - parentLocation[1] + anchor.getHeight());
        }
        refresh();
    }

    /**
     * In point mode shows the entry where the share allows annotating; in bar mode the items the
     * callback allows, with undo, redo, delete and save enabled when they can act.
     */
    public void refresh() {
        ToolbarCallback callback = ToolbarManager.getInstance().getFeatureCallback();
        boolean point = uiState.isPoint() && callback != null && callback.isAnnotateBtnCanShowBase();
        setVisibility(uiState.isBar() || point ? VISIBLE : GONE);
        entryView.setVisibility(point ? VISIBLE : GONE);
        if (callback == null) {
            return;
        }
        for (Map.Entry<ToolbarViewName, View> entry : itemViews.entrySet()) {
            ToolbarViewName name = entry.getKey();
            View view = entry.getValue();
            view.setVisibility(uiState.isBar() && (name == ToolbarViewName.divider || callback.isViewVisible(name)) ? VISIBLE : GONE);
            switch (name) {
                case undoBtn:
                    view.setEnabled(callback.isUndoable());
                    break;
                case redoBtn:
                    view.setEnabled(callback.isRedoable());
                    break;
                case deleBtn:
                    view.setEnabled(callback.isClearable());
                    break;
                case saveBtn:
                    view.setEnabled(callback.isSaveable());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        ToolbarCallback callback = ToolbarManager.getInstance().getFeatureCallback();
        if (v == entryView && callback != null) {
            callback.onClickPoint();
            callback.beforeUISwitchToBar();
            return;
        }
        if (!(tag instanceof ToolbarViewName) || callback == null) {
            return;
        }
        ToolbarViewName name = (ToolbarViewName) tag;
        switch (name) {
            case penBtn:
            case stampBtn:
            case pickColorBtn:
                callback.showPopup(v.getId());
                break;
            case deleBtn:
                callback.onClickClear();
                break;
            case closeBtn:
                callback.onClickClose();
                callback.beforeUISwitchToPoint();
                break;
            case saveBtn: {
                AnnoUiNotifyHub notifyHub = AnnoUiCallbacks.getInstance().getUiNotifier();
                if (notifyHub != null) {
                    notifyHub.getStateJ().setValue(null);
                }
                break;
            }
            default:
                ToolbarManager.getInstance().dismissPopup();
                callback.selectTool(name.ordinal());
                break;
        }
        for (Map.Entry<ToolbarViewName, View> entry : itemViews.entrySet()) {
            entry.getValue().setSelected(entry.getKey() == name);
        }
        refresh();
    }
}
