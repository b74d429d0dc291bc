package us.zoom.uicommon.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import us.zoom.uicommon.interfaces.AdapterListener;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.libtools.utils.UiUtils;

/**
 * The SDK's alert dialog: an optional title, a message or a custom view or a list, and up to three buttons
 * (positive, negative, neutral), side by side or stacked. A button click calls its listener and then dismisses
 * the dialog; a list row click calls the adapter listener and then dismisses it.
 */
public class CommonAlertDialog extends AppCompatDialog {

    private final Builder params;
    private TextView titleView;
    private TextView messageView;
    @Nullable
    private FrameLayout customFrame;
    @Nullable
    private Button positiveButton;
    @Nullable
    private Button negativeButton;
    @Nullable
    private Button neutralButton;

    protected CommonAlertDialog(@NonNull Builder builder) {
        super(builder.context, builder.theme);
        this.params = builder;
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        setOnDismissListener(builder.dismissListener);
    }

    @Override
    public void onBackPressed() {
        if (params.cancelOnBackPress) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context c = getContext();
        Rect pad = params.contentPadding;
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad.left, pad.top, pad.right, pad.bottom);

        titleView = new TextView(c);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setPadding(0, 0, 0, dp(12));
        root.addView(titleView);
        updateTitle(params.title);
        if (params.titleView != null) {
            root.addView(params.titleView);
        }
        if (params.subtitle != null && params.subtitle.length() > 0) {
            TextView subtitleView = new TextView(c);
            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            subtitleView.setPadding(0, 0, 0, dp(12));
            subtitleView.setText(params.subtitle);
            root.addView(subtitleView);
        }

        messageView = new TextView(c);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        if (params.messageCenter) {
            messageView.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        if (params.messageGravity != 0) {
            messageView.setGravity(params.messageGravity);
        }
        ScrollView scroll = new ScrollView(c);
        scroll.addView(messageView);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        updateMessage(params.message);
        if (params.linkMessage) {
            messageView.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        }

        customFrame = new FrameLayout(c);
        root.addView(customFrame);
        showCustomView();
        if (params.adapter != null) {
            ListView list = new ListView(c);
            list.setAdapter(params.adapter);
            list.setOnItemClickListener((parent, v, position, id) -> {
                if (params.adapterListener != null) {
                    params.adapterListener.onItemClick(v, position);
                }
                dismiss();
            });
            root.addView(list);
        }
        if (params.menuAdapter != null) {
            // A menu of rows: a tap tells the listener which row (its position) and closes the dialog.
            RecyclerView menu = new RecyclerView(c);
            menu.setLayoutManager(new LinearLayoutManager(c));
            params.menuAdapter.setOnRecyclerViewListener((v, position) -> {
                if (params.menuListener != null) {
                    params.menuListener.onClick(this, position);
                }
                dismiss();
            });
            menu.setAdapter(params.menuAdapter);
            root.addView(menu);
        }

        LinearLayout buttons = new LinearLayout(c);
        boolean vertical = params.verticalButtons;
        buttons.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        buttons.setGravity(vertical ? Gravity.CENTER_HORIZONTAL : Gravity.END);
        buttons.setPadding(0, dp(12), 0, 0);
        neutralButton = addButton(buttons, params.neutralText, params.neutralListener, DialogInterface.BUTTON_NEUTRAL);
        negativeButton = addButton(buttons, params.negativeText, params.negativeListener, DialogInterface.BUTTON_NEGATIVE);
        positiveButton = addButton(buttons, params.positiveText, params.positiveListener, DialogInterface.BUTTON_POSITIVE);
        if (positiveButton != null && params.positiveButtonTextColor != 0) {
            positiveButton.setTextColor(params.positiveButtonTextColor);
        }
        if (!params.buttonsHidden) {
            root.addView(buttons);
        }
        setContentView(root);
    }

    /**
     * Shows view as the dialog's content, in place of the builder's view. Fragments that host their own
     * layout in the dialog call it from onViewCreated.
     */
    public void setCustomView(@Nullable View view) {
        params.view = view;
        showCustomView();
    }

    private void showCustomView() {
        if (customFrame == null) {
            return;
        }
        customFrame.removeAllViews();
        View view = params.view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            customFrame.addView(view);
        }
    }

    @Nullable
    private Button addButton(LinearLayout parent, @Nullable CharSequence text, @Nullable DialogInterface.OnClickListener l,
            final int which) {
        if (text == null) {
            return null;
        }
        Button b = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        b.setText(text);
        b.setOnClickListener(v -> {
            if (l != null) {
                l.onClick(this, which);
            }
            dismiss();
        });
        if (params.fullWidthButtons) {
            parent.addView(b, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            parent.addView(b);
        }
        return b;
    }

    private int dp(int v) {
        return UiUtils.dpToPxWithContext(getContext(), v);
    }

    /** The button for which (DialogInterface.BUTTON_*), or null when it has none or is not shown yet. */
    @Nullable
    public Button getButton(int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                return positiveButton;
            case DialogInterface.BUTTON_NEGATIVE:
                return negativeButton;
            case DialogInterface.BUTTON_NEUTRAL:
                return neutralButton;
            default:
                return null;
        }
    }

    @Override
    public void setTitle(@Nullable CharSequence title) {
        params.title = title;
        updateTitle(title);
    }

    /** Shows title, or hides the title when it is empty. */
    public void updateTitle(@Nullable CharSequence title) {
        params.title = title;
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(params.titleHidden || title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /** Shows message, or hides the message when it is empty. */
    public void updateMessage(@Nullable CharSequence message) {
        params.message = message;
        if (messageView != null) {
            messageView.setText(message);
            messageView.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /** Collects the parts of a {@link CommonAlertDialog}. */
    public static class Builder {
        final Context context;
        int theme;
        CharSequence title;
        CharSequence subtitle;
        CharSequence message;
        View view;
        ListAdapter adapter;
        AdapterListener adapterListener;
        BaseRecyclerAdapter<?> menuAdapter;
        DialogInterface.OnClickListener menuListener;
        CharSequence positiveText;
        CharSequence negativeText;
        CharSequence neutralText;
        DialogInterface.OnClickListener positiveListener;
        DialogInterface.OnClickListener negativeListener;
        DialogInterface.OnClickListener neutralListener;
        int positiveButtonTextColor;
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;
        boolean cancelOnBackPress = true;
        boolean verticalButtons;
        boolean messageCenter;
        boolean linkMessage;
        int messageGravity;
        boolean fullWidthButtons;
        boolean titleHidden;
        boolean buttonsHidden;
        View titleView;
        DialogInterface.OnDismissListener dismissListener;
        /** The padding around the dialog's content; callers change its sides in place. */
        public final Rect contentPadding;

        public Builder(@NonNull Context context) {
            this(context, 0);
        }

        public Builder(@NonNull Context context, int theme) {
            this.context = context;
            this.theme = theme;
            int pad = UiUtils.dpToPxWithContext(context, 20);
            contentPadding = new Rect(pad, pad, pad, UiUtils.dpToPxWithContext(context, 8));
        }

        /** Leaves the title row out, for content that brings its own. */
        public Builder hideTitle() {
            titleHidden = true;
            return this;
        }

        /** A view of the caller's own in the title's place, above the content (a title with no text then shows nothing). */
        public Builder setTitleView(@Nullable View titleView) {
            this.titleView = titleView;
            return this;
        }

        /** Whether the dialog shows its title row; hidden is the same as hideTitle(). */
        public Builder setTitleVisible(boolean visible) {
            titleHidden = !visible;
            return this;
        }

        /** Leaves the button row out, for content that brings its own. */
        public Builder hideButtons() {
            buttonsHidden = true;
            return this;
        }

        /** The app's usual alert look: the rounded material dialog. */
        public Builder applyDefaultStyle() {
            return setTheme(us.zoom.videomeetings.R.style.ZMDialog_Material_RoundRect_NormalCorners);
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder setTitle(@Nullable CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int resId) {
            return setTitle(context.getText(resId));
        }

        /** A smaller line below the title. */
        public Builder setSubtitle(@Nullable CharSequence subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setMessage(@Nullable CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int resId) {
            return setMessage(context.getText(resId));
        }

        /** A message whose link spans take taps. */
        public Builder setLinkMessage(@Nullable CharSequence message) {
            this.message = message;
            this.linkMessage = true;
            return this;
        }

        /** Whether the message's link spans take taps. */
        public Builder setLinksClickable(boolean clickable) {
            this.linkMessage = clickable;
            return this;
        }

        public Builder setView(@Nullable View view) {
            this.view = view;
            return this;
        }

        public Builder setAdapter(@Nullable ListAdapter adapter) {
            return setAdapter(adapter, null);
        }

        public Builder setAdapter(@Nullable ListAdapter adapter, @Nullable AdapterListener listener) {
            this.adapter = adapter;
            this.adapterListener = listener;
            return this;
        }

        /** A menu list (such as a ListAdapter2 of menu items); the listener hears the dialog and the tapped row. */
        public Builder setAdapter(@Nullable BaseRecyclerAdapter<?> adapter, @Nullable DialogInterface.OnClickListener listener) {
            this.menuAdapter = adapter;
            this.menuListener = listener;
            return this;
        }

        public Builder setPositiveButton(@Nullable CharSequence text, @Nullable DialogInterface.OnClickListener l) {
            positiveText = text;
            positiveListener = l;
            return this;
        }

        public Builder setPositiveButton(int resId, @Nullable DialogInterface.OnClickListener l) {
            return setPositiveButton(context.getText(resId), l);
        }

        public Builder setNegativeButton(@Nullable CharSequence text, @Nullable DialogInterface.OnClickListener l) {
            negativeText = text;
            negativeListener = l;
            return this;
        }

        public Builder setNegativeButton(int resId, @Nullable DialogInterface.OnClickListener l) {
            return setNegativeButton(context.getText(resId), l);
        }

        public Builder setNeutralButton(@Nullable CharSequence text, @Nullable DialogInterface.OnClickListener l) {
            neutralText = text;
            neutralListener = l;
            return this;
        }

        public Builder setNeutralButton(int resId, @Nullable DialogInterface.OnClickListener l) {
            return setNeutralButton(context.getText(resId), l);
        }

        public Builder setPositiveButtonTextColor(int color) {
            positiveButtonTextColor = color;
            return this;
        }

        /** A destructive positive button (leaving, deleting) reads in the destructive colour. */
        public Builder setPositiveButtonDestructive(boolean destructive) {
            if (destructive) {
                positiveButtonTextColor = androidx.core.content.ContextCompat.getColor(context,
                        us.zoom.videomeetings.R.color.zm_v2_txt_desctructive);
            }
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Told when the dialog goes away, whatever closed it. */
        public Builder setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        /** Whether the back key cancels the dialog (when it is cancelable at all). */
        public Builder setCancelOnBackPress(boolean cancel) {
            this.cancelOnBackPress = cancel;
            return this;
        }

        /** Stacks the buttons instead of setting them side by side. */
        public Builder setVerticalButtons(boolean vertical) {
            this.verticalButtons = vertical;
            return this;
        }

        /** Gravity of the message text (Gravity flags); 0 keeps the default. */
        public Builder setMessageGravity(int gravity) {
            this.messageGravity = gravity;
            return this;
        }

        /** Buttons take the full width of the button row. */
        public Builder setFullWidthButtons(boolean fullWidth) {
            this.fullWidthButtons = fullWidth;
            return this;
        }

        public Builder setMessageCenter(boolean center) {
            this.messageCenter = center;
            return this;
        }

        @NonNull
        public CommonAlertDialog create() {
            return new CommonAlertDialog(this);
        }

        @NonNull
        public CommonAlertDialog show() {
            CommonAlertDialog d = create();
            d.show();
            return d;
        }
    }
}
