/*
 * Wraps one review row. Only its comment column is read, as text, and it is empty when the column
 * is missing.
 */
package com.lanvarex.ballariinfo.DataValue;

import org.json.JSONObject;

/**
 * A review of a place: one row of fetch_reviews.php.
 */
public class ReviewDetails {

    private final JSONObject row;

    public ReviewDetails(JSONObject row) {
        this.row = row;
    }

    public String getComment() {
        return row.optString("comment");
    }
}
