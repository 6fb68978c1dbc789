/*
 * Checks through reflection whether an Android main looper can be reached, and builds the Android
 * component implementation through its no-arg constructor. Both report failure as false or null
 * instead of throwing.
 */
package components;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.android.AndroidComponents;
import org.greenrobot.eventbus.android.AndroidComponentsImpl;

public class ComponentLoader {
    public static AndroidComponents createImpl() {
        try {
            // Any error while constructing yields null.
            return AndroidComponentsImpl.class.getConstructor().newInstance();
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean isAndroidAvailable() {
        boolean available = false;
        try {
            Method getMainLooper = Class.forName("android.os.Looper").getDeclaredMethod("getMainLooper");
            // A null receiver works because getMainLooper is static; a null looper still leaves
            // the result false.
            Object looper = getMainLooper.invoke(null);
            if (looper != null) {
                available = true;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
        return available;
    }
}
