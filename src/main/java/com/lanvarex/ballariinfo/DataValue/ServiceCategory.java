/*
 * Wraps a row from either service endpoint and reads any column by name on demand. This lets one
 * type serve both the category grid and the centre list. A getter for a column the row lacks
 * returns an empty string.
 */
package com.lanvarex.ballariinfo.DataValue;

import org.json.JSONObject;

/**
 * A service category (fetch_service_category.php: id, name, image) or a service centre
 * (fetch_service_center.php: the catgry_ and contact columns); each adapter reads its own getters.
 */
public class ServiceCategory {

    private final JSONObject row;

    public ServiceCategory(JSONObject row) {
        this.row = row;
    }

    public String getId() {
        return row.optString("id");
    }

    public String getName() {
        return row.optString("name");
    }

    public String getImage() {
        return row.optString("image");
    }

    /**
     * The catgry_ getters serve centre rows. On a category row they read as empty strings.
     */
    public String getCatgry_name() {
        return row.optString("catgry_name");
    }

    public String getCatgry_address() {
        return row.optString("catgry_address");
    }

    public String getCatgry_phone() {
        return row.optString("catgry_phone");
    }

    public String getCatgry_img() {
        return row.optString("catgry_img");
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

    public String getDescription() {
        return row.optString("description");
    }

    public String getLatlong() {
        return row.optString("latlong");
    }

    /**
     * view_count is returned as text, so a count of 15 comes back as 15.
     */
    public String getView_count() {
        return row.optString("view_count");
    }
}
