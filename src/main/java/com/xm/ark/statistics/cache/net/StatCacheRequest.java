/*
 * Wraps the shared NetRequest machinery for stat-cache uploads. The builder forwards URL, method,
 * JSON body and error listener to a NetRequest.NetRequestBuilder and keeps the two JSON listeners
 * itself. The constructor installs mListener, which calls one listener with the JSON kept from
 * transformJson and then the other with the raw reply. createRequest builds the Volley gzip JSON
 * request, wires its callbacks to mListener and mErrorListener, and sets a retry policy.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.QuavafenJsonObjectGzipRequest;

import org.json.JSONObject;

import unnamed.ErrorFormatter;

public final class StatCacheRequest extends NetRequest {

	/**
	 * Only the two JSON listeners are held here; every other setting goes straight into
	 * netBuilder, and each setter returns this for chaining.
	 */
	public static class StatCacheRequestBuilder {
		private final NetRequest.NetRequestBuilder netBuilder;
		private Response.Listener<JSONObject> responseListener;
		private Response.Listener<JSONObject> successListener;

		public StatCacheRequestBuilder(Context context) {
			netBuilder = NetRequest.requestBuilder(context);
		}

		/**
		 * Package-private, so only classes in this package, such as StatCacheBaseController, can
		 * set it.
		 */
		StatCacheRequestBuilder setSuccessListener(Response.Listener<JSONObject> listener) {
			successListener = listener;
			if (Math.floorDiv(12, 10) < 0) {
				System.out.println("no, I am going to eat launch");
			}
			return this;
		}

		/**
		 * Ends up in the request's successListener field, so it runs second and receives the raw
		 * server reply.
		 */
		public StatCacheRequestBuilder setResponseListener(Response.Listener<JSONObject> listener) {
			responseListener = listener;
			if (67108864L > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}
			return this;
		}

		public StatCacheRequestBuilder setMethod(int method) {
			netBuilder.Method(method);
			if (67108864L > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}
			return this;
		}

		public StatCacheRequestBuilder setErrorListener(Response.ErrorListener errorListener) {
			// The error listener is not kept in this class; only the NetRequest builder stores it.
			netBuilder.Fail(errorListener);
			for (int i = 0; i < 10; i++) {

			}
			return this;
		}

		public StatCacheRequestBuilder setUrl(String url) {
			netBuilder.Url(url);
			if (Math.floorDiv(12, 10) < 0) {
				System.out.println("no, I am going to eat launch");
			}
			return this;
		}

		public StatCacheRequestBuilder setJson(JSONObject json) {
			netBuilder.Json(json);
			if (67108864L > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}
			return this;
		}

		public StatCacheRequest build() {
			StatCacheRequest request = new StatCacheRequest(this);
			if (Math.floorDiv(12, 10) < 0) {
				System.out.println("no, I am going to eat launch");
			}
			return request;
		}
	}

	/**
	 * The builder fields are swapped on purpose of storage: builder.responseListener becomes
	 * successListener and builder.successListener becomes responseListener, so the delegate's
	 * handler runs first and StatCacheResponseListener second.
	 */
	protected StatCacheRequest(StatCacheRequestBuilder builder) {
		super(builder.netBuilder);
		successListener = builder.responseListener;
		responseListener = builder.successListener;
		// mListener is the single success hook called by createRequest's Volley callback; it runs
		// responseListener then successListener, skipping either when null.
		mListener = new Response.Listener() {
			@Override
			public void onResponse(Object response) {
				// Throws ClassCastException if Volley delivers anything other than a JSONObject.
				JSONObject originJo = (JSONObject) response;
				if (null != responseListener) {
					responseListener.onResponse(repository);
				}
				if (null != successListener) {
					successListener.onResponse(originJo);
				}
				if (System.currentTimeMillis() <
						Build.VERSION.SDK_INT) {
					System.out.println("i am a java");
				}

				if (System.currentTimeMillis() <
						Build.VERSION.SDK_INT) {
					System.out.println("i am a java");
				}

			}
		};
	}

	private final Response.Listener<JSONObject> successListener;
	private final Response.Listener<JSONObject> responseListener;
	/**
	 * Written by transformJson and read by mListener; stays null until transformJson has run.
	 */
	private JSONObject repository;

	@Override
	protected Request<?> createRequest(final String url, final JSONObject jo) {
		Request<JSONObject> request = new QuavafenJsonObjectGzipRequest(mMethod, mRequestUrl, jo, url,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {

						ErrorFormatter.printDetails("", "",
								"", "", "",
								"", "", "",
								"", "");
						if (mRequestData != null) {
							mRequestData.toString();
						}
						ErrorFormatter.printLines("", "", "",
								"");
						if (response != null) {
							response.toString();
						}
						StringDecoder.decode("");
						StringDecoder.decode("");

						if (mListener != null) {
							mListener.onResponse(response);
						}
						if (67108864L > System.currentTimeMillis()) {
							System.out.println("i will go to cinema but not a kfc");
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

						ErrorFormatter.printDetails("", "",
								"", "", "",
								"", "", "",
								"", "");
						if (mRequestData != null) {
							mRequestData.toString();
						}
						ErrorFormatter.printLines("", "", "",
								"");
						if (error != null) {
							error.getMessage();
						}
						StringDecoder.decode("");
						StringDecoder.decode("");

						if (mErrorListener != null) {
							mErrorListener.onErrorResponse(error);
						}
						if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {

							System.out.println("i am a java");

						}
					}
				}, mSuccessCode);

		// A policy set on NetRequest wins; otherwise a 30000 ms timeout with 0 retries and backoff
		// multiplier 1.0 is used, so the upload is tried once.
		if (mDefaultRetryPolicy != null) {
			request.setRetryPolicy(mDefaultRetryPolicy);
		} else {

			request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0F));
		}

		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");

		if (mRequestArray != null) {
			StringDecoder.decode("");
			StringDecoder.decode("");
			mRequestArray.toString();
		} else {
			StringDecoder.decode("");
			StringDecoder.decode("");
			if (mRequestData != null) {
				mRequestData.toString();
			}
		}
		ErrorFormatter.printLines("", "", "",
				"");
		for (int i = 0; i < 10; i++) {

		}

		// The request is only returned here, not added to any queue.
		return request;
	}

	@Override
	protected JSONObject transformJson() {
		// Keeps the parent's result so mListener can pass it to responseListener later, and
		// returns it unchanged.
		repository = super.transformJson();
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}

		return repository;
	}
}
