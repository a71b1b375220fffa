/*
 * Holds a named list of mk items with a hidden flag. Its llIII method builds a ck from its two
 * arguments and this group.
 */
package androidx.core;

import java.util.Arrays;
import java.util.List;

public class ShapeGroup implements mk {
   public final boolean hidden;
   public final List<mk> items;
   public final String name;

   public ShapeGroup(String name, List<mk> shapes, boolean hidden) {
      this.name = name;
      // The caller's list is stored by reference, not copied.
      this.items = shapes;
      this.hidden = hidden;
   }

   public String getName() {
      return this.name;
   }

   public boolean isHidden() {
      return this.hidden;
   }

   public List<mk> getItems() {
      return this.items;
   }

   @Override
   public ak llIII(qw0 qw, s4 s) {
      return new ck(qw, s, this);
   }

   @Override
   public String toString() {
      // Arrays.toString prints each item through its own toString.
      return "ShapeGroup{name='" + this.name + "' Shapes: " + Arrays.toString(this.items.toArray()) + "}";
   }
}
