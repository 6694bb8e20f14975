/*
 * Reads the poster and video file names of one parsed JSON row on demand; a missing key gives an
 * empty string.
 */
package com.lanvarex.ballariinfo.DataValue;

import org.json.JSONObject;

/**
 * A video of the home slider: one row of fetch_videos.php.
 */
public class Video_view {

    private final JSONObject row;

    public Video_view(JSONObject row) {
        this.row = row;
    }

    public String getImage_name() {
        return row.optString("image_name");
    }

    public String getVideo_name() {
        return row.optString("video_name");
    }
}
