/*
 * Public-field message record whose constructor takes messageId, week, message, messageEn and
 * typeId in that order. The no-argument constructor leaves every field at its default.
 */
package com.ns.gebelikhaftam.models;

public class UserBabyMessageDto {

	public int MessageId;
	public int Week;
	public String Message;
	public String MessageEn;
	public int TypeId;

	public UserBabyMessageDto() {

	}

	public UserBabyMessageDto(int messageId,int week, String message, String messageEn, int typeId){
		this.MessageId = messageId;
		this.Week = week;
		this.Message = message;
		this.MessageEn = messageEn;
		this.TypeId = typeId;
	}

}
