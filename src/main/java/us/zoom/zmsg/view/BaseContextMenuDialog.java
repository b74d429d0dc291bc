package us.zoom.zmsg.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.AdapterListener;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.videomeetings.R;

/**
 * A menu shown as a dialog at the bottom of the screen: an optional header view, the adapter's
 * items and an optional footer view. A tapped item goes to the listener and closes the menu.
 * Subclasses give the content view; its list is R.id.menu_list and its header and footer slots
 * R.id.menu_header and R.id.menu_footer.
 */
public class BaseContextMenuDialog extends ZMDialogFragment {

    @Nullable
    protected Context context;
    @Nullable
    protected ListAdapter2<? extends BaseListItem> adapter;
    @Nullable
    protected AdapterListener listener;
    @Nullable
    private DialogInterface.OnCancelListener cancelListener;
    @Nullable
    private View headerView;
    @Nullable
    private View footerView;
    private boolean wideLayout;
    private boolean dimmed;
    private boolean noDim;
    private boolean showIcon = true;

    public BaseContextMenuDialog() {
    }

    public void setContext(@Nullable Context context) {
        this.context = context;
    }

    public void setAdapter(@Nullable ListAdapter2<? extends BaseListItem> adapter) {
        this.adapter = adapter;
    }

    public void setListener(@Nullable AdapterListener listener) {
        this.listener = listener;
    }

    public void setOnCancelListener(@Nullable DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setHeaderView(@Nullable View headerView) {
        this.headerView = headerView;
    }

    public void setFooterView(@Nullable View footerView) {
        this.footerView = footerView;
    }

    /** Whether the menu spans the screen's width on a large screen too (it does on phones). */
    public void setWideLayout(boolean wideLayout) {
        this.wideLayout = wideLayout;
    }

    /** Whether the screen behind the menu is dimmed more than a dialog's default. */
    public void setDimmed(boolean dimmed) {
        this.dimmed = dimmed;
    }

    /** Whether the screen behind the menu stays undimmed. */
    public void setNoDim(boolean noDim) {
        this.noDim = noDim;
    }

    /** Whether rows without an icon keep an icon's place (off: their text starts at the row's edge). */
    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    /** The dialog's theme, set before the dialog is created. */
    public void applyDialogStyle(int theme) {
        setStyle(STYLE_NO_TITLE, theme);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.menu_list);
        if (list != null && adapter != null) {
            list.setLayoutManager(new LinearLayoutManager(view.getContext()));
            adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    BaseContextMenuDialog.this.onItemClick(itemView, position);
                }
            });
            if (!showIcon) {
                for (BaseListItem item : adapter.getData()) {
                    item.setShowIcon(false);
                }
            }
            list.setAdapter(adapter);
        }
        addToSlot(view.findViewById(R.id.menu_header), headerView);
        addToSlot(view.findViewById(R.id.menu_footer), footerView);
    }

    private static void addToSlot(@Nullable View slot, @Nullable View child) {
        if (!(slot instanceof ViewGroup) || child == null) {
            return;
        }
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        ((ViewGroup) slot).addView(child);
        slot.setVisibility(View.VISIBLE);
    }

    /** Hands the tapped item to the listener and closes the menu. */
    public void onItemClick(View view, int position) {
        if (listener != null) {
            listener.onItemClick(view, position);
        }
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        // Full width on phones; on large screens only the wide layout spans the screen.
        boolean largeScreen = context != null && UiUtils.isLargeScreen(context);
        window.setLayout(wideLayout || !largeScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (noDim) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else if (dimmed) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.6f);
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    /** Shows the menu under its class name; nothing happens without a fragment manager. */
    public void show(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            show(fragmentManager, getClass().getName());
        }
    }

    /** The menu's list adapter (null until one is set). */
    @Nullable
    public ListAdapter2<? extends BaseListItem> getAdapter() {
        return adapter;
    }
}
