package com.ns.gebelikhaftam.models;

/**
 * One checklist category with its item count and how many of them are ticked.
 */
public class CheckListCategoryModel {

	public int categoryId;
	public String categoryName;
	public int count;
	public int completeCount;

	public void setCategoryId(int s){
		this.categoryId = s;
	}

	public void setCategoryName(String s){
		this.categoryName = s;
	}

	public void setCount(int s){
		this.count = s;
	}

	public void setCompleteCount(int s){
		this.completeCount = s;
	}

	/**
	 * The label the category spinner shows.
	 */
	@Override
	public String toString(){
		return categoryName;
	}
}
