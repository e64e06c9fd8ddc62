/*
 * Serializable value holding a class name, a method name and an argument array, all public and set
 * together by the constructor.
 */
package com.brivoza.jas.net;

import java.io.Serializable;

public class NetRequestCarrier implements Serializable
{
    public String className;
    public String methodName;
    public Object[] args;
    public NetRequestCarrier(String className, String methodName, Object[] args)
    {
        this.className = className;
        this.methodName = methodName;
        this.args = args;
    }
}
