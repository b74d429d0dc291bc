/*
 * Inflates or binds the more-sheet layout, whose root is a standard bottom sheet, and exposes its
 * page indicator, pager, reorder text, subscription banner stub and that stub's frame. Both
 * inflate overloads end in bind. bind casts the root first, then requires five children in a fixed
 * order and builds the binding only when all five are found. rootView and moreSheet refer to the
 * same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.android.navigation.IndicatorView;
import us.zoom.prism.bottomsheet.ZMPrismStandardBottomSheet;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class NavigationMoreSheetBinding implements ViewBinding {
  private final ZMPrismStandardBottomSheet rootView;

  /**
   * The root itself, held under its own name beside rootView.
   */
  public final ZMPrismStandardBottomSheet moreSheet;

  public final IndicatorView moreSheetIndicator;

  public final ViewPager2 moreSheetPages;

  public final ZMPrismTextView moreSheetReorder;

  /**
   * Holds the ViewStub. Once a stub is inflated it is replaced in its parent, so after that this
   * reference no longer sits in the view tree.
   */
  public final ViewStub optionSubscriptionBanner;

  public final FrameLayout optionSubscriptionBannerParent;

  private NavigationMoreSheetBinding(ZMPrismStandardBottomSheet rootView,
      ZMPrismStandardBottomSheet moreSheet, IndicatorView moreSheetIndicator,
      ViewPager2 moreSheetPages, ZMPrismTextView moreSheetReorder,
      ViewStub optionSubscriptionBanner,
      FrameLayout optionSubscriptionBannerParent) {
    this.rootView = rootView;
    this.moreSheet = moreSheet;
    this.moreSheetIndicator = moreSheetIndicator;
    this.moreSheetPages = moreSheetPages;
    this.moreSheetReorder = moreSheetReorder;
    this.optionSubscriptionBanner = optionSubscriptionBanner;
    this.optionSubscriptionBannerParent = optionSubscriptionBannerParent;
  }

  @Override
  public ZMPrismStandardBottomSheet getRoot() {
    return rootView;
  }

  public static NavigationMoreSheetBinding inflate(LayoutInflater inflater) {
    // Null parent and false, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. Otherwise the caller adds getRoot() to a
   * parent itself.
   */
  public static NavigationMoreSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.navigation_more_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException naming the first required child that is missing.
   */
  public static NavigationMoreSheetBinding bind(View rootView) {
    // The cast comes before any lookup, so a root of the wrong type fails with ClassCastException
    // even when children are also missing.
    ZMPrismStandardBottomSheet moreSheet = (ZMPrismStandardBottomSheet) rootView;

    // Any missing child leaves the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.moreSheetIndicator;
      IndicatorView moreSheetIndicator = (IndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (moreSheetIndicator == null) {
        break missingId;
      }

      id = R.id.moreSheetPages;
      ViewPager2 moreSheetPages = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (moreSheetPages == null) {
        break missingId;
      }

      id = R.id.moreSheetReorder;
      ZMPrismTextView moreSheetReorder = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (moreSheetReorder == null) {
        break missingId;
      }

      id = R.id.optionSubscriptionBanner;
      ViewStub optionSubscriptionBanner = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (optionSubscriptionBanner == null) {
        break missingId;
      }

      // Looked up last. If both the stub and this frame are missing, the message names
      // optionSubscriptionBanner, because that check breaks out first.
      id = R.id.optionSubscriptionBannerParent;
      FrameLayout optionSubscriptionBannerParent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionSubscriptionBannerParent == null) {
        break missingId;
      }

      // moreSheet fills both the rootView slot and the moreSheet slot.
      return new NavigationMoreSheetBinding(moreSheet, moreSheet,
          moreSheetIndicator, moreSheetPages, moreSheetReorder, optionSubscriptionBanner,
          optionSubscriptionBannerParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
