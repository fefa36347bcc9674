// Stand-in (outside code): the remote configuration center, answering from what was put.
package com.brasanor.yundt.cube.center.data.api.query;

import com.brasanor.cube.starter.extension.BizIdContext;
import com.brasanor.yundt.cube.center.data.api.dto.request.ConfigQueryReq;
import com.brasanor.yundt.cube.center.data.api.dto.response.BizExtImplQueryResp;
import com.brasanor.yundt.cube.center.data.api.dto.response.BizParamQueryResp;
import com.brasanor.yundt.cube.center.data.api.dto.response.RestResponse;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InMemoryBizConfQueryApi implements IBizConfQueryApi {
    private final Map<List<String>, BizParamQueryResp> values = new HashMap<>();
    private final Map<List<String>, BizExtImplQueryResp> impls = new HashMap<>();

    public void putValue(String instanceId, String tenantId, String code, String value, List<String> spaceValues) {
        BizParamQueryResp resp = new BizParamQueryResp();
        resp.setValue(value);
        resp.setSpaceValues(spaceValues);
        values.put(Arrays.asList(instanceId, tenantId, code), resp);
    }

    public void putImpls(String instanceId, String tenantId, String code, List<String> implClassNames) {
        BizExtImplQueryResp resp = new BizExtImplQueryResp();
        resp.setValue(implClassNames);
        impls.put(Arrays.asList(instanceId, tenantId, code), resp);
    }

    @Override
    public RestResponse<BizParamQueryResp> queryRuntimeValueByCode(ConfigQueryReq queryReq) {
        return new RestResponse<>(values.get(key(queryReq)));
    }

    @Override
    public RestResponse<BizExtImplQueryResp> queryRuntimeImplByCode(ConfigQueryReq queryReq) {
        return new RestResponse<>(impls.get(key(queryReq)));
    }

    private static List<String> key(ConfigQueryReq queryReq) {
        BizIdContext bizIdContext = queryReq.getBizIdContext();
        return Arrays.asList(bizIdContext.getReqInstanceId(), bizIdContext.getReqTenantId(), queryReq.getCode());
    }
}
