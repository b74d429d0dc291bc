package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.livetranscript.PBXLiveTranscriptRecyclerView;
import us.zoom.zphone.zpbx.ui.livetranscript.PBXLiveTranscriptSearchBar;

/**
 * Binds the live transcript page's layout (zm_sip_live_transcription). bind throws when a view is
 * missing, so every field of a returned binding is non-null.
 */
public final class ZmSipLiveTranscriptionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnDone;

  public final Button btnLanguage;

  public final ZMPrismImageView ivLoading;

  public final LinearLayout promptPanel;

  public final PBXLiveTranscriptRecyclerView rvTranscription;

  public final PBXLiveTranscriptSearchBar searchBar;

  public final TextView tvAsrEngine;

  public final TextView tvResumeAutoScroll;

  public final TextView tvTranscriptPrompt;

  private ZmSipLiveTranscriptionBinding(LinearLayout rootView, Button btnDone, Button btnLanguage,
      ZMPrismImageView ivLoading, LinearLayout promptPanel, PBXLiveTranscriptRecyclerView rvTranscription,
      PBXLiveTranscriptSearchBar searchBar, TextView tvAsrEngine, TextView tvResumeAutoScroll,
      TextView tvTranscriptPrompt) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnLanguage = btnLanguage;
    this.ivLoading = ivLoading;
    this.promptPanel = promptPanel;
    this.rvTranscription = rvTranscription;
    this.searchBar = searchBar;
    this.tvAsrEngine = tvAsrEngine;
    this.tvResumeAutoScroll = tvResumeAutoScroll;
    this.tvTranscriptPrompt = tvTranscriptPrompt;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ZmSipLiveTranscriptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZmSipLiveTranscriptionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_sip_live_transcription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZmSipLiveTranscriptionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }
      id = R.id.btnLanguage;
      Button btnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguage == null) {
        break missingId;
      }
      id = R.id.ivLoading;
      ZMPrismImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }
      id = R.id.promptPanel;
      LinearLayout promptPanel = ViewBindings.findChildViewById(rootView, id);
      if (promptPanel == null) {
        break missingId;
      }
      id = R.id.rvTranscription;
      PBXLiveTranscriptRecyclerView rvTranscription = ViewBindings.findChildViewById(rootView, id);
      if (rvTranscription == null) {
        break missingId;
      }
      id = R.id.searchBar;
      PBXLiveTranscriptSearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      id = R.id.tvAsrEngine;
      TextView tvAsrEngine = ViewBindings.findChildViewById(rootView, id);
      if (tvAsrEngine == null) {
        break missingId;
      }
      id = R.id.tvResumeAutoScroll;
      TextView tvResumeAutoScroll = ViewBindings.findChildViewById(rootView, id);
      if (tvResumeAutoScroll == null) {
        break missingId;
      }
      id = R.id.tvTranscriptPrompt;
      TextView tvTranscriptPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvTranscriptPrompt == null) {
        break missingId;
      }
      return new ZmSipLiveTranscriptionBinding((LinearLayout) rootView, btnDone, btnLanguage,
          ivLoading, promptPanel, rvTranscription, searchBar, tvAsrEngine, tvResumeAutoScroll,
          tvTranscriptPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
