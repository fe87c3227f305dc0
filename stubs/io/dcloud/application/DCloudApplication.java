/*
 * Stand-in for the uni-app runtime's Application (not served by any registry). Starting, it
 * registers the native modules that assets/dcloud_uniplugins.json names.
 */
package io.dcloud.application;

import android.app.Application;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class DCloudApplication extends Application {

    /** Module name to class name, as registered. */
    public static final Map<String, String> modules = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        try (InputStream in = getAssets().open("dcloud_uniplugins.json")) {
            JSONArray groups = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONArray("nativePlugins");
            for (int i = 0; i < groups.length(); i++) {
                JSONArray plugins = groups.getJSONObject(i).getJSONArray("plugins");
                for (int k = 0; k < plugins.length(); k++) {
                    JSONObject plugin = plugins.getJSONObject(k);
                    if ("module".equals(plugin.getString("type"))) {
                        modules.put(plugin.getString("name"), plugin.getString("class"));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("dcloud_uniplugins.json unreadable", e);
        }
    }
}
