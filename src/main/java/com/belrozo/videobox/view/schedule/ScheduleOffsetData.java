/*
 * Extends the shared schedule option data with two integer offsets, start and end, both defaulting
 * to 0. They are parceled after the superclass fields with endOffset before startOffset, and both
 * read paths follow that order. Swapping the order on either side would exchange the two values.
 */
package com.belrozo.videobox.view.schedule;

import android.os.Parcel;
import android.os.Parcelable;

public class ScheduleOffsetData extends ScheduleExtraOptionData {
   public static final Parcelable.Creator<ScheduleOffsetData> CREATOR = new Parcelable.Creator<ScheduleOffsetData>() {
      @Override
      public ScheduleOffsetData createFromParcel(Parcel parcel) {
         return new ScheduleOffsetData(parcel);
      }

      @Override
      public ScheduleOffsetData[] newArray(int size) {
         return new ScheduleOffsetData[size];
      }
   };
   private int endOffset = 0;
   private int startOffset = 0;

   /**
    * No range check is applied, so any int, negatives included, is stored unchanged.
    */
   public ScheduleOffsetData(Parcel parcel) {
      super(parcel);
      this.endOffset = parcel.readInt();
      this.startOffset = parcel.readInt();
   }

   public ScheduleOffsetData() {
   }

   public int getStartOffset() {
      return this.startOffset;
   }

   public int getEndOffset() {
      return this.endOffset;
   }

   @Override
   public void readFromParcel(Parcel parcel) {
      super.readFromParcel(parcel);
      this.endOffset = parcel.readInt();
      this.startOffset = parcel.readInt();
   }

   public void setStartOffset(int startOffset) {
      this.startOffset = startOffset;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public void setEndOffset(int endOffset) {
      this.endOffset = endOffset;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      super.writeToParcel(parcel, flags);
      // End is written first, and the parcel constructor and readFromParcel rely on that order.
      parcel.writeInt(this.endOffset);
      parcel.writeInt(this.startOffset);
   }
}
