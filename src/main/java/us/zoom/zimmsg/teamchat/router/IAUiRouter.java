package us.zoom.zimmsg.teamchat.router;

import unnamed.am2;
import unnamed.xl1;

import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef;
import us.zoom.zmsg.list.location.LocationBuilder;

public enum IAUiRouter {
   SCHEDULED(new LocationBuilder().addText(MMCLTabItemDef.DRAFTS.tabKey()).addText("page_scheduled"));

   private static final xl1 ENTRIES = am2.c(values());

   private final transient LocationBuilder pageLocator;

   IAUiRouter(LocationBuilder locator) {
      this.pageLocator = locator;
   }

   public final LocationBuilder getPageLocator() {
      return this.pageLocator;
   }

   public static xl1 getEntries() {
      return ENTRIES;
   }
}
