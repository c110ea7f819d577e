/*
 * Record of one note text tied to a hafta number, with a row id and a creation text.
 */
package com.ns.gebelikhaftam.models;

public class NoteDataModel {

	int id;
	String desc;
	int hafta;
	String created_at;

	public NoteDataModel(){

	}

	public NoteDataModel(int id, String desc, int hafta){
		this.id = id;
		this.hafta = hafta;
		this.desc = desc;
	}

	/**
	 * Leaves id at 0 and created_at null.
	 */
	public NoteDataModel(String desc, int hafta) {
		this.hafta = hafta;
		this.desc = desc;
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

	public void setCreatedAt(String createdAt){
		this.created_at = createdAt;
	}

	public void setDesc(String desc){
		this.desc = desc;
	}

	public void setHafta(int hafta){
		this.hafta = hafta;
	}

	public void setId(int id){
		this.id = id;
	}

}
