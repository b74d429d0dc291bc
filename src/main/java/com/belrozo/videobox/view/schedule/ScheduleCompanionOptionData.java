/*
 * Adds a list of CompanionPrivilegeItem to the extra-option fields and parcels it as a typed list
 * after all inherited fields. Rebuilding requires that list to be present. If the parcel holds a
 * null list, createTypedArrayList returns null and Objects.requireNonNull throws a
 * NullPointerException.
 */
package com.belrozo.videobox.view.schedule;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.meeting.CompanionPrivilegeItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ScheduleCompanionOptionData extends ScheduleExtraOptionData {

  @NonNull
  public static final Creator<ScheduleCompanionOptionData> CREATOR = new Creator<ScheduleCompanionOptionData>() {
    @Override
    public ScheduleCompanionOptionData createFromParcel(Parcel source) {
      return new ScheduleCompanionOptionData(source);
    }

    @Override
    public ScheduleCompanionOptionData[] newArray(int size) {
      return new ScheduleCompanionOptionData[size];
    }
  };

  @NonNull
  private List<CompanionPrivilegeItem> companionPrivileges = new ArrayList<>();

  public ScheduleCompanionOptionData(Parcel source) {
    super(source);
    companionPrivileges = Objects.requireNonNull(source.createTypedArrayList(CompanionPrivilegeItem.CREATOR));
  }

  public ScheduleCompanionOptionData() {
    super();
  }

  @NonNull
  public List<CompanionPrivilegeItem> getCompanionPrivileges() {
    // Returns the stored list itself, so changes the caller makes to it change this option.
    return companionPrivileges;
  }

  public void setCompanionPrivileges(@NonNull List<CompanionPrivilegeItem> companionPrivileges) {
    // Keeps the caller's list reference without copying it.
    this.companionPrivileges = companionPrivileges;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // Each item is written through its own writeToParcel, so CompanionPrivilegeItem.CREATOR must
    // read the same layout back.
    dest.writeTypedList(companionPrivileges);
  }

  @Override
  public void readFromParcel(Parcel source) {
    super.readFromParcel(source);
    companionPrivileges = Objects.requireNonNull(source.createTypedArrayList(CompanionPrivilegeItem.CREATOR));
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
