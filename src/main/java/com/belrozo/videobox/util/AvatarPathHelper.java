/*
 * Builds an avatar file path under the app data directory as prefix + id + "_" + type, returning
 * null for a null or empty id; the two-argument overload uses the non-message prefix.
 */
package com.belrozo.videobox.util;

import com.belrozo.cmmlib.AppUtil;

public class AvatarPathHelper {

    public static String getAvatarPath(int type, String myId, boolean isMessage) {
        if (myId == null || myId.length() == 0) {
            return null;
        }

        String jid = myId;
        // For type 0 keep only the part between the first '-' and the '@'
        if (type == 0) {
            int start = jid.indexOf('-');
            int end = jid.indexOf('@');
            if (start >= 0 && end >= 0 && start < end) {
                jid = jid.substring(start + 1, end);
            }
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append(AppUtil.getDataPath());
        if (isMessage) {
            buffer.append("/conf_avatar_");
        } else {
            buffer.append("/avatar_");
        }
        // The leading '-' is checked on the original id but stripped from jid; for example, type 1
        // with "-abc" gives "<data>/avatar_abc_1".
        if (myId.charAt(0) == '-') {
            buffer.append(jid.substring(1));
        } else {
            buffer.append(jid);
        }
        buffer.append('_');
        buffer.append(type);
        return buffer.toString();
    }

    public static String getAvatarPath(int type, String myId) {
        return getAvatarPath(type, myId, false);
    }
}
