/*
 * Generates random names from a character-level Markov chain loaded from JSON. The next character
 * depends on the last two characters. fromJSON fills transitions from the "p" object and breakable
 * from the "breakable" array. generate starts from two "$" padding characters and draws characters
 * until the name is long enough and ends on a breakable pair. It stops early if it reaches a pair
 * with no transitions.
 */
package com.belvonix.generator.generator.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Model
{
    /**
     * The lookup context is GRAM_SIZE - 1 = 2 characters.
     */
    private static final int GRAM_SIZE = 3;
    private static final Random RANDOM = new Random();

    /**
     * Maps a two-character context to candidate next characters in JSON order. Their levels are
     * compared against one uniform draw as ascending thresholds.
     */
    private final HashMap<String, ArrayList<CharLevel>> transitions = new HashMap<>();
    /**
     * Two-character endings after which generation is allowed to stop.
     */
    private final HashSet<String> breakable = new HashSet<>();

    public static Model fromJSON(JSONObject data) throws JSONException {
        Model result = new Model();

        JSONArray breakable_arr = data.getJSONArray("breakable");
        for (int i = 0; i < breakable_arr.length(); i++) {
            result.breakable.add(breakable_arr.getString(i));
        }

        JSONObject possible = data.getJSONObject("p");
        for (Iterator<String> keys = possible.keys(); keys.hasNext(); ) {
            String key = keys.next();

            ArrayList<CharLevel> variants;
            if (!result.transitions.containsKey(key)) {
                variants = new ArrayList<>();
                result.transitions.put(key, variants);
            }
            else {
                variants = result.transitions.get(key);
            }

            JSONArray variants_data = possible.getJSONArray(key);
            for (int i = 0; i < variants_data.length(); i++) {
                JSONArray variant = variants_data.getJSONArray(i);
                // Each variant is a [string, number] pair; only the string's first character is
                // used.
                variants.add(new CharLevel(variant.getString(0).charAt(0), variant.getDouble(1)));
            }
        }

        return result;
    }

    public String generate(int maxLength)
    {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < GRAM_SIZE - 1; i++)
            builder.append("$");
        // builder.length() - 2 counts the generated characters. With maxLength 5, the builder
        // "$$abcde" gives 5, but the loop continues unless "de" is breakable, so names can be
        // longer than maxLength.
        while (builder.length() - GRAM_SIZE + 1 < maxLength || !this.breakable.contains(builder.substring(builder.length() - GRAM_SIZE + 1))) {
            String gramm = builder.substring(builder.length() - GRAM_SIZE + 1);
            List<CharLevel> variants = this.transitions.get(gramm);
            // An unknown context ends the name at once, even below maxLength.
            if (variants == null)
                break;

            // The first variant whose level exceeds the draw wins. If the draw is above every
            // level, nothing is appended and the same context is drawn again.
            double rand = RANDOM.nextDouble();
            for (CharLevel variant : variants) {
                if (rand < variant.getLevel()) {
                    builder.append(variant.getChar());
                    break;
                }
            }
        }
        // Removes the "$" padding, along with any "$" the model produced.
        return builder.toString().replace("$", "");
    }
}
