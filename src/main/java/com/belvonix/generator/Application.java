package com.belvonix.generator;

import com.belvonix.generator.generator.core.Model;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;

/**
 * The app's own Application. It loads the name models from assets/models.json, one per key such
 * as "elves_latin", and hands them out to the random generator.
 */
public class Application extends android.app.Application {
    private static final Map<String, Model> models = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        try (Scanner scanner = new Scanner(getAssets().open("models.json"), "UTF-8")) {
            JSONObject data = new JSONObject(scanner.useDelimiter("\\A").next());
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                models.put(key, Model.fromJSON(data.getJSONObject(key)));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("The name models could not be loaded", e);
        }
    }

    public static Model getModel(String key) {
        return models.get(key);
    }
}
