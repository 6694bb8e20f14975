/*
 * Wraps one parsed JSON row of a to-let listing and reads each field on demand through optString,
 * so a missing key yields an empty string and a number yields its text. Nothing is parsed or
 * checked here: the amounts, size and date all come back as strings, and an absent image slot is
 * simply empty.
 */
package com.lanvarex.ballariinfo.DataValue;

import org.json.JSONObject;

/**
 * A to-let listing: one row of fetch_tolet.php.
 */
public class ToletDetails {

    /**
     * Held by reference; every getter reads it afresh.
     */
    private final JSONObject row;

    public ToletDetails(JSONObject row) {
        this.row = row;
    }

    public String getId() {
        return row.optString("id");
    }

    public String getType() {
        return row.optString("type");
    }

    public String getName() {
        return row.optString("name");
    }

    public String getAddress() {
        return row.optString("address");
    }

    public String getMobile() {
        return row.optString("mobile");
    }

    public String getDate() {
        return row.optString("date");
    }

    public String getBanner_image() {
        return row.optString("banner_image");
    }

    public String getImage1() {
        return row.optString("image1");
    }

    public String getImage2() {
        return row.optString("image2");
    }

    public String getImage3() {
        return row.optString("image3");
    }

    public String getImage4() {
        return row.optString("image4");
    }

    /**
     * Text, not a number: a row with rent_amt 5000 returns "5000", so a caller doing arithmetic
     * must parse it and cope with the empty string a missing key gives.
     */
    public String getRent_amt() {
        return row.optString("rent_amt");
    }

    public String getRent_advance() {
        return row.optString("rent_advance");
    }

    public String getLease_amount() {
        return row.optString("lease_amount");
    }

    public String getLease_year() {
        return row.optString("lease_year");
    }

    public String getSale_amount() {
        return row.optString("sale_amount");
    }

    public String getSize() {
        return row.optString("size");
    }

    public String getSale_buda() {
        return row.optString("sale_buda");
    }

    public String getSale_ns() {
        return row.optString("sale_ns");
    }

    public String getSale_rs() {
        return row.optString("sale_rs");
    }

    public String getTotal_click() {
        return row.optString("total_click");
    }
}
