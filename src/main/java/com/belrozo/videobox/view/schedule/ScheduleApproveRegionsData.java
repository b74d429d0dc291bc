/*
 * Extends the shared schedule option data with one approve-or-block-regions item and carries it
 * through a Parcel after the superclass fields. The item may be null while parceled. Callers that
 * read it through the getter always receive an object, because a missing item is created on first
 * access and kept.
 */
package com.belrozo.videobox.view.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;

public class ScheduleApproveRegionsData extends ScheduleExtraOptionData {
   public static final Parcelable.Creator<ScheduleApproveRegionsData> CREATOR = new Parcelable.Creator<ScheduleApproveRegionsData>() {
      @Override
      public ScheduleApproveRegionsData createFromParcel(Parcel parcel) {
         return new ScheduleApproveRegionsData(parcel);
      }

      @Override
      public ScheduleApproveRegionsData[] newArray(int size) {
         return new ScheduleApproveRegionsData[size];
      }
   };
   private ApproveOrBlockRegionsOptionParcelItem approveOrBlockRegions;

   public ScheduleApproveRegionsData(Parcel parcel) {
      super(parcel);
      // super(parcel) reads the superclass fields first, which matches writeToParcel calling super
      // before it writes the item. A null item written there comes back as null here.
      this.approveOrBlockRegions = (ApproveOrBlockRegionsOptionParcelItem)parcel.readParcelable(ApproveOrBlockRegionsOptionParcelItem.class.getClassLoader());
   }

   public ScheduleApproveRegionsData() {
   }

   /**
    * Lazily creates and stores an empty item, so repeated calls return the same instance and edits
    * made to it persist.
    */
   public ApproveOrBlockRegionsOptionParcelItem getApproveOrBlockRegions() {
      ApproveOrBlockRegionsOptionParcelItem regions = this.approveOrBlockRegions;
      if (regions == null) {
         regions = new ApproveOrBlockRegionsOptionParcelItem();
         this.approveOrBlockRegions = regions;
      }

      return regions;
   }

   @Override
   public void readFromParcel(Parcel parcel) {
      super.readFromParcel(parcel);
      this.approveOrBlockRegions = (ApproveOrBlockRegionsOptionParcelItem)parcel.readParcelable(ApproveOrBlockRegionsOptionParcelItem.class.getClassLoader());
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public void setApproveOrBlockRegions(ApproveOrBlockRegionsOptionParcelItem approveOrBlockRegions) {
      this.approveOrBlockRegions = approveOrBlockRegions;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      super.writeToParcel(parcel, flags);
      parcel.writeParcelable(this.approveOrBlockRegions, flags);
   }
}
