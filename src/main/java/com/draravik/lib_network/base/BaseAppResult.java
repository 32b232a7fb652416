/*
 * Abstract view of a server response: success flag, message, typed data and error code.
 */
package com.draravik.lib_network.base;

public abstract class BaseAppResult<T> {
    public abstract boolean isResultSuccess();

    public abstract String getResultMessage();

    public abstract T getResultData();

    public abstract String getErrCode();
}
