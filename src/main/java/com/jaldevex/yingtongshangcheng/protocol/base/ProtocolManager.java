/*
 * Wraps an action's JSON parameters in a SOAP envelope for its method, posts it on a worker
 * thread, and parses the method's result element with Gson into the action's result class. The
 * listener is then called on the main thread. A non-null parsed result means success. Any HTTP
 * status other than 200 reaches onError as that status, and every other failure reaches it as
 * ERROR_NO_ANSWER.
 */
package com.jaldevex.yingtongshangcheng.protocol.base;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import org.w3c.dom.Document;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Sends SoapActions to the shop's SOAP service off the main thread and answers their listeners
 * on it.
 */
public class ProtocolManager {

	/** The service's address; the system property shop.service sets another. */
	public static final String SERVICE_URL = "http://localhost:8089/Service.asmx";
	/** The code onError gets when the service can't be reached or its answer doesn't parse. */
	public static final int ERROR_NO_ANSWER = -1;

	private static ProtocolManager sProtocolManager;

	/**
	 * The cached pool has no bound, so requests run in parallel and answers can come back in any
	 * order.
	 */
	private final ExecutorService mExecutor = Executors.newCachedThreadPool();
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public static synchronized ProtocolManager getProtocolManager() {
		if (sProtocolManager == null) {
			sProtocolManager = new ProtocolManager();
		}
		return sProtocolManager;
	}

	public <T> void submitAction(final SoapAction<T> action) {
		final String method = action.getMethod();
		// The envelope is built on the caller's thread, so parameters changed after submitAction
		// do not reach this request. & is escaped first, so the &lt; and &gt; added after it stay
		// intact.
		final String envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ "<" + method + " xmlns=\"http://tempuri.org/\"><json>"
				+ action.getJsonParams().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				+ "</json></" + method + "></soap:Body></soap:Envelope>";
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				T result = null;
				int code = ERROR_NO_ANSWER;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(
							System.getProperty("shop.service", SERVICE_URL)).openConnection();
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
					connection.setRequestProperty("SOAPAction", "\"http://tempuri.org/" + method + "\"");
					OutputStream out = connection.getOutputStream();
					out.write(envelope.getBytes("UTF-8"));
					out.close();
					if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
						code = connection.getResponseCode();
					} else {
						Document answer = DocumentBuilderFactory.newInstance().newDocumentBuilder()
								.parse(connection.getInputStream());
						// If the <method>Result element is missing, item(0) is null and
						// getTextContent throws; the catch turns that into ERROR_NO_ANSWER.
						result = new Gson().fromJson(answer.getElementsByTagName(method + "Result")
								.item(0).getTextContent(), action.getResultClass());
					}
				} catch (Exception e) {
					// unreachable, or an answer without a parsable result: result stays null
				}
				final T data = result;
				final int resultCode = code;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// The listener is read here, on the main thread, so a listener set after
						// submitAction but before the answer still gets it; with no listener the
						// answer is dropped.
						SoapAction.ActionListener<T> listener = action.getActionListener();
						if (listener == null) {
							return;
						}
						if (data != null) {
							listener.onSucceed(data);
						} else {
							listener.onError(resultCode);
						}
					}
				});
			}
		});
	}
}
