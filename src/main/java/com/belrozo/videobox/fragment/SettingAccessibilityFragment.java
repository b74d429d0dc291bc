/*
 * Accessibility settings screen with one toggle, dim screen-share video, whose state lives in
 * SettingAccessibilityViewModel. onCreateView chooses a layout from the tablet check, binds the
 * views, obtains the view model and observes its dimScreenShareVideoState, then wires the click
 * and top bar actions. onViewCreated asks the view model to loadSettings once that observer is
 * attached. A click sends the inverse of the current check state to the view model, and the
 * checkbox changes only when the observed state reports back. The view therefore mirrors the model
 * instead of flipping itself.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;

import kotlin.jvm.internal.Intrinsics;
import unnamed.RouteHelper;
import kotlin.reflect.KClass;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import androidx.lifecycle.ViewModelProviderGetKt;

public class SettingAccessibilityFragment extends ZMDialogFragment implements View.OnClickListener {
	private static final String TAG = "SettingAccessibilityFragment";

	/**
	 * Boolean argument key; when true, the top bar navigation action is switched in
	 * applyNavigationMode.
	 */
	protected static final String EXTRA_SHOW_AS_DIALOG = "SHOW_AS_DIALOG";

	private View dimScreenShareOption;
	private CheckedTextView dimScreenShareCheck;
	private ZMPrismDefaultTopBar topBar;
	private SettingAccessibilityViewModel viewModel;

	/**
	 * Observer target for the view model state; a layout without the checkbox makes this a no-op.
	 */
	private void setDimScreenShareChecked(boolean checked) {
		if (dimScreenShareCheck != null) {
			dimScreenShareCheck.setChecked(checked);
		}
	}

	public static void show(Fragment fragmentManager) {
		if (fragmentManager == null) {
			return;
		}
		SimpleActivity.show(fragmentManager,
				SettingAccessibilityFragment.class.getName(),
				new Bundle(),
				0,
				3,
				false,
				0);
	}

	/**
	 * Views missing from the chosen layout are skipped instead of failing.
	 */
	private void bindClickListener(View view) {
		if (view == null) {
			return;
		}
		view.setOnClickListener(this);
	}

	private void bindViews(View root) {
		dimScreenShareOption = root.findViewById(R.id.optionDimScreenShareVideo);
		dimScreenShareCheck = root.findViewById(R.id.checkDimScreenShareVideo);
		topBar = root.findViewById(R.id.topBar);
	}

	/**
	 * Back runs closeSettings, which can close the whole settings host, while cancel only finishes
	 * this fragment.
	 */
	private void bindTopBarActions() {
		bindClickListener(dimScreenShareOption);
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
	}

	private void applyNavigationMode() {
		Bundle arguments = getArguments();
		// Missing arguments count as false, which keeps the layout's default navigation action.
		boolean showAsDialog = arguments != null && arguments.getBoolean(EXTRA_SHOW_AS_DIALOG);
		if (showAsDialog && topBar != null) {
			topBar.setNavigationAction(2);
		}
	}

	/**
	 * On new-style tablets a close route action is sent to the fragment manager of type 1, and
	 * nothing happens if that manager is null. Otherwise the fragment dismisses itself when shown
	 * as a dialog, or finishes its hosting activity.
	 */
	private void closeSettings() {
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

	private void toggleDimScreenShare() {
		// Nothing happens until both the checkbox and the view model exist; the checkbox is not
		// changed here but through the observer.
		if (dimScreenShareCheck != null && viewModel != null) {
			viewModel.setDimScreenShareVideo(!dimScreenShareCheck.isChecked());
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.optionDimScreenShareVideo) {
			toggleDimScreenShare();
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// bindViews must run before initViewModel, because the observer it registers writes to
		// dimScreenShareCheck.
		boolean isTabletNew = ZmDeviceUtils.isTabletNew();
		int layout = isTabletNew ? R.layout.zm_setting_accessibility : R.layout.zm_setting_accessibility_v2;
		View root = inflater.inflate(layout, container, false);
		bindViews(root);
		initViewModel();
		bindTopBarActions();
		applyNavigationMode();
		return root;
	}

	private void initViewModel() {
		// The key has the same form as ViewModelProvider's default key, so this returns the
		// instance that any default lookup of this class in the same store would return.
		ViewModelProvider provider = new ViewModelProvider(getViewModelStore(),
				getDefaultViewModelProviderFactory(),
				ViewModelProviderGetKt.defaultCreationExtras(this));
		KClass viewModelClass = Reflection.getOrCreateKotlinClass(SettingAccessibilityViewModel.class);
		String canonicalName = viewModelClass.getQualifiedName();
		if (canonicalName != null) {
			viewModel = (SettingAccessibilityViewModel) provider.get(
					"androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName,
					JvmClassMappingKt.getJavaClass(viewModelClass)
			);
			// The observer is bound to the view lifecycle, so it stops receiving updates when the
			// view is destroyed.
			viewModel.dimScreenShareVideoState.observe(
					getViewLifecycleOwner(),
					this::setDimScreenShareChecked
			);
		} else {
			// Kotlin reflection gives no qualified name for local or anonymous classes, and those
			// are rejected here.
			Intrinsics.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		SettingAccessibilityViewModel vm = viewModel;
		if (vm == null) {
			return;
		}

		// Settings load only after the observer from onCreateView is in place, so the loaded value
		// reaches the checkbox.
		vm.loadSettings();
	}

	private void setViewVisible(View view, boolean visible) {
		if (view != null) {
			if (visible) {
				view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.GONE);
			}
		}
	}
}
