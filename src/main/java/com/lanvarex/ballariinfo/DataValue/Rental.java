/*
 * Wraps one rental row and reads each column as text on demand. Nothing is parsed or checked at
 * construction.
 */
package com.lanvarex.ballariinfo.DataValue;

import org.json.JSONObject;

/**
 * A rental: one row of fetch_rental.php.
 */
public class Rental {

    private final JSONObject row;

    public Rental(JSONObject row) {
        this.row = row;
    }

    /**
     * A missing column reads as an empty string, not null.
     */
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

    public String getBanner() {
        return row.optString("banner");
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
     * total_click comes back as text even when the column holds a number, so 42 reads as 42.
     */
    public String getTotal_click() {
        return row.optString("total_click");
    }
}
