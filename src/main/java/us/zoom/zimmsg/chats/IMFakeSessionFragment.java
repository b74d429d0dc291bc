/*
 * Dialog screen for one chat session, showing a title, a hint and two action buttons. onCreateView
 * reads the chat name, session id, account name and session type from the arguments, then picks
 * the action model. The external-consent type gets an IMFakeSessionActionModelExternalConsentImpl
 * kept in the activity's ViewModelStore, plus a messenger listener that closes the screen when
 * events target this session's group. Any other type gets a new FakeSessionController. The chosen
 * model supplies every label and handles both button clicks; onViewCreated then calls clearSession
 * on it, and onDestroyView unregisters the listener. Every close goes through
 * dismissAllowingStateLoss.
 */
package us.zoom.zimmsg.chats;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ptapp.IMProtos;

import unnamed.BuilderFlagHelper;
import androidx.lifecycle.viewmodel.CreationExtras;
import unnamed.FakeSessionCallable;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zimmsg.viewmodel.FakeSessionActions;
import us.zoom.zimmsg.viewmodel.FakeSessionController;
import us.zoom.zimmsg.viewmodel.IMFakeSessionActionModelExternalConsentImpl;
import us.zoom.zmsg.FakeSessionHost;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import kotlin.jvm.JvmClassMappingKt;

public class IMFakeSessionFragment extends ZMDialogFragment implements FakeSessionHost, View.OnClickListener {
    private static final String TAG = "IMFakeSessionFragment";
    /**
     * Stays null when the fragment has no arguments; every use checks for that.
     */
    FakeSessionActions viewModel;
    private ZMPrismDefaultTopBar topBar;
    /**
     * Set from the "sessionId" argument in onCreateView; the listener compares incoming group ids
     * against it.
     */
    private String sessionId = null;
    /**
     * Non-null only while registered with the messenger listener manager, from onCreateView in the
     * external-consent case until onDestroyView.
     */
    private IZoomMessengerUIListener uiListener = null;

    // Static accessors for callers outside this class.
    public static Object callDismissForBack(IMFakeSessionFragment fragment) {
        return fragment.dismissForBack();
    }

    public static Object callDismissForCancel(IMFakeSessionFragment fragment) {
        return fragment.dismissForCancel();
    }

    public static String getSessionId(IMFakeSessionFragment fragment) {
        return fragment.sessionId;
    }

    /**
     * Closes this screen when a pending-contact removal, or a group action of type 3, names the
     * group whose id matches sessionId; events for other groups are ignored.
     */
    private IZoomMessengerUIListener createUiListener() {
        return new SimpleZoomMessengerUIListener() {
            @Override
            public void On_RemovedPendingContact(int i, IMProtos.GroupPendingContactCallBackInfo info, String confNumber) {
                if (info != null && StringUtils.isSameString(info.getGroupID(), sessionId)) {
                    IMFakeSessionFragment.this.dismissAllowingStateLoss();
                }

            }

            @Override
            public void onGroupAction(int i, GroupAction info, String confNumber, MessengerInstance instance) {
                if (info != null && info.getActionType() == 3 && StringUtils.isSameString(info.getGroupId(), sessionId)) {
                    IMFakeSessionFragment.this.dismissAllowingStateLoss();
                }

            }
        };
    }

    /**
     * Returns a new Object only to satisfy the accessor's return type; the value carries nothing.
     */
    private Object dismissForCancel() {
        this.dismissAllowingStateLoss();
        return new Object();
    }

    private Object dismissForBack() {
        this.dismissAllowingStateLoss();
        return new Object();
    }

    /**
     * On tablets it dismisses as a normal dialog; otherwise it finishes the host activity, and
     * does nothing when the fragment is no longer attached to one.
     */
    @Override
    public void dismissAllowingStateLoss() {
        if (ZmDeviceUtils.isTabletNew()) {
            super.dismissAllowingStateLoss();
        } else if (this.getActivity() != null) {
            this.getActivity().finish();
        }

    }

    @Override
    public ChatOption getChatOption() {
        return ChatOptionManager.getInstance();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getMessengerInstance();
    }

    @Override
    public NavContext getNavContext() {
        return NavigationRouter.getInstance();
    }

    @Override
    public void onClick(View view) {
        // Both buttons do nothing when no view model was set, which happens when the fragment had
        // no arguments.
        if (view.getId() == R.id.zm_fake_channel_positive_btn_layout) {
            if (this.viewModel != null) {
                this.viewModel.openSession(this.getMessengerInst(), this.getNavContext(), this.requireContext(),
                        this.getViewLifecycleOwner(), this.requireActivity(), this.getFragmentManagerByType(1),
                        new FakeSessionCallable(this, (byte) 0));
            }
        } else if (view.getId() == R.id.zm_fake_channel_negative_btn_layout && this.viewModel != null) {
            this.viewModel.clearAndRun(this.getMessengerInst(), new FakeSessionCallable(this, (byte) 1));
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Context context = this.requireContext();
        if (context != null) {
            // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, so a tablet in landscape gets
            // navigation action 2 and every other case gets 1.
            if (ZmDeviceUtils.isTabletNew(context) && newConfig.orientation == 2) {
                if (this.topBar != null) {
                    this.topBar.setNavigationAction(2);
                }
            } else if (this.topBar != null) {
                this.topBar.setNavigationAction(1);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through the fragment's context instead of the given inflater, without attaching
        // to the container.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.zm_fake_channel, container, false);
        this.topBar = (ZMPrismDefaultTopBar) view.findViewById(R.id.topBar);
        // Back and cancel on the top bar both close the screen the same way.
        this.topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
            @Override
            public void onBack() {
                IMFakeSessionFragment.this.dismissAllowingStateLoss();
            }

            @Override
            public void onCancel() {
                IMFakeSessionFragment.this.dismissAllowingStateLoss();
            }
        });
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            String chatName = arguments.getString("chatName");
            String sessionId = arguments.getString("sessionId");
            String accountName = arguments.getString("accountName");
            String sessionType = arguments.getString("fake_session_type");
            // Stored before the listener is created, so its comparisons use this session's id.
            this.sessionId = sessionId;
            if (this.topBar != null) {
                this.topBar.setTitle(chatName);
            }

            // Only the external-consent type gets the activity-scoped model and the messenger
            // listener; any other or missing type uses a plain FakeSessionController.
            if (StringUtils.isSameString(sessionType, "FAKE_SESSION_TYPE_EXTERNAL_CONSENT")) {
                FragmentActivity activity = this.requireActivity();
                activity.getClass();
                // Scoping to the activity's store lets the model outlive this fragment, shared
                // with any other default-key lookup of the same class in that activity.
                ViewModelStore viewModelStore = activity.getViewModelStore();
                ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
                CreationExtras extras = activity.getDefaultViewModelCreationExtras();
                ViewModelProvider creator = new ViewModelProvider(viewModelStore, factory, extras);
                KClass modelClass = Reflection.getOrCreateKotlinClass(IMFakeSessionActionModelExternalConsentImpl.class);
                String qualifiedName = modelClass.getQualifiedName();
                if (qualifiedName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }

                this.viewModel = (FakeSessionActions) creator.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), JvmClassMappingKt.getJavaClass(modelClass));
                ((IMFakeSessionActionModelExternalConsentImpl) this.viewModel).init(sessionId, chatName, accountName);
                this.uiListener = this.createUiListener();
                // Registered here and removed in onDestroyView, so callbacks reach the screen only
                // while its view exists.
                MessengerModule.getMessengerInstance().getMessengerUIListenerMgr().addListener(this.uiListener);
            } else {
                // Created fresh for each view and kept in no ViewModelStore.
                this.viewModel = new FakeSessionController(sessionId, chatName, accountName);
            }
        }

        // Without arguments the model stays null, so labels and click listeners are skipped and
        // only the layout and background are shown.
        if (this.viewModel != null) {
            TextView textView = (TextView) view.findViewById(R.id.zm_fake_channel_hint_title);
            if (textView != null && this.viewModel != null) {
                textView.setText(this.viewModel.getTitleText(this.requireContext()));
            }

            textView = (TextView) view.findViewById(R.id.zm_fake_channel_hint);
            if (textView != null && this.viewModel != null) {
                textView.setText(this.viewModel.getHintText(this.getMessengerInst(), this.requireContext()));
            }

            textView = (TextView) view.findViewById(R.id.zm_fake_channel_positive_btn);
            if (textView != null && this.viewModel != null) {
                textView.setText(this.viewModel.getPositiveButtonText(this.requireContext()));
            }

            textView = (TextView) view.findViewById(R.id.zm_fake_channel_negative_btn);
            if (textView != null && this.viewModel != null) {
                textView.setText(this.viewModel.getNegativeButtonText(this.requireContext()));
            }

            View negativeLayout = view.findViewById(R.id.zm_fake_channel_negative_btn_layout);
            View positiveLayout = view.findViewById(R.id.zm_fake_channel_positive_btn_layout);
            if (negativeLayout != null) {
                negativeLayout.setOnClickListener(this);
            }

            if (positiveLayout != null) {
                positiveLayout.setOnClickListener(this);
            }
        }

        view.setBackgroundResource(R.color.zm_white);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skipped for views created without the listener, i.e. non-external-consent sessions or
        // missing arguments.
        if (this.uiListener != null) {
            MessengerModule.getMessengerInstance().getMessengerUIListenerMgr().removeListener(this.uiListener);
            this.uiListener = null;
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the model cleared here is the one chosen there.
        if (this.viewModel != null) {
            this.viewModel.clearSession();
        }

    }
}
