/* Stand-in for the support library's v4 PagerAdapter: the project's own copy in com.privetix.framework.ui.viewpager does the work. */
package android.support.v4.view;

public abstract class PagerAdapter extends com.privetix.framework.ui.viewpager.PagerAdapter {
}
