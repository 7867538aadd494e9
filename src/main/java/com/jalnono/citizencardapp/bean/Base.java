package com.jalnono.citizencardapp.bean;

import java.io.Serializable;

/**
 * 所有bean的基类
 */
public abstract class Base implements Serializable {
}
