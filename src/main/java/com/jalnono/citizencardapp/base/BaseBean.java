/*
 * Base class that carries a single public msg_id string field.
 */
package com.jalnono.citizencardapp.base;

public class BaseBean {

    public String msg_id;

}
