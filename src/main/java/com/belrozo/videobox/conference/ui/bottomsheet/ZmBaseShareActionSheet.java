/*
 * Base action sheet that offers ways to share content in a meeting. initDataSet creates the menu
 * adapter, and setData fills it with the share options that current permissions, configuration and
 * devices allow, plus custom items from ConfStatusHolder. Each option carries an action code.
 * onActionClick maps a tapped code through getShareType to a ShareOutOptionType for the subclass's
 * onShareTypeSelected, or runs a custom item's own action. Permission results are posted as an
 * event task to the subclass's onPermissionResult. A device-status observer, registered in
 * onViewCreated and removed in onDestroyView, triggers sinkUpdateActionSheet.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.uvc.USBMonitor;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.adapter.ZmBaseMenuActionSheetAdapter;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.moreactionhelper.ZmMoreActionMultiInstHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.AudioEventData;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;
import com.belrozo.videobox.fragment.ZmBaseClientActionSheet;
import com.belrozo.videobox.monitorlog.MonitorLogger;
import com.belrozo.videobox.sdk.ConfStatusHolder;
import com.belrozo.videobox.sdk.CustomMenuItem;
import com.belrozo.videobox.util.IShareCustomScreenHandler;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.utils.MeetingWebWbUtils;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.lifecycle.Observer;

import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.BroadcastUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.ResourcesUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.share.base.data.ShareOutOptionType;
import us.zoom.uicommon.model.MenuActionItem;
import us.zoom.videomeetings.R;

public abstract class ZmBaseShareActionSheet extends ZmBaseClientActionSheet {
    public static final int SHARE_ACTION_CODE_1 = 3001;
    public static final int SHARE_ACTION_CODE_2 = 3002;
    public static final int SHARE_ACTION_CODE_3 = 3003;
    private ViewGroup shareCustomContainer;
    /**
     * onRequestPermissionsResult measures the milliseconds elapsed since this value and then
     * resets it to 0, so it should hold the request's System.currentTimeMillis time when results
     * arrive.
     */
    protected long permissionRequestTime;
    /**
     * Holds observers for conference UI commands. It is created in the constructor, so it exists
     * before onViewCreated registers observers, and it is cleared in onDestroyView.
     */
    protected ConfLiveDataHolder uiCommandHelper;

    public ZmBaseShareActionSheet() {
        this.uiCommandHelper = new ConfLiveDataHolder();
    }

    /**
     * Translates a menu action code into its share type, then overwrites the same code with a
     * monitor event ID that is logged only when nonzero. Unknown codes return null and log
     * nothing. Code 2 yields GoogleDrive and logs event 129, while code 8 yields Screen and logs
     * nothing.
     */
    private ShareOutOptionType getShareType(int code) {
        ConfAppProtos.MeetingInteractInfo.newBuilder();
        LogHelper.debug(this.getClass().getName(), "getShareType: ", new Object[0]);
        ShareOutOptionType shareType = null;
        // code is reused as the monitor event id once the share type is known
        switch(code) {
            case 0: {
                shareType = ShareOutOptionType.Dropbox.INSTANCE;
                code = 96;
                break;
            }
            case 1: {
                shareType = ShareOutOptionType.OneDrive.INSTANCE;
                code = 190;
                break;
            }
            case 2: {
                shareType = ShareOutOptionType.GoogleDrive.INSTANCE;
                code = 129;
                break;
            }
            case 3: {
                shareType = ShareOutOptionType.Box.INSTANCE;
                code = 34;
                break;
            }
            case 4: {
                shareType = ShareOutOptionType.Image2.INSTANCE;
                code = 0;
                break;
            }
            case 5: {
                shareType = ShareOutOptionType.NativeFile.INSTANCE;
                code = 0;
                break;
            }
            case 6: {
                shareType = ShareOutOptionType.Url.INSTANCE;
                code = 0;
                break;
            }
            case 7: {
                shareType = ShareOutOptionType.Bookmark.INSTANCE;
                code = 0;
                break;
            }
            case 8: {
                shareType = ShareOutOptionType.Screen.INSTANCE;
                code = 0;
                break;
            }
            case 9: {
                shareType = ShareOutOptionType.Camera.INSTANCE;
                code = 0;
                break;
            }
            case 10: {
                shareType = ShareOutOptionType.Whiteboard.INSTANCE;
                code = 0;
                break;
            }
            case 98: {
                shareType = ShareOutOptionType.SharePoint.INSTANCE;
                code = 191;
                break;
            }
            case 139: {
                shareType = ShareOutOptionType.ImageFromFile.INSTANCE;
                code = 0;
                break;
            }
            case 143: {
                shareType = ShareOutOptionType.WebviewWhiteboard.INSTANCE;
                code = 0;
                break;
            }
            default: {
                code = 0;
            }
        }
        if(code != 0) {
            MonitorLogger.logEvent(code);
        }
        return shareType;
    }

    /**
     * Reads a handler class name from config. When one is present, it creates that
     * IShareCustomScreenHandler by reflection to get a label, adds a tip row with the label to the
     * container kept in onCreateView, and makes the sheet the row's click listener. If creating
     * the handler fails, the label stays empty but the row is still added.
     */
    private void initShareCustomScreen() {
        Context context = this.getContext();
        if(context != null || this.shareCustomContainer != null) {
            LogHelper.debug(this.getClass().getName(), "initShareCustomScreen: ", new Object[0]);
            String handlerClassName = ResourcesUtils.getString(context, R.string.zm_config_share_custom_screen_handler);
            if(!StringUtils.isEmptyOrNull(handlerClassName)) {
                String customScreenName = "";
                try {
                    customScreenName = ((IShareCustomScreenHandler)Class.forName(handlerClassName).newInstance()).getShareCustomScreenName(VideoBoxApplication.getNonNullInstance());
                }
                catch(Exception ignored) {
                }
                View itemView = View.inflate(context, R.layout.zm_share_custom_tip_item, null);
                TextView customView = (TextView)itemView.findViewById(R.id.share_custom);
                customView.setText(customScreenName);
                customView.setOnClickListener(this);
                this.shareCustomContainer.addView(itemView);
            }
        }
    }

    /**
     * Camera sharing needs at least one camera, the share-camera option turned on, an app context,
     * and an empty USB device list from USBMonitor.
     */
    private boolean isCameraShareAvailable() {
        Context context = ZmBaseApplication.getAppContext();
        return ZMCameraMgr.getNumberOfCameras() > 0 && ZmMoreActionMultiInstHelper.getInstance().isShareCameraOn() && context != null && USBMonitor.getInstance().getDeviceInfos().isEmpty();
    }

    private boolean isWebviewShareEnabled(Context context) {
        return !ResourcesUtils.getBoolean(context, R.bool.zm_config_no_share_webview, false);
    }

    private boolean isWhiteboardAvailable() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        // The whiteboard is unavailable when there is no conference context or when the feature is
        // switched off.
        return confContext == null ? false : !confContext.isWBFeatureOFF();
    }

    @Override
    public void initDataSet() {
        Context context = this.getContext();
        if(context == null) {
            return;
        }
        this.mMenuAdapter = new ZmBaseMenuActionSheetAdapter(context);
        this.setData(context);
    }

    @Override
    public boolean onActionClick(Object item) {
        if(!(item instanceof MenuActionItem)) {
            return false;
        }
        ShareOutOptionType shareType = this.getShareType(((MenuActionItem)item).getAction());
        if(shareType != null) {
            this.onShareTypeSelected(shareType);
        }
        if(((MenuActionItem)item).getAction() == 62233) {
            CustomMenuItem customItem = (CustomMenuItem)((MenuActionItem)item).getExtraData();
            if(customItem != null) {
                customItem.getAction().onClick(this.getContext(), customItem);
            }
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view from the base class is kept as the container to which
        // initShareCustomScreen appends its tip row.
        this.shareCustomContainer = (ViewGroup)super.onCreateView(inflater, container, savedInstanceState);
        return this.shareCustomContainer;
    }

    @Override
    public void onDestroyView() {
        // Observers are removed before the base class tears down the view.
        this.uiCommandHelper.removeObservers();
        super.onDestroyView();
    }

    @Override
    public int onGetlayout() {
        return R.layout.zm_action_sheet;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The elapsed time is read before the field is reset to 0, and the result is delivered
        // through the event task manager instead of being handled directly.
        long elapsed = System.currentTimeMillis() - this.permissionRequestTime;
        this.permissionRequestTime = 0L;
        this.getNonNullEventTaskManagerOrThrowException().post("sinkShareBottomSheetPermissionResult", new EventTask("sinkShareBottomSheetPermissionResult") {
            @Override
            public void run(EventData eventData) {
                // The task forwards to onPermissionResult, with the values captured above, only
                // when the delivered event data is a ZmBaseShareActionSheet; any other data is
                // reported through ErrorReporter.
                if(eventData instanceof ZmBaseShareActionSheet) {
                    ((ZmBaseShareActionSheet)eventData).onPermissionResult(requestCode, permissions, grantResults, elapsed);
                    return;
                }
                ErrorReporter.report("onRequestPermissionsResult");
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs after super.onViewCreated, so the container kept in onCreateView already exists
        // when the tip row is added.
        this.initShareCustomScreen();
        this.registerDeviceStatusListener();
    }

    public abstract void onPermissionResult(int requestCode, String[] permissions, int[] grantResults, long elapsed);

    public abstract void onShareTypeSelected(ShareOutOptionType shareType);

    @Override
    public void setData(Context context) {
        if(this.mMenuAdapter == null) {
            return;
        }
        int textColor = context.getResources().getColor(R.color.zm_v2_txt_primary);
        ArrayList items = new ArrayList();
        if(SharePresenterMgrFacade.INSTANCE.getDi().getPermissionUseCase().canShareSessionData(ShareOutOptionType.OneDrive.INSTANCE)) {
            items.add(new MenuActionItem(context.getString(R.string.zm_btn_share_one_drive), 1, textColor));
        }
        if(SharePresenterMgrFacade.INSTANCE.getDi().getPermissionUseCase().canShareSessionData(ShareOutOptionType.SharePoint.INSTANCE)) {
            items.add(new MenuActionItem(context.getString(R.string.zm_btn_share_share_point_139850), 98, textColor));
        }
        if(SharePresenterMgrFacade.INSTANCE.getDi().getPermissionUseCase().canShareSessionData(ShareOutOptionType.GoogleDrive.INSTANCE)) {
            items.add(new MenuActionItem(context.getString(R.string.zm_btn_share_google_drive), 2, textColor));
        }
        if(SharePresenterMgrFacade.INSTANCE.getDi().getPermissionUseCase().canShareSessionData(ShareOutOptionType.Box.INSTANCE)) {
            items.add(new MenuActionItem(context.getString(R.string.zm_btn_share_box), 3, textColor));
        }
        if(BroadcastUtils.canShareImage(context)) {
            items.add(new MenuActionItem(context.getString(R.string.zm_btn_share_image), 4, textColor));
        }
        if(BroadcastUtils.canShareImageFromFile(context)) {
            items.add(new MenuActionItem(context.getString(R.string.zm_btn_share_image_from_file_436057), 139, textColor));
        }
        items.add(new MenuActionItem(context.getString(R.string.zm_btn_share_local_file), 5, textColor));
        if(this.isWebviewShareEnabled(context)) {
            items.add(new MenuActionItem(context.getString(R.string.zm_btn_share_url), 6, textColor));
            if(MeetingCommonUtils.isPtLoggedIn()) {
                items.add(new MenuActionItem(context.getString(R.string.zm_btn_share_from_bookmark), 7, textColor));
            }
        }
        if(BroadcastUtils.canShareScreen(context, true)) {
            items.add(new MenuActionItem(context.getString(R.string.zm_btn_share_screen), 8, textColor));
        }
        if(this.isCameraShareAvailable()) {
            items.add(new MenuActionItem(context.getString(R.string.zm_btn_share_camera_179638), 9, textColor));
        }
        if(this.isWhiteboardAvailable()) {
            if(MeetingWebWbUtils.isShareCloudWhiteboardDefault() && MeetingWebWbUtils.isCloudWhiteboardSupported() && MeetingWebWbUtils.canCreateWebViewWhiteboard()) {
                LogHelper.debug(this.getClass().getName(), "isCloudWhiteboardSupported: ", new Object[0]);
                items.add(new MenuActionItem(context.getString(R.string.zm_btn_share_webview_whiteboard_623182), 143, textColor));
            }
            else {
                items.add(new MenuActionItem(context.getString(R.string.zm_btn_share_whiteboard), 10, textColor));
            }
        }
        // Custom menu items are merged with the built-in list before it reaches the adapter.
        ArrayList allItems = ConfStatusHolder.getInstance().appendCustomMenuItems(items, textColor);
        this.mMenuAdapter.setData(allItems);
    }

    /**
     * Maps DEVICE_STATUS_CHANGED to an observer tied to the view lifecycle owner. Only command 16
     * triggers sinkUpdateActionSheet; other device events are only logged.
     */
    private void registerDeviceStatusListener() {
        HashMap observers = new HashMap();
        observers.put(ZmConfUICmdType.DEVICE_STATUS_CHANGED, new Observer() {
            public void onStatusChanged(AudioEventData eventData) {
                if(eventData != null) {
                    int type = eventData.getCmd();
                    LogHelper.debug(ZmBaseShareActionSheet.this.getTag(), "DEVICE_STATUS_CHANGED value=" + eventData.toString(), new Object[0]);
                    if(type == 16) {
                        ZmBaseShareActionSheet.this.sinkUpdateActionSheet();
                    }
                }
            }

            @Override
            public void onChanged(Object value) {
                this.onStatusChanged(((AudioEventData)value));
            }
        });
        this.uiCommandHelper.addConfUICmdObservers(this.getActivity(), UiUtils.getViewLifecycleOwner(this), observers);
    }
}
