/*
 * Runs an account and password login through an injected loginer and turns the network reply into
 * bus events. startLogin gives the loginer an OnloginListener carrying the login parameters. On
 * success the listener parses the reply and calls completeLogin, which can check the IMSI, records
 * the session, handles cookies, saves auto-login preferences and posts LoginedEvent. Parse or
 * network failures post LoginFailEvent instead.
 */
package com.privetix.system.api.impl;

import android.content.Context;

import com.privetix.framework.helper.IMSIhelper;
import com.privetix.framework.helper.SharedPreferencesHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.system.api.ILogin;
import com.privetix.system.beans.account.IPrivetixAccount;
import com.privetix.system.beans.appshare.IAppshare;
import com.privetix.system.beans.cookie.ICookieManager;
import com.privetix.system.beans.loginer.ILoginer;
import com.privetix.system.beans.loginer.ILoginerBy3rd;
import com.privetix.system.beans.loginer.ILoginerByAndroidId;
import com.privetix.system.beans.loginer.ILoginerByToken;
import com.privetix.system.event.LoginFailEvent;
import com.privetix.system.event.LoginedEvent;
import com.privetix.system.exception.IMSIchangedException;
import com.privetix.system.interf.ICancelable;
import com.privetix.system.tools.networkTask.INetWorkTaskListener;

import dagger.Lazy;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import okhttp3.Cookie;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivetixLoginAction implements ILogin
{

	/**
	 * Keeps one attempt's parameters for the asynchronous reply; provider and token may be
	 * replaced by values from that reply.
	 */
	private class OnloginListener implements INetWorkTaskListener
	{
		private boolean checkImsi;
		private boolean persistCookie;
		private int loginType;
		private int platform;
		private String account;
		private String password;
		private String token;
		private String provider;
		
		public OnloginListener(boolean checkImsi, boolean persistCookie, int loginType, int platform, String account, String password, String token, String provider)
		{
			this.checkImsi = checkImsi;
			this.persistCookie = persistCookie;
			this.loginType = loginType;
			this.platform = platform;
			this.account = account;
			this.password = password;
			this.token = token;
			this.provider = provider;
		}

		@Override
		public void onSuccess(List<Cookie> cookies, JSONObject msg)
		{
			try
			{
				// bid, nickname and avatar are required: a missing one throws JSONException, and
				// the whole reply is reported as a failure with an empty message.
				String bid = msg.getString("bid");
				String nickname = msg.getString("nickname");
				String avatar = msg.getString("avatar");
				// The remaining keys are optional, each read in its own try: a missing key keeps
				// the prior value (null for uid, the constructor's provider and token).
				String uid = null;
				try
				{
					uid = msg.getString("uid");
				}
				catch (Exception e)
				{
				}
				try
				{
					provider = msg.getString("provider");
				}
				catch (Exception e)
				{
				}
				try
				{
					token = msg.getString("custom");
				}
				catch (Exception e)
				{
				}
				
				// lock inverts modified_pwd, so modified_pwd false gives lock true; lock stays
				// false if the key is missing.
				boolean lock = false;
				try
				{
					lock = !msg.getBoolean("modified_pwd");
				}
				catch (Exception e)
				{
				}
				
				int vipStatus = msg.optInt("vipStatus");
				
				completeLogin(checkImsi, lock, persistCookie, bid, uid, nickname, avatar, cookies, loginType, platform, account, this.password, token, provider, vipStatus);

			}
			catch (JSONException e)
			{
				e.printStackTrace();
				reportLoginFailure(e, "", e.toString());
			}
		}

		@Override
		public void onFailure(Throwable th, String message, String additionMsg)
		{
			reportLoginFailure(th, message, additionMsg);
		}

		/**
		 * Cancellation posts no event, so bus subscribers get neither LoginedEvent nor
		 * LoginFailEvent.
		 */
		@Override
		public void onCancel()
		{
		}
		
	}
	
	@Inject IPrivetixAccount account;
	@Inject IAppshare appshare;
	@Inject Context context;
	@Inject Lazy<ILoginer> loginer;
	@Inject Lazy<ILoginerByAndroidId> loginerByAndroidId;
	@Inject Lazy<ILoginerBy3rd> loginerBy3rdFacebook;
	@Inject Lazy<ILoginerBy3rd> loginerBy3rdTwitter;
	@Inject Lazy<ILoginerBy3rd> loginerBy3rdGoogle;
	@Inject Lazy<ILoginerByToken> loginerByToken;
	@Inject ICookieManager cookieManager;

	/**
	 * The returned ILoginer is itself the cancel handle for the request in flight.
	 */
	@Override
	public ICancelable login(CharSequence strAccount, CharSequence strPassword)
	{
		return startLogin(strAccount, strPassword);
	}
	
	@Inject
	public PrivetixLoginAction()
	{
	}

	/**
	 * Always a type 1 login with no IMSI check, persistCookie false and platform 0.
	 * Objects.toString(x, null) keeps null inputs null. With user "user1" and password "pw", the
	 * privetix_auto_login preferences end with login_type 1, pwd "pw" and account "user1".
	 */
	public ILoginer startLogin(CharSequence strUserCode, CharSequence strPassword)
	{		
		ILoginer loginer = this.loginer.get();
		loginer.login(strUserCode, strPassword, new OnloginListener(false, false, 1, 0, Objects.toString(strUserCode, null), Objects.toString(strPassword, null), null, null));
		
		return loginer;
	}

	private void completeLogin(boolean checkImsi, boolean lock, boolean persistCookie,
				String bid, String uid, String nickname, String avatar, List<Cookie> cookies,
				int loginType, int platform, String accountName, String password, String token, String provider, int vipStatus)
	{
		// On an IMSI change the account is left untouched, and LoginFailEvent with
		// IMSIchangedException is posted instead of LoginedEvent.
		if (checkImsi && isImsiChanged())
		{
			Bus.post(new LoginFailEvent(new IMSIchangedException("imsi was cheanged"), "", "imsi was cheanged"));
		}
		else
		{
			account.login(bid, uid, nickname, avatar, vipStatus);
			// Stores the current IMSI under "i", so the next isImsiChanged compares against this
			// login.
			appshare.writeValue("i", IMSIhelper.getImsi(context));
			appshare.writeValue("b", bid);

			if (persistCookie)
			{
				cookieManager.loadCookies();
			}
			else
			{
				cookieManager.saveCookies();
			}
			
			// remember what the next automatic login needs for this login type
			if( loginType == 1 )
			{
				// Only type 1 stores password and account name; a type other than 1, 2 or 3 writes
				// no preferences but still posts LoginedEvent.
				SharedPreferencesHelper.putValue(context, "privetix_auto_login", "login_type", loginType);
				
				SharedPreferencesHelper.putValue(context, "privetix_auto_login", "pwd", password);
				
				SharedPreferencesHelper.putValue(context, "privetix_auto_login", "account", accountName);
			}
			else if( loginType == 2 )
			{
				SharedPreferencesHelper.putValue(context, "privetix_auto_login", "login_type", loginType);
			}
			else if( loginType == 3 )
			{
				SharedPreferencesHelper.putValue(context, "privetix_auto_login", "login_type", loginType);
				
				SharedPreferencesHelper.putValue(context, "privetix_auto_login", "platform", platform);
				
				SharedPreferencesHelper.putValue(context, "privetix_auto_login", "token", token);
				
				SharedPreferencesHelper.putValue(context, "privetix_auto_login", "provider", provider);
			}
			
			Bus.post(new LoginedEvent(lock));
		}
	}
	
	private void reportLoginFailure(Throwable th, String message, String additionMsg)
	{
		Bus.post(new LoginFailEvent(th, message, additionMsg));
	}
	
	/**
	 * True only when a current IMSI exists and differs from the one under "i". If none is stored
	 * yet, the current one is saved and false is returned; a null current IMSI also gives false.
	 */
	private boolean isImsiChanged()
	{
		boolean changed = false;
		String currentImsi = IMSIhelper.getImsi(context);
		if( currentImsi != null )
		{
			String oldImsi = appshare.readValue("i");
			if (oldImsi == null)
			{
				appshare.writeValue("i", currentImsi);
			}
			else if (!currentImsi.equals(oldImsi))
			{
				changed = true;
			}
		}

		return changed;
	}
}
