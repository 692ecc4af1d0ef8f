// Stand-in for the Apptimize A/B-testing SDK, written for this project (stubs/apptimize): there is no Apptimize
// service here. The variant of each test comes from the data file apptimize/variants.json on the class path, as
// the service's own settings would give it; a test the file does not name runs its baseline.
package com.apptimize;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

public class Apptimize {
    private static final String VARIANTS_FILE = "apptimize/variants.json";
    private static final String BASELINE = "baseline";
    private static boolean sInitialized;
    private static OnApptimizeInitializedListener sInitializedListener;
    private static OnTestRunListener sTestRunListener;
    private static final Set<String> sTestsRun = new HashSet<>();

    public interface OnApptimizeInitializedListener {
        void onApptimizeInitialized();
    }

    public interface OnTestRunListener {
        void onTestRun(ApptimizeTestInfo testInfo, IsFirstTestRun isFirstTestRun);
    }

    public enum IsFirstTestRun {
        YES, NO
    }

    public static void setup(Context context, String appKey, ApptimizeOptions options) {
        OnApptimizeInitializedListener listener;
        synchronized (Apptimize.class) {
            sInitialized = true;
            listener = sInitializedListener;
        }
        if (listener != null) {
            listener.onApptimizeInitialized();
        }
    }

    /** The listener hears of the set-up once it is done (at once if it already is). */
    public static void setOnApptimizeInitializedListener(OnApptimizeInitializedListener listener) {
        boolean initialized;
        synchronized (Apptimize.class) {
            sInitializedListener = listener;
            initialized = sInitialized;
        }
        if (initialized && listener != null) {
            listener.onApptimizeInitialized();
        }
    }

    public static synchronized void setOnTestRunListener(OnTestRunListener listener) {
        sTestRunListener = listener;
    }

    /** Runs the test's variant (the method of that name, or baseline()) and tells the test-run listener. */
    public static void runTest(String testName, ApptimizeTest test, ApptimizeOptions options) {
        JSONObject entry = findVariant(testName);
        String variant = entry == null ? BASELINE : entry.optString("variant", BASELINE);
        ApptimizeTestInfo info = entry == null
                ? new ApptimizeTestInfo(testName, 0L, BASELINE, 0L)
                : new ApptimizeTestInfo(testName, entry.optLong("testId"), variant, entry.optLong("variantId"));
        if (BASELINE.equals(variant)) {
            test.baseline();
        } else {
            try {
                Method method = test.getClass().getMethod(variant);
                method.invoke(test);
            } catch (NoSuchMethodException | IllegalAccessException e) {
                android.util.Log.w("Apptimize", "no variant " + variant + " in " + testName + ": baseline");
                test.baseline();
                info = new ApptimizeTestInfo(testName, info.getTestId(), BASELINE, 0L);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
        OnTestRunListener listener;
        boolean first;
        synchronized (Apptimize.class) {
            listener = sTestRunListener;
            first = sTestsRun.add(testName);
        }
        if (listener != null) {
            listener.onTestRun(info, first ? IsFirstTestRun.YES : IsFirstTestRun.NO);
        }
    }

    /** Goal events go nowhere here: the stand-in only logs them. */
    public static void track(String eventName) {
        android.util.Log.d("Apptimize", "track " + eventName);
    }

    private static JSONObject findVariant(String testName) {
        InputStream in = Apptimize.class.getClassLoader().getResourceAsStream(VARIANTS_FILE);
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            JSONArray tests = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
            for (int i = 0; i < tests.length(); i++) {
                JSONObject test = tests.getJSONObject(i);
                if (testName.equals(test.optString("testName"))) {
                    return test;
                }
            }
        } catch (IOException | JSONException e) {
            android.util.Log.w("Apptimize", "variants not read: " + e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
        return null;
    }
}
