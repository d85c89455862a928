/*
 * Base checked exception that carries an ErrorMessage (code plus text) and an optional wrapped
 * Exception, which is kept in its own field rather than as the Throwable cause.
 */
package com.solvovia.anyloan.exception;

/**
 * @描述: 异常基类
 * 
 */
public class CommonException extends Exception{

	private static final long serialVersionUID = -2019803409178990L;

	private ErrorMessage errorMessage;
	private Exception backupException;

	/**
	 * Returning this without calling super skips stack capture, so these exceptions are cheap to
	 * create but carry no stack trace.
	 */
	@Override
	public Throwable fillInStackTrace() {
		return this;
	}

    public CommonException() {
    }

	public CommonException(ErrorMessage errorMessage, Exception e) {
		this.errorMessage = errorMessage;
		this.backupException = e;
	}

	public CommonException(ErrorMessage errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * Reads the code through errorMessage, so an instance built without an ErrorMessage throws
	 * NullPointerException here.
	 */
	public int getErrorCode() {
		return this.errorMessage.getCode();
	}

	public Exception getBackupException() {
		return backupException;
	}

	public void setBackupException(Exception backupException) {
		this.backupException = backupException;
	}

	public ErrorMessage getErrorMessage() {
		return errorMessage;
	}

    public void setErrorMessage(ErrorMessage errorMessage) {
        this.errorMessage = errorMessage;
    }

}
