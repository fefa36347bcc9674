package com.brasanor.module.api;

import com.brasanor.module.bo.ConfigGroup;
import com.brasanor.module.bo.ConfigItem;

import java.util.List;

/**
 * @description: 配置变更信息
 */
public interface IConfig {
    /**
     * 描述： 查询命名空间，可以根据业务维度进行查询分组
     */
    @Deprecated
    String nameSpace();

    /**
     * 描述： 查询配置分组
     * 返回值：返回分组信息
     */
    @Deprecated
    List<ConfigGroup> groups();

    /**
     * 现实一些条件约束下的菜单。
     */
    @Deprecated
    List<ConfigGroup> groupsWithConstrains();

    /**
     * 提供一些导航管理下的内容修改。
     */
    @Deprecated
    void modifyGroups(List<ConfigGroup> modifiedGroups);

    /**
     * 拓宽菜单模式，进行新的菜单保存
     */
    @Deprecated
    void saveGroups(List<ConfigGroup> modifiedGroups);

    /**
     * 描述： 查询分组下的配置参数
     *
     * @param group 分组code
     */
    @Deprecated
    List<ConfigItem> fetchConfigItems(String group);

    /**
     * 提取单个配置项。
     */
    ConfigItem fetchOne(@Deprecated String groupCode, String configItemCode);

    /**
     * 描述： 根据配置项code,关联的类名和返回用户新的配置值
     *
     * @param group       分组code
     * @param configItems 配置项code,关联的类名和修改后的值
     */
    @Deprecated
    void modifyConfigItems(String group, List<ConfigItem> configItems);

    /**
     * 拓宽菜单模式，进行新的配置保存。
     */
    @Deprecated
    void saveGroup(ConfigGroup group);

    /**
     * 按类型提取单个扩展配置，默认返回 null。
     */
    default <T> T fetchOneExtension(Class<T> clazz) {
        // The clazz argument is ignored here, so an implementation that does not override this
        // yields null for every type, and callers must check for null before using the result.
        return null;
    }

    /**
     * 按类型提取扩展配置列表，默认返回 null。
     */
    default <T> List<T> fetchListExtension(Class<T> clazz) {
        // This returns null rather than an empty list, so callers cannot iterate the result
        // directly and must treat null as meaning that no extensions are provided.
        return null;
    }
}
