/*
 * A bottom sheet that lists the users of one app with real-time access, under a header row
 * describing that app. In onViewCreated, the app is picked by the position argument from
 * ConfAppsHelper.getAppsWithRealTimeAccess, and its users and item are handed to the adapter. The
 * adapter shifts every data index by one so the header sits at adapter position 0; getItem, update
 * and notifyItemChanged convert between the two numberings. The updateAppName overloads change the
 * held app's icon path, and refreshHeader redraws row 0. Subclasses decide what the back button
 * does.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.conference.helper.AppsHelper;
import com.belrozo.videobox.conference.helper.ConfAppsHelper;
import com.belrozo.videobox.conference.model.data.ConfAppUpdateInfo;
import com.belrozo.videobox.conference.model.data.AppUserChangeEvent;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.sdk.SDKDimensionUIType;
import com.belrozo.videobox.sdk.ServiceLocator;
import com.belrozo.videobox.view.AvatarView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BundleFactory;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.videomeetings.R;

public abstract class ZmBaseAppUsersBottomSheet extends ZMBaseBottomSheetFragment {

    private static final String TAG = "ZmBaseAppUsersBottomSheet";

    /**
     * Callers must store the position under this exact key string.
     */
    public static final String ARG_POSITION = "postion";

    private RecyclerView recyclerView;
    /**
     * Reassigned to the app's user list in loadSelectedApp, which also passes it to
     * adapter.setData.
     */
    List<AppsHelper.AppUser> items = new ArrayList<>();
    private ConfAppsHelper.AppItem selectedApp;
    /**
     * One adapter per sheet: loadSelectedApp fills it, and onViewCreated attaches it to the list.
     */
    AppUsersAdapter adapter = new AppUsersAdapter(getContext());
    private View backButton;

    /**
     * Returns early without arguments or an app manager. A missing position reads as 0, since
     * Bundle.getInt defaults to 0.
     */
    private void loadSelectedApp() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        int pos = bundle.getInt(ARG_POSITION);
        // The app manager is only checked as a precondition; the app itself comes from
        // ConfAppsHelper.
        CmmConfAppMgr confAppMgr = ConfInstMgr.getInstance().getDefaultConfInst().getConfAppMgr();
        if (confAppMgr == null) {
            return;
        }

        selectedApp = ConfAppsHelper.getAppsWithRealTimeAccess().get(pos);

        if (selectedApp != null) {
            items = selectedApp.getUsers();
            adapter.setAppInfo(selectedApp);
            adapter.setData(items);
        }
    }

    /**
     * The event's app id must equal the held app's id, and only a non-empty value is stored as the
     * icon path. Nothing is redrawn here; refreshHeader must be called to show the change in row
     * 0.
     */
    public void updateAppName(AppUserChangeEvent event) {
        if (selectedApp != null && selectedApp.getApp().getId().equals(event.getAppId())) {
            String name = event.getValue();
            if (!StringUtils.isEmptyOrNull(name)) {
                selectedApp.setIconPath(name);
            }
        }
    }


    /** The engine's icon update of an app (as the apps sheet hears it): the shown app takes its new icon. */
    public void updateAppName(ConfAppUpdateInfo info) {
        // Updates without an app id are dropped before an event is built.
        if (info.getAppId() != null) {
            updateAppName(new AppUserChangeEvent(info.getAppId(), info.getIconPath()));
        }
    }

    /**
     * Row 0 is the header bound to the app, so only the app's avatar and notice text are redrawn.
     */
    public void refreshHeader() {
        adapter.notifyItemChanged(0);
    }

    @Override
    public View onGetContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.zm_app_users_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The data is loaded before the list is set up, so the adapter already holds it when
        // attached.
        loadSelectedApp();

        recyclerView = view.findViewById(R.id.recyclerViewUsers);
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            // Stable ids must be requested before setAdapter: RecyclerView.Adapter rejects
            // setHasStableIds once it has observers. With TalkBack on, item animations are also
            // turned off.
            if (AccessibilityUtils.isTalkBackEnabled(getContext())) {
                recyclerView.setItemAnimator(null);
                adapter.setHasStableIds(true);
            }
            recyclerView.setAdapter(adapter);
        }

        backButton = view.findViewById(R.id.btnBack);

        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBack();
                }
            });
        }
        TextView backView = (TextView) backButton;

        // The dimension adjustment covers the whole sheet. Each holder reapplies it to its own row
        // view when bound.
        ServiceLocator.getService().applyDimension(SDKDimensionUIType.SDK_DIMENSION_UI_TYPE_ANN_PANNEL, view);
    }

    public abstract void onBack();

    /**
     * One header row followed by the data rows; adapter position p maps to data index p - 1. For
     * example, with three users getItemCount is 4, position 0 is the app header and positions 1 to
     * 3 show users 0 to 2.
     */
    public static class AppUsersAdapter extends BaseRecyclerAdapter<AppsHelper.AppUser> {
        private ConfAppsHelper.AppItem appInfo;

        public AppUsersAdapter(Context context) {
            super(context);
        }

        public void setAppInfo(ConfAppsHelper.AppItem appInfo) {
            this.appInfo = appInfo;
        }

        @Nullable
        @Override
        public AppsHelper.AppUser getItem(int position) {
            // Position 0 gives dataPosition -1 and so null, as does any position past the last
            // row. With three users, position 3 gives index 2.
            int dataPosition = position - 1;
            if (mData == null || position > getItemCount() - 1 || dataPosition < 0) {
                return null;
            }
            return mData.get(dataPosition);
        }

        @Override
        public int getItemCount() {
            return super.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                // -2 marks the header and 2 marks every user row; onCreateViewHolder switches on
                // these same values.
                return -2;
            }
            return 2;
        }

        public boolean hasHeader() {
            return true;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
            LogHelper.verbose(TAG, BundleFactory.concat(position, "Performance, onBindViewHolder "));
            // The header cast has no type check. It relies on onCreateViewHolder having made an
            // AppViewHolder for type -2, which only position 0 has.
            if (position == 0) {
                ((AppViewHolder) baseViewHolder).bind(appInfo);
            } else {
                if (baseViewHolder instanceof UserViewHolder) {
                    UserViewHolder userViewHolder = (UserViewHolder) baseViewHolder;
                    AppsHelper.AppUser appPerson = getItem(position);
                    userViewHolder.bind(appPerson);
                }
            }
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == -2) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.zm_app_users_bottom_sheet_header, parent, false);
                return new AppViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.zm_app_with_real_time_access_people_item, parent, false);
                return new UserViewHolder(view);
            }
        }

        /**
         * Takes a data index, not an adapter position, and refreshes adapter position i + 1; for
         * example, index 0 redraws row 1. Indices outside the list are ignored.
         */
        public void update(int i, AppsHelper.AppUser data) {
            if (mData != null && i <= mData.size() - 1 && i >= 0) {
                mData.set(i, data);
                notifyItemChanged(i + 1);
            }
        }

    }


    private static class UserViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        AvatarView avatarView;

        TextView nameView;

        public UserViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.imgUserIcon);
            nameView = itemView.findViewById(R.id.txtUserName);
        }

        /**
         * A missing person or view skips the bind. An empty or null name leaves the text view as
         * it was, while the avatar is still shown.
         */
        public void bind(AppsHelper.AppUser appPerson) {
            if (appPerson == null || nameView == null || avatarView == null) {
                return;
            }
            if (!StringUtils.isEmptyOrNull(appPerson.getName())) {
                nameView.setText(appPerson.getName());
            }

            AvatarView.ParamsBuilder params = appPerson.getAvatarParams();
            avatarView.show(params);
            ServiceLocator.getService().applyDimension(SDKDimensionUIType.SDK_DIMENSION_UI_TYPE_ANN_PANNEL, itemView);
        }
    }

    private static class AppViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        private final TextView infoView;

        private final AvatarView avatarView;

        public AppViewHolder(View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.imgAppIcon);
            infoView = itemView.findViewById(R.id.txtAppInfo);
        }

        /**
         * Formats the app's name into the notice string using the application instance's
         * resources, then shows the app's avatar.
         */
        public void bind(ConfAppsHelper.AppItem app) {
            if (app == null || avatarView == null || infoView == null) {
                return;
            }
            infoView.setText(VideoBoxApplication.getNonNullInstance().getString(R.string.zm_third_app_notice_list_people_top_133459, app.getApp().getName()));
            avatarView.show(app.getAvatarParams());
            ServiceLocator.getService().applyDimension(SDKDimensionUIType.SDK_DIMENSION_UI_TYPE_ANN_PANNEL, itemView);
        }
    }

}
