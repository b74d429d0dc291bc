/*
 * Lazily builds a common emoji picker view, forwards its picks to the compose box as panel
 * actions, and sizes it for the sticker input area. createPanelView inflates the view once,
 * applies the current options to it and attaches it to options.container. Later calls reuse that
 * view. measureHeight only measures once the view exists, and applyOptions pushes chain and touch
 * settings into it whenever it is set.
 */
package us.zoom.zmsg.view.mm.sticker.emojipanel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import us.zoom.core.data.emoji.EmojiInfo;
import us.zoom.core.data.emoji.EmojiItem;
import us.zoom.core.interfaces.emoji.OnCommonEmojiClickListener;
import us.zoom.zmsg.fragment.composebox.CommonEmojiData;
import us.zoom.zmsg.fragment.composebox.EmojiData;
import us.zoom.zmsg.fragment.composebox.EmojiPanelAction;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.sticker.StickerManager;
import us.zoom.zmsg.view.emoji.CommonIEmojiPanelView;
import us.zoom.zmsg.view.mm.sticker.StickerBasePanel;
import us.zoom.zmsg.view.mm.sticker.StickerInputView;

public class CommonEmojiPanel extends StickerBasePanel {

    public CommonEmojiPanel(StickerInputView anchorView,
                              MessengerInstance messengerInstance,
                              NavContext navContext,
                              StickerInputView.Options options) {
        super(anchorView, messengerInstance, navContext, options);
    }

    private CommonIEmojiPanelView panelView;

    @Override
    public View createPanelView() {
        // The view is built once and cached. If the inflated root does not implement
        // CommonIEmojiPanelView, panelView stays null, null is returned, and the next call
        // inflates again.
        if (panelView == null) {
            LayoutInflater inflater = LayoutInflater.from(anchorView.getContext());
            // The container is passed only for layout params, with attachToRoot false. The view is
            // added to it further down, after the click listener is set.
            View view = inflater.inflate(navContext.getMessageViewFactory().getEmojiPanelLayoutId(), options.container, false);
            if (view instanceof CommonIEmojiPanelView) {
                panelView = (CommonIEmojiPanelView) view;
            }
            if (panelView == null) {
                return null;
            }
            // Runs after panelView is assigned, so the override below reaches its non-null branch
            // and configures the new view.
            applyOptions(options);
            panelView.setOnCommonEmojiClickListener(new OnCommonEmojiClickListener() {
                @Override
                public void onEmojiSelected(EmojiInfo emojiInfo) {
                    // Both picks are dropped when there is no action receiver or the item is null.
                    // A plain emoji is sent as its code string in EmojiData, and a common emoji as
                    // the whole EmojiItem.
                    if (options.options == null) {
                        return;
                    }
                    if (emojiInfo == null) {
                        return;
                    }
                    options.options.onAction(EmojiPanelAction.AddEmoji, new EmojiData(emojiInfo.getCode()));
                }

                @Override
                public void onCommonEmojiSelected(EmojiItem emojiItem) {
                    if (options.options == null) {
                        return;
                    }
                    if (emojiItem == null) {
                        return;
                    }
                    options.options.onAction(EmojiPanelAction.AddCommonEmoji, new CommonEmojiData(emojiItem));
                }
            });
            // With no container the view is only returned, so the caller must add it to a parent.
            if (options.container != null) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                options.container.addView(panelView, layoutParams);
            }
        }
        return panelView;
    }

    @Override
    public int measureHeight(int widthMeasureSpec, int heightMeasureSpec, int minHeight) {
        // Returns 0 until createPanelView has produced a view. minHeight is not used here.
        if (panelView == null) {
            return 0;
        }
        int paddingTop = anchorView.getPaddingTop();
        // The height spec subtracts the anchor's top and bottom padding and asks for wrap content,
        // so the panel reports its natural height, then capped below. Example: a measured 900 px
        // with maxHeight 600 gives 600.
        int heightSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec, anchorView.getPaddingBottom() + paddingTop,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        panelView.measure(widthMeasureSpec, heightSpec);

        // A non-positive max height falls back to the default sticker size
        int maxHeight = options.maxHeight;
        if (maxHeight <= 0) {
            maxHeight = StickerManager.getStickerWidth(anchorView.getContext());
        }
        return Math.min(
                panelView.getMeasuredHeight(), maxHeight
        );
    }

    @Override
    public void applyOptions(StickerInputView.Options options) {
        // Base options are applied first. Before the view exists, only they take effect.
        super.applyOptions(options);
        if (panelView != null) {
            panelView.setChain(options.chain);
            panelView.setDisallowControlActivityTouch(options.disallowControlActivityTouch);
        }
    }
}
