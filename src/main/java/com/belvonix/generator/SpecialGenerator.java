/*
 * Lists every entry of chars.specials in a RecyclerView with a divider, built once from onCreate.
 */
package com.belvonix.generator;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvonix.generator.generator.MyRecyclerAdapter;
import com.belvonix.generator.generator.core.Chars;

import java.util.Arrays;
import java.util.List;

public class SpecialGenerator extends BaseActivity {
    private Chars chars;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_generator);

        RelativeLayout loadingBar = findViewById(R.id.loading_panel);
        checkAndShow(loadingBar);

        chars = new Chars();
        Results();
    }

    private void Results() {

        RecyclerView fontsRecyclerView = findViewById(R.id.fonts_recycler_view);
        fontsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Arrays.asList wraps the array as a fixed-size list in its existing order.
        List<String> results = Arrays.asList(chars.specials);

        // No Chars instance and empty strings are passed here, unlike RandomGenerator, which
        // supplies its chars and character set.
        MyRecyclerAdapter adapter = new MyRecyclerAdapter(results, null, true,false,false,"","", "");
        fontsRecyclerView.setAdapter(adapter);

        // clear the existing item decorations
        while (fontsRecyclerView.getItemDecorationCount() > 0) {
            // Clears any existing decorations so only the single divider added below remains.
            fontsRecyclerView.removeItemDecorationAt(0);
        }

        // setup the divider decoration
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        fontsRecyclerView.addItemDecoration(dividerItemDecoration);
    }

}
