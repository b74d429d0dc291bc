/*
 * Menu list items whose icons are chosen from their numeric type. Each constructor passes the type
 * through getIconRes before handing label, type and icon to BaseListItem, and the four-argument
 * constructor also passes it through getSecondaryIconRes. The type itself is BaseListItem's first
 * argument. Type codes with no case in a lookup get -1 in that icon slot.
 */
package us.zoom.zphone.zpbx.ui;

import us.zoom.uicommon.model.BaseListItem;
import us.zoom.videomeetings.R;

public class PbxCallRecordType extends BaseListItem {
    /**
     * In this class the codes matter only to getIconRes and getSecondaryIconRes; codes with no
     * case there (2, 15, 16, 26, 28 and 35 to 40) build items whose icon is -1.
     */
    public static final int CALL_TYPE_0 = 0;
    public static final int CALL_TYPE_1 = 1;
    public static final int CALL_TYPE_2 = 2;
    public static final int CALL_TYPE_3 = 3;
    public static final int CALL_TYPE_4 = 4;
    public static final int CALL_TYPE_5 = 5;
    public static final int CALL_TYPE_6 = 6;
    public static final int CALL_TYPE_7 = 7;
    public static final int CALL_TYPE_8 = 8;
    public static final int CALL_TYPE_9 = 9;
    public static final int CALL_TYPE_10 = 10;
    public static final int CALL_TYPE_11 = 11;
    public static final int CALL_TYPE_12 = 12;
    public static final int CALL_TYPE_13 = 13;
    public static final int CALL_TYPE_14 = 14;
    public static final int CALL_TYPE_15 = 15;
    public static final int CALL_TYPE_16 = 16;
    public static final int CALL_TYPE_17 = 17;
    public static final int CALL_TYPE_18 = 18;
    public static final int CALL_TYPE_19 = 19;
    public static final int CALL_TYPE_20 = 20;
    public static final int CALL_TYPE_21 = 21;
    public static final int CALL_TYPE_22 = 22;
    public static final int CALL_TYPE_23 = 23;
    public static final int CALL_TYPE_24 = 24;
    public static final int CALL_TYPE_25 = 25;
    public static final int CALL_TYPE_26 = 26;
    public static final int CALL_TYPE_27 = 27;
    public static final int CALL_TYPE_28 = 28;
    public static final int CALL_TYPE_29 = 29;
    public static final int CALL_TYPE_30 = 30;
    public static final int CALL_TYPE_31 = 31;
    public static final int CALL_TYPE_32 = 32;
    public static final int CALL_TYPE_33 = 33;
    public static final int CALL_TYPE_34 = 34;
    public static final int CALL_TYPE_35 = 35;
    public static final int CALL_TYPE_36 = 36;
    public static final int CALL_TYPE_37 = 37;
    public static final int CALL_TYPE_38 = 38;
    public static final int CALL_TYPE_39 = 39;
    public static final int CALL_TYPE_40 = 40;
    public static final int CALL_TYPE_41 = 41;
    public static final int CALL_TYPE_42 = 42;

    // Menu icons (drawable resources) of the types that have one.
    private static final int ICON_CALL_TYPE_0 = R.drawable.zm_menu_icon_pbx_call;
    private static final int ICON_CALL_TYPE_1 = R.drawable.zm_menu_icon_pbx_delete;
    private static final int ICON_CALL_TYPE_3 = R.drawable.zm_menu_icon_pbx_block_number;
    private static final int ICON_CALL_TYPE_5 = R.drawable.zm_menu_icon_pbx_copy_number;
    private static final int ICON_CALL_TYPE_6 = R.drawable.zm_menu_icon_pbx_view_profile;
    private static final int ICON_CALL_TYPE_7 = R.drawable.zm_menu_icon_pbx_call_type_7;
    private static final int ICON_CALL_TYPE_8 = R.drawable.zm_menu_icon_pbx_create_contact;
    private static final int ICON_CALL_TYPE_9 = R.drawable.zm_menu_icon_pbx_add_to_contact;
    private static final int ICON_CALL_TYPE_10 = R.drawable.zm_menu_icon_pbx_call_type_10;
    private static final int ICON_CALL_TYPE_11 = R.drawable.zm_menu_icon_pbx_call_type_11;
    private static final int ICON_CALL_TYPE_12 = R.drawable.zm_menu_icon_pbx_call_type_12;
    private static final int ICON_CALL_TYPE_13 = R.drawable.zm_menu_icon_pbx_mark_read;
    private static final int ICON_CALL_TYPE_14 = R.drawable.zm_menu_icon_pbx_call_type_14;
    private static final int ICON_CALL_TYPE_17 = R.drawable.zm_menu_icon_pbx_meet_with_video;
    private static final int ICON_CALL_TYPE_18 = R.drawable.zm_menu_icon_pbx_meet_without_video;
    private static final int ICON_CALL_TYPE_19 = R.drawable.zm_menu_icon_pbx_chat;
    private static final int ICON_CALL_TYPE_21 = R.drawable.zm_menu_icon_pbx_invite_to_meeting;
    private static final int ICON_CALL_TYPE_22 = R.drawable.zm_menu_icon_pbx_star;
    private static final int ICON_CALL_TYPE_23 = R.drawable.zm_menu_icon_pbx_unstar;
    private static final int ICON_CALL_TYPE_24 = R.drawable.zm_menu_icon_pbx_call_type_24;
    private static final int ICON_CALL_TYPE_29 = R.drawable.zm_menu_icon_pbx_vip;
    private static final int ICON_CALL_TYPE_32 = R.drawable.zm_menu_icon_pbx_call_type_32;
    private static final int ICON_CALL_TYPE_33 = R.drawable.zm_menu_icon_pbx_call_type_33;
    private static final int ICON_CALL_TYPE_34 = R.drawable.zm_menu_icon_pbx_call_type_34;
    private static final int ICON_CALL_TYPE_41 = R.drawable.zm_menu_icon_pbx_call_type_41;
    /**
     * Read only by getSecondaryIconRes, so within this class type 32 is the only type with a
     * second icon.
     */
    private static final int SECONDARY_ICON_CALL_TYPE_32 = R.drawable.zm_menu_icon_pbx_call_type_32_secondary;

    public PbxCallRecordType(String label, int type) {
        // Shorthand for an enabled item.
        this(label, type, true);
    }

    public PbxCallRecordType(String label, int type, boolean enabled) {
        // getIconRes is static because it runs inside the super call, before any instance state
        // exists.
        super(type, label, enabled, getIconRes(type));
    }

    public PbxCallRecordType(String label, int type, int textColor) {
        super(type, label, getIconRes(type));
        // The base constructor used here takes no enabled flag; the text color is applied after
        // construction.
        setTextColor(textColor);
    }

    public PbxCallRecordType(String label, int type, boolean enabled, boolean multiline) {
        // Only this overload passes a secondary icon and the multiline flag; for any type but 32
        // the secondary icon is -1.
        super(type, label, enabled, getIconRes(type), getSecondaryIconRes(type), multiline);
    }

    /**
     * Several types share one drawable: 20 uses type 0's icon, 4 uses type 3's, 42 uses type 5's,
     * and 29, 30 and 31 all use ICON_CALL_TYPE_29. Types 25 and 27 return a drawable directly,
     * with no constant.
     */
    private static int getIconRes(int type) {
        switch (type) {
            case CALL_TYPE_0:
            case CALL_TYPE_20:
                return ICON_CALL_TYPE_0;

            case CALL_TYPE_1:
                return ICON_CALL_TYPE_1;

            case CALL_TYPE_3:
            case CALL_TYPE_4:
                return ICON_CALL_TYPE_3;

            case CALL_TYPE_6:
                return ICON_CALL_TYPE_6;

            case CALL_TYPE_5:
            case CALL_TYPE_42:
                return ICON_CALL_TYPE_5;

            case CALL_TYPE_7:
                return ICON_CALL_TYPE_7;

            case CALL_TYPE_8:
                return ICON_CALL_TYPE_8;

            case CALL_TYPE_9:
                return ICON_CALL_TYPE_9;

            case CALL_TYPE_10:
                return ICON_CALL_TYPE_10;

            case CALL_TYPE_11:
                return ICON_CALL_TYPE_11;

            case CALL_TYPE_12:
                return ICON_CALL_TYPE_12;

            case CALL_TYPE_13:
                return ICON_CALL_TYPE_13;

            case CALL_TYPE_14:
                return ICON_CALL_TYPE_14;

            case CALL_TYPE_17:
                return ICON_CALL_TYPE_17;

            case CALL_TYPE_18:
                return ICON_CALL_TYPE_18;

            case CALL_TYPE_19:
                return ICON_CALL_TYPE_19;

            case CALL_TYPE_21:
                return ICON_CALL_TYPE_21;

            case CALL_TYPE_22:
                return ICON_CALL_TYPE_22;

            case CALL_TYPE_23:
                return ICON_CALL_TYPE_23;

            case CALL_TYPE_24:
                return ICON_CALL_TYPE_24;

            case CALL_TYPE_25:
                return R.drawable.zm_menu_icon_pbx_follow_up;

            case CALL_TYPE_27:
                return R.drawable.zm_menu_icon_pbx_mark_unread;

            case CALL_TYPE_29:
                return ICON_CALL_TYPE_29;

            case CALL_TYPE_30:
            case CALL_TYPE_31:
                return ICON_CALL_TYPE_29;

            case CALL_TYPE_32:
                return ICON_CALL_TYPE_32;

            case CALL_TYPE_33:
                return ICON_CALL_TYPE_33;

            case CALL_TYPE_34:
                return ICON_CALL_TYPE_34;

            case CALL_TYPE_41:
                return ICON_CALL_TYPE_41;

            // Any unlisted code, negative ones included, gives -1, which the constructors pass on
            // to BaseListItem as the icon.
            default:
                return -1;
        }
    }

    /**
     * For example, type 33 gets its main icon from getIconRes but -1 from this lookup.
     */
    private static int getSecondaryIconRes(int type) {
        switch (type) {
            case CALL_TYPE_32:
                return SECONDARY_ICON_CALL_TYPE_32;

            default:
                return -1;
        }
    }
}
