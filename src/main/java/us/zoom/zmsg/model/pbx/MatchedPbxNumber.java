package us.zoom.zmsg.model.pbx;

/**
 * One of a contact's phone-system numbers that matched a searched number: its kind.
 */
public class MatchedPbxNumber {

    /** The number's kind: 0 the extension, 1 a direct number of the phone system, other kinds above. */
    private final int numberType;

    public MatchedPbxNumber(int numberType) {
        this.numberType = numberType;
    }

    public int getNumberType() {
        return numberType;
    }
}
