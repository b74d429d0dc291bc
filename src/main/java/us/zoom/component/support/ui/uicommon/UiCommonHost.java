/*
 * Contract for the object that handles shared UI tasks: showing common alert dialogs, requesting
 * and checking runtime permissions, attaching to a host FragmentActivity, reporting whether
 * screenshots are blocked, and being released. UiCommonHostHolder stores the implementation
 * currently in use.
 */
package us.zoom.component.support.ui.uicommon;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import us.zoom.uicommon.dialog.CommonAlertDialog;

/**
 * Host handler interface for UiCommon helper functions.
 */
public interface UiCommonHost {
    void showDialog(CommonAlertDialog vm);

    void requestPermissionsCompatForNonZmActivity(Fragment owner, String[] permissions, int flag);

    void attachHostWithContext(FragmentActivity activity, Context context);

    void attachHost(FragmentActivity activity);

    void requestPermissions(FragmentActivity activity, String[] permissions, int flag);

    boolean hasPermission(String permission);

    boolean shouldShowRationale(String permission);

    boolean enableBlockScreenshots();

    void release();
}
