/*
 * Drives the random screen through both script tabs and all five races, pressing generate five
 * times for each pair. Tab 0 gives Latin names with 48 styled rows. Tab 1 gives Cyrillic names
 * with one row that equals the name.
 */
package com.belvonix.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RandomGeneratorTest {
    @Test
    public void generatesNamesOfEachRaceInBothScripts() {
        RandomGenerator screen = Screens.open(R.id.random_nickname, RandomGenerator.class);
        TextView name = screen.findViewById(R.id.text_view_nickname);
        RecyclerView list = screen.findViewById(R.id.fonts_recycler_view);
        MaterialSpinner races = screen.findViewById(R.id.race_spinner);
        TabLayout tabs = screen.findViewById(R.id.tabs);
        // The first name, shown before any generate click, is Latin.
        assertTrue(name.getText().toString().matches("[A-Za-z]+"));

        String[] letters = {"[A-Za-z]+", "[А-Яа-яЁё]+"};
        // Tab 1 goes first, so tab 0 is reselected after a switch rather than only kept as the
        // start tab.
        for (int tab : new int[]{1, 0}) {
            tabs.getTabAt(tab).select();
            for (int race : new int[]{1, 2, 3, 4, 0}) {
                Screens.pick(races, race);
                for (int i = 0; i < 5; i++) {
                    screen.findViewById(R.id.button_generate).performClick();
                    String generated = name.getText().toString();
                    assertTrue(generated, generated.matches(letters[tab]));
                    assertEquals(tab == 0 ? 48 : 1, list.getAdapter().getItemCount());
                    String row = Screens.row(list, 0);
                    // On tab 0 row 0 is styled, so it differs from the name; on tab 1 it is the
                    // plain name.
                    assertEquals(tab == 0, !row.equals(generated));
                    // Each letter becomes exactly one code point in row 0, even where a style
                    // letter needs two chars.
                    assertEquals(generated.length(), row.codePointCount(0, row.length()));
                }
            }
        }
    }
}
