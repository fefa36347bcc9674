// Stand-in (outside code): the configuration center's query API.
package com.brasanor.yundt.cube.center.data.api.query;

import com.brasanor.yundt.cube.center.data.api.dto.request.ConfigQueryReq;
import com.brasanor.yundt.cube.center.data.api.dto.response.BizExtImplQueryResp;
import com.brasanor.yundt.cube.center.data.api.dto.response.BizParamQueryResp;
import com.brasanor.yundt.cube.center.data.api.dto.response.RestResponse;

public interface IBizConfQueryApi {
    RestResponse<BizParamQueryResp> queryRuntimeValueByCode(ConfigQueryReq queryReq);

    RestResponse<BizExtImplQueryResp> queryRuntimeImplByCode(ConfigQueryReq queryReq);
}
