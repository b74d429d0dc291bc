/*
 * Builds and answers the "add to contact" and "create contact" popup menus for a phone number.
 * Each show method turns the requested menu types (1000 cloud, 1001 personal, 1002 device) into
 * PbxCallRecordType items that carry an action code. It shows them in a SimpleContextMenuDialog
 * and routes a tap through onAddToContactItemClick or onCreateContactItemClick to a handler that
 * switches on that code. The codes written in the show methods must match the ones the handlers
 * read: 40, 38 and 37 for add, 39, 36 and 35 for create. The handlers open contact fragments in a
 * dialog or container on tablets and as an activity on phones, and only when the context is a
 * ZMActivity.
 */
package us.zoom.zphone.utils;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import unnamed.ListUtils;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.bridge.ServiceBridge;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMAddToExistingContactFragment;
import us.zoom.zimmsg.contacts.MMNewCloudContactFragment;
import us.zoom.zimmsg.contacts.MMNewPersonalContactFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.BuddyAvatarHelper;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zphone.utils.pbx.AsrEngineNames;
import us.zoom.zphone.zpbx.ui.PbxCallRecordType;

public class ContactMenuHelper {

    /**
     * name is not shown in the menu; it is handed to the chosen action as the number to prefill.
     * Types other than 1000, 1001 and 1002 add nothing, and a repeated type adds its item again.
     */
    public static void showAddToContactMenu(Context context, List<Integer> contactMenuTypes, String name) {
        if (context == null || contactMenuTypes == null) {
            return;
        }

        ListAdapter2 adapter = new ListAdapter2(context) {
            @Override
            public String getItemText(Object data) {
                return BuddyAvatarHelper.getMenuItemText(MessengerModule.getInstance(), data);
            }
        };

        for (Integer type : contactMenuTypes) {
            switch (type) {
                // cloud contact
                case 1000:
                    // The cloud item is added only when the main service resolves; if it is the
                    // only requested type, the dialog is still shown with no items.
                    IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
                    if (service != null) {
                        // false asks for the "add to existing" cloud title, while
                        // showCreateContactMenu passes true. Action 40 is read by
                        // handleAddToContactClick, which opens add-to-existing with user type
                        // 1000.
                        adapter.addItem(
                                new PbxCallRecordType(
                                        service.getActionTitleForCloudContact(false),
                                        40,
                                        false));
                    }
                    break;
                // personal contact
                case 1001:
                    // Action 38 makes handleAddToContactClick open add-to-existing with user type
                    // 1001.
                    adapter.addItem(
                            new PbxCallRecordType(
                                    context.getString(R.string.zm_mm_contact_menu_item_add_to_existing_personal_title_836058),
                                    38,
                                    false));
                    break;
                // device contact
                case 1002:
                    // Action 37 makes handleAddToContactClick open the device contact screen with
                    // its flag set to true.
                    adapter.addItem(
                            new PbxCallRecordType(
                                    context.getString(R.string.zm_mi_add_to_existing_contact),
                                    37,
                                    false));
                    break;
            }
        }

        // context must be a ZMActivity here, because it is cast to get the fragment manager that
        // shows the dialog.
        FragmentManager fm = ((ZMActivity) context).getSupportFragmentManager();

        SimpleContextMenuDialog.Builder builder = SimpleContextMenuDialog.builder(context);
        builder.setHeaderView(DialogUtils.createTitleView(context, null, context.getString(R.string.zm_mm_contact_menu_item_add_to_contact_859197)));
        // The lambda captures this adapter and name, so the tapped position is resolved against
        // the same items that were built above.
        builder.setAdapter(adapter, (view, position) -> onAddToContactItemClick(adapter, context, name, view, position));
        builder.build().show(fm);
    }

    public static void showCreateContactMenu(Context context, List<Integer> contactMenuTypes, String name) {
        if (context == null || contactMenuTypes == null) {
            return;
        }

        ListAdapter2 adapter = new ListAdapter2(context) {
            @Override
            public String getItemText(Object data) {
                return BuddyAvatarHelper.getMenuItemText(MessengerModule.getInstance(), data);
            }
        };

        for (Integer type : contactMenuTypes) {
            switch (type) {
                // cloud contact
                case 1000:
                    IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
                    if (service != null) {
                        // Action 39 makes handleCreateContactClick open the new cloud contact
                        // screen.
                        adapter.addItem(
                                new PbxCallRecordType(
                                        service.getActionTitleForCloudContact(true),
                                        39,
                                        false));
                    }
                    break;
                // personal contact
                case 1001:
                    // Action 36 makes handleCreateContactClick open the new personal contact
                    // screen.
                    adapter.addItem(
                            new PbxCallRecordType(
                                    context.getString(R.string.zm_mm_contact_menu_item_create_personal_contact_836058),
                                    36,
                                    false));
                    break;
                // device contact
                case 1002:
                    // Action 35 makes handleCreateContactClick open the device contact screen with
                    // its flag set to false.
                    adapter.addItem(
                            new PbxCallRecordType(
                                    context.getString(R.string.zm_mi_create_new_contact),
                                    35,
                                    false));
                    break;
            }
        }

        FragmentManager fm = ((ZMActivity) context).getSupportFragmentManager();

        SimpleContextMenuDialog.Builder builder = SimpleContextMenuDialog.builder(context);
        builder.setHeaderView(DialogUtils.createTitleView(
                context, null,
                context.getString(R.string.zm_mm_contact_menu_item_create_title_836058)));
        builder.setAdapter(adapter, (view, position) -> onCreateContactItemClick(adapter, context, name, view, position));
        builder.build().show(fm);
    }

    /**
     * Passes all of its arguments unchanged to handleAddToContactClick, so it can serve as the
     * dialog's click target.
     */
    public static void onAddToContactItemClick(
            ListAdapter2 adapter,
            Context context,
            String numberText,
            View view,
            int position) {

        handleAddToContactClick(adapter, context, numberText, view, position);
    }

    /**
     * Passes all of its arguments unchanged to handleCreateContactClick.
     */
    public static void onCreateContactItemClick(
            ListAdapter2 adapter,
            Context context,
            String numberText,
            View view,
            int position) {

        handleCreateContactClick(adapter, context, numberText, view, position);
    }

    /**
     * Maps menu type 1 to 40 and menu type 2 to 46; every other value gives 1. For example,
     * getContactActionForType(2) returns 46 and getContactActionForType(7) returns 1.
     */
    public static int getContactActionForType(int menuType) {
        return switch (menuType) {
            case 1 -> 40;
            case 2 -> 46;

            default -> 1;
        };
    }

    private static void handleAddToContactClick(
            ListAdapter2 adapter,
            Context context,
            String numberText,
            View view,
            int position) {

        // position is the dialog's index into the adapter; a null item, or an action code not
        // listed below, does nothing.
        PbxCallRecordType item = (PbxCallRecordType) adapter.getItem(position);
        if (item != null) {
            if (item.getAction() == 38) {
                showAddToExistingContact(context,
                                         numberText,
                                         1001);
            } else if (item.getAction() == 37) {
                // The true flag separates adding to an existing device contact from creating a new
                // one, which passes false.
                AsrEngineNames.openDeviceContact(context,
                                                          numberText,
                                                          true);
            } else if (item.getAction() == 40) {
                showAddToExistingContact(context,
                                         numberText,
                                         1000);
            }
        }
    }

    private static void handleCreateContactClick(
            ListAdapter2 adapter,
            Context context,
            String numberText,
            View view,
            int position) {

        // Same lookup as handleAddToContactClick, but it dispatches on the create codes 36, 35 and
        // 39.
        PbxCallRecordType item = (PbxCallRecordType) adapter.getItem(position);
        if (item != null) {
            if (item.getAction() == 36) {
                showNewPersonalContact(context,
                                       numberText);
            } else if (item.getAction() == 35) {
                AsrEngineNames.openDeviceContact(context, numberText, false);
            } else if (item.getAction() == 39) {
                showNewCloudContact(context,
                                    numberText);
            }
        }
    }

    /**
     * Does nothing when context is null or not a ZMActivity. On tablets the fragment is shown in a
     * container through the fragment manager; on phones it is launched in its own activity.
     */
    public static void showNewCloudContact(Context context, String numberToPrefill) {
        if (context != null) {
            if (ZmDeviceUtils.isTabletNew(context)) {
                if (context instanceof ZMActivity) {
                    MMNewCloudContactFragment.showInContainer(((ZMActivity) context).getSupportFragmentManager(), numberToPrefill);
                }
            } else {
                if (context instanceof ZMActivity) {
                    MMNewCloudContactFragment.showInActivity((ZMActivity) context, numberToPrefill);
                }
            }
        }
    }

    /**
     * Uses the same tablet and phone split as showNewCloudContact, but tablets get a dialog
     * instead of a container.
     */
    public static void showNewPersonalContact(Context context, String numberToPrefill) {
        if (context != null) {
            if (ZmDeviceUtils.isTabletNew(context)) {
                if (context instanceof ZMActivity) {
                    MMNewPersonalContactFragment.showInDialog(((ZMActivity) context).getSupportFragmentManager(), numberToPrefill);
                }
            } else {
                if (context instanceof ZMActivity) {
                    MMNewPersonalContactFragment.launchInActivity((ZMActivity) context, numberToPrefill);
                }
            }
        }
    }

    /**
     * userType is passed through to the fragment: handleAddToContactClick sends 1000 for cloud and
     * 1001 for personal.
     */
    public static void showAddToExistingContact(Context context, String numberToPrefill, int userType) {
        if (context != null) {
            if (ZmDeviceUtils.isTabletNew(context)) {
                if (context instanceof ZMActivity) {
                    MMAddToExistingContactFragment.showInDialog(((ZMActivity) context).getSupportFragmentManager(), numberToPrefill, userType);
                }
            } else {
                if (context instanceof ZMActivity) {
                    MMAddToExistingContactFragment.showInActivity((ZMActivity) context, numberToPrefill, userType);
                }
            }
        }
    }

    /**
     * A null or empty number is returned unchanged, as is any number when the messenger or its
     * domain is missing. For example, number "1234" with domain D becomes "1234@D".
     */
    public static String appendXmppDomain(String number) {
        if (!StringUtils.isEmptyOrNull(number)) {
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger != null) {
                String xmppDomain = zoomMessenger.getXmppDomain();
                // The contains check leaves any number that already holds the domain untouched, so
                // a second call does not append it again.
                if (!StringUtils.isEmptyOrNull(xmppDomain) && !number.contains(xmppDomain)) {
                    number = ListUtils.concat(number, "@", xmppDomain);
                }
            }
        }
        return number;
    }
}
