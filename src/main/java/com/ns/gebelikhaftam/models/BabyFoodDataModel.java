package com.ns.gebelikhaftam.models;

/**
 * Row model keyed by id, with parent and item ids; created_at is only set through its setter.
 */
public class BabyFoodDataModel {

	int id;
	int parentid;
	int itemid;
	String created_at;

	public BabyFoodDataModel(){

	}

	public BabyFoodDataModel(int i, int p, int t){
		this.id = i;
		this.parentid = p;
		this.itemid = t;
	}

	/**
	 * Leaves id at 0, for rows whose id is not yet known.
	 */
	public BabyFoodDataModel(int p, int t) {
		this.parentid = p;
		this.itemid = t;
	}

	public String getCreatedAt(){
		return created_at;
	}

	/**
	 * The id is stored as int but returned widened to long.
	 */
	public long getId(){
		return id;
	}

	public int getItemid(){
		return itemid;
	}

	public int getParentid(){
		return parentid;
	}

	public void setCreatedAt(String s){
		this.created_at = s;
	}

	public void setId(int s){
		this.id = s;
	}

	public void setItemid(int s){
		this.itemid = s;
	}

	public void setParentid(int s){
		this.parentid = s;
	}

}
