/*
 * Serializable record that ties a byte array to a hafta number, with a row id and a creation text.
 * GebelikCore creates twelve of these with null bytes for hafta 1 to 12.
 */
package com.ns.gebelikhaftam.models;

import java.io.Serializable;

public class FotoAlbumDataModel implements Serializable {

	int id;
	/**
	 * Holds a byte array despite its name. The constructors and setFilePath store the array they
	 * are given, and the getter returns that same array, so changes to it are shared.
	 */
	byte[] file_path;
	int hafta;
	String created_at;

	public FotoAlbumDataModel(){

	}

	public FotoAlbumDataModel(int id, byte[] filePath, int hafta){
		this.id = id;
		this.hafta = hafta;
		this.file_path = filePath;
	}

	/**
	 * Leaves id at 0.
	 */
	public FotoAlbumDataModel(byte[] filePath, int hafta) {
		this.hafta = hafta;
		this.file_path = filePath;
	}

	public String getCreatedAt(){
		return created_at;
	}

	public byte[] getFilePath(){
		return file_path;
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

	public void setFilePath(byte[] filePath){
		this.file_path = filePath;
	}

	public void setHafta(int hafta){
		this.hafta = hafta;
	}

	public void setId(int id){
		this.id = id;
	}

}
