package com.belrozo.videobox.conference.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belrozo.videobox.conference.helper.ConfAppsHelper;
import com.belrozo.videobox.conference.model.data.AppUserChangeEvent;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

/**
 * Sheet listing the meeting's apps with real-time access to its content: each app's icon and name,
 * and a learn-more button that asks for the app's page (the row shows it is loading until the
 * page comes). Subclasses patch rows as the meeting reports icons and pages.
 */
public abstract class ZmBaseAppsWithRealTimeAccessBottomSheet extends ZMBaseBottomSheetFragment {

    @Nullable
    protected RecyclerView recyclerView;
    @NonNull
    protected List<ConfAppsHelper.AppItem> appItems = new ArrayList<>();
    @NonNull
    protected AppsAdapter adapter = new AppsAdapter();

    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.zm_apps_with_real_time_access_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appItems = ConfAppsHelper.getAppsWithRealTimeAccess();
        recyclerView = view.findViewById(R.id.recyclerViewApps);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
            recyclerView.setAdapter(adapter);
        }
    }

    /** A tap on a row's learn-more button. */
    protected void onLearnMoreClick(int position, @NonNull ConfAppsHelper.AppItem item) {
        String appId = item.getApp().getId();
        if (appId == null || item.isLearnMoreLoading()) {
            return;
        }
        item.setLearnMoreLoading(ConfAppsHelper.requestLearnMoreLink(appId));
        adapter.update(position, item);
    }

    /** The app's icon arrived (the event's value is its path): its row shows it. */
    public void updateAppIcon(@NonNull AppUserChangeEvent event) {
        int position = indexOfApp(event.getAppId());
        if (position >= 0) {
            ConfAppsHelper.AppItem item = appItems.get(position);
            item.setIconPath(event.getValue());
            adapter.update(position, item);
        }
    }

    /** The app's learn-more link arrived (the event's value): its row stops loading and the link opens. */
    public void updateLearnMoreLink(@NonNull AppUserChangeEvent event) {
        int position = indexOfApp(event.getAppId());
        if (position < 0) {
            return;
        }
        ConfAppsHelper.AppItem item = appItems.get(position);
        item.setLearnMoreLoading(false);
        adapter.update(position, item);
        Context context = getContext();
        if (context != null && !TextUtils.isEmpty(event.getValue())) {
            UiUtils.openUrl(context, event.getValue());
        }
    }

    private int indexOfApp(@NonNull String appId) {
        for (int i = 0; i < appItems.size(); i++) {
            if (appId.equals(appItems.get(i).getApp().getId())) {
                return i;
            }
        }
        return -1;
    }

    /** The rows of appItems. */
    public class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /** Shows the row at position again with the given item. */
        public void update(int position, @NonNull ConfAppsHelper.AppItem item) {
            if (position < 0 || position >= appItems.size()) {
                return;
            }
            appItems.set(position, item);
            notifyItemChanged(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_apps_with_real_time_access_item, parent, false);
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ConfAppsHelper.AppItem item = appItems.get(position);
            View row = holder.itemView;
            Context context = row.getContext();
            TextView nameView = row.findViewById(R.id.txtAppName);
            ImageView iconView = row.findViewById(R.id.imgAppIcon);
            TextView learnMoreView = row.findViewById(R.id.btnLearnMore);
            nameView.setText(item.getApp().getName());
            if (TextUtils.isEmpty(item.getIconPath())) {
                iconView.setImageDrawable(null);
            } else {
                Glide.with(context).load(item.getIconPath()).into(iconView);
            }
            learnMoreView.setText(item.isLearnMoreLoading() ? R.string.zm_apps_real_time_access_loading_mtips
                : R.string.zm_apps_real_time_access_learn_more_mtips);
            learnMoreView.setEnabled(!item.isLearnMoreLoading());
            learnMoreView.setOnClickListener(v -> onLearnMoreClick(holder.getBindingAdapterPosition(), item));
        }

        @Override
        public int getItemCount() {
            return appItems.size();
        }
    }
}
