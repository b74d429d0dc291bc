/*
 * Builds the title bar for a chat video app dialog on top of ChatAppUI and handles its buttons.
 * setupTitleBar inflates the bar, sends its clicks to this presenter and reads the title, subtitle
 * and video URL from the fragment arguments. onClick later passes that stored URL and the message
 * id from data to a context menu, or goes back on cancel. onPageStart lets media in the web view
 * play without a user gesture.
 */
package us.zoom.zapp.chatapp.videoapp;

import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import us.zoom.bridge.ServiceBridge;
import us.zoom.hybrid.safeweb.funcs.WebViewHolder;
import us.zoom.module.api.chat.IIMChatService;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zapp.chatapp.ChatAppUI;
import us.zoom.zapp.data.ZappAppInst;

public final class VideoAppPresenter extends ChatAppUI implements WebViewHolder {

  private TextView titleView;

  private TextView subTitleView;

  private ImageView rightIcon;

  /**
   * Set only by setupTitleBar from the "videoUrl" argument, and "" when that key is absent. It
   * stays null if the bar or the arguments are missing, and it is passed as is to the context
   * menu.
   */
  private String videoUrl;

  public VideoAppPresenter(ZMDialogFragment dialogFragment, ZappAppInst inst) {
    super(dialogFragment, inst);
  }

  @Override
  public void setupTitleBar(LayoutInflater inflater, ViewGroup container) {
    // Without titleBar no title bar is built. The title views and videoUrl then stay null.
    if (titleBar != null) {
      View titleBarView =
          inflater.inflate(R.layout.zm_chat_video_app_titlebar, container, false);

      titleBar.addView(titleBarView);

      titleView = titleBar.findViewById(R.id.tv_title);

      subTitleView = titleBar.findViewById(R.id.tv_sub_title);

      rightIcon = titleBar.findViewById(R.id.viewRight);

      // The right icon and the cancel button both go to onClick below, which tells them apart by
      // view id.
      rightIcon.setOnClickListener(this);

      titleBar.findViewById(R.id.cancelBtn).setOnClickListener(this);

      BaseBundle arguments = fragment.getArguments();
      if (arguments != null) {
        // Missing keys give "", so the title views are set to empty text.
        String title = arguments.getString("videoTitle", "");
        String subTitle = arguments.getString("videoSubTitle", "");
        videoUrl = arguments.getString("videoUrl", "");
        if (titleView != null) {
          titleView.setText(title);
        }
        if (subTitleView != null) {
          subTitleView.setText(subTitle);
        }
      }

    }
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.cancelBtn) {
      onbackpressed();
    } else if (id == R.id.viewRight) {
      IIMChatService service = ServiceBridge.getInstance().getService(IIMChatService.class);
      // No menu opens when the chat service is not registered or no message data is set, so the
      // click then does nothing.
      if (service != null && data != null) {
        service.showVideoAppContextMenu(fragment, data.messageId, videoUrl);
      }
    }
  }


  @Override
  public void onPageStart(WebView webView, String url, Bitmap favicon) {
    super.onPageStart(webView, url, favicon);
    // Runs after the superclass handling on every page start, so media may autoplay on each page
    // loaded in this view.
    webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
  }
}
