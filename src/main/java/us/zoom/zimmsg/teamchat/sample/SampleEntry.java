/*
 * Immutable holder pairing a name with a count; it defines no equals or hashCode, so instances
 * compare by identity.
 */
package us.zoom.zimmsg.teamchat.sample;

public final class SampleEntry {
   public static final int STABILITY = 0;
   private final String name;
   private final int count;

   public SampleEntry(String name, int count) {
      this.name = name;
      this.count = count;
   }

   public final String getName() {
      return this.name;
   }

   public final int getCount() {
      return this.count;
   }
}
