/*
 * Follows the app's launch path under Robolectric, one screen at a time. It resolves the launcher
 * intent, builds that activity through setup, and lets timers and posted background results run.
 * It draws the activity's decor view into a PNG named by step number and class name. The next
 * activity the app started becomes the next screen. The chain ends when nothing more was started,
 * when an intent has no component or names another package, or after MAX_SCREENS steps.
 */
package com.demo.example.quicknavigationbar;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as a phone would and saves each screen it reaches to target/screens (`tools/build.sh start`). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreens {
  /**
   * Caps the chain, so a pair of screens that keep starting each other cannot loop forever.
   */
  private static final int MAX_SCREENS = 6;

  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // Without a launcher activity there is no first screen to build, so the run fails here instead
    // of producing no files.
    assertNotNull("no MAIN/LAUNCHER activity in the manifest", intent);
    File dir = new File("target/screens");
    dir.mkdirs();
    for (int i = 1; i <= MAX_SCREENS && intent != null; i++) {
      // Only this package's activities can be built here; an intent with no component or one for
      // another app ends the chain.
      if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
        System.out.println("start: stops at an intent for another app: " + intent);
        break;
      }
      Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      // setup drives the activity through create, start, post-create, resume and visible, so the
      // decor view is laid out with a real size before it is drawn.
      Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // lets the screen's timers run
      for (int wait = 0; wait < 20; wait++) { // lets background image loads post their results
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
      }
      File png = new File(dir, i + "-" + cls.getSimpleName() + ".png");
      save(activity.getWindow().getDecorView(), png);
      System.out.println("start: screen " + png);
      // Whatever the shown activity started becomes the next screen; null ends the loop.
      intent = shadowOf(app).getNextStartedActivity();
    }
  }

  private static void save(View view, File png) throws Exception {
    // The bitmap takes the decor view's laid-out size, so the PNG matches the qualifiers in
    // Config: 360x640 dp at xhdpi.
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}
