package com.ns.gebelikhaftam.models;

/**
 * complete holds 1 for done; any other value counts as not done in isComplete.
 */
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

	/**
	 * created_at is left null by both constructors.
	 */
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
	 * Same as the full constructor but id stays 0, for rows not yet stored.
	 */
	public CheckListDataModel(String t, int tp, int cid, String categoryName, String lang, int complete) {
		this.title = t;
		this.categoryName = categoryName;
		this.typeid = tp;
		this.categoryId = cid;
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
	 * Returns the int complete widened to double; use isComplete for a true/false check.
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
	 * Only the exact value 1 counts as complete; 2 or -1 report false.
	 */
	public Boolean isComplete(){
		return complete == 1;
	}

	public void setCategoryId(int s){
		this.categoryId = s;
	}

	public void setCategoryName(String s){
		this.categoryName = s;
	}

	public void setComplete(int s){
		this.complete = s;
	}

	public void setCreatedAt(String s){
		this.created_at = s;
	}

	public void setId(int s){
		this.id = s;
	}

	public void setLang(String s){
		this.lang = s;
	}

	public void setTitle(String s){
		this.title = s;
	}

	public void setTypeid(int s){
		this.typeid = s;
	}

}
