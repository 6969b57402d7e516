/*
 * Holds a guest session read from JSON by Gson, with each field bound to its snake_case key
 * through @SerializedName. The getters and setters only read and write those three fields, and
 * toString prints all of them.
 */
package br.gartalor.models.domain;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class GuestSession {
	@SerializedName("expires_at")
	private String expiresAt;

	@SerializedName("guest_session_id")
	private String guestSessionId;

	@SerializedName("success")
	private boolean success;

	@Override
	public String toString() {
		// A null string prints as the text null inside the quotes, for example expires_at =
		// 'null'.
		return
				"GuestSession{" + 
				"expires_at = '" + expiresAt + '\'' + 
				",guest_session_id = '" + guestSessionId + '\'' + 
				",success = '" + success + '\'' + 
				"}";
		}

	public String getExpiresAt(){
		return expiresAt;
	}

	public String getGuestSessionId(){
		return guestSessionId;
	}

	public boolean isSuccess(){
		return success;
	}

	public void setExpiresAt(String expiresAt){
		this.expiresAt = expiresAt;
	}

	public void setGuestSessionId(String guestSessionId){
		this.guestSessionId = guestSessionId;
	}

	public void setSuccess(boolean success){
		this.success = success;
	}
}
