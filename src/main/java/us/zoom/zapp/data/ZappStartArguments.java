package us.zoom.zapp.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * How a Zoom Apps page (launcher or app page) starts, passed under "ZAPP_START_ARGUMENTS": the app
 * instance, the first page, the invited app and its dialog title, a detail page to show after the
 * launcher (with its headers), and the app (and its starting page) the app page opens.
 */
public class ZappStartArguments implements Parcelable {

    @NonNull
    private final ZappAppInst appInst;
    @NonNull
    private final ZappStartPageType startPageType;
    @Nullable
    private final String invitedAppId;
    @Nullable
    private final String dialogTitle;
    @Nullable
    private final String detailUrl;
    @Nullable
    private final HashMap<String, String> detailHeaders;
    @Nullable
    private final String appId;
    @Nullable
    private final String startingPage;

    public ZappStartArguments(@NonNull ZappAppInst appInst, @NonNull ZappStartPageType startPageType,
            @Nullable String invitedAppId, @Nullable String dialogTitle, @Nullable String detailUrl,
            @Nullable HashMap<String, String> detailHeaders, @Nullable String appId, @Nullable String startingPage) {
        this.appInst = appInst;
        this.startPageType = startPageType;
        this.invitedAppId = invitedAppId;
        this.dialogTitle = dialogTitle;
        this.detailUrl = detailUrl;
        this.detailHeaders = detailHeaders;
        this.appId = appId;
        this.startingPage = startingPage;
    }

    @SuppressWarnings("unchecked")
    protected ZappStartArguments(Parcel in) {
        appInst = ZappAppInst.values()[in.readInt()];
        startPageType = ZappStartPageType.values()[in.readInt()];
        invitedAppId = in.readString();
        dialogTitle = in.readString();
        detailUrl = in.readString();
        detailHeaders = (HashMap<String, String>) in.readSerializable();
        appId = in.readString();
        startingPage = in.readString();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(appInst.ordinal());
        dest.writeInt(startPageType.ordinal());
        dest.writeString(invitedAppId);
        dest.writeString(dialogTitle);
        dest.writeString(detailUrl);
        dest.writeSerializable(detailHeaders);
        dest.writeString(appId);
        dest.writeString(startingPage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ZappStartArguments> CREATOR = new Creator<ZappStartArguments>() {
        @Override
        public ZappStartArguments createFromParcel(Parcel in) {
            return new ZappStartArguments(in);
        }

        @Override
        public ZappStartArguments[] newArray(int size) {
            return new ZappStartArguments[size];
        }
    };

    @NonNull
    public ZappAppInst getAppInst() {
        return appInst;
    }

    @NonNull
    public ZappStartPageType getStartPageType() {
        return startPageType;
    }

    @Nullable
    public String getInvitedAppId() {
        return invitedAppId;
    }

    @Nullable
    public String getDialogTitle() {
        return dialogTitle;
    }

    @Nullable
    public String getDetailUrl() {
        return detailUrl;
    }

    @Nullable
    public HashMap<String, String> getDetailHeaders() {
        return detailHeaders;
    }

    @Nullable
    public String getAppId() {
        return appId;
    }

    @Nullable
    public String getStartingPage() {
        return startingPage;
    }
}
