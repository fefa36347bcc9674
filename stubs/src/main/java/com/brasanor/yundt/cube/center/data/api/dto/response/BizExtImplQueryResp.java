// Stand-in (outside code): the configuration center's binding answer, implementation class names.
package com.brasanor.yundt.cube.center.data.api.dto.response;

import java.util.List;

public class BizExtImplQueryResp {
    private List<String> value;

    public List<String> getValue() {
        return value;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }
}
