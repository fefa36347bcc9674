/*
 * Runs a standalone demo that puts an ExampleConfig into a Spring container together with an
 * in-memory configuration center, seeds parameters and extension bindings, then reads them back
 * through IConfig. main builds a fixed context for instance i1 and tenant t1 and registers the
 * beans. It refreshes the container before seeding, because the center it seeds is the container's
 * own bean. Seeding uses the same i1 and t1 pair as the context, which is what lets the later
 * lookups find the entries.
 */
package com.brasanor.example;

import com.brasanor.cube.starter.extension.reader.ConfReader;
import com.brasanor.module.api.IConfig;
import com.brasanor.module.biz.impl.AbstractMpcConfigImpl;
import com.brasanor.util.SpringBeanUtil;
import com.brasanor.yundt.cube.center.data.api.query.InMemoryBizConfQueryApi;
import com.brasanor.yundt.module.context.api.IContext;

import java.util.Arrays;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * @description: 示例：容器注入配置实现，从配置中心读取参数与扩展实现
 */
public class ConfigExample {

    public interface Greeter {
    }

    public static class HelloGreeter implements Greeter {
    }

    public static class HiGreeter implements Greeter {
    }

    public static class ExampleConfig extends AbstractMpcConfigImpl {
        public ExampleConfig(IContext context) {
            super(context);
        }

        @Override
        public String nameSpace() {
            return "example";
        }
    }

    public static void main(String[] args) {
        IContext context = new IContext() {
            public String instanceId() {
                return "i1";
            }

            public String tenantId() {
                return "t1";
            }
        };
        AnnotationConfigApplicationContext spring = new AnnotationConfigApplicationContext();
        spring.register(SpringBeanUtil.class, ConfReader.class, InMemoryBizConfQueryApi.class, HelloGreeter.class, HiGreeter.class);
        // A supplier is needed because IContext is not registered as a bean, so Spring could not
        // fill the constructor argument itself.
        spring.registerBean(ExampleConfig.class, () -> new ExampleConfig(context));
        spring.refresh();

        InMemoryBizConfQueryApi center = spring.getBean(InMemoryBizConfQueryApi.class);
        center.putValue("i1", "t1", "timeout", "30", null);
        // When space values are present, the tests expect fetchOne to return the first of them, so
        // this prints east rather than default.
        center.putValue("i1", "t1", "region", "default", Arrays.asList("east", "west"));
        // Bindings are class names, matched by canonical name; HiGreeter is listed first, and the
        // list lookup is expected to keep this order.
        center.putImpls("i1", "t1", Greeter.class.getCanonicalName(),
                Arrays.asList(HiGreeter.class.getCanonicalName(), HelloGreeter.class.getCanonicalName()));

        IConfig config = spring.getBean(IConfig.class);
        System.out.println("timeout: " + config.fetchOne(null, "timeout").getValue());
        System.out.println("region: " + config.fetchOne(null, "region").getValue());
        // No entry exists for this key, so the item itself is null; calling getValue on it would
        // throw NullPointerException.
        System.out.println("unknown: " + config.fetchOne(null, "unknown"));
        System.out.println("one Greeter: " + config.fetchOneExtension(Greeter.class).getClass().getSimpleName());
        for (Greeter greeter : config.fetchListExtension(Greeter.class)) {
            System.out.println("listed Greeter: " + greeter.getClass().getSimpleName());
        }
        // Group operations are expected to throw UnsupportedOperationException, and the demo
        // prints its message instead of stopping.
        try {
            config.groups();
        } catch (UnsupportedOperationException e) {
            System.out.println("groups(): " + e.getMessage());
        }
        spring.close();
    }
}
