package fr.pelneren.paddock;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String APPLICATION_ID = "fr.pelneren.paddock";

  public static final int VERSION_CODE = 5;

  public static final String VERSION_NAME = "6.1.0";
}
