/*
 * Serializable record of one detail entry, holding an id, a title and a description.
 */
package com.ns.gebelikhaftam.models;

import java.io.Serializable;

public class GebelikDonemiDetailItem implements Serializable {

    public int Id;
    public String Title;
    public String Description;

}
