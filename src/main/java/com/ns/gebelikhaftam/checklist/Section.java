/*
 * Checklist section header with an id, a title and a checked count out of a total, which the
 * adapter shows and updates when an entry's tick is tapped.
 */
package com.ns.gebelikhaftam.checklist;

public class Section implements ListItem {
	public int id;
	public String title;
	public int checkedCount;
	public int total;
	public Section(int id,String title,int checkedCount,int total){
		this.id = id;
		this.title = title;
		this.checkedCount = checkedCount;
		this.total = total;
	}
	@Override
	public boolean isSection() {
		return true;
	}
	public String getTitle() {
		return title;
	}
	public int getTotal() {
		return total;
	}
	public int getCheckedCount() {
		return checkedCount;
	}
}
