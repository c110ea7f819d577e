/*
 * Public-field record that groups a type, a category, a language and its list of item strings.
 */
package com.ns.gebelikhaftam.models;

import java.util.ArrayList;

public class CheckListJsonData {

	public int TypeId;
	public int CategoryId;
	public String CategoryName;
	public String Lang;
	public ArrayList<String> ItemsList;

}
