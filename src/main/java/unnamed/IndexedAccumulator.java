/*
 * Feeds each sample into three holders after a non-negative check on index: index goes to first
 * and to window, offset to second. Only the window's limits depend on mode.
 */
package unnamed;

public final class IndexedAccumulator {
   public boolean dirty;
   public Object lastValue;
   public final byte mode;
   public final p74 first;
   public final p74 second;
   public final mx2 window;

   public IndexedAccumulator(int index, int offset, byte mode) {
      this.mode = mode;
      switch (mode) {
         case 1:
            this.first = new p74(index);
            this.second = new p74(offset);
            // Only mode 1 gets these window values; any other mode byte falls to the default
            // branch.
            this.window = new mx2(index, 30, 100);
            return;
         default:
            this.first = new p74(index);
            this.second = new p74(offset);
            this.window = new mx2(index, 90, 200);
            return;
      }
   }

   public final void addSample(int index, int offset) {
      switch (this.mode) {
         case 0:
            // index is widened to float for the check. Both branches feed the same holders and
            // differ only in whether the report to pk2.a includes the index.
            if (!(index >= 0.0F)) {
               pk2.a("Index should be non-negative");
            }
            this.first.y(index);
            this.window.a(index);
            this.second.y(offset);
            return;
         default:
            if (!(index >= 0.0F)) {
               pk2.a("Index should be non-negative (" + index + ")");
            }
            this.first.y(index);
            this.window.a(index);
            this.second.y(offset);
            return;
      }
   }
}
