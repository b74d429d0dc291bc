/*
 * Holds the annotation toolbar's shared state through a lazily created singleton. init must run
 * first: it creates the PopupManager, registers it in the component list, and creates both
 * notifier objects, so the getters for these return null until then. The feature and text-box
 * callbacks are supplied separately through setCallbacks. release tears down every registered
 * component and clears the popup reference, but leaves the use case, notifiers and callbacks in
 * place.
 */
package us.zoom.feature.annotate.toolbar;

import java.util.ArrayList;
import java.util.List;

import unnamed.HashUtils;

import us.zoom.core.helper.LogHelper;
import us.zoom.feature.annotate.toolbar.popup.PopupManager;
import us.zoom.feature.annotate.toolbar.uicallback.TextBoxUiCallback;
import us.zoom.feature.annotate.toolbar.uicallback.ToolbarCallback;
import us.zoom.feature.annotate.toolbar.uinotify.ToolbarDataNotifiers;
import us.zoom.feature.annotate.toolbar.uinotify.ToolbarNotifiers;
import us.zoom.feature.annotate.toolbar.usecase.ToolbarUseCase;

public class ToolbarManager {

	private static final String TAG = "ZmAnnoToolMgr";
	private static ToolbarManager instance;

	private ToolbarUseCase useCase;
	private PopupManager popupManager;
	private TextBoxUiCallback uiCallback;
	private final List<ToolbarComponent> modules = new ArrayList<>();

	private ToolbarNotifiers uiNotifier;
	private ToolbarDataNotifiers ownerUiNotifier;
	private ToolbarCallback featureCallback;

	/**
	 * The instance is created on the first call and kept in the static field, so every later call
	 * returns that same object.
	 */
	public static ToolbarManager getInstance() {
		ToolbarManager toolbarManager = instance;
		if (toolbarManager == null) {
			toolbarManager = new ToolbarManager();
			instance = toolbarManager;
		}
		return toolbarManager;
	}

	public void init(ToolbarUseCase toolbarUseCase) {
		this.popupManager = new PopupManager();
		// The popup manager is registered as a component, so release will also release it.
		this.modules.add(this.popupManager);
		this.ownerUiNotifier = new ToolbarDataNotifiers();
		this.uiNotifier = new ToolbarNotifiers();
		this.useCase = toolbarUseCase;
	}

	public void dismissPopup() {
		if (this.popupManager != null) {
			// After release sets popupManager to null, this becomes a no-op. The same is true
			// before init.
			this.popupManager.dismissFloatingPopups();
		}
	}

	public TextBoxUiCallback getUiCallback() {
		return this.uiCallback;
	}

	public PopupManager getPopupManager() {
		return this.popupManager;
	}

	public ToolbarUseCase getUseCase() {
		return this.useCase;
	}

	public ToolbarNotifiers getUiNotifier() {
		return this.uiNotifier;
	}

	public ToolbarDataNotifiers getOwnerUiNotifier() {
		return this.ownerUiNotifier;
	}

	public ToolbarCallback getFeatureCallback() {
		return this.featureCallback;
	}

	public void setCallbacks(ToolbarCallback toolbarCallback, TextBoxUiCallback textBoxUiCallback) {
		this.featureCallback = toolbarCallback;
		this.uiCallback = textBoxUiCallback;
	}

	public void release() {
		StringBuilder stringBuilder = new StringBuilder("unInitialize mIAnnoModules.size");
		LogHelper.logMessage(TAG, stringBuilder.append(this.modules.size()).toString());
		for (ToolbarComponent toolbarComponent : this.modules) {
			// Null entries are skipped, and the list is cleared once the loop finishes, so a
			// second release call finds nothing to release.
			if (toolbarComponent == null) continue;
			toolbarComponent.release();
		}
		this.modules.clear();
		// The use case, notifiers and callbacks are kept, so the getters still return them after
		// release.
		this.popupManager = null;
	}
}
