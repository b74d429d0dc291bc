/*
 * Base for the annotation layer views. It binds one Zm2DLayerType to the coordinator's renderer,
 * so subclasses reach their layer through getRenderImplement, and it serves as the SurfaceTexture
 * callback. Surface creation and destruction queue a SurfaceActionDispatcher under runWithLock,
 * and availability and resizing also send a refresh message to the layer's renderer. The static
 * wrappers expose the private show and hide dispatches, the controller updates and the
 * feedback-offset forwarding to code that holds only a reference or a lambda.
 */
package us.zoom.feature.annotate.core.viewdelegate;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.ViewGroup;

import com.belrozo.zm2d.Zm2DLayerType;
import com.belrozo.zm2d.Zm2DRenderImplement;

import unnamed.LayoutTimestamp;
import unnamed.SurfaceActionDispatcher;

import us.zoom.core.helper.LogHelper;
import us.zoom.feature.annotate.core.AnnoUiCallbacks;
import us.zoom.feature.annotate.core.info.AnnoInstInfo;
import us.zoom.feature.annotate.core.info.AnnoViewController;
import us.zoom.feature.annotate.core.inst.AnnotateCoordinator;
import us.zoom.feature.annotate.core.inst.AnnoDelegateBase;
import us.zoom.feature.annotate.core.uicallback.AnnoUiCallback;
import us.zoom.feature.annotate.core.view.AnnoTextureViewCallback;
import us.zoom.feature.annotate.core.view.AnnoLayoutHelper;

public class TextureViewDelegate extends AnnoDelegateBase implements AnnoTextureViewCallback {

	private static final String TAG = "AnnoTextureViewDelegate";

	/**
	 * Fixed at construction. It selects which renderer layer every lookup in this class and its
	 * subclasses resolves to.
	 */
	protected final Zm2DLayerType layerType;

	private void sendRefresh() {
		Zm2DRenderImplement renderImplement = this.getRenderImplement();
		if (renderImplement != null) {
			renderImplement.sendRefreshMessage();
		}
	}

	private void dispatchShow() {
		AnnotateCoordinator coreFacade = this.getCoordinator();
		if (coreFacade != null) {
			// The controller update is handed to the coordinator as a method reference, so the
			// coordinator decides when the AnnoViewController is supplied.
			coreFacade.provideInfo(TextureViewDelegate::showController);
		}
	}

	private void dispatchHide() {
		AnnotateCoordinator coreFacade = getCoordinator();
		if (coreFacade != null) {
			coreFacade.provideInfo(TextureViewDelegate::hideController);
		}
	}

	private static void hideController(AnnoViewController annoViewController) {
		annoViewController.setShown(false);
	}

	private static void showController(AnnoViewController annoViewController) {
		annoViewController.setShown(true);
	}

	private static void sendFeedbackOffset(long timestamp, int x, int y, int w, int h) {
		AnnoUiCallback uiCallback = AnnoUiCallbacks.getInstance().getCallbackHandler();
		if (uiCallback != null) {
			uiCallback.updateFeedbackOffset(timestamp, x, y, w, h);
		}
	}

	public static void applyHidden(AnnoViewController annoViewController) {
		hideController(annoViewController);
	}

	public static void runDispatchShow(TextureViewDelegate textureViewDelegate) {
		textureViewDelegate.dispatchShow();
	}

	public static void applyShown(AnnoViewController annoViewController) {
		showController(annoViewController);
	}

	public static void runDispatchHide(TextureViewDelegate textureViewDelegate) {
		textureViewDelegate.dispatchHide();
	}

	/**
	 * The argument order differs from the private helper. Here x and y come before the timestamp,
	 * and they are reordered into (timestamp, x, y, w, h) before forwarding.
	 */
	public static void forwardFeedbackOffset(int x, int y, long timestamp, int w, int h) {
		sendFeedbackOffset(timestamp, x, y, w, h);
	}

	public TextureViewDelegate(AnnoInstInfo annoInstInfo, Zm2DLayerType layerType) {
		super(annoInstInfo);
		this.layerType = layerType;
	}

	@Override
	public Bitmap getBitmap() {
		
		Zm2DRenderImplement zm2DRender = this.getRenderImplement();
		if (zm2DRender != null) {
			return zm2DRender.getBitmap();
		}

		return null;
	} 

	
	/**
	 * Returns null while no coordinator is attached. Each subclass accessor checks for that null
	 * and falls back to null or no action.
	 */
	public Zm2DRenderImplement getRenderImplement() {
		AnnotateCoordinator coreFacade = this.getCoordinator();
		if (coreFacade != null) {
			return coreFacade.getRenderer().getLayer(this.layerType).getZm2DRender();
		}
		return null;
	}

	public void applyLayoutParams(ViewGroup.LayoutParams layoutParams) {
		AnnotateCoordinator coreFacade = this.getCoordinator();
		
		if (coreFacade != null) {
			// The render view handle from the instance info is wrapped as the LayoutTimestamp
			// argument passed to AnnoLayoutHelper.
			long timestamp = coreFacade.getConfig().getInstInfo().getRenderViewHandle();
			AnnoLayoutHelper.computeLayoutParams(coreFacade.getConfig(), layoutParams, new LayoutTimestamp(timestamp));
		}
		
	}

	@Override
	public void release() {

	}

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
		// The byte argument tells the dispatcher which surface action to run: 0 here for
		// availability, 1 for destruction.
		this.runWithLock(new SurfaceActionDispatcher(this, (byte) 0));
		// The refresh message is sent right away, while the surface action only runs once
		// runWithLock executes it.
		this.sendRefresh();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
		LogHelper.log(TAG, "onSurfaceTextureDestroyed " + this, new Object[0]);
		this.runWithLock(new SurfaceActionDispatcher(this, (byte) 1));
		// Returning false tells the TextureView not to release the SurfaceTexture itself when this
		// callback returns.
		return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
		// A size change only sends a refresh message. No layout work or surface action is queued.
		this.sendRefresh();
    }

}
