/*
 * Generic reply that adds a typed Data payload to the fields of ResultModel.
 */
package com.ns.gebelikhaftam.models;

public class ResponseModel<T> extends ResultModel {

    public T Data;

}
