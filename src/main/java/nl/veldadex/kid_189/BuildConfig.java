package nl.veldadex.kid_189;

public final class BuildConfig
{
    public final static boolean DEBUG = false;
}
