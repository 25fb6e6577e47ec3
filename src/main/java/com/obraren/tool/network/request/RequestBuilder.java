/*
 * Fluent request contract: add parameters, then execute with the callback that receives the
 * result.
 */
package com.obraren.tool.network.request;

import com.obraren.tool.network.core.Call;
import com.obraren.tool.network.response.IResponse;

public interface RequestBuilder {

    <T> Call execute(IResponse<T> response);

    RequestBuilder addParam(String key, Object value);

}
