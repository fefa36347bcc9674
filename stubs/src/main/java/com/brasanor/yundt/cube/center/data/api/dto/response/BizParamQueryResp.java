// Stand-in (outside code): the configuration center's parameter answer.
package com.brasanor.yundt.cube.center.data.api.dto.response;

import java.util.List;

public class BizParamQueryResp {
    private String value;
    private List<String> spaceValues;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<String> getSpaceValues() {
        return spaceValues;
    }

    public void setSpaceValues(List<String> spaceValues) {
        this.spaceValues = spaceValues;
    }
}
