/*
 * Record of one message, holding two texts (message and message_en), a hafta number and a creation
 * text. messageid is a separate number from the row id.
 */
package com.ns.gebelikhaftam.models;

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
	 * Argument order is id, messageid, message, messageEn, hafta, while the fields are assigned in
	 * a different order; swapping the two ints or the two texts compiles without error.
	 */
	public MessageDataModel(int id,int messageid, String message, String messageEn, int hafta){
		this.id = id;
		this.messageid = messageid;
		this.hafta = hafta;
		this.message = message;
		this.message_en = messageEn;
	}

	/**
	 * Leaves id at 0.
	 */
	public MessageDataModel(int messageid,String message, String messageEn, int hafta) {
		this.messageid = messageid;
		this.hafta = hafta;
		this.message = message;
		this.message_en = messageEn;
	}

	public String getCreatedAt(){
		return created_at;
	}

	public int getHafta(){
		return hafta;
	}

	/**
	 * Widens the stored int to long.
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

	public void setCreatedAt(String createdAt){
		this.created_at = createdAt;
	}

	public void setHafta(int hafta){
		this.hafta = hafta;
	}

	public void setId(int id){
		this.id = id;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public void setMessage_en(String messageEn){
		this.message_en = messageEn;
	}

	public void setMessageid(int messageid){
		this.messageid = messageid;
	}

}
