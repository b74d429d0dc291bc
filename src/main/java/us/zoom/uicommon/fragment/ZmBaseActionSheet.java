package us.zoom.uicommon.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import us.zoom.uicommon.adapter.ActionSheetAdapter;
import us.zoom.uicommon.capture.preventor.CapturePreventorManager;
import us.zoom.videomeetings.R;

/**
 * The base of the action sheets: a dialog along the bottom of the screen that shows the layout its
 * subclass names and fills its items once the view exists.
 */
public abstract class ZmBaseActionSheet extends ZMDialogFragment implements View.OnClickListener {

    /** The adapter of the sheet's action list (the view with id actionList), set by initDataSet. */
    @Nullable
    protected ActionSheetAdapter mMenuAdapter;

    /**
     * A tap on an item of the action list. True means the tap is handled, and the sheet closes.
     */
    public boolean onActionClick(Object item) {
        return false;
    }

    /** The sheet's layout. */
    @LayoutRes
    public abstract int onGetlayout();

    /** Creates the sheet's items; called once its view exists. */
    public abstract void initDataSet();

    /** Fills the items, with texts and colours from context. */
    public abstract void setData(@NonNull Context context);

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setGravity(Gravity.BOTTOM);
        }
        return dialog;
    }

    /** What the sheet draws between its items; none unless a sheet gives one. */
    @Nullable
    public RecyclerView.ItemDecoration getItemDecoration(@NonNull Context context) {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(onGetlayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDataSet();
        View actionList = view.findViewById(R.id.actionList);
        if (actionList instanceof RecyclerView && mMenuAdapter != null) {
            RecyclerView recyclerView = (RecyclerView) actionList;
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
            RecyclerView.ItemDecoration decoration = getItemDecoration(view.getContext());
            if (decoration != null) {
                recyclerView.addItemDecoration(decoration);
            }
            recyclerView.setAdapter(mMenuAdapter);
            mMenuAdapter.setOnItemClickListener(item -> {
                if (onActionClick(item)) {
                    dismiss();
                }
            });
        }
        View cancel = view.findViewById(R.id.btnCancel);
        if (cancel != null) {
            cancel.setOnClickListener(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected void attachCapturePreventor() {
        CapturePreventorManager.INSTANCE.getDi().attachToActionSheet(this);
    }

    /** Fills the items again from the current state, when the sheet is up. */
    public void updateIfExists() {
        Context context = getContext();
        if (context != null && isShowing()) {
            setData(context);
        }
    }

    /** A tap on the sheet's own controls (its cancel button) closes it. */
    @Override
    public void onClick(View v) {
        dismiss();
    }
}
