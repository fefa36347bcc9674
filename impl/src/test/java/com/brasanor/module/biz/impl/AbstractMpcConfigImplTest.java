/*
 * Checks AbstractMpcConfigImpl through a TestConfig subclass whose context is fixed to instance i1
 * and tenant t1. Parameters and extension bindings are seeded into an in-memory configuration
 * center. start registers three Ext beans: an anonymous one, a plain A, and a B wrapped in a
 * Spring AOP proxy. Extension lookups therefore meet beans whose runtime class differs from the
 * bound name. Each test seeds the center, calls IConfig, and compares the results with beans taken
 * from the same container; stop closes it.
 */
package com.brasanor.module.biz.impl;

import com.brasanor.cube.starter.extension.reader.ConfReader;
import com.brasanor.module.api.IConfig;
import com.brasanor.module.bo.ConfigItem;
import com.brasanor.util.SpringBeanUtil;
import com.brasanor.yundt.cube.center.data.api.query.InMemoryBizConfQueryApi;
import com.brasanor.yundt.module.context.api.IContext;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.springframework.aop.framework.ProxyFactory;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import static org.junit.Assert.*;

public class AbstractMpcConfigImplTest {

    interface Ext {
    }

    static class A implements Ext {
    }

    static class B implements Ext {
    }

    static class TestConfig extends AbstractMpcConfigImpl {
        TestConfig(IContext context) {
            super(context);
        }

        @Override
        public String nameSpace() {
            return "test";
        }
    }

    /**
     * JUnit 4 makes a new test instance per test method, so this initializer gives every test its
     * own container.
     */
    private final AnnotationConfigApplicationContext spring = new AnnotationConfigApplicationContext();
    private InMemoryBizConfQueryApi center;
    private IConfig config;

    @Before
    public void start() {
        IContext context = new IContext() {
            public String instanceId() {
                return "i1";
            }

            public String tenantId() {
                return "t1";
            }
        };
        // An anonymous class has no canonical name, so no binding can name this bean; it must
        // never show up in extension results.
        spring.registerBean("x", Ext.class, () -> new Ext() {});
        spring.register(SpringBeanUtil.class, ConfReader.class, InMemoryBizConfQueryApi.class, A.class);
        // The proxy's class is not B, yet a binding of B's name is expected to return this bean,
        // so matching has to reach the proxied target.
        spring.registerBean("b", Ext.class, () -> (Ext) new ProxyFactory(new B()).getProxy());
        // IContext is not a bean, so the config is built by a supplier that hands it the fixed
        // context.
        spring.registerBean(TestConfig.class, () -> new TestConfig(context));
        spring.refresh();
        center = spring.getBean(InMemoryBizConfQueryApi.class);
        config = spring.getBean(IConfig.class);
    }

    @After
    public void stop() {
        spring.close();
    }

    /**
     * putImpls replaces the whole entry for i1, t1 and Ext's name, so each call overwrites the
     * previous binding rather than adding to it.
     */
    private void bind(String... implClassNames) {
        center.putImpls("i1", "t1", Ext.class.getCanonicalName(), Arrays.asList(implClassNames));
    }

    @Test
    public void fetchOne() {
        // There are no space values, so the plain value v is expected, with the key echoed in the
        // item.
        center.putValue("i1", "t1", "plain", "v", null);
        ConfigItem item = config.fetchOne("g", "plain");
        assertEquals("plain", item.getKey());
        assertEquals("v", item.getValue());
    }

    @Test
    public void fetchOnePrefersFirstSpaceValueAndSeesOnlyItsTenant() {
        // Both a plain value v and space values are stored; the first space value, s1, is expected
        // to win.
        center.putValue("i1", "t1", "spaced", "v", Arrays.asList("s1", "s2"));
        // Stored under tenant t2, so the t1 context never reaches it and fetchOne must give null.
        center.putValue("i1", "t2", "other", "v", null);
        assertEquals("s1", config.fetchOne("g", "spaced").getValue());
        assertNull(config.fetchOne("g", "missing"));
        assertNull(config.fetchOne("g", "other"));
    }

    @Test
    public void fetchOneExtension() {
        bind(A.class.getCanonicalName());
        // assertSame demands the container's own A instance, not a freshly built one.
        assertSame(spring.getBean(A.class), config.fetchOneExtension(Ext.class));
    }

    @Test
    public void fetchOneExtensionMatchesProxyTargetElseNull() {
        bind(B.class.getCanonicalName());
        assertSame(spring.getBean("b"), config.fetchOneExtension(Ext.class));
        // Rebinding replaces B with a name that has no class, so the lookup must give null rather
        // than throw.
        bind("no.Such");
        assertNull(config.fetchOneExtension(Ext.class));
        // A type with no binding at all also yields null.
        assertNull(config.fetchOneExtension(Runnable.class));
    }

    @Test
    public void fetchListExtensionFollowsBoundOrderSkippingNamesWithoutBean() {
        // The middle name has no bean; the expected list keeps B then A and drops it without
        // leaving a null in its place.
        bind(B.class.getCanonicalName(), "no.Such", A.class.getCanonicalName());
        assertEquals(Arrays.asList(spring.getBean("b"), spring.getBean(A.class)), config.fetchListExtension(Ext.class));
        // An unbound type yields an empty list, not null.
        assertTrue(config.fetchListExtension(Runnable.class).isEmpty());
    }

    @Test
    public void groupAndItemCallsAreUnsupported() {
        // All seven group and item operations are wrapped as ThrowingRunnable so one assertThrows
        // checks each of them.
        for (ThrowingRunnable call : Arrays.<ThrowingRunnable>asList(config::groups, config::groupsWithConstrains,
                () -> config.modifyGroups(null), () -> config.fetchConfigItems("g"),
                () -> config.modifyConfigItems("g", null), () -> config.saveGroups(null), () -> config.saveGroup(null))) {
            assertThrows(UnsupportedOperationException.class, call);
        }
    }

    @Test
    public void defaultExtensionCallsReturnNull() {
        // The handler only runs interface default methods, so this proxy exercises IConfig's own
        // defaults for the two extension calls without any implementing class.
        IConfig plain = (IConfig) Proxy.newProxyInstance(IConfig.class.getClassLoader(), new Class<?>[]{IConfig.class},
                InvocationHandler::invokeDefault);
        assertNull(plain.fetchOneExtension(Ext.class));
        assertNull(plain.fetchListExtension(Ext.class));
    }
}
