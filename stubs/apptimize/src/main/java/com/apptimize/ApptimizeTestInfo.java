// Stand-in for the Apptimize SDK's test-run report, written for this project (stubs/apptimize).
package com.apptimize;

public class ApptimizeTestInfo {
    private final String mTestName;
    private final Long mTestId;
    private final String mEnrolledVariantName;
    private final Long mEnrolledVariantId;

    ApptimizeTestInfo(String testName, Long testId, String enrolledVariantName, Long enrolledVariantId) {
        mTestName = testName;
        mTestId = testId;
        mEnrolledVariantName = enrolledVariantName;
        mEnrolledVariantId = enrolledVariantId;
    }

    public String getTestName() {
        return mTestName;
    }

    public Long getTestId() {
        return mTestId;
    }

    public String getEnrolledVariantName() {
        return mEnrolledVariantName;
    }

    public Long getEnrolledVariantId() {
        return mEnrolledVariantId;
    }
}
