/*
 * Shows a list of nicknames in a RecyclerView and gives each row a full-screen popup of actions.
 * When a Chars table is given and charSet is not "cyrillic", each row's nickname is rebuilt letter
 * by letter from chars.letter_variants, using the row position to pick the variant, and optionally
 * wrapped in prefix and suffix. Tapping a row passes the displayed text to popupDisplay. The
 * popup's buttons call Copy, addToFavs, share, removeAt and deleteFromPrefs. These buttons read
 * and write default SharedPreferences, where favourites are kept as the string set "Favs".
 * context, m_parent and settings are first set in onCreateViewHolder, so the action methods work
 * only after a view holder has been created.
 */
package com.belvonix.generator.generator;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belvonix.generator.NickEditor;
import com.belvonix.generator.R;
import com.belvonix.generator.generator.core.Chars;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.ViewHolder> {

    /**
     * Stored as given, not copied, so removeAt also removes the entry from the caller's list.
     */
    private final List<String> data;
    private final String suffix;
    private final String prefix;
    private final String charSet;
    private final boolean canDelete;
    private final boolean canEdit;
    private final boolean isCustom;
    /**
     * context, m_parent and settings stay null until the first onCreateViewHolder call and are
     * then overwritten on each later call.
     */
    private Context context;
    private View m_parent;
    /**
     * Null unless a table was passed to the constructor; null means nicknames are shown exactly as
     * stored.
     */
    private Chars chars;
    private SharedPreferences settings;

    /**
     * chars stays null when custom_chars is null, which makes onBindViewHolder show each nickname
     * unchanged. Note that the suffix comes before the prefix in the parameters.
     */
    public MyRecyclerAdapter(List<String> data, Chars custom_chars,boolean edit_bool,boolean delete_bool,boolean custom_bool,String suffix, String prefix, String charset) {
        this.data = data;
        this.canEdit = edit_bool;
        this.canDelete = delete_bool;
        this.isCustom = custom_bool;
        this.suffix = suffix;
        this.prefix = prefix;
        this.charSet = charset;
        if(custom_chars != null) this.chars = custom_chars;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        m_parent = parent;
        settings = PreferenceManager.getDefaultSharedPreferences(context);

        View v = LayoutInflater.from(context)
                .inflate(R.layout.list_item_view, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        String nick;
        nick = data.get(position);

        // Both a letter table and a non-"cyrillic" charSet are needed for the transform; otherwise
        // the raw string is shown and prefix and suffix are ignored.
        if(chars != null && !charSet.equals("cyrillic")) {

            char[] name_arry;
            // Each character picks its replacement from the row of its letter and the column of
            // this item's position. For "ab" at position 2 the result is letter_variants[0][2]
            // followed by letter_variants[1][2]. Every letter row therefore needs an entry for
            // each bound position.
            name_arry = nick.toCharArray();
            nick="";
            for (char a:name_arry) {
                // Characters outside A–Z, such as digits or spaces, map to index 0 and take the
                // same variant as 'A'.
                nick = MessageFormat.format("{0}{1}",nick,chars.letter_variants[letterNo((String.valueOf(a)).toUpperCase())][position]);
            }

            // isCustom adds prefix and suffix only after the letters have been replaced, so the
            // added text is never transformed.
            if(this.isCustom) nick = this.prefix + nick + this.suffix;

            holder.textView.setText(nick);

        } else {
            holder.textView.setText(nick);
        }

        // The popup gets the text as displayed, so copy, share, favourite and edit act on the
        // transformed and wrapped form. The position is the one captured at bind time.
        holder.itemView.setOnClickListener(v -> popupDisplay(position,String.valueOf(holder.textView.getText())).showAsDropDown(m_parent,0,0, Gravity.BOTTOM));
    }

    /**
     * Maps an upper-cased single letter to its row in letter_variants, 'A' to 0 through 'Z' to 25;
     * any other string falls back to 0.
     */
    private int letterNo(String letter) {

        switch (letter) {
            case "A": return 0;
            case "B": return 1;
            case "C": return 2;
            case "D": return 3;
            case "E": return 4;
            case "F": return 5;
            case "G": return 6;
            case "H": return 7;
            case "I": return 8;
            case "J": return 9;
            case "K": return 10;
            case "L": return 11;
            case "M": return 12;
            case "N": return 13;
            case "O": return 14;
            case "P": return 15;
            case "Q": return 16;
            case "R": return 17;
            case "S": return 18;
            case "T": return 19;
            case "U": return 20;
            case "V": return 21;
            case "W": return 22;
            case "X": return 23;
            case "Y": return 24;
            case "Z": return 25;
            default: return 0;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView textView;
        private final View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // The row layout list_item_view must contain a TextView with id textview.
            textView = itemView.findViewById(R.id.textview);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Puts the nickname on the clipboard, shows it in a toast, and remembers it under "saved_nick"
     * in default preferences.
     */
    public void Copy(CharSequence nick) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(context.getString(R.string.nickname), nick);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, context.getString(R.string.nickname_copied) + ": " + nick, Toast.LENGTH_SHORT).show();

        SharedPreferences.Editor editor = settings.edit();

        editor.putString("saved_nick", String.valueOf(nick));
        editor.apply();
    }

    /**
     * Favourites are read as a list and written back as a set. Adding a nickname that is already
     * stored leaves the set unchanged, and order is not kept.
     */
    public void addToFavs(String nick) {

        List<String> new_list = getStringList("Favs");
        if (new_list == null) {
            new_list = new ArrayList<>();
        }
        new_list.add(nick);

        saveStringSet("Favs", new_list);
        Toast.makeText(context, context.getString(R.string.nickname_fav), Toast.LENGTH_SHORT).show();

    }

    public void share(String nick) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, nick);
        sharingIntent.setType("text/plain");
        Intent shareIntent = Intent.createChooser(sharingIntent, context.getResources().getString(R.string.share));
        context.startActivity(shareIntent);
    }

    /**
     * The collection is copied into a HashSet before saving, so duplicates in the input collapse
     * to one entry.
     */
    public void saveStringSet(String key, Collection<String> stringSet) {
        SharedPreferences.Editor editor = settings.edit();
        Set<String> set = new HashSet<>(stringSet);
        editor.putStringSet(key, set);
        editor.apply();
    }

    public void removeAt(int position) {
        data.remove(position);
        // notifyItemRangeChanged is needed because rows after the removed one shift down.
        // Rebinding gives them a new variant column and a new position in their click listeners.
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size());
    }

    /**
     * Removes one occurrence of name from "Favs". The set is saved and the toast shown even when
     * the name was not stored.
     */
    public void deleteFromPrefs(String name) {

        List<String> new_list = getStringList("Favs");
        if (new_list == null) {
            new_list = new ArrayList<>();
        }
        new_list.remove(name);

        saveStringSet("Favs", new_list);
        Toast.makeText(context, context.getString(R.string.nickname_del), Toast.LENGTH_SHORT).show();
    }

    public List<String> getStringList(String key) {
        // Returns null when the key has never been saved; both callers treat null as an empty
        // list.
        Set<String> set = settings.getStringSet(key, null);
        if(set != null){
            return new ArrayList<>(set);
        } else {
            return null;
        }
    }

    public PopupWindow popupDisplay(int position, String nickName) {

        final PopupWindow popupWindow = new PopupWindow(context);

        // inflate the options layout
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = Objects.requireNonNull(inflater).inflate(R.layout.nickname_options, null);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView nick = view.findViewById(R.id.tv_nickName);
        nick.setText(nickName);

        LinearLayout edit = view.findViewById(R.id.edit_ll);
        LinearLayout copy = view.findViewById(R.id.copy_ll);
        LinearLayout fav = view.findViewById(R.id.fav_ll);
        LinearLayout share = view.findViewById(R.id.share_ll);
        LinearLayout delete = view.findViewById(R.id.delete_ll);
        RelativeLayout close = view.findViewById(R.id.rl_out);

        // Delete and favourite are never shown together: lists that allow deletion hide the
        // favourite button, and other lists hide delete.
        if(!canDelete) {
            delete.setVisibility(View.GONE);
        } else {
            fav.setVisibility(View.GONE);
        }

        if(!canEdit) {
            edit.setVisibility(View.GONE);
        }

        // Focusable so the popup takes input while open. Width and height of MATCH_PARENT make it
        // cover the screen, with the rl_out area acting as the close target.
        popupWindow.setFocusable(true);
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);

        popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(view);

        close.setOnClickListener(v -> popupWindow.dismiss());

        edit.setOnClickListener(v -> {
            Intent intent = new Intent(context, NickEditor.class);
            intent.putExtra("NickName", nickName);
            context.startActivity(intent);
            popupWindow.dismiss();
        });

        copy.setOnClickListener(v -> {
            Copy(nickName);
            popupWindow.dismiss();
        });

        fav.setOnClickListener(v -> {
            addToFavs(String.valueOf(nickName));
            popupWindow.dismiss();
        });

        share.setOnClickListener(v -> {
            share(String.valueOf(nickName));
            popupWindow.dismiss();
        });

        delete.setOnClickListener(v -> {

            new AlertDialog.Builder(context)
                    .setIcon(android.R.drawable.presence_offline)
                    .setTitle(R.string.warning)
                    .setMessage(R.string.want_remove)
                    .setPositiveButton(context.getString(R.string.yes), (dialog, which) -> {
                        // The row is removed by its bind-time position and the favourite by its
                        // name; these are two separate stores.
                        removeAt(position);
                        deleteFromPrefs(String.valueOf(nickName));
                    })
                    .setNegativeButton(context.getString(R.string.no), null).show();
            // The popup closes at once, while the confirmation dialog stays open on its own.
            popupWindow.dismiss();
        });


        return popupWindow;
    }

}
