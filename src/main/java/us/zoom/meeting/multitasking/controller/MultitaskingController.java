/*
 * Fronts the multitasking view. Size and height work goes to MultitaskingUseCase, and visibility
 * work goes to an optional ZmMultitaskingViewContainer. Until setContainer is called, or after
 * release, queries return false or NONE and show or hide commands do nothing, while layout calls
 * still reach the use case.
 */
package us.zoom.meeting.multitasking.controller;

import android.util.Size;

import us.zoom.meeting.multitasking.controller.ui.AbsMultitaskingBottomSheet;
import us.zoom.meeting.multitasking.controller.ui.ZmMultitaskingViewContainer;
import us.zoom.meeting.multitasking.controller.usecase.MultitaskingUseCase;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum;

public final class MultitaskingController {
	public static final int $stable = 8;
	private final MultitaskingUseCase useCase;
	/**
	 * Null before setContainer and after release, so every method that uses it checks for null
	 * first.
	 */
	private ZmMultitaskingViewContainer container;

	public MultitaskingController(MultitaskingUseCase useCase) {
		super();
		this.useCase = useCase;
	}

	public final void applySize(Size size) {
		this.useCase.resizeLayout(size);
	}

	public final int getToolbarHeight() {
		return this.useCase.getToolbarHeight();
	}

	public final ZmMultitaskingContainerStateEnum getContainerState() {
		ZmMultitaskingViewContainer container = this.container;
		ZmMultitaskingContainerStateEnum state;
		if (container != null) {
			ZmMultitaskingContainerStateEnum containerState = container.getMultitaskingContainerState();
			state = containerState;
			if (containerState != null) {
				return state;
			}
		}

		// A missing container and a null state both report NONE, so callers never receive null.
		state = ZmMultitaskingContainerStateEnum.NONE;
		return state;
	}

	public final int getContainerHeight() {
		return this.useCase.getContainerHeight();
	}

	public final boolean isBottomSheetExpanded() {
		// The container is read through its AbsMultitaskingBottomSheet supertype for the
		// bottom-sheet queries.
		AbsMultitaskingBottomSheet bottomSheet = this.container;
		boolean expanded;
		if (bottomSheet != null) {
			expanded = bottomSheet.isBottomSheetExpanded();
		} else {
			expanded = false;
		}

		return expanded;
	}

	public final boolean isBottomSheetShown() {
		AbsMultitaskingBottomSheet bottomSheet = this.container;
		boolean shown;
		if (bottomSheet != null) {
			shown = bottomSheet.isBottomSheetShown();
		} else {
			shown = false;
		}

		return shown;
	}

	public final boolean isShowing() {
		ZmMultitaskingViewContainer container = this.container;
		boolean shown;
		if (container != null) {
			shown = container.isShowing();
		} else {
			shown = false;
		}

		return shown;
	}

	/**
	 * Small screens show the sheet at half height and large screens at full height.
	 */
	public final void showOnSmallScreen() {
		ZmMultitaskingViewContainer container = this.container;
		if (container != null) {
			container.showHalfScreen();
		}

	}

	public final void showOnLargeScreen() {
		ZmMultitaskingViewContainer container = this.container;
		if (container != null) {
			container.showFullScreen();
		}

	}

	/**
	 * Entering only stops a running layout animation and does not show the container.
	 */
	public final void enter() {
		this.useCase.cancelLayoutAnimation();
	}

	public final void dismiss() {
		AbsMultitaskingBottomSheet bottomSheet = this.container;
		if (bottomSheet != null) {
			bottomSheet.hideBottomSheet();
		}

	}

	public final void hide() {
		ZmMultitaskingViewContainer container = this.container;
		if (container != null) {
			container.hideBottomSheet();
		}

	}

	/**
	 * The scene arguments are not read, so any switch resets the layout the same way refresh does.
	 */
	public final void onSceneSwitched(PrincipleScene scene, InsideScene insideScene) {
		this.useCase.resetToInitialLayout();
	}

	public final void refresh() {
		this.useCase.resetToInitialLayout();
	}

	/**
	 * The container is destroyed before the reference is cleared, so a second release does nothing
	 * until setContainer supplies a new one.
	 */
	public final void release() {
		ZmMultitaskingViewContainer container = this.container;
		if (container != null) {
			container.destroy();
		}

		this.container = null;
	}

	public final void setContainer(ZmMultitaskingViewContainer container) {
		this.container = container;
	}

	/**
	 * The size comes from the container's half-screen layout, and with no container or a null size
	 * the layout is left as it is.
	 */
	public final void updateSize() {
		ZmMultitaskingViewContainer container = this.container;
		Size size;
		if (container != null) {
			size = container.calculateHalfScreenLayoutSize();
		} else {
			size = null;
		}

		if (size != null) {
			this.useCase.resizeLayout(size);
		}

	}
}
