package sr.saveprincess.mms;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
