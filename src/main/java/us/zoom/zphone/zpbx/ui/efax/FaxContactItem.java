/*
 * Holds one fax history entry: fixed fields from the constructor, two ContactInfo sides and a
 * small mutable name cache. The usePrimary flag picks which side supplies the number, search
 * number, display number, label and fallback name. resolveName and getDisplayName share three
 * fields: searchName (null until a lookup result or fixed label is stored), cachedDisplayName (the
 * name returned for display) and nameResolved (TRUE after a lookup found a name, FALSE after it
 * found none, null before). When the chosen side is missing or its isFixedLabel is true, both use
 * a string resource instead of ZMPhoneSearchHelper. clearCachedName, also run by onNumbersRemoved,
 * makes the next resolveName look the name up again.
 */
package us.zoom.zphone.zpbx.ui.efax;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.utils.pbx.AsrEngineNames;

public final class FaxContactItem extends AbstractContact {
   public static final int STABILITY = 8;
   /**
    * Changes after construction only through setId; createTime and the name cache are the other
    * mutable fields.
    */
   private String contactId;
   private final String ownerId;
   private final String contactAddress;
   private final int type;
   private final ContactInfo primaryContact;
   private final ContactInfo secondaryContact;
   private final ContactOwner owner;
   private final int pageCount;
   private final String subject;
   private final String rawNumber;
   private final int readStatus;
   private final int faxStatus;
   private long createTime;
   private final long timestamp;
   private final String localName;
   /**
    * When true, every number, label and name accessor reads the primary ContactInfo; when false,
    * they read the secondary one.
    */
   private final boolean usePrimary;
   private final boolean starred;
   private final boolean verified;
   private final boolean followedUp;
   private final boolean pinned;
   private final boolean external;
   private final boolean shared;
   private final boolean muted;
   private final boolean selectable;
   private final boolean failed;
   private final boolean loaded;
   private final boolean deletable;
   private final boolean downloadable;
   private final boolean pending;
   private final boolean deleted;
   private final boolean archived;
   private final boolean flagged;
   private final boolean readOnly;
   private final boolean enabled;
   private final boolean hasExtras;
   private final String formattedNumber;
   private final String formattedAltNumber;
   private final String extension;
   private final String faxLabel;
   private final int priority;
   private final int rank;
   /**
    * Null means nothing is stored yet. An empty string means a lookup found nothing or the
    * fixed-label resource was unavailable. isNameLookedUp, isNameEmpty and resolveName all branch
    * on it.
    */
   private String searchName;
   /**
    * Name handed out by getDisplayName; it is replaced by the contact's own name whenever it is
    * null or empty at read time.
    */
   private String cachedDisplayName;
   /**
    * Stays null until a lookup runs in resolveName or getDisplayName. It becomes TRUE when a
    * lookup gave a non-empty name and FALSE when it gave none; the fixed-label path never sets it.
    */
   private Boolean nameResolved;

   public FaxContactItem(
      String id,
      String ownerId,
      String contactAddress,
      int type,
      ContactInfo primaryContact,
      ContactInfo secondaryContact,
      ContactOwner owner,
      int pageCount,
      String subject,
      String rawNumber,
      int faxStatus,
      int readStatus,
      long createTime,
      long timestamp,
      String localName,
      boolean usePrimary,
      boolean starred,
      boolean verified,
      boolean followedUp,
      boolean pinned,
      boolean external,
      boolean shared,
      boolean muted,
      boolean selectable,
      boolean failed,
      boolean loaded,
      boolean deletable,
      boolean downloadable,
      boolean pending,
      boolean deleted,
      boolean archived,
      boolean flagged,
      boolean readOnly,
      boolean enabled,
      boolean hasExtras,
      String extension,
      String faxLabel,
      int priority,
      int rank
   ) {
      // Passes null to AbstractContact.
      super(null);
      this.contactId = id;
      this.ownerId = ownerId;
      this.contactAddress = contactAddress;
      this.type = type;
      this.primaryContact = primaryContact;
      this.secondaryContact = secondaryContact;
      this.owner = owner;
      this.pageCount = pageCount;
      this.subject = subject;
      this.rawNumber = rawNumber;
      this.faxStatus = faxStatus;
      this.readStatus = readStatus;
      this.createTime = createTime;
      this.timestamp = timestamp;
      this.localName = localName;
      this.usePrimary = usePrimary;
      this.starred = starred;
      this.verified = verified;
      this.followedUp = followedUp;
      this.pinned = pinned;
      this.external = external;
      this.shared = shared;
      this.muted = muted;
      this.selectable = selectable;
      this.failed = failed;
      this.loaded = loaded;
      this.deletable = deletable;
      this.downloadable = downloadable;
      this.pending = pending;
      this.deleted = deleted;
      this.archived = archived;
      this.flagged = flagged;
      this.readOnly = readOnly;
      this.enabled = enabled;
      this.hasExtras = hasExtras;
      this.extension = extension;
      this.faxLabel = faxLabel;
      this.priority = priority;
      this.rank = rank;
      // Each side's getPhoneNumber is formatted once here, with null passed when that side is
      // absent; the stored strings are not recomputed later.
      this.formattedNumber = AsrEngineNames.formatPhoneNumber(primaryContact != null ? primaryContact.getPhoneNumber() : null);
      this.formattedAltNumber = AsrEngineNames.formatPhoneNumber(secondaryContact != null ? secondaryContact.getPhoneNumber() : null);
      // Must run after usePrimary and both contacts are assigned, because getNumber reads them.
      // The findContact result becomes the initial buddy meta info, which searchForName checks
      // before it does any lookup.
      this.setBuddyMetaInfo(this.findContact(this.getNumber()));
   }

   public final ContactInfo getPrimaryContact() {
      return this.primaryContact;
   }

   public final ContactInfo getSecondaryContact() {
      return this.secondaryContact;
   }

   @Override
   public String getId() {
      return this.contactId;
   }

   @Override
   public void setId(String id) {
      this.contactId = id;
   }

   public final String getRawNumber() {
      return this.rawNumber;
   }

   public final String getSubject() {
      return this.subject;
   }

   public final int getType() {
      return this.type;
   }

   public final String getFormattedNumber() {
      return this.formattedNumber;
   }

   public final String getFaxLabel() {
      return this.faxLabel;
   }

   public final String getExtension() {
      return this.extension;
   }

   public final String getFormattedAltNumber() {
      return this.formattedAltNumber;
   }

   public final String getContactAddress() {
      return this.contactAddress;
   }

   public final String getOwnerId() {
      return this.ownerId;
   }

   public final ContactOwner getOwner() {
      return this.owner;
   }

   public final int getPageCount() {
      return this.pageCount;
   }

   public final int getPriority() {
      return this.priority;
   }

   public final boolean isExternal() {
      return this.external;
   }

   public final boolean canDelete() {
      return this.deletable;
   }

   public final boolean isVerified() {
      return this.verified;
   }

   public final boolean isStarred() {
      return this.starred;
   }

   public final boolean isFlagged() {
      return this.flagged;
   }

   public final boolean isArchived() {
      return this.archived;
   }

   public final boolean hasExtras() {
      return this.hasExtras;
   }

   public final boolean isLoaded() {
      return this.loaded;
   }

   public final boolean isPending() {
      return this.pending;
   }

   public final long getTimestamp() {
      return this.timestamp;
   }

   public final int getFaxStatus() {
      return this.faxStatus;
   }

   public final int getReadStatus() {
      return this.readStatus;
   }

   public final boolean canDownload() {
      return this.downloadable;
   }

   public final boolean isFailed() {
      return this.failed;
   }

   public final boolean isMuted() {
      return this.muted;
   }

   public final boolean isShared() {
      return this.shared;
   }

   public final boolean isEnabled() {
      return this.enabled;
   }

   public final boolean isFollowedUp() {
      return this.followedUp;
   }

   public final boolean isReadOnly() {
      return this.readOnly;
   }

   public final boolean isSelectable() {
      return this.selectable;
   }

   public final int getRank() {
      return this.rank;
   }

   public final boolean isPinned() {
      return this.pinned;
   }

   public final boolean isDeleted() {
      return this.deleted;
   }

   @Override
   public long getCreateTime() {
      return this.createTime;
   }

   public final boolean usePrimary() {
      return this.usePrimary;
   }

   public final String getLocalName() {
      return this.localName;
   }

   // Extension of the primary side, fax label of the secondary side.
   public final String getDisplayLabel() {
      if (this.usePrimary) {
         return this.extension;
      }
      return this.faxLabel;
   }

   /**
    * Reads the chosen side's getNumber, not getPhoneNumber, and gives null when that side is
    * absent. This value is the key for removal checks, for findContact and for the first argument
    * of every ZMPhoneSearchHelper lookup.
    */
   public final String getNumber() {
      ContactInfo contact;
      if (this.usePrimary) {
         contact = this.primaryContact;
         if (contact == null) {
            return null;
         }
      } else {
         contact = this.secondaryContact;
         if (contact == null) {
            return null;
         }
      }

      return contact.getNumber();
   }

   /**
    * Uses the same side choice but reads getPhoneNumber, and maps null to an empty string so
    * isNumberInSet and the lookups always get a non-null value.
    */
   public final String getSearchNumber() {
      String number;
      if (this.usePrimary) {
         ContactInfo contact = this.primaryContact;
         if (contact == null) {
            number = null;
         } else {
            number = contact.getPhoneNumber();
         }
      } else {
         ContactInfo contact = this.secondaryContact;
         if (contact == null) {
            number = null;
         } else {
            number = contact.getPhoneNumber();
         }
      }

      return number == null ? "" : number;
   }

   @Override
   public boolean isNameLookedUp() {
      // Becomes true once resolveName or the fixed-label branch of getDisplayName stores
      // searchName, even when the stored value is empty.
      return this.searchName != null;
   }

   @Override
   public boolean onNumbersRemoved(List<String> removedNumbers) {
      // Matches on getNumber, so a null number matches only a null entry in the list. On a match
      // the cache is cleared and invalidate is called, so the next resolveName redoes the lookup;
      // the return value tells the caller whether this item was affected.
      boolean contained = CollectionsKt.contains(removedNumbers, this.getNumber());
      if (contained) {
         this.clearCachedName();
         this.invalidate();
      }

      return contained;
   }

   @Override
   public boolean searchForName() {
      // Looks up only while no buddy meta info is attached. It returns true only when this call
      // attached some, so an item whose constructor findContact already succeeded returns false
      // without a lookup.
      if (this.getBuddyMetaInfo() == null) {
         ZMPhoneSearchHelper.SearchResult result = ZMPhoneSearchHelper.getInstance().lookupNumber(this.getNumber(), this.getSearchNumber(), false);
         if (result != null) {
            this.setBuddyMetaInfo(result.getBuddyMetaInfo());
         }

         if (this.getBuddyMetaInfo() != null) {
            return true;
         }
      }

      return false;
   }

   @Override
   public void clearCachedName() {
      this.searchName = null;
   }

   @Override
   public boolean resolveName() {
      // Once searchName is non-null this returns false and does nothing; clearCachedName makes it
      // work again.
      if (this.searchName == null) {
         Boolean fixedLabel;
         if (this.usePrimary) {
            ContactInfo contact = this.primaryContact;
            if (contact == null) {
               fixedLabel = null;
            } else {
               fixedLabel = contact.isFixedLabel();
            }
         } else {
            ContactInfo contact = this.secondaryContact;
            if (contact == null) {
               fixedLabel = null;
            } else {
               fixedLabel = contact.isFixedLabel();
            }
         }

         // A missing side counts as a fixed label, so an item with no contact gets the resource
         // string rather than a lookup.
         boolean useFixedLabel = fixedLabel != null ? fixedLabel.booleanValue() : true;
         if (useFixedLabel) {
            String label = "";
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
               String text = context.getString(R.string.zm_pbx_fax_contact_known_695833);
               if (text != null) {
                  label = text;
               }
            }

            // The label stays empty when there is no app context or no string. The cached name is
            // replaced only by a non-empty label, yet the method still returns true.
            this.searchName = label;
            if (!StringUtils.isEmptyOrNull(label)) {
               this.cachedDisplayName = this.searchName;
            }

            return true;
         }

         String name = null;
         // Passes false as the third argument, as searchForName does; getDisplayName passes true.
         ZMPhoneSearchHelper.SearchResult result = ZMPhoneSearchHelper.getInstance().lookupNumber(this.getNumber(), this.getSearchNumber(), false);
         if (result != null && result.isMatched()) {
            name = result.getName();
         }

         this.searchName = name;
         if (name != null && name.length() != 0) {
            // Unchanged name that was already resolved needs no update.
            if (StringUtils.isSameString(this.cachedDisplayName, this.searchName)) {
               Boolean resolved = this.nameResolved;
               if (resolved != null && !resolved.equals(Boolean.FALSE)) {
                  return false;
               }
            }

            // Example: with the cache null, a lookup that gives "Sales" sets nameResolved TRUE and
            // the cache to "Sales", and returns true. After clearCachedName, a second lookup
            // giving "Sales" hits the check above and returns false.
            this.nameResolved = Boolean.TRUE;
            this.cachedDisplayName = this.searchName;
            return true;
         }

         // Reached only when the lookup gave null or an empty string. A null result is stored as
         // an empty string so later calls skip the lookup, and nameResolved becomes FALSE. An
         // empty non-null name is already stored as empty and leaves nameResolved unchanged.
         if (this.searchName == null) {
            this.searchName = "";
            this.nameResolved = Boolean.FALSE;
         }
      }

      return false;
   }

   @Override
   public boolean isNumberInSet(Set<String> names) {
      return names.contains(this.getSearchNumber());
   }

   @Override
   public String getDisplayName() {
      // Repeats resolveName's fixed-label handling, but the lookup branch below never assigns
      // searchName. Until resolveName runs, each call therefore repeats the lookup.
      if (this.searchName == null) {
         Boolean fixedLabel;
         if (this.usePrimary) {
            ContactInfo contact = this.primaryContact;
            if (contact == null) {
               fixedLabel = null;
            } else {
               fixedLabel = contact.isFixedLabel();
            }
         } else {
            ContactInfo contact = this.secondaryContact;
            if (contact == null) {
               fixedLabel = null;
            } else {
               fixedLabel = contact.isFixedLabel();
            }
         }

         if (fixedLabel != null ? fixedLabel.booleanValue() : true) {
            Context context = ZmBaseApplication.getAppContext();
            String label;
            if (context == null || (label = context.getString(R.string.zm_pbx_fax_contact_known_695833)) == null) {
               label = "";
            }

            this.searchName = label;
            if (!StringUtils.isEmptyOrNull(label)) {
               this.cachedDisplayName = this.searchName;
            }

            // Returns before the contact-name fallback below. With an empty label and no earlier
            // cached name, this path yields null.
            return this.cachedDisplayName;
         }

         ZMPhoneSearchHelper.SearchResult result = ZMPhoneSearchHelper.getInstance().lookupNumber(this.getNumber(), this.getSearchNumber(), true);
         String name;
         if (result != null && result.isMatched()) {
            name = result.getName();
         } else {
            name = null;
         }

         if (!TextUtils.isEmpty(name)) {
            // A name equal to the cached one leaves nameResolved as it was. An empty result sets
            // nameResolved to FALSE even when an earlier lookup had succeeded.
            if (!StringUtils.isSameString(this.cachedDisplayName, name)) {
               this.cachedDisplayName = name;
               this.nameResolved = Boolean.TRUE;
            }
         } else {
            this.nameResolved = Boolean.FALSE;
         }
      }

      String displayName = this.cachedDisplayName;
      if (displayName == null || displayName.length() == 0) {
         // Fall back to the name carried by the contact itself.
         String fallback = null;
         if (this.usePrimary) {
            ContactInfo contact = this.primaryContact;
            if (contact != null) {
               fallback = contact.getName();
            }
         } else {
            ContactInfo contact = this.secondaryContact;
            if (contact != null) {
               fallback = contact.getName();
            }
         }

         // May set the cache to null when the side or its name is missing; the cache then stays
         // empty, so the next call tries this fallback again.
         this.cachedDisplayName = fallback;
      }

      return this.cachedDisplayName;
   }

   public boolean isNameEmpty() {
      // True only when searchName was stored as an empty string; a null value (not yet looked up)
      // counts as not empty.
      String name = this.searchName;
      return name != null && name.length() == 0;
   }

   @Override
   public String getDisplayNumber() {
      // Returns one of the strings formatted in the constructor.
      return this.usePrimary ? this.formattedNumber : this.formattedAltNumber;
   }

   // True when the name was resolved, or the cached name does not read as a phone number.
   public final boolean needsDisplayName() {
      // Runs getDisplayName to fill nameResolved when it is unknown. After the fixed-label path it
      // is still null, so the check below applies.
      if (this.nameResolved == null) {
         this.getDisplayName();
      }

      // Without a resolved name, a non-empty cached name counts only when
      // AsrEngineNames.toPhoneNumber turns it into null or an empty string. An empty cache gives
      // false.
      if (!Intrinsics.areEqual(this.nameResolved, Boolean.TRUE)) {
         String name = this.cachedDisplayName;
         if (name != null && name.length() != 0) {
            String number = AsrEngineNames.toPhoneNumber(this.cachedDisplayName);
            if (number == null || number.length() == 0) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public void setCreateTime(long createTime) {
      this.createTime = createTime;
   }
}
