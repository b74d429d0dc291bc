/*
 * Action sheet offering to open a Zoom app either on the room or on this device. show puts the
 * transfer flag and an optional room name into the arguments, attaches the listener directly to
 * the new instance and shows it at once. initDataSet creates the adapter and setData fills it from
 * those arguments. A tap on action 123 reports 0 to the listener and action 122 reports 1. When
 * transfer is unsupported, the room entry is still listed but disabled and tinted.
 */
package com.belrozo.videobox.zr;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.adapter.ZmBaseMenuActionSheetAdapter;
import com.belrozo.videobox.fragment.ZmBaseClientActionSheet;

import java.util.ArrayList;
import java.util.List;

import unnamed.BundleFactory;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import us.zoom.module.api.zr.IZmZRService;
import us.zoom.uicommon.model.MenuActionItem;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.videomeetings.R;

public class ZmZROpenZappActionSheet extends ZmBaseClientActionSheet {

    private static final String TAG = "ZmZROpenZappActionSheet";

    private static final String ZR_ZOOM_NAME_ARG = "zr_zoom_name";
    private static final String SUPPORT_TRANSFER_ARG = "support_transfer";

    /**
     * Held only in this field, not in the arguments, which is why every use checks it for null.
     */
    private IZmZRService.OnItemSelectedListener onItemSelectedListener;

    /**
     * Filled from the arguments in setData; the false default holds when no arguments are set.
     */
    private boolean supportTransfer = false;

    public static void show(FragmentManager fragMgr, boolean supportTransfer, String zrName, IZmZRService.OnItemSelectedListener onItemSelectedListener) {
        // The sheet is built only when shouldShow permits one under TAG.
        if (shouldShow(fragMgr, TAG, null)) {
            ZmZROpenZappActionSheet dialog = new ZmZROpenZappActionSheet();
            Bundle args = BundleFactory.newBundleWithBoolean(SUPPORT_TRANSFER_ARG, supportTransfer);
            // An empty or null name is not stored, so setData reads the empty default and picks
            // the nameless strings.
            if (!TextUtils.isEmpty(zrName)) {
                args.putString(ZR_ZOOM_NAME_ARG, zrName);
            }
            dialog.setOnItemSelectedListener(onItemSelectedListener);
            dialog.setArguments(args);
            // showNow commits the fragment synchronously, so the sheet is added before show
            // returns.
            dialog.showNow(fragMgr, TAG);
        }
    }

    public static boolean dismiss(FragmentManager fragMgr) {
        return dismiss(fragMgr, TAG);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration(Context context) {
        // Orientation 1 is DividerItemDecoration.VERTICAL, which draws dividers between rows.
        DividerItemDecoration decoration = new DividerItemDecoration(context, 1);

        decoration.setDrawable(getResources().getDrawable(R.drawable.zm_divider_large_line_decoration));

        return decoration;
    }

    @Override
    public void initDataSet() {
        Context context = getContext();
        // Without a context no adapter is created, and setData is never reached.
        if (context == null) {
            return;
        }

        mMenuAdapter = new ZmBaseMenuActionSheetAdapter<>(context);
        setData(context);
    }

    @Override
    public boolean onActionClick(Object item) {
        // Non-menu items return false; every MenuActionItem returns true, including actions other
        // than 122 and 123.
        if (!(item instanceof MenuActionItem)) {
            return false;
        }
        MenuActionItem actionItem = (MenuActionItem) item;
        // 122: 在本设备打开, 123: 在 Zoom Room 上打开
        switch (actionItem.getAction()) {
            case 122:
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(1);
                }
                break;
            case 123:
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(0);
                }
                break;
        }
        return true;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int onGetlayout() {
        return R.layout.zm_pair_zr_open_zapp_action_sheet;
    }

    @Override
    public void setData(Context context) {
        if (mMenuAdapter != null) {

            String zrName = null;

            Bundle argBunle = getArguments();
            if (argBunle != null) {
                // Re-read on every call, so the field always reflects the current arguments.
                supportTransfer = argBunle.getBoolean(SUPPORT_TRANSFER_ARG, false);
                zrName = argBunle.getString(ZR_ZOOM_NAME_ARG, "");
            }

            List<BaseListItem> items = new ArrayList<>();
            if (supportTransfer) {
                if (TextUtils.isEmpty(zrName)) {
                    // The nameless string is used when no name was stored.
                    items.add(new MenuActionItem(context.getString(R.string.zm_zr_open_zoom_app_on_zr_438588), 123, 0));
                } else {
                    items.add(new MenuActionItem(context.getString(R.string.zm_zr_open_zoom_app_on_zr_name_438588, zrName), 123, 0));
                }

            } else {
                // 如果不支持直接打开 ZAPP
                int color = 0;
                if (getContext() != null) {
                    // The color stays 0 when there is no context.
                    color = getContext().getColor(R.color.zm_highlight_disabled);
                }
                // The disabled entry keeps action 123. With the name Lobby its subtitle becomes
                // "Lobby" plus a space and the not-supported text.
                BaseListItem disabledItem = new MenuActionItem(context.getString(R.string.zm_zr_zoom_room_not_support_438588), 123, color);
                if (TextUtils.isEmpty(zrName)) {
                    items.add(disabledItem);
                } else {
                    disabledItem.setSubtitle(zrName + " " + context.getString(R.string.zm_zr_open_zoom_app_not_support_438588));
                    items.add(disabledItem);
                }
                // Applied after the item is added; the list holds the same object, so the disabled
                // flag still takes effect.
                disabledItem.setDisabled(true);
            }

            // The this-device entry is always added last and enabled, whether or not transfer is
            // supported.
            items.add(new MenuActionItem(context.getString(R.string.zm_zr_open_zoom_app_on_this_device_438588), 122, 0));

            if (mMenuAdapter != null) {
                mMenuAdapter.setData(items);
            }
        }
    }

    public void setOnItemSelectedListener(IZmZRService.OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }
}
