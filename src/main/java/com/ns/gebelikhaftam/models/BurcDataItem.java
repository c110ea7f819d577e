/*
 * Serializable record with a title, a description, a start and end as day and month, family detail
 * text and an image source.
 */
package com.ns.gebelikhaftam.models;

import java.io.Serializable;

public class BurcDataItem implements Serializable {

    public int Id;
    public String Title;
    public String Description;
    public int StartDay;
    public int StartMonth;
    public int EndDay;
    public int EndMonth;
    public String FamilyDetail;
    public String ImageSource;

}
