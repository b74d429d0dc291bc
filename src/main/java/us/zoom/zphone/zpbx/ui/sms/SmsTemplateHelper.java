package us.zoom.zphone.zpbx.ui.sms;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.ui.PbxCallRecordType;

/**
 * The message templates of the user's sender numbers, as the phone server lists them: the SMS input
 * bar offers them when the sender number may use templates, shows them as a menu, and fills a chosen
 * template's fields ({{field}}) from the conversation before it goes into the input.
 */
public class SmsTemplateHelper {
    /** A field of a template's content: {{name}}. */
    private static final Pattern FIELD = Pattern.compile("\\{\\{\\s*([A-Za-z_]+)\\s*\\}\\}");
    /** The field filled with the recipient's phone number (one recipient only). */
    private static final String FIELD_PHONE_NUMBER = "phone_number";

    private static SmsTemplateHelper instance;

    /** The last list the server gave, by sender number. */
    private final Map<String, List<PhoneProtos.PBXMessageTemplate>> templates = new HashMap<>();

    public static synchronized SmsTemplateHelper getInstance() {
        if (instance == null) {
            instance = new SmsTemplateHelper();
        }
        return instance;
    }

    /** The sender number may use templates: its options say so. */
    public boolean isTemplateEnabled(@Nullable String fromNumber,
            @Nullable PhoneProtos.CmmPBXCallerOptionsProto callerOptions) {
        return !StringUtils.isEmptyOrNull(fromNumber) && callerOptions != null
                && callerOptions.getFeatureOptions().getSmsTemplate();
    }

    /** The templates kept for the sender number; empty before the server listed any. */
    @NonNull
    public List<PhoneProtos.PBXMessageTemplate> getTemplates(@Nullable String fromNumber) {
        List<PhoneProtos.PBXMessageTemplate> list = fromNumber == null ? null : templates.get(fromNumber);
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * The menu items of the templates kept for the sender number; the server is asked for the
     * current list at the same time (its answer comes to buildTemplateItems).
     */
    @NonNull
    public List<PbxCallRecordType> getTemplateItems(@Nullable String fromNumber, @Nullable List<String> phoneNumbers,
            @Nullable String sessionId) {
        CmmSIPMessageManager.getInstance().requestMessageTemplates(sessionId, fromNumber);
        return toItems(getTemplates(fromNumber));
    }

    /** Keeps the list the server gave for the sender number and returns its menu items. */
    @NonNull
    public List<PbxCallRecordType> buildTemplateItems(@Nullable PhoneProtos.PBXMessageTemplateList templateList,
            @Nullable String fromNumber, @Nullable List<String> phoneNumbers, @Nullable String sessionId) {
        if (templateList != null && fromNumber != null) {
            templates.put(fromNumber, new ArrayList<>(templateList.getTemplatesList()));
        }
        return toItems(getTemplates(fromNumber));
    }

    /**
     * Fills the template's fields: first the fields that could not be filled (comma-separated, empty
     * when none), second the content with the filled fields in place (the others stay as written).
     * The recipient's phone number fills {{phone_number}} when the conversation has one recipient.
     */
    @Nullable
    public Pair<String, String> fillTemplate(@Nullable PhoneProtos.PBXMessageTemplate template,
            @Nullable String sessionId, @Nullable List<String> phoneNumbers) {
        if (template == null) {
            return null;
        }
        String phoneNumber = phoneNumbers != null && phoneNumbers.size() == 1 ? phoneNumbers.get(0) : null;
        Set<String> missing = new LinkedHashSet<>();
        Matcher matcher = FIELD.matcher(template.getContent());
        StringBuffer filled = new StringBuffer();
        while (matcher.find()) {
            String field = matcher.group(1);
            if (FIELD_PHONE_NUMBER.equalsIgnoreCase(field) && !StringUtils.isEmptyOrNull(phoneNumber)) {
                matcher.appendReplacement(filled, Matcher.quoteReplacement(phoneNumber));
            } else {
                missing.add(field);
                matcher.appendReplacement(filled, Matcher.quoteReplacement(matcher.group()));
            }
        }
        matcher.appendTail(filled);
        return new Pair<>(String.join(", ", missing), filled.toString());
    }

    @NonNull
    private static List<PbxCallRecordType> toItems(@NonNull List<PhoneProtos.PBXMessageTemplate> list) {
        List<PbxCallRecordType> items = new ArrayList<>();
        for (PhoneProtos.PBXMessageTemplate template : list) {
            PbxCallRecordType item = new PbxCallRecordType(template.getName(), PbxCallRecordType.CALL_TYPE_2);
            item.setExtraData(template);
            items.add(item);
        }
        return items;
    }
}
