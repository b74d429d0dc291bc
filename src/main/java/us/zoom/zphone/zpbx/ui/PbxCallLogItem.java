/*
 * A list item carrying a label and an int type that can travel in a Parcel; the Parcel constructor
 * and CREATOR rebuild exactly what writeToParcel writes, the label first and then the type.
 */
package us.zoom.zphone.zpbx.ui;

import android.os.Parcel;
import android.os.Parcelable;

import us.zoom.uicommon.model.BaseListItem;

public class PbxCallLogItem extends BaseListItem implements Parcelable {
    /**
     * Defaults to 0, the value of ItemKind.TYPE_FIRST.
     */
    private int type = 0;

    public PbxCallLogItem() {
    }

    public PbxCallLogItem(Parcel in) {
        setLabel(in.readString());
        // Reads in the same order writeToParcel writes; changing the order on either side breaks
        // the round trip.
        type = in.readInt();
    }
    
    public int getType() {
        return type;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    public void setType(int type) {
        this.type = type;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getLabel());
        dest.writeInt(type);
    }

    public static final Creator<PbxCallLogItem> CREATOR = new Creator<PbxCallLogItem>() {
        @Override
        public PbxCallLogItem createFromParcel(Parcel in) {
            return new PbxCallLogItem(in);
        }
        
        @Override
        public PbxCallLogItem[] newArray(int size) {
            return new PbxCallLogItem[size];
        }
    };

    public interface ItemKind {
        int TYPE_FIRST = 0;
        int TYPE_SECOND = 1;
        int TYPE_THIRD = 2;
    }
}
