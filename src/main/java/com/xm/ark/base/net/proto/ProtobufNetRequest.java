package com.xm.ark.base.net.proto;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.AbstractNetRequest;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.net.proto.bean.NetProtobuf;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ErrorFormatter;

public class ProtobufNetRequest<T extends Message> extends AbstractNetRequest<ProtobufNetRequest<T>, T> {

    private final Message mRequestProtobuf;
    private final T mT;
    private boolean isCustomResponse;

    protected ProtobufNetRequest(ProtobufBuilder<T> builder) {
        super(builder);
        mRequestProtobuf = builder.mRequestProtobuf;
        mT = (T) builder.mT;
        isCustomResponse = builder.isCustomResponse;
        mSuccessCode = ProtobufRequest.STATUS_SUCCESS;
    }

    public static <T extends Message> ProtobufBuilder<T> requestBuilder(Context context, T clz) {
        return new ProtobufBuilder(context, NetWorker.getRequestQueue(context)).ResponseClass(clz);
    }

    public static class ProtobufBuilder<T extends Message> extends AbstractNetRequest.AbstractNetRequestBuilder<ProtobufNetRequest<T>, T> {

        private Message mRequestProtobuf;

        private boolean isCustomResponse = false;

        private T mT;

        private ProtobufBuilder<T> ResponseClass(T clz) {
            this.mT = clz;
            return this;
        }

        public <M extends Message> ProtobufBuilder<T> RequestProtobuf(M requestProtobuf) {
            mRequestProtobuf = requestProtobuf;
            return this;
        }

        public ProtobufBuilder<T> customResponse() {
            this.isCustomResponse = true;
            return this;
        }

        private ProtobufBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public ProtobufNetRequest<T> build() {
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }

            if (mRequestUrl == null) {
                throw new IllegalArgumentException(StringDecoder.decrypt(""));
            }

            return new ProtobufNetRequest<T>(this);
        }

    }

    @Override
    protected Request<?> createRequest(String requestLogId, JSONObject headers) {
        Response.Listener<T> responseSuccess = (Response.Listener<T>) response -> {
            if (LogUtils.isLogEnable()) {
                ErrorFormatter.logTable("", "",
                        "", "", "",
                        "", "", "",
                        "", "");
                if (mRequestProtobuf != null) {
                    JsonFormat.printToString(mRequestProtobuf);
                }
                StringDecoder.decrypt("");
                StringDecoder.decrypt("");
                if (response != null && !response.getClass().getSimpleName().equals(StringDecoder.decrypt(""))) {
                    StringDecoder.decrypt("");
                    StringDecoder.decrypt("");
                    JsonFormat.printToString(response);
                }
                StringDecoder.decrypt("");
                StringDecoder.decrypt("");
            }

            if (mListener != null) {
                mListener.onResponse(response);
            }
        };

        Response.ErrorListener responseError = error -> {
            if (LogUtils.isLogEnable()) {
                ErrorFormatter.logTable("", "",
                        "", "", "",
                        "", "", "",
                        "", "");
                if (mRequestProtobuf != null) {
                    JsonFormat.printToString(mRequestProtobuf);
                }
                ErrorFormatter.logFields("", "",
                        "", "");
                if (error != null) {
                    error.getMessage();
                }
                StringDecoder.decrypt("");
                StringDecoder.decrypt("");
            }

            if (mErrorListener != null) {
                mErrorListener.onErrorResponse(error);
            }
        };

        ProtobufRequest<T> request = new ProtobufRequest(mMethod, mRequestUrl, requestLogId, mRequestProtobuf, mT, isCustomResponse,
                responseSuccess, responseError);

        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        }

        if (LogUtils.isLogEnable()) {
            StringDecoder.decrypt("");
            StringDecoder.decrypt("");
            StringDecoder.decrypt("");
            StringDecoder.decrypt("");
            StringDecoder.decrypt("");
            StringDecoder.decrypt("");
            StringDecoder.decrypt("");
            StringDecoder.decrypt("");
            if (mRequestArray != null) {
                StringDecoder.decrypt("");
                StringDecoder.decrypt("");
                mRequestArray.toString();
            } else {
                StringDecoder.decrypt("");
                StringDecoder.decrypt("");
                if (mRequestProtobuf != null) {
                    JsonFormat.printToString(mRequestProtobuf);
                }
            }
            ErrorFormatter.logFields("", "",
                    "", "");
        }

        return request;
    }

    public static class ProtobufRequest<T extends Message> extends Request<byte[]> {

        public static final int STATUS_SUCCESS = 0;
        private final Object mLock = new Object();
        private final String mHeaderStr;
        private final MessageLite mRequestProtobuf;
        private final Response.Listener<T> mSuccessListener;
        private final T mT;
        private final boolean isCustomResponse;

        public ProtobufRequest(int method, String url, String headerStr, MessageLite requestProtobuf, T clz, boolean isCustomResponse,
                               Response.Listener<T> successListener, @Nullable Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            mHeaderStr = headerStr;
            mRequestProtobuf = requestProtobuf;
            mSuccessListener = successListener;
            mT = clz;
            this.isCustomResponse = isCustomResponse;
        }

        @SuppressWarnings("unchecked")
        private void parseResponse(ByteString data) throws InvalidProtocolBufferException {
            if (mSuccessListener != null) {
                Response.Listener<T> successListener;
                synchronized (mLock) {
                    successListener = mSuccessListener;
                }
                successListener.onResponse((T) mT.newBuilderForType().mergeFrom(data).build());
            }
        }

        @Override
        public byte[] getBody() {
            return mRequestProtobuf != null ? mRequestProtobuf.toByteArray() : null;
        }

        @Override
        public String getBodyContentType() {
            return StringDecoder.decrypt("");
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // an HTTP header needs a name: the hidden one is empty at run time, and servers refuse a nameless header
            if (!TextUtils.isEmpty(mHeaderStr) && !TextUtils.isEmpty(StringDecoder.decrypt(""))) {
                final HashMap<String, String> headers = new HashMap<String, String>();
                headers.put(StringDecoder.decrypt(""), mHeaderStr);
                return headers;
            } else {
                return super.getHeaders();
            }
        }

        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            try {
                return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void deliverResponse(final byte[] bytes) {
            try {
                //返回自定义的类型
                if (isCustomResponse) {
                    parseResponse(ByteString.copyFrom(bytes));
                } else {
                    //返回封装的NetProtobuf.Response
                    final NetProtobuf.Response resp = NetProtobuf.Response.parseFrom(bytes);
                    if (LogUtils.isLogEnable()) {
                        StringDecoder.decrypt("");
                        StringDecoder.decrypt("");
                        JsonFormat.printToString(resp);
                    }
                    if (resp.getCode() == STATUS_SUCCESS) {
                        parseResponse(resp.getData());
                    } else {
                        // 服务器自定义错误
                        QuavafenServerError error = new QuavafenServerError();
                        error.setErrorCode(resp.getCode());
                        error.setMessage(resp.getMsg());
                        deliverError(error);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                if (LogUtils.isLogEnable()) {
                    e.printStackTrace();
                }
                // 解析数据错误
                ParseError parseError = new ParseError(e);
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }
        }

    }


}
