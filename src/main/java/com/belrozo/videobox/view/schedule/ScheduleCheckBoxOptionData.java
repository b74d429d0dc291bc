/*
 * Extends the shared schedule option state with a set of checkbox flags and parcels them. Setting
 * the check state also recomputes the inherited description-panel visibility through
 * syncCheckedState. writeToParcel writes the base fields first and then nine flag bytes in a fixed
 * order, and the Parcel constructor and readFromParcel read them back in that same order.
 * isLocked, isHidden and isMarked are not parceled.
 */
package com.belrozo.videobox.view.schedule;

import android.os.Parcel;

import androidx.annotation.NonNull;

public class ScheduleCheckBoxOptionData extends ScheduleOptionData {

  /**
   * Used by Parcel to rebuild instances; createFromParcel goes through the Parcel constructor,
   * which reads the base fields before this class's flags.
   */
  @NonNull
  public static final Creator<ScheduleCheckBoxOptionData> CREATOR = new Creator<ScheduleCheckBoxOptionData>() {

    @Override
    public ScheduleCheckBoxOptionData createFromParcel(Parcel source) {
      return new ScheduleCheckBoxOptionData(source);
    }

    @Override
    public ScheduleCheckBoxOptionData[] newArray(int size) {
      return new ScheduleCheckBoxOptionData[size];
    }
  };

  private boolean isChkChecked = false;
  private boolean isAuthUserChecked = false;
  /**
   * Defaults to true, unlike the other flags here, and syncCheckedState does not read it.
   */
  private boolean isDesControlByChk = true;
  private boolean isCMCChecked = false;
  private boolean isRepeated = false;
  private boolean isControlByAltHost = false;
  private boolean isControlByUserType = false;
  private boolean isResetByTemplate = false;
  /**
   * isLocked, isHidden and isMarked are neither parceled nor printed by toString, so a copy
   * rebuilt from a parcel has all three false.
   */
  private boolean isLocked = false;

  private boolean isHidden = false;
  private boolean isMarked = false;
  private boolean isF2fChecked = false;

  /**
   * Reads nine flag bytes after the base fields, in the order writeToParcel wrote them; any
   * non-zero byte reads as true.
   */
  public ScheduleCheckBoxOptionData(Parcel source) {
    super(source);
    isChkChecked = source.readByte() != 0;
    isAuthUserChecked = source.readByte() != 0;
    isDesControlByChk = source.readByte() != 0;
    isCMCChecked = source.readByte() != 0;
    isRepeated = source.readByte() != 0;
    isControlByAltHost = source.readByte() != 0;
    isControlByUserType = source.readByte() != 0;
    isResetByTemplate = source.readByte() != 0;
    isF2fChecked = source.readByte() != 0;
  }

  public ScheduleCheckBoxOptionData() {
    super();
  }

  // The description panel is shown only when there is a description and the box is checked.
  private void syncCheckedState() {
    isDesPanelVisible = hasDes && isChkChecked;
  }

  public void setAuthUserChecked(boolean authUserChecked) {
    isAuthUserChecked = authUserChecked;
  }

  @Override
  public void setCMCChecked(boolean CMCChecked) {
    // Overrides the base no-op so that the CMC state is kept.
    isCMCChecked = CMCChecked;
  }

  public boolean isChkChecked() {
    return isChkChecked;
  }

  public boolean isControlByAltHost() {
    return isControlByAltHost;
  }

  public boolean isControlByUserType() {
    return isControlByUserType;
  }

  public void setChkChecked(boolean chkChecked) {
    isChkChecked = chkChecked;
    // Only this setter recomputes isDesPanelVisible, and setHasDes does not, so set hasDes first.
    // With hasDes true, setChkChecked(true) makes the panel visible and setChkChecked(false) hides
    // it. Calling setChkChecked(true) while hasDes is still false leaves the panel hidden, even
    // after a later setHasDes(true).
    syncCheckedState();
  }

  public boolean isDesControlByChk() {
    return isDesControlByChk;
  }

  public boolean isF2fChecked() {
    return isF2fChecked;
  }

  @Override
  public void setRepeated(boolean repeated) {
    // Overrides the base no-op so that the repeated state is kept.
    isRepeated = repeated;
  }

  public void setControlByAltHost(boolean controlByAltHost) {
    isControlByAltHost = controlByAltHost;
  }

  public void setControlByUserType(boolean controlByUserType) {
    isControlByUserType = controlByUserType;
  }

  public void setDesControlByChk(boolean desControlByChk) {
    isDesControlByChk = desControlByChk;
  }

  public void setF2fChecked(boolean f2fChecked) {
    isF2fChecked = f2fChecked;
  }

  public void setMarked(boolean marked) {
    isMarked = marked;
  }

  public void setResetByTemplate(boolean resetByTemplate) {
    isResetByTemplate = resetByTemplate;
  }

  public void setLocked(boolean locked) {
    isLocked = locked;
  }

  public void setHidden(boolean hidden) {
    isHidden = hidden;
  }

  public boolean isAuthUserChecked() {
    return isAuthUserChecked;
  }

  public boolean isCMCChecked() {
    return isCMCChecked;
  }

  public boolean isMarked() {
    return isMarked;
  }

  /**
   * Returns the same value as isChkChecked.
   */
  public boolean isChecked() {
    return isChkChecked;
  }

  public boolean isRepeated() {
    return isRepeated;
  }

  public boolean isResetByTemplate() {
    return isResetByTemplate;
  }

  public boolean isLocked() {
    return isLocked;
  }

  public boolean isHidden() {
    return isHidden;
  }

  @NonNull
  @Override
  public String toString() {
    return "ZmBaseScheduleCheckBoxOptionData{" +
        "isChkChecked=" + isChkChecked +
        ", isAuthUserChecked=" + isAuthUserChecked +
        ", isDesControlByChk=" + isDesControlByChk +
        ", isCMCChecked=" + isCMCChecked +
        ", isRepeated=" + isRepeated +
        ", isControlByAltHost=" + isControlByAltHost +
        ", isControlByUserType=" + isControlByUserType +
        ", isResetByTemplate=" + isResetByTemplate +
        ", isF2fChecked=" + isF2fChecked +
        '}';
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Base fields go first, and the Parcel constructor and readFromParcel rely on this order. A
    // new flag must be added at the same position in all three places.
    super.writeToParcel(dest, flags);
    dest.writeByte((byte) (isChkChecked ? 1 : 0));
    dest.writeByte((byte) (isAuthUserChecked ? 1 : 0));
    dest.writeByte((byte) (isDesControlByChk ? 1 : 0));
    dest.writeByte((byte) (isCMCChecked ? 1 : 0));
    dest.writeByte((byte) (isRepeated ? 1 : 0));
    dest.writeByte((byte) (isControlByAltHost ? 1 : 0));
    dest.writeByte((byte) (isControlByUserType ? 1 : 0));
    dest.writeByte((byte) (isResetByTemplate ? 1 : 0));
    dest.writeByte((byte) (isF2fChecked ? 1 : 0));
  }

  @Override
  public void readFromParcel(Parcel source) {
    // Refreshes this object in place from a parcel laid out by writeToParcel; the three unparceled
    // flags keep their current values.
    super.readFromParcel(source);
    isChkChecked = source.readByte() != 0;
    isAuthUserChecked = source.readByte() != 0;
    isDesControlByChk = source.readByte() != 0;
    isCMCChecked = source.readByte() != 0;
    isRepeated = source.readByte() != 0;
    isControlByAltHost = source.readByte() != 0;
    isControlByUserType = source.readByte() != 0;
    isResetByTemplate = source.readByte() != 0;
    isF2fChecked = source.readByte() != 0;
  }

  /**
   * Returns 0 because the parcel holds no file descriptors or other special objects.
   */
  public int describeContents() {
    return 0;
  }
}
