/*
 * Record of one checklist entry with a title, type, category, language and a completion value kept
 * as an int. Neither constructor sets created_at, and the fields are public as well as reachable
 * through the getters and setters.
 */
package com.ns.gebelikhaftam.models;

public class CheckListDataModel {

	public int id;
	public String title;
	public int typeid;
	public int complete;
	public int categoryId;
	public String categoryName;
	public String lang;
	public String created_at;

	public CheckListDataModel(){

	}

	public CheckListDataModel(int id, String title, int typeid, int categoryId, String categoryName, String lang, int complete){
		this.id = id;
		this.title = title;
		this.typeid = typeid;
		this.categoryId = categoryId;
		this.categoryName = categoryName;
		this.complete = complete;
		this.lang = lang;
	}

	/**
	 * Leaves id at 0.
	 */
	public CheckListDataModel(String title, int typeid, int categoryId, String categoryName, String lang, int complete) {
		this.title = title;
		this.categoryName = categoryName;
		this.typeid = typeid;
		this.categoryId = categoryId;
		this.complete = complete;
		this.lang = lang;
	}

	public int getCategoryId(){
		return categoryId;
	}

	public String getCategoryName(){
		return categoryName;
	}

	/**
	 * Returns the int completion value widened to double.
	 */
	public double getComplete(){
		return complete;
	}

	public String getCreatedAt(){
		return created_at;
	}

	public long getId(){
		return id;
	}

	public String getLang(){
		return lang;
	}

	public String getTitle(){
		return title;
	}

	public int getTypeid(){
		return typeid;
	}

	/**
	 * True only when complete is exactly 1; 0, 2 or any other value reads as not complete.
	 */
	public Boolean isComplete(){
		return complete == 1;
	}

	public void setCategoryId(int categoryId){
		this.categoryId = categoryId;
	}

	public void setCategoryName(String categoryName){
		this.categoryName = categoryName;
	}

	public void setComplete(int complete){
		this.complete = complete;
	}

	public void setCreatedAt(String createdAt){
		this.created_at = createdAt;
	}

	public void setId(int id){
		this.id = id;
	}

	public void setLang(String lang){
		this.lang = lang;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public void setTypeid(int typeid){
		this.typeid = typeid;
	}

}
