/*
 * Carries one configuration update as a key and its new value, both strings, and can be
 * serialized.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;

/**
 * 配置项更新信息
 */
public class ConfigUpdateInfoEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps stored copies readable after changes that stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 配置项更新值
     */
    private String updateValue;

    /**
     * 配置项Key
     */
    private String updateKey;

    /**
     * 配置项更新值
     */
    public String getUpdateValue() {
        return updateValue;
    }

    /**
     * 配置项更新值
     */
    public void setUpdateValue(String updateValue) {
        this.updateValue = updateValue;
    }

    /**
     * 配置项Key
     */
    public String getUpdateKey() {
        return updateKey;
    }

    /**
     * 配置项Key
     */
    public void setUpdateKey(String updateKey) {
        this.updateKey = updateKey;
    }

    @Override
    public String toString() {
        // The debug string lists the value before the key.
        return "ConfigUpdateInfoEntity [updateValue=" + updateValue + ", updateKey=" + updateKey + "]";
    }

}
