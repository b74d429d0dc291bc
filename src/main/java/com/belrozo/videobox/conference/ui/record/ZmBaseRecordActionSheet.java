package com.belrozo.videobox.conference.ui.record;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.adapter.ZmBaseMenuActionSheetAdapter;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ActionSheetAdapter;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

/**
 * The base of the meeting's recording sheets: a bottom sheet with a list of actions that a
 * subclass fills (setData) and handles (onActionClick). updateActionSheet fills the list again.
 */
public abstract class ZmBaseRecordActionSheet extends ZMBaseBottomSheetFragment {

    @Nullable
    protected ZmBaseMenuActionSheetAdapter mMenuAdapter;

    /** Whether a sheet is shown under tag in fragmentManager. */
    public static boolean isSheetShown(@NonNull FragmentManager fragmentManager, @NonNull String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        return fragment instanceof ZmBaseRecordActionSheet && ((ZmBaseRecordActionSheet) fragment).isShowing();
    }

    /** Fills the list with the sheet's actions as the meeting stands now. */
    public abstract void setData(@NonNull Context context);

    /** The user tapped an action of the list. */
    public abstract void onActionClick(@NonNull Object item);

    /** The height the sheet may take: the screen's. */
    public int getSheetMaxHeight(@NonNull ZMActivity activity) {
        return UiUtils.getScreenHeight(activity);
    }

    /** Fills the list again when the sheet is up; nothing before its view exists. */
    public void updateActionSheet() {
        Context context = getContext();
        if (context != null && mMenuAdapter != null) {
            setData(context);
        }
    }

    @Nullable
    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Context context = inflater.getContext();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        mMenuAdapter = new ZmBaseMenuActionSheetAdapter(context);
        mMenuAdapter.setOnItemClickListener(new ActionSheetAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object item) {
                if (item != null) {
                    onActionClick(item);
                }
            }
        });
        list.setAdapter(mMenuAdapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof ZMActivity) {
            view.setMinimumHeight(0);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int maxHeight = getSheetMaxHeight((ZMActivity) getActivity());
            if (params != null && maxHeight > 0 && params.height > maxHeight) {
                params.height = maxHeight;
                view.setLayoutParams(params);
            }
        }
        updateActionSheet();
    }
}
