/*
 * Writes java.util.logging messages to the Android log under a fixed tag, turning each level into
 * an Android priority and adding a stack trace when one is given.
 */
package components;

import android.util.Log;

import java.util.logging.Level;

import org.greenrobot.eventbus.Logger;

public class TagLogger implements Logger {
    private final String tag;

    public TagLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public void log(Level level, String msg) {
        // OFF has the highest intValue, so without this check mapLevel would log it as ERROR.
        if (level != Level.OFF) {
            Log.println(mapLevel(level), tag, msg);
        }
    }

    @Override
    public void log(Level level, String msg, Throwable th) {
        if (level != Level.OFF) {
            Log.println(mapLevel(level), tag, msg + "\n" + Log.getStackTraceString(th));
        }
    }

    // Below FINE is VERBOSE, below INFO is DEBUG, then INFO, WARN and ERROR.
    private int mapLevel(Level level) {
        int value = level.intValue();
        if (value < 800) {
            // For example, CONFIG (700) maps to DEBUG and FINER (400) to VERBOSE.
            if (value < 500) {
                return Log.VERBOSE;
            } else {
                return Log.DEBUG;
            }
        } else if (value < 900) {
            return Log.INFO;
        } else if (value < 1000) {
            return Log.WARN;
        } else {
            return Log.ERROR;
        }
    }
}
