package com.ns.gebelikhaftam.models;

/**
 * One checklist category with its item count and how many of them are ticked.
 */
public class CheckListCategoryModel {

	public int categoryId;
	public String categoryName;
	public int count;
	public int completeCount;

	public void setCategoryId(int categoryId){
		this.categoryId = categoryId;
	}

	public void setCategoryName(String categoryName){
		this.categoryName = categoryName;
	}

	public void setCount(int count){
		this.count = count;
	}

	public void setCompleteCount(int completeCount){
		this.completeCount = completeCount;
	}

	/**
	 * The label the category spinner shows.
	 */
	@Override
	public String toString(){
		return categoryName;
	}
}
