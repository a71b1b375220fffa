package androidx.core;

public final class AdapterListUpdateCallback implements ListRangeCallback {
   public final p5<?, ?> llIII;

   public AdapterListUpdateCallback(p5<?, ?> adapter) {
      bm0.l1II1(adapter, "mAdapter");
      this.llIII = adapter;
   }

   @Override
   public void onChanged(int position, int count, Object payload) {
      // Incoming positions are shifted by I1II1() before the adapter is notified.
      position += this.llIII.I1II1();
      this.llIII.ll11I(position, count, payload);
   }

   @Override
   public void onRemoved(int position, int count) {
      position += this.llIII.I1II1();
      this.llIII.l1lII(position, count);
   }

   @Override
   public void onInserted(int position, int count) {
      // Only the insertion path calls IIlIl, and before the notification.
      this.llIII.IIlIl();
      p5<?, ?> adapter = this.llIII;
      adapter.l1I1(position + adapter.I1II1(), count);
   }

   @Override
   public void onMoved(int fromPosition, int toPosition) {
      fromPosition += this.llIII.I1II1();
      // Both ends of a move are shifted by the same offset.
      this.llIII.IlI11(fromPosition, toPosition + this.llIII.I1II1());
   }
}
