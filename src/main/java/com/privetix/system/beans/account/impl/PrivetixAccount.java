/*
 * Holds one user's session in memory. login fills every field and marks the account logged in, and
 * logout resets them to null, false and zero. A ticket can only be attached after login.
 */
package com.privetix.system.beans.account.impl;

import com.privetix.system.beans.account.IPrivetixAccount;

public class PrivetixAccount 
	implements IPrivetixAccount
{
	private boolean loggedIn = false;
	private String uid = null;
	private String nickname = null;
	private String sessionId = null;
	private String ticket = null;
	private String avatarUrl = null;
	
	private int age;
	
	@Override
	public boolean isLoggedIn()
	{
		return this.loggedIn;
	}
	
	@Override
	public String getUid()
	{
		return this.uid;
	}
	
	@Override
	public String getSessionId()
	{
		return this.sessionId;
	}
	
	@Override
	public String getTicket()
	{
		return this.ticket;
	}
	
	@Override
	public String getAvatarUrl()
	{
		return this.avatarUrl;
	}

	@Override
	public int getAge() {
		return this.age;
	}
	
	@Override
	public final void login(String uid, String nickname, String avatarUrl, String sessionId, int age)
	{
		this.uid = uid;
		this.nickname = nickname;
		this.avatarUrl = avatarUrl;
		this.loggedIn = true;
		this.sessionId = sessionId;
		// A new login drops the previous session's ticket, so setTicket must be called again after
		// each login.
		this.ticket = null;
		this.age = age;
	}
	
	@Override
	public void setTicket(String ticket)
	{
		// Before login or after logout the ticket is silently ignored, so getTicket keeps
		// returning null.
		if (this.loggedIn) {
			this.ticket = ticket;
		}
	}
	
	@Override
	public void logout()
	{
		this.loggedIn = false;
		this.uid = null;
		this.nickname = null;
		this.avatarUrl = null;
		this.sessionId = null;
		this.ticket = null;
		this.age = 0;
	}
}
