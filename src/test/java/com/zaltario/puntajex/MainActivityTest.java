/*
 * Checks, under Robolectric, that the launch entry and the packaged resources behave as built.
 * Tests read ids through the generated R class and compare them with what Resources, the theme
 * system or raw file bytes report. The image and font tests read file headers directly.
 */
package com.zaltario.puntajex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.DataInputStream;
import java.lang.reflect.Field;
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
    // The class comes from the launch intent's component, so the test follows whichever activity
    // the manifest exposes to the launcher.
    Class<? extends Activity> type =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    // setup() drives the lifecycle through resume, so the theme and title checked are those in
    // effect after startup.
    Activity activity = Robolectric.buildActivity(type, launch).setup().get();
    assertEquals(R.style.AppTheme, activity.getThemeResId());
    assertEquals("Puntajex", activity.getTitle().toString());
  }

  @Test
  public void splashThemeHasBackgroundAndIcon() {
    // Values come back in the order of the requested array, so index 0 is the background and index
    // 1 the icon; a missing attribute yields default 0.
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

  @Test
  public void everyFieldOfRResolvesToItsOwnTypeAndName() throws Exception {
    for (Class<?> type : R.class.getClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Entry names may contain dots where field names use underscores: Theme.App.SplashScreen
        // becomes Theme_App_SplashScreen.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
      }
    }
  }

  @Test
  public void bundledImageDecodesAtItsOwnSize() throws Exception {
    int id = R.drawable.app_assets_node_modules_exporouter_assets_sitemap;
    DataInputStream png = new DataInputStream(res.openRawResource(id));
    // Skips the 8-byte PNG signature plus the IHDR chunk's length and type, leaving the stream at
    // the big-endian width and height.
    png.skipBytes(16);
    BitmapFactory.Options options = new BitmapFactory.Options();
    // Without this, decoding scales by screen density and the size would no longer match the
    // header.
    options.inScaled = false;
    Bitmap bitmap = BitmapFactory.decodeResource(res, id, options);
    assertEquals(png.readInt(), bitmap.getWidth());
    assertEquals(png.readInt(), bitmap.getHeight());
    assertTrue(bitmap.getWidth() > 1);
  }

  @Test
  public void bundledFontOpensAsTrueType() throws Exception {
    DataInputStream font = new DataInputStream(
        res.openRawResource(R.raw.app_assets_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons));
    // TrueType files begin with the sfnt version 0x00010000.
    assertEquals(0x00010000, font.readInt());
  }
}
