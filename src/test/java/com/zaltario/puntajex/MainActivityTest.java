package com.zaltario.puntajex;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private final Context app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  /** Starts the app as the launcher does; the README's start command runs this test. */
  @Test
  public void launchRunsUnderAppThemeWithAppLabel() throws Exception {
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Class<? extends Activity> type =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(type, launch).setup().get();
    assertEquals(R.style.AppTheme, activity.getThemeResId());
    assertEquals("Puntajex", activity.getTitle().toString());
  }

  @Test
  public void splashThemeHasBackgroundAndIcon() {
    TypedArray splash = app.obtainStyledAttributes(R.style.Theme_App_SplashScreen, new int[] {
        android.R.attr.windowSplashScreenBackground, android.R.attr.windowSplashScreenAnimatedIcon});
    assertEquals(res.getColor(R.color.splashscreen_background, null), splash.getColor(0, 0));
    assertEquals(R.drawable.splashscreen_logo, splash.getResourceId(1, 0));
  }

  @Test
  public void valuesReadThroughR() {
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("false", res.getString(R.string.expo_splash_screen_status_bar_translucent));
    assertEquals("light", res.getString(R.string.expo_system_ui_user_interface_style));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals(0xFF023C69, res.getColor(R.color.colorPrimary, null));
    assertEquals(0xFFFFFFFF, res.getColor(R.color.iconBackground, null));
  }
}
