// Stand-in for xUtils (com.lidroid.xutils) HttpException: the members the app calls, written for this build.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    private static final long serialVersionUID = 1L;

    private int exceptionCode;

    public HttpException(String detailMessage) {
        super(detailMessage);
    }

    public HttpException(Throwable throwable) {
        super(throwable);
    }

    public HttpException(int exceptionCode, String detailMessage) {
        super(detailMessage);
        this.exceptionCode = exceptionCode;
    }

    /** HTTP status code, 0 when no answer came. */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
