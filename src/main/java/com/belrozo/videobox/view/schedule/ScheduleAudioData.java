/*
 * Extends the shared schedule option data with audio settings: an audio option item, a dial-in
 * country message, an integer audio type and a list of dial-in numbers. writeToParcel stores them
 * after the superclass fields as a parcelable, protobuf bytes, an int and a string list. The
 * parcel constructor and readFromParcel read them back in that order. The country message travels
 * in its serialized byte form, so a null message becomes a null array and reads back as null. A
 * byte array that fails to parse is logged and leaves the country null, and reading then goes on
 * with the audio type.
 */
package com.belrozo.videobox.view.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrozo.videobox.confapp.meeting.AudioOptionParcelItem;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import java.util.List;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.LogHelper;

public class ScheduleAudioData extends ScheduleExtraOptionData {
   private static final String TAG = "ZmScheduleAudioData";
   public static final Parcelable.Creator<ScheduleAudioData> CREATOR = new Parcelable.Creator<ScheduleAudioData>() {
      @Override
      public ScheduleAudioData createFromParcel(Parcel parcel) {
         return new ScheduleAudioData(parcel);
      }

      @Override
      public ScheduleAudioData[] newArray(int size) {
         return new ScheduleAudioData[size];
      }
   };
   /**
    * Starts at 2 for instances built with the no-argument constructor. Both parcel read paths
    * overwrite it.
    */
   private int audioType = 2;
   private AudioOptionParcelItem audioOption;
   private MeetingInfoProtos.AvailableDialinCountry availableDialinCountry;
   private List<String> dialinNumbers;

   public ScheduleAudioData(Parcel parcel) {
      super(parcel);
      this.audioOption = (AudioOptionParcelItem)parcel.readParcelable(AudioOptionParcelItem.class.getClassLoader());

      // createByteArray returns null when writeByteArray was given null, which is how an absent
      // country is encoded.
      byte[] countryBytes = parcel.createByteArray();

      if (countryBytes != null) {
         try {
            this.availableDialinCountry = MeetingInfoProtos.AvailableDialinCountry.parseFrom(countryBytes);
         } catch (InvalidProtocolBufferException e) {
            StringBuilder message = new StringBuilder();
            message.append("e = ");
            message.append(e);
            LogHelper.log("ZmScheduleAudioData", message.toString(), new Object[0]);
         }
      }

      this.audioType = parcel.readInt();
      this.dialinNumbers = parcel.createStringArrayList();
   }

   public ScheduleAudioData() {
   }

   /**
    * Creates and keeps an empty option on first access, so the result is never null and edits to
    * it persist.
    */
   public AudioOptionParcelItem getAudioOption() {
      AudioOptionParcelItem option = this.audioOption;
      if (option == null) {
         option = new AudioOptionParcelItem();
         this.audioOption = option;
      }

      return option;
   }

   public MeetingInfoProtos.AvailableDialinCountry getAvailableDialinCountry() {
      return this.availableDialinCountry;
   }

   public int getAudioType() {
      return this.audioType;
   }

   public List<String> getDialinNumbers() {
      return this.dialinNumbers;
   }

   @Override
   public void readFromParcel(Parcel parcel) {
      super.readFromParcel(parcel);
      this.audioOption = (AudioOptionParcelItem)parcel.readParcelable(AudioOptionParcelItem.class.getClassLoader());

      byte[] countryBytes = parcel.createByteArray();
      // Cleared first so that an absent or failed parse cannot leave behind a country from an
      // earlier read.
      this.availableDialinCountry = null;

      if (countryBytes != null) {
         try {
            this.availableDialinCountry = MeetingInfoProtos.AvailableDialinCountry.parseFrom(countryBytes);
         } catch (InvalidProtocolBufferException e) {
            StringBuilder message = new StringBuilder();
            message.append("e = ");
            message.append(e);
            LogHelper.log("ZmScheduleAudioData", message.toString(), new Object[0]);
         }
      }

      this.audioType = parcel.readInt();
      this.dialinNumbers = parcel.createStringArrayList();
   }

   public void setAudioType(int audioType) {
      this.audioType = audioType;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public void setAvailableDialinCountry(MeetingInfoProtos.AvailableDialinCountry availableDialinCountry) {
      this.availableDialinCountry = availableDialinCountry;
   }

   public void setDialinNumbers(List<String> dialinNumbers) {
      this.dialinNumbers = dialinNumbers;
   }

   public void setAudioOption(AudioOptionParcelItem audioOption) {
      this.audioOption = audioOption;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      super.writeToParcel(parcel, flags);
      parcel.writeParcelable(this.audioOption, flags);
      MeetingInfoProtos.AvailableDialinCountry country = this.availableDialinCountry;
      byte[] countryBytes;
      if (country != null) {
         countryBytes = country.toByteArray();
      } else {
         countryBytes = null;
      }

      parcel.writeByteArray(countryBytes);
      // audioType and dialinNumbers follow the country bytes. Reordering them would break both
      // read paths.
      parcel.writeInt(this.audioType);
      parcel.writeStringList(this.dialinNumbers);
   }
}
