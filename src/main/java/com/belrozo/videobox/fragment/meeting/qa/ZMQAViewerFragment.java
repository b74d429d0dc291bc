package com.belrozo.videobox.fragment.meeting.qa;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import us.zoom.internal.jni.helper.ZMBQAQuestion;
import us.zoom.internal.jni.helper.ZoomMeetingSDKQAHelper;
import us.zoom.sdk.IQAItemInfo;
import us.zoom.sdk.InMeetingQAController;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.ZoomSDK;
import us.zoom.videomeetings.R;

/**
 * The webinar's Q&A as one list of the questions this user may see, each marked when answered or
 * dismissed. The viewer pages say whether the user may send questions from it. The list is read
 * again when the page comes to the front and after a question is sent.
 */
abstract class ZMQAViewerFragment extends Fragment {

    private ArrayAdapter<String> adapter;

    /** Whether this page offers the box for sending questions. */
    protected abstract boolean canAskQuestions(@NonNull InMeetingQAController qaController);

    @Nullable
    private static InMeetingQAController getQAController() {
        InMeetingService service = ZoomSDK.getInstance().getInMeetingService();
        return service == null ? null : service.getInMeetingQAController();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        InMeetingQAController qaController = getQAController();
        if (qaController != null && canAskQuestions(qaController)) {
            LinearLayout askRow = new LinearLayout(context);
            askRow.setOrientation(LinearLayout.HORIZONTAL);
            EditText input = new EditText(context);
            input.setHint(R.string.zm_sdk_qa_ask_hint);
            Button send = new Button(context);
            send.setText(R.string.zm_sdk_qa_btn_send);
            send.setOnClickListener(v -> {
                String question = input.getText().toString().trim();
                InMeetingQAController controller = getQAController();
                // An empty box sends nothing; a refused question stays in the box.
                if (question.isEmpty() || controller == null || !controller.addQuestion(question, false)) {
                    return;
                }
                input.setText("");
                refreshQuestions();
            });
            askRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            askRow.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(askRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.setTitle(R.string.zm_sdk_qa_title);
        }
        refreshQuestions();
    }

    private void refreshQuestions() {
        if (adapter == null) {
            return;
        }
        adapter.clear();
        InMeetingQAController qaController = getQAController();
        List<IQAItemInfo> questions = qaController == null ? null : qaController.getAllQuestionList();
        if (questions == null) {
            return;
        }
        for (IQAItemInfo item : questions) {
            ZMBQAQuestion question = ZoomMeetingSDKQAHelper.getInstance().getQuestionById(item.getQuestionID());
            if (question == null) {
                continue;
            }
            String row = question.getText();
            if (item.isMarkedAsDismissed()) {
                row = getString(R.string.zm_sdk_qa_dismissed, row);
            } else if (item.isMarkedAsAnswered()) {
                row = getString(R.string.zm_sdk_qa_answered, row);
            }
            adapter.add(row);
        }
    }
}
