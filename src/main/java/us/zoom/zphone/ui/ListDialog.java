/*
 * A rounded dialog showing a title, optional subtitle and two headers above a list, with a close
 * button. Settings come from a DialogParams given to setParams or from individual setters;
 * onCreate first runs applyParams, so params override fields set earlier, then inflates the
 * layout, binds views, installs listeners and sizes the window. Listener callbacks: close button
 * gives onClose then dismiss, subtitle tap gives onAction, item tap gives onItemSelected then
 * optional dismiss, and cancel gives onCancel. Most setters only change fields read in onCreate;
 * setAdapter, setCloseText and postSubtitle also update views already created.
 */
package us.zoom.zphone.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.interfaces.ListItem;
import us.zoom.videomeetings.R;

public class ListDialog extends Dialog {

    private TextView closeButton;

    public interface Listener {
        void onClose();
        void onAction();
        void onCancel();
        void onItemSelected(int index);
    }

    private TextView titleView;
    private View contentView;
    private TextView subtitleView;
    private TextView header1View;
    private TextView header2View;
    private ListView listView;
    private String closeText;
    private CharSequence subtitle;

    /**
     * With the default true, every item tap dismisses the dialog after the listener is told.
     */
    private boolean dismissOnItemClick = true;

    private CharSequence title;
    private ZMListAdapter<? extends ListItem> adapter;
    private Listener listener;
    private CharSequence header1;
    private CharSequence header2;
    private CharSequence subtitleDescription;

    private DialogParams params;

    /**
     * A color resource id, not a color value; onCreate resolves it with ContextCompat.getColor.
     */
    private final int defaultTextColor = R.color.zm_v2_txt_secondary;
    private int textColor = defaultTextColor;
    private Drawable subtitleBackground = null;

    /**
     * Field initializers run after the Dialog constructor, so getContext is ready here. Example: a
     * display 2000px high gives a cap of 1800px.
     */
    private int maxHeight = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.9);

    public ListDialog(Context context) {
        super(context, R.style.ZMDialog_Material_RoundRect_BigCorners);
    }

    /**
     * Phones get 90% of screen width (1080px wide gives 972px); tablets get 70% of the scaled
     * smallest width. Height is then handled by adjustHeight.
     */
    private void applyWindowSize() {
        Window window = getWindow();
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (ZmDeviceUtils.isTabletNew(getContext())) {
            attributes.width = UiUtils.getScaledSmallestWidthPx(getContext(), 0.7f);
        } else {
            attributes.width = (int) (displayMetrics.widthPixels * 0.9);
        }
        window.setAttributes(attributes);

        adjustHeight();
    }

    // Caps the window height at maxHeight once the layout has been measured.
    private void adjustHeight() {
        Window window = getWindow();
        if (window == null) return;
        final View decorView = getWindow().getDecorView();
        // The listener removes itself first so each adjustHeight call reacts to exactly one layout
        // pass.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Example: with a cap of 1800, a measured 2100 sets height to 1800; a measured
                // 1200 on an uncapped window just keeps WRAP_CONTENT and schedules nothing more.
                int contentHeight = decorView.getMeasuredHeight();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int maxHeight = getMaxHeight(ListDialog.this);
                if (contentHeight > maxHeight) {
                    attributes.height = maxHeight;
                    window.setAttributes(attributes);
                } else {
                    boolean wasCapped = attributes.height != WindowManager.LayoutParams.WRAP_CONTENT;
                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(attributes);
                    // A capped window measures at its cap, so the unconstrained height is checked
                    // again after the next layout.
                    if (wasCapped) {
                        adjustHeight();
                    }
                }
            }
        });
    }

    /**
     * Overwrites fields set by setters before onCreate, even with null; only textColor keeps its
     * current value when params hold -1.
     */
    private void applyParams() {
        if (params == null) {
            return;
        }

        title = params.getTitle();
        subtitle = params.getSubtitle();
        subtitleDescription = params.getSubtitleDescription();
        header1 = params.getHeader1();
        header2 = params.getHeader2();
        listener = params.getListener();
        closeText = params.getCloseText();
        adapter = params.getAdapter();

        if (params.getTextColor() != -1) {
            textColor = params.getTextColor();
        }
        subtitleBackground = params.getBackground();
    }

    /**
     * Static forwarders used by the inner listeners and lambdas; dispatchCloseClicked runs
     * onCloseClicked, which reports onAction.
     */
    public static void dispatchCloseClicked(ListDialog dialog, View view) {
        dialog.onCloseClicked(view);
    }

    public static void dispatchSubtitleText(ListDialog dialog, String subtitle, String subtitleDescription) {
        dialog.setSubtitleText(subtitle, subtitleDescription);
    }

    public static boolean isDismissOnItemClick(ListDialog dialog) {
        return dialog.dismissOnItemClick;
    }

    public static int getMaxHeight(ListDialog dialog) {
        return dialog.maxHeight;
    }

    public static Listener getListener(ListDialog dialog) {
        return dialog.listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come first because everything below reads the fields it sets.
        applyParams();

        // Android requires requestFeature before setContentView adds content, otherwise it throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.zm_big_round_list_dialog);

        contentView = findViewById(R.id.content);
        titleView = findViewById(R.id.tv_title);
        subtitleView = findViewById(R.id.tv_subtitle);
        header1View = findViewById(R.id.tv_header_l1);
        header2View = findViewById(R.id.tv_header_l2);
        closeButton = findViewById(R.id.btn_close);

        // With no close text, the button keeps the text from the layout.
        if (closeText != null) {
            closeButton.setText(closeText);
            closeButton.setContentDescription(closeText);
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        listView = findViewById(R.id.listview);
        // The listener is fetched at click time, so setListener after showing still takes effect.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Listener listener = getListener(ListDialog.this);
                if (listener != null) {
                    listener.onItemSelected(position);
                }

                if (isDismissOnItemClick(ListDialog.this)) {
                    dismiss();
                }
            }
        });

        // Fires on cancel (such as back press or an outside touch); close() and item-click
        // dismissals call dismiss, which does not run this listener.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Listener listener = getListener(ListDialog.this);
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        titleView.setText(title);

        // Only null hides the subtitle, so an empty string still shows it, unlike the headers,
        // which are hidden when empty too.
        if (subtitle == null) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setText(subtitle);
            subtitleView.setContentDescription(subtitleDescription);
            subtitleView.setTextColor(ContextCompat.getColor(subtitleView.getContext(), textColor));
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setBackground(subtitleBackground);
            // Tapping the subtitle reports listener.onAction through onCloseClicked.
            subtitleView.setOnClickListener(v -> dispatchCloseClicked(this, v));
        }

        if (StringUtils.isEmptyOrNull(header1)) {
            header1View.setVisibility(View.GONE);
        } else {
            header1View.setText(header1);
            header1View.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isEmptyOrNull(header2)) {
            header2View.setVisibility(View.GONE);
        } else {
            header2View.setText(header2);
            header2View.setVisibility(View.VISIBLE);
        }

        // Without an adapter the list stays empty until setAdapter is called.
        if (adapter != null) {
            listView.setAdapter(adapter);
        }

        // Sized last so the layout measured by adjustHeight already holds all bound content.
        applyWindowSize();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Stored for onCreate's titleView.setText; after creation this method does not update
        // titleView.
        this.title = title;
    }

    /**
     * Only read in onCreate; to change a shown subtitle use postSubtitle.
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * -1 restores the default color resource, matching the unset marker in DialogParams.
     */
    public void setTextColor(int textColor) {
        if (textColor == -1) {
            this.textColor = defaultTextColor;
        } else {
            this.textColor = textColor;
        }
    }

    public void setParams(DialogParams params) {
        this.params = params;
    }

    public void setHeaders(CharSequence header1, CharSequence header2) {
        this.header1 = header1;
        this.header2 = header2;
    }

    public void setAdapterField(ZMListAdapter<? extends ListItem> adapter) {
        this.adapter = adapter;
    }

    public ZMListAdapter<? extends ListItem> getAdapter() {
        return adapter;
    }

    private void onCloseClicked(View view) {
        if (listener != null) {
            listener.onAction();
        }
    }

    /**
     * After onCreate this updates the live ListView too; before it, a later applyParams replaces
     * this value whenever params were set.
     */
    public void setAdapter(ZMListAdapter<? extends ListItem> adapter) {
        this.adapter = adapter;
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    /**
     * The same ordering holds: a closeText from params replaces this value at onCreate.
     */
    public void setCloseText(String closeText) {
        this.closeText = closeText;
        if (this.closeButton != null) {
            this.closeButton.setText(closeText);
            this.closeButton.setContentDescription(closeText);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setDismissOnItemClick(boolean dismissOnItemClick) {
        this.dismissOnItemClick = dismissOnItemClick;
    }

    private void setSubtitleText(String subtitle, String subtitleDescription) {
        this.subtitleView.setText(subtitle);
        this.subtitleView.setContentDescription(subtitleDescription);
    }

    /**
     * Does nothing before onCreate, since subtitleView is still null; the update is posted to the
     * view's message queue and applied later.
     */
    public void postSubtitle(String subtitle, String subtitleDesc) {
        if (this.subtitleView != null) {
            this.subtitleView.post(() -> dispatchSubtitleText(this, subtitle, subtitleDesc));
        }
    }

    /**
     * Read when adjustHeight's layout callback runs, so set it before showing or call refresh
     * afterwards.
     */
    public void setMaxHeight(int heightPx) {
        this.maxHeight = heightPx;
    }

    public void close() {
        if (listener != null) {
            listener.onClose();
        }
        dismiss();
    }

    public int getMode() {
        return params != null? params.getMode() : DialogParams.Modes.MODE_A;
    }

    /**
     * Empty implementations, so a subclass can override only the callbacks it needs.
     */
    public static class NoOpListener implements Listener {
        @Override
        public void onClose() {

        }

        @Override
        public void onAction() {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onItemSelected(int index) {

        }
    }

    /**
     * Re-measures and re-caps the height after content changes, such as new adapter data;
     * contentView exists only after onCreate.
     */
    public void refresh() {
        adjustHeight();
        contentView.postInvalidate();
    }
}
