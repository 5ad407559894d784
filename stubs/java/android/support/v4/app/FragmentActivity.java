/* Stand-in for the support library's v4 FragmentActivity, which ACRA's report dialog extends: hands on to the framework's Activity. */
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
