/*
 * Lets the user build a decorated nickname in an EditText and then copy, favorite or share it.
 * Text enters the field at the cursor from four sources: the left and right buttons (each
 * inserting the decoration last picked in its spinner), taps on the symbol grid, and a "NickName"
 * intent extra read on start. A TextWatcher mirrors every change into a preview TextView. Copy,
 * addToFavs and share each read the field's current text when their row is tapped. Copying also
 * stores that text under "saved_nick" in the default SharedPreferences, and favorites are appended
 * to the "Favs" list through the inherited list helpers.
 */
package com.belvonix.generator;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NickEditor extends BaseActivity {
    /**
     * Default shared preferences, opened in onCreate; Copy writes through it, so onCreate must
     * have run before any action method is used.
     */
    private SharedPreferences settings;
    /**
     * Decorations inserted by the left and right buttons; these initial values are used until the
     * user picks an item in the matching spinner, and each pick replaces them.
     */
    private String left = "༺۝", right = "۝༻";
    /**
     * The activity itself, kept so the action methods can build toasts, clip labels and the
     * chooser title.
     */
    private Context context;



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick_editor);
        context = this;

        this.settings = PreferenceManager.getDefaultSharedPreferences(NickEditor.this);
        this.editor = settings.edit();

        RelativeLayout loadingBar = findViewById(R.id.loading_panel);
        checkAndShow(loadingBar);

        GridView gridView = findViewById(R.id.gridView);
        final EditText editText = findViewById(R.id.et_nickname);
        final TextView tv_nickName = findViewById(R.id.tv_nickName);


        MaterialSpinner spinnerLeft = findViewById(R.id.l_spinner);
        spinnerLeft.setItems(Arrays.asList(getResources().getStringArray(R.array.l_spinner)));
        // The field is assigned on selection and read only when a button is pressed, so later
        // presses pick up the new choice without rebuilding any listener.
        spinnerLeft.setOnItemSelectedListener((MaterialSpinner.OnItemSelectedListener<String>) (view, position, id, item) -> left = item.toString());

        MaterialSpinner spinnerRight = findViewById(R.id.r_spinner);
        spinnerRight.setItems(Arrays.asList(getResources().getStringArray(R.array.r_spinner)));
        spinnerRight.setOnItemSelectedListener((MaterialSpinner.OnItemSelectedListener<String>) (view, position, id, item) -> right = item.toString());

        Button btnLeft = findViewById(R.id.button_add_l);
        Button btnRight = findViewById(R.id.button_add_r);
        // Both buttons insert at the selection start rather than appending, so the decoration
        // lands at the cursor; e.g. with "abc" and the cursor after "a", pressing the left button
        // gives "a" + left + "bc".
        btnLeft.setOnClickListener(v -> editText.getText().insert(editText.getSelectionStart(), left));
        btnRight.setOnClickListener(v-> editText.getText().insert(editText.getSelectionStart(), right));

        // Only onTextChanged does work: it copies the whole current text to the preview, so the
        // preview also follows inserts from the buttons, the grid and the intent extra, not just
        // typing.
        editText.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start,int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before,int count)
                    {tv_nickName.setText(s);}

        });



        // get the extras passed with the Intent
        Bundle extra = getIntent().getExtras();
        // insert the passed nickname, if any
        if (extra != null) {
            // Because the watcher is already attached at this point, the inserted name also
            // appears in the preview.
            String value = (String) extra.get("NickName");
            editText.getText().insert(editText.getSelectionStart(), value);
        }

        LinearLayout copy_ll = findViewById(R.id.copy_ll);
        LinearLayout fav_ll = findViewById(R.id.fav_ll);
        LinearLayout share_ll = findViewById(R.id.share_ll);
        // Each row reads the field when tapped, not when the listener is created, so the latest
        // edits are what get copied, favorited or shared.
        copy_ll.setOnClickListener(v -> Copy(editText.getText().toString()));
        fav_ll.setOnClickListener(v -> addToFavs(String.valueOf(editText.getText())));
        share_ll.setOnClickListener(v -> share(editText.getText().toString()) );


        // Each char of this literal becomes a grid entry below, with surrogate pairs joined into
        // one entry.
        String str = "\u2605\u2606\u2721\u2726\u2727\u2729\u272a\u272b\u272d\u272e\u272f\u2730\u2042\u204e\u2051\u273c\u273b\u273a\u2739\u2738\u2736\u2737\u2735\u2734\u2733\u2732\u2731\u2725\u2724\u2723\u2722\u2726\u2740\u273f\u273e\u273d\u225b\u2742\u2743\u2747\u2748\u2749\u274a\u274b\u2744\u2746\u2745\u22c6\u273a\u273c\u2738\u2739\u2737\u2736\u2735\u00a9\u00ae\u2122\u2120\u2121\u2117\u2031\u2116\u2100\u2101\u2105\u2106\u260e\u2030\u00a7\u2712\u2711\u270f\u270e\u2708\u270d\u2707\u261a\u2706\u261f\u2704\u2703\u2121\u2120\u2702\u2701\u2328\u00b6\u270c\u261e\u261d\u261b\u2328\u00a2\u20a5\ufdfc\u00a4\u20a7\ufdfc\u20a8\u20a9\u20aa\u20ad\u20af\u20b0\u20b1\u20b2\u20b3\u20b4\u20b5\uffe5\u20a4\u20a2\u20a1\u20a0\u17db\u0e3f\u0bf9\u09f2\u00a5\u20ae\u00a3\u20ac$\u00a2\u09f2\u0bf9\u09f3\u0e3f\u17db\u20a2\u20a4\u20a3\u20ad\u20ab\u20aa\u09f2\u20a7\u0192\u20a8\u3008\ufe39\ufe5d\u00ab\u00bb\ufe5e\ufe3a\u3009\u300a\u3008\u300b\ufe3c\ufe65\u203a\u2039\ufe64\ufe3b\uff08\ufe3d\u300c\u300b\u300d\u300f\u300e\ufe3f\ufe40\ufe3e\uff09\uff1e\u232a\u3031\u2329\uff1e\uff5b\uff5d\u3016\u3017\u3018\u3019\u301a\u301b\ufe5c\ufe5b\ufe38\ufe37\ufe35\ufe36\u3015\u3014\ufe35\u3011\u3010\ufe42\ufe43\ufe44\ufe59\ufe5a\ufe41\uff1c\u3031\ufe3f\ufe38\ufe35\u3015\u3014\u3011\u300e\u300f\u300c\ufe3d\ufe3f\ufe40\ufe42\ufe41\ufe3f\ufe3e\u2654\u2661\u2665\u2662\u2666\u2657\u2656\u2655\u2658\u2659\u265a\u265b\u265c\u265e\u265d\u265f\u2664\u2660\u2667\u2663\u2669\u266a\u266b\u266c\u266d\u266e\u266f\u00b0\u00f8\u0602\u2260\u226d\u00b0\u2103\u2109\u03df\u2600\u2601\u2602\u2603\u2609\u263c\u263e\u263d\u263e\u2641\u2668\u2744\u2745\u33d5\u33d2\u33d1\u33ce\u33c4\u33a1\u339d\u339c\u339e\u338f\u338e\u2604\u2608\u2607\u2746\u2195\u2196\u2198\u219a\u219b\u21ac\u21ab\u21aa\u21a8\u21b9\u21ba\u21bc\u21bd\u21c0\u21cf\u21ce\u21cc\u21ca\u21c8\u21c7\u21df\u21e1\u21e3\u21e5\u21e7\u21e8\u21e9\u21d9\u21c3\u21b4\u21b3\u21b2\u27a5\u27a8\u27a5\u27a3\u2608\u25b6\u27a0\u27b2\u297f\u2b0b\u27f1\u290f\u2b31\u27fa\u2902\u2b0d\u2b0b\u2b08\u2b07\u2b06\u290e\u2962\u2953\u2954\u2b32\u27f4\u262e\u2638\u2648\u2649\u262a\u264a\u264b\u264c\u264d\u264e\u2650\u264f\u2651\u2653\u2624\u271e\u2622\u271c\u3037\u2620\u5350\u2722\u263d\u263e\u262d\u2756\u2646\u262b\u262c\u2629\u2628\u2627\u2020\u22b9\u2021\u2641\u2626\u271f\u2623\u10d3\u10e6\u10e6\u2661\u2763\u2764\u2765\u2766\u2767\u2665\u10da\u06f5\u3025\u3024\u2612\u2707\u221a\u2228\u2613\u2717\u2718\u2714\u2713\u2640\ua447\ua426\ua420\u30c5\u32e1\uc6c3\uc720\u00dc\u062a\u30b7\ua0fc\ua19c\u0476\u0476\u1f63\u2365\u2364\u26a2\u26a8\u26a7\u2363\u30c5\u32e1\u3020\u263f\ua447\u3032\u32db\u30c3\u00b7\u2024\u02ba\u02bd\u02c0\u02c3\u02c2\u275b\u275d\u02b9\u02d8\uff03\uff01\ufe54\u00bf\u02de\u03a3\u221b\u2215\u2203\u2213\u2228\u2217\u2235\u2239\u220e\u220e\u2233\u2200\u277f\u277e\u277d\u277b\u2778\u2777\u24ff\u24fe\u278d\u278e\u2790\u2790\u2791\u2792\u24f5\u24f6\u232c\u2339\u232c\u231b\u231a\u2317\u232b\u232c\u232c\u235c\u235b\u235a\u2359\u2359\u2358\u2356\u2354\u2364\u2365\u2375\u2377\u2379\ufe58\ufe5d\ufe5e\ufe5e\ufe61\ufe61\u3036\u258c\u25a7\u25a8\u25a9\u25ab\u25e7\u25e9\u25eb\u25c6\u239a\u2617\u2632\u2632\u2634\u2635\u2636\u2637\u2759\u2759\u2758\u22a1\u22a1\u229f\u229e\u2593\u2584\u2589\u258a\u258b\u2588\u2630\u2633\u3023\u2504\u2508\u2574\u257a\u257c\u257e\ufe49\ufe4d\u2043\u141f\ufe32\u2449\u2444\u25cb\u25da\u25db\u25dc\u25d2\u25d3\u25d5\u25d6\u25d7\u2622\u26ab\u3007\u274d\u274d\u229c\u229b\u2298\u2299\u25d8\u25d9\uff53\uff55\uff58\uff32\u24e9\uff21\uff24\uff26\uff27\uff27\uff38\uff38\uff4e\uff4c\uff4b\uff2f\uff2c\uff2a\uff39\uff3a\uff42\uff43\uff44\uff46\uff4a\uff4c\uff4d\uff4e\u0299\u1d00\u1d0f\ud835\udcd4\ud835\udce1\ud835\udcdc\u1d20\u1d1c\u1d21\ud835\udcd0\ud835\udcd1\u0274\u1d0f\u1d0f\ud83d\ude2d\u26a0\ufe0f\ud83d\udd2a\ud83c\udf38\u2615\ufe0f\ud83e\udd29\ud83e\udd29\u2728\u2714\ufe0f\ud83c\udfa4\ud83d\udc9c\ud83c\udfbc\ud83d\ude0a\ud83d\ude0a\ud83d\udcde\ud83d\udd0a\ud83d\udcab\ud83d\ude0e\ud83d\udc8e\ud83d\udc8e\ud83d\udc99\ud83d\udc51\ud83c\udff3\ufe0f\u200d\ud83c\udf08\ud83c\udf39\ud83d\udc95\ud83d\udc95\ud83d\ude02\ud83d\udda4\u2764\ufe0f\ud83c\udfa4\ud83c\udfae\u210b\u265b\u263e\u2698\u3011";
        // Convert from string value to array
        char[] characters = str.toCharArray();
        // Grid items in string order; the literal repeats some characters and duplicates are kept,
        // so the same character can fill several cells.
        List<String> CharLists = new ArrayList<>();

        for (int i=0; i < characters.length; i++) {
            String s = String.valueOf(characters[i]);
            // A character outside the basic plane is a surrogate pair and stays one entry.
            if (Character.isHighSurrogate(characters[i])) s += characters[++i];
            // Each entry is a single character, so this check only drops entries that are
            // exactly U+FE0F.
            if (!s.contains("\uFE0F")) { CharLists.add(s); }
            // The adapter is attached once, on the last index; if the final two chars were a
            // surrogate pair, i was already advanced to length - 1 inside this iteration, so the
            // check still fires.
            if (i == (characters.length - 1)) {
                gridView.setAdapter(new ArrayAdapter<>(this, R.layout.grid_item, R.id.textView, CharLists));
                // The click position indexes CharLists directly, which lines up because the
                // adapter shows that same list in the same order.
                gridView.setOnItemClickListener((adapterView, view, position, id) -> editText.getText().insert(editText.getSelectionStart(), CharLists.get(position)));
            }
        }
    }

            /**
             * Puts the text on the clipboard under the nickname label, shows it in a short toast
             * and stores it as "saved_nick"; apply() writes asynchronously, so the value may not
             * be on disk yet when this returns.
             */
            public void Copy(CharSequence nicknameCopy) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(context.getString(R.string.nickname), nicknameCopy);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, context.getString(R.string.nickname_copied) + ": " + nicknameCopy, Toast.LENGTH_SHORT).show();
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("saved_nick", String.valueOf(nicknameCopy));
                editor.apply();
            }

            /**
             * Reads the stored "Favs" list, starts an empty one when none is stored, appends the
             * name and saves the whole list back; this method does not check whether the name is
             * already present before adding it.
             */
            public void addToFavs(String saved_nickname)
            {
                List<String> favs;
                favs = getStringList("Favs");

                if (favs == null) {
                    // prepare the list of Favorites
                    favs = new ArrayList<>();
                }

                // Add new one to the list of favorites then save it to the shared prefs
                favs.add(saved_nickname);
                saveStringSet("Favs", favs);
                Toast.makeText(this.context, context.getString(R.string.nickname_fav), Toast.LENGTH_SHORT).show();
            }

            /**
             * Wraps the text in an ACTION_SEND plain-text intent and launches it through a chooser
             * titled with the share string, so the user picks the target app on each share.
             */
            public void share(String shared_nick) {
                Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, (shared_nick));
                    sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, this.context.getResources().getString(R.string.share));
                startActivity(shareIntent);
            }
}
