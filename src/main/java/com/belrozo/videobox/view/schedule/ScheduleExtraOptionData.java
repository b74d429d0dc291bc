/*
 * Adds a text value and a boolean flag to the base option fields. They are parceled after the base
 * fields, the text first and then the flag as one byte.
 */
package com.belrozo.videobox.view.schedule;

import android.os.Parcel;

import androidx.annotation.NonNull;

public class ScheduleExtraOptionData extends ScheduleOptionData {

  @NonNull
  public static final Creator<ScheduleExtraOptionData> CREATOR = new Creator<ScheduleExtraOptionData>() {
    @Override
    public ScheduleExtraOptionData createFromParcel(Parcel source) {
      return new ScheduleExtraOptionData(source);
    }

    @Override
    public ScheduleExtraOptionData[] newArray(int size) {
      return new ScheduleExtraOptionData[size];
    }
  };

  /**
   * Can be null, since it starts null and readString returns null when null was written.
   */
  private String extraText;

  private boolean extraFlag = false;

  public ScheduleExtraOptionData(Parcel source) {
    super(source);
    // Must follow writeToParcel's order: the string first, then the flag byte.
    extraText = source.readString();
    extraFlag = source.readByte() != 0;
  }

  public ScheduleExtraOptionData() {
    super();
  }

  public String getExtraText() {
    return extraText;
  }

  public void setExtraText(String extraText) {
    this.extraText = extraText;
  }

  public boolean isExtraFlag() {
    return extraFlag;
  }

  public void setExtraFlag(boolean extraFlag) {
    this.extraFlag = extraFlag;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(extraText);
    dest.writeByte((byte) (extraFlag ? 1 : 0));
  }

  @Override
  public void readFromParcel(Parcel source) {
    super.readFromParcel(source);
    extraText = source.readString();
    extraFlag = source.readByte() != 0;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
