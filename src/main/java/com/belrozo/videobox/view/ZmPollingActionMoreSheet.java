/*
 * Shows a bottom sheet that lists polling actions, with an optional title and a cancel button.
 * showPollingMoreActions creates the fragment, hands it the title and items through plain fields,
 * and shows it under a fixed tag. The static dismiss finds it again by that same tag. When the
 * view is created, onViewCreated binds the items to a PollingActionAdapter in a vertical list. If
 * every item is shown as unavailable, it strips the list's side padding and background.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import com.belrozo.videobox.adapter.PollingActionAdapter;
import com.belrozo.videobox.entity.PollingActionItem;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

public class ZmPollingActionMoreSheet extends ZMBaseBottomSheetFragment {

    /**
     * Fragment tag used both to show the sheet and to find it again in dismiss.
     */
    private static final String TAG = "PollingMoreActionSheet";

    private String pollingTitle;
    private List<? extends PollingActionItem> items;

    private ZMRecyclerView recyclerView;

    /**
     * The title and items are set as fields, not as arguments, so a sheet recreated by the system
     * has both null. onViewCreated then skips the title and the list.
     */
    public static <T extends PollingActionItem> void showPollingMoreActions(@NonNull FragmentManager fragmentManager, String pollingTitle, @NonNull List<T> actionItems) {
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
            ZmPollingActionMoreSheet fragment = new ZmPollingActionMoreSheet();
            fragment.pollingTitle = pollingTitle;
            fragment.items = actionItems;
            fragment.show(fragmentManager, TAG);
        }
    }

    public static boolean dismiss(FragmentManager fragmentManager) {
        return ZMBaseBottomSheetFragment.dismiss(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.zm_polling_more_action_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.zm_bottom_sheet_top_img).setVisibility(View.GONE);
        // Cancel closes the sheet through the same tag lookup that the static dismiss uses.
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss(getFragmentManager()));
        // An empty or null title leaves the layout's own title text in place.
        if (!StringUtils.isEmptyOrNull(pollingTitle)) {
            TextView txtTitle = view.findViewById(R.id.txtTitle);
            txtTitle.setText(pollingTitle);
        }
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }
        recyclerView = view.findViewById(R.id.actionList);

        // Without a list view or items, the sheet still shows its title and cancel button but no
        // actions.
        if (recyclerView == null || items == null) {
            return;
        }

        BaseRecyclerAdapter adapter = new PollingActionAdapter<>(ctx);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        adapter.setData(items);
        // Starts true, so an empty list counts as all unavailable: the loop never runs and the
        // padding and background are still cleared. With items A (unavailable) and B (available),
        // the flag goes true & true & false, which gives false.
        boolean isAllActionShowAsUnAvailable = true;
        // Elements that are not PollingActionItem, including null, leave the flag unchanged.
        for (Object item : items) {
            if (item instanceof PollingActionItem) {
                isAllActionShowAsUnAvailable &= ((PollingActionItem) item).isShowAsUnavailable();
            }
        }
        // Padding keeps the list's own top and bottom padding. Color 0 is
        // fully transparent.
        if (isAllActionShowAsUnAvailable) {
            int top = recyclerView.getPaddingTop();
            int bottom = recyclerView.getPaddingBottom();
            recyclerView.setPadding(0, top, 0, bottom);
            recyclerView.setBackgroundColor(0);
        }
    }
}
