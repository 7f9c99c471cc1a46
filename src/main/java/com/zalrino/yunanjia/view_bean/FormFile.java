/*
 * One file part for a multipart upload: the form field name, the file name, the raw bytes and a
 * content type. The content type defaults to application/octet-stream and has no setter.
 */
package com.zalrino.yunanjia.view_bean;

/**
 * multipart 上传的一个文件
 */
public class FormFile {
	private String Formname;
	private String Filname;
	private byte[] Data;
	private String ContentType = "application/octet-stream";

	public String getFormname() {
		return Formname;
	}

	public void setFormname(String formname) {
		Formname = formname;
	}

	public String getFilname() {
		return Filname;
	}

	public void setFilname(String filname) {
		Filname = filname;
	}

	public byte[] getData() {
		return Data;
	}

	public void setData(byte[] data) {
		Data = data;
	}

	public String getContentType() {
		return ContentType;
	}
}
