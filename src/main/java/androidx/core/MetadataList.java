/*
 * Reads a little-endian table out of a ByteBuffer. getRootAsMetadataList finds the root table and
 * binds an instance to it. After that, version, listLength and list read fields through the
 * inherited per-slot lookup, each of them falling back to 0 or null when the slot is empty.
 */
package androidx.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads a table whose fields are looked up by slot number; an absent field reads as 0.
 */
public final class MetadataList extends xe2 {
   public static MetadataList getRootAsMetadataList(ByteBuffer buffer) {
      return getRootAsMetadataList(buffer, new MetadataList());
   }

   // The root table offset is stored as a little-endian int at the buffer's position
   public static MetadataList getRootAsMetadataList(ByteBuffer buffer, MetadataList table) {
      // Sets the byte order on the caller's buffer itself, so later reads from that buffer are
      // little-endian too.
      buffer.order(ByteOrder.LITTLE_ENDIAN);
      // The stored int is an offset from the current position, so the table starts at their sum.
      // For example, position 0 holding 12 puts the table at 12.
      return table.__assign(buffer.getInt(buffer.position()) + buffer.position(), buffer);
   }

   /**
    * Field slot 4 holds an int read relative to the table position; an absent field reads as 0.
    */
   public int version() {
      int offset = this.lIllI(4);
      int value;
      if(offset != 0) {
         value = this.lIllI.getInt(offset + this.llIII);
      } else {
         value = 0;
      }

      return value;
   }

   /**
    * Returns 0 when field slot 6 is absent.
    */
   public int listLength() {
      int offset = this.lIllI(6);
      int value;
      if(offset != 0) {
         value = this.lll1l(offset);
      } else {
         value = 0;
      }

      return value;
   }

   public void __init(int position, ByteBuffer buffer) {
      this.II11l(position, buffer);
   }

   /**
    * Rebinds this instance and returns it, so one object can be reused across reads.
    */
   public MetadataList __assign(int position, ByteBuffer buffer) {
      this.__init(position, buffer);
      return this;
   }

   // Reads the element at the given index of the vector in field slot 6 into the given table
   public r41 list(r41 item, int index) {
      int offset = this.lIllI(6);
      // Each element takes a 4-byte slot, so index 2 reads 8 bytes past the vector start. An
      // absent field returns null without touching item.
      return offset != 0?item.l1II1(this.llIII(this.l1l1(offset) + index * 4), this.lIllI):null;
   }
}
