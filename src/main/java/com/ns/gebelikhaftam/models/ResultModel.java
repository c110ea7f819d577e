package com.ns.gebelikhaftam.models;

/**
 * Base reply holding a Success flag, an id and a message; Success is a Boolean object and so may
 * be null.
 */
public class ResultModel {

    public Boolean Success;
    public int Id;
    public String Message;

}
