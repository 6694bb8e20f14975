/*
 * Holds one parsed JSON row and reads its id and sub-category name on demand; a missing key gives
 * an empty string rather than an error.
 */
package com.lanvarex.ballariinfo.DataValue;

import org.json.JSONObject;

/**
 * A sub-category of one category: one row of fetch_sub_category.php.
 */
public class SubCategoryItems {

    private final JSONObject row;

    public SubCategoryItems(JSONObject row) {
        this.row = row;
    }

    public String getId() {
        return row.optString("id");
    }

    public String getSub_category_name() {
        return row.optString("sub_category_name");
    }
}
