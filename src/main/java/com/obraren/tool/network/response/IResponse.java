package com.obraren.tool.network.response;

/**
 * Reply of a tool-library request: the {@code data} of the server's reply parsed to {@code T}
 * (the callback's type argument), or the failure's internal and shown messages.
 */
public interface IResponse<T> {

    void onSuccess(T data);

    void onFailure(String internalMessage, String externalMessage);
}
