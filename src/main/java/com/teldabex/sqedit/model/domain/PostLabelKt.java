package com.teldabex.sqedit.model.domain;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Helpers for PostLabel, named as the Kotlin file facade callers import.
 */
public final class PostLabelKt {

    private PostLabelKt() {
    }

    /**
     * The "labels" array of a post request: one {"type", "name"} object per label, with the type
     * as its constant name. A null list gives an empty array, and null entries are skipped.
     */
    public static JSONArray toJsonArray(List<PostLabel> labels) {
        JSONArray array = new JSONArray();
        if (labels == null) {
            return array;
        }
        for (PostLabel label : labels) {
            if (label == null) {
                continue;
            }
            JSONObject json = new JSONObject();
            try {
                json.put("type", label.getType() != null ? label.getType().name() : null);
                json.put("name", label.getName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(json);
        }
        return array;
    }
}
