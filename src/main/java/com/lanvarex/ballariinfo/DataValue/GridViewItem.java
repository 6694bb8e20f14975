/*
 * Wraps one category row and reads its id, title and image columns each time a getter is called.
 */
package com.lanvarex.ballariinfo.DataValue;

import org.json.JSONObject;

/**
 * A category of the home grid: one row of fetch_category.php.
 */
public class GridViewItem {

    private final JSONObject row;

    public GridViewItem(JSONObject row) {
        this.row = row;
    }

    /**
     * optString gives an empty string for a missing column and turns a number into text, so an id
     * of 7 reads as 7.
     */
    public String getId() {
        return row.optString("id");
    }

    public String getTitle() {
        return row.optString("title");
    }

    public String getImage() {
        return row.optString("image");
    }
}
