package com.ns.gebelikhaftam.models;

import java.io.Serializable;

/**
 * Serializable record of one content entry with an id, a title, a description and an image path.
 */
public class WeeklyDataItem implements Serializable {
    public int Id;
    public String Title;
    public String Description;
    public String ImagePath;

    /**
     * The parameter order is title, then imagePath, then description, which differs from the field
     * order, so passing the two texts in field order swaps them.
     */
    public WeeklyDataItem(int id, String title, String imagePath, String description){
        this.Id = id;
        this.Title = title;

        this.Description = description;
        this.ImagePath = imagePath;
    }
}
