/*
 * Hosts one of two emoji pickers in a dialog fragment: the reaction sample view or the common
 * emoji panel, chosen by the reaction-mode flag. show, hide, isPanelShown and setBottomPadding act
 * only on the view of the current mode, so set the mode (setReactionMode or syncReactionMode) and
 * the views before calling them. The view stub must be set before getRoot or inflateStub, and
 * inflating hands the inflated root to the subclass's onViewInflated. Picks from both views reach
 * the caller through the two functions of OnInflatedListener, and only while that listener is
 * enabled.
 */
package us.zoom.zmsg.view.mm.sticker.stickerV2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function6;

import kotlin.jvm.internal.Intrinsics;

import us.zoom.core.data.emoji.EmojiInfo;
import us.zoom.core.data.emoji.EmojiItem;
import us.zoom.core.interfaces.emoji.OnCommonEmojiClickListener;
import us.zoom.zmsg.FakeSessionHost;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.emoji.CommonIEmojiPanelView;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.ReactionEmojiSampleView;

public abstract class EmojiFragment extends AnimationDialogFragment implements StickerPanel, OnCommonEmojiClickListener, FakeSessionHost {

    public static final int VISIBILITY_GONE2 = View.GONE;
    protected ViewStub viewStub;
    private ReactionEmojiSampleView reactionView;
    private CommonIEmojiPanelView commonPanelView;
    /**
     * false selects the common panel, true the reaction view. It also decides which view show,
     * hide and padding act on.
     */
    private boolean useReactionView;
    /**
     * Defaults to wrap content. It is stored for callers through getLayoutHeight and is not
     * applied to any view here.
     */
    private int layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int bottomPadding;
    /**
     * While this is null or disabled, every pick from either view is dropped.
     */
    private OnInflatedListener onInflatedListener;

    public abstract void attachContext(Context context);

    public abstract void onViewInflated(View root);

    @Override
    public View getRoot() {
        // Throws through getViewStub when no stub has been set.
        return getViewStub();
    }

    @Override
    public void onStateReset() {

    }

    @Override
    public boolean hasData() {
        return true;
    }

    @Override
    public void show() {
        // Only the current mode's view is made visible, and the other view is left untouched. A
        // null view makes this a no-op.
        if (useReactionView) {
            if (reactionView != null) {
                reactionView.setVisibility(ViewGroup.VISIBLE);
            }
        } else {
            if (commonPanelView != null) {
                commonPanelView.setVisibility(ViewGroup.VISIBLE);
            }
        }
    }

    @Override
    public boolean isPanelShown() {
        // Returns false when the current mode's view is null. Otherwise it returns View.isShown,
        // which also requires every ancestor to be visible.
        if (useReactionView) {
            if (reactionView != null) {
                return reactionView.isShown();
            } else {
                return false;
            }
        } else {
            if (commonPanelView != null) {
                return commonPanelView.isShown();
            } else {
                return false;
            }
        }
    }

    @Override
    public void hide() {
        if (useReactionView) {
            if (reactionView != null) {
                reactionView.setVisibility(ViewGroup.GONE);
            }
        } else {
            if (commonPanelView != null) {
                commonPanelView.setVisibility(ViewGroup.GONE);
            }
        }
    }

    public final void setReactionMode(boolean useReactionView) {
        this.useReactionView = useReactionView;
    }

    @Override
    public void setDisallowActivityTouch(boolean disallow) {
        // Applies to the common panel whatever the mode, and does nothing if that panel is not
        // set.
        if (commonPanelView != null) {
            commonPanelView.setDisallowControlActivityTouch(disallow);
        }
    }

    @Override
    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
        // The current mode's view gets the bottom padding, and its left, top and right padding are
        // reset to 0.
        View panelView = useReactionView ? reactionView : commonPanelView;
        if (panelView != null) {
            panelView.setPadding(0, 0, 0, bottomPadding);
        }
    }

    public final void setLayoutHeight(int layoutHeight) {
        this.layoutHeight = layoutHeight;
    }

    public final int getLayoutHeight() {
        return layoutHeight;
    }

    public final boolean isReactionMode() {
        return useReactionView;
    }

    public final ReactionEmojiSampleView getReactionView() {
        return reactionView;
    }

    public final CommonIEmojiPanelView getCommonPanelView() {
        return commonPanelView;
    }

    public final ViewStub getViewStub() {
        ViewStub stub = viewStub;
        // A null stub raises Kotlin's uninitialized-property exception naming mViewStub, so the
        // throw null after it is never reached.
        if (stub == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewStub");
            throw null;
        }
        return stub;
    }

    public final void setReactionView(ReactionEmojiSampleView reactionEmojiSampleView) {
        this.reactionView = reactionEmojiSampleView;
    }

    public final void setCommonPanelView(CommonIEmojiPanelView commonIEmojiPanelView) {
        this.commonPanelView = commonIEmojiPanelView;
    }

    public final void setViewStub(ViewStub viewStub) {
        this.viewStub = viewStub;
    }

    public final void syncReactionMode() {
        // With no ZoomMessenger the mode is left unchanged. Otherwise the mode copies the
        // messenger's selected-chat-emoji setting.
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger != null) {
            useReactionView = zoomMessenger.isSelectedChatEmojiEnabled();
        }
    }

    public final void inflateStub() {
        ViewStub viewStub = getViewStub();
        if (viewStub == null) {
            return;
        }
        // The listener is set before inflate so onViewInflated receives the inflated root. A
        // ViewStub inflates only once, and a second inflate throws because the stub no longer has
        // a parent.
        viewStub.setOnInflateListener((stub, inflated) -> notifyInflated(this, stub, inflated));
        viewStub.inflate();
    }

    public final void setupReactionView() {
        // Requires setReactionView with a non-null view first.
        reactionView.setDeleteEnable(true);
        reactionView.setMoreActionEnable(false);
        reactionView.setOnReactionEmojiSampleListener(new ReactionEmojiSampleView.OnReactionEmojiSampleListener() {
            @Override
            public void onReactionEmojiClick(View view, int viewType, CharSequence emojiStr, String accountId, Object data) {
                // The listener is read at click time, so one set after setup still applies. An
                // emoji click calls the common-emoji function with the current mode, no EmojiItem,
                // and the view, type, text and data passed through.
                OnInflatedListener onInflatedListener = EmojiFragment.this.onInflatedListener;
                if (onInflatedListener == null) {
                    return;
                }
                if (!onInflatedListener.isEnabled()) {
                    return;
                }
                Function6<Boolean, EmojiItem, View, Integer, CharSequence, Object, kotlin.Unit> onCommonEmojiClickFunction = onInflatedListener.getCommonEmojiFunction();
                if (onCommonEmojiClickFunction != null) {
                    onCommonEmojiClickFunction.invoke(
                            isReactionMode(),
                            null,
                            view,
                            viewType,
                            emojiStr,
                            data
                    );
                }
            }

            @Override
            public void onDeleteClick() {
                // Delete calls the operate function with the current mode and a null EmojiInfo.
                OnInflatedListener onInflatedListener = EmojiFragment.this.onInflatedListener;
                if (onInflatedListener == null) {
                    return;
                }
                if (!onInflatedListener.isEnabled()) {
                    return;
                }
                Function2 onOperateEmojiClickFunction = onInflatedListener.getOperateFunction();
                if (onOperateEmojiClickFunction != null) {
                    onOperateEmojiClickFunction.invoke(isReactionMode(), null);
                }
            }

            @Override
            public void onMoreActionClick(View view, MessageItem messageItem) {

            }
        });
    }

    public final void setOnInflatedListener(OnInflatedListener listener) {
        onInflatedListener = listener;
    }

    @Override
    public void onCommonEmojiSelected(EmojiItem emojiItem) {
        // Like the reaction-view callbacks above, this forwards only while the listener is
        // enabled.
        OnInflatedListener onInflatedListener = this.onInflatedListener;
        if (onInflatedListener == null) {
            return;
        }
        if (onInflatedListener.isEnabled()) {
            // Dropped when no common panel is set. Otherwise the call passes the panel as the
            // view, viewType 0, empty text and no data.
            if (commonPanelView == null) {
                return;
            }
            Function6<Boolean, EmojiItem, View, Integer, CharSequence, Object, kotlin.Unit> onCommonEmojiClickFunction = onInflatedListener.getCommonEmojiFunction();
            if (onCommonEmojiClickFunction != null) {
                onCommonEmojiClickFunction.invoke(
                        useReactionView,
                        emojiItem,
                        commonPanelView,
                        0,
                        "",
                        null
                );
            }
        }
    }

    @Override
    public void onEmojiSelected(EmojiInfo emogi) {
        OnInflatedListener onInflatedListener = this.onInflatedListener;
        if (onInflatedListener == null) {
            return;
        }
        if (onInflatedListener.isEnabled()) {
            // A plain emoji goes to the operate function with the current mode and the EmojiInfo
            // as given, which may be null.
            Function2 onOperateEmojiClickFunction = onInflatedListener.getOperateFunction();
            if (onOperateEmojiClickFunction != null) {
                onOperateEmojiClickFunction.invoke(useReactionView, emogi);
            }
        }
    }

    private static void notifyInflated(EmojiFragment emojiFragment, ViewStub stub, View inflated) {
        // Static bridge used by the stub's inflate listener to reach the subclass hook.
        emojiFragment.onViewInflated(inflated);
    }

    /**
     * Holds the common-emoji and operate callbacks plus an enabled flag that starts false. enabled
     * is not part of equals, hashCode, toString or copy. So two listeners with the same functions
     * compare equal whatever their flags, and a copy always starts disabled.
     */
    public static final class OnInflatedListener {

        public static final int DEFAULT_VISIBILITY = View.GONE;
        private final Function6<Boolean, EmojiItem, View, Integer, CharSequence, Object, kotlin.Unit> onCommonEmojiClickFunction;
        private final Function2<Boolean, EmojiInfo, kotlin.Unit> onOperateEmojiClickFunction;
        private boolean enabled;

        public OnInflatedListener(Function6<Boolean, EmojiItem, View, Integer, CharSequence, Object, kotlin.Unit> function, Function2<Boolean, EmojiInfo, kotlin.Unit> operateFunction) {
            this.onCommonEmojiClickFunction = function;
            this.onOperateEmojiClickFunction = operateFunction;
        }

        public static OnInflatedListener copy$default(
                OnInflatedListener onInflatedListener, Function6<Boolean, EmojiItem, View, Integer, CharSequence, Object, kotlin.Unit> emojiClickFunction,

                Function2<Boolean, EmojiInfo, kotlin.Unit> operateFunction, int i, Object obj) {
            // Bit 1 of the mask keeps the receiver's common function and bit 2 keeps its operate
            // function. Example: mask 2 takes the common function from the argument and keeps the
            // existing operate one, and mask 3 copies both.
            if ((i & 1) != 0) {
                emojiClickFunction = onInflatedListener.onCommonEmojiClickFunction;
            }
            if ((i & 2) != 0) {
                operateFunction = onInflatedListener.onOperateEmojiClickFunction;
            }
            return onInflatedListener.copy(emojiClickFunction, operateFunction);
        }

        public final Function6<Boolean, EmojiItem, View, Integer, CharSequence, Object, kotlin.Unit> getCommonEmojiFunction() {
            return this.onCommonEmojiClickFunction;
        }

        public final Function2<Boolean, EmojiInfo, kotlin.Unit> getOperateFunction() {
            return this.onOperateEmojiClickFunction;
        }

        public final Function6<Boolean, EmojiItem, View, Integer, CharSequence, Object, kotlin.Unit> component1() {
            return this.onCommonEmojiClickFunction;
        }

        public final Function2<Boolean, EmojiInfo, kotlin.Unit> component2() {
            return this.onOperateEmojiClickFunction;
        }

        public final OnInflatedListener copy(Function6<Boolean, EmojiItem, View, Integer, CharSequence, Object, kotlin.Unit> onCommonEmojiClickFunction, Function2<Boolean, EmojiInfo, kotlin.Unit> onOperateEmojiClickFunction) {
            return new OnInflatedListener(onCommonEmojiClickFunction, onOperateEmojiClickFunction);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnInflatedListener)) {
                return false;
            }
            OnInflatedListener that = (OnInflatedListener) other;

            // Both functions are compared with Intrinsics.areEqual, which treats two nulls as
            // equal.
            if (!Intrinsics.areEqual(this.onCommonEmojiClickFunction, that.onCommonEmojiClickFunction)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.onOperateEmojiClickFunction, that.onOperateEmojiClickFunction)) {
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            return "OnInflatedListener(onCommonEmojiClickFunction=" + this.onCommonEmojiClickFunction + ", onOperateEmojiClickFunction=" + this.onOperateEmojiClickFunction + ')';
        }

        @Override
        public int hashCode() {
            // Null functions hash as 0. Example: both null gives 0, and only the second set with
            // hash h gives h.
            int result = (this.onCommonEmojiClickFunction == null ? 0 : this.onCommonEmojiClickFunction.hashCode());
            result = result * 31 + (this.onOperateEmojiClickFunction == null ? 0 : this.onOperateEmojiClickFunction.hashCode());
            return result;
        }

        public final boolean isEnabled() {
            return enabled;
        }

        public final void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
