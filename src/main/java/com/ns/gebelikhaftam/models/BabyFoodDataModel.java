/*
 * Plain record that links a parent id to an item id, with a row id and a creation text that only
 * the setter fills.
 */
package com.ns.gebelikhaftam.models;

public class BabyFoodDataModel {

	int id;
	int parentid;
	int itemid;
	String created_at;

	public BabyFoodDataModel(){

	}

	public BabyFoodDataModel(int id, int parentid, int itemid){
		this.id = id;
		this.parentid = parentid;
		this.itemid = itemid;
	}

	/**
	 * Leaves id at 0 and created_at null.
	 */
	public BabyFoodDataModel(int parentid, int itemid) {
		this.parentid = parentid;
		this.itemid = itemid;
	}

	public String getCreatedAt(){
		return created_at;
	}

	/**
	 * Widens the stored int to long.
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

	public void setCreatedAt(String createdAt){
		this.created_at = createdAt;
	}

	public void setId(int id){
		this.id = id;
	}

	public void setItemid(int itemid){
		this.itemid = itemid;
	}

	public void setParentid(int parentid){
		this.parentid = parentid;
	}

}
