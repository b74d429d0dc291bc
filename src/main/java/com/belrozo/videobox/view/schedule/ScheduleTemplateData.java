/*
 * Extends the shared schedule option data with the selected meeting template, the list of
 * available templates and a flag for whether the template tip was shown. These are parceled after
 * the superclass fields as one parcelable, a typed list and a byte, and both read paths follow
 * that order. The selected template can be reset to a type-0 item named from a string resource. It
 * can also be replaced from a protobuf MeetingTemplate, or cleared when the user setting disables
 * templates for this user.
 */
package com.belrozo.videobox.view.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.user.PTUserSetting;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.TemplateItem;

import java.util.ArrayList;

import unnamed.AppHelper;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

public class ScheduleTemplateData extends ScheduleExtraOptionData {
   public static final Parcelable.Creator<ScheduleTemplateData> CREATOR = new Parcelable.Creator<ScheduleTemplateData>() {
      @Override
      public ScheduleTemplateData createFromParcel(Parcel parcel) {
         return new ScheduleTemplateData(parcel);
      }

      @Override
      public ScheduleTemplateData[] newArray(int size) {
         return new ScheduleTemplateData[size];
      }
   };
   private TemplateItem meetingTemplate;
   private ArrayList<TemplateItem> meetingTemplates;
   private boolean templateTipShown = false;

   public ScheduleTemplateData(Parcel parcel) {
      super(parcel);
      this.meetingTemplate = (TemplateItem)parcel.readParcelable(TemplateItem.class.getClassLoader());
      this.meetingTemplates = parcel.createTypedArrayList(TemplateItem.CREATOR);
      this.templateTipShown = parcel.readByte() != 0;
   }

   public ScheduleTemplateData() {
   }

   /**
    * Lazily creates and stores an empty list, so callers always get a non-null list they can add
    * to.
    */
   public ArrayList<TemplateItem> getMeetingTemplates() {
      ArrayList<TemplateItem> templates = this.meetingTemplates;
      if (templates == null) {
         templates = new ArrayList<>();
         this.meetingTemplates = templates;
      }

      return templates;
   }

   public TemplateItem getMeetingTemplate() {
      return this.meetingTemplate;
   }

   public void resetMeetingTemplate() {
      // Builds an item with an empty id, type 0 and the display name from the
      // zm_lbl_repeat_never_in_list resource, read through the application instance.
      this.meetingTemplate = new TemplateItem("", 0, StringUtils.safeString(VideoBoxApplication.getNonNullInstance().getResources().getString(R.string.zm_lbl_repeat_never_in_list)));
   }

   /**
    * Returns true only when it replaced the template. With no user setting it returns false and
    * changes nothing, and a null or type-0 template also returns false. A template of nonzero type
    * is replaced by an empty type-0 item when isMeetingTemplateEnabled is false for getUserId().
    */
   public boolean clearTemplateIfUnavailable() {
      PTUserSetting setting = AppHelper.getUserSetting();
      if (setting == null) {
         return false;
      } else {
         TemplateItem template = this.meetingTemplate;
         if (template != null && template.getTemplateType() != 0 && !setting.isMeetingTemplateEnabled(this.getUserId())) {
            this.meetingTemplate = new TemplateItem("", 0, "");
            return true;
         } else {
            return false;
         }
      }
   }

   public boolean isTemplateTipShown() {
      return this.templateTipShown;
   }

   @Override
   public void readFromParcel(Parcel parcel) {
      super.readFromParcel(parcel);
      this.meetingTemplate = (TemplateItem)parcel.readParcelable(TemplateItem.class.getClassLoader());
      this.meetingTemplates = parcel.createTypedArrayList(TemplateItem.CREATOR);
      this.templateTipShown = parcel.readByte() != 0;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public void setTemplateTipShown(boolean templateTipShown) {
      this.templateTipShown = templateTipShown;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ZmScheduleTemplateData{mMeetingTemplate=");
      builder.append(this.meetingTemplate);
      builder.append(", mArrMeetingTemplates=");
      builder.append(this.meetingTemplates);
      builder.append(", mTemplateTipBeenShow=");
      builder.append(this.templateTipShown);
      builder.append('}');
      return builder.toString();
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      super.writeToParcel(parcel, flags);
      parcel.writeParcelable(this.meetingTemplate, flags);
      parcel.writeTypedList(this.meetingTemplates);
      // Written as 1 or 0, and the read paths treat any nonzero byte as true.
      parcel.writeByte(this.templateTipShown ? (byte)1 : (byte)0);
   }

   public void setMeetingTemplate(TemplateItem meetingTemplate) {
      this.meetingTemplate = meetingTemplate;
   }

   public void setMeetingTemplates(ArrayList<TemplateItem> meetingTemplates) {
      this.meetingTemplates = meetingTemplates;
   }

   public void setMeetingTemplateFrom(MeetingInfoProtos.MeetingTemplate template) {
      // Copies the id, type and name from the message into a new item, replacing any earlier
      // selection.
      this.meetingTemplate = new TemplateItem(template.getTemplateId(), template.getTemplateType(), template.getTemplateName());
   }
}
