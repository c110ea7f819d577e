package com.ns.gebelikhaftam.models;

/**
 * Transfer object whose field names match the server's capitalized JSON keys.
 */
public class UserBabyMessageDto {

	public int MessageId;
	public int Week;
	public String Message;
	public String MessageEn;
	public int TypeId;

	public UserBabyMessageDto() {

	}

	/**
	 * Argument i is MessageId, m is Week and p is TypeId.
	 */
	public UserBabyMessageDto(int i,int m, String message, String s, int p){
		this.MessageId = i;
		this.Week = m;
		this.Message = message;
		this.MessageEn = s;
		this.TypeId = p;
	}

}
