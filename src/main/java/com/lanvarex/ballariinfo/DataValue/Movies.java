/*
 * Wraps one movie row and reads each column as text only when its getter is called. The JSON
 * object is the only state.
 */
package com.lanvarex.ballariinfo.DataValue;

import org.json.JSONObject;

/**
 * A movie: one row of fetch_movies.php.
 */
public class Movies {

    private final JSONObject row;

    public Movies(JSONObject row) {
        this.row = row;
    }

    public String getName() {
        return row.optString("name");
    }

    public String getTheater() {
        return row.optString("theater");
    }

    public String getImage() {
        return row.optString("image");
    }

    public String getLanguage() {
        return row.optString("language");
    }

    /**
     * A missing movie_time or hours column reads as an empty string, not null.
     */
    public String getMovie_time() {
        return row.optString("movie_time");
    }

    public String getHours() {
        return row.optString("hours");
    }

    public String getDescriprion() {
        return row.optString("description");
    }

    public String getLink() {
        return row.optString("link");
    }
}
