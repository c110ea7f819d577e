/*
 * Pairs a display label with an int value; CustomText and Selected are not set by the constructor
 * and start as null and false.
 */
package com.ns.gebelikhaftam.models;

public class SelectViewModel {
    public String Text;
    public int Value;
    public String CustomText;
    public boolean Selected;

    public SelectViewModel(String text, int value){
        this.Text = text;
        this.Value = value;
    }

    /**
     * The label the appointment type spinner shows.
     */
    @Override
    public String toString() {
        return Text;
    }
}
