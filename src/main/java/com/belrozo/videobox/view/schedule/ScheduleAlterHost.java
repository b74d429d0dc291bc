/*
 * Holds one host entry (ids, name parts, email, picture link and a numeric pmi) and carries it
 * through an Android Parcel. The parcel constructor and readFromParcel read the fields in exactly
 * the order writeToParcel writes them: hostId, email, firstName, lastName, picUrl, then pmi.
 * Values are set only by the constructors or by readFromParcel, and the getters expose them
 * read-only.
 */
package com.belrozo.videobox.view.schedule;

import android.os.Parcel;
import android.os.Parcelable;

public class ScheduleAlterHost implements Parcelable {
   /**
    * Parcel typed-list calls, such as those in ScheduleHostData, use this to rebuild each element
    * from the stream.
    */
   public static final Parcelable.Creator<ScheduleAlterHost> CREATOR = new Parcelable.Creator<ScheduleAlterHost>() {
      @Override
      public ScheduleAlterHost createFromParcel(Parcel parcel) {
         return new ScheduleAlterHost(parcel);
      }

      @Override
      public ScheduleAlterHost[] newArray(int size) {
         return new ScheduleAlterHost[size];
      }
   };
   private String email;
   private String firstName;
   private String hostId;
   private String lastName;
   private String picUrl;
   private long pmi;

   public ScheduleAlterHost(Parcel parcel) {
      this.hostId = parcel.readString();
      this.email = parcel.readString();
      this.firstName = parcel.readString();
      this.lastName = parcel.readString();
      this.picUrl = parcel.readString();
      this.pmi = parcel.readLong();
   }

   /**
    * The parameter order here (hostId, picUrl, pmi, names, email) differs from the parcel order,
    * so callers must match arguments by position with care.
    */
   public ScheduleAlterHost(String hostId, String picUrl, long pmi, String firstName, String lastName, String email) {
      this.hostId = hostId;
      this.picUrl = picUrl;
      this.lastName = lastName;
      this.firstName = firstName;
      this.email = email;
      this.pmi = pmi;
   }

   public void readFromParcel(Parcel parcel) {
      this.hostId = parcel.readString();
      this.email = parcel.readString();
      this.firstName = parcel.readString();
      this.lastName = parcel.readString();
      this.picUrl = parcel.readString();
      this.pmi = parcel.readLong();
   }

   public String getFirstName() {
      return this.firstName;
   }

   public String getHostId() {
      return this.hostId;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public String getLastName() {
      return this.lastName;
   }

   public String getPicUrl() {
      return this.picUrl;
   }

   public long getPmi() {
      return this.pmi;
   }

   /**
    * Any change to this sequence must be repeated in the parcel constructor and in readFromParcel,
    * or every later field is read from the wrong slot.
    */
   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.hostId);
      parcel.writeString(this.email);
      parcel.writeString(this.firstName);
      parcel.writeString(this.lastName);
      parcel.writeString(this.picUrl);
      parcel.writeLong(this.pmi);
   }

   public String getEmail() {
      return this.email;
   }
}
