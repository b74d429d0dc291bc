/*
 * Spam and block helpers for SMS are reached through the single INSTANCE. The PBX block service
 * supplies a spam type per phone number. Type 2 maps to the spam label and name template, type 3
 * to the maybe-spam ones, and any other value to an empty label or unchanged text. A block session
 * persists across calls only through its id in a static field; getBlockSession looks it up or
 * creates a new one via loadBlockSession, and the close and refresh calls go through it.
 * Unblocking sends a list of unblock parameters with action 1 to the SIP message manager.
 */
package us.zoom.zphone.zpbx.ui.sms.util;

import android.content.Context;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.CmmSIPModuleManager;
import us.zoom.zphone.zpbx.server.CmmBlockService;
import us.zoom.zphone.zpbx.server.CmmBlockSessionService;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.ui.sms.SessionInfo;

public final class SmsSpamUtils {

    public static final SmsSpamUtils INSTANCE = new SmsSpamUtils();
    /**
     * Holds the current block session id. Empty means none was created or the last creation gave
     * no id, so the next getBlockSession creates one.
     */
    private static String blockSessionId = "";

    public static final int STABLE = 8;

    private SmsSpamUtils() {
    }

    /**
     * Looks up the number's spam type and wraps text in the matching template. A null context, or
     * any type other than 2 or 3, returns text as given.
     */
    public final String formatSpamDisplayName(String phoneNumber, Context context, String text) {
        if (context != null) {
            int spamType = INSTANCE.getSpamType(phoneNumber);
            if (spamType != 2) {
                if (spamType != 3) {
                    return text;
                }
                return context.getString(R.string.zm_phone_sms_maybe_spam_name_913794, text);
            }
            return context.getString(R.string.zm_phone_sms_spam_name_913794, text);
        }
        return text;
    }

    /**
     * Sends a request only for a session with exactly one contact, for that contact's number. A
     * null contact list or a group session sends nothing.
     */
    public final void unblockSingleContact(SessionInfo sessionInfo) {
        CmmSIPMessageManager messageManager = CmmSIPMessageManager.getInstance();
        List<PhoneProtos.PBXMessageContact> contacts = sessionInfo.getContacts();
        ArrayList<PhoneProtos.PBXMessageUnBlockNumberParamProto> arrayList = new ArrayList<>();
        if (contacts != null && contacts.size() == 1) {
            PhoneProtos.PBXMessageUnBlockNumberParamProto.Builder builder = PhoneProtos.PBXMessageUnBlockNumberParamProto.newBuilder();
            builder.setPhoneNumber(contacts.get(0).getPhoneNumber());
            builder.setAction(1);
            arrayList.add(builder.build());
            messageManager.unblockNumbers(arrayList);
        }
    }

    /**
     * Returns null when no PBX module is available. A missing block service or an id that no
     * longer resolves leads to a new session through loadBlockSession, which replaces the stored
     * id.
     */
    public final CmmBlockSessionService getBlockSession() {
        if (StringUtils.isEmptyOrNull(blockSessionId)) {
            return loadBlockSession();
        }
        IPBXModule pbxModule = CmmSIPModuleManager.Companion.getInstance().getPbxModule();
        if (pbxModule != null) {
            CmmBlockService blockService = pbxModule.getBlockService();
            CmmBlockSessionService blockSession = blockService != null ? blockService.getBlockSession(blockSessionId) : null;
            if (blockSession == null) {
                return INSTANCE.loadBlockSession();
            }
            return blockSession;
        }
        return null;
    }

    /**
     * Because it goes through getBlockSession, calling this with no stored session first creates
     * one and then resets it.
     */
    public final void closeBlockSession() {
        CmmBlockSessionService blockSession = getBlockSession();
        if (blockSession != null) {
            blockSession.reset();
        }
    }

    /**
     * Returns 0 when the PBX module or its block service is missing, which the label helpers treat
     * as not spam.
     */
    public final int getSpamType(String phoneNumber) {
        IPBXModule pbxModule = CmmSIPModuleManager.Companion.getInstance().getPbxModule();
        if (pbxModule != null) {
            CmmBlockService blockService = pbxModule.getBlockService();
            if (blockService != null) {
                return blockService.getSpamType(phoneNumber);
            }
            return 0;
        }
        return 0;
    }

    public final void refreshBlockSession() {
        CmmBlockSessionService blockSession = getBlockSession();
        if (blockSession != null) {
            blockSession.refresh();
        }
    }

    /**
     * Same mapping as getSpamLabel but for a type already known. 2 gives the spam label, 3 the
     * maybe-spam label, and anything else or a null context gives "".
     */
    public final String getSpamLabelByType(int spamType, Context context) {
        if (context == null) {
            return "";
        }
        if (spamType != 0) {
            if (spamType != 1) {
                if (spamType != 2) {
                    return spamType != 3 ? "" : context.getString(R.string.zm_phone_sms_maybe_spam_913794);
                }
                return context.getString(R.string.zm_phone_sms_spam_913794);
            }
            return "";
        }
        return "";
    }

    /**
     * Same template choice as formatSpamDisplayName, without the number lookup.
     */
    public final String formatSpamDisplayNameByType(int spamType, Context context, String text) {
        if (context != null) {
            if (spamType == 2) {
                return context.getString(R.string.zm_phone_sms_spam_name_913794, text);
            }
            if (spamType != 3) {
                return text;
            }
            return context.getString(R.string.zm_phone_sms_maybe_spam_name_913794, text);
        }
        return text;
    }

    public final String getSpamLabel(String phoneNumber, Context context) {
        if (context == null) {
            return "";
        }
        // Types 0 and 1, and any unknown type, all end up as an empty label.
        int spamType = INSTANCE.getSpamType(phoneNumber);
        if (spamType != 0) {
            if (spamType != 1) {
                if (spamType != 2) {
                    return spamType != 3 ? "" : context.getString(R.string.zm_phone_sms_maybe_spam_913794);
                }
                return context.getString(R.string.zm_phone_sms_spam_913794);
            }
            return "";
        }
        return "";
    }

    // Creates a new block session and remembers its id for later lookups.
    private final CmmBlockSessionService loadBlockSession() {
        IPBXModule pbxModule = CmmSIPModuleManager.Companion.getInstance().getPbxModule();
        if (pbxModule != null) {
            CmmBlockService blockService = pbxModule.getBlockService();
            if (blockService != null) {
                CmmBlockSessionService blockSession = blockService.createBlockSession();
                String sessionId;
                if (blockSession != null) {
                    // The new session is reset before use. A null session or id stores "", so the
                    // next lookup tries again. A missing module or service returns null and leaves
                    // the stored id as it was.
                    blockSession.reset();
                    String id = blockSession.getSessionId();
                    sessionId = id == null ? "" : id;
                } else {
                    sessionId = "";
                }
                blockSessionId = sessionId;
                return blockSession;
            }
        }
        return null;
    }

    public final void unblockNumber(String phoneNumber) {
        CmmSIPMessageManager messageManager = CmmSIPMessageManager.getInstance();
        ArrayList<PhoneProtos.PBXMessageUnBlockNumberParamProto> arrayList = new ArrayList<>();
        PhoneProtos.PBXMessageUnBlockNumberParamProto.Builder builder = PhoneProtos.PBXMessageUnBlockNumberParamProto.newBuilder();
        builder.setPhoneNumber(phoneNumber);
        builder.setAction(1);
        arrayList.add(builder.build());
        messageManager.unblockNumbers(arrayList);
    }

    /**
     * Labels a whole conversation by its highest contact spam type, so a single spam contact marks
     * the session as spam.
     */
    public final String getSpamLabelForSession(SessionInfo sessionInfo, Context context) {
        if (context == null) {
            return "";
        }
        int maxSpamType = INSTANCE.getMaxSpamType(sessionInfo);
        if (maxSpamType != 0) {
            if (maxSpamType != 1) {
                if (maxSpamType != 2) {
                    return maxSpamType != 3 ? "" : context.getString(R.string.zm_phone_sms_maybe_spam_913794);
                }
                return context.getString(R.string.zm_phone_sms_spam_913794);
            }
            return "";
        }
        return "";
    }

    // Highest spam type among the session's contacts; type 2 ends the search at once.
    public final int getMaxSpamType(SessionInfo sessionInfo) {
        // A null session or contact list gives 0. For example, contact types 1, 3, 0 give 3, while
        // 3, 2, 3 stop at the second contact and give 2.
        if (sessionInfo != null) {
            List<PhoneProtos.PBXMessageContact> contacts = sessionInfo.getContacts();
            int i = 0;
            if (contacts == null) {
                return 0;
            }
            for (PhoneProtos.PBXMessageContact contact : contacts) {
                SmsSpamUtils smsSpamUtils = INSTANCE;
                String phoneNumber = contact.getPhoneNumber();
                int spamType2 = smsSpamUtils.getSpamType(phoneNumber);
                if (spamType2 == 2) {
                    return spamType2;
                }
                if (i < spamType2) {
                    i = spamType2;
                }
            }
            return i;
        }
        return 0;
    }
}
