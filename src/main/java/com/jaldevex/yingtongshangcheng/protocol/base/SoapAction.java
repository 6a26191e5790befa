/*
 * Collects a call's method name, result class and parameters. getJsonParams turns the parameters
 * into one JSON object on every call, and ProtocolManager reads the listener only when the answer
 * arrives.
 */
package com.jaldevex.yingtongshangcheng.protocol.base;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One call of the shop's SOAP service: the method name, its JSON parameters, and the listener
 * that ProtocolManager hands the answer, parsed into T, or the error code.
 */
public class SoapAction<T> {

	public enum ACTION_TYPE {
		ACTION_COMMON
	}

	public interface ActionListener<T> {
		void onSucceed(T result);

		void onError(int resultCode);
	}

	private final String mMethod;
	private final Class<T> mResultClass;
	/**
	 * LinkedHashMap keeps first-insertion order, and a put on an existing key keeps its place. A
	 * page set in a constructor therefore stays the first JSON member, e.g.
	 * {"page":2,"keyword":"x"} after moveToNextPage.
	 */
	private final Map<String, Object> mJsonParams = new LinkedHashMap<String, Object>();
	private ActionListener<T> mActionListener;

	/**
	 * ACTION_COMMON, the one type in use, calls the method with its JSON parameters as they are.
	 */
	public SoapAction(ACTION_TYPE type, String method, Class<T> resultClass) {
		mMethod = method;
		mResultClass = resultClass;
	}

	public void addJsonParam(String key, Object param) {
		mJsonParams.put(key, param);
	}

	public Object getJsonParam(String key) {
		return mJsonParams.get(key);
	}

	public String getJsonParams() {
		return new Gson().toJson(mJsonParams);
	}

	public String getMethod() {
		return mMethod;
	}

	public Class<T> getResultClass() {
		return mResultClass;
	}

	public ActionListener<T> getActionListener() {
		return mActionListener;
	}

	public void setActionListener(ActionListener<T> listener) {
		mActionListener = listener;
	}
}
