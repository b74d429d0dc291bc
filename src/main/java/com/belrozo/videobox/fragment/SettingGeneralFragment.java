/*
 * General settings screen with blur-snapshot, connection-service, sign-out-policy and diagnostics
 * toggles and a manage-storage entry. onCreateView inflates the tablet or v2 layout and looks up
 * every view; any of them may be missing, so most uses are null-checked. It then wires clicks to
 * onClick and seeds check states from PTSettingHelper and ZMPolicyDataHelper. onResume recomputes
 * the blur panel and sign-out row visibility and hides the connection-service row. onClick
 * dispatches by view id, either to toggles that flip their checkbox and write the new value back
 * to the same store, or to methods that open other screens.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.user.PTSettingHelper;
import com.belrozo.videobox.util.ZMPolicyDataHelper;
import com.belrozo.videobox.utils.VendorUtils;
import com.belrozo.videobox.zdiagnostics.data.ZmDiagnosticsFragment;

import unnamed.RouteHelper;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.DeviceSupportUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class SettingGeneralFragment extends ZMDialogFragment implements View.OnClickListener {
	/**
	 * Bundle keys are case-sensitive, so this key and SettingAccessibilityFragment's
	 * "SHOW_AS_DIALOG" cannot stand in for each other.
	 */
	public static final String EXTRA_SHOW_AS_DIALOG = "show_as_dialog";

	private View blurSnapshotPanel;
	private View blurSnapshotOption;
	private CheckedTextView blurSnapshotCheck;
	private View blurSnapshotStatus;
	private CheckedTextView connServiceCheck;
	private View connServiceLayout;
	private View connServiceOption;
	private View intuneSignOutLayout;
	private CheckedTextView intuneSignOutCheck;
	private View intuneSignOutOption;
	private View diagnosticsPanel;
	private View diagnosticsOption;
	private View diagnosticsDetailsOption;
	private CheckedTextView diagnosticsCheck;
	private View manageStorageOption;
	private View manageStorageCategory;
	private ZMPrismDefaultTopBar topBar;

	public static void show(Fragment manager) {
		if (manager == null) {
			return;
		}

		// The bundle is empty, so EXTRA_SHOW_AS_DIALOG reads false and the default navigation
		// action stays.
		Bundle bundle = new Bundle();
		SimpleActivity.show(
				manager, SettingGeneralFragment.class.getName(), bundle, 0, 3, false, 0);
	}

	@Nullable
	@Override
	public View onCreateView(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		boolean isTabletNew = ZmDeviceUtils.isTabletNew();
		@LayoutRes int layoutId = isTabletNew
				? R.layout.zm_setting_general : R.layout.zm_setting_general_v2;
		View root = inflater.inflate(layoutId, container, false);
		blurSnapshotPanel = root.findViewById(R.id.view_blurSnapshot);
		blurSnapshotCheck = root.findViewById(R.id.chkBlurSnapshot);
		blurSnapshotOption = root.findViewById(R.id.optionBlurSnapshot);
		blurSnapshotStatus = root.findViewById(R.id.chkBlurSnapshotStatus);
		connServiceCheck = root.findViewById(R.id.chkConnService);
		connServiceOption = root.findViewById(R.id.optionConnService);
		intuneSignOutLayout = root.findViewById(R.id.intuneSignOutLayout);
		intuneSignOutCheck = root.findViewById(R.id.chkIntuneSignOut);
		intuneSignOutOption = root.findViewById(R.id.optionIntuneSignOut);
		connServiceLayout = root.findViewById(R.id.connServiceLayout);
		diagnosticsPanel = root.findViewById(R.id.diagnosticsPanel);
		diagnosticsOption = root.findViewById(R.id.optionDiagnostics);
		diagnosticsDetailsOption = root.findViewById(R.id.optionDiagnosticsDetails);
		diagnosticsCheck = root.findViewById(R.id.chkDiagnostics);
		manageStorageOption = root.findViewById(R.id.optionManageStorage);
		manageStorageCategory = root.findViewById(R.id.catManageStorage);
		topBar = root.findViewById(R.id.topBar);
		if (topBar != null) {
			topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
				@Override
				public void onBack() {
					closeSettings();
				}

				@Override
				public void onCancel() {
					closeFragment();
				}
			});
		}

		if (blurSnapshotOption != null) {
			blurSnapshotOption.setOnClickListener(this);
		}

		if (connServiceOption != null) {
			connServiceOption.setOnClickListener(this);
		}

		if (intuneSignOutOption != null) {
			intuneSignOutOption.setOnClickListener(this);
		}

		if (diagnosticsOption != null) {
			diagnosticsOption.setOnClickListener(this);
		}

		if (diagnosticsDetailsOption != null) {
			diagnosticsDetailsOption.setOnClickListener(this);
		}

		if (intuneSignOutCheck != null) {
			// The box is checked only when policy 11 is read successfully and is false; a failed
			// read shows it unchecked.
			ZMPolicyDataHelper.BooleanQueryResult queryResult =
					ZMPolicyDataHelper.getInstance().queryBooleanPolicy(11);
			intuneSignOutCheck.setChecked(queryResult.isSuccess() && !queryResult.getResult());
		}

		if (manageStorageOption != null) {
			manageStorageOption.setOnClickListener(this);
		}

		// A locked setting disables both the check and its row, but the check still shows the
		// current value.
		boolean blurSnapshot = PTSettingHelper.isBlurSnapshotEnabled();
		boolean disableBlurSnapshot = PTSettingHelper.isBlurSnapshotLocked();

		if (blurSnapshotCheck != null) {
			blurSnapshotCheck.setEnabled(!disableBlurSnapshot);
			blurSnapshotCheck.setChecked(blurSnapshot);
		}

		if (blurSnapshotOption != null) {
			blurSnapshotOption.setEnabled(!disableBlurSnapshot);
		}
		// The description is empty while enabled and the disable label while locked, so
		// accessibility services announce the locked state.
		if (blurSnapshotStatus != null && blurSnapshotCheck != null) {
			blurSnapshotStatus.setContentDescription(blurSnapshotCheck.isEnabled() ? "" : getString(R.string.zm_btn_disable));
		}

		Bundle arguments = getArguments();
		boolean showAsDialog = arguments != null && arguments.getBoolean(EXTRA_SHOW_AS_DIALOG);
		if (showAsDialog && topBar != null) {
			topBar.setNavigationAction(2);
		}

		// Diagnostics state is computed only here, not on resume.
		updateDiagnosticsVisibility();
		return root;
	}

	@Override
	public void onResume() {
		// Blur and sign-out visibility are checked again on each resume so outside changes show
		// up, and the connection-service row is always hidden.
		super.onResume();
		updateBlurSnapshotVisibility();
		updateIntuneSignOutVisibility();
		if (connServiceLayout != null) {
			connServiceLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.optionBlurSnapshot) {
			toggleBlurSnapshot();
		} else if (id == R.id.optionConnService) {
			onConnServiceClicked();
		} else if (id == R.id.optionIntuneSignOut) {
			toggleIntuneSignOut();
		} else if (id == R.id.optionDiagnosticsDetails) {
			openDiagnosticsDetails();
		} else if (id == R.id.optionDiagnostics) {
			toggleDiagnostics();
		} else if (id == R.id.optionManageStorage) {
			openManageStorage();
		}
	}

	private void closeSettings() {
		// Same close rules as the accessibility screen: a route action on new-style tablets,
		// otherwise dismiss the dialog or finish the activity.
		if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
			FragmentManager fm = getFragmentManagerByType(1);
			if (fm != null) {
				RouteHelper.sendRouteAction(fm, "route_action", "fragment_route_close", "tablet_settings_fragment_route");
			}
		} else {
			if (getShowsDialog()) {
				dismiss();
			} else {
				Activity activity = getActivity();
				if (activity != null) {
					activity.finish();
				}
			}
		}
	}

	private void closeFragment() {
		finishFragment(true);
	}

	private void toggleBlurSnapshot() {
		if (blurSnapshotCheck != null) {
			// The UI is flipped first and the new value is then stored; when locked, the disabled
			// row does not deliver this click.
			boolean checked = blurSnapshotCheck.isChecked();
			blurSnapshotCheck.setChecked(!checked);
			PTSettingHelper.setBlurSnapshotEnabled(!checked);
		}
	}

	private void updateBlurSnapshotVisibility() {
		// The panel is shown or hidden purely by device support, independent of the locked state.
		boolean canBlurSnapshot = DeviceSupportUtils.supportsBlurSnapshot();
		if (!canBlurSnapshot) {
			blurSnapshotPanel.setVisibility(View.GONE);
		} else {
			blurSnapshotPanel.setVisibility(View.VISIBLE);
		}
	}

	private void onConnServiceClicked() {
	}

	private void updateIntuneSignOutVisibility() {
		if (intuneSignOutLayout != null) {
			// The row is visible only when policy 11 is set and the vendor check passes; each
			// condition alone hides it.
			intuneSignOutLayout.setVisibility(
					ZMPolicyDataHelper.getInstance().isPolicySet(11)
							&& VendorUtils.isVendor("intune")
							? View.VISIBLE : View.GONE);
		}
	}

	private void updateDiagnosticsVisibility() {
		// All four diagnostics views are required, and otherwise the panel is left as inflated.
		if (diagnosticsPanel == null || diagnosticsOption == null
				|| diagnosticsDetailsOption == null || diagnosticsCheck == null) {
			return;
		}

		LogHelper.info("ZMPolicyUIHelper", "isDiagnosticsEnabled");
		ZMPolicyDataHelper.BooleanQueryResult queryResult =
				ZMPolicyDataHelper.getInstance().queryBooleanPolicy(32);
		boolean visible = false;
		// Policy 32 decides whether the panel appears: a failed read or a false value hides it.
		if (!queryResult.isSuccess()) {
			LogHelper.error("ZMPolicyUIHelper", "isDiagnosticsEnabled failed");
		} else {
			LogHelper.info("ZMPolicyUIHelper", "isDiagnosticsEnabled boolResult==" + queryResult.getResult());
			visible = queryResult.getResult();
		}
		if (!visible) {
			diagnosticsPanel.setVisibility(View.GONE);
		} else {
			diagnosticsPanel.setVisibility(View.VISIBLE);
			CheckedTextView diagnosticsCheckView = diagnosticsCheck;
			View diagnosticsOptionView = diagnosticsOption;
			View diagnosticsDetailsOptionView = diagnosticsDetailsOption;
			LogHelper.info("ZMPolicyUIHelper", "applyDiagnosticsView");
			// Once the panel is visible, policy 97 drives its content. If that read fails, the
			// method returns with the panel shown and the controls untouched.
			ZMPolicyDataHelper.BooleanQueryResult diagnosticsQuery =
					ZMPolicyDataHelper.getInstance().queryBooleanPolicy(97);
			if (!diagnosticsQuery.isSuccess()) {
				LogHelper.error("ZMPolicyUIHelper", "queryBooleanPolicy failed");
				return;
			}

			boolean isMandatory = diagnosticsQuery.isMandatory();
			// Example: 97 read succeeds, not mandatory, value true, so the option and check are
			// enabled, the check is set, and the details row is visible. A mandatory policy
			// disables both controls.
			boolean enable = !isMandatory;
			if (diagnosticsOptionView != null) {
				diagnosticsOptionView.setEnabled(enable);
				LogHelper.info("ZMPolicyUIHelper", "applyDiagnosticsView enabled == " + enable + ",boolResult.getResult()==" + diagnosticsQuery.getResult());
			}

			if (diagnosticsCheckView != null) {
				diagnosticsCheckView.setEnabled(enable);
				diagnosticsCheckView.setChecked(diagnosticsQuery.getResult());
			}

			if (diagnosticsDetailsOptionView != null) {
				diagnosticsDetailsOptionView.setVisibility(
						!diagnosticsQuery.getResult()
								? View.GONE : View.VISIBLE);
			}
		}
	}

	private void openDiagnosticsDetails() {
		FragmentActivity activity = getActivity();
		// Only a ZMActivity host can open the details screen; any other host does nothing.
		if (!(activity instanceof ZMActivity)) {
			return;
		}
		Bundle bundle = new Bundle();
		SimpleActivity.show((ZMActivity) activity, ZmDiagnosticsFragment.class.getName(),
				bundle, -1, 3, false, 1);
	}

	private void toggleDiagnostics() {
		if (diagnosticsCheck != null) {
			// The new check state is written to policy 97, and the details row follows it,
			// matching the rule in updateDiagnosticsVisibility.
			diagnosticsCheck.setChecked(!diagnosticsCheck.isChecked());
			ZMPolicyDataHelper.getInstance().setBoolean(97, diagnosticsCheck.isChecked());
			if (diagnosticsDetailsOption != null) {
				diagnosticsDetailsOption.setVisibility(
						diagnosticsCheck.isChecked()
								? View.VISIBLE : View.GONE);
			}
		}
	}

	private void toggleIntuneSignOut() {
		if (intuneSignOutCheck != null) {
			// Example: the box is unchecked, so checked is false; the box becomes checked and
			// policy 11 is stored as false, which onCreateView later reads back as checked.
			boolean checked = intuneSignOutCheck.isChecked();
			intuneSignOutCheck.setChecked(!checked);
			// The stored policy is the inverse of the new check state.
			ZMPolicyDataHelper.getInstance().setBoolean(
					11, checked);
		}
	}

	private void openManageStorage() {
		if (manageStorageOption == null) {
			return;
		}
		// New-style tablets get the dialog version on the type 1 fragment manager; other devices
		// open the full-screen fragment from this one.
		if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
			SettingManageStorageDialogFragment.show(getFragmentManagerByType(1));
		} else {
			SettingManageStorageFragment.show(this);
		}
	}
}
