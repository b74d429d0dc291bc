package us.zoom.zphone.zpbx.ui.sms;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.ReactionEmojiSampleView;

/**
 * The menu of a message in an SMS conversation, opened by a long press on it: a row of reaction
 * emoji over the menu's items (and a header, such as the link the menu is about), laid out under
 * the message. A tapped item or emoji goes to the listener and closes the menu.
 */
public class PBXReactionContextMenuDialog extends DialogFragment {
    private static final String TAG = "PBXReactionContextMenuDialog";

    /** Told what was tapped: an item of the menu (its view and position) or the reaction emoji at a position. */
    public interface OnMenuActionListener {
        void onItemClick(View view, int position);

        void onReactionClick(int position);
    }

    /** What the menu shows and where. */
    public static class Builder {
        @NonNull
        private final Context context;
        @Nullable
        private MessageMenuAdapter<?> adapter;
        @Nullable
        private OnMenuActionListener listener;
        @Nullable
        private View header;
        private int anchorTop;
        private int anchorHeight;
        @Nullable
        private MessageGroup message;
        private boolean isImage;
        private int attachmentIndex = -1;

        Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder setMenu(@Nullable MessageMenuAdapter<?> adapter, @Nullable OnMenuActionListener listener) {
            this.adapter = adapter;
            this.listener = listener;
            return this;
        }

        /** A view shown over the items (the text the menu is about). */
        public Builder setHeader(@Nullable View header) {
            this.header = header;
            return this;
        }

        /** The message's place on screen: the menu goes under it (its top and height, in pixels). */
        public Builder setAnchor(int top, int height) {
            this.anchorTop = top;
            this.anchorHeight = height;
            return this;
        }

        public Builder setMessage(@Nullable MessageGroup message) {
            this.message = message;
            return this;
        }

        /** The menu is about one attachment of the message: a picture or another file, at its index. */
        public Builder setAttachment(boolean isImage, int index) {
            this.isImage = isImage;
            this.attachmentIndex = index;
            return this;
        }

        public PBXReactionContextMenuDialog build() {
            PBXReactionContextMenuDialog dialog = new PBXReactionContextMenuDialog();
            dialog.builder = this;
            return dialog;
        }
    }

    @Nullable
    private Builder builder;

    public static Builder builder(@NonNull Context context) {
        return new Builder(context);
    }

    /** The message the menu is about; null when it was not given. */
    @Nullable
    public MessageGroup getMessage() {
        return builder == null ? null : builder.message;
    }

    /** Whether the menu is about a picture of the message (else another file, or the message itself). */
    public boolean isImage() {
        return builder != null && builder.isImage;
    }

    /** The attachment the menu is about; -1 for the message itself. */
    public int getAttachmentIndex() {
        return builder == null ? -1 : builder.attachmentIndex;
    }

    public void show(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        show(fragmentManager, TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Builder menu = builder;
        if (menu == null) {
            // Made again by the system without its menu (its adapter and listener are not kept).
            dismissAllowingStateLoss();
            return null;
        }
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ReactionEmojiSampleView reactions = new ReactionEmojiSampleView(inflater.getContext());
        reactions.setDeleteEnable(false);
        reactions.setMoreActionEnable(false);
        reactions.setOnReactionEmojiSampleListener(new ReactionEmojiSampleView.OnReactionEmojiSampleListener() {
            @Override
            public void onReactionEmojiClick(View view, int position, CharSequence emoji, String emojiKey, Object tag) {
                if (menu.listener != null) {
                    menu.listener.onReactionClick(position);
                }
                dismiss();
            }

            @Override
            public void onDeleteClick() {
            }

            @Override
            public void onMoreActionClick(View view, MessageItem messageItem) {
            }
        });
        root.addView(reactions);
        if (menu.header != null) {
            if (menu.header.getParent() instanceof ViewGroup) {
                ((ViewGroup) menu.header.getParent()).removeView(menu.header);
            }
            root.addView(menu.header);
        }
        if (menu.adapter != null) {
            RecyclerView items = new RecyclerView(inflater.getContext());
            items.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            menu.adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (menu.listener != null) {
                        menu.listener.onItemClick(view, position);
                    }
                    dismiss();
                }
            });
            items.setAdapter(menu.adapter);
            root.addView(items);
        }
        return root;
    }

    /** The menu's window goes under the message it is about. */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null && builder != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP;
            params.y = builder.anchorTop + builder.anchorHeight;
            window.setAttributes(params);
        }
        return dialog;
    }
}
