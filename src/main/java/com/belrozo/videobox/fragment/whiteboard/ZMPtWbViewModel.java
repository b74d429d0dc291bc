/*
 * Holds a whiteboard item's title, description, integer state and URL as plain mutable fields,
 * with three checks that compare state against fixed codes.
 */
package com.belrozo.videobox.fragment.whiteboard;

import us.zoom.libtools.lifecycle.viewmodel.ZmBaseViewModel;

public final class ZMPtWbViewModel extends ZmBaseViewModel {
  public static final int MAX_COUNT = 8;
  private String title;
  private String description;
  /**
   * The state starts at 0, and all three checks return false for it.
   */
  private int state;
  private String url;

  @Override
  public final String getTag() {
    return "ZMPtWbViewModel";
  }

  public final String getTitle() {
    return this.title;
  }

  public final void setTitle(String title) {
    this.title = title;
  }

  public final String getDescription() {
    return this.description;
  }

  public final void setDescription(String description) {
    this.description = description;
  }

  public final int getState() {
    return this.state;
  }

  public final void setState(int state) {
    this.state = state;
  }

  public final String getUrl() {
    return this.url;
  }

  public final void setUrl(String url) {
    this.url = url;
  }

  public final boolean isStatusTwo() {
    return this.state == 2;
  }

  public final boolean isStatusOneOrTwo() {
    // True for state 1 or 2; a state of 2 makes both this check and isStatusTwo true.
    return (this.state == 2 || this.state == 1);
  }

  public final boolean isStatusThree() {
    return (this.state == 3);
  }
}
