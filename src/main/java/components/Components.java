/*
 * Each instance carries a logger and a main-thread poster; one Android component set is resolved
 * once at class load.
 */
package components;

import org.greenrobot.eventbus.Logger;
import org.greenrobot.eventbus.MainThreadSupport;
import org.greenrobot.eventbus.android.AndroidComponents;

public abstract class Components {
    // Only created when the Android main looper can be reached.
    private static final AndroidComponents instance;
    public final Logger logger;
    public final MainThreadSupport poster;

    static {
        // createImpl may still return null here.
        instance = ComponentLoader.isAndroidAvailable() ? ComponentLoader.createImpl() : null;
    }

    public Components(Logger logger, MainThreadSupport poster) {
        this.logger = logger;
        this.poster = poster;
    }
}
