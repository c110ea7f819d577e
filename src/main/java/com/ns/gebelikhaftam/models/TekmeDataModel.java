/*
 * Record of one session: start and sure kept as strings, tekme as an int count, plus a row id and
 * a creation text.
 */
package com.ns.gebelikhaftam.models;

public class TekmeDataModel {

	int id;
	String start;
	String sure;
	int tekme;
	String created_at;

	public TekmeDataModel(){

	}

	public TekmeDataModel(int id, String start, String sure, int tekme){
		this.id = id;
		this.start = start;
		this.sure = sure;
		this.tekme = tekme;
	}

	/**
	 * Leaves id at 0 and created_at null.
	 */
	public TekmeDataModel(String start, String sure, int tekme) {
		this.start = start;
		this.sure = sure;
		this.tekme = tekme;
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

	public String getStart(){
		return start;
	}

	public String getSure(){
		return sure;
	}
	
	public int getTekme(){
		return tekme;
	}

	public void setCreatedAt(String createdAt){
		this.created_at = createdAt;
	}

	public void setId(int id){
		this.id = id;
	}

	public void setStart(String start){
		this.start = start;
	}

	public void setSure(String sure){
		this.sure = sure;
	}
	
	public void setTekme(int tekme){
		this.tekme = tekme;
	}

}
