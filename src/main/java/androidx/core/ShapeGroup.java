package androidx.core;

import java.util.Arrays;
import java.util.List;

public class ShapeGroup implements mk {
   public final boolean II11l;
   public final List<mk> lIllI;
   public final String llIII;

   /**
    * The shapes list is stored as given, not copied.
    */
   public ShapeGroup(String name, List<mk> shapes, boolean hidden) {
      this.llIII = name;
      this.lIllI = shapes;
      this.II11l = hidden;
   }

   public String II11l() {
      return this.llIII;
   }

   public boolean l1l1() {
      return this.II11l;
   }

   public List<mk> lIllI() {
      return this.lIllI;
   }

   @Override
   public ak llIII(qw0 qw, s4 s) {
      return new ck(qw, s, this);
   }

   @Override
   public String toString() {
      // Shapes are listed through each element's own toString.
      return "ShapeGroup{name='" + this.llIII + "' Shapes: " + Arrays.toString(this.lIllI.toArray()) + "}";
   }
}
