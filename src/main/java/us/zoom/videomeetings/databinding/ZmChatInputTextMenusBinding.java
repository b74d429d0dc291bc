package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Binds the views of zm_chat_input_text_menus (a merge layout): the more, text format, mention and
 * emoji buttons, added to the parent they are inflated into.
 */
public final class ZmChatInputTextMenusBinding implements ViewBinding {
  private final ViewGroup rootView;

  public final ImageButton emojiPanelBtn;

  public final ImageButton mentionPanelBtn;

  public final ImageButton moreMenuBtn;

  public final ImageButton richTextPanelBtn;

  private ZmChatInputTextMenusBinding(ViewGroup rootView, ImageButton emojiPanelBtn,
      ImageButton mentionPanelBtn, ImageButton moreMenuBtn, ImageButton richTextPanelBtn) {
    this.rootView = rootView;
    this.emojiPanelBtn = emojiPanelBtn;
    this.mentionPanelBtn = mentionPanelBtn;
    this.moreMenuBtn = moreMenuBtn;
    this.richTextPanelBtn = richTextPanelBtn;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  public static ZmChatInputTextMenusBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.zm_chat_input_text_menus, parent);
    return bind(parent);
  }

  public static ZmChatInputTextMenusBinding bind(ViewGroup rootView) {
    int id;
    missingId: {
      id = R.id.emojiPanelBtn;
      ImageButton emojiPanelBtn = ViewBindings.findChildViewById(rootView, id);
      if (emojiPanelBtn == null) {
        break missingId;
      }
      id = R.id.mentionPanelBtn;
      ImageButton mentionPanelBtn = ViewBindings.findChildViewById(rootView, id);
      if (mentionPanelBtn == null) {
        break missingId;
      }
      id = R.id.moreMenuBtn;
      ImageButton moreMenuBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreMenuBtn == null) {
        break missingId;
      }
      id = R.id.richTextPanelBtn;
      ImageButton richTextPanelBtn = ViewBindings.findChildViewById(rootView, id);
      if (richTextPanelBtn == null) {
        break missingId;
      }
      return new ZmChatInputTextMenusBinding(rootView, emojiPanelBtn, mentionPanelBtn, moreMenuBtn,
          richTextPanelBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
