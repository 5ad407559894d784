package com.privetix.coolpixel.presentation.activity;

/**
 * Third-party sign-in screen, opened without a login request of the add-on (from the pay screen or
 * the add-on's third-party login event). It signs in through QQ like PaiQQLoginActivity, and hands
 * the account to the add-on with the request's type and token left null.
 */
public class LoginActivity3rd extends PaiQQLoginActivity {
}
