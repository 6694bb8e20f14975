/*
 * Reads one row's image file name on demand, or an empty string if that key is absent.
 */
package com.lanvarex.ballariinfo.DataValue;

import org.json.JSONObject;

/**
 * A movie banner: one row of fetch_movie_slider.php.
 */
public class banner_images {

    private final JSONObject row;

    public banner_images(JSONObject row) {
        this.row = row;
    }

    public String getImage() {
        return row.optString("image");
    }
}
