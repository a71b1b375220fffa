/*
 * Forwards list-change callbacks to the p5 adapter after shifting every position by the adapter's
 * I1II1() value; counts and payloads pass through unchanged.
 */
package androidx.core;

public final class AdapterListUpdateCallback implements ListRangeCallback {
   public final p5<?, ?> adapter;

   public AdapterListUpdateCallback(p5<?, ?> adapter) {
      bm0.l1II1(adapter, "mAdapter");
      this.adapter = adapter;
   }

   /**
    * Example: with I1II1() at 2, onChanged(3, 1, p) reaches ll11I(5, 1, p).
    */
   @Override
   public void onChanged(int position, int count, Object payload) {
      // Incoming positions are shifted by I1II1() before the adapter is notified.
      position += this.adapter.I1II1();
      this.adapter.ll11I(position, count, payload);
   }

   @Override
   public void onRemoved(int position, int count) {
      position += this.adapter.I1II1();
      this.adapter.l1lII(position, count);
   }

   @Override
   public void onInserted(int position, int count) {
      // Only the insertion path calls IIlIl, and before the notification.
      this.adapter.IIlIl();
      this.adapter.l1I1(position + this.adapter.I1II1(), count);
   }

   /**
    * Example: with an offset of 2, onMoved(0, 5) becomes IlI11(2, 7).
    */
   @Override
   public void onMoved(int fromPosition, int toPosition) {
      fromPosition += this.adapter.I1II1();
      // Both ends of a move are shifted by the same offset.
      this.adapter.IlI11(fromPosition, toPosition + this.adapter.I1II1());
   }
}
