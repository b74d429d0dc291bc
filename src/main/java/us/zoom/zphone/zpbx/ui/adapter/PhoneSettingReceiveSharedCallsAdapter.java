/*
 * Lists the categories of shared calls a user can receive: call queues, shared line appearances
 * and shared line groups. Each row's title comes from its bean's type and its subtitle from the
 * bean's info. The adapter registers itself as its own row listener. A tap builds a detail
 * fragment that carries the type's enum name, then runs a transaction in the parent scope that
 * hides the host fragment, adds the detail with slide animations and puts it on the back stack.
 */
package us.zoom.zphone.zpbx.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.fragmentmanager.FragmentNavigationKt;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.libtools.fragmentmanager.FragmentScope;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.fragment.PhoneSettingReceiveSharedCallsDetailFragment;
import us.zoom.zphone.zpbx.viewmodel.PhoneSettingReceiveSharedCallsViewModel;

public final class PhoneSettingReceiveSharedCallsAdapter extends BaseRecyclerAdapter<ReceiveSharedCallsTypeBean> implements BaseRecyclerAdapter.OnRecyclerViewListener {

    public static final int $stable = 8;
    /**
     * Despite its name, this holds the hosting Fragment. It supplies the context, the scope for
     * transactions and the fragment that is hidden when the detail opens.
     */
    private final Fragment fragmentManager;

    public PhoneSettingReceiveSharedCallsAdapter(Fragment fm) {
        // The fragment must be attached here, since Fragment.getContext is null before attach.
        super(fm.getContext());
        this.fragmentManager = fm;
        // Self-registration routes row taps to onItemClick below.
        setOnRecyclerViewListener(this);
    }

    public final Fragment getFragmentManager() {
        return this.fragmentManager;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerAdapter.BaseViewHolder baseViewHolder, int position) {
        ReceiveSharedCallsTypeBean item = getItem(position);
        if (baseViewHolder instanceof ReceiveSharedCallsViewHolder) {
            TextView mTitleText = ((ReceiveSharedCallsViewHolder) baseViewHolder).getMTitleText();
            if (mTitleText != null) {
                // A null item falls back to the call queue title and clears the subtitle.
                PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType type = item != null ? item.getType() : null;
                // Any type other than shared line appearances or groups (including none) shows the call queue title
                mTitleText.setText(type == PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES ? R.string.zm_intergeated_phone_receive_shared_calls_sla_507595 : type == PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType.TYPE_SHARED_LINE_GROUPS ? R.string.zm_intergeated_phone_receive_shared_calls_slg_507595 : R.string.zm_intergeated_phone_receive_shared_calls_cq_507595);
            }
            TextView mSubText = ((ReceiveSharedCallsViewHolder) baseViewHolder).getMSubText();
            if (mSubText != null) {
                mSubText.setText(item != null ? item.getInfo() : null);
            }
            bindClickListener(baseViewHolder);
        }
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, which uses the generic integrated phone row layout.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_item_intergreated_phone_normal, parent, false);
        return new ReceiveSharedCallsViewHolder(inflate);
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        // Long presses are not consumed.
        return false;
    }

    @Override
    public void onItemClick(View view, int position) {
        ReceiveSharedCallsTypeBean item = getItem(position);
        // A non-null item must also have a non-null type, because name() is called on it.
        if (item != null) {
            PhoneSettingReceiveSharedCallsDetailFragment phoneSettingReceiveSharedCallsDetailFragment = new PhoneSettingReceiveSharedCallsDetailFragment();
            Bundle args = new Bundle();
            // The type is passed as its enum name string under this key.
            args.putString("receive_shared_calls_type", item.getType().name());
            phoneSettingReceiveSharedCallsDetailFragment.setArguments(args);
            // The transaction steps run in DetailFragmentInvoker in the manager that holds this
            // page, which the detail page covers.
            FragmentNavigationKt.runInFragmentScope(this.fragmentManager, FragmentScope.Parent.INSTANCE, new PhoneSettingReceiveSharedCallsAdapter.DetailFragmentInvoker(phoneSettingReceiveSharedCallsDetailFragment));
        }
    }

    /**
     * Kotlin Function1 that runs against the FragmentOps that runInFragmentScope hands it.
     */
    final class DetailFragmentInvoker extends Lambda implements Function1 {

        final PhoneSettingReceiveSharedCallsDetailFragment detailFragment;

        DetailFragmentInvoker(PhoneSettingReceiveSharedCallsDetailFragment phoneSettingReceiveSharedCallsDetailFragment) {
            super(1);
            this.detailFragment = phoneSettingReceiveSharedCallsDetailFragment;
        }

        public final void invoke(FragmentOps runInFragmentScope) {
            // Animations are set before each operation, the hide here and the add below.
            runInFragmentScope.setCustomAnimations(R.anim.zm_slide_in_right, R.anim.zm_slide_out_left, R.anim.zm_slide_in_left, R.anim.zm_slide_out_right);
            runInFragmentScope.hide(PhoneSettingReceiveSharedCallsAdapter.this.getFragmentManager());
            runInFragmentScope.setCustomAnimations(R.anim.zm_slide_in_right, R.anim.zm_slide_out_left, R.anim.zm_slide_in_left, R.anim.zm_slide_out_right);
            // Tablets put the detail in the right-pane container and phones in the main content
            // container. The class name serves as the tag.
            runInFragmentScope.addToContainerWithTag(ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext()) ? R.id.rightFragmentContainer : R.id.fragmentContent, this.detailFragment, PhoneSettingReceiveSharedCallsDetailFragment.class.getName());
            // Adding the transaction to the back stack lets Back pop it.
            runInFragmentScope.addToBackStack((String) null);
            runInFragmentScope.setAnimated(true);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((FragmentOps) obj);
            return Unit.INSTANCE;
        }
    }
}
