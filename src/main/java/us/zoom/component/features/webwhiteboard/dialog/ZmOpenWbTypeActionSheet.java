/*
 * Action sheet asking which whiteboard to open, listing a new-whiteboard item with action 154 and
 * an existing-whiteboard item with action 155. A tap on an ActionItem hands its action code to the
 * listener set through setmListener. show attaches a sheet under a fixed tag unless
 * ZmBaseActionSheet.shouldShow refuses, and dismissSheet removes it by the same tag.
 */
package us.zoom.component.features.webwhiteboard.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import us.zoom.uicommon.adapter.ParkMenuItem;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;
import us.zoom.uicommon.model.ActionItem;
import us.zoom.videomeetings.R;

public class ZmOpenWbTypeActionSheet extends ZmBaseActionSheet {
    private static final String TAG = "ZmOpenWbTypeActionSheet";
    private OnActionListener listener;

    public interface OnActionListener {
        default void onActionSelected(int action) {
        }
    }

    @Override
    public boolean onActionClick(Object obj) {
        // Returns false for anything that is not an ActionItem; an ActionItem is reported as
        // handled even when no listener is set.
        if (!(obj instanceof ActionItem)) {
            return false;
        }
        int action = ((ActionItem) obj).getAction();
        OnActionListener onActionListener = this.listener;
        if (onActionListener != null) {
            onActionListener.onActionSelected(action);
        }
        return true;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    public static ZmOpenWbTypeActionSheet show(FragmentManager fragmentManager) {
        // Returns null when shouldShow refuses, so callers must check before setting a listener.
        if (!ZmBaseActionSheet.shouldShow(fragmentManager, TAG, (String) null)) {
            return null;
        }
        ZmOpenWbTypeActionSheet zmOpenWbTypeActionSheet = new ZmOpenWbTypeActionSheet();
        // showNow adds the fragment synchronously, so the returned sheet is already attached.
        zmOpenWbTypeActionSheet.showNow(fragmentManager, TAG);
        return zmOpenWbTypeActionSheet;
    }

    @Override
    public int onGetlayout() {
        return R.layout.zm_wb_type_action_sheet;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void initDataSet() {
        // Without a context no adapter is created and no items are set.
        Context context = getContext();
        if (context != null) {
            this.mMenuAdapter = new ParkMenuItem<>(context);
            setData(context);
        }
    }

    @Override
    public void setData(Context context) {
        if (this.mMenuAdapter != null) {
            int color = context.getResources().getColor(R.color.zm_v2_txt_primary);
            // Both items share the primary text colour; 154 and 155 are the codes onActionSelected
            // receives.
            ArrayList arrayList = new ArrayList();
            arrayList.add(new ActionItem(context.getString(R.string.zm_wb_type_new_whiteboard_694664), 154, color));
            arrayList.add(new ActionItem(context.getString(R.string.zm_wb_type_exist_whiteboard_694664), 155, color));
            this.mMenuAdapter.setData(arrayList);
        }
    }

    public void setmListener(OnActionListener onActionListener) {
        this.listener = onActionListener;
    }

    public static boolean dismissSheet(FragmentActivity fragmentActivity) {
        // Returns false for a null activity, otherwise whatever the tag-based dismiss reports.
        if (fragmentActivity == null) {
            return false;
        }
        return ZmBaseActionSheet.dismiss(fragmentActivity.getSupportFragmentManager(), TAG);
    }
}
