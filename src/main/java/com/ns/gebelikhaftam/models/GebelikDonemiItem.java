/*
 * Serializable entry with an id, a title, an image path and its list of detail entries;
 * GebelikCore's ById lookups match on Id.
 */
package com.ns.gebelikhaftam.models;

import java.io.Serializable;
import java.util.ArrayList;

public class GebelikDonemiItem implements Serializable {

    public int Id;
    public String Title;
    public String ImagePath;
    public ArrayList<GebelikDonemiDetailItem> Details;
}
