/*
 * Stand-in for libjhbjni, the JHB cashier's native library (it can't be had, and the JVM host runs no Android
 * native code). Robolectric, the app's host here, runs this shadow in place of com.jalnotia.manager2.JHBApi's
 * static initializer (which only loads the library) and of its one native method, which hands out the merchant
 * key the cashier signs with: here the key of the stand-in pay service (standin.JhbCalls). Registered in
 * src/test/resources/robolectric.properties.
 */
package jhbjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.JhbCalls;

@Implements(className = "com.jalnotia.manager2.JHBApi")
public class ShadowJHBApi {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static String getStringAppKeyFromNative() {
        return JhbCalls.APP_KEY;
    }
}
