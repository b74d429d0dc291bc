/*
 * Holds the state every schedule option shares. This covers visibility, the owner user id, the
 * description text and its panel flag, the enabled state, a numeric option type, control flags
 * tied to advanced settings, PMI, E2E and F2F, and a meeting item reference. Subclasses call super
 * first when writing, reading and constructing from a parcel, so these 17 fields always lead the
 * parcel. The writer and both readers list the fields in one fixed order, so a change to one must
 * be made to all three. isTransientFlag and meetingItem are left out of the parcel.
 */
package com.belrozo.videobox.view.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.belrozo.videobox.view.ScheduledMeetingItem;

public abstract class ScheduleOptionData implements Parcelable {

  private boolean isOptionVisible;
  private boolean isOptionVisibleIfAdvanceOpen;
  private String userId;
  /**
   * Protected so subclasses can read and set these directly; ScheduleCheckBoxOptionData derives
   * isDesPanelVisible from hasDes and its own check state.
   */
  protected boolean isDesPanelVisible = false;
  protected boolean hasDes = false;
  private String desStr;
  /**
   * Starts true, as isControlByF2f does; every other boolean here starts false.
   */
  private boolean isEnabled = true;

  private int optionType;
  private boolean isControlByAdvance = false;
  private boolean checkPmiSettingChangeByUi = false;
  private boolean isControlByE2e = false;
  /**
   * Not parceled and not in toString, so it is false on any copy rebuilt from a parcel.
   */
  private boolean isTransientFlag = false;
  private boolean isControlByPMI = false;
  private boolean isControlByF2f = true;
  private boolean isUsePmi = false;
  private boolean isE2EEMeeting = false;
  private boolean isAdvanceShow = false;

  /**
   * Not parceled, so a copy rebuilt from a parcel has a null meeting item until setMeetingItem is
   * called.
   */
  private ScheduledMeetingItem meetingItem;

  private boolean isEditMeeting = false;

  /**
   * Reads the 17 parceled fields in writeToParcel's order; isControlByF2f comes last even though
   * it is declared earlier.
   */
  public ScheduleOptionData(Parcel source) {
    isOptionVisible = source.readByte() != 0;
    isOptionVisibleIfAdvanceOpen = source.readByte() != 0;
    userId = source.readString();
    isDesPanelVisible = source.readByte() != 0;
    hasDes = source.readByte() != 0;
    desStr = source.readString();
    isEnabled = source.readByte() != 0;
    optionType = source.readInt();
    isControlByAdvance = source.readByte() != 0;
    checkPmiSettingChangeByUi = source.readByte() != 0;
    isControlByE2e = source.readByte() != 0;
    isControlByPMI = source.readByte() != 0;
    isUsePmi = source.readByte() != 0;
    isE2EEMeeting = source.readByte() != 0;
    isAdvanceShow = source.readByte() != 0;
    isEditMeeting = source.readByte() != 0;
    isControlByF2f = source.readByte() != 0;
  }

  /**
   * Leaves every field at its declared default.
   */
  public ScheduleOptionData() {
  }

  public void setTransientFlag(boolean transientFlag) {
    isTransientFlag = transientFlag;
  }

  public int getOptionType() {
    return optionType;
  }

  public void setOptionType(int optionType) {
    this.optionType = optionType;
  }

  public void setHasDes(boolean hasDes) {
    // Does not update isDesPanelVisible; ScheduleCheckBoxOptionData recomputes that flag only when
    // its check state is set.
    this.hasDes = hasDes;
  }

  public boolean isEditMeeting() {
    return isEditMeeting;
  }

  public boolean isEnabled() {
    return isEnabled;
  }

  public boolean hasDes() {
    return hasDes;
  }

  public boolean isOptionVisible() {
    return isOptionVisible;
  }

  public void setOptionVisible(boolean optionVisible) {
    this.isOptionVisible = optionVisible;
  }

  public boolean isOptionVisibleIfAdvanceOpen() {
    return isOptionVisibleIfAdvanceOpen;
  }

  public void setOptionVisibleIfAdvanceOpen(boolean optionVisibleIfAdvanceOpen) {
    isOptionVisibleIfAdvanceOpen = optionVisibleIfAdvanceOpen;
  }

  public String getUserId() {
    return userId;
  }

  /**
   * Has an empty body here, so calling it on an option that does not override it has no effect.
   */
  public void updateText(String text) {

  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getDesStr() {
    return desStr;
  }

  public void setDesStr(String desStr) {
    this.desStr = desStr;
  }

  /**
   * Sets the flag directly. On a ScheduleCheckBoxOptionData, the next setChkChecked overwrites it
   * with hasDes && checked.
   */
  public void setDesPanelVisible(boolean desPanelVisible) {
    isDesPanelVisible = desPanelVisible;
  }

  // No-op by default; overridden by option types that keep this state.
  public void setRepeated(boolean repeated) {}

  public void setEnabled(boolean enabled) {
    isEnabled = enabled;
  }

  public void setUsePmi(boolean usePmi) {
    isUsePmi = usePmi;
  }

  public void setControlByAdvance(boolean controlByAdvance) {
    isControlByAdvance = controlByAdvance;
  }

  // No-op by default; overridden by option types that keep this state.
  public void setCMCChecked(boolean CMCChecked) {}

  public boolean isControlByE2e() {
    return isControlByE2e;
  }

  public void setControlByE2e(boolean controlByE2e) {
    isControlByE2e = controlByE2e;
  }

  public boolean isControlByF2f() {
    return isControlByF2f;
  }

  public void setControlByF2f(boolean controlByF2f) {
    isControlByF2f = controlByF2f;
  }

  public boolean isControlByPMI() {
    return isControlByPMI;
  }

  public void setControlByPMI(boolean controlByPMI) {
    isControlByPMI = controlByPMI;
  }

  public boolean isUsePmi() {
    return isUsePmi;
  }

  public boolean isControlByAdvance() {
    return isControlByAdvance;
  }

  public void setCheckPmiSettingChangeByUi(boolean checkPmiSettingChangeByUi) {
    this.checkPmiSettingChangeByUi = checkPmiSettingChangeByUi;
  }

  public boolean checkPmiSettingChangeByUi() {
    return checkPmiSettingChangeByUi;
  }

  public boolean isTransientFlag() {
    return isTransientFlag;
  }

  public void setE2EEMeeting(boolean e2EEMeeting) {
    isE2EEMeeting = e2EEMeeting;
  }

  public boolean isE2EEMeeting() {
    return isE2EEMeeting;
  }

  public boolean isAdvanceShow() {
    return isAdvanceShow;
  }

  public void setAdvanceShow(boolean advanceShow) {
    isAdvanceShow = advanceShow;
  }

  public void setEditMeeting(boolean editMeeting) {
    isEditMeeting = editMeeting;
  }

  public boolean isDesPanelVisible() {
    return isDesPanelVisible;
  }

  public ScheduledMeetingItem getMeetingItem() {
    return meetingItem;
  }

  public void setMeetingItem(ScheduledMeetingItem meetingItem) {
    this.meetingItem = meetingItem;
  }

  @NonNull
  @Override
  public String toString() {
    // Leaves out isTransientFlag and meetingItem, the same two fields the parcel leaves out.
    return "ZmBaseScheduleOptionData{" +
        "isOptionVisible=" + isOptionVisible +
        ", userId='" + userId + '\'' +
        ", isDesPanelVisible=" + isDesPanelVisible +
        ", hasDes=" + hasDes +
        ", desStr='" + desStr + '\'' +
        ", isEnabled=" + isEnabled +
        ", mOptionType=" + optionType +
        ", isControlByAdvance=" + isControlByAdvance +
        ", checkPmiSettingChangeByUi=" + checkPmiSettingChangeByUi +
        ", isControlByE2e=" + isControlByE2e +
        ", isControlByPMI=" + isControlByPMI +
        ", isUsePmi=" + isUsePmi +
        ", isE2EEMeeting=" + isE2EEMeeting +
        ", isAdvanceShow=" + isAdvanceShow +
        ", isEditMeeting=" + isEditMeeting +
        ", isOptionVisibleIfAdvanceOpen=" + isOptionVisibleIfAdvanceOpen +
        ", isControlByF2f=" + isControlByF2f +
        '}';
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This write order is the parcel format. Each boolean is one byte, 1 for true and 0 for false,
    // optionType is an int, and userId and desStr are strings that may be null.
    dest.writeByte((byte) (isOptionVisible ? 1 : 0));
    dest.writeByte((byte) (isOptionVisibleIfAdvanceOpen ? 1 : 0));
    dest.writeString(userId);
    dest.writeByte((byte) (isDesPanelVisible ? 1 : 0));
    dest.writeByte((byte) (hasDes ? 1 : 0));
    dest.writeString(desStr);
    dest.writeByte((byte) (isEnabled ? 1 : 0));
    dest.writeInt(optionType);
    dest.writeByte((byte) (isControlByAdvance ? 1 : 0));
    dest.writeByte((byte) (checkPmiSettingChangeByUi ? 1 : 0));
    dest.writeByte((byte) (isControlByE2e ? 1 : 0));
    dest.writeByte((byte) (isControlByPMI ? 1 : 0));
    dest.writeByte((byte) (isUsePmi ? 1 : 0));
    dest.writeByte((byte) (isE2EEMeeting ? 1 : 0));
    dest.writeByte((byte) (isAdvanceShow ? 1 : 0));
    dest.writeByte((byte) (isEditMeeting ? 1 : 0));
    dest.writeByte((byte) (isControlByF2f ? 1 : 0));
  }

  /**
   * Overwrites this object in place, reading from the parcel passed as dest. The unparceled
   * isTransientFlag and meetingItem keep their current values.
   */
  public void readFromParcel(Parcel dest) {
    isOptionVisible = dest.readByte() != 0;
    isOptionVisibleIfAdvanceOpen = dest.readByte() != 0;
    userId = dest.readString();
    isDesPanelVisible = dest.readByte() != 0;
    hasDes = dest.readByte() != 0;
    desStr = dest.readString();
    isEnabled = dest.readByte() != 0;
    optionType = dest.readInt();
    isControlByAdvance = dest.readByte() != 0;
    checkPmiSettingChangeByUi = dest.readByte() != 0;
    isControlByE2e = dest.readByte() != 0;
    isControlByPMI = dest.readByte() != 0;
    isUsePmi = dest.readByte() != 0;
    isE2EEMeeting = dest.readByte() != 0;
    isAdvanceShow = dest.readByte() != 0;
    isEditMeeting = dest.readByte() != 0;
    isControlByF2f = dest.readByte() != 0;
  }

  /**
   * Returns 0 because the parcel holds no file descriptors or other special objects.
   */
  public int describeContents() {
    return 0;
  }
}
