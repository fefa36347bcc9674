// Stand-in (outside code): the configuration center's response envelope.
package com.brasanor.yundt.cube.center.data.api.dto.response;

public class RestResponse<T> {
    private final T data;

    public RestResponse(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
