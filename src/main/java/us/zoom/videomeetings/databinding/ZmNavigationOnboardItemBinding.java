package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Binds R.layout.zm_navigation_onboard_item: one onboarding page.
 */
public final class ZmNavigationOnboardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button navigationOnboardNextBtn;

  @NonNull
  public final TextView navigationOnboardTitle;

  @NonNull
  public final ImageButton navigationOnboardTitleBackBtn;

  @NonNull
  public final TextView navigationOnboardTitleDescription;

  @NonNull
  public final ImageView navigationOnboardTitleImage;

  private ZmNavigationOnboardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button navigationOnboardNextBtn, @NonNull TextView navigationOnboardTitle,
      @NonNull ImageButton navigationOnboardTitleBackBtn,
      @NonNull TextView navigationOnboardTitleDescription,
      @NonNull ImageView navigationOnboardTitleImage) {
    this.rootView = rootView;
    this.navigationOnboardNextBtn = navigationOnboardNextBtn;
    this.navigationOnboardTitle = navigationOnboardTitle;
    this.navigationOnboardTitleBackBtn = navigationOnboardTitleBackBtn;
    this.navigationOnboardTitleDescription = navigationOnboardTitleDescription;
    this.navigationOnboardTitleImage = navigationOnboardTitleImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmNavigationOnboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNavigationOnboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_navigation_onboard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmNavigationOnboardItemBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.navigationOnboardNextBtn;
      Button navigationOnboardNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (navigationOnboardNextBtn == null) {
        break missingId;
      }

      id = R.id.navigationOnboardTitle;
      TextView navigationOnboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationOnboardTitle == null) {
        break missingId;
      }

      id = R.id.navigationOnboardTitleBackBtn;
      ImageButton navigationOnboardTitleBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (navigationOnboardTitleBackBtn == null) {
        break missingId;
      }

      id = R.id.navigationOnboardTitleDescription;
      TextView navigationOnboardTitleDescription = ViewBindings.findChildViewById(rootView, id);
      if (navigationOnboardTitleDescription == null) {
        break missingId;
      }

      id = R.id.navigationOnboardTitleImage;
      ImageView navigationOnboardTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (navigationOnboardTitleImage == null) {
        break missingId;
      }

      return new ZmNavigationOnboardItemBinding((ConstraintLayout) rootView,
          navigationOnboardNextBtn, navigationOnboardTitle, navigationOnboardTitleBackBtn,
          navigationOnboardTitleDescription, navigationOnboardTitleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
