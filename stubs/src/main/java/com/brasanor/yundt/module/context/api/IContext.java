// Stand-in (outside code): the context API, which the library's caller implements.
package com.brasanor.yundt.module.context.api;

public interface IContext {
    String instanceId();

    String tenantId();
}
