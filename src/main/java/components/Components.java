package components;

public abstract class Components {
    // Only created when the Android main looper can be reached.
    private static final Components instance;
    public final re.a_2 logger;
    public final re.b_2 poster;

    static {
        // Stays null off Android or when the implementation cannot be created; readers must handle
        // null.
        instance = ComponentLoader.isAndroidAvailable() ? ComponentLoader.createImpl() : null;
    }

    public Components(re.a_2 logger, re.b_2 poster) {
        this.logger = logger;
        this.poster = poster;
    }
}
