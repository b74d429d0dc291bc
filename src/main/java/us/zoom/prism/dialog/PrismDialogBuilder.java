package us.zoom.prism.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Collects the parts of a {@link ZMPrismDialog}, in the manner of an alert dialog builder: title, message,
 * list or custom view, buttons and listeners. create() builds a new dialog each time; show() also shows it.
 */
public class PrismDialogBuilder {

    private final Context context;
    private final int themeResId;
    @Nullable
    private CharSequence title;
    @Nullable
    private View customTitle;
    @Nullable
    private CharSequence message;
    @Nullable
    private View view;
    private int iconId;
    private boolean cancelable = true;
    @Nullable
    private DialogListeners.OnShowListener onShowListener;
    @Nullable
    private DialogListeners.OnCancelListener onCancelListener;
    @Nullable
    private DialogListeners.OnKeyListener onKeyListener;
    @Nullable
    private ListAdapter adapter;
    private int choiceMode = AbsListView.CHOICE_MODE_NONE;
    private int checkedItem = -1;
    @Nullable
    private boolean[] checkedItems;
    @Nullable
    private DialogListeners.OnClickListener itemListener;
    @Nullable
    private DialogListeners.OnMultiChoiceClickListener multiChoiceListener;
    @Nullable
    private AdapterView.OnItemSelectedListener itemSelectedListener;
    @Nullable
    private Button positive;
    @Nullable
    private Button negative;
    @Nullable
    private Button neutral;

    private static final class Button {
        final CharSequence text;
        @Nullable
        final ColorStateList colors;
        @Nullable
        final DialogListeners.OnClickListener listener;

        Button(CharSequence text, @Nullable ColorStateList colors, @Nullable DialogListeners.OnClickListener listener) {
            this.text = text;
            this.colors = colors;
            this.listener = listener;
        }
    }

    public PrismDialogBuilder(@NonNull Context context) {
        this(context, 0);
    }

    public PrismDialogBuilder(@NonNull Context context, int themeResId) {
        this.context = context;
        this.themeResId = themeResId;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    public PrismDialogBuilder setTitle(int titleId) {
        return setTitle(context.getText(titleId));
    }

    public PrismDialogBuilder setTitle(@Nullable CharSequence title) {
        this.title = title;
        return this;
    }

    /** A view shown in place of the title. */
    public PrismDialogBuilder setCustomTitle(@Nullable View view) {
        this.customTitle = view;
        return this;
    }

    /** A drawable shown before the title. */
    public PrismDialogBuilder setIcon(int iconId) {
        this.iconId = iconId;
        return this;
    }

    public PrismDialogBuilder setMessage(int messageId) {
        return setMessage(context.getText(messageId));
    }

    public PrismDialogBuilder setMessage(@Nullable CharSequence message) {
        this.message = message;
        return this;
    }

    public PrismDialogBuilder setView(@Nullable View view) {
        this.view = view;
        return this;
    }

    public PrismDialogBuilder setPositiveButton(int textId, @Nullable DialogListeners.OnClickListener listener) {
        return setPositiveButton(context.getText(textId), null, listener);
    }

    public PrismDialogBuilder setPositiveButton(CharSequence text, @Nullable DialogListeners.OnClickListener listener) {
        return setPositiveButton(text, null, listener);
    }

    public PrismDialogBuilder setPositiveButton(int textId, @Nullable ColorStateList colorStateList, @Nullable DialogListeners.OnClickListener listener) {
        return setPositiveButton(context.getText(textId), colorStateList, listener);
    }

    public PrismDialogBuilder setPositiveButton(CharSequence text, @Nullable ColorStateList colorStateList, @Nullable DialogListeners.OnClickListener listener) {
        positive = new Button(text, colorStateList, listener);
        return this;
    }

    public PrismDialogBuilder setNegativeButton(int textId, @Nullable DialogListeners.OnClickListener listener) {
        return setNegativeButton(context.getText(textId), null, listener);
    }

    public PrismDialogBuilder setNegativeButton(CharSequence text, @Nullable DialogListeners.OnClickListener listener) {
        return setNegativeButton(text, null, listener);
    }

    public PrismDialogBuilder setNegativeButton(int textId, @Nullable ColorStateList colorStateList, @Nullable DialogListeners.OnClickListener listener) {
        return setNegativeButton(context.getText(textId), colorStateList, listener);
    }

    public PrismDialogBuilder setNegativeButton(CharSequence text, @Nullable ColorStateList colorStateList, @Nullable DialogListeners.OnClickListener listener) {
        negative = new Button(text, colorStateList, listener);
        return this;
    }

    public PrismDialogBuilder setNeutralButton(int textId, @Nullable DialogListeners.OnClickListener listener) {
        return setNeutralButton(context.getText(textId), null, listener);
    }

    public PrismDialogBuilder setNeutralButton(CharSequence text, @Nullable DialogListeners.OnClickListener listener) {
        return setNeutralButton(text, null, listener);
    }

    public PrismDialogBuilder setNeutralButton(int textId, @Nullable ColorStateList colorStateList, @Nullable DialogListeners.OnClickListener listener) {
        return setNeutralButton(context.getText(textId), colorStateList, listener);
    }

    public PrismDialogBuilder setNeutralButton(CharSequence text, @Nullable ColorStateList colorStateList, @Nullable DialogListeners.OnClickListener listener) {
        neutral = new Button(text, colorStateList, listener);
        return this;
    }

    public PrismDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public PrismDialogBuilder setOnShowListener(@Nullable DialogListeners.OnShowListener listener) {
        this.onShowListener = listener;
        return this;
    }

    public PrismDialogBuilder setOnCancelListener(@Nullable DialogListeners.OnCancelListener listener) {
        this.onCancelListener = listener;
        return this;
    }

    public PrismDialogBuilder setOnKeyListener(@Nullable DialogListeners.OnKeyListener listener) {
        this.onKeyListener = listener;
        return this;
    }

    /** Rows that each dismiss the dialog when tapped, after the listener hears which. */
    public PrismDialogBuilder setItems(int itemsId, @Nullable DialogListeners.OnClickListener listener) {
        return setItems(context.getResources().getTextArray(itemsId), listener);
    }

    public PrismDialogBuilder setItems(CharSequence[] items, @Nullable DialogListeners.OnClickListener listener) {
        return setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items), listener);
    }

    public PrismDialogBuilder setAdapter(@Nullable ListAdapter listAdapter, @Nullable DialogListeners.OnClickListener listener) {
        this.adapter = listAdapter;
        this.itemListener = listener;
        this.choiceMode = AbsListView.CHOICE_MODE_NONE;
        return this;
    }

    /** Rows with check boxes; checkedItems holds their state and follows the user's taps. */
    public PrismDialogBuilder setMultiChoiceItems(int itemsId, @Nullable boolean[] checkedItems, @Nullable DialogListeners.OnMultiChoiceClickListener listener) {
        return setMultiChoiceItems(context.getResources().getTextArray(itemsId), checkedItems, listener);
    }

    public PrismDialogBuilder setMultiChoiceItems(CharSequence[] items, @Nullable boolean[] checkedItems, @Nullable DialogListeners.OnMultiChoiceClickListener listener) {
        this.adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice, items);
        this.checkedItems = checkedItems;
        this.multiChoiceListener = listener;
        this.choiceMode = AbsListView.CHOICE_MODE_MULTIPLE;
        return this;
    }

    /** Rows with radio buttons; a tap checks the row and tells the listener, leaving the dialog open. */
    public PrismDialogBuilder setSingleChoiceItems(int itemsId, int checkedItem, @Nullable DialogListeners.OnClickListener listener) {
        return setSingleChoiceItems(context.getResources().getTextArray(itemsId), checkedItem, listener);
    }

    public PrismDialogBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem, @Nullable DialogListeners.OnClickListener listener) {
        return setSingleChoiceItems(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items), checkedItem, listener);
    }

    public PrismDialogBuilder setSingleChoiceItems(@Nullable ListAdapter listAdapter, int checkedItem, @Nullable DialogListeners.OnClickListener listener) {
        this.adapter = listAdapter;
        this.checkedItem = checkedItem;
        this.itemListener = listener;
        this.choiceMode = AbsListView.CHOICE_MODE_SINGLE;
        return this;
    }

    public PrismDialogBuilder setOnItemSelectedListener(@Nullable AdapterView.OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
        return this;
    }

    @NonNull
    public ZMPrismDialog create() {
        ZMPrismDialog dialog = new ZMPrismDialog(context, themeResId);
        ZMPrismDialogController controller = dialog.getController();
        if (customTitle != null) {
            dialog.setCustomView(customTitle);
        } else {
            dialog.setTitle(title);
        }
        controller.setIconId(iconId);
        dialog.setMessage(message);
        if (view != null) {
            dialog.setView(view);
        }
        addButton(dialog, DialogInterface.BUTTON_POSITIVE, positive);
        addButton(dialog, DialogInterface.BUTTON_NEGATIVE, negative);
        addButton(dialog, DialogInterface.BUTTON_NEUTRAL, neutral);
        controller.setAdapter(adapter);
        controller.setChoiceMode(choiceMode);
        controller.setCheckedItem(checkedItem);
        controller.setCheckedItems(checkedItems);
        controller.setItemListener(itemListener);
        controller.setMultiChoiceListener(multiChoiceListener);
        controller.setItemSelectedListener(itemSelectedListener);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setOnCancelListener(onCancelListener);
        dialog.setOnKeyListener(onKeyListener);
        if (onShowListener != null) {
            DialogListeners.OnShowListener listener = onShowListener;
            dialog.setOnShowListener(d -> listener.onShow(dialog));
        }
        return dialog;
    }

    @NonNull
    public ZMPrismDialog show() {
        ZMPrismDialog dialog = create();
        dialog.show();
        return dialog;
    }

    private static void addButton(ZMPrismDialog dialog, int which, @Nullable Button button) {
        if (button != null) {
            dialog.setButtonListener(which, button.text, button.colors, button.listener);
        }
    }
}
