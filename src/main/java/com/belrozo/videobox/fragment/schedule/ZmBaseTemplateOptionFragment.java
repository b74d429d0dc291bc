package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.TemplateItem;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Select the meeting template: "None" (an empty type-0 template) first, then the templates of the
 * user in ARG_USER_ID. The template in ARG_SELECT_TEMPLATE_ITEM is checked; a tap hands the chosen
 * one to onTemplateSelected, back leaves without a choice.
 */
public abstract class ZmBaseTemplateOptionFragment extends ZMDialogFragment
    implements View.OnClickListener, AdapterView.OnItemClickListener {

  @Nullable
  private TemplateItem selectedItem;

  @Nullable
  private String userId;

  private final List<TemplateItem> templates = new ArrayList<>();

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.zm_schedule_template_option, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Bundle args = getArguments();
    if (args != null) {
      selectedItem = args.getParcelable("ARG_SELECT_TEMPLATE_ITEM");
      userId = args.getString("ARG_USER_ID");
    }
    view.findViewById(R.id.btnBack).setOnClickListener(this);
    ListView listView = view.findViewById(R.id.lvTemplateOption);
    loadTemplates();
    List<String> names = new ArrayList<>();
    int checked = 0;
    for (int i = 0; i < templates.size(); i++) {
      TemplateItem item = templates.get(i);
      names.add(StringUtils.safeString(item.getTemplateName()));
      if (selectedItem != null && selectedItem.getTemplateType() != 0
          && StringUtils.isSameString(selectedItem.getTemplateId(), item.getTemplateId())) {
        checked = i;
      }
    }
    listView.setAdapter(new ArrayAdapter<>(view.getContext(),
        android.R.layout.simple_list_item_single_choice, names));
    listView.setItemChecked(checked, true);
    listView.setOnItemClickListener(this);
  }

  private void loadTemplates() {
    templates.clear();
    templates.add(new TemplateItem("", 0, getString(R.string.zm_lbl_repeat_never_in_list)));
    List<MeetingInfoProtos.MeetingTemplate> list =
        ZmPTApp.getInstance().getUserApp().getCurrentUserProfile().getMeetingTemplates(userId);
    for (MeetingInfoProtos.MeetingTemplate template : list) {
      // A template without an id can't be told apart from "None".
      if (template == null || StringUtils.isEmptyOrNull(template.getTemplateId())) {
        continue;
      }
      templates.add(new TemplateItem(template.getTemplateId(), template.getTemplateType(),
          template.getTemplateName()));
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (position >= 0 && position < templates.size()) {
      onTemplateSelected(templates.get(position));
    }
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.btnBack) {
      FragmentActivity activity = getActivity();
      if (activity != null) {
        activity.finish();
      }
    }
  }

  /** The user chose this template. */
  public abstract void onTemplateSelected(TemplateItem template);
}
