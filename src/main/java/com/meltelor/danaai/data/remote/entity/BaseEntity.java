/*
 * Holds an integer resCode, a resMsg text and a data string; the fields are public, and the
 * getters and setters read and write those same fields.
 */
package com.meltelor.danaai.data.remote.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable {

	/**
	 * Pinned so the serialized form does not depend on a computed default.
	 */
	private static final long serialVersionUID = -4005893089366692483L;
	
	public int resCode;
	public String resMsg;
	public String data;

	public String getData() {
		return data;
	}

	public int getResCode() {
		return resCode;
	}

	public String getResMsg() {
		return resMsg;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setResCode(int resCode) {
		this.resCode = resCode;
	}

	public void setResMsg(String resMsg) {
		this.resMsg = resMsg;
	}
}
