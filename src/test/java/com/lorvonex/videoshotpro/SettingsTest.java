/*
 * Checks the preference screen of SettingsActivity. Each setting must show the default its reader
 * falls back to, and tapping a switch row must write the new value under the same key in the
 * default SharedPreferences. Both tests build the activity, let the main looper commit the
 * fragment transaction and take the preference fragment from the content container.
 */
package com.lorvonex.videoshotpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroupAdapter;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonex.videoshotpro.activity.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static PreferenceFragmentCompat open(SettingsActivity activity) {
        // The fragment is added by a transaction that runs on the main looper, so without this
        // idle findFragmentById would give null.
        ShadowLooper.idleMainLooper();
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
    }

    @Test
    public void showsEachSettingWithTheDefaultItsReaderUses() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragmentCompat fragment = open(activity);
        assertEquals("-1", ((ListPreference) fragment.findPreference("gifRP_value")).getValue());
        assertEquals("-1", ((ListPreference) fragment.findPreference("gifFrameRate_value")).getValue());
        assertFalse(((SwitchPreferenceCompat) fragment.findPreference("isShotHighQualityGif")).isChecked());
        assertTrue(((SwitchPreferenceCompat) fragment.findPreference("isShotToJpg")).isChecked());
        assertTrue(((SwitchPreferenceCompat) fragment.findPreference("isRemoveLRBlackLines")).isChecked());
        assertTrue(((SwitchPreferenceCompat) fragment.findPreference("isHideButton")).isChecked());
        // every category and preference has a row on screen
        assertEquals(9, fragment.getListView().getAdapter().getItemCount());
    }

    @Test
    public void tappingASwitchStoresItUnderTheReadersKey() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragmentCompat fragment = open(activity);
        RecyclerView list = fragment.getListView();
        // Exact 1080 by 4000 specs give every row room, so each row has a bound view holder for
        // findViewHolderForAdapterPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        PreferenceGroupAdapter adapter = (PreferenceGroupAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Rows are matched by key, so the test does not depend on row order or on how many
            // category rows come first.
            if ("isShotToJpg".equals(adapter.getItem(i).getKey())) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        // The fallback is true, so this passes only if false was written: the switch started
        // checked and the click unchecked it.
        assertFalse(settings.getBoolean("isShotToJpg", true));
    }
}
