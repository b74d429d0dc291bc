/*
 * Turns a chat item's app list and message segments into strings, so two snapshots can be compared
 * by content rather than by reference. Each nested key's equals rebuilds the strings of both sides
 * on every call and compares them. SegmentKey is filled through addSegment, which also records one
 * cache flag per segment that becomes part of its key.
 */
package us.zoom.zmsg.proto;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import com.belrozo.videobox.emoji.CustomEmojiHandler;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.chatapp.model.ChatAppInfo;
import us.zoom.zmsg.view.mm.MessageSegment;

public class ChatItemDiff {
    public static class ChatAppKey {
        public ChatAppInfo primaryApp;
        public ChatAppInfo secondaryApp;
        public List<ChatAppInfo> otherApps;

        /**
         * Flattens the primary app, then the secondary app, then otherApps into "id,label,icon;"
         * entries, so a key holding only a secondary app X equals a key holding only a primary X.
         * Every element of otherApps is dereferenced, so none may be null.
         */
        private static String buildKey(ChatAppKey input) {
            LinkedList<ChatAppInfo> apps = new LinkedList<>();
            if (input.primaryApp != null) {
                apps.add(input.primaryApp);
            }
            if (input.secondaryApp != null) {
                apps.add(input.secondaryApp);
            }
            if (input.otherApps != null)  {
                apps.addAll(input.otherApps);
            }
            StringBuilder sb = new StringBuilder();
            for (ChatAppInfo app : apps) {
                sb.append(app.getAppId() + "," + StringUtils.safeString(app.getLabel()) + "," + StringUtils.safeString(app.getIconPath()) + ";");
            }
            return sb.toString();
        }

        @Override
        public boolean equals(Object o) {
            ChatAppKey other = o instanceof ChatAppKey ? (ChatAppKey) o : null;
            if (other == null) {
                return false;
            }

            return Objects.equals(buildKey(this), buildKey(other));
        }
    }

    public static class SegmentKey {
        public final List<MessageSegment> segments = new ArrayList<>();

        private final StringBuilder keyBuilder = new StringBuilder();

        /**
         * Example: a text segment "hi" of type A, then a file segment with id f1 and path p of
         * type B, with flags "1,0", give "hi-null-A,p-f1-B;1,0".
         */
        private static String buildKey(SegmentKey input) {
            StringBuilder sb = new StringBuilder();
            for (MessageSegment segment : input.segments) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                String fid = segment.getFileId();
                String url = fid == null ? segment.getText() : segment.getFilePath();
                sb.append((url == null ? "null" : url) +  "-" + (fid == null ? "null": fid) + "-" + segment.getType());
            }
            return sb.append(";" + input.keyBuilder).toString();
        }

        @Override
        public boolean equals(Object o) {
            SegmentKey other = o instanceof SegmentKey ? (SegmentKey) o : null;
            if (other == null) {
                return false;
            }

            // The size check comes first, so lists of different length return false without
            // building any string.
            if (segments.size() != other.segments.size()) {
                return false;
            }

            return Objects.equals(buildKey(this), buildKey(other));
        }

        /**
         * Use this rather than segments.add. It appends one comma-separated flag per segment,
         * which buildKey puts after the segment text, and adding to segments directly leaves that
         * segment without a flag.
         */
        public void addSegment(MessageSegment segment) {
            this.segments.add(segment);

            if (keyBuilder.length() > 0) {
                keyBuilder.append(",");
            }

            String fid = segment.getFileId();
            // The flag is 0 when a file id exists and the emoji handler reports it cached, else 1.
            // It is taken at add time, so a key built before caching differs from one built after.
            String ts = (fid != null && CustomEmojiHandler.isCached(fid)) ? "0" : "1";
            keyBuilder.append(ts);
        }
    }

    ChatAppKey appInfoKey;

    SegmentKey segmentKey;

    boolean hasStateChange;

    boolean hasSegmentChange;

    boolean hasNameChange;

    boolean hasAvatarChange;

    boolean hasAppChange;
}
