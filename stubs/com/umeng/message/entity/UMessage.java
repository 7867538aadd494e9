// Stand-in for Umeng push: a delivered notification, read from its JSON: the body's custom text and the extra fields.
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {

    public String custom;
    public Map<String, String> extra = new HashMap<>();

    public UMessage(JSONObject json) {
        JSONObject body = json.optJSONObject("body");
        custom = body == null ? null : body.optString("custom", null);
        JSONObject fields = json.optJSONObject("extra");
        if (fields != null) {
            for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, fields.optString(key));
            }
        }
    }
}
