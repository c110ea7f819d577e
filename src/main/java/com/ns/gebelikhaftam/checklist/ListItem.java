/*
 * Common row type; isSection tells the adapter whether to cast to Section or Entry.
 */
package com.ns.gebelikhaftam.checklist;

public interface ListItem {
	public boolean isSection();
}
