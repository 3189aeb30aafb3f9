package english.speaking.course.english;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "english.idioms.english.phrases";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.6a";
  public static final int VERSION_CODE = 6;
}
