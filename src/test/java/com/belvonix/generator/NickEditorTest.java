/*
 * Opens the editor from a special row's popup, then edits its field. The add buttons and grid
 * items insert decorations or symbols at the cursor, and the preview follows the field. The copy,
 * favourite and share actions act on the field's text, saving it to "saved_nick" and the "Favs"
 * set in the default preferences.
 */
package com.belvonix.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NickEditorTest {
    @Test
    public void editorMirrorsTheFieldInsertsAtTheCursorAndActsOnTheField() {
        RecyclerView list = Screens.open(R.id.special_nicknames, SpecialGenerator.class).findViewById(R.id.fonts_recycler_view);
        String special = Screens.row(list, 1);
        Screens.tap(list, 1).getContentView().findViewById(R.id.edit_ll).performClick();
        NickEditor editor = Screens.next(NickEditor.class);
        assertEquals(editor.getString(R.string.title_editor), editor.getSupportActionBar().getTitle());
        EditText field = editor.findViewById(R.id.et_nickname);
        TextView preview = editor.findViewById(R.id.tv_nickName);
        // The editor starts with the tapped row's text in the field.
        assertEquals(special, field.getText().toString());

        field.setText("Raven");
        field.setSelection(0);
        editor.findViewById(R.id.button_add_l).performClick();
        field.setSelection(field.length());
        editor.findViewById(R.id.button_add_r).performClick();
        // Cursor 0 puts the default left frame before the name, and the cursor at the end puts the
        // right frame after it.
        assertEquals("༺۝Raven۝༻", field.getText().toString());

        Screens.pick(editor.findViewById(R.id.l_spinner), 1);
        field.setSelection(2);
        editor.findViewById(R.id.button_add_l).performClick();
        field.setSelection(1);
        GridView grid = editor.findViewById(R.id.gridView);
        // With the cursor at 1, "☆" goes in first and "🎮" lands after it, which shows that each
        // insert moves the cursor past its text.
        grid.performItemClick(null, 1, 0);
        grid.performItemClick(null, grid.getCount() - 6, 0);
        String nick = "༺☆🎮۝꧁Raven۝༻";
        assertEquals(nick, field.getText().toString());
        // The preview mirrors the field after each change.
        assertEquals(nick, preview.getText().toString());

        editor.findViewById(R.id.copy_ll).performClick();
        assertEquals(nick, Screens.clipboard());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(editor);
        // Copying also saves the text as "saved_nick".
        assertEquals(nick, prefs.getString("saved_nick", null));
        editor.findViewById(R.id.fav_ll).performClick();
        assertTrue(prefs.getStringSet("Favs", null).contains(nick));
        editor.findViewById(R.id.share_ll).performClick();
        assertEquals(nick, Screens.shared());
    }
}
