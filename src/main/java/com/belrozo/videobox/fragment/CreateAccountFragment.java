/*
 * Shows a full-screen dialog fragment where a user enters a first name, last name and password to
 * create an account for an email passed in through arguments. The password is checked live against
 * rules from a JSON argument, or against built-in defaults. Each edit runs the text watcher, which
 * rebuilds a styled checklist in the tip view and enables the create button only when every
 * enabled rule passes. Submitting calls signUp and shows a waiting dialog; the sign-up callback
 * then starts a login, and a later app event posts a task that handles the web login result.
 * Service listeners are registered in onResume and removed in onPause, so these callbacks arrive
 * only while the fragment is resumed.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.DrawableMarginSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.CredentialStore;
import com.belrozo.videobox.common.user.PasswordRuleUtils;
import com.belrozo.videobox.login.AuthFailedDialog;
import com.belrozo.videobox.login.DialogDismissCallback;
import com.belrozo.videobox.login.PvarExpiredDialog;
import com.belrozo.videobox.login.ZMLoginForRealNameDialog;
import com.belrozo.videobox.login.ZmSignInBindPhoneActivity;
import com.belrozo.videobox.login.model.LoginAppIdProvider;
import com.belrozo.videobox.login.model.WebLoginDispatcher;
import com.belrozo.videobox.util.SessionHelper;
import com.belrozo.videobox.ptapp.LogoutHandler;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ArgsBuilder;
import unnamed.HashUtils;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.interfaces.GDPRListener;
import us.zoom.business.interfaces.LoginFailListener;
import us.zoom.business.interfaces.INotifyNeedBindPhoneListener;
import us.zoom.business.interfaces.INotifySignUpListener;
import us.zoom.business.interfaces.PTAppEventListener;
import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.libtools.helper.FingerprintUtil;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.CryptoUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.LoginApp;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;

/**
 * Implements several listener interfaces so that one fragment receives sign-up, app event,
 * privacy, login failure and phone binding callbacks from IMainService; the fields below carry
 * state between those callbacks and the input views.
 */
public class CreateAccountFragment extends ZMDialogFragment implements View.OnClickListener,
  INotifySignUpListener, PTAppEventListener, GDPRListener, LoginFailListener, INotifyNeedBindPhoneListener {
  private static final String TAG = "CreateAccountFragment";
  /**
   * Request code handed to the privacy confirm dialog in showGdprConfirm.
   */
  private static final int REQUEST_CODE = 1000;

  /**
   * Read from the "email" argument and reused by the sign-up call, the follow-up login and
   * credential storage. When it is empty, a successful web login goes to launchAfterLogin instead
   * of launchAfterSignUp.
   */
  @Nullable
  private String email = null;
  /**
   * Raw JSON text from the "regular" argument; loadPasswordRules parses it into rulesJson.
   */
  private String regularRules = null;
  @Nullable
  private String firstName = null;
  @Nullable
  private String lastName = null;
  /**
   * Passed unchanged as the last argument of signUp.
   */
  private boolean subscription = false;

  /**
   * Runs the delayed tip hiding; onDestroy clears everything queued on it.
   */
  @NonNull
  private final Handler handler = new Handler();
  @NonNull
  private final Runnable focusRunnable = () -> focusFirstName();

  /**
   * Whether the password is shown in plain text; it is saved in onSaveInstanceState and read back
   * in onCreateView, so the toggle survives recreation.
   */
  private boolean showPasswordCheck = false;
  private EditText passwordInput;

  /**
   * True until the password field first holds text, and never set back, so clearing the field
   * later keeps the valid and invalid styling. While true, checkPasswordRules draws neutral dots
   * and lists every rule in the content description.
   */
  private boolean pristine = true;
  private TextWatcher passwordWatcher = new TextWatcher() {
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
      if (pristine && !StringUtils.isEmptyOrNull(s)) {
        pristine = false;
      }
      // shown holds the previous all-rules-met result and tipShown the new one.
      boolean shown = tipShown;
      tipShown = checkPasswordRules(s);

      // The create button follows the rule check, so it turns off as soon as an edit breaks any
      // enabled rule.
      setCreateEnabled(tipShown);
      // hide delay.
      if (!shown || !tipShown) {
        handler.removeCallbacks(hideTipRunnable);
        handler.postDelayed(hideTipRunnable, 500);
      }
    }
  };
  private EditText firstNameInput;
  private EditText lastNameInput;

  private Button createAccountButton;
  private ImageButton cancelButton;
  private Button showPasswordButton;
  private ZMTextView passwordTipView;
  /**
   * Parsed form of regularRules, kept so a later loadPasswordRules call skips parsing; it stays
   * null when the text is empty or not valid JSON.
   */
  private JSONObject rulesJson;
  /**
   * Looked up in onCreateView; when it is null, no listeners are registered and the
   * service-dependent branches are skipped.
   */
  private IMainService mainService;
  /**
   * Obtained from IZmSignService and null when that service is missing, in which case submitSignUp
   * treats the sign-up as failed.
   */
  private LoginApp loginApp;

  /**
   * Hides the tip only if the latest check passed, so a tip listing unmet rules stays up.
   */
  private Runnable hideTipRunnable = new Runnable() {
    public void run() {
      if (tipShown) {
        View vw = passwordTipView;
        if (vw != null) {
          vw.setVisibility(View.GONE);
        }
      }
    }
  };

  /**
   * Holds the latest result of checkPasswordRules, that is, whether every enabled rule passes.
   */
  private boolean tipShown = false;
  /**
   * Rule settings: a minimum length, a digit, both letter cases, a special character, and a
   * consecutive character limit checked by PasswordRuleUtils.hasConsecutiveChars. A zero or false
   * value turns a rule off.
   */
  private int lengthRule = 0;
  private boolean numberRule = false;
  private int consecutiveRule = 0;
  private boolean combineRule = false;
  private boolean reservedFlag = false;
  private boolean specialRule = false;

  public CreateAccountFragment() {
    setStyle(1, R.style.ZMDialog);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflated with a null parent, so the root layout parameters are not resolved against the
    // container.
    View v = inflater.inflate(R.layout.zm_create_account_layout, null);
    cancelButton = (ImageButton) v.findViewById(R.id.btnCancel);
    passwordInput = (EditText) v.findViewById(R.id.txtPassword);
    firstNameInput = (EditText) v.findViewById(R.id.txtFirstName);
    lastNameInput = (EditText) v.findViewById(R.id.txtLastName);
    createAccountButton = (Button) v.findViewById(R.id.btnCreateAccount);
    showPasswordButton = (Button) v.findViewById(R.id.zm_signup_pwd_show_btn);
    passwordTipView = (ZMTextView) v.findViewById(R.id.zm_signup_pwd_validation_tip);
    // These argument keys must match the ones written by show.
    Bundle args = getArguments();
    if (args != null) {
      email = args.getString("email");
      regularRules = args.getString("regular");
      firstName = args.getString("firstName");
      lastName = args.getString("lastName");
      subscription = args.getBoolean("subscription");
    }
    // Name prefills apply only on first creation; on recreation the code leaves the field contents
    // alone.
    if (savedInstanceState == null) {
      if (firstNameInput != null && firstName != null) {
        firstNameInput.setText(firstName);
      }
      if (lastNameInput != null && lastName != null) {
        lastNameInput.setText(lastName);
      }
    } else {
      showPasswordCheck = savedInstanceState.getBoolean("show_password_check", false);
    }

    mainService = ServiceBridge.getInstance().getService(IMainService.class);
    IZmSignService zmSignService =
        ServiceBridge.getInstance().getService(IZmSignService.class);

    if (zmSignService != null) {
      loginApp = zmSignService.getLoginApp();
    }
    // Rules are loaded before the first rule check, which runs from onResume through
    // updatePasswordTip.
    loadPasswordRules();
    cancelButton.setOnClickListener(this);
    createAccountButton.setOnClickListener(this);
    showPasswordButton.setOnClickListener(this);
    passwordInput.addTextChangedListener(passwordWatcher);
    setPasswordVisible(showPasswordCheck);
    v.postDelayed(focusRunnable, 200);
    return v;
  }

  private void setCreateEnabled(boolean enabled) {
    createAccountButton.setEnabled(enabled);
  }

  /**
   * Fills the rule fields from rulesJson and keeps any value already set; a missing key yields 0
   * or false, which turns that rule off. For example, the text {"lengthRule":10} gives a length of
   * 10 and no other rule. When the text is empty or fails to parse, fixed defaults apply instead:
   * length 8, a digit, mixed case and a consecutive limit of 4, with no special character rule.
   */
  private void loadPasswordRules() {
    if (rulesJson == null && !TextUtils.isEmpty(regularRules)) {
      try {
        rulesJson = new JSONObject(regularRules);
      } catch (JSONException e) {
        // A parse failure is only printed, which leaves rulesJson null so the defaults below are
        // used.
        e.printStackTrace();
      }
    }
    if (rulesJson != null) {
      lengthRule = lengthRule > 0 ? lengthRule : rulesJson.optInt("lengthRule", 0);
      numberRule = numberRule || rulesJson.optBoolean("numberRule", false);
      combineRule = combineRule || rulesJson.optBoolean("combineRule", false);
      specialRule = (specialRule || rulesJson.optBoolean("specialRule", false));
      consecutiveRule =
          consecutiveRule > 0 ? consecutiveRule : rulesJson.optInt("consecutiveRule", 0);
    } else {
      lengthRule = 8;
      combineRule = true;
      consecutiveRule = 4;
      numberRule = true;
      specialRule = false;
    }
  }

  /**
   * Rebuilds the checklist in passwordTipView and returns whether all enabled rules pass; without
   * a context or tip view it returns false and draws nothing. Each enabled rule adds a line with a
   * valid or invalid icon and colour, while desc gathers the text read by accessibility services.
   * With every rule off, an empty password returns true.
   */
  private boolean checkPasswordRules(Editable s) {
    if (getContext() == null || passwordTipView == null) {
      return false;
    }
    boolean matchAll = true;

    String password = s.toString();
    // The heading line starts the text; its colour span covers the heading only, not the newline.
    SpannableStringBuilder textBuilder = new SpannableStringBuilder(
        getString(R.string.zm_signup_password_rule_title_597275))
        .append("\n");
    setColorSpan(textBuilder, 0, getString(R.string.zm_signup_password_rule_title_597275),
        getContext().getColor(R.color.zm_signup_password_tip));

    // While pristine, both outcomes use the same dot icon and neutral colour, so nothing looks
    // failed before typing starts.
    int validIconId = pristine ? R.drawable.zm_signup_password_dot
        : R.drawable.zm_signup_password_valid;
    int invalidIconId = pristine ? R.drawable.zm_signup_password_dot
        : R.drawable.zm_signup_password_invalid;
    int matchColor = pristine ? getContext().getColor(R.color.zm_signup_password_item_tip)
        : getContext().getColor(R.color.zm_signup_password_match);
    int notMatchColor = pristine ? getContext().getColor(R.color.zm_signup_password_item_tip)
        : getContext().getColor(R.color.zm_signup_password_not_match);
    // spanStart marks where the next line begins and must equal the builder length before each
    // append. With a 12-character heading it starts at 13, and after a 20-character rule line
    // appendRuleLine returns 34.
    int spanStart = textBuilder.length();
    StringBuilder desc = new StringBuilder(getString(R.string.zm_signup_password_rule_title_597275)).append(" ");

    if(lengthRule > 0) {
      String title = getString(R.string.zm_signup_password_rule_length_597275, lengthRule);
      spanStart =
          appendRuleLine(textBuilder, password.length() < lengthRule ? invalidIconId : validIconId,
              spanStart, title,
              password.length() < lengthRule ? notMatchColor : matchColor);
      matchAll = matchAll && (password.length() >= lengthRule);
      // After typing starts, desc lists only failing rules; while pristine it lists every rule.
      if(password.length() < lengthRule || pristine) {
        desc.append(title).append(" ");
      }
    }


    if (numberRule) {
      String title = getString(R.string.zm_signup_password_rule_number_597275);
      spanStart = appendRuleLine(textBuilder, PasswordRuleUtils.hasDigit(password) ? validIconId : invalidIconId, spanStart, title,
          PasswordRuleUtils.hasDigit(password) ? matchColor : notMatchColor);
      matchAll = matchAll && PasswordRuleUtils.hasDigit(password);
      if (!PasswordRuleUtils.hasDigit(password) || pristine) {
        desc.append(title).append(" ");
      }
    }

    // Mixed case is drawn as two lines but counted as one rule that needs both.
    if (combineRule) {
      String lowerCaseTitle = getString(R.string.zm_signup_password_rule_lowercase_597275);
      spanStart =
          appendRuleLine(textBuilder, PasswordRuleUtils.hasLowercase(password) ? validIconId : invalidIconId, spanStart, lowerCaseTitle,
              PasswordRuleUtils.hasLowercase(password) ? matchColor : notMatchColor);
      String upperCaseTitle = getString(R.string.zm_signup_password_rule_uppercase_597275);
      spanStart =
          appendRuleLine(textBuilder, PasswordRuleUtils.hasUppercase(password) ? validIconId : invalidIconId, spanStart, upperCaseTitle,
              PasswordRuleUtils.hasUppercase(password) ? matchColor : notMatchColor);

      matchAll = matchAll && (PasswordRuleUtils.hasLowercase(password) && PasswordRuleUtils
          .hasUppercase(password));
      if (!PasswordRuleUtils.hasLowercase(password) || pristine) {
        desc.append(lowerCaseTitle).append(" ");
      }

      if (!PasswordRuleUtils.hasUppercase(password) || pristine) {
        desc.append(upperCaseTitle).append(" ");
      }
    }
    if (specialRule) {
      String title = getString(R.string.zm_signup_password_rule_special_597275);
      spanStart = appendRuleLine(textBuilder, PasswordRuleUtils.hasSpecialChar(password) ? validIconId : invalidIconId, spanStart,
          title,
          PasswordRuleUtils.hasSpecialChar(password) ? matchColor : notMatchColor);
      matchAll = matchAll && PasswordRuleUtils.hasSpecialChar(password);
      if (!PasswordRuleUtils.hasSpecialChar(password) || pristine) {
        desc.append(title).append(" ");
      }
    }

    // The consecutive rule gets its own section: a blank line, a coloured subheading and one rule
    // line. The extra 1 on spanStart skips the blank line's newline, and the heading length plus 1
    // skips the heading and its newline.
    if (consecutiveRule > 0) {
      textBuilder.append("\n");
      spanStart += 1;
      String notRuleTitle = getString(R.string.zm_signup_password_rule_not_contain_title_597275);
      textBuilder.append(notRuleTitle).append("\n");
      setColorSpan(textBuilder, spanStart, notRuleTitle,
          getContext().getColor(R.color.zm_signup_password_tip));
      spanStart += notRuleTitle.length() + 1;

      String notRuleDesc = getString(R.string.zm_signup_password_rule_not_contain_597275,
          consecutiveRule);
      // true when the password breaks the rule
      boolean hasConsecutive = PasswordRuleUtils.hasConsecutiveChars(password, consecutiveRule, true);
      // Icon and colour are inverted compared with the other rules, because a true result here
      // means failure.
      appendRuleLine(textBuilder, hasConsecutive ? invalidIconId : validIconId, spanStart, notRuleDesc,
          hasConsecutive ? notMatchColor : matchColor);
      matchAll = matchAll && !hasConsecutive;
      if(hasConsecutive || pristine) {
        desc.append(notRuleTitle).append(" ");
        desc.append(notRuleDesc);
      }
    }
    passwordTipView.setText(textBuilder);
    // Adds 6 pixels between lines and leaves the multiplier at 1.
    passwordTipView.setLineSpacing(6.0F, 1.0F);
    // The tip is made visible here only on failure; hiding it on success is left to
    // hideTipRunnable.
    if (matchAll) {
      passwordTipView.setContentDescription(getString(R.string.zm_signup_password_rule_all_matched_597275));
    } else {
      passwordTipView.setVisibility(View.VISIBLE);
      passwordTipView.setContentDescription(desc);
    }
    return matchAll;
  }

  /**
   * Appends the title and a newline at spanStart, colours the title and places the icon before it
   * with a 10 pixel gap, then returns the offset just past the newline. Exclusive span bounds keep
   * later appended text from taking on these spans.
   */
  private int appendRuleLine(SpannableStringBuilder builder, int iconId, int spanStart, String title, int color) {
    Drawable icon = getResources().getDrawable(iconId);
    builder.append(title).append("\n");
    builder.setSpan(new ForegroundColorSpan(color), spanStart, spanStart + title.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    builder.setSpan(new DrawableMarginSpan(icon, 10), spanStart, spanStart + title.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    spanStart += title.length() + 1;
    return spanStart;
  }

  private void setColorSpan(SpannableStringBuilder builder, int spanStart, String title,
      int color) {
    ForegroundColorSpan span = new ForegroundColorSpan(color);
    builder.setSpan(span, spanStart, spanStart + title.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  /**
   * Skipped when the fragment is detached or the view was never built.
   */
  private void focusFirstName() {
    Context ctx = getContext();
    if (ctx != null && firstNameInput != null) {
      firstNameInput.requestFocus();
      SoftInputUtils.showSoftInput(ctx, firstNameInput);
    }
  }

  private void closeDialog() {
    dismiss();
  }

  /**
   * Starts a login with the sign-up email and the current password once the sign-up succeeds. The
   * waiting dialog is closed here only when startLogin returns true; otherwise it stays open, and
   * the error path in onWebLogin acts only while that dialog is showing.
   */
  private void continueSignUp() {
    if (SessionHelper.startLogin(LoginAppIdProvider.buildLoginRequest(email,
        LoginAppIdProvider.getPasswordBytes(passwordInput), true, Boolean.TRUE), false)) {
      dismissWaitingDialog();
    }
  }

  /**
   * Checks the password, then the first name, then the last name, and reports only the first empty
   * one. Only emptiness is checked; the rules are enforced through the button state.
   */
  private boolean validateInputs() {
    String password = passwordInput.getText().toString();
    String firstName = HashUtils.getText(firstNameInput);
    String lastName = HashUtils.getText(lastNameInput);

    if (password.length() == 0) {
      showMessageDialog(getString(R.string.zm_signup_input_pwd_442801));
      return false;
    }

    if (firstName.length() == 0) {
      showMessageDialog(getString(R.string.zm_signup_input_firstname_442801));
      return false;
    }

    if (lastName.length() == 0) {
      showMessageDialog(getString(R.string.zm_signup_input_lastname_442801));
      return false;
    }

    return true;
  }

  private void showMessageDialog(String message) {
    SimpleMessageDialog.newInstance(message)
        .show(getFragmentManager(), SimpleMessageDialog.class.getName());
  }


  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onResume() {
    // Re-runs the rule check so the tip and button match the current text, including text present
    // after recreation.
    super.onResume();
    updatePasswordTip();
    // Registration here pairs with removal in onPause, so callbacks arrive only while resumed.
    if (mainService != null) {
      mainService.addNotifySignUpListener(this);
      mainService.addPTUIListener(this);
      mainService.addGDPRListener(this);
      mainService.addLoginFailListener(this);
      mainService.addNotifyNeedBindPhoneListener(this);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (mainService != null) {
      mainService.removeNotifySignUpListener(this);
      mainService.removePTUIListener(this);
      mainService.removeGDPRListener(this);
      mainService.removeLoginFailListener(this);
      mainService.removeNotifyNeedBindPhoneListener(this);
    }
  }

  private void updatePasswordTip() {
    if (passwordInput != null) {
      tipShown = checkPasswordRules(passwordInput.getText());
      setCreateEnabled(tipShown);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // Written only once the view exists, since the button is assigned in onCreateView.
    if (showPasswordButton != null) {
      outState.putBoolean("show_password_check", showPasswordCheck);
    }

  }

  @Override
  public void onNotifyVerifySignUpEmail(String emailAddress, int result, String message) {
    LogHelper.debug(TAG, "onNotifyVerifySignUpEmail: requestId = " + emailAddress + " result=" + result + " errorMessage = " + message,
        new Object[0]);
    if (result == 0) { // success
      continueSignUp();
      ZoomLogEventTracking.eventTrackSignUp(this.email);
    } else if (result == 300) {
      dismissWaitingDialog();
      if (!TextUtils.isEmpty(message)) {
        showMessageDialog(message);
      }
    } else if (result == 429) {
      dismissWaitingDialog();
      if (!TextUtils.isEmpty(message)) {
        showMessageDialog(message);
      }
    } else if (!TextUtils.isEmpty(message)) {
      dismissWaitingDialog();
      showMessageDialog(message);
    }
    createAccountButton.setEnabled(true);
  }

  @Override
  public void onNotifySignUpWaiting(String emailAddress, int result, int waitingTime, String error, String loginName) {
    // ignore.
  }

  @Override
  public void onNotifySignUpRequest(String requestId, int result, String errorMessage, String help, String loginData, String createTime) {
    // ignore.
  }

  @Override
  public void NotifyUIToLogOut() {
    LogoutHandler.getInstance().startLogout(getActivity(), null, 0);
    if (mainService != null) {
      mainService.showWelcomeActivity(getActivity(), false, false);
    }
    dismiss();
  }

  @Override
  public void OnShowPrivacyDialog(String tip, String linkLabel) {
    dismissWaitingDialog();
    showGdprConfirm(tip, linkLabel);
  }

  /**
   * Does nothing unless both texts are non-empty. Any confirm dialog already in the activity's
   * fragment manager is dismissed first so only one is shown; the new one opens only when the host
   * is a ZMActivity.
   */
  private void showGdprConfirm(String tip, String agreeLabel) {
    if (StringUtils.isEmptyOrNull(tip) ||
        StringUtils.isEmptyOrNull(agreeLabel)) {
      return;
    }

    if (getActivity() != null) {
      ZMGDPRConfirmDialog dialog = ZMGDPRConfirmDialog
          .findDialog(getActivity().getSupportFragmentManager());
      if (dialog != null) {
        dialog.dismiss();
      }
    }

    if (getActivity() instanceof ZMActivity) {
      ZMGDPRConfirmDialog
          .show(((ZMActivity) getActivity()), REQUEST_CODE, 1, agreeLabel, tip);
    }
  }

  @Override
  public void dismiss() {
    dismissWaitingDialog();
    SoftInputUtils.hideSoftInput(getActivity(), getView());
    finishFragment(true);
  }

  @Override
  public void onClick(View v) {
    int i = v.getId();
    if (i == R.id.btnCancel) {
      closeDialog();
    } else if (i == R.id.btnCreateAccount) {
      submitSignUp();
    } else if (i == R.id.zm_signup_pwd_show_btn) {
      togglePasswordVisibility();
    }
  }

  /**
   * Disables the button before calling signUp so a second tap can't send another request. It is
   * turned back on when signUp returns false, or when the result callback arrives. A missing
   * loginApp counts as failure and shows the activate-failed message.
   */
  private void submitSignUp() {
    SoftInputUtils.hideSoftInput(getActivity(), getView());
    if (!validateInputs()) {
      return;
    }
    String firstName = HashUtils.getText(firstNameInput);
    String lastName = HashUtils.getText(lastNameInput);

    createAccountButton.setEnabled(false);

    byte[] passwordBytes = LoginAppIdProvider.getPasswordBytes(passwordInput);
    boolean res = loginApp != null && loginApp.signUp(email, firstName,
        lastName, passwordBytes, "", subscription);
    LogHelper.debug(TAG, "submitSignUpInfo: res = " + res, new Object[0]);

    if (res) {
      // waiting for net response
      showWaitingDialog();
    } else {
      showActivateFailed();
      createAccountButton.setEnabled(true);
    }
  }

  private void showActivateFailed() {
    SimpleMessageDialog.newInstance(R.string.zm_msg_activate_account_failed)
        .show(getFragmentManager(), SimpleMessageDialog.class.getName());
  }

  /**
   * Packs the arguments under the keys read in onCreateView and adds the fragment over the
   * activity's content view, tagged with the class name, through a FragmentActionDispatcher.
   */
  public static void show(ZMActivity activity, String firstName,
      String lastName, String email, String regularRules, boolean subscription) {
    CreateAccountFragment fragment = new CreateAccountFragment();
    Bundle bundle = ArgsBuilder.of("firstName", firstName, "lastName", lastName);
    bundle.putString("regular", regularRules);
    bundle.putString("email", email);
    bundle.putBoolean("subscription", subscription);
    fragment.setArguments(bundle);
    FragmentActionDispatcher fragmentActionDispatcher =
        new FragmentActionDispatcher(activity.getSupportFragmentManager());
    fragmentActionDispatcher.dispatch(ops -> attachFragment(fragment, ops));
  }

  private static void attachFragment(CreateAccountFragment fragment, FragmentOps ops) {
    ops.setAnimated(true);
    ops.addToContainerWithTag(android.R.id.content, fragment, CreateAccountFragment.class.getName());
  }

  private void togglePasswordVisibility() {
    showPasswordCheck = !showPasswordCheck;
    setPasswordVisible(showPasswordCheck);
  }

  /**
   * Swaps the transformation method to show or mask the password, then puts the cursor back at the
   * end of the text. The button's icon and description name the action a tap will take: hide while
   * visible, show while masked.
   */
  private void setPasswordVisible(boolean visible) {
    if (visible) {
      passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      passwordInput.setSelection(passwordInput.getText().length());
      showPasswordButton.setBackgroundResource(R.drawable.zm_signup_pwd_hide_icon);
      showPasswordButton.setContentDescription(
          getString(R.string.zm_sign_create_account_hide_password_610388));
    } else {
      passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
      passwordInput.setSelection(passwordInput.getText().length());
      showPasswordButton.setBackgroundResource(R.drawable.zm_signup_pwd_show_icon);
      showPasswordButton.setContentDescription(
          getString(R.string.zm_sign_create_account_show_password_610388));
    }
  }

  @Override
  public void onPTAppEvent(int eventId, long result) {
    LogHelper.debug(TAG, "onPTAppEvent: event = " + eventId + " result = " + result, new Object[0]);
    switch (eventId) {
      case 0: {
        // for web login
        registerWebLoginListener(result);
        break;
      }
      case 38:
        showLoginError();
        break;
    }
  }

  @Override
  public void onPTAppCustomEvent(int eventId, long result) {
    LogHelper.debug(TAG, "onPTAppCustomEvent event = " + eventId + " result = " + result, new Object[0]);
  }

  /**
   * Defers onWebLogin through the event task manager as a task named sinkWebLogin, with the event
   * result captured for the task.
   */
  public void registerWebLoginListener(final long callBackData) {
    getNonNullEventTaskManagerOrThrowException().post("sinkWebLogin",
        new EventTask("sinkWebLogin") {
          public void run(EventData eventData) {
            onWebLogin(callBackData);
          }
        });
  }

  @Override
  public void onShowPasswordExpiredDialog(String message) {
    if (mainService != null && loginApp != null) {
      loginApp.setLoginToken("");
    }
    dismissWaitingDialog();
    if (getActivity() instanceof ZMActivity) {
      PvarExpiredDialog.show((ZMActivity) getActivity(), message);
    }
  }

  /**
   * On result 0, stores encrypted credentials, resets four saved flags and launches the next
   * screen. That is the post sign-up flow with the entered names when an email is set and both
   * name fields exist, otherwise the normal post login flow. Any other result is first offered to
   * WebLoginDispatcher; if it is not handled and the waiting dialog is showing, the token is
   * cleared, the session is logged out and an auth failure dialog is shown.
   */
  public void onWebLogin(long result) {
    LogHelper.info(TAG, "onWebLogin, result=%d", result);

    if (result == 0) {
      storeCredentials();
      PreferenceUtil.saveBooleanValue("timed_chat", false);
      PreferenceUtil.saveBooleanValue("timed_chat_mynote", false);
      PreferenceUtil.saveBooleanValue("out_of_storage_alert", false);
      PreferenceUtil.saveBooleanValue("first_login", false);
      if (TextUtils.isEmpty(email)) {
        LoginAppIdProvider.launchAfterLogin(getContext(), true);
        return;
      } else if (firstNameInput != null && firstNameInput.getText() != null &&
          lastNameInput != null && lastNameInput.getText() != null) {
        String firstName = HashUtils.getText(firstNameInput);
        String lastName = HashUtils.getText(lastNameInput);
        LoginAppIdProvider.launchAfterSignUp(getContext(), firstName, lastName, "sign_up");
      } else {
        LoginAppIdProvider.launchAfterLogin(getContext(), true);
        return;
      }
    } else if (!WebLoginDispatcher.getInstance().onWebLogin(result)) {
      if (isWaitingDialogShowing() && mainService != null && loginApp != null) {
        // The login type is read before the token is cleared, then passed to the error message
        // lookup.
        int loginType = loginApp.getPTLoginType();
        loginApp.setLoginToken("");

        // For real-name login types, logout is skipped when ZMLoginForRealNameDialog.showIfNeeded
        // returns true.
        if (!LoginAppIdProvider.isRealNameLoginType(loginApp.getPTLoginType()) ||
            !ZMLoginForRealNameDialog.showIfNeeded((ZMActivity) getContext())) {
          LogHelper.info(TAG, "onWebLogin, logout result=%d", result);
          loginApp.logout(0);
        }
        dismissWaitingDialog();
        // Result 407 closes the waiting dialog but shows no failure dialog.
        if (result != 407 && getContext() instanceof ZMActivity) {
          String title = LoginAppIdProvider.getLoginErrorMessage(getContext(), result, loginType);
          AuthFailedDialog.show((ZMActivity) getContext(), title, new DialogDismissCallback() {
            @Override
            public void onDismiss() {
              exitAfterAuthFailure();
            }
          });
        }
      }
    }
  }

  @Override
  public void onDataNetworkStatusChanged(boolean connected) {
    LogHelper.debug(TAG, "onDataNetworkStatusChanged", new Object[0]);
  }

  /**
   * Saves the email and password into CredentialStore, each passed through CryptoUtils with the
   * package name. It exits without saving below Android M, without fingerprint hardware, with an
   * empty email or password, without a context, or when either encrypted value comes back empty. A
   * new CredentialStore is made when getInstance returns null.
   */
  private void storeCredentials() {
    if (!ZmOsUtils.isAtLeastM()) {
      return;
    }

    final FingerprintUtil fingerprintUtil = FingerprintUtil
        .getInstance();
    if (getContext() instanceof ZMActivity) {
      fingerprintUtil.init((ZMActivity) getContext());
    }
    if (!fingerprintUtil.isHardwareDetected()) {
      return;
    }

    final String email = this.email;
    final int numPasswordLength = passwordInput.length();
    if (StringUtils.isEmptyOrNull(email) || numPasswordLength <= 0) {
      return;
    }

    CredentialStore pass = CredentialStore.getInstance();
    if (pass == null) {
      pass = new CredentialStore();
    }

    if (getContext() == null) {
      return;
    }

    Context appCtx = getContext().getApplicationContext();
    if (appCtx == null) {
      return;
    }

    byte[] bytePassword = LoginAppIdProvider.getPasswordBytes(passwordInput);
    String name = CryptoUtils.encryptString(appCtx,
        email, appCtx.getPackageName());
    String encryptPassword = CryptoUtils.encryptBytes(appCtx,
        bytePassword, appCtx.getPackageName());
    if (StringUtils.isEmptyOrNull(name) ||
        StringUtils.isEmptyOrNull(encryptPassword)) {
      return;
    }

    pass.save(name, encryptPassword);
  }

  public void showLoginError() {
    // Message resource for the fixed code 100; no dialog appears when there is none or the context
    // is not a ZMActivity.
    int resId = LoginAppIdProvider.getErrorMessageResId(100);
    if (resId != 0) {
      String message = getResources().getString(resId);
      if (getContext() instanceof ZMActivity) {
        AuthFailedDialog
            .show(((ZMActivity) getContext()),
                message, new DialogDismissCallback() {
                  @Override
                  public void onDismiss() {
                    exitAfterAuthFailure();
                  }
                });
      }
    }
  }

  /**
   * Used as the dismiss action of the auth failure dialogs: goes back to the login screen and
   * closes this fragment.
   */
  public void exitAfterAuthFailure() {
    SessionHelper.showLoginUI(getActivity(), false);
    dismiss();
  }

  /**
   * Looks the waiting dialog up by the tag used in showWaitingDialog, so calling it with no dialog
   * open does nothing.
   */
  public void dismissWaitingDialog() {
    WaitingDialog dialog = (WaitingDialog) getParentFragmentManager()
        .findFragmentByTag("CreateAccount_Waiting");
    if (dialog != null) {
      dialog.dismiss();
    }
  }

  /**
   * @return whether the waiting dialog is showing
   */
  public boolean isWaitingDialogShowing() {
    if (getContext() == null) {
      return false;
    }

    // A context that isn't a ZMActivity is reported to ErrorReporter and treated as no dialog.
    if (!(getContext() instanceof ZMActivity)) {
      ErrorReporter.reportThrowable(
          new ClassCastException("CreateAccountFragment-> isConnecting: " + getContext()));
      return false;
    }
    // Searches the activity's support fragment manager, while showWaitingDialog uses the parent
    // fragment manager; the two are the same when the fragment was added through show.
    FragmentManager fragmentManager = ((ZMActivity) getContext())
        .getSupportFragmentManager();
    if (fragmentManager == null) {
      return false;
    }
    WaitingDialog dialog = (WaitingDialog) fragmentManager
        .findFragmentByTag("CreateAccount_Waiting");
    return dialog != null;
  }

  public void showWaitingDialog() {
    // Cancelable, so the user can close it with back.
    WaitingDialog dialog = WaitingDialog.newInstance(R.string.zm_msg_waiting, true);
    dialog.setCancelable(true);
    dialog.show(getParentFragmentManager(), "CreateAccount_Waiting");
  }

  @Override
  public void onNotifyNeedBindPhone() {
    LogHelper.debug(TAG, "onNotifyNeedBindPhone", new Object[0]);
    if (getActivity() == null) {
      return;
    }
    if (!(getContext() instanceof ZMActivity)) {
      ErrorReporter.reportThrowable(
          new ClassCastException("CreateAccountFragment-> onNotifyNeedBindPhone: " + getContext()));
      return;
    }
    dismissWaitingDialog();
    if (getActivity() instanceof ZMActivity) {
      ZmSignInBindPhoneActivity.show((ZMActivity) getActivity(), 100);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Drops the pending tip hide so it can't run after the fragment is destroyed.
    handler.removeCallbacksAndMessages(null);
  }

  @Override
  public void onDestroyView() {
    // Cancels the delayed focus request once the views are torn down.
    if (firstNameInput != null) {
      firstNameInput.removeCallbacks(focusRunnable);
    }
    if (lastNameInput != null) {
      passwordInput.removeTextChangedListener(passwordWatcher);
    }
    super.onDestroyView();
  }


  /**
   * Lets a caller add an already built fragment through its own FragmentOps, with the same
   * container, tag and animation as show. Arguments should be set first, or email and the names
   * stay null.
   */
  public static void showInFragmentManager(CreateAccountFragment fragment, FragmentOps ops) {
    attachFragment(fragment, ops);
  }
}
