package zalmedex.gtacheats;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
