/*
 * Runs the app as a single test, for use as a start command. It starts the app on the StandIn
 * server and can open one more activity named by system properties. It then lets the main looper
 * run for start.wait milliseconds (1500 by default) and saves a screenshot. activityClass resolves
 * the class name from start.activity and putExtras parses start.extras. The test passes only if
 * the PNG is not empty.
 */
package britenex.ydniu;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertTrue;

/**
 * The start command (README): the app under Robolectric as its host starts it, with the stand-in server.
 * SoftApplication, the launcher Welcome, its splash delay, then MainActivity; optionally one more screen
 * (-Dstart.activity=class name, -Dstart.extras=key=value,key:int=1,key:long=2,key:bool=true), then a PNG of
 * the screen at -Dstart.png (default target/start.png), whose path it prints.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        StartHost.standIn();
        Activity screen = StartHost.startApp();
        String next = System.getProperty("start.activity", "");
        if (!next.isEmpty()) {
            Intent intent = new Intent(screen, activityClass(next));
            putExtras(intent, System.getProperty("start.extras", ""));
            screen = StartHost.open(screen, intent);
        }
        StartHost.settle(Long.getLong("start.wait", 1500));
        File png = StartHost.screenshot(screen, new File(System.getProperty("start.png", "target/start.png")));
        System.out.println("start: " + screen.getClass().getName() + " screenshot " + png.getAbsolutePath());
        assertTrue(png.length() > 0);
    }

    /** A class name relative to britenex.ydniu, or a full one. */
    private static Class<?> activityClass(String name) throws ClassNotFoundException {
        try {
            // The short form is tried first, so Welcome resolves to britenex.ydniu.Welcome. If
            // that fails, the name is taken as fully qualified.
            return Class.forName("britenex.ydniu." + name);
        } catch (ClassNotFoundException e) {
            return Class.forName(name);
        }
    }

    private static void putExtras(Intent intent, String extras) {
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            // Pairs without '=' or with an empty key are skipped. Only the first '=' splits the
            // pair, so a value may contain '=' but never ',', which separates the pairs.
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // The suffix picks the extra's type and is cut off the key, so count:int=3 puts the
            // int 3 under count; :long and :bool are both five characters. A value that is not a
            // number makes parseInt or parseLong throw and fails the run.
            if (key.endsWith(":int")) {
                intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            } else if (key.endsWith(":long")) {
                intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
            } else if (key.endsWith(":bool")) {
                intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
    }
}
