/*
 * Turns a workspace push into a check-in style notification. The localized template in loc-key is
 * filled from the JSON array in loc-args, then shown with the title through WorkspacePushMgr,
 * together with a check-in category flag and the extradata JSON decoded into a string map. Pushes
 * that lack loc-key, loc-args or category are dropped. Any parse, format or display exception is
 * logged rather than thrown, and no notification is shown in that case.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;

import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.push.WorkspacePushMgr;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

import com.google.gson.Gson;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.reflect.TypeToken;

import us.zoom.business.utils.BusinessUtils;
import us.zoom.libtools.utils.StringUtils;

public class ZMPushWorkspaceStrategy extends ZMPushBaseStrategy {
   public static final String TAG = "ZMPushworkspaceStrategy";
   public static final long serialVersionUID = 1L;
   public static final String CATEGORY_WORKPLACE_CHECK_IN = "WORKSPACE_CHECK_IN";

   @Override
   public void execute(Context context, Map<String, String> data, RemoteMessage strategyContext) {
      ZMFirebaseMessagingService.Logger.log(TAG, "executing Workspace strategy " + data);
      String category = data.get("category");
      String locKey = data.get("loc-key");
      String locArgs = data.get("loc-args");
      if (!StringUtils.isEmptyOrNull(locKey) && !StringUtils.isEmptyOrNull(locArgs) && !StringUtils.isEmptyOrNull(category)) {
         try {
            // Only placeholders numbered 1 to 3 are recognized. If none is present, or the
            // argument array is empty, the body stays empty but the notification is still shown.
            Pattern p = Pattern.compile("%[123][$]@");
            Matcher matcher = p.matcher(locKey);
            JSONArray jsonArray = new JSONArray(locArgs);
            int size = jsonArray.length();
            String body = "";
            if (matcher.find() && size > 0) {
               Object[] args = new Object[size];

               for(int i = 0; i < size; ++i) {
                  args[i] = jsonArray.get(i);
               }

               // positional placeholders like %1$@ become %1$s
               String template = locKey.trim().replaceAll("%([123])[$]@", "%$1\\$s");
               // Example: a loc-key of "Checked in at %1$@" with loc-args ["Desk 5"] gives the
               // template "Checked in at %1$s" and the body "Checked in at Desk 5".
               body = String.format(template, args);
            }

            String title = data.get("title");
            BusinessUtils.PushInfo notificationInfo = new BusinessUtils.PushInfo(title, body);
            // The check-in flag compares category with the same text that
            // CATEGORY_WORKPLACE_CHECK_IN holds.
            WorkspacePushMgr.showCheckInNotification(context, notificationInfo, category.equals("WORKSPACE_CHECK_IN"), (Map)(new Gson()).fromJson(data.get("extradata"), (new TypeToken<Map<String, String>>() {
            }).getType()));
         } catch (Exception e) {
            ZMFirebaseMessagingService.Logger.logError(TAG, e, "");
         }

      }
   }

   @Override
   public String getServerPushTag() {
      return "businesstype";
   }
}
