package com.ns.gebelikhaftam.models;

/**
 * Note text tied to a week number.
 */
public class NoteDataModel {

	int id;
	String desc;
	int hafta;
	String created_at;

	public NoteDataModel(){

	}

	public NoteDataModel(int i, String s, int p){
		this.id = i;
		this.hafta = p;
		this.desc = s;
	}

	/**
	 * Leaves id at 0 and created_at null.
	 */
	public NoteDataModel(String s, int p) {
		this.hafta = p;
		this.desc = s;
	}

	public String getCreatedAt(){
		return created_at;
	}

	public String getDesc(){
		return desc;
	}

	public int getHafta(){
		return hafta;
	}

	public long getId(){
		return id;
	}

	public void setCreatedAt(String s){
		this.created_at = s;
	}

	public void setDesc(String s){
		this.desc = s;
	}

	public void setHafta(int s){
		this.hafta = s;
	}

	public void setId(int s){
		this.id = s;
	}

}
