package us.zoom.zmail;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.utils.BusinessUtils;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.LogHelper;
import us.zoom.module.api.zmail.FirstStatus;
import us.zoom.module.api.zmail.IZMailService;
import us.zoom.module.api.zmail.MailShowType;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmail.ui.ZmMailMainFragment;

/**
 * The main app's mail service: the mail page of the home screen's Mail tab, the new mails that the
 * new-mail notifications open (the mail list it holds, newest first) and their unread count, and
 * mail links, which go to the device's mail app.
 */
public final class ZmMailServiceImpl implements IZMailService {

  private static final String TAG = "ZmMailServiceImpl";
  private static final String MAIL_MAIN_UI_PATH = "/zmail/main";
  private static final String MAILTO = "mailto:";

  /** One mail that a notification opened: its id and the account (or thread) it came with. */
  public static final class MailItem {
    private final String uid;
    private final String account;
    private boolean read;

    MailItem(String uid, String account) {
      this.uid = uid;
      this.account = account;
    }

    public String getUid() {
      return uid;
    }

    public String getAccount() {
      return account;
    }

    public boolean isRead() {
      return read;
    }
  }

  /** A shown mail page, told when a new mail is to be opened on it. */
  public interface MailPageListener {
    void onOpenMail(@NonNull MailItem mail);
  }

  private final List<MailItem> mails = new ArrayList<>();
  private final List<MailPageListener> pages = new ArrayList<>();
  /** The new mail to open on the next mail page that is shown, when none was shown as it came. */
  @Nullable
  private MailItem pendingMail;

  /** A mailto: link is one the mail app opens. */
  @Override
  public boolean isLinkCanJumpToMailClient(String link) {
    return link != null && link.regionMatches(true, 0, MAILTO, 0, MAILTO.length());
  }

  @Override
  public String getMailMainUIPath() {
    return MAIL_MAIN_UI_PATH;
  }

  /** Opens the mail app on the front page for the send information (an address or a mailto: link). */
  @Override
  public void jumpToMailClient(String mailSendInfo) {
    showMailSendWindow(mailSendInfo);
  }

  @Override
  public void onInitDeviceManagementFinished(boolean isZmailAdmin, FirstStatus firstStatus) {
    LogHelper.i(TAG, "device management set up, mail admin: %b", isZmailAdmin);
  }

  @Override
  public String getMailMainFragmentClass() {
    return ZmMailMainFragment.class.getName();
  }

  @Override
  public synchronized long getUnreadCount() {
    long count = 0;
    for (MailItem mail : mails) {
      if (!mail.read) {
        count++;
      }
    }
    return count;
  }

  @Override
  public Fragment getMailFragment() {
    return new ZmMailMainFragment();
  }

  /** Opens the device's mail app to write the mail; false with no send information, front page or mail app. */
  @Override
  public boolean showMailSendWindow(String sendWindowInfo) {
    Activity activity = ZMActivity.getFrontActivity();
    if (activity == null || sendWindowInfo == null || sendWindowInfo.isEmpty()) {
      return false;
    }
    String link = isLinkCanJumpToMailClient(sendWindowInfo) ? sendWindowInfo : MAILTO + sendWindowInfo;
    try {
      activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(link)));
      return true;
    } catch (ActivityNotFoundException e) {
      LogHelper.w(TAG, "no mail app for %s", link);
      return false;
    }
  }

  /** Signed in with the mail feature on. */
  @Override
  public boolean isZmailLoggedIn() {
    return BusinessUtils.isMailFeatureEnabled() && ZmPTApp.getInstance().getLoginApp().isWebSignedOn();
  }

  @Override
  public int getUnreadCountShowType() {
    return MailShowType.Number.ordinal();
  }

  /**
   * Adds the new mail to the list (once) and opens it on the shown mail pages; with none shown it
   * waits, unread, for the next page to open.
   */
  @Override
  public void showNewMailDetailFromMobile(String uid, String account) {
    MailItem mail;
    List<MailPageListener> shown;
    synchronized (this) {
      mail = findMail(uid);
      if (mail == null) {
        mail = new MailItem(uid, account);
        mails.add(0, mail);
      }
      shown = new ArrayList<>(pages);
      if (shown.isEmpty()) {
        pendingMail = mail;
      }
    }
    for (MailPageListener page : shown) {
      page.onOpenMail(mail);
    }
  }

  /** The mails held, newest first. */
  @NonNull
  public synchronized List<MailItem> getMails() {
    return new ArrayList<>(mails);
  }

  /** The page shows the mail: it counts as read. */
  public synchronized void markRead(@NonNull MailItem mail) {
    mail.read = true;
  }

  /** The page is shown: it opens the new mail that waited for it, if one did. */
  public void addMailPage(@NonNull MailPageListener page) {
    MailItem mail;
    synchronized (this) {
      pages.add(page);
      mail = pendingMail;
      pendingMail = null;
    }
    if (mail != null) {
      page.onOpenMail(mail);
    }
  }

  public synchronized void removeMailPage(@NonNull MailPageListener page) {
    pages.remove(page);
  }

  private MailItem findMail(String uid) {
    for (MailItem mail : mails) {
      if (mail.uid.equals(uid)) {
        return mail;
      }
    }
    return null;
  }
}
