package com.ns.gebelikhaftam.models;

/**
 * Weight entry; kilo is a double, so 62.5 is stored exactly as entered.
 */
public class KiloDataModel {

	int id;
	String date;
	int hafta;
	double kilo;
	String created_at;

	public KiloDataModel(){

	}

	public KiloDataModel(int i, String s, int p, double d){
		this.id = i;
		this.date = s;
		this.hafta = p;
		this.kilo = d;
	}

	/**
	 * Leaves id at 0 and created_at null.
	 */
	public KiloDataModel(String s, int p, double d) {
		this.date = s;
		this.hafta = p;
		this.kilo = d;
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

	/**
	 * The id is stored as int but returned widened to long.
	 */
	public long getId(){
		return id;
	}

	public double getKilo(){
		return kilo;
	}

	public void setCreatedAt(String s){
		this.created_at = s;
	}

	public void setDate(String s){
		this.date = s;
	}

	public void setHafta(int s){
		this.hafta = s;
	}

	public void setId(int s){
		this.id = s;
	}

	public void setKilo(double s){
		this.kilo = s;
	}

}
