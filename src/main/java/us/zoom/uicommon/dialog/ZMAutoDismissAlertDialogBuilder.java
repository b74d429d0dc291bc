/*
 * Builds a prism dialog that closes itself when the activity it was made for is destroyed. The
 * builder holds the activity only through a weak reference. When create() runs, it registers
 * itself as an observer of that activity's lifecycle and remembers the dialog it returns. On
 * ON_DESTROY it dismisses that dialog if it is still showing and unregisters itself. Every setter
 * overrides the base one only to cast the result back to this class, so fluent chains keep this
 * type and end in this create().
 */
package us.zoom.uicommon.dialog;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;


import us.zoom.prism.dialog.DialogListeners;
import us.zoom.prism.dialog.PrismDialogBuilder;
import us.zoom.prism.dialog.ZMPrismDialog;
import us.zoom.uicommon.activity.ZMActivity;

public class ZMAutoDismissAlertDialogBuilder extends PrismDialogBuilder implements LifecycleEventObserver {
    /**
     * The weak reference lets the activity be collected even while the builder is still
     * referenced. get() then returns null, and both registration and removal are skipped.
     */
    private final WeakReference<ZMActivity> activityRef;
    /**
     * Holds only the most recent dialog from create(). Earlier dialogs built by the same builder
     * are not tracked and are not dismissed on destroy.
     */
    private ZMPrismDialog dialog;

    public ZMAutoDismissAlertDialogBuilder(ZMActivity activity) {
        super(activity, 0);
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public ZMPrismDialog create() {
        // Registration happens before the dialog is built, and only while the activity is still
        // reachable. If the activity is gone, the dialog is built without auto dismissal.
        LifecycleOwner host = (ZMActivity) this.activityRef.get();
        if (host != null) {
            Lifecycle lifecycle = host.getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(this);
            }
        }
        // Stored so that onStateChanged can reach the dialog later.
        this.dialog = super.create();
        return this.dialog;
    }

    /**
     * This overload and the other ColorStateList variants declare PrismDialogBuilder as their
     * return type, so a chain that continues after them sees the base type. The object is still
     * this builder, and create() called on it still dispatches to the override above.
     */
    @Override
    public PrismDialogBuilder setNeutralButton(int textId, ColorStateList colorStateList, DialogListeners.OnClickListener onClickListener) {
        // The cast works only if the base setter returns this same builder; any other object would
        // raise ClassCastException.
        return (ZMAutoDismissAlertDialogBuilder) super.setNeutralButton(textId, colorStateList, onClickListener);
    }

    @Override
    public ZMAutoDismissAlertDialogBuilder setCustomTitle(View view) {
        return (ZMAutoDismissAlertDialogBuilder) super.setCustomTitle(view);
    }

    @Override
    public ZMAutoDismissAlertDialogBuilder setTitle(CharSequence title) {
        return (ZMAutoDismissAlertDialogBuilder) super.setTitle(title);
    }

    @Override
    public ZMAutoDismissAlertDialogBuilder setIcon(int iconId) {
        return (ZMAutoDismissAlertDialogBuilder) super.setIcon(iconId);
    }

    @Override
    public ZMAutoDismissAlertDialogBuilder setMessage(int messageId) {
        return (ZMAutoDismissAlertDialogBuilder) super.setMessage(messageId);
    }

    @Override
    public ZMAutoDismissAlertDialogBuilder setPositiveButton(int textId, DialogListeners.OnClickListener onClickListener) {
        return (ZMAutoDismissAlertDialogBuilder) super.setPositiveButton(textId, onClickListener);
    }

    @Override
    public ZMAutoDismissAlertDialogBuilder setItems(int itemsId, DialogListeners.OnClickListener onClickListener) {
        return (ZMAutoDismissAlertDialogBuilder) super.setItems(itemsId, onClickListener);
    }

    // Dismisses the built dialog and stops observing once the activity is destroyed.
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Other events such as ON_PAUSE or ON_STOP are ignored, so the dialog stays open through
        // them.
        if (event == Lifecycle.Event.ON_DESTROY) {
            ZMPrismDialog shownDialog = this.dialog;
            // A dialog that was never created, or that is already closed, is left alone.
            if (shownDialog != null && shownDialog.isShowing()) {
                shownDialog.dismiss();
            }
            // Removing the observer means the activity's lifecycle no longer calls this builder
            // after destruction.
            LifecycleOwner host = (ZMActivity) this.activityRef.get();
            if (host != null) {
                Lifecycle lifecycle = host.getLifecycle();
                if (lifecycle != null) {
                    lifecycle.removeObserver(this);
                }
            }
        }
    }

    /**
     * Both the text and the resource id forms of each button setter are overridden, so either form
     * keeps the narrowed return type.
     */
    @Override
    public ZMAutoDismissAlertDialogBuilder setNeutralButton(CharSequence text, DialogListeners.OnClickListener onClickListener) {
        return (ZMAutoDismissAlertDialogBuilder) super.setNeutralButton(text, onClickListener);
    }

    @Override
    public ZMAutoDismissAlertDialogBuilder setPositiveButton(CharSequence text, DialogListeners.OnClickListener onClickListener) {
        return (ZMAutoDismissAlertDialogBuilder) super.setPositiveButton(text, onClickListener);
    }

    @Override
    public ZMAutoDismissAlertDialogBuilder setTitle(int titleId) {
        return (ZMAutoDismissAlertDialogBuilder) super.setTitle(titleId);
    }

    @Override
    public ZMAutoDismissAlertDialogBuilder setNegativeButton(int textId, DialogListeners.OnClickListener onClickListener) {
        return (ZMAutoDismissAlertDialogBuilder) super.setNegativeButton(textId, onClickListener);
    }

    @Override
    public ZMAutoDismissAlertDialogBuilder setNeutralButton(int textId, DialogListeners.OnClickListener onClickListener) {
        return (ZMAutoDismissAlertDialogBuilder) super.setNeutralButton(textId, onClickListener);
    }

    @Override
    public ZMAutoDismissAlertDialogBuilder setNegativeButton(CharSequence text, DialogListeners.OnClickListener onClickListener) {
        return (ZMAutoDismissAlertDialogBuilder) super.setNegativeButton(text, onClickListener);
    }

    @Override
    public ZMAutoDismissAlertDialogBuilder setMessage(CharSequence message) {
        return (ZMAutoDismissAlertDialogBuilder) super.setMessage(message);
    }

    @Override
    public ZMAutoDismissAlertDialogBuilder setView(View view) {
        return (ZMAutoDismissAlertDialogBuilder) super.setView(view);
    }

    @Override
    public PrismDialogBuilder setPositiveButton(int textId, ColorStateList colorStateList, DialogListeners.OnClickListener onClickListener) {
        return (ZMAutoDismissAlertDialogBuilder) super.setPositiveButton(textId, colorStateList, onClickListener);
    }

    @Override
    public PrismDialogBuilder setNeutralButton(CharSequence text, ColorStateList colorStateList, DialogListeners.OnClickListener onClickListener) {
        return (ZMAutoDismissAlertDialogBuilder) super.setNeutralButton(text, colorStateList, onClickListener);
    }

    @Override
    public PrismDialogBuilder setPositiveButton(CharSequence text, ColorStateList colorStateList, DialogListeners.OnClickListener onClickListener) {
        return (ZMAutoDismissAlertDialogBuilder) super.setPositiveButton(text, colorStateList, onClickListener);
    }

    /**
     * The flag goes to the base builder as given. The dismissal on destroy happens whatever its
     * value, since onStateChanged calls dismiss directly.
     */
    @Override
    public ZMAutoDismissAlertDialogBuilder setCancelable(boolean cancelable) {
        return (ZMAutoDismissAlertDialogBuilder) super.setCancelable(cancelable);
    }

    @Override
    public ZMAutoDismissAlertDialogBuilder setOnShowListener(DialogListeners.OnShowListener onShowListener) {
        return (ZMAutoDismissAlertDialogBuilder) super.setOnShowListener(onShowListener);
    }

    @Override
    public ZMAutoDismissAlertDialogBuilder setOnCancelListener(DialogListeners.OnCancelListener onCancelListener) {
        return (ZMAutoDismissAlertDialogBuilder) super.setOnCancelListener(onCancelListener);
    }

    @Override
    public ZMAutoDismissAlertDialogBuilder setOnKeyListener(DialogListeners.OnKeyListener onKeyListener) {
        return (ZMAutoDismissAlertDialogBuilder) super.setOnKeyListener(onKeyListener);
    }

    @Override
    public ZMAutoDismissAlertDialogBuilder setItems(CharSequence[] items, DialogListeners.OnClickListener onClickListener) {
        return (ZMAutoDismissAlertDialogBuilder) super.setItems(items, onClickListener);
    }

    @Override
    public ZMAutoDismissAlertDialogBuilder setAdapter(ListAdapter listAdapter, DialogListeners.OnClickListener onClickListener) {
        return (ZMAutoDismissAlertDialogBuilder) super.setAdapter(listAdapter, onClickListener);
    }

    /**
     * The checked-state array and the listener pass unchanged to the base builder; only the
     * declared return type differs.
     */
    @Override
    public ZMAutoDismissAlertDialogBuilder setMultiChoiceItems(int itemsId, boolean[] checkedItems, DialogListeners.OnMultiChoiceClickListener onMultiChoiceClickListener) {
        return (ZMAutoDismissAlertDialogBuilder) super.setMultiChoiceItems(itemsId, checkedItems, onMultiChoiceClickListener);
    }

    @Override
    public ZMAutoDismissAlertDialogBuilder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems, DialogListeners.OnMultiChoiceClickListener onMultiChoiceClickListener) {
        return (ZMAutoDismissAlertDialogBuilder) super.setMultiChoiceItems(items, checkedItems, onMultiChoiceClickListener);
    }

    /**
     * checkedItem is forwarded as is, with no range check at this level.
     */
    @Override
    public ZMAutoDismissAlertDialogBuilder setSingleChoiceItems(int itemsId, int checkedItem, DialogListeners.OnClickListener onClickListener) {
        return (ZMAutoDismissAlertDialogBuilder) super.setSingleChoiceItems(itemsId, checkedItem, onClickListener);
    }

    @Override
    public ZMAutoDismissAlertDialogBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogListeners.OnClickListener onClickListener) {
        return (ZMAutoDismissAlertDialogBuilder) super.setSingleChoiceItems(items, checkedItem, onClickListener);
    }

    @Override
    public ZMAutoDismissAlertDialogBuilder setSingleChoiceItems(ListAdapter listAdapter, int checkedItem, DialogListeners.OnClickListener onClickListener) {
        return (ZMAutoDismissAlertDialogBuilder) super.setSingleChoiceItems(listAdapter, checkedItem, onClickListener);
    }

    @Override
    public ZMAutoDismissAlertDialogBuilder setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        return (ZMAutoDismissAlertDialogBuilder) super.setOnItemSelectedListener(onItemSelectedListener);
    }

    @Override
    public PrismDialogBuilder setNegativeButton(int textId, ColorStateList colorStateList, DialogListeners.OnClickListener onClickListener) {
        return (ZMAutoDismissAlertDialogBuilder) super.setNegativeButton(textId, colorStateList, onClickListener);
    }

    /**
     * Like the other ColorStateList overloads, this declares the base type while returning the
     * same builder object.
     */
    @Override
    public PrismDialogBuilder setNegativeButton(CharSequence text, ColorStateList colorStateList, DialogListeners.OnClickListener onClickListener) {
        return (ZMAutoDismissAlertDialogBuilder) super.setNegativeButton(text, colorStateList, onClickListener);
    }
}
