package com.solvovia.anyloan.callback;

/**
 * Same contract as ResponseListener: onResponse / onResponseError.
 */
public interface ResponseCallback extends ResponseListener {
}
