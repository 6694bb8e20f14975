/*
 * Wraps one parsed JSON row of a featured place and reads each field on demand through optString,
 * so an absent key gives an empty string. Its column names differ from those SubCategoryDetaillist
 * reads (phoneno, emailid and view_count against phone, email and total_click), so a row of one
 * shape cannot be read through the other class.
 */
package com.lanvarex.ballariinfo.DataValue;

import org.json.JSONObject;

/**
 * A place of the top banner, bottom banner or trending slider: one row of fetch_top_banner.php,
 * fetch_bottom_banner.php or fetch_trending.php.
 */
public class TopBannerDetails {

    private final JSONObject row;

    public TopBannerDetails(JSONObject row) {
        this.row = row;
    }

    public String getId() {
        return row.optString("id");
    }

    public String getTitle() {
        return row.optString("title");
    }

    public String getAddress() {
        return row.optString("address");
    }

    public String getPhoneno() {
        return row.optString("phoneno");
    }

    public String getMobileno() {
        return row.optString("mobileno");
    }

    public String getEmailid() {
        return row.optString("emailid");
    }

    public String getOpening_time() {
        return row.optString("opening_time");
    }

    public String getClosing_time() {
        return row.optString("closing_time");
    }

    public String getLocationmap() {
        return row.optString("locationmap");
    }

    public String getImage() {
        return row.optString("image");
    }

    public String getDescription() {
        return row.optString("description");
    }

    public String getLatlong() {
        return row.optString("latlong");
    }

    /**
     * HomeTest expects this text, for example "11", to travel as the click extra when a banner
     * page is tapped.
     */
    public String getView_count() {
        return row.optString("view_count");
    }
}
