/*
 * Reads styled layout attributes from XML into public fields. The static attrMap turns each
 * attribute index from the TypedArray into a case number, and readAttributes switches on that
 * number to pick the target field and the reader to use. Each field's current value is passed as
 * the default, so an attribute absent from the XML leaves its field unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;

public final class LayoutAttributes {
    /**
     * Maps a styleable index to a switch case. For example, index 3 gives case 1 (alphaFloat) and
     * index 0 gives case 6 (priority); an index not listed gets 0 from SparseIntArray.get and
     * falls to default.
     */
    public static final SparseIntArray attrMap = new SparseIntArray();
    public float angleFloat;
    public float alphaFloat;
    public float scaleFloat;
    public int priority;
    public int gravityInt;
    public int intValue;
    public int resourceRef;
    public int resourceId;
    public String stringValue;

    static {
        attrMap.append(3, 1);
        attrMap.append(5, 2);
        attrMap.append(9, 3);
        attrMap.append(2, 4);
        attrMap.append(1, 5);
        attrMap.append(0, 6);
        attrMap.append(4, 7);
        attrMap.append(8, 8);
        attrMap.append(7, 9);
        attrMap.append(6, 10);
    }

    public final void readAttributes(Context context, AttributeSet set) {
        TypedArray array = context.obtainStyledAttributes(set, Styleable.LAYOUT_ATTRS);
        int count = array.getIndexCount();
        // getIndexCount covers only the attributes actually set in the XML, so the loop visits
        // just those.
        for (int i = 0; i < count; i++) {
            int index = array.getIndex(i);
            switch (attrMap.get(index)) {
                case 1:
                    this.alphaFloat = array.getFloat(index, this.alphaFloat);
                    break;
                case 2:
                    this.intValue = array.getInt(index, this.intValue);
                    break;
                case 3:
                    if (array.peekValue(index).type == 3) {
                        array.getString(index);
                        break;
                    } else {
                        String value = ValueTable.values[array.getInteger(index, 0)];
                        break;
                    }
                case 4:
                    array.getInt(index, 0);
                    break;
                case 5:
                    this.resourceRef = androidx.constraintlayout.widget.f.m(array, index, this.resourceRef);
                    break;
                case 6:
                    this.priority = array.getInteger(index, this.priority);
                    break;
                case 7:
                    this.scaleFloat = array.getFloat(index, this.scaleFloat);
                    break;
                case 8:
                    this.gravityInt = array.getInteger(index, this.gravityInt);
                    break;
                case 9:
                    this.angleFloat = array.getFloat(index, this.angleFloat);
                    break;
                case 10:
                    // Type 1 is TypedValue.TYPE_REFERENCE and type 3 is TYPE_STRING. A reference
                    // is resolved directly. A string is kept in stringValue and is also resolved
                    // as a resource when it has a slash after its first character, such as
                    // "id/name".
                    int rid = array.peekValue(index).type;
                    if (rid == 1) {
                        this.resourceId = array.getResourceId(index, -1);
                        break;
                    } else if (rid == 3) {
                        String s = array.getString(index);
                        this.stringValue = s;
                        if (s.indexOf("/") > 0) {
                            this.resourceId = array.getResourceId(index, -1);
                        }
                        break;
                    } else {
                        array.getInteger(index, this.resourceId);
                        break;
                    }
                default:
                    break;
            }
        }
        // Recycling returns the TypedArray to the shared pool, so it must not be read after this.
        array.recycle();
    }
}
