/*
 * Holds a project's source list together with the highest id handed out, under the JSON keys
 * fileList and maxId that Gson reads and writes through the SerializedName annotations. Equality,
 * hashing and toString all derive from these two fields. Two instances are equal when their lists
 * hold equal SourceData entries in the same order and their maxId values match, two nulls
 * included.
 */
package androidx.core;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SourcesData {
   @SerializedName("fileList")
   public final ArrayList<SourceData> sourceFileList;
   @SerializedName("maxId")
   public Integer maxId;

   /**
    * A null list is rejected with an exception, while maxId may be null.
    */
   public SourcesData(ArrayList<SourceData> sourceFileList, Integer maxId) {
      Intrinsics.checkNotNullParameter(sourceFileList, "sourceFileList");
      // The list is kept by reference, so later changes to it alter equals and hashCode.
      this.sourceFileList = sourceFileList;
      this.maxId = maxId;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SourcesData)) {
         return false;
      } else {
         SourcesData data = (SourcesData)other;
         // Intrinsics.areEqual tolerates nulls, and list equality compares elements pairwise with
         // SourceData's data-class equals, so the same sources in another order are unequal.
         if (!Intrinsics.areEqual(this.sourceFileList, data.sourceFileList)) {
            return false;
         } else {
            // Equal only when both the file list and maxId match.
            return Intrinsics.areEqual(this.maxId, data.maxId);
         }
      }
   }

   public final ArrayList<SourceData> getSourceFileList() {
      return this.sourceFileList;
   }

   public final Integer getMaxId() {
      return this.maxId;
   }

   @Override
   public int hashCode() {
      int listHash = this.sourceFileList.hashCode();
      Integer maxId = this.maxId;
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
   public final void setMaxId(Integer maxId) {
      this.maxId = maxId;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("SourcesData(sourceFileList=");
      builder.append(this.sourceFileList);
      builder.append(", maxId=");
      builder.append(this.maxId);
      builder.append(')');
      return builder.toString();
   }
}
