package com.solvovia.anyloan.net;

import android.content.Context;

import com.solvovia.anyloan.exception.BusinessException;

/**
 * @描述: 执行网络请求，并将服务器返回的字符串反序列化为Request指定的数据类型
 * 
 */
public interface RequestExecutor {
	
	/**
	 * 执行请求，并检查返回结果中的状态码
	 * @param context
	 * @param request
	 * @return
	 * @throws BusinessException
	 */
	public <T> T execute(Context context, Request<T> request)
            throws BusinessException;

	
	/**
	 * 执行请求，不检查返回结果中的状态码
	 * @param context
	 * @param request
	 * @return
	 * @throws BusinessException
	 */
	public <T> T executeRaw(Context context, Request<T> request)
            throws BusinessException;

}
