/*
 * Collects an order form's input fields by parameter name and turns them into a sorted
 * name-to-value map. The map is meant for a request under the given api key name.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.EditText;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The buyer's entries of an order form: one field per parameter name, all of them required.
 */
class OrderParamsHolder {

    final String apiKeyName;
    /**
     * Insertion order is kept, and adding a name again replaces its field.
     */
    final Map<String, EditText> fields = new LinkedHashMap<String, EditText>();

    OrderParamsHolder(String apiKeyName) {
        this.apiKeyName = apiKeyName;
    }

    void addField(String name, EditText field) {
        fields.put(name, field);
    }

    String getApiKeyName() {
        return apiKeyName;
    }

    Set<String> getRequiredParamNames() {
        // Returns the map's live key view, so later addField calls show up in it.
        return fields.keySet();
    }

    /** The entered values by parameter name. */
    TreeMap<String, String> getParamMap() {
        // The result is sorted by name whatever the insertion order: fields added as phone then
        // name come out as name, phone. Values are trimmed, and empty ones are kept as empty
        // strings.
        TreeMap<String, String> params = new TreeMap<String, String>();
        for (Map.Entry<String, EditText> field : fields.entrySet()) {
            params.put(field.getKey(), field.getValue().getText().toString().trim());
        }
        return params;
    }
}
