package app.ui2;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import java.lang.reflect.Field;

/**
 * ActionBarDrawerToggle with hamburger icon count badge
 *
 */
public class BadgeDrawerToggle extends ActionBarDrawerToggle {

    private CountBadgeDrawable badge;

    public BadgeDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
                             int openDrawerContentDescRes, int closeDrawerContentDescRes) {

        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);

        // Must come after super(), because getThemedContext() reads an instance field of this
        // toggle.
        setupBadge(activity);
    }

    /**
     * Returns null on any failure, since every exception is swallowed. That covers a missing field
     * "mActivityImpl", a missing method and a non-Context result. getDeclaredField only finds a field declared
     * directly on ActionBarDrawerToggle.
     */
    private Context getThemedContext() {
        Context themedContext = null;

        try {
            Field aField = ActionBarDrawerToggle.class.getDeclaredField("mActivityImpl");
            aField.setAccessible(true);

            Object delegate = aField.get(this);
            themedContext = (Context) delegate.getClass()
                    .getDeclaredMethod("getActionBarThemedContext")
                    .invoke(delegate);
        }
        catch (Exception e) {
            // just ignore exceptions coz we can default to using activity
        }

        return themedContext;
    }

    private void setupBadge(Activity activity) {
        Context context = getThemedContext();
        // Falls back to the activity when no themed context could be read.
        Context anotherContext = context != null ? context : activity;

        badge = new CountBadgeDrawable(anotherContext);
        setDrawerArrowDrawable(badge);
    }

    /**
     * The constructor always assigns badge, so it is never null here.
     */
    public void setBadgeColor(int red) {
        badge.setCircleColor(red);
    }
}
