/*
 * Home screen whose buttons open the custom, random, special and favorites screens, or share the
 * app. It starts the ad SDK only while no interstitial has been shown in this process. It also
 * counts launches in a separate preferences file, and on every third counted launch it overlays a
 * rating panel whose buttons open the store page, dismiss the panel, or stop future prompts.
 */
package com.belvonix.generator;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Objects;

public class MainActivity extends BaseActivity {

    private Context context;
    LinearLayout button_share;
    LinearLayout button_favs;
    Button random_nickname;
    Button custom_nickname;
    Button special_nicknames;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // isAdsShowed is static, so once an interstitial has opened, recreating this screen skips
        // SDK initialization.
        if (!isAdsShowed) {
            startIronSourceInitTask();
        }
        setContentView(R.layout.activity_main);
        // Throws if the theme has no action bar; here the action bar is hidden rather than used
        // for up navigation.
        Objects.requireNonNull(getSupportActionBar()).hide();
        custom_nickname = findViewById(R.id.custom_nickname);
        random_nickname = findViewById(R.id.random_nickname);
        special_nicknames = findViewById(R.id.special_nicknames);
        button_favs = findViewById(R.id.button_favs);
        button_share = findViewById(R.id.button_share);
        custom_nickname.setOnClickListener(v -> startActivity(new Intent(this, CustomGenerator.class)));
        random_nickname.setOnClickListener(v -> startActivity(new Intent(this, RandomGenerator.class)));
        special_nicknames.setOnClickListener(v -> startActivity(new Intent(this, SpecialGenerator.class)));
        button_favs.setOnClickListener(v -> startActivity(new Intent(this, FavoriteNicks.class)));
        button_share.setOnClickListener(v -> share());
        app_launched(context);
    }

    public void app_launched(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences(
                "appRaterNickName", Context.MODE_PRIVATE);
        // Replaces the inherited editor with one for the rating preferences file; the listeners in
        // rateNow write through this field.
        editor = prefs.edit();
        // Once the rate or no button has set this flag, launch counting stops for good.
        boolean isSawDontShowAgain = prefs.getBoolean("dontshowagain", false);
        if (isSawDontShowAgain) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        editor.apply();
        // Example: launches 1 and 2 store counts 1 and 2; launch 3 stores 3 and shows the panel,
        // which resets the count to 0, so the panel returns every third launch until the flag is
        // set.
        if (launch_count >= 3) {
            rateNow();
        }
    }

    public void rateNow() {
        final ConstraintLayout layout = findViewById(R.id.csl);
        final View addView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.ratepanel, null);
        layout.addView(addView,
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        RelativeLayout rate = addView.findViewById(R.id.rate);
        RelativeLayout remind = addView.findViewById(R.id.remind);
        RelativeLayout no = addView.findViewById(R.id.no);

        rate.setOnClickListener(v -> {
            openPlayStore();
            addView.setVisibility(View.GONE);
            if (null != editor) {
                editor.putBoolean("dontshowagain", true);
                editor.apply();
            }
        });

        // Remind only hides the panel; the count has already been reset, so the panel comes back
        // after three more launches.
        remind.setOnClickListener(v -> addView.setVisibility(View.GONE));

        no.setOnClickListener(v -> {
            if (null != editor) {
                editor.putBoolean("dontshowagain", true);
                editor.apply();
            }
            addView.setVisibility(View.GONE);
        });
        // Runs as soon as the panel is shown, before any button is pressed.
        editor.putLong("launch_count", 0);
        editor.apply();
    }

    public void openPlayStore() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="
                    + "com.belvonix.generator"));
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
            Toast.makeText(context, "Play store or webview not found! Link copied!",
                    Toast.LENGTH_SHORT).show();
            setClipboard(this,
                    "https://play.google.com/store/apps/details?id="
                            + "com.belvonix.generator");
        }
    }

    private void setClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Link", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Process-wide flag set in BaseActivity.onInterstitialAdOpened; it starts false again only
     * when the process restarts.
     */
    public static boolean isAdsShowed = false;

}
