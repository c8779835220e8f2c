/*
 * Shows a generated name and a list of rows built from it. Three controls drive generate(): the
 * race spinner sets sectionKey, the tabs set characterSet, and the button regenerates with the
 * current settings; spinner and tab changes regenerate at once. generate joins the two keys into a
 * model key, fetches that model from Application, passes it the slider's progress and hands the
 * result to Results, which rebuilds the RecyclerView's adapter.
 */
package com.belvonix.generator;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.belvonix.generator.generator.MyRecyclerAdapter;
import com.belvonix.generator.generator.core.Chars;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.ArrayList;
import java.util.List;

public class RandomGenerator extends BaseActivity {
    /**
     * Section keys indexed by spinner position; their order must match the items array in
     * onCreate, e.g. position 2 ("Elves") maps to "elves".
     */
    private static String[] MENU_ITEM_SECTION_KEY;

    private TextView nicknameTextView;
    private IndicatorSeekBar nickname_SeekBar;
    /**
     * These initial values match the first spinner item and the first tab, so the first generate
     * in onCreate uses "people_male_latin".
     */
    private String sectionKey = "people_male";
    private String characterSet = "latin";

    private Chars chars;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random_generator);

        RelativeLayout loadingBar = findViewById(R.id.loading_panel);
        checkAndShow(loadingBar);

        nicknameTextView = findViewById(R.id.text_view_nickname);
        chars = new Chars();

        MENU_ITEM_SECTION_KEY = new String[]{
                "people_male",
                "people_female",
                "elves",
                "dwarves",
                "orcs",
        };

        // setup language selection tabs
        setupTabLayout();

        // setup the nickname length slider
        nickname_SeekBar = findViewById(R.id.nickname_SeekBar);
        Button generatebtn = findViewById(R.id.button_generate);
        generatebtn.setOnClickListener(v -> generate());

        // Setup the races spinner
        // Create an array of items that will be displayed in the Spinner view.
        String[] items = new String[]{"Male", "Female", "Elves", "Dwarves", "Orcs"};

        MaterialSpinner spinnerView = findViewById(R.id.race_spinner);
        spinnerView.setItems(items);
        spinnerView.setOnItemSelectedListener((MaterialSpinner.OnItemSelectedListener<String>) (spinner, position, id, item) -> {
            sectionKey = RandomGenerator.MENU_ITEM_SECTION_KEY[position];
            generate();
        });

        // Do the initial generation
        generate();
    }

    private void setupTabLayout() {
        TabLayout characterSetLayout = findViewById(R.id.tabs);

        characterSetLayout.addTab(
                characterSetLayout.newTab()
                        .setText(R.string.navigation_latin)
                        .setTag("latin")
        );
        characterSetLayout.addTab(
                characterSetLayout.newTab()
                        .setText(R.string.navigation_cyrillic)
                        .setTag("cyrillic")
        );

        // The listener is attached only after both tabs are added, so the automatic selection of
        // the first tab cannot call generate before the slider field is assigned in onCreate.
        characterSetLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag set on each tab is its character-set key, so it feeds straight into
                // getModelKey.
                characterSet = (String) tab.getTag();
                generate();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
    }

    private void generate() {
        // The model is fetched again on every call, so a changed section or character set takes
        // effect immediately.
        String nickname = Application.getModel(getModelKey()).generate(nickname_SeekBar.getProgress());
        nicknameTextView.setText(nickname);
        Results(nickname);
    }

    /**
     * Example: the spinner on "Dwarves" with the Cyrillic tab gives "dwarves_cyrillic".
     */
    private String getModelKey()
    {
        // The model key consists of the section key & character set.
        return sectionKey + "_" + characterSet;
    }

   private void Results(String fancyName) {
       List<String> results = new ArrayList<>();
       // Latin names fill 48 identical rows and Cyrillic ones a single row; the adapter also
       // receives chars and characterSet.
       if (!characterSet.equals("cyrillic")) {
           for(int i=0; i<48; i++){
               results.add(fancyName);
           }
       } else { results.add(fancyName); }

       RecyclerView fontsRecyclerView = findViewById(R.id.fonts_recycler_view);
       // A new layout manager and adapter replace the old ones on every call.
       fontsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
       fontsRecyclerView.setAdapter(new MyRecyclerAdapter(results, this.chars, true,false,false,"","" , characterSet));

       // clear the existing item decorations
       while (fontsRecyclerView.getItemDecorationCount() > 0) {
           // Removing index 0 until none remain keeps dividers from stacking, since Results runs
           // on every generate and adds one each time.
           fontsRecyclerView.removeItemDecorationAt(0);
       }

       // setup the divider decoration
       DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
       fontsRecyclerView.addItemDecoration(dividerItemDecoration);
   }

}
