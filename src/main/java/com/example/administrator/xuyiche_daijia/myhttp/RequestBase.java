/*
 * Error half of the request callbacks, taking a message and a numeric code.
 */
package com.example.administrator.xuyiche_daijia.myhttp;

public interface RequestBase {

    void requestError(String errorMsg, int code);

}
