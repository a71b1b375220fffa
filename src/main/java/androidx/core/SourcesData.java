package androidx.core;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SourcesData {
   @SerializedName("fileList")
   public final ArrayList<SourceData> llIII;
   @SerializedName("maxId")
   public Integer lIllI;

   public SourcesData(ArrayList<SourceData> sourceFileList, Integer maxId) {
      Intrinsics.checkNotNullParameter(sourceFileList, "sourceFileList");
      // The list is kept by reference, so later changes to it alter equals and hashCode.
      this.llIII = sourceFileList;
      this.lIllI = maxId;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SourcesData)) {
         return false;
      } else {
         SourcesData data = (SourcesData)other;
         if (!Intrinsics.areEqual(this.llIII, data.llIII)) {
            return false;
         } else {
            // Equal only when both the file list and maxId match.
            return Intrinsics.areEqual(this.lIllI, data.lIllI);
         }
      }
   }

   public final ArrayList<SourceData> lIllI() {
      return this.llIII;
   }

   public final Integer llIII() {
      return this.lIllI;
   }

   @Override
   public int hashCode() {
      int listHash = this.llIII.hashCode();
      Integer maxId = this.lIllI;
      int maxIdHash;
      if (maxId == null) {
         maxIdHash = 0;
      } else {
         maxIdHash = maxId.hashCode();
      }

      // A null maxId hashes as 0. List hash 7 with maxId 3 gives 7*31+3 = 220.
      return listHash * 31 + maxIdHash;
   }

   /**
    * maxId is the only field with a setter. Changing it changes hashCode, so avoid it while the
    * object is a hash key.
    */
   public final void II11l(Integer maxId) {
      this.lIllI = maxId;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("SourcesData(sourceFileList=");
      builder.append(this.llIII);
      builder.append(", maxId=");
      builder.append(this.lIllI);
      builder.append(')');
      return builder.toString();
   }
}
