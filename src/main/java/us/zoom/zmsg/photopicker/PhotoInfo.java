/*
 * Carries one picked photo or video through Parcel and Java serialization: its path, size, MIME
 * type and two flags for original-image and compression use. Whether the item is a video comes
 * from its MIME type when one is set, and otherwise from the path.
 */
package us.zoom.zmsg.photopicker;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.libtools.utils.ZmMimeTypeUtils;

public class PhotoInfo implements Parcelable, Serializable {
    /**
     * 8388608 equals 8 × 1024 × 1024.
     */
    public static final long MAX_PHOTO_SIZE = 8388608;
    public static final Parcelable.Creator<PhotoInfo> CREATOR = new Parcelable.Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel parcel) {
            return new PhotoInfo(parcel);
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };
    private String mimeType;
    private String path;
    private long photoSize;
    /**
     * Starts false; only setSupportCompress and the parcel reads change it.
     */
    private boolean supportCompress = false;
    private boolean useOriginalImage;

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    public PhotoInfo(String path) {
        this.path = path;
    }

    public PhotoInfo(String path, boolean useOriginalImage) {
        this.path = path;
        this.useOriginalImage = useOriginalImage;
    }

    public PhotoInfo(String path, boolean useOriginalImage, long photoSize) {
        this.path = path;
        this.useOriginalImage = useOriginalImage;
        this.photoSize = photoSize;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them: path, original flag byte, size,
     * compress flag byte, MIME type. A change to one side must also be made to the other and to
     * readFromParcel.
     */
    public PhotoInfo(Parcel parcel) {
        this.path = parcel.readString();
        this.useOriginalImage = parcel.readByte() != 0;
        this.photoSize = parcel.readLong();
        this.supportCompress = parcel.readByte() != 0;
        this.mimeType = parcel.readString();
    }

    public String getPath() {
        return this.path;
    }

    public boolean isUseOriginalImage() {
        return this.useOriginalImage;
    }

    public void setUseOriginalImage(boolean useOriginalImage) {
        this.useOriginalImage = useOriginalImage;
    }

    public long getPhotoSize() {
        return this.photoSize;
    }

    public void setPhotoSize(long photoSize) {
        this.photoSize = photoSize;
    }

    public boolean isSupportCompress() {
        return this.supportCompress;
    }

    public void setSupportCompress(boolean supportCompress) {
        this.supportCompress = supportCompress;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.path);
        // Booleans are written as a single byte, 1 or 0, and read back with any nonzero byte
        // meaning true.
        parcel.writeByte(this.useOriginalImage ? (byte) 1 : 0);
        parcel.writeLong(this.photoSize);
        parcel.writeByte(this.supportCompress ? (byte) 1 : 0);
        parcel.writeString(this.mimeType);
    }

    public void readFromParcel(Parcel parcel) {
        this.path = parcel.readString();
        this.useOriginalImage = parcel.readByte() != 0;
        this.photoSize = parcel.readLong();
        this.supportCompress = parcel.readByte() != 0;
        this.mimeType = parcel.readString();
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * An empty or null MIME type falls back to a path check using the app context. Otherwise media
     * type code 5, the code MediaItem also treats as video, returns true, and any other code
     * returns false.
     */
    public boolean isVideo() {
        if (TextUtils.isEmpty(this.mimeType)) {
            return ZmMimeTypeUtils.isVideoFile(this.path, AppContextProvider.getAppContext());
        }
        int mediaType = ZmMimeTypeUtils.getMediaType(this.mimeType);
        if (mediaType == 5) {
            return true;
        }
        return false;
    }
}
