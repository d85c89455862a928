package com.solvovia.anyloan.exception;

/**
     * @描述: 业务异常,用于接口请求错误,需根据code转换错误信息
 * 
 */
public class BusinessException extends CommonException {

    /** 未知错误 */
    public static final int UNKNOWN_ERROR = -100000;
	
    /** 网络错误  */
    public static final int NETWORK_ERROR = -200000;
    /** 系统异常 */
    public static final int SYSTEM_ERROR = -999999;

    //账号异常
    public static final int ACCOUNT_INVALID = 5010;

    //错误码:5003,登陆失效
    public static final int LOGIN_EXPIRED = 5003;
    
    private static final long serialVersionUID = -8190213457556819L;

    /** 错误代码 */
    private int code;
    /** 错误信息  */
    private String message;
    
    /**
     * Sets only this class's own code and message. The inherited ErrorMessage stays null, so
     * callers should read getCode() rather than getErrorCode().
     */
    public BusinessException(int code, String message){
    	this.code=code;
    	this.message=message;
    }

	/**
	 * @return the code
	 */
	public int getCode() {
		return code;
	}

	/**
	 * @param code the code to set
	 */
	public void setCode(int code) {
		this.code = code;
	}

	/**
	 * @return the message
	 */
	@Override
    public String getMessage() {
		// Returns this class's own message field, not the message passed to Throwable, which stays
		// null.
		return message;
	}

	/**
	 * @param message the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}
    
}
