package com.ns.gebelikhaftam.models;

/**
 * tekme holds a count; start and sure are kept as strings, not parsed.
 */
public class TekmeDataModel {

	int id;
	String start;
	String sure;
	int tekme;
	String created_at;

	public TekmeDataModel(){

	}

	/**
	 * Argument d is the count; both time fields stay unparsed strings.
	 */
	public TekmeDataModel(int i, String start, String sure, int d){
		this.id = i;
		this.start = start;
		this.sure = sure;
		this.tekme = d;
	}

	/**
	 * Leaves id at 0 and created_at null.
	 */
	public TekmeDataModel(String start, String sure, int d) {
		this.start = start;
		this.sure = sure;
		this.tekme = d;
	}

	public String getCreatedAt(){
		return created_at;
	}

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

	public void setCreatedAt(String s){
		this.created_at = s;
	}

	public void setId(int s){
		this.id = s;
	}

	public void setStart(String s){
		this.start = s;
	}

	public void setSure(String s){
		this.sure = s;
	}
	
	public void setTekme(int s){
		this.tekme = s;
	}

}
