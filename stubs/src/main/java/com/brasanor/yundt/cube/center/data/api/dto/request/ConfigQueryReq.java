// Stand-in (outside code): the configuration center's request.
package com.brasanor.yundt.cube.center.data.api.dto.request;

import com.brasanor.cube.starter.extension.BizIdContext;

public class ConfigQueryReq {
    private BizIdContext bizIdContext;
    private String code;

    public BizIdContext getBizIdContext() {
        return bizIdContext;
    }

    public void setBizIdContext(BizIdContext bizIdContext) {
        this.bizIdContext = bizIdContext;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
