/*
 * Runs one deferred action on a target object, chosen by a byte tag set at construction, so one
 * Runnable type can carry many unrelated callbacks for fragments, views, players, listeners,
 * futures and drawables. run casts target to the type its tag expects, so a tag paired with a
 * target of another type fails with ClassCastException. Many branches hand off to static helpers
 * on the target's class; others work inline, releasing a listener registry, delivering a player
 * message, updating an animation under a semaphore, dispatching task results, or loading an emoji
 * font for a loader. The second constructor fixes the tag to 12 for message delivery.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.work.ListenableFutureKt;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.belrozo.videobox.fragment.CreateAccountFragment;
import com.belrozo.videobox.fragment.MMChatSettingsV2Fragment;
import com.belrozo.videobox.login.ConfirmAgeFragment;
import com.belrozo.videobox.scroller.FastScrollBar;

import java.io.ByteArrayInputStream;
import java.nio.MappedByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Semaphore;

import us.zoom.zimmsg.chats.MMBookmarkFragment;
import us.zoom.zimmsg.teamchat.IMTeamChatFragment;
import us.zoom.zimmsg.teamchat.bookmarks.IMBookmarkFragment;
import us.zoom.zmsg.fragment.composebox.viewprocessor.InputBoxViewProcessor;
import us.zoom.zmsg.util.MMAudioMessagePlayer;
import us.zoom.zmsg.view.GiphyPreviewView;
import us.zoom.zmsg.view.mm.MMCommentsRecyclerView;
import us.zoom.zphone.zpbx.ui.emergencycall.EmergencyCallNewLocFragment;
import kotlin.collections.CollectionsKt;

public final class TaskRunner implements Runnable {
    /**
     * Fixed at construction and read on each run, so reposting the same task repeats the same
     * action.
     */
    public final byte tag;
    public final Object target;

    public TaskRunner(Object target, byte tag) {
        this.tag = tag;
        this.target = target;
    }

    /**
     * Only the message is stored and the player argument is not kept; tag 12 later delivers the
     * message on whatever thread runs this task.
     */
    public TaskRunner(PlayerInternals player, PendingMessage message) {
        this.tag = 12;
        this.target = message;
    }

    /**
     * Loads the emoji font for the loader held in target and reports onLoaded with the built
     * metadata or, when any step throws, onFailed with that error; the loader is released on both
     * paths.
     */
    private void loadEmojiFont() {
        EmojiFontLoader loader = (EmojiFontLoader) this.target;
        // A loader whose callback is already null is skipped with no fetch and no release; the
        // check takes the lock so it sees a callback cleared on another thread.
        synchronized (loader.lock) {
            if (loader.callback == null) {
                return;
            }
        }
        try {
            FetchedFont fontInfo = loader.fetchFontInfo();
            int resultCode = fontInfo.resultCode;
            if (resultCode == 2) {
                synchronized (loader.lock) {
                }
            }
            // Any result code other than 0 becomes an exception that the catch below reports
            // through onFailed; for example code 3 yields the message "fetchFonts result is not
            // OK. (3)".
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            EmojiMetadata metadata;
            try {
                int apiLevel = TraceSupport.apiLevel;
                // The trace sections are nested and each is closed in a finally, so begin and end
                // calls stay paired even when building the typeface or parsing the metadata
                // throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Context context = loader.context;
                FetchedFont[] fonts = new FetchedFont[]{fontInfo};
                Trace.beginSection(TraceNames.sectionName("TypefaceCompat.createFromFontInfo"));
                Typeface typeface;
                try {
                    typeface = TypefaceFactory.impl.createFromFontInfo(context, fonts, 0);
                } finally {
                    Trace.endSection();
                }
                MappedByteBuffer buffer = FontFileMapper.mmap(loader.context, fontInfo.uri);
                // A null mapped buffer or typeface is turned into an exception, which routes the
                // loader to the onFailed path.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadata = new EmojiMetadata(typeface, MetadataParser.parse(buffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            synchronized (loader.lock) {
                // The callback is read again under the lock because it may have been cleared while
                // the font loaded; if it is null the metadata is dropped, but the loader is still
                // released.
                MetadataLoadCallback callback = loader.callback;
                if (callback != null) {
                    callback.onLoaded(metadata);
                }
            }
            loader.release();
        } catch (Throwable error) {
            synchronized (loader.lock) {
                MetadataLoadCallback callback = loader.callback;
                if (callback != null) {
                    callback.onFailed(error);
                }
            }
            loader.release();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.tag) {
            case 0:
                ConfirmAgeFragment.dismissIfShown((ConfirmAgeFragment) this.target);
                return;
            case 1:
                CreateAccountFragment.c6((CreateAccountFragment) this.target);
                return;
            case 2:
                AnalyticsEventCollector collector = (AnalyticsEventCollector) this.target;
                // Tag 2 sends one final event carrying a ListenerEventTask with tag 26, then marks
                // each holder released, passing built flags to the finished handler only for
                // holders that still need an iteration event, and finally empties the registry and
                // marks it released.
                collector.sendEvent(collector.currentEventTime(), 1028, new ListenerEventTask((byte) 26));
                ListenerRegistry registry = collector.listeners;
                // A CopyOnWriteArraySet iterator walks a snapshot, so holders added during the
                // loop are not visited, though the clear that follows still removes them.
                Iterator holderIterator = ((CopyOnWriteArraySet) registry.holders).iterator();
                while (holderIterator.hasNext()) {
                    ListenerEntry entry = (ListenerEntry) holderIterator.next();
                    IterationFinishedHandler finishedHandler = (IterationFinishedHandler) registry.iterationFinishedEvent;
                    entry.released = true;
                    if (entry.needsIterationEvent) {
                        finishedHandler.invoke(entry.listener, entry.flagsBuilder.build());
                    }
                }
                ((CopyOnWriteArraySet) registry.holders).clear();
                registry.released = true;
                return;
            case 3:
                androidx.fragment.app.g transitionInfo = (androidx.fragment.app.g) this.target;
                if (FragmentManager.P(2)) {
                    Log.v("FragmentManager", "Transition for all operations has completed");
                }
                // Tag 3 passes the transition info to every collected effect's completion
                // listener, in the list's iteration order.
                Iterator effectIterator = transitionInfo.c.iterator();
                while (effectIterator.hasNext()) {
                    ((TransitionEffect) effectIterator.next()).completionListener.onComplete(transitionInfo);
                }
                return;
            case 4:
                ((CloseableHandle) this.target).close();
                return;
            case 5:
                CompletionTracker completionTracker = (CompletionTracker) this.target;
                // Tags 5 and 9 set their flag before calling notifyChanged, so anything notified
                // reads the new value.
                completionTracker.completed = true;
                completionTracker.notifyChanged();
                return;
            case 6:
                ((ViewStateController) this.target).update(false);
                return;
            case 7:
                ((CompleterFuture) this.target).cancel(true);
                return;
            case 8:
                DropdownIconDelegate dropdownDelegate = (DropdownIconDelegate) this.target;
                // Tag 8 copies whether the dropdown popup is showing into the end icon's checked
                // state and also stores it in popupShowing.
                boolean isPopupShowing = dropdownDelegate.autoCompleteView.isPopupShowing();
                dropdownDelegate.setEndIconChecked(isPopupShowing);
                dropdownDelegate.popupShowing = isPopupShowing;
                return;
            case 9:
                EndStateTracker endStateTracker = (EndStateTracker) this.target;
                endStateTracker.ended = true;
                endStateTracker.notifyChanged();
                return;
            case 10:
                AbstractMap resourceMap = (ResourceMap) ((ResourceHolder) this.target).resources;
                // Tag 10 does nothing when the holder has no resource map; otherwise it releases
                // every resource in it but leaves the map's entries in place.
                if (resourceMap != null) {
                    for (ManagedResource resource : (Collection<ManagedResource>) resourceMap.values()) {
                        resource.release();
                    }
                    return;
                }
                return;
            case 11:
                EmergencyCallNewLocFragment.f6((EmergencyCallNewLocFragment) this.target);
                return;
            case 12:
                PendingMessage pendingMessage = (PendingMessage) this.target;
                try {
                    // The finally marks the message processed even when the handler throws; an
                    // ExoPlaybackException is then logged and reported, while other runtime
                    // exceptions leave run after the mark.
                    synchronized (pendingMessage) {
                    }
                    try {
                        pendingMessage.receiver.handleMessage(pendingMessage.type, pendingMessage.payload);
                    } finally {
                        pendingMessage.markProcessed(true);
                    }
                } catch (ExoPlaybackException e) {
                    LogUtil.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    ExceptionLogger.log(e);
                }
                return;
            case 13:
                ((UiHelper) this.target).accept(new ViewSession(CollectionsKt.emptyList()));
                return;
            case 14:
                FastScrollBar.refreshVisibility((FastScrollBar) this.target);
                return;
            case 15:
                loadEmojiFont();
                return;
            case 16:
                for (Object listener : (ArrayList<?>) ((FragmentManager) this.target).o) {
                    // registered listeners take no action for this event
                }
                return;
            case 17:
                GiphyPreviewView.fitItemsToWidth((GiphyPreviewView) this.target);
                return;
            case 18:
                IMBookmarkFragment.j6((IMBookmarkFragment) this.target);
                return;
            case 19:
                IMTeamChatFragment.b6((IMTeamChatFragment) this.target);
                return;
            case 20:
                InputBoxViewProcessor.i((InputBoxViewProcessor) this.target);
                return;
            case 21:
                ListenableFutureKt.c((PendingFuture) this.target);
                return;
            case 22:
                StreamUtils.closeQuietly((ByteArrayInputStream) this.target);
                return;
            case 23:
                CompositionDrawable drawable = (CompositionDrawable) this.target;
                // Tag 23 copies the animator's value into the root layer's progress only when a
                // root layer exists, holding a progressLock permit for the update; an interrupted
                // wait skips the update, and the finally returns the permit even if setProgress
                // throws.
                Semaphore semaphore = drawable.progressLock;
                LayerNode rootLayer = drawable.rootLayer;
                if (rootLayer != null) {
                    try {
                        semaphore.acquire();
                    } catch (InterruptedException ignored) {
                        return;
                    }
                    try {
                        rootLayer.setProgress(drawable.animator.getAnimatedValue());
                        return;
                    } finally {
                        semaphore.release();
                    }
                }
                return;
            case 24:
                AsyncResultTask resultTask = (AsyncResultTask) this.target;
                // Tag 24 does nothing until the task has a result; a non-null value goes to the
                // success listeners, while a null value is treated as failure and its exception
                // goes to the failure listeners.
                TaskResult taskResult = resultTask.result;
                if (taskResult != null) {
                    Object value = taskResult.value;
                    if (value != null) {
                        synchronized (resultTask) {
                            // Each listener list is copied under the task's lock, so a listener
                            // that adds or removes listeners during its callback does not disturb
                            // this loop.
                            Iterator successIterator = new ArrayList(resultTask.successListeners).iterator();
                            while (successIterator.hasNext()) {
                                ((ResultListener) successIterator.next()).onResult(value);
                            }
                        }
                    } else {
                        Throwable exception = taskResult.exception;
                        synchronized (resultTask) {
                            ArrayList failureListeners = new ArrayList(resultTask.failureListeners);
                            if (failureListeners.isEmpty()) {
                                // With no failure listener registered, the error is only logged as
                                // a warning and is not rethrown.
                                AnimationLogger.warnOnceWithThrowable("Lottie encountered an error but no failure listener was added:", exception);
                            } else {
                                for (ResultListener resultListener : (ArrayList<ResultListener>) failureListeners) {
                                    resultListener.onResult(exception);
                                }
                            }
                        }
                    }
                }
                return;
            case 25:
                MMAudioMessagePlayer.Playback.finish((MMAudioMessagePlayer.Playback) this.target);
                return;
            case 26:
                MMBookmarkFragment.j6((MMBookmarkFragment) this.target);
                return;
            case 27:
                MMChatSettingsV2Fragment.refreshUnreadAtTop((MMChatSettingsV2Fragment) this.target);
                return;
            // Tags 27 and 28 run the same refresh.
            case 28:
                MMChatSettingsV2Fragment.refreshUnreadAtTop((MMChatSettingsV2Fragment) this.target);
                return;
            default:
                // Any tag without its own case, negative bytes included, scrolls the comments view
                // to its last reply.
                MMCommentsRecyclerView.scrollToLastReply((MMCommentsRecyclerView) this.target);
                return;
        }
    }
}
