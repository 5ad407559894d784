/*
 * Declares the session state of a signed-in user (identity, avatar, age, session id and ticket),
 * with login and logout to set and clear it.
 */
package com.privetix.system.beans.account;

public abstract interface IPrivetixAccount
{
  public abstract String getAvatarUrl();
  
  public abstract int getAge();
  
  public abstract String getSessionId();
  
  public abstract String getTicket();
  
  public abstract String getUid();
  
  public abstract boolean isLoggedIn();
  
  public abstract void login(String uid, String nickname, String avatarUrl, String sessionId, int age);
  
  public abstract void logout();
  
  public abstract void setTicket(String ticket);
}
