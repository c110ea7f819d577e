/*
 * Record of one weight entry: a date text, a hafta number and a kilo value as a double, plus a row
 * id and a creation text.
 */
package com.ns.gebelikhaftam.models;

public class KiloDataModel {

	int id;
	String date;
	int hafta;
	double kilo;
	String created_at;

	public KiloDataModel(){

	}

	public KiloDataModel(int id, String date, int hafta, double kilo){
		this.id = id;
		this.date = date;
		this.hafta = hafta;
		this.kilo = kilo;
	}

	/**
	 * Leaves id at 0 and created_at null.
	 */
	public KiloDataModel(String date, int hafta, double kilo) {
		this.date = date;
		this.hafta = hafta;
		this.kilo = kilo;
	}

	public String getCreatedAt(){
		return created_at;
	}

	public String getDate(){
		return date;
	}


	public int getHafta(){
		return hafta;
	}

	public long getId(){
		return id;
	}

	/**
	 * Returns the value unrounded, as stored.
	 */
	public double getKilo(){
		return kilo;
	}

	public void setCreatedAt(String createdAt){
		this.created_at = createdAt;
	}

	public void setDate(String date){
		this.date = date;
	}

	public void setHafta(int hafta){
		this.hafta = hafta;
	}

	public void setId(int id){
		this.id = id;
	}

	public void setKilo(double kilo){
		this.kilo = kilo;
	}

}
