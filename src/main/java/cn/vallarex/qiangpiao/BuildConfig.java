package cn.vallarex.qiangpiao;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.vallarex.qiangpiao";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ZXA_G_qiangpiao";
  public static final int VERSION_CODE = 344;
  public static final String VERSION_NAME = "4.1.2";
}
