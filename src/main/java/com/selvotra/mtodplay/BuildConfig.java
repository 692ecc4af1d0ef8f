package com.selvotra.mtodplay;

import com.selvotra.mtodplay.api.UrlEnv;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.selvotra.mtodplay";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String VERSION_NAME = "4.8.3";
  public static final int VERSION_CODE = 292;

  public static final UrlEnv BASE_URL_TYPE = UrlEnv.PROD;
  public static final String adobeAppID = "YOUR_ADOBE_APP_ID";
  public static final String newRelicToken = "YOUR_NEW_RELIC_TOKEN";
  public static final String appboyKey = "YOUR_APPBOY_KEY";
  public static final String fcmSenderId = "YOUR_FCM_SENDER_ID";
  public static final String apptentiveAppKey = "YOUR_APPTENTIVE_APP_KEY";
  public static final String apptentiveAppSign = "YOUR_APPTENTIVE_APP_SIGNATURE";
  public static final String kochavaKey = "YOUR_KOCHAVA_KEY";
  public static final String muxKey = "YOUR_MUX_KEY";
  public static final String apptimizeKey = "YOUR_APPTIMIZE_KEY";
  public static final String celerySigningKey = "YOUR_SIGNING_KEY";
  // Google Recaptcha key
  public static final String reCaptchaSiteKey = "YOUR_RECAPTCHA_SITE_KEY";
  // Arkose Labs
  public static final String exoPlayerVersion = "2.13.1";
  public static final String arkoseLoginSiteProdKey = "YOUR_ARKOSE_LOGIN_PROD_KEY";
  public static final String arkoseLoginSiteTestKey = "YOUR_ARKOSE_LOGIN_TEST_KEY";
  public static final String arkoseSignUpForgotPassSiteProdKey = "YOUR_ARKOSE_SIGNUP_FORGOT_PASS_PROD_KEY";
  public static final String arkoseSignUpForgotPassSiteTestKey = "YOUR_ARKOSE_SIGNUP_FORGOT_PASS_TEST_KEY";
  public static final boolean logStderr = false;
  public static final boolean logStdout = false;
  public static final boolean logRetrofit = false;
  public static final boolean canShowNewEpisodesBadge = true;
  public static final boolean canRefresh = false;
  public static final boolean enableHmac = false;
  public static final boolean signUpOneScreen= false;
  public static final boolean enablePip = true;
  public static final boolean enableInAppPip = true;
  public static final boolean enableBelsario = true;
  public static final boolean forceEnableEff = false;
}
