/*
 * Carries one deferred action as a Runnable: the type byte picks which action run performs, and
 * target and argument are cast to whatever types that action needs. The constructor's type must
 * therefore match the objects passed, or run throws ClassCastException. Many cases just forward to
 * a static helper or method. The camera-capture cases 4, 5 and 6 check the main thread and then
 * post new instances of type 17, 18 or 16 to the request's executor, which deliver the image,
 * postview bitmap or error to the request's callback.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.view.Surface;
import android.widget.EditText;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.Lifecycle;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.background.greedy.TimeLimiter;

import com.belrozo.videobox.view.ZmChatInputDraggableView;
import com.belrozo.videobox.view.ptvideo.ZmPtCameraView;
import com.belrozo.videobox.view.sip.videoeffects.PBXVirtualBackgroundFragment;
import com.belrozo.zm2d.Zm2DRenderImplement;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import us.zoom.feature.video.view.ZmCameraRenderView;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.unifywebview.UnifyWebView;
import us.zoom.unifywebview.internal.usecase.UnifyWebViewJNIUseCase.JniCallback;
import us.zoom.zimmsg.teamchat.tabreorder.ReorderTabBarAdapter;
import us.zoom.zmsg.ptapp.mgr.MMPrivateStickerMgr;
import us.zoom.zmsg.sticker.StickerLoader;
import us.zoom.zphone.zpbx.CameraEffectResource;
import us.zoom.zphone.zpbx.ui.voicemail.prioritization.PBXVoicemailPrioritizationEditFragment;
import us.zoom.zspaces.jni.ZMSpacesZRMgr;

public final class DispatchRunnable implements Runnable {
	public final Object target;
	public final Object argument;
	/**
	 * Selects the action in run; as a byte it ranges from -128 to 127, and every value outside 0
	 * to 28 takes the default branch.
	 */
	public final byte type;

	public DispatchRunnable(Object target, Object argument, byte type) {
		this.type = type;
		this.target = target;
		this.argument = argument;
	}

	@Override
	public final void run() {
		switch (this.type) {
			case 0: {
				PBXVirtualBackgroundFragment.applyCameraEffect((CameraEffectResource)this.target, (ZmPtCameraView)this.argument);
				break;
			}
			case 1: {
				PBXVoicemailPrioritizationEditFragment.focusEditText((PBXVoicemailPrioritizationEditFragment)this.target, (EditText)this.argument);
				break;
			}
			case 2: {
				((SurfaceConsumer)this.target).onSurfaceRequested((PendingSurface)this.argument);
				break;
			}
			case 3: {
				PreviewHolder holder = (PreviewHolder)this.target;
				PendingSurface request = (PendingSurface)this.argument;
				((PreviewView)holder.previewView).Q.f(request);
				break;
			}
			case 4: {
				CaptureListener listener = (CaptureListener)this.target;
				Presenter image = (Presenter)this.argument;
				CaptureTracker tracker = listener.tracker;
				ThreadChecks.checkMainThread();
				// An aborted capture closes the image here because this path does not pass it on.
				if(tracker.aborted) {
					image.close();
					break;
				}

				// The state check requires the tracker's completion future to be done before the
				// capture is marked.
				Checks.checkState("onImageCaptured() must be called before onFinalResult()", tracker.completion.future.isDone());
				tracker.markCaptured();
				PictureRequest request = tracker.request;
				// Type 17 later hands the image to the request callback's onCaptureSuccess on the
				// request's executor.
				request.executor.execute(new DispatchRunnable(request, image, ((byte)17)));
				break;
			}
			case 5: {
				CaptureListener listener = (CaptureListener)this.target;
				Bitmap bitmap = (Bitmap)this.argument;
				CaptureTracker tracker = listener.tracker;
				ThreadChecks.checkMainThread();
				if(tracker.aborted) {
					break;
				}

				PictureRequest request = tracker.request;
				// Type 18 delivers the bitmap to onPostviewBitmapAvailable on the request's
				// executor; aborted captures stop before this point.
				request.executor.execute(new DispatchRunnable(request, bitmap, ((byte)18)));
				break;
			}
			case 6: {
				CaptureListener listener = (CaptureListener)this.target;
				ImageCaptureException ice = (ImageCaptureException)this.argument;
				CaptureTracker tracker = listener.tracker;
				ThreadChecks.checkMainThread();
				// An error is forwarded only for a capture that was not aborted, after the same
				// completion check, and reaches onError through type 16.
				if(!tracker.aborted) {
					Checks.checkState("onImageCaptured() must be called before onFinalResult()", tracker.completion.future.isDone());
					tracker.markCaptured();
					ThreadChecks.checkMainThread();
					PictureRequest request = tracker.request;
					request.executor.execute(new DispatchRunnable(request, ice, ((byte)16)));
				}
				break;
			}
			case 7: {
				MediaLoader loader = (MediaLoader)this.target;
				TimelineInfo timeline = (TimelineInfo)this.argument;
				// With headers present, the stored timeline is replaced by a FixedTimelineInfo
				// built with the same constant that the live test compares against.
				loader.timeline = loader.headers == null ? timeline : new FixedTimelineInfo(-9223372036854775807L);
				// Duration is read from the incoming timeline even when the stored one was
				// replaced.
				loader.durationUs = timeline.duration();
				// Live only when length is -1 and the duration equals that constant; live gives
				// dataType 7, anything else gives 1.
				boolean live = loader.length == -1L && timeline.duration() == -9223372036854775807L;
				loader.live = live;
				loader.dataType = live ? (byte)7 : (byte)1;
				loader.listener.onInfoChanged(loader.durationUs, timeline.isSeekable(), loader.live);
				// finishPreparation is skipped once prepared is true, so later timeline updates
				// only refresh the reported info.
				if(loader.prepared) {
					break;
				}

				loader.finishPreparation();
				break;
			}
			case 8: {
				ReorderTabBarAdapter.onTabEntry(((ReorderTabBarAdapter)this.target), ((TabEntry)this.argument));
				break;
			}
			case 9: {
				((TypefaceReceiver)this.target).onTypeface(((Typeface)this.argument));
				break;
			}
			case 10: {
				ExecutorHolder eh = (ExecutorHolder)this.target;
				ViewSession session = (ViewSession)this.argument;
				eh.helper.accept(session);
				break;
			}
			case 11: {
				SurfaceTextureHolder holder = (SurfaceTextureHolder)this.target;
				SurfaceTexture texture = (SurfaceTexture)this.argument;
				int ignored = SurfaceTextureHolder.sequence;
				SurfaceTexture oldTexture = holder.surfaceTexture;
				Surface oldSurface = holder.surface;
				// Each listed player is switched to the new surface before the old texture and
				// surface are released, so those players stop using the old surface first.
				Surface surface = new Surface(texture);
				holder.surfaceTexture = texture;
				holder.surface = surface;
				Iterator iterator = holder.listeners.iterator();
				while(iterator.hasNext()) {
					Object next = iterator.next();
					((PlayerListener)next).player.setOutputSurface(surface);
				}

				if(oldTexture != null) {
					oldTexture.release();
				}

				if(oldSurface != null) {
					oldSurface.release();
				}
				break;
			}
			case 12: {
				StickerLoader.loadWithCallback((String)this.target, (StickerLoader.LoadCallback)this.argument);
				break;
			}
			case 13: {
				StickerLoader.loadPrivateSticker((MMPrivateStickerMgr)this.target, (String)this.argument);
				break;
			}
			case 14: {
				ProcessingOutput output = (ProcessingOutput)this.target;
				((OutputConsumer)((AtomicReference)this.argument).get()).accept(new OutputEvent(output));
				break;
			}
			case 15: {
				CaptureQueue queue = (CaptureQueue)this.target;
				CaptureTracker tracker = (CaptureTracker)this.argument;
				// Drops the tracker from the queue's pending collection.
				queue.pending.remove(tracker);
				break;
			}
			case 16: {
				PictureRequest request = (PictureRequest)this.target;
				ImageCaptureException exception = (ImageCaptureException)this.argument;
				request.callback.onError(exception);
				break;
			}
			case 17: {
				PictureRequest request = (PictureRequest)this.target;
				Presenter presenter = (Presenter)this.argument;
				ImageResultCallback callback = request.callback;
				// A null presenter throws here, before the callback is reached.
				Objects.requireNonNull(presenter);
				callback.onCaptureSuccess(presenter);
				break;
			}
			case 18: {
				PictureRequest request = (PictureRequest)this.target;
				Bitmap bitmap = (Bitmap)this.argument;
				request.callback.onPostviewBitmapAvailable(bitmap);
				break;
			}
			case 19: {
				SurfaceSession session = (SurfaceSession)this.target;
				PendingSurface request = (PendingSurface)this.argument;
				PendingSurface active = session.activeRequest;
				// Identity check: the active request and surface are cleared only if the request
				// being handled is still the active one, so a newer request stays in place.
				if(active != null && active == request) {
					session.activeRequest = null;
					session.activeSurface = null;
				}

				// Any pending task is cancelled whether or not the request matched.
				PendingTask task = session.pendingTask;
				if(task != null) {
					task.cancel();
					session.pendingTask = null;
				}
				break;
			}
			case 20: {
				TimeLimiter.a(((TimeLimiter)this.target), ((StartStopToken)this.argument));
				break;
			}
			case 21: {
				Runnable runnable = (Runnable)this.target;
				Completion completion = (Completion)this.argument;
				try {
					// The finally block completes the completion even when the runnable throws;
					// the exception still propagates out of run.
					runnable.run();
				}
				finally {
					completion.complete();
				}

				break;
			}
			case 22: {
				JniCallback.attachDialogView((ZmHybridProtos.UnifyWebViewDialogParam)this.target, (UnifyWebView)this.argument);
				break;
			}
			case 23: {
				PlayerCallbackAdapter adapter = (PlayerCallbackAdapter)this.target;
				FrameSize frameSize = (FrameSize)this.argument;
				PlayerListener listener = adapter.callback;
				int apiLevel = Platform.apiLevel;
				PlayerCore player = listener.player;
				player.frameSize = frameSize;
				// The frame size is stored on the player before event 25 is sent to its listeners.
				player.listeners.sendEvent(25, new FragmentEventDispatcher(frameSize, ((byte)1)));
				break;
			}
			case 24: {
				PlayerCallbackAdapter adapter = (PlayerCallbackAdapter)this.target;
				// waits until no other thread holds the lock
				synchronized((CounterSnapshot)this.argument) {
				}

				PlayerListener listener = adapter.callback;
				int apiLevel = Platform.apiLevel;
				AnalyticsDispatcher analytics = listener.player.analytics;
				// The event is stamped with the event time of the analytics tracker's current
				// period and sent under id 1020.
				analytics.dispatch(analytics.eventTimeFor((MediaPeriodKey)analytics.periodTracker.currentPeriod), 1020, new EventAction(((byte)26)));
				break;
			}
			case 25: {
				LifecycleBinding binding = (LifecycleBinding)this.target;
				Lifecycle lifecycle = (Lifecycle)this.argument;
				// A released binding neither stores the lifecycle nor passes itself to it.
				if(binding.released) {
					break;
				}

				binding.lifecycle = lifecycle;
				lifecycle.a(binding);
				break;
			}
			case 26: {
				ZMSpacesZRMgr.handleZrEvent(((String)this.target), ((String)this.argument));
				break;
			}
			case 27: {
				Zm2DRenderImplement.notifyListener(((Zm2DRenderImplement)this.target), ((Zm2DRenderImplement.IZm2DRenderImplementListener)this.argument));
				break;
			}
			case 28: {
				ZmCameraRenderView.applyCamera(((ZmCameraRenderView)this.target), ((String)this.argument));
				break;
			}
			default: {
				// Reached by type 29 and by any other value without a case, including negative
				// bytes.
				ZmChatInputDraggableView.updateFromReference(((ZmChatInputDraggableView)this.target), ((WeakReference)this.argument));
				break;
			}
		}
	}
}
