/*
 * Wraps one parsed JSON object from the server and reads each field on demand through optString,
 * so a missing key yields an empty string and a numeric value yields its text, never an exception.
 * The same class serves list entries, search suggestions and notifications; a row without the
 * notification keys just returns empty strings from those two getters.
 */
package com.lanvarex.ballariinfo.DataValue;

import org.json.JSONObject;

/**
 * An entry of a sub-category: one row of fetch_sub_category_list.php, or of
 * fetch_notification.php, whose rows add the notification type and value.
 */
public class SubCategoryDetaillist {

    /**
     * Kept by reference, not copied: every getter reads it afresh, so a later change to this
     * object shows through.
     */
    private final JSONObject row;

    public SubCategoryDetaillist(JSONObject row) {
        this.row = row;
    }

    public String getId() {
        return row.optString("id");
    }

    public String getSub_category_id() {
        return row.optString("sub_category_id");
    }

    public String getMain_category() {
        return row.optString("main_category");
    }

    public String getTitle() {
        return row.optString("title");
    }

    public String getAddress() {
        return row.optString("address");
    }

    public String getPhone() {
        return row.optString("phone");
    }

    public String getMobile() {
        return row.optString("mobile");
    }

    public String getEmail() {
        return row.optString("email");
    }

    public String getOpen_time() {
        return row.optString("open_time");
    }

    public String getClose_time() {
        return row.optString("close_time");
    }

    public String getLocation() {
        return row.optString("location");
    }

    public String getImg() {
        return row.optString("img");
    }

    public String getDescription() {
        return row.optString("description");
    }

    /**
     * Always text: a row holding the number 12 gives "12", and a row without the key gives "".
     */
    public String getTotal_click() {
        return row.optString("total_click");
    }

    public String getLatlong() {
        return row.optString("latlong");
    }

    public String getType() {
        return row.optString("type");
    }

    public String getNotification_type() {
        return row.optString("notification_type");
    }

    public String getNotification_value() {
        return row.optString("notification_value");
    }
}
