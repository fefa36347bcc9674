package com.brasanor.module.bo;

/**
 * @description: 配置分组
 */
public class ConfigGroup {
}
