/*
 * A mention span that colors text with the app's action color and holds the mentioned jid, its
 * label and an index into a member list. It can be built from an AtSpanInfo, copied, parcelled, or
 * Java-serialized through a substitute form. Every path that builds a span without a Parcel takes
 * the color again from the resource.
 */
package us.zoom.zmsg.msgapp.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.style.ForegroundColorSpan;

import java.io.Serializable;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.core.interfaces.MessageSpan;
import us.zoom.videomeetings.R;

public class AtSpan extends ForegroundColorSpan implements MessageSpan, Serializable, Parcelable {

    private static final long serialVersionUID = 7057667270463121322L;

    public static final Creator<AtSpan> CREATOR = new Creator<AtSpan>() {
        public AtSpan createFromParcel(Parcel parcel) {
            return new AtSpan(parcel);
        }

        @Override
        public AtSpan[] newArray(int i) {
            return new AtSpan[i];
        }
    };

    public String jId;
    public String label;
    public int indexOfMemberList;

    public AtSpan() {
        // Reads the color through the application context, so this constructor needs that context
        // to be available.
        super(AppContextProvider.getAppContext().getColor(R.color.zm_v2_txt_action));
    }

    /**
     * A null info leaves jId and label null while still applying the action color.
     */
    public AtSpan(AtSpanInfo atSpanInfo) {
        this();
        if (atSpanInfo != null) {
            this.jId = atSpanInfo.getJid();
            this.label = atSpanInfo.getLabel();
        }
    }

    /**
     * super(parcel) reads the color first, so the fields follow in the exact order writeToParcel
     * writes them after super.writeToParcel.
     */
    public AtSpan(Parcel parcel) {
        super(parcel);
        this.jId = parcel.readString();
        this.label = parcel.readString();
        this.indexOfMemberList = parcel.readInt();
    }

    /**
     * The copy gets the color from the resource through the no-argument constructor, not the color
     * this span holds.
     */
    public AtSpan copy() {
        AtSpan atSpan = new AtSpan();
        atSpan.jId = this.jId;
        atSpan.label = this.label;
        atSpan.indexOfMemberList = this.indexOfMemberList;
        return atSpan;
    }

    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.jId);
        parcel.writeString(this.label);
        parcel.writeInt(this.indexOfMemberList);
    }

    /**
     * ForegroundColorSpan has no no-argument constructor, so Java serialization could not read the
     * span back. It writes this form in its place, which reads back as a span with the same fields;
     * as in copy(), the color comes from the resource again.
     */
    private Object writeReplace() {
        return new SerializedForm(this);
    }

    /**
     * Holds only the three fields, so the written stream carries no color or span state.
     */
    private static final class SerializedForm implements Serializable {
        private static final long serialVersionUID = 1L;

        private final String jId;
        private final String label;
        private final int indexOfMemberList;

        SerializedForm(AtSpan span) {
            this.jId = span.jId;
            this.label = span.label;
            this.indexOfMemberList = span.indexOfMemberList;
        }

        /**
         * Rebuilds through the no-argument constructor, so the color again comes from the resource
         * when the stream is read.
         */
        private Object readResolve() {
            AtSpan atSpan = new AtSpan();
            atSpan.jId = this.jId;
            atSpan.label = this.label;
            atSpan.indexOfMemberList = this.indexOfMemberList;
            return atSpan;
        }
    }

}
