// Stand-in for the Adobe Experience Platform Mobile SDK's callback type, written for this project (stubs/adobe).
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void call(T value);
}
