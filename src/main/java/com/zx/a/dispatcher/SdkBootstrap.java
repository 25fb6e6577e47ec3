/*
 * Performs the startup exchange with the backend and stores its results. initialize posts a body
 * built natively to a decoded path, with headers taken from AppConfig parameters. On HTTP 200 it
 * saves the timestamp, any pending id, the level, the decrypted user id, the channel JSON, a flag
 * JSON, a token and decrypted entries into the EncryptedStore. The same values are mirrored in
 * SettingsStore fields. It then queues follow-up tasks for each event code in the reply.
 */
package com.zx.a.dispatcher;

import android.text.TextUtils;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.annotation.Java2C;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorFormatter;

public class SdkBootstrap extends AppConfig {

	public static LinkedList<String> pendingQueue = new LinkedList<String>();

	/**
	 * Set elsewhere and consumed by initialize. A non-empty value is written to entry 28 if it
	 * changed, then reset to "".
	 */
	public static String pendingId;
	
	public static void initialize() throws Throwable {
		// With a fresh cache nothing is sent and no stored value or SettingsStore field is
		// touched.
		if (CacheExpiry.isCacheFresh()) return;
		HttpRequest.Builder request = new HttpRequest.Builder();
		HashMap<String, String> headers = RequestUtils.buildParams(AppConfig.getParams());
		// The builder's header map is cleared and refilled, so only the parameters built from
		// AppConfig are sent as headers.
		request.headers.clear();
		request.headers.putAll(headers);
		request.setUrl(StringDecoder.decode(""));
		request.method = StringDecoder.decode("");
		request.body = ByteSource.fromString(MediaType.parseOrNull(StringDecoder.decode("")), d());
		request.tag = StringDecoder.decode("");
		HttpClientConfig client = RequestUtils.httpClient;
		HttpRequest httpRequest = new HttpRequest(request);
		RealCall call = new RealCall(client, httpRequest);
		HttpResponse response = call.execute();
		// Any status other than 200 throws with two response header values in the message, so none
		// of the state below is updated.
		if (response.code != HttpURLConnection.HTTP_OK) {
			String errorId = response.header(StringDecoder.decode(""));
			String message = response.header(StringDecoder.decode(""));
			String excerptText = StringDecoder.decode("");
			throw new RuntimeException(excerptText + errorId + StringDecoder.decode("") + message);
		}
		
		EncryptedStore store = AppHolder.Holder.INSTANCE.store;
		long nowTimestamp = System.currentTimeMillis();
		// The timestamp is written to entry 8 only when it differs from the value in memory.
		if (nowTimestamp != SettingsStore.timestamp) {
			SettingsStore.timestamp = nowTimestamp;
			String record = ErrorFormatter.concat(new StringBuilder(), SettingsStore.timestamp, "");
			store.saveEntry(8, record, false);
			ZxLogger.info(StringDecoder.decode("") + SettingsStore.timestamp);
		}

		if (!TextUtils.isEmpty(SdkBootstrap.pendingId)) {
            String id = SdkBootstrap.pendingId;
            if (!TextUtils.equals(id, SettingsStore.savedPendingId)) {
                SettingsStore.savedPendingId = id;
                store.saveEntry(28, id, true);
                ZxLogger.info(StringDecoder.decode("") + SettingsStore.savedPendingId);
            }
            SdkBootstrap.pendingId = "";
		}
		EventCache logEntity = EventCache.InstanceHolder.INSTANCE;
        ReportTask report = new ReportTask(logEntity);
		// A failure to queue the report task is only logged, and the reply is still processed.
		try {
			AtomicInteger counter = ThreadPoolManager.threadCounter;
			ThreadPoolManager.InstanceHolder.instance.taskExecutor.execute(report);
		} catch (Throwable e) {
			ZxLogger.logThrowable(e);
		}
		String responseBody = response.body.string();
		JSONObject responseJson = new JSONObject(responseBody);
		// The outer JSON carries the level, the encrypted payload and the event array, while the
		// other fields come from the decrypted payload.
		int level = responseJson.getInt(StringDecoder.decode(""));
		store.setLevel(level);
		String payload = responseJson.getString(StringDecoder.decode(""));
		// The payload is Base64 (NO_WRAP) text, decrypted with AppConfig.secretKey and a decoded
		// third argument. A bad payload throws out of initialize after the level is already saved.
		byte [] bytes = Base64.decode(payload, Base64.NO_WRAP);
		String plain = CryptoUtil.decryptGcm(bytes, AppConfig.secretKey, StringDecoder.decode(""));
		JSONObject responseJson2 = new JSONObject(plain);
		String userId = responseJson2.getString(StringDecoder.decode(""));
		// Entry 1 is rewritten only on a change, and SdkInitializer compares the previous
		// userIdText to decide whether to send a second message.
		if (!TextUtils.equals(userId, SettingsStore.userIdText)) {
			SettingsStore.userIdText = userId;
			store.saveEntry(1, userId, true);
			ZxLogger.info(StringDecoder.decode("") + userId);
		}
		JSONObject context = responseJson2.optJSONObject(StringDecoder.decode(""));
		JSONObject feed = responseJson2.optJSONObject(StringDecoder.decode(""));
		if (feed == null) feed = new JSONObject();
		// The context object is placed into feed under the version name only when both are
		// present, and feed defaults to an empty object.
		if (!TextUtils.isEmpty(SettingsStore.versionName) && context != null) {
			feed.put(SettingsStore.versionName , context);
		}
		JSONObject channel = new JSONObject();
		JSONArray parameters = responseJson2.optJSONArray(StringDecoder.decode(""));
		channel.put(StringDecoder.decode(""), parameters);
		channel.put(StringDecoder.decode(""), feed);
		// When the decrypted reply has a decoded key, the channel holds a value cached by
		// DeviceUtils. Otherwise it holds a decoded default string.
		if (responseJson2.has(StringDecoder.decode(""))) {
			Object cache = DeviceUtils.cache.get(StringDecoder.decode(""));
			channel.put(StringDecoder.decode(""), cache);
		} else {
			channel.put(StringDecoder.decode(""), StringDecoder.decode(""));
		}
		
		// The flag is saved to entry 30 on every successful call. If the reply lacks the key, "{}"
		// is stored, which replaces any earlier flag.
		JSONObject flag = new JSONObject();
		if (responseJson2.has(StringDecoder.decode(""))) {
			String sportNum = responseJson2.getString(StringDecoder.decode(""));
			flag.put(StringDecoder.decode(""), sportNum);
		}
		JSONObject markJson = flag;
		SettingsStore.extraFlag = markJson.toString();
		String flagText = SettingsStore.extraFlag;
		store.saveEntry(30, flagText, true);
		ZxLogger.info(StringDecoder.decode("") + SettingsStore.extraFlag);
		
		String channelText = channel.toString();
		// This is the channel text that IdCallbackTask reads from SettingsStore.channelText or
		// entry 16.
		if (!TextUtils.isEmpty(channelText)) {
			SettingsStore.channelText = channelText;
			store.saveEntry(16, channelText, true);
			ZxLogger.info(StringDecoder.decode("") + channel);
		}
		
		JSONArray events = responseJson.optJSONArray(StringDecoder.decode(""));
		String rawSpareText = SettingsStore.pendingToken;
		// The pending token is copied into token and entry 13 only when it is non-empty and
		// different.
		if (!TextUtils.isEmpty(rawSpareText) && !TextUtils.equals(rawSpareText, SettingsStore.token) ) {
			SettingsStore.token = rawSpareText;
			store.saveEntry(13, rawSpareText, true);
		}
		JSONArray entries = responseJson2.optJSONArray(StringDecoder.decode(""));
		// Every entry is decrypted before anything is saved, so one bad entry leaves entry 25
		// unchanged and the error is ignored. A null or empty array stores "[]".
		try {
			JSONArray itemsJSON = new JSONArray();
			if (null != entries && entries.length() > 0) {
				for (int i = 0; i < entries.length(); i++) {
					String sourceText = entries.getString(i);
					byte [] rawCipher = Base64.decode(sourceText, Base64.NO_WRAP);
					String plainText = CryptoUtil.decryptGcm(rawCipher, AppConfig.secretKey, StringDecoder.decode(""));
					itemsJSON.put(plainText);
				}
			}
			EncryptedStore secretStore = AppHolder.Holder.INSTANCE.store;
			secretStore.saveEntry(25, itemsJSON.toString(), true);
		} catch (Throwable ignored) { }
		try {
			// The events come from the outer, unencrypted reply.
			if (null == events || events.length() == 0) return;
			// each event code from the server triggers one follow-up action
			for (int i = 0; i < events.length(); i++) {
				int event = events.getInt(i);
				// Codes 1, 3, 4 and 5 queue a task on the scheduled executor, and code 2 resets
				// the store level to 0 after it was set above. Other codes are ignored. For
				// example, [2, 5] sets level 0 and then queues ConfigFetchTask.
				switch (event) {
					case 1:
						ZxLogger.info(StringDecoder.decode(""));
						AtomicInteger logThread = ThreadPoolManager.threadCounter;
						ThreadPoolManager.InstanceHolder.instance.scheduledExecutor.execute(new LogUploadTask());
						break;
					case 2:
						EncryptedStore levelStore = AppHolder.Holder.INSTANCE.store;
						levelStore.setLevel(0);
						break;
					case 3:
						AtomicInteger statsThread = ThreadPoolManager.threadCounter;
						ThreadPoolManager.InstanceHolder.instance.scheduledExecutor.execute(new StatsTask());
						break;
					case 4:
						AtomicInteger configThread = ThreadPoolManager.threadCounter;
						ThreadPoolManager.InstanceHolder.instance.scheduledExecutor.execute(new ConfigSyncTask());
						break;
					case 5:
						AtomicInteger fetchThread = ThreadPoolManager.threadCounter;
						ThreadPoolManager.InstanceHolder.instance.scheduledExecutor.execute(new ConfigFetchTask());
						break;
				}
			}
		} catch (Throwable e) {
			// A bad element stops the loop, so later event codes are not handled.
			ZxLogger.logThrowable(e);
		}
	}
	
	@Java2C.Method2C
	private static native String a(String sportPrefix, String javaPrefix, JSONObject context);

	@Java2C.Method2C
	private static native String a(String key, JSONObject context);

    @Java2C.Method2C
    private static native HashMap<String, String> a(String userAgent);

    @Java2C.Method2C
    private static native HashMap<String, String> a(JSONArray keys) throws JSONException;

    @Java2C.Method2C
    private static native HashMap<String, String> a(JSONArray keys, JSONObject context) throws JSONException;

	@Java2C.Method2C
	private static native JSONObject a(JSONArray channel, HashMap<String, String> statics, JSONObject output);

	@Java2C.Method2C
	private static native void a(HashMap<String, String> output, String key, JSONObject context, HashMap<String, String> statics, boolean refreshDeviceId) throws JSONException;

    @Java2C.Method2C
    private static native void a(JSONObject context) throws Throwable;

    @Java2C.Method2C
    private static native void a(JSONObject refreshSettings, HashMap<String, String> parameters, String key, String category) throws JSONException;

    @Java2C.Method2C
    private static native HashMap<String, String> b() throws JSONException;

    @Java2C.Method2C
    private static native JSONObject b(JSONArray array, HashMap<String, String> parameters, JSONObject callback);

    @Java2C.Method2C
    private static native JSONObject c();

    @Java2C.Method2C
    private static native JSONObject c(JSONArray array, HashMap<String, String> parameters, JSONObject context);

    /**
     * Supplies the request body string that initialize sends.
     */
    @Java2C.Method2C
    private static native String d() throws Throwable;

    @Java2C.Method2C
    private static native JSONObject e();

    @Java2C.Method2C
    private static native String f();

    @Java2C.Method2C
    private static native JSONObject g();

}
