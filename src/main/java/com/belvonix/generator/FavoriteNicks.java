/*
 * Screen listing the names stored under the "Favs" preference key; when nothing has been saved
 * yet, the list stays empty.
 */
package com.belvonix.generator;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvonix.generator.generator.MyRecyclerAdapter;

import java.util.List;

public class FavoriteNicks extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_nicks);
        RelativeLayout loader = findViewById(R.id.loading_panel);
        checkAndShow(loader);
        Results();
    }

    private void Results() {
        List<String> list = getStringList("Favs");
        if (list == null) {
            // getStringList returns null when the key was never saved, so the RecyclerView then
            // gets no adapter.
            return;
        }
        RecyclerView rv = findViewById(R.id.recycler_view);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Passes a null Chars and empty decorations; the list is read from preferences a second
        // time here.
        rv.setAdapter(new MyRecyclerAdapter(getStringList("Favs"), null, true, true, false, "", "", ""));
        // Clears old decorations so only one divider remains.
        while (rv.getItemDecorationCount() > 0) {
            rv.removeItemDecorationAt(0);
        }
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }
}
