package components;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.HandlerPoster;
import org.greenrobot.eventbus.MainThreadSupport;
import org.greenrobot.eventbus.Poster;

/**
 * Main thread of the Android main looper; posts through a handler on it.
 */
public class MainLooperSupport implements MainThreadSupport {

    @Override
    public boolean isMainThread() {
        // Compares looper identity, so this is true only on the thread running the main looper.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    @Override
    public Poster createPoster(EventBus eventBus) {
        // The third argument is HandlerPoster's time budget in milliseconds for each handleMessage
        // before it posts itself again.
        return new HandlerPoster(eventBus, Looper.getMainLooper(), 10);
    }
}
