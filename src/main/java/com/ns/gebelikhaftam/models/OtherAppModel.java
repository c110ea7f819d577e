/*
 * Serializable record describing an app by title, description, package name and image.
 */
package com.ns.gebelikhaftam.models;

import java.io.Serializable;

public class OtherAppModel implements Serializable {

    public int Id;
    public String Title;
    public String Description;
    public String PackageName;
    public String Image;

}
