package nz.co.syvetra.fixingsguide;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
