package tv.belsario.metrics;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "tv.belsario.metrics";
  @Deprecated
  public static final String APPLICATION_ID = "tv.belsario.metrics";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "5.7.7";
  public static final String MIXPANEL_TOKEN = "";
  public static final String MIXPANEL_URL = "";
  public static final String MIXPANEL_FILTER = "";
}
