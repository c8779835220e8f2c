/*
 * Robolectric tests of the popup that a tapped row opens on the three generator lists and on
 * favourites. act taps a row, clicks one action and checks that the popup closed. The tests follow
 * copy, favourite, share, edit and close, and on favourites the delete confirmation. Their effects
 * are read from the clipboard, a toast, the started intents and the default preferences keys
 * "saved_nick" and "Favs".
 */
package com.belvonix.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class RowPopupTest {
    /**
     * These are the same default preferences the app writes to.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private static void act(RecyclerView list, int row, int action) {
        PopupWindow popup = Screens.tap(list, row);
        popup.getContentView().findViewById(action).performClick();
        // Every action, even close, must dismiss the popup.
        assertFalse(popup.isShowing());
    }

    @Test
    public void rowPopupShowsTheRowOnEveryGeneratorList() {
        int[] buttons = {R.id.random_nickname, R.id.custom_nickname, R.id.special_nicknames};
        Class<?>[] screens = {RandomGenerator.class, CustomGenerator.class, SpecialGenerator.class};
        for (int i = 0; i < buttons.length; i++) {
            Activity screen = Screens.open(buttons[i], screens[i].asSubclass(Activity.class));
            RecyclerView list = screen.findViewById(R.id.fonts_recycler_view);
            View popup = Screens.tap(list, 0).getContentView();
            assertEquals(Screens.row(list, 0), ((TextView) popup.findViewById(R.id.tv_nickName)).getText().toString());
            // Generator lists offer favourite and hide delete.
            assertEquals(View.VISIBLE, popup.findViewById(R.id.fav_ll).getVisibility());
            assertEquals(View.GONE, popup.findViewById(R.id.delete_ll).getVisibility());
        }
    }

    @Test
    public void rowActionsEditCopyFavouriteShareAndClose() {
        RecyclerView list = Screens.open(R.id.random_nickname, RandomGenerator.class).findViewById(R.id.fonts_recycler_view);
        String row = Screens.row(list, 3);
        // rl_out only closes the popup.
        act(list, 3, R.id.rl_out);

        act(list, 3, R.id.copy_ll);
        assertEquals(row, Screens.clipboard());
        assertEquals(row, prefs.getString("saved_nick", null));
        assertEquals("Nickname copied: " + row, ShadowToast.getTextOfLatestToast());

        act(list, 3, R.id.fav_ll);
        act(list, 3, R.id.fav_ll);
        // Favouriting twice leaves one entry, because "Favs" is a string set.
        assertEquals(Set.of(row), prefs.getStringSet("Favs", null));

        act(list, 3, R.id.share_ll);
        assertEquals(row, Screens.shared());

        act(list, 3, R.id.edit_ll);
        // Edit opens NickEditor with the row's text in its field.
        assertEquals(row, ((EditText) Screens.next(NickEditor.class).findViewById(R.id.et_nickname)).getText().toString());
    }

    @Test
    public void favouritesListSavedNamesAndDeleteOnlyOnYes() {
        // With no "Favs" saved, the favourites list gets no adapter at all.
        assertNull(((RecyclerView) Screens.open(R.id.button_favs, FavoriteNicks.class).findViewById(R.id.recycler_view)).getAdapter());

        // commit writes at once, so the favourites screen opened next reads both names.
        prefs.edit().putStringSet("Favs", new HashSet<>(Arrays.asList("Raven", "Quirk"))).commit();
        RecyclerView list = Screens.open(R.id.button_favs, FavoriteNicks.class).findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // The order of a saved set is not fixed, so the row that should survive is read from the
        // list.
        String second = Screens.row(list, 1);
        // The favourites popup hides favourite, since the row is already one.
        assertEquals(View.GONE, Screens.tap(list, 0).getContentView().findViewById(R.id.fav_ll).getVisibility());

        // The negative button goes first and must keep the row; then the positive button deletes
        // row 0.
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            act(list, 0, R.id.delete_ll);
            // Idling runs the posted work that shows the dialog before it is fetched.
            ShadowLooper.idleMainLooper();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(list.getContext().getString(R.string.want_remove),
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            dialog.getButton(button).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(second, Screens.row(list, 0));
        // The deletion also rewrites "Favs", leaving only the other name.
        assertEquals(Set.of(second), prefs.getStringSet("Favs", null));
    }
}
