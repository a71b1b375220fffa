/*
 * Tracks the fragments of one manager in two collections. mAdded is the ordered list of added
 * fragments; mActive holds the holder of every active fragment, keyed by fragment key; saved
 * states are kept under the same keys. Lookups scan mAdded newest first and then fall back to
 * mActive. The save methods turn both collections into key lists, and restoreAddedFragments
 * resolves its keys through mActive, so mActive has to be filled before it runs. makeInactive
 * leaves null values in mActive until burpActive purges them, so loops over its values check for
 * null.
 */
package androidx.core;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class FragmentStore {
   /**
    * Added fragments in add order. Writes lock this list; some reads do not.
    */
   public final ArrayList<Fragment> mAdded = new ArrayList<>();
   /**
    * Active holders keyed by fragment key. Removal maps the key to null instead of deleting it, so
    * values may be null until burpActive() purges them.
    */
   public final HashMap<String, androidx.fragment.app.I1Ill> mActive = new HashMap<>();
   /**
    * Filled by setSavedState and restoreSaveState, and neither of them stores a null value.
    */
   public final HashMap<String, r70> mSavedState = new HashMap<>();
   /**
    * makeActive and makeInactive call this without a null check, so it must be set through
    * setNonConfig before a fragment flagged Il1l or I11l1 passes through them.
    */
   public k70 mNonConfig;

   /**
    * Searches added fragments newest first, then every active one. A null name returns null.
    */
   public Fragment findFragmentByTag(String name) {
      if(name != null) {
         // Walking from the end lets the most recently added match win: with tagged fragments
         // added as A then B, B is returned.
         for(int index = this.mAdded.size() - 1; index >= 0; --index) {
            Fragment fragment = this.mAdded.get(index);
            if(fragment != null && name.equals(fragment.ll1I1)) {
               return fragment;
            }
         }
      }

      if(name != null) {
         // Reached only when no added fragment matched, which covers fragments that are active but
         // not added.
         for(androidx.fragment.app.I1Ill holder : this.mActive.values()) {
            if(holder != null) {
               Fragment fragment = holder.I1l1I();
               if(name.equals(fragment.ll1I1)) {
                  return fragment;
               }
            }
         }
      }

      return null;
   }

   /**
    * A null holder adds a null entry, so the result has one element per map entry.
    */
   public List<Fragment> getActiveFragments() {
      ArrayList<Fragment> list = new ArrayList<>();
      // The order is the HashMap's iteration order, not the order in which fragments were added.
      for(androidx.fragment.app.I1Ill holder : this.mActive.values()) {
         if(holder != null) {
            list.add(holder.I1l1I());
         } else {
            list.add(null);
         }
      }

      return list;
   }

   /**
    * Unlike getActiveFragments, this skips null placeholders, so the list can be shorter than the
    * map.
    */
   public List<androidx.fragment.app.I1Ill> getActiveFragmentStateManagers() {
      ArrayList<androidx.fragment.app.I1Ill> list = new ArrayList<>();
      for(androidx.fragment.app.I1Ill holder : this.mActive.values()) {
         if(holder != null) {
            list.add(holder);
         }
      }

      return list;
   }

   /**
    * A null state removes the key. Either way the previous value is returned.
    */
   public r70 setSavedState(String key, r70 state) {
      if(state != null) {
         return this.mSavedState.put(key, state);
      }

      return this.mSavedState.remove(key);
   }

   /**
    * Returns a copy, so callers can iterate while the list changes. The empty case returns the
    * shared immutable empty list.
    */
   public List<Fragment> getFragments() {
      if(this.mAdded.isEmpty()) {
         return Collections.emptyList();
      }

      // The copy is taken under the same lock that addFragment and removeFragment hold, so it
      // never sees a half-done add or remove.
      synchronized(this.mAdded) {
         return new ArrayList<>(this.mAdded);
      }
   }

   /**
    * Same search order as findFragmentByTag: added fragments newest first, then active ones.
    */
   public Fragment findFragmentById(int id) {
      // I1l1l is compared with id. An id shared by an added fragment and an only-active one
      // resolves to the added one.
      for(int index = this.mAdded.size() - 1; index >= 0; --index) {
         Fragment fragment = this.mAdded.get(index);
         if(fragment != null && fragment.I1l1l == id) {
            return fragment;
         }
      }

      for(androidx.fragment.app.I1Ill holder : this.mActive.values()) {
         if(holder != null) {
            Fragment fragment = holder.I1l1I();
            if(fragment.I1l1l == id) {
               return fragment;
            }
         }
      }

      return null;
   }

   public void removeFragment(Fragment fragment) {
      synchronized(this.mAdded) {
         // Removing a fragment that is not in the list leaves the list unchanged, but IIII is
         // still set to false below.
         this.mAdded.remove(fragment);
      }

      // addFragment sets IIII to true and this method sets it to false, so it follows membership
      // in mAdded.
      fragment.IIII = false;
   }

   /**
    * Each holder's llIIl runs before its fragment's key is collected.
    */
   public ArrayList<String> saveActiveFragments() {
      ArrayList<String> list = new ArrayList<>(this.mActive.size());
      for(androidx.fragment.app.I1Ill holder : this.mActive.values()) {
         if(holder != null) {
            Fragment fragment = holder.I1l1I();
            holder.llIIl();
            list.add(fragment.lII1l_3);
            // IIlI1(2) decides whether the verbose log lines in this class are written.
            if(androidx.fragment.app.lII1l.IIlI1(2)) {
               Log.v("FragmentManager", "Saved state of " + fragment + ": " + fragment.l1II1_2);
            }
         }
      }

      return list;
   }

   public Fragment findActiveFragment(String key) {
      // An absent key and a key mapped to a null placeholder both give null.
      androidx.fragment.app.I1Ill holder = this.mActive.get(key);
      return holder != null?holder.I1l1I():null;
   }

   public void dispatchStateChange(int state) {
      for(androidx.fragment.app.I1Ill holder : this.mActive.values()) {
         if(holder != null) {
            // Every non-null holder gets the same state, in map order.
            holder.IlI11(state);
         }
      }
   }

   /**
    * Replaces every saved state. When two states share a key, the last one wins.
    */
   public void restoreSaveState(ArrayList<r70> states) {
      this.mSavedState.clear();
      for(r70 state : states) {
         this.mSavedState.put(state.l1II1, state);
      }
   }

   public Fragment findFragmentByWho(String key) {
      for(androidx.fragment.app.I1Ill holder : this.mActive.values()) {
         if(holder != null) {
            // Returns the first non-null result of l1lI(key) across the active fragments, in map
            // order.
            Fragment fragment = holder.I1l1I().l1lI(key);
            if(fragment != null) {
               return fragment;
            }
         }
      }

      return null;
   }

   /**
    * Does nothing when the key already maps to a non-null holder. The Il1l flag is acted on once
    * and then cleared.
    */
   public void makeActive(androidx.fragment.app.I1Ill holder) {
      Fragment fragment = holder.I1l1I();
      // containsActiveFragment treats a null placeholder as absent, so a key left behind by
      // makeInactive can be made active again here.
      if(!this.containsActiveFragment(fragment.lII1l_3)) {
         this.mActive.put(fragment.lII1l_3, holder);
         if(fragment.Il1l) {
            // I11l1 chooses the call: II1II when it is set, lll11 otherwise, which is the same
            // lll11 that makeInactive uses.
            if(fragment.I11l1) {
               this.mNonConfig.II1II(fragment);
            } else {
               this.mNonConfig.lll11(fragment);
            }

            fragment.Il1l = false;
         }

         if(androidx.fragment.app.lII1l.IIlI1(2)) {
            Log.v("FragmentManager", "Added fragment to active set " + fragment);
         }
      }
   }

   // Finds where the fragment's view goes in its container: after the nearest earlier
   // fragment's view in the same container, else before the nearest later one
   public int findFragmentIndexInContainer(Fragment fragment) {
      ViewGroup container = fragment.IIl1l;
      if(container == null) {
         return -1;
      }

      // A fragment that is not added gives -1 here, so only the forward scan runs, over the whole
      // list.
      int position = this.mAdded.indexOf(fragment);

      for(int index = position - 1; index >= 0; --index) {
         Fragment other = this.mAdded.get(index);
         // Containers are compared by identity, not by equals.
         if(other.IIl1l == container) {
            View view = other.II111;
            // An earlier sibling in the same container that has no view is skipped, and the search
            // goes on.
            if(view != null) {
               // Plus one places the view just after the earlier sibling's view.
               return container.indexOfChild(view) + 1;
            }
         }
      }

      for(int index = position + 1; index < this.mAdded.size(); ++index) {
         Fragment other = this.mAdded.get(index);
         if(other.IIl1l == container) {
            View view = other.II111;
            if(view != null) {
               // There is no plus one here: the view goes in at the later sibling's index and
               // pushes that sibling after it. If the later sibling's view is child 2, the result
               // is 2.
               return container.indexOfChild(view);
            }
         }
      }

      // No sibling in the same container had a view.
      return -1;
   }

   /**
    * Returns null, not an empty list, when nothing is added.
    */
   public ArrayList<String> saveAddedFragments() {
      synchronized(this.mAdded) {
         if(this.mAdded.isEmpty()) {
            return null;
         }

         ArrayList<String> list = new ArrayList<>(this.mAdded.size());
         for(Fragment fragment : this.mAdded) {
            // Keys are listed in add order, which restoreAddedFragments replays to rebuild the
            // list.
            list.add(fragment.lII1l_3);
            if(androidx.fragment.app.lII1l.IIlI1(2)) {
               Log.v("FragmentManager", "saveAllState: adding fragment (" + fragment.lII1l_3 + "): " + fragment);
            }
         }

         return list;
      }
   }

   public void burpActive() {
      // Purges the null placeholders left by makeInactive.
      this.mActive.values().removeAll(Collections.singleton(null));
   }

   /**
    * Clears first. Every key must have an active holder, or this throws with the list only partly
    * rebuilt.
    */
   public void restoreAddedFragments(List<String> keys) {
      this.mAdded.clear();
      // A null keys list leaves mAdded empty after the clear.
      if(keys != null) {
         for(String key : keys) {
            Fragment fragment = this.findActiveFragment(key);
            if(fragment == null) {
               throw new IllegalStateException("No instantiated fragment for (" + key + ")");
            }

            if(androidx.fragment.app.lII1l.IIlI1(2)) {
               Log.v("FragmentManager", "restoreSaveState: added (" + key + "): " + fragment);
            }

            // A key listed twice throws in addFragment, because the same fragment would be added a
            // second time.
            this.addFragment(fragment);
         }
      }
   }

   /**
    * A duplicate throws. The contains check runs outside the lock.
    */
   public void addFragment(Fragment fragment) {
      if(this.mAdded.contains(fragment)) {
         throw new IllegalStateException("Fragment already added: " + fragment);
      }

      synchronized(this.mAdded) {
         this.mAdded.add(fragment);
      }

      fragment.IIII = true;
   }

   public void makeInactive(androidx.fragment.app.I1Ill holder) {
      Fragment fragment = holder.I1l1I();
      if(fragment.I11l1) {
         this.mNonConfig.lll11(fragment);
      }

      // The key stays mapped to null. The log line appears only when a holder was actually
      // replaced.
      if(this.mActive.put(fragment.lII1l_3, null) != null && androidx.fragment.app.lII1l.IIlI1(2)) {
         Log.v("FragmentManager", "Removed fragment from active set " + fragment);
      }
   }

   /**
    * Added fragments go first in add order, then every active holder, so added holders run l1lI a
    * second time.
    */
   public void moveToExpectedState() {
      for(Fragment fragment : this.mAdded) {
         // Holders are found by key. An added fragment whose key maps to nothing or to a null
         // placeholder is skipped.
         androidx.fragment.app.I1Ill holder = this.mActive.get(fragment.lII1l_3);
         if(holder != null) {
            holder.l1lI();
         }
      }

      for(androidx.fragment.app.I1Ill holder : this.mActive.values()) {
         if(holder != null) {
            holder.l1lI();
            Fragment fragment = holder.I1l1I();
            // Drops fragments that are being removed and are not kept elsewhere
            if(fragment.lll11 && !fragment.l1Ill()) {
               // The holder's llIIl runs only when no saved state is already stored for this key.
               if(fragment.lI1lI && !this.mSavedState.containsKey(fragment.lII1l_3)) {
                  holder.llIIl();
               }

               // Replacing an existing key's value is not a structural change, so the iteration
               // over values() continues without ConcurrentModificationException.
               this.makeInactive(holder);
            }
         }
      }
   }

   public void dump(String prefix, FileDescriptor descriptor, PrintWriter writer, String[] args) {
      // Each active fragment's own dump is indented four spaces deeper than its header line.
      String innerPrefix = prefix + "    ";
      if(!this.mActive.isEmpty()) {
         writer.print(prefix);
         writer.println("Active Fragments:");

         for(androidx.fragment.app.I1Ill holder : this.mActive.values()) {
            writer.print(prefix);
            if(holder != null) {
               Fragment fragment = holder.I1l1I();
               writer.println(fragment);
               fragment.I1l1I(innerPrefix, descriptor, writer, args);
            } else {
               // Placeholders print as null, so this section has one line per map entry,
               // placeholders included.
               writer.println("null");
            }
         }
      }

      int count = this.mAdded.size();
      if(count > 0) {
         writer.print(prefix);
         writer.println("Added Fragments:");

         // Added fragments are numbered from 0 in add order, so the first prints as "  #0: ".
         for(int index = 0; index < count; ++index) {
            Fragment fragment = this.mAdded.get(index);
            writer.print(prefix);
            writer.print("  #");
            writer.print(index);
            writer.print(": ");
            writer.println(fragment.toString());
         }
      }
   }

   public void resetActiveFragments() {
      // Holders and placeholders are dropped alike; mAdded and mSavedState are left as they are.
      this.mActive.clear();
   }

   /**
    * A key mapped to null counts as absent.
    */
   public boolean containsActiveFragment(String key) {
      return this.mActive.get(key) != null;
   }

   public k70 getNonConfig() {
      return this.mNonConfig;
   }

   public void setNonConfig(k70 value) {
      this.mNonConfig = value;
   }

   public androidx.fragment.app.I1Ill getFragmentStateManager(String key) {
      // Returns the raw map value, so an absent key and a null placeholder both give null.
      return this.mActive.get(key);
   }

   /**
    * Returns a copy, so changes to it do not affect the map.
    */
   public ArrayList<r70> getAllSavedState() {
      return new ArrayList<>(this.mSavedState.values());
   }

   public r70 getSavedState(String key) {
      return this.mSavedState.get(key);
   }
}
