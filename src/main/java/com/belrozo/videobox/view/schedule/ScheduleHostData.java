/*
 * Extends the shared schedule option data with the alternative hosts, the co-hosts, the host
 * account id and name, and a set of excluded emails. The host lists are parceled as typed lists of
 * ScheduleAlterHost after the superclass fields, followed by the account id and the name;
 * excludedEmails is not written. getAlterHostProtos converts the alternative hosts into protobuf
 * messages, and hasSameHosts passes both lists to MeetingListHelper for comparison. When isUsePmi
 * is true, setAlterHosts also assigns the same list as the co-hosts.
 */
package com.belrozo.videobox.view.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.utils.meeting.MeetingListHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ScheduleHostData extends ScheduleExtraOptionData {
   public static final Parcelable.Creator<ScheduleHostData> CREATOR = new Parcelable.Creator<ScheduleHostData>() {
      @Override
      public ScheduleHostData createFromParcel(Parcel parcel) {
         return new ScheduleHostData(parcel);
      }

      @Override
      public ScheduleHostData[] newArray(int size) {
         return new ScheduleHostData[size];
      }
   };
   private List<ScheduleAlterHost> alterHosts;
   /**
    * Kept only in memory. An instance rebuilt by the parcel constructor starts with an empty set,
    * and readFromParcel leaves the current set as it is.
    */
   private Set<String> excludedEmails = new HashSet();
   private String hostAccountId = null;
   private String hostName = null;
   private List<ScheduleAlterHost> coHosts;

   public ScheduleHostData(Parcel parcel) {
      super(parcel);
      Parcelable.Creator<ScheduleAlterHost> creator = ScheduleAlterHost.CREATOR;
      // Both lists use ScheduleAlterHost.CREATOR and are read in the order writeTypedList wrote
      // them: alternative hosts first, then co-hosts.
      this.alterHosts = parcel.createTypedArrayList(creator);
      this.coHosts = parcel.createTypedArrayList(creator);
      this.hostAccountId = parcel.readString();
      this.hostName = parcel.readString();
   }

   public ScheduleHostData() {
   }

   public List<ScheduleAlterHost> getAlterHosts() {
      return this.alterHosts;
   }

   /**
    * Returns null when no alternative host list is set and an empty list when the set list is
    * empty. Each entry is copied field by field into a new AlterHost builder.
    */
   public List<MeetingInfoProtos.AlterHost> getAlterHostProtos() {
      if (this.alterHosts == null) {
         return null;
      } else {
         ArrayList<MeetingInfoProtos.AlterHost> protos = new ArrayList<>();
         Iterator<ScheduleAlterHost> iterator = this.alterHosts.iterator();

         while(iterator.hasNext()) {
            ScheduleAlterHost host = iterator.next();
            MeetingInfoProtos.AlterHost.Builder builder = MeetingInfoProtos.AlterHost.newBuilder();
            // Generated protobuf setters reject null, so each host's string fields need values
            // before this conversion.
            builder.setHostID(host.getHostId());
            builder.setEmail(host.getEmail());
            builder.setFirstName(host.getFirstName());
            builder.setLastName(host.getLastName());
            builder.setPmi(host.getPmi());
            builder.setPicUrl(host.getPicUrl());
            protos.add((MeetingInfoProtos.AlterHost)builder.build());
         }

         return protos;
      }
   }

   public Set<String> getExcludedEmails() {
      return this.excludedEmails;
   }

   public String getHostName() {
      return this.hostName;
   }

   public List<ScheduleAlterHost> getCoHosts() {
      return this.coHosts;
   }

   public String getHostAccountId() {
      return this.hostAccountId;
   }

   public boolean hasSameHosts() {
      return MeetingListHelper.isSameHostList(this.alterHosts, this.coHosts);
   }

   @Override
   public void readFromParcel(Parcel parcel) {
      super.readFromParcel(parcel);
      Parcelable.Creator<ScheduleAlterHost> creator = ScheduleAlterHost.CREATOR;
      this.alterHosts = parcel.createTypedArrayList(creator);
      this.coHosts = parcel.createTypedArrayList(creator);
      this.hostAccountId = parcel.readString();
      this.hostName = parcel.readString();
   }

   public void setCoHosts(List<ScheduleAlterHost> coHosts) {
      this.coHosts = coHosts;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public void setHostAccountId(String hostAccountId) {
      this.hostAccountId = hostAccountId;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      super.writeToParcel(parcel, flags);
      parcel.writeTypedList(this.alterHosts);
      parcel.writeTypedList(this.coHosts);
      parcel.writeString(this.hostAccountId);
      parcel.writeString(this.hostName);
   }

   public void setHostName(String hostName) {
      this.hostName = hostName;
   }

   public void setExcludedEmails(Set<String> excludedEmails) {
      this.excludedEmails = excludedEmails;
   }

   public void setAlterHosts(List<ScheduleAlterHost> alterHosts) {
      this.alterHosts = alterHosts;
      // With PMI in use, co-hosts follow the alternative hosts
      if (this.isUsePmi()) {
         // Shares the very same list object, so later edits made through either getter show up in
         // both lists.
         this.setCoHosts(alterHosts);
      }

   }
}
