/*
 * Process-wide singleton holding static multitasking state: an initialized flag, the DI container
 * that supplies the controller, the registered API and the application context. initialize
 * attaches the view container to the controller once, and release destroys it and replaces the DI
 * container. The size and height methods delegate to the controller. setAppContext must run before
 * getAppContext.
 */
package us.zoom.meeting.multitasking.controller;

import android.content.Context;
import android.util.Size;

import kotlin.jvm.internal.Intrinsics;

import us.zoom.core.helper.LogHelper;
import us.zoom.meeting.multitasking.controller.api.MultitaskingApi;
import us.zoom.meeting.multitasking.controller.di.ZmMultitaskingDIContainer;
import us.zoom.meeting.multitasking.controller.ui.ZmMultitaskingViewContainer;

public final class MultitaskingMgr {
	public static final int $stable;
	private static final String TAG = "ZmMultitaskingMgr";
	public static final MultitaskingMgr INSTANCE = new MultitaskingMgr();
	/**
	 * Guards initialize and release so that each does its work once per cycle, and repeat calls
	 * only log.
	 */
	private static boolean initialized;
	private static MultitaskingApi api;
	/**
	 * Replaced on release, so after the next initialize the controller comes from a fresh DI
	 * container.
	 */
	private static ZmMultitaskingDIContainer diContainer = new ZmMultitaskingDIContainer();
	public static Context appCtx;

	static {
		$stable = 8;
	}

	private MultitaskingMgr() {
	}

	public static MultitaskingMgr getInstance() {
		return INSTANCE;
	}

	/**
	 * Height of the meeting's bottom toolbar, which stays visible below the half-screen sheet.
	 */
	public final int getSheetHeightWithBottomOffset() {
		return getController().getToolbarHeight();
	}

	/**
	 * Usable window height in portrait, from the registered data source.
	 */
	public final int getScreenHeightInPortrait() {
		return getController().getContainerHeight();
	}

	/**
	 * Resizes the meeting's layout to the space the sheet leaves free.
	 */
	public final void updateContainerSize(Size size) {
		getController().applySize(size);
	}

	public final Context getAppContext() {
		Context context = appCtx;
		if (context != null) {
			return context;
		} else {
			// Throws UninitializedPropertyAccessException when no context was assigned yet.
			Intrinsics.throwUninitializedPropertyAccessException("appCtx");
			throw null;
		}
	}

	public final void assignAppContext(Context context) {
		appCtx = context;
	}

	public static final void initialize(ZmMultitaskingViewContainer viewContainer) {
		boolean wasInitialized = initialized;
		LogHelper.log("ZmMultitaskingMgr", "initialize() called, multitaskingViewContainer = " + viewContainer + ", isInitialized = " + wasInitialized, new Object[0]);
		// A second initialize before release keeps the first view container and ignores the new
		// one.
		if (!initialized) {
			initialized = true;
			getController().setContainer(viewContainer);
		}
	}

	public static void onResume() {
	}

	public static void onPause() {
	}

	public static final MultitaskingController getController() {
		return diContainer.getMultitaskingController();
	}

	public static final void release() {
		LogHelper.log("ZmMultitaskingMgr", "release() called, isInitialized=" + initialized, new Object[0]);
		if (initialized) {
			// The view container is destroyed through the current controller before the DI
			// container is swapped out, and the order matters because the swap drops that
			// controller.
			getController().release();
			INSTANCE.resetDiContainer();
			initialized = false;
		}
	}

	private final void resetDiContainer() {
		diContainer = new ZmMultitaskingDIContainer();
	}

	public static final void setAppContext(Context context) {
		LogHelper.log("ZmMultitaskingMgr", "setAppContext() called, context = " + context, new Object[0]);
		INSTANCE.assignAppContext(context);
	}

	public final void setApi(MultitaskingApi api) {
		// This writes the static field through the instance, so the whole process shares one API.
		this.api = api;
	}

	public final MultitaskingApi getApi() {
		return api;
	}

	public static final void registerAPI(MultitaskingApi api) {
		LogHelper.log("ZmMultitaskingMgr", "registerAPI() called, api = " + api, new Object[0]);
		INSTANCE.setApi(api);
	}
}
