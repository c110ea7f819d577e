package com.ns.gebelikhaftam.models;

/**
 * Holds a message in two text fields, message and message_en, tied to a week number.
 */
public class MessageDataModel {

	int id;
	int messageid;
	String message;
	String message_en;
	int hafta;
	String created_at;

	public MessageDataModel(){

	}

	/**
	 * Argument order is id, messageid, message, message_en, then the week as the last argument p.
	 */
	public MessageDataModel(int i,int m, String message, String s, int p){
		this.id = i;
		this.messageid = m;
		this.hafta = p;
		this.message = message;
		this.message_en = s;
	}

	/**
	 * Leaves id at 0; the last argument p is the week.
	 */
	public MessageDataModel(int m,String message, String s, int p) {
		this.messageid = m;
		this.hafta = p;
		this.message = message;
		this.message_en = s;
	}

	public String getCreatedAt(){
		return created_at;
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

	public String getMessage(){
		return message;
	}

	public String getMessage_en(){
		return message_en;
	}

	public int getMessageid(){
		return messageid;
	}

	public void setCreatedAt(String s){
		this.created_at = s;
	}

	public void setHafta(int s){
		this.hafta = s;
	}

	public void setId(int s){
		this.id = s;
	}

	public void setMessage(String s){
		this.message = s;
	}

	public void setMessage_en(String s){
		this.message_en = s;
	}

	public void setMessageid(int s){
		this.messageid = s;
	}

}
