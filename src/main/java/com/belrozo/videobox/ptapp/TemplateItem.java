package com.belrozo.videobox.ptapp;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One meeting template a meeting being scheduled may use: the template's id, its type (0: no
 * template) and its display name.
 */
public class TemplateItem implements Parcelable {

    @Nullable
    private final String templateId;

    private final int templateType;

    @Nullable
    private final String templateName;

    public TemplateItem(@Nullable String templateId, int templateType, @Nullable String templateName) {
        this.templateId = templateId;
        this.templateType = templateType;
        this.templateName = templateName;
    }

    protected TemplateItem(@NonNull Parcel in) {
        templateId = in.readString();
        templateType = in.readInt();
        templateName = in.readString();
    }

    @Nullable
    public String getTemplateId() {
        return templateId;
    }

    public int getTemplateType() {
        return templateType;
    }

    @Nullable
    public String getTemplateName() {
        return templateName;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(templateId);
        dest.writeInt(templateType);
        dest.writeString(templateName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TemplateItem> CREATOR = new Creator<TemplateItem>() {
        @Override
        public TemplateItem createFromParcel(Parcel in) {
            return new TemplateItem(in);
        }

        @Override
        public TemplateItem[] newArray(int size) {
            return new TemplateItem[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        return "TemplateItem{templateId='" + templateId + "', templateType=" + templateType + ", templateName='"
                + templateName + "'}";
    }
}
