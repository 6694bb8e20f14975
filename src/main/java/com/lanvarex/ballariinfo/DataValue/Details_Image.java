/*
 * Holds one image file name for the details slider. It cannot change after construction.
 */
package com.lanvarex.ballariinfo.DataValue;

/**
 * One image of a place's details slider: a file name under the folder that the slider picks.
 */
public class Details_Image {

    private final String image;

    public Details_Image(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
