/*
 * Wraps the private preferences file "prefs", the same file SplashScren reads to choose its first
 * screen. Values are written one string at a time with save_data, read back by key, and wiped
 * together by logouts. Every getter returns an empty string when its key is absent.
 */
package com.solrarix.ddh;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
	SharedPreferences prefs;

	public Prefs(Context context) {
		prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
	}

	/**
	 * Removes every key, including login_sts and form_fil_sts, so the splash screen next routes to
	 * login. commit writes synchronously before returning.
	 */
	public void logouts() {

		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.commit();

	}

	/**
	 * Overwrites any earlier value under the same key. commit blocks until the write finishes.
	 */
	public void save_data(String key, String value) {

		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();

	}


	public String get_username() {
		return prefs.getString("username", "");
	}

	public String get_password() {
		return prefs.getString("password", "");
	}

	public String get_user_id() {
		return prefs.getString("ID", "");
	}

	public String get_email_id() {
		return prefs.getString("user_email", "");
	}

	public String get_nick_name() {
		return prefs.getString("user_nicename", "");
	}

	/**
	 * Reads the same key as get_user_login_name, so both return the same value.
	 */
	public String get_full_name() {
		return prefs.getString("user_login_name", "");
	}

	public String get_user_login_name() {
		return prefs.getString("user_login_name", "");
	}

	public String Get_data(String key) {
		return prefs.getString(key, "");
	}


	public String Get_form_data(String key) {
		return prefs.getString("form_fil_sts", "");
	}


}
