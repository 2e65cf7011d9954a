/*
 * Serializable pair of a configuration code and its display name.
 */
package com.misaza.yiding.bean;

import java.io.Serializable;

/**
 * 配置信息实体
 */
public class ConfigDesMode implements Serializable {
    public String code;//编码
    public String name;
}
