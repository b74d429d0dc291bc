/*
 * Maps UI destinations to page locators. SCHEDULED builds its locator from the drafts tab key
 * followed by "page_scheduled". getEntries exposes the constants as a Kotlin EnumEntries list.
 */
package us.zoom.zimmsg.teamchat.router;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef;
import us.zoom.zmsg.list.location.LocationBuilder;

public enum IAUiRouter {
   SCHEDULED(new LocationBuilder().addText(MMCLTabItemDef.DRAFTS.tabKey()).addText("page_scheduled"));

   private static final EnumEntries<IAUiRouter> ENTRIES = EnumEntriesKt.enumEntries(values());

   private final transient LocationBuilder pageLocator;

   IAUiRouter(LocationBuilder locator) {
      this.pageLocator = locator;
   }

   public final LocationBuilder getPageLocator() {
      return this.pageLocator;
   }

   public static EnumEntries<IAUiRouter> getEntries() {
      return ENTRIES;
   }
}
