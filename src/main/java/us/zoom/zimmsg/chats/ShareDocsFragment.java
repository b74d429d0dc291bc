package us.zoom.zimmsg.chats;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Shares a doc's link (ARG_DOC_URL in the arguments): the link, Share (the system's share sheet)
 * and Copy link.
 */
public class ShareDocsFragment extends ZMDialogFragment {

    public static final String ARG_DOC_URL = "doc_url";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_share_docs, container, false);
        String url = StringUtils.safeString(getArguments() == null ? null : getArguments().getString(ARG_DOC_URL));
        ((TextView) view.findViewById(R.id.txtDocLink)).setText(url);
        view.findViewById(R.id.btnShareDoc).setOnClickListener(v -> {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, url);
            startActivity(Intent.createChooser(send, null));
        });
        view.findViewById(R.id.btnCopyDocLink).setOnClickListener(v -> ZmMimeTypeUtils.copyText(requireContext(), url));
        return view;
    }
}
