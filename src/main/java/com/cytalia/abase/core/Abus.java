/*
 * Keeps a list of registered objects, adding each non-null object at most once and removing it on
 * unregister; both methods lock on the bus instance.
 */
package com.cytalia.abase.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Abase的控制器总线：activity和fragment在创建时注册，销毁时注销
 */
public class Abus {

    /**
     * 已注册的控制器
     */
    protected final List<Object> registered = new ArrayList<Object>();

    /**
     * 注册控制器，同一对象只登记一次
     */
    public synchronized void register(Object controller) {
        if (controller != null && !registered.contains(controller)) {
            registered.add(controller);
        }
    }

    /**
     * 注销控制器
     */
    public synchronized void unregister(Object controller) {
        registered.remove(controller);
    }
}
