/*
 * Wraps a layout whose root is a single PBXVoicemailListCoverView and binds no children: inflate
 * builds the view unattached, adds it to parent only when asked, and passes it to bind, which
 * casts it. The root and voicemailCoverView fields hold the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.coverview.PBXVoicemailListCoverView;

public final class ZmPbxVoicemailCoverViewStubBinding implements ViewBinding {
  private final PBXVoicemailListCoverView rootView;

  public final PBXVoicemailListCoverView voicemailCoverView;

  private ZmPbxVoicemailCoverViewStubBinding(PBXVoicemailListCoverView rootView,
      PBXVoicemailListCoverView voicemailCoverView) {
    this.rootView = rootView;
    this.voicemailCoverView = voicemailCoverView;
  }

  @Override
  public PBXVoicemailListCoverView getRoot() {
    return rootView;
  }

  public static ZmPbxVoicemailCoverViewStubBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZmPbxVoicemailCoverViewStubBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the cover view itself rather than parent, which
    // bind could not cast.
    View root = inflater.inflate(R.layout.zm_pbx_voicemail_cover_view_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null root throws a NullPointerException. A non-null root must be a
   * PBXVoicemailListCoverView, or the cast throws.
   */
  public static ZmPbxVoicemailCoverViewStubBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Taken by cast, not by id lookup, because the cover view is the root.
    PBXVoicemailListCoverView voicemailCoverView = (PBXVoicemailListCoverView) rootView;

    return new ZmPbxVoicemailCoverViewStubBinding((PBXVoicemailListCoverView) rootView,
        voicemailCoverView);
  }
}
