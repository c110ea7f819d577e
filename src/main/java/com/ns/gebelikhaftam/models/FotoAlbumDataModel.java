package com.ns.gebelikhaftam.models;

import java.io.Serializable;

/**
 * Serializable holder where file_path carries raw image bytes, not a path string; hafta is the
 * album number.
 */
public class FotoAlbumDataModel implements Serializable {

	int id;
	byte[] file_path;
	int hafta;
	String created_at;

	public FotoAlbumDataModel(){

	}

	public FotoAlbumDataModel(int id, byte[] f, int p){
		this.id = id;
		this.hafta = p;
		this.file_path = f;
	}

	/**
	 * Leaves id at 0; GebelikCore builds its placeholder albums with this constructor and null
	 * bytes.
	 */
	public FotoAlbumDataModel(byte[] f, int p) {
		this.hafta = p;
		this.file_path = f;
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

	public void setCreatedAt(String s){
		this.created_at = s;
	}

	public void setFilePath(byte[] s){
		this.file_path = s;
	}

	public void setHafta(int s){
		this.hafta = s;
	}

	public void setId(int s){
		this.id = s;
	}

}
