/*
 * Robolectric tests that reach the custom and special nickname screens from the home screen
 * through Screens, then read the font list by binding its rows one at a time. On the custom screen
 * they set the name field and the left and right spinners, and check that every row keeps the
 * chosen frame, that the styles all differ, and how the first style and the first mark style
 * render. On the special screen they check that the list holds Chars.specials in array order.
 */
package com.belvonix.generator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belvonix.generator.generator.core.Chars;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CustomGeneratorTest {
    @Test
    public void wrapsTheTypedNameInThePickedDecorationsIn48Styles() {
        CustomGenerator screen = Screens.open(R.id.custom_nickname, CustomGenerator.class);
        EditText field = screen.findViewById(R.id.et_nickname);
        field.setText("Raven");
        // Screens.pick turns these spinner indexes into drop-down positions, because the drop-down
        // leaves out the item that is shown.
        Screens.pick(screen.findViewById(R.id.l_spinner), 2);
        Screens.pick(screen.findViewById(R.id.r_spinner), 3);
        RecyclerView list = screen.findViewById(R.id.fonts_recycler_view);
        // 48 equals the column count of Chars.letter_variants: 35 code-point styles plus 13
        // combining marks.
        assertEquals(48, list.getAdapter().getItemCount());
        Set<String> rows = new HashSet<>();
        for (int i = 0; i < 48; i++) {
            String row = Screens.row(list, i);
            assertTrue(row, row.startsWith("『") && row.endsWith("】"));
            rows.add(row);
        }
        // A set of 48 means no two styles render the name the same way.
        assertEquals(48, rows.size());
        // Row 0 is the first style, and the lower-case letters typed in the field come out as
        // capitals.
        assertEquals("『𝐑𝐀𝐕𝐄𝐍】", Screens.row(list, 0));

        field.setText("");
        // With an empty field, only the two frame strings are left.
        assertEquals("『】", Screens.row(list, 0));
        Screens.pick(screen.findViewById(R.id.l_spinner), 1);
        // Picking a new left item re-renders the row, and the right frame picked earlier stays.
        assertEquals("꧁𝐑𝐀𝐕𝐄𝐍】", Screens.row(list, 0));
    }

    @Test
    public void eachLetterIsWrittenInItsOwnRow() {
        CustomGenerator screen = Screens.open(R.id.custom_nickname, CustomGenerator.class);
        ((EditText) screen.findViewById(R.id.et_nickname)).setText("Quirk");
        RecyclerView list = screen.findViewById(R.id.fonts_recycler_view);
        // No spinner is touched here, so both frames are the defaults.
        assertEquals("༺۝𝐐𝐔𝐈𝐑𝐊۝༻", Screens.row(list, 0));
        assertEquals("༺۝Q\u0332U\u0332I\u0332R\u0332K\u0332۝༻", Screens.row(list, 35));
    }

    @Test
    public void specialScreenListsTheSpecialsInOrder() {
        RecyclerView list = Screens.open(R.id.special_nicknames, SpecialGenerator.class).findViewById(R.id.fonts_recycler_view);
        String[] rows = new String[list.getAdapter().getItemCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = Screens.row(list, i);
        }
        // specials is an instance field, so a fresh Chars gives the expected order.
        assertArrayEquals(new Chars().specials, rows);
    }
}
