/*
 * A single checklist item with an id, a title, its owning section id, a note and a checked flag
 * where 1 means ticked.
 */
package com.ns.gebelikhaftam.checklist;

public class Entry implements ListItem {
	public int id;
	public String title;
	public int sectionId;
	public String note;
	public int checked;
	
	
	public Entry(int id,String title,int checked,int sectionId,String note){
		this.id = id;
		this.title = title;
		this.sectionId = sectionId;
		this.note = note;
		this.checked = checked;
	}
	@Override
	public boolean isSection() {
		return false;
	}
}
