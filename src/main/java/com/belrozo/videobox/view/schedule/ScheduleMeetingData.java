/*
 * Extends the shared schedule option data with the meeting topic, repeat info, start and end time
 * strings, and the all-day and recurring flags. writeToParcel writes them after the superclass
 * fields in this order: topic, repeat info, start, end, then one byte per flag. The parcel
 * constructor and readFromParcel read them back in the same order. Each flag is written as 1 or 0
 * and read back as true for any nonzero byte.
 */
package com.belrozo.videobox.view.schedule;

import android.os.Parcel;
import android.os.Parcelable;

public class ScheduleMeetingData extends ScheduleExtraOptionData {
   public static final Parcelable.Creator<ScheduleMeetingData> CREATOR = new Parcelable.Creator<ScheduleMeetingData>() {
      @Override
      public ScheduleMeetingData createFromParcel(Parcel parcel) {
         return new ScheduleMeetingData(parcel);
      }

      @Override
      public ScheduleMeetingData[] newArray(int size) {
         return new ScheduleMeetingData[size];
      }
   };
   private boolean allDay = false;
   private String endTime = null;
   private String meetingTopic = null;
   private boolean recurring = false;
   private ScheduleRepeatInfo repeatInfo = null;
   private String startTime = null;

   public ScheduleMeetingData(Parcel parcel) {
      super(parcel);
      this.meetingTopic = parcel.readString();
      // repeatInfo may be null. writeParcelable encodes a null value, and readParcelable returns
      // it as null here.
      this.repeatInfo = (ScheduleRepeatInfo)parcel.readParcelable(ScheduleRepeatInfo.class.getClassLoader());
      this.startTime = parcel.readString();
      this.endTime = parcel.readString();
      // defaultFlag resets flag to false before the recurring byte is read, so the all-day result
      // cannot carry over into recurring.
      boolean defaultFlag = false;
      boolean flag;
      if (parcel.readByte() != 0) {
         flag = true;
      } else {
         flag = false;
      }

      this.allDay = flag;
      flag = defaultFlag;
      if (parcel.readByte() != 0) {
         flag = true;
      }

      this.recurring = flag;
   }

   public ScheduleRepeatInfo getRepeatInfo() {
      return this.repeatInfo;
   }

   public String getEndTime() {
      return this.endTime;
   }

   public String getStartTime() {
      return this.startTime;
   }

   public String getMeetingTopic() {
      return this.meetingTopic;
   }

   public boolean isAllDay() {
      return this.allDay;
   }

   public boolean isRecurring() {
      return this.recurring;
   }

   @Override
   public void readFromParcel(Parcel parcel) {
      super.readFromParcel(parcel);
      this.meetingTopic = parcel.readString();
      this.repeatInfo = (ScheduleRepeatInfo)parcel.readParcelable(ScheduleRepeatInfo.class.getClassLoader());
      this.startTime = parcel.readString();
      this.endTime = parcel.readString();
      // Mirrors the parcel constructor line for line, so a change to either read path needs the
      // same change in the other and in writeToParcel.
      boolean defaultFlag = false;
      boolean flag;
      if (parcel.readByte() != 0) {
         flag = true;
      } else {
         flag = false;
      }

      this.allDay = flag;
      flag = defaultFlag;
      if (parcel.readByte() != 0) {
         flag = true;
      }

      this.recurring = flag;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public void setEndTime(String endTime) {
      this.endTime = endTime;
   }

   public void setStartTime(String startTime) {
      this.startTime = startTime;
   }

   public void setMeetingTopic(String meetingTopic) {
      this.meetingTopic = meetingTopic;
   }

   public void setAllDay(boolean allDay) {
      this.allDay = allDay;
   }

   public void setRecurring(boolean recurring) {
      this.recurring = recurring;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      super.writeToParcel(parcel, flags);
      parcel.writeString(this.meetingTopic);
      parcel.writeParcelable(this.repeatInfo, flags);
      parcel.writeString(this.startTime);
      parcel.writeString(this.endTime);
      // For example, allDay true and recurring false write the bytes 1 then 0. Those read back as
      // true and false in both read paths.
      byte flagByte;
      if (this.allDay) {
         flagByte = 1;
      } else {
         flagByte = 0;
      }

      parcel.writeByte(flagByte);
      if (this.recurring) {
         flagByte = 1;
      } else {
         flagByte = 0;
      }

      parcel.writeByte(flagByte);
   }

   public void setRepeatInfo(ScheduleRepeatInfo repeatInfo) {
      this.repeatInfo = repeatInfo;
   }
}
