/*
 * Carries one message entry that Gson reads from JSON, with attr, label and url each bound to the
 * key of the same name; the accessors only get and set those three strings.
 */
package br.gartalor.models.domain;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class MessageItem {
	@SerializedName("attr")
	private String attr;

	@SerializedName("label")
	private String label;

	@SerializedName("url")
	private String url;

	public String getAttr(){
		return attr;
	}

	public String getLabel(){
		return label;
	}

	public String getUrl(){
		return url;
	}

	public void setAttr(String attr){
		this.attr = attr;
	}

	public void setLabel(String label){
		this.label = label;
	}

	public void setUrl(String url){
		this.url = url;
	}
}
