/*
 * Backs a RecyclerView list of Q&A threads: each question entry is flattened by
 * ZMQAHelperNew.buildListItems into rows of five item types, and convert sends each row to a bind
 * method chosen by its type. Two rebuild paths feed setNewData: refreshQuestions keeps the order
 * already on screen and slots newly arrived questions into it, while reloadQuestions takes the
 * server order or re-renders the current rows as they stand. The expandedItems map is state shared
 * by toggleFeedbackExpand, bindActionArea and both rebuilds, which pass it to buildListItems.
 * updateItemByType and updateUserInfo only re-bind rows in place and never change the data.
 */
package us.zoom.feature.qa.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos.QAUserInfo;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.view.AvatarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import us.zoom.libtools.utils.ErrorReporter;
import unnamed.ListUtils;
import unnamed.StringFormatter;

import us.zoom.core.helper.LogHelper;
import us.zoom.feature.qa.QAAnswer;
import us.zoom.feature.qa.QAAnswerEntry;
import us.zoom.feature.qa.QAEntry;
import us.zoom.feature.qa.QAManager;
import us.zoom.feature.qa.QAQuestion;
import us.zoom.feature.qa.ZMQAHelperNew;
import us.zoom.feature.qa.entitys.QAAnswerItem;
import us.zoom.feature.qa.entitys.QACommentItem;
import us.zoom.feature.qa.entitys.QAListItem;
import us.zoom.feature.qa.entitys.QAQuestionInfo;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ViewCompatUtil;
import us.zoom.uicommon.utils.TextViewUtil;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter2;
import us.zoom.uicommon.widget.recyclerview.BaseViewHolder;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.MeetingChatUtils;

/**
 * Answer rows and action-area rows carry their question's QAEntry, so several rows can point at
 * one entry; the row type decides which part of that entry is drawn.
 */
public class QAAskerAdapter extends BaseRecyclerAdapter2<QAListItem, BaseViewHolder> {
    private static final String TAG = "ZmQAAskerAdapter";

    /**
     * Keys and values are both question IDs, and the presence of a key alone marks that question's
     * feedback as expanded. As an adapter field it survives every setNewData call.
     */
    private HashMap<String, String> expandedItems = new HashMap<>();

    /**
     * When true, getItemId derives IDs from item hash codes so RecyclerView can match rows across
     * data changes; otherwise the base adapter's IDs are used.
     */
    private final boolean stableIds;

    public QAAskerAdapter(List<QAListItem> data, boolean stableIds) {
        super(data);
        this.stableIds = stableIds;
        // item types: 1 question, 2 live answer, 3 answer, 4 comment action area, 5 divider
        addItemType(1, R.layout.zm_qa_list_item);
        addItemType(2, R.layout.zm_qa_list_item_live_answer);
        addItemType(3, R.layout.zm_qa_list_item_answer);
        addItemType(4, R.layout.zm_qa_list_item_comment);
        addItemType(5, R.layout.zm_qa_list_item_divider);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, QAListItem item) {
        if (item != null) {
            QAEntry qaEntry = item.getEntry();
            if (qaEntry != null) {
                QAManager qaManager = QAManager.getInstance();
                int type = item.getItemType();
                if (type == 1) {
                    bindQuestion(qaManager, holder, qaEntry);
                } else if (type == 2) {
                    // The answered text shows only when live answers exist and nobody is still
                    // answering; e.g. live answers with an answering count of 0 give the answered
                    // message, while a count of 2 lists the two names still answering.
                    if (qaEntry.hasLiveAnswers() && qaEntry.getLiveAnsweringCount() == 0) {
                        holder.setText(R.id.txtLivingAnswerDesc, mContext.getString(R.string.zm_qa_msg_question_ansered_41047));
                    } else {
                        holder.setText(
                                R.id.txtLivingAnswerDesc,
                                mContext.getString(
                                        R.string.zm_qa_msg_waiting_live_answer_41047,
                                        ZMQAHelperNew.getLiveAnsweringNames(mContext, qaEntry)));
                    }
                } else if (type == 3) {
                    bindAnswer(qaManager, holder, qaEntry, (QAAnswerItem) item);
                } else if (type == 4) {
                    bindActionArea(holder, qaEntry, (QACommentItem) item);
                }
            }
        }
    }

    @Override
    public long getItemId(int position) {
        if (stableIds) {
            // The adapter position counts header rows, so it is shifted back to an index into the
            // data list.
            QAListItem item = getItem(position - getHeaderLayoutCount());
            if (item != null) {
                // IDs stay stable only if hashCode returns the same value for the same logical row
                // across rebuilds; two rows with equal hashes would share an ID.
                return item.hashCode();
            }
        }
        return super.getItemId(position);
    }

    /**
     * Rebuilds the list while keeping what the user already sees in place: shown questions keep
     * their relative order if the server still returns them, shown questions the server dropped
     * disappear, and questions new to the adapter are inserted by the rule for orderType.
     */
    public void refreshQuestions(int sessionId, int orderType) {
        List<QAQuestion> sortedServerQuestions = new ArrayList<>();

        List<QAQuestion> serverQuestions = ZMQAHelperNew.getQuestions(sessionId, orderType, 1);

        // Starts empty; the loop over the old questions fills it with the retained ones in
        // on-screen order.
        List<QAQuestion> fullQuestionList = new ArrayList<>(sortedServerQuestions);
        HashMap<String, QAQuestion> serverQuestionsMap = new HashMap<>();
        // Null questions and questions with an empty ID never enter the map, so this path cannot
        // show them.
        for (QAQuestion newQuestion : serverQuestions) {
            String qId = newQuestion == null ? null : newQuestion.getQuestionID();
            if (!StringUtils.isEmptyOrNull(qId)) {
                serverQuestionsMap.put(qId, newQuestion);
            }
        }

        // A LinkedHashMap, so walking its keys follows the current row order.
        HashMap<String, QAQuestion> oldQuestionMap = getQuestionMap();
        for (String qId : oldQuestionMap.keySet()) {
            if (!StringUtils.isEmptyOrNull(qId)) {
                sortedServerQuestions.add(oldQuestionMap.get(qId));
                if (serverQuestionsMap.containsKey(qId)) {
                    // The previously shown question object is kept, at the position it held
                    // before.
                    fullQuestionList.add(oldQuestionMap.get(qId));
                }
            }
        }

        // Only IDs not already shown reach the insertion step, and they are visited in HashMap
        // order rather than the server's order.
        for (String questionID : serverQuestionsMap.keySet()) {
            if (StringUtils.isEmptyOrNull(questionID) || oldQuestionMap.containsKey(questionID)) {
                continue;
            }
            QAQuestion fetchedQuestion = serverQuestionsMap.get(questionID);
            if (fetchedQuestion != null) {
                // find the first existing question the new one goes before; order type 1 sorts by upvotes
                int pos = -1;
                // Worked case for order type 1: a new question with 3 upvotes against existing
                // upvotes [5, 2] fails at index 0 (3 is not above 5) and matches at index 1 (3 is
                // above 2), so it lands between them.
                int upVoteCount = fetchedQuestion.getUpvoteNum();
                long createTime = fetchedQuestion.getTimeStamp();
                // Re-read for each new question, so questions inserted earlier in this loop are
                // part of the search.
                int count = fullQuestionList.size();
                for (int i = 0; i < count; i++) {
                    QAQuestion existedQA = fullQuestionList.get(i);
                    if (orderType == 1) {
                        if (upVoteCount > existedQA.getUpvoteNum()
                            || (upVoteCount == existedQA.getUpvoteNum() && createTime <= existedQA.getTimeStamp())) {
                            pos = i;
                            break;
                        }
                    } else {
                        // Other order types compare time only; with existing timestamps [200,
                        // 300], a new question at 250 skips index 0 and matches index 1, so this
                        // assumes the list runs oldest first.
                        if (createTime <= existedQA.getTimeStamp()) {
                            pos = i;
                            break;
                        }
                    }
                }
                LogHelper.debug(TAG, "insert question at %d", pos);
                // pos indexes fullQuestionList, which holds only questions still on the server,
                // and the insert goes into the same list. With no later or lower-ranked question,
                // the new one is added at count.
                fullQuestionList.add(pos == -1 ? count : pos, fetchedQuestion);
            }
        }

        // Passing the expanded map keeps expanded feedback open after the rebuild.
        setNewData(ZMQAHelperNew.buildListItems(sessionId, fullQuestionList, getExpandedMap()));
    }

    /**
     * Maps object ID to question for each question row (type 1) with a non-empty ID, in row order.
     * Rows whose entry is not a QAQuestion are logged and skipped, and a repeated ID keeps its
     * first position but the later question object.
     */
    private HashMap<String, QAQuestion> getQuestionMap() {
        HashMap<String, QAQuestion> questionList = new LinkedHashMap<>();
        List<QAListItem> qaListItems = getData();
        for (int i = 0; i < qaListItems.size(); i++) {
            QAListItem item = qaListItems.get(i);
            if (item == null || item.getItemType() != 1) {
                continue;
            }
            String itemId = item.getObjectId();
            if (StringUtils.isEmptyOrNull(itemId)) {
                continue;
            }
            QAEntry qaEntry = item.getEntry();
            if (qaEntry instanceof QAQuestion) {
                QAQuestion question = (QAQuestion) qaEntry;
                questionList.put(itemId, question);
            } else {
                LogHelper.error(TAG, "[getQuestions], IQAQuestion can not cast to QAQuestion !!!!!!=========");
            }
        }
        return questionList;
    }

    /**
     * Same scan as getQuestionMap, but it keeps every question row in order, including ones with
     * an empty ID, and removes no duplicates.
     */
    private List<QAQuestion> getQuestionList() {
        List<QAQuestion> questionList = new ArrayList<>();
        List<QAListItem> qaListItems = getData();
        for (int i = 0; i < qaListItems.size(); i++) {
            QAListItem item = qaListItems.get(i);
            if (item == null || item.getItemType() != 1) {
                continue;
            }
            QAEntry qaEntry = item.getEntry();
            if (qaEntry instanceof QAQuestion) {
                QAQuestion question = (QAQuestion) qaEntry;
                questionList.add(question);
            } else {
                LogHelper.error(TAG, "[getQuestions], IQAQuestion can not cast to QAQuestion !!!!!!=========");
            }
        }

        return questionList;
    }

    /**
     * With the flag set, the server list is fetched in the requested order; otherwise the
     * questions already in the adapter are rebuilt as they are, and orderType is not read.
     */
    public void reloadQuestions(int sessionId, int orderType, boolean calledFromOnIQAQuestionListUpdated) {
        List<QAQuestion> list;
        if (calledFromOnIQAQuestionListUpdated) {
            list = ZMQAHelperNew.getQuestions(sessionId, orderType, 1);
        } else {
            list = getQuestionList();
        }
        HashMap<String, String> expandedItemMap = getExpandedMap();
        List<QAListItem> questionItems = ZMQAHelperNew.buildListItems(sessionId, list, expandedItemMap);
        setNewData(questionItems);
    }

    /**
     * Re-binds the first row that matches both type and object ID and reports whether one was
     * found. objectId must be non-null because equals is called on it. A null row ends the scan
     * with false, so rows after it are never checked.
     */
    public boolean updateItemByType(int type, String objectId) {
        List<QAListItem> dataArray = getData();
        if (CollectionUtils.isListEmpty(dataArray)) {
            return false;
        }
        for (int i = 0; i < dataArray.size(); i++) {
            QAListItem item = dataArray.get(i);
            if (item == null) {
                return false;
            }
            if (item.getItemType() == type && objectId.equals(item.getObjectId())) {
                notifyItemChanged(i);
                LogHelper.info(TAG, "updateItemByType %s success!", objectId);
                return true;
            }
        }
        return false;
    }

    /**
     * Either test is enough: the unique index is compared even when both conf user IDs are present
     * and differ.
     */
    private boolean isSameUser(String confUserId, int userUniqueIndex, QAUserInfo userInfo) {
        if (userInfo == null) {
            return false;
        }
        return (!StringUtils.isEmptyOrNull(userInfo.getConfUserId()) && userInfo.getConfUserId().equals(confUserId)) ||
                (userInfo.getUserUniqueIndex() == userUniqueIndex);
    }

    /**
     * Re-binds every question row and answer row sent by the user with this node ID, so a changed
     * name or avatar shows up. sessionId is not read. Nothing happens when the list is empty or no
     * user is found.
     */
    public void updateUserInfo(int sessionId, long nodeId) {
        // update question and answer user info
        List<QAListItem> dataArray = getData();
        if (CollectionUtils.isListEmpty(dataArray)) {
            return;
        }

        CmmUser user = MeetingChatUtils.findUserById(nodeId);
        if (user == null) {
            return;
        }

        String userJID = user.getConfUserID();
        int uniqueJoinIndex = 0;
        try {
            // The long index is narrowed to int for comparison with QAUserInfo; if reading it
            // throws, the error is reported and 0 is used for matching.
            uniqueJoinIndex = (int) user.getUniqueJoinIndex();
        } catch (Exception e) {
            ErrorReporter.report("updateQaUserInfo uniqueJoinIndex crash");
        }

        for (int i = 0; i < dataArray.size(); i++) {
            QAListItem item = dataArray.get(i);
            if (item == null) {
                continue;
            }

            QAEntry entry = item.getEntry();
            if (entry == null) {
                continue;
            }

            if (item.getItemType() == 1) {
                QAUserInfo sender = entry.getQuestionInfo().getUserInfo();
                if (isSameUser(userJID, uniqueJoinIndex, sender)) {
                    notifyItemChanged(i);
                }
            } else if (item.getItemType() == 3 && (item instanceof QAAnswerItem)) {
                QAAnswerItem answerItem = (QAAnswerItem) item;
                // The answer index points into the question entry's answers; a null answer skips
                // the row.
                QAAnswer answer = entry.getAnswerAt(answerItem.getAnswerIndex());
                if (answer != null) {
                    QAUserInfo sender = answer.getUserInfo();
                    if (isSameUser(userJID, uniqueJoinIndex, sender)) {
                        notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * Flips expansion for the question behind an action-area row (type 4); other positions, other
     * row types and empty question IDs are ignored. The adapter is not notified here, so the
     * change shows only after the caller rebuilds, for example with reloadQuestions.
     */
    public void toggleFeedbackExpand(int position) {
        if (position < getItemCount()) {
            QAListItem item = getItem(position);
            if (item != null && item.getItemType() == 4) {
                QAEntry entry = item.getEntry();
                if (entry != null) {
                    String questionId = entry.getQuestionID();
                    if (!StringUtils.isEmptyOrNull(questionId)) {
                        if (expandedItems.containsKey(questionId)) {
                            expandedItems.remove(questionId);
                        } else {
                            expandedItems.put(questionId, questionId);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the live map, not a copy, so changes made through it affect later binds and
     * rebuilds.
     */
    public HashMap<String, String> getExpandedMap() {
        return expandedItems;
    }

    /**
     * Fills a question row with avatar, asker name, time, text, upvote control, divider, dismissed
     * hint and typing status; every optional view is set both shown and hidden so a recycled row
     * never keeps old state.
     */
    private void bindQuestion(@NonNull QAManager qaManager, @NonNull BaseViewHolder holder, @NonNull QAEntry qaEntry) {
        QAQuestionInfo questionInfo = qaEntry.getQuestionInfo();
        QAUserInfo userInfo = questionInfo.getUserInfo();

        boolean isAnonymous = qaEntry.isAnonymous();
        String jid = questionInfo.getSenderJid();
        String displayName = qaManager.getDisplayName(userInfo);
        String participantName = getAskerName(qaManager, isAnonymous, userInfo, displayName);

        AvatarView avatarView = (AvatarView) holder.getView(R.id.avatarView);
        if (avatarView != null) {
            avatarView.show(buildAvatar(qaManager, isAnonymous, userInfo, jid, displayName));
        }
        holder.setText(R.id.txtQuestionName, StringUtils.safeString(participantName));

        holder.setText(R.id.txtQuestionTime, TimeFormatUtils.formatTime(mContext, qaEntry.getTimeStamp()));
        holder.setText(R.id.txtQuestion, qaEntry.getText());

        boolean hasUpVote = ZMQAHelperNew.isUpvoteEnabled();
        if (hasUpVote) {
            int upVoteCount = qaEntry.getUpvoteNum();
            // The count label is hidden at zero but its text is still set, so the next nonzero
            // bind never shows a stale number.
            holder.setViewShown(R.id.txtUpVoteCount, upVoteCount != 0);
            holder.setText(R.id.txtUpVoteCount, String.valueOf(qaEntry.getUpvoteNum()));
            View upVoteMItem = holder.getView(R.id.llUpvote);

            // The icon and the spoken description both depend on whether the current user upvoted;
            // e.g. a count of 3 picks the my-upvote or others-upvote string, formatted with 3.
            boolean upvoted = qaManager.isUpvotedByMe(qaEntry.getQuestionID());
            holder.setVisible(R.id.llUpvote, true);
            if (upvoted) {
                holder.setImageResource(R.id.imgUpVote, R.drawable.zm_ic_qa_upvoted);
            } else {
                holder.setImageResource(R.id.imgUpVote, R.drawable.zm_ic_qa_upvote);
            }
            holder.addOnClickListener(R.id.llUpvote);
            if (upVoteCount == 0) {
                if (upVoteMItem != null) {
                    upVoteMItem
                        .setContentDescription(mContext.getString(R.string.zm_accessibility_upvpote_45121));
                }
            } else {
                if (upVoteMItem != null) {
                    upVoteMItem.setContentDescription(mContext
                        .getString(upvoted ? R.string.zm_accessibility_my_upvpote_45121
                            : R.string.zm_accessibility_others_upvpote_45121,
                                   upVoteCount));
                }
            }
        } else {
            holder.setVisible(R.id.llUpvote, false);
        }
        // The divider under the question shows only when it has at least one answer.
        holder.setVisible(R.id.dividerLine, qaEntry.getAnswerCount() > 0);
        // Question text and name are disabled when upvoting or commenting is available and enabled
        // otherwise; both branches set the state explicitly because views are recycled.
        if (hasUpVote || ZMQAHelperNew.isCommentEnabled()) {
            View item = holder.getView(R.id.txtQuestion);
            if (item != null) {
                item.setEnabled(false);
            }
            item = holder.getView(R.id.txtQuestionName);
            if (item != null) {
                item.setEnabled(false);
            }
        } else {
            View item = holder.getView(R.id.txtQuestion);
            if (item != null) {
                item.setEnabled(true);
            }
            item = holder.getView(R.id.txtQuestionName);
            if (item != null) {
                item.setEnabled(true);
            }
        }
        // Text colors are reset on each bind rather than left to the layout.
        holder.setTextColor(R.id.txtQuestionName, mContext.getResources().getColor(R.color.zm_v2_txt_primary));
        holder.setTextColor(R.id.txtQuestion, mContext.getResources().getColor(R.color.zm_v2_txt_primary));

        boolean markedAsDismissed = qaEntry.isMarkedAsDismissed();
        if (markedAsDismissed) {
            holder.setVisible(R.id.txtStatusHint, true);
        } else {
            holder.setVisible(R.id.txtStatusHint, false);
        }
        String typingStatusText = ZMQAHelperNew.getTypingStatusText(mContext, qaEntry);
        if (!StringUtils.isEmptyOrNull(typingStatusText)) {
            holder.setText(R.id.txtTyping, typingStatusText);
            // The last three characters are cut for the spoken text, which removes the dots only
            // when they end the string; e.g. a 17-character status ending in "..." is read as its
            // first 14 characters.
            if (typingStatusText.contains("...")) {
                View item = holder.getView(R.id.txtTyping);
                if (item != null) {
                    item.setContentDescription(typingStatusText.subSequence(0, typingStatusText.length() - 3));
                }
            }
            holder.setVisible(R.id.llTyping, true);
        } else {
            holder.setVisible(R.id.llTyping, false);
        }
    }
    private void bindAnswer(@NonNull QAManager qaManager, BaseViewHolder holder, @NonNull QAEntry qaEntry,
                            QAAnswerItem answerItem) {
        // An out-of-range index or a null answer leaves the row unbound, so a recycled view keeps
        // what it showed before.
        int answerIndex = answerItem.getAnswerIndex();
        if (answerIndex < qaEntry.getAnswerCount()) {
            QAAnswerEntry qaAnswer = qaEntry.getAnswerAt(answerIndex);
            if (qaAnswer != null) {
                QAUserInfo userInfo = qaAnswer.getUserInfo();
                String jid = qaAnswer.getSenderJID();
                String displayName = qaManager.getDisplayName(userInfo);
                // Answers are always treated as not anonymous, so name and avatar come from the
                // sender's info.
                String participantName = getAskerName(qaManager, false, userInfo, displayName);

                AvatarView avatarView = (AvatarView) holder.getView(R.id.avatarView);
                if (avatarView != null) {
                    avatarView.show(buildAvatar(qaManager, false, userInfo, jid, displayName));
                }
                String time = TimeFormatUtils.formatTime(mContext, qaAnswer.getTimeStamp());
                String answer = qaAnswer.getText();
                String answerDescription = answer;

                // For a private answer only the spoken description gets the private-answer label,
                // joined by a comma; the visible text stays the raw answer, and the separate
                // private tag is shown below.
                if (qaAnswer.isPrivate()) {
                    StringBuilder sb = new StringBuilder();
                    answerDescription = StringFormatter.joinString(mContext, R.string.zm_qa_msg_private_answer_41047,
                                                                   sb, ",", answer);
                }

                // Accessibility reads the whole answer block as name, time and description
                // separated by commas.
                String contentDescription = StringUtils.safeString(participantName) + "," + time + "," + answerDescription;
                View item = holder.getView(R.id.llAnswer);
                if (item != null) {
                    item.setContentDescription(contentDescription);
                }

                holder.setText(R.id.txtAnswerName, StringUtils.safeString(participantName));
                holder.setText(R.id.txtAnswerTime, time);

                holder.setText(R.id.txtAnswer, answer);
                holder.setVisible(R.id.txtPrivateAnswer, qaAnswer.isPrivate());
                // Only answers that are not comments get clickable links and the accessibility
                // helper; comments keep plain text.
                if (!qaAnswer.isComment()) {
                    ZMTextView tv = (ZMTextView) holder.getView(R.id.txtAnswer);
                    if (tv != null) {
                        tv.setMovementMethod(ZMTextView.ClickableMovementMethod.getInstance());
                        TextViewUtil.applyLinks(tv, tv.getContext(), null);
                    }
                    ViewCompatUtil.applyAccessibility(tv);
                }
                item = holder.getView(R.id.txtPrivateAnswer);
                if (item != null) {
                    item.setEnabled(true);
                }
                item = holder.getView(R.id.txtAnswerName);
                if (item != null) {
                    item.setEnabled(true);
                }
                item = holder.getView(R.id.txtAnswer);
                if (item != null) {
                    item.setEnabled(true);
                }
            }
        }
    }

    /**
     * Shows the action area if there is extra feedback to expand or commenting is on; otherwise
     * hides it and stops. Expansion is looked up by the comment item's object ID, which must equal
     * the question ID that toggleFeedbackExpand stores for the arrow and label to follow a toggle.
     */
    private void bindActionArea(BaseViewHolder holder, @NonNull QAEntry qaEntry, QACommentItem commentItem) {
        if (commentItem.hasMoreFeedback() || ZMQAHelperNew.isCommentEnabled()) {
            holder.setVisible(R.id.llActionArea, true);
        } else {
            holder.setVisible(R.id.llActionArea, false);
            return;
        }

        ImageView imgDropdown = (ImageView) holder.getView(R.id.imgDropdown);
        String questionId = commentItem.getObjectId();
        boolean expanded = questionId != null && expandedItems.containsKey(questionId);
        if (imgDropdown != null) {
            // The dropdown arrow turns 180 degrees when expanded.
            imgDropdown.setRotation(expanded ? 180 : 0);
        }
        if (commentItem.hasMoreFeedback()) {
            holder.setViewShown(R.id.plMoreFeedback, true);
            if (expanded) {
                holder.setText(R.id.txtMoreFeedback,
                         mContext.getString(R.string.zm_qa_msg_collapse_feedback_41047));
            } else {
                // While collapsed the label shows the feedback count, e.g. a count of 4 formats
                // the count string with 4.
                holder.setText(R.id.txtMoreFeedback,
                         mContext.getString(R.string.zm_qa_msg_count_feedbacks_41047, commentItem.getFeedbackCount()));
            }
            holder.addOnClickListener(R.id.plMoreFeedback);
        } else {
            holder.setViewShown(R.id.plMoreFeedback, false);
        }
        // The comment button stays hidden for dismissed questions even when commenting is enabled.
        if (ZMQAHelperNew.isCommentEnabled() && !qaEntry.isMarkedAsDismissed()) {
            holder.setViewShown(R.id.btnComment, true);
            holder.addOnClickListener(R.id.btnComment);
        } else {
            holder.setViewShown(R.id.btnComment, false);
        }
    }

    /**
     * Picks the avatar in priority order: anonymous or unknown users get the generic Q&A avatar;
     * when avatars are hidden only the name is set; H.323 and pure call-in users get fixed icons;
     * everyone else gets the name plus the user's small picture path. If the user cannot be
     * resolved, only the name set earlier remains.
     */
    @NonNull
    private AvatarView.ParamsBuilder buildAvatar(@NonNull QAManager qaManager, boolean isAnonymous, QAUserInfo userInfo,
                                     String jid, String cname) {
        AvatarView.ParamsBuilder avatarParams = new AvatarView.ParamsBuilder(0, true);
        if (isAnonymous || userInfo == null) {
            avatarParams.setResource(R.drawable.zm_no_avatar_qa, null);
            return avatarParams;
        }
        if (!StringUtils.isEmptyOrNull(cname)) {
            avatarParams.setName(cname, jid);
        }
        if (!MeetingCommonUtils.isAvatarVisible()) {
            // Here the name is set even when it is empty, unlike the guarded call above.
            avatarParams.setName(cname, jid);
            return avatarParams;
        }
        CmmUser user = qaManager.getUser(userInfo);
        if (user != null) {
            if (user.isH323User()) {
                avatarParams.setResource(R.drawable.zm_h323_avatar, null);
                return avatarParams;
            }
            if (user.isPureCallInUser()) {
                avatarParams.setResource(R.drawable.avatar_phone_green, null);
                return avatarParams;
            }
            avatarParams.setName(cname, jid).setPath(user.getSmallPicPath());
        }
        return avatarParams;
    }

    /**
     * Anonymity outranks everything and picks a webinar or meeting label; the current user gets
     * the "you" string wrapped around the name; guests get the name, a space and the guest role
     * label; anyone else gets the display name unchanged, which may be null.
     */
    private String getAskerName(@NonNull QAManager qaManager,
                                   boolean isAnonymous, @Nullable QAUserInfo userInfo,
                                   String cname) {
        if (isAnonymous) {
            if (ConfHelper2.isWebinar()) {
                return mContext.getString(R.string.zm_qa_msg_anonymous_attendee_asked_41047);
            } else {
                return mContext.getString(R.string.zm_qa_meeting_msg_anonymous_participant_asked_357017);
            }
        }
        if (qaManager.isMyself(userInfo)) {
            return mContext.getString(R.string.zm_qa_you_706489, StringUtils.safeString(cname));
        }

        if (qaManager.isGuest(userInfo)) {
            return ListUtils.concat(cname, " ", mContext.getString(R.string.zm_lbl_role_guest_128136));
        }
        return cname;
    }
}
