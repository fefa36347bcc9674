/*
 * Resolves configuration values and extension implementations for the current instance and tenant
 * through the remote biz-config query API. Each lookup builds a BizIdContext from the injected
 * IContext, wraps it with a code in a ConfigQueryReq and calls bizConfQueryApi. For extensions,
 * the returned implementation class names are matched against Spring beans of the requested type.
 * Subclasses supply the IContext through the constructor, while the API client is field-injected
 * by the container, so lookups only work on a container-managed instance.
 */
package com.brasanor.module.biz.impl;

import com.brasanor.cube.starter.extension.BizIdContext;
import com.brasanor.cube.starter.extension.reader.ConfReader;
import com.brasanor.module.api.IConfig;
import com.brasanor.module.bo.ConfigGroup;
import com.brasanor.module.bo.ConfigItem;
import com.brasanor.util.SpringBeanUtil;
import com.brasanor.yundt.cube.center.data.api.dto.request.ConfigQueryReq;
import com.brasanor.yundt.cube.center.data.api.dto.response.BizExtImplQueryResp;
import com.brasanor.yundt.cube.center.data.api.dto.response.BizParamQueryResp;
import com.brasanor.yundt.cube.center.data.api.query.IBizConfQueryApi;
import com.brasanor.yundt.module.context.api.IContext;
import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.framework.AopProxyUtils;

public abstract  class AbstractMpcConfigImpl implements IConfig {

    final static Logger logger = LoggerFactory.getLogger(AbstractMpcConfigImpl.class);


    /**
     * Source of the instance id and tenant id sent with every query; set once in the constructor.
     */
    IContext context;

    @Resource
    ConfReader confReader;
    @Resource
    private IBizConfQueryApi bizConfQueryApi;

    public AbstractMpcConfigImpl(IContext context) {
        this.context = context;
    }

    @Override
    public List<ConfigGroup> groups() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<ConfigGroup> groupsWithConstrains() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void modifyGroups(List<ConfigGroup> groups) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<ConfigItem> fetchConfigItems(String groupName) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public ConfigItem fetchOne(String groupName, String key) {
        BizIdContext bizIdContext = assembleBizIdContext();
        ConfigQueryReq queryReq = new ConfigQueryReq();
        queryReq.setBizIdContext(bizIdContext);
        queryReq.setCode(key);

        // When the response carries no data, the method returns null instead of an empty item.
        BizParamQueryResp bizParamQueryResp = bizConfQueryApi.queryRuntimeValueByCode(queryReq).getData();
        ConfigItem configItem = null;
        if(null != bizParamQueryResp){
            configItem = new ConfigItem();
            configItem.setKey(key);
            // Space values take precedence over the plain value: with spaceValues ["a","b"] and
            // value "c" the item gets "a". A null or empty list falls back to "c".
            if(CollectionUtils.isNotEmpty(bizParamQueryResp.getSpaceValues())){
                configItem.setValue(bizParamQueryResp.getSpaceValues().get(0));
            }else {
                configItem.setValue(bizParamQueryResp.getValue());
            }
        }
        return configItem;
    }

    @Override
    public <T> T fetchOneExtension(Class<T> clazz) {
        BizIdContext bizIdContext = assembleBizIdContext();
        ConfigQueryReq queryReq = new ConfigQueryReq();
        queryReq.setBizIdContext(bizIdContext);
        // The lookup code is the canonical name of the requested type, so the configuration is
        // keyed by that type's name and holds implementation class names.
        queryReq.setCode(clazz.getCanonicalName());

        BizExtImplQueryResp bizExtImpl = bizConfQueryApi.queryRuntimeImplByCode(queryReq).getData();
        T bean = null;
        if(null != bizExtImpl && CollectionUtils.isNotEmpty(bizExtImpl.getValue())){
            // Only the first configured implementation name is considered here.
            String extImpl = bizExtImpl.getValue().get(0);
            //根据类型获取对应的bean
            Map<String, T> beans = SpringBeanUtil.getApplicationContext().getBeansOfType(clazz);

            Iterator<T> iterator = beans.values().iterator();
            while (iterator.hasNext()) {
                T next = iterator.next();

                // ultimateTargetClass unwraps AOP proxies, so a proxied bean is compared by its
                // target class name rather than the generated proxy class name.
                if (extImpl.equals(AopProxyUtils.ultimateTargetClass(next).getCanonicalName())) {
                    bean = next;
                    break;
                }
            }

            // A configured name with no matching bean in the context is logged and yields null.
            if(bean==null){
                logger.warn("applicationContext根据类型{}找不到实现Bean[{}]", clazz, extImpl);
            }
            return bean;
        }
        return bean;
    }

    /**
     * Returns beans in the order their class names are configured, and never returns null: the
     * result is empty when nothing is configured. Each name contributes at most one bean, the
     * first match in the map's iteration. A name with no matching bean is skipped without logging,
     * and a name listed twice adds the same bean twice.
     */
    public <T> List<T> fetchListExtension(Class<T> clazz) {
        BizIdContext bizIdContext = assembleBizIdContext();
        ConfigQueryReq queryReq = new ConfigQueryReq();
        queryReq.setBizIdContext(bizIdContext);
        queryReq.setCode(clazz.getCanonicalName());

        BizExtImplQueryResp bizExtImpl = bizConfQueryApi.queryRuntimeImplByCode(queryReq).getData();
        List<T> extImpls = Lists.newArrayList();
        if(null != bizExtImpl && CollectionUtils.isNotEmpty(bizExtImpl.getValue())){
            //根据类型获取对应的bean
            Map<String, T> beans = SpringBeanUtil.getApplicationContext().getBeansOfType(clazz);

            for(String extImpl: bizExtImpl.getValue()) {
                Iterator<T> iterator = beans.values().iterator();
                while (iterator.hasNext()) {
                    T next = iterator.next();

                    if (extImpl.equals(AopProxyUtils.ultimateTargetClass(next).getCanonicalName())) {
                        extImpls.add(next);
                        break;
                    }
                }
            }
        }
        return extImpls;
    }

    @Override
    public void modifyConfigItems(String groupName, List<ConfigItem> items) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void saveGroups(List<ConfigGroup> groups) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void saveGroup(ConfigGroup configGroup) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    //组装逻辑层统一上下文对象
    private BizIdContext assembleBizIdContext(){
        // A fresh context is built per call from the current IContext values, so each query
        // reflects the instance and tenant at call time.
        BizIdContext bizIdContext = new BizIdContext();
        bizIdContext.setReqInstanceId(context.instanceId());
        bizIdContext.setReqTenantId(context.tenantId());
        return bizIdContext;
    }
}
