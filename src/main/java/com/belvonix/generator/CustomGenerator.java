/*
 * Screen that previews a typed name in many styled forms. The text field and both spinners call
 * Results, which fills a list with 48 copies of the current text and hands it, with the chosen
 * left and right decorations, to MyRecyclerAdapter. The chosen decorations live in fields shared
 * between the listeners and Results.
 */
package com.belvonix.generator;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.belvonix.generator.generator.MyRecyclerAdapter;
import com.belvonix.generator.generator.core.Chars;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomGenerator extends BaseActivity {
    /**
     * Decorations from the right and left spinners; each starts as its spinner's first item and is
     * updated on selection.
     */
    private String right;
    private String left;
    /**
     * Text shown while the field is empty; a spinner selection replaces it with the field's text
     * if there is any, so it holds the last non-empty text.
     */
    private String def;
    private Chars chars;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_generator);
        RelativeLayout loader = findViewById(R.id.loading_panel);
        // May show an interstitial behind the loading panel.
        checkAndShow(loader);
        def = "Enter Name";
        this.chars = new Chars();
        EditText et_nickname_name = findViewById(R.id.et_nickname);
        et_nickname_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit rebuilds the whole list with the new text, including an empty string
                // when the field is cleared; def is not updated here.
                Results(String.valueOf(s));
            }
        });

        MaterialSpinner left_spinner = findViewById(R.id.l_spinner);
        List<String> left_items = Arrays.asList(getResources().getStringArray(R.array.l_spinner));
        left_spinner.setItems(left_items);
        left_spinner.setOnItemSelectedListener((MaterialSpinner.OnItemSelectedListener<String>) (view, position, id, item) -> {
            left = item;
            // An empty field keeps def, so the previous non-empty text or "Enter Name" is shown
            // with the new decoration.
            if (et_nickname_name.getText().toString().length() > 0) {
                def = et_nickname_name.getText().toString();
            }
            Results(def);
        });
        MaterialSpinner right_spinner = findViewById(R.id.r_spinner);
        List<String> right_items = Arrays.asList(getResources().getStringArray(R.array.r_spinner));
        right_spinner.setItems(right_items);
        right_spinner.setOnItemSelectedListener((MaterialSpinner.OnItemSelectedListener<String>) (view, position, id, item) -> {
            right = item;
            if (et_nickname_name.getText().toString().length() > 0) {
                def = et_nickname_name.getText().toString();
            }
            Results(def);
        });
        // Initial decorations must be set before the first Results call, because the adapter
        // receives them as constructor arguments.
        this.right = right_spinner.getItems().get(0).toString();
        this.left = left_spinner.getItems().get(0).toString();
        Results(def);

    }

    private void Results(final String s) {
        ArrayList<String> arrayList = new ArrayList<>();
        // All 48 rows get the same text; the adapter receives the Chars instance and the
        // decorations used to render them.
        for (int i = 0; i < 48; i++) {
            arrayList.add(s);
        }
        RecyclerView rv = findViewById(R.id.fonts_recycler_view);
        // The layout manager and adapter are replaced on every call, so no state of the previous
        // list carries over.
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new MyRecyclerAdapter(arrayList, this.chars, true, false, true, this.right, this.left, ""));
        // Removing every decoration before adding one keeps a single divider, since Results runs
        // many times on the same RecyclerView.
        while (rv.getItemDecorationCount() > 0) {
            rv.removeItemDecorationAt(0);
        }
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }
}
