// Stand-in (outside code): the extension starter's context.
package com.brasanor.cube.starter.extension;

public class BizIdContext {
    private String reqInstanceId;
    private String reqTenantId;

    public String getReqInstanceId() {
        return reqInstanceId;
    }

    public void setReqInstanceId(String reqInstanceId) {
        this.reqInstanceId = reqInstanceId;
    }

    public String getReqTenantId() {
        return reqTenantId;
    }

    public void setReqTenantId(String reqTenantId) {
        this.reqTenantId = reqTenantId;
    }
}
