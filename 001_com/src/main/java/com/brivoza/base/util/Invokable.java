/*
 * Wraps a reflective call, either a static method, an instance method on a target, or a
 * constructor, together with its arguments, so that invoke() can run it later. A constructor is
 * stored as a call to Constructor.newInstance, with the constructor itself as the target. For a
 * constructor, returnType holds the declaring class; for a method, it holds the method's declared
 * return type.
 */
package com.brivoza.base.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * <code>Invokable</code> wraps a Method or a Constructor together with its
 * target and arguments for later invocation.
 */
public class Invokable {
  private static Method methodConstructorNewInstance = null;
  Method method;
  Object target;
  Object[] args;
  Class returnType;

  static {
    try {
      methodConstructorNewInstance =
        Constructor.class.getMethod("newInstance", new Class[] { Object[].class });
    } catch (NoSuchMethodException ex) {
      ex.printStackTrace();
    }
  }

  public Invokable(Constructor con, Object[] args) {
    if (con == null) {
      throw new Error("The Constructor cannot be null.");
    }
    // newInstance takes a single Object[] parameter, so the caller's arguments are wrapped as that
    // one argument for Method.invoke.
    Object[] invArgs = new Object[] { args };
    init(methodConstructorNewInstance, con, invArgs, con.getDeclaringClass());
  }

  public Invokable(Method meth, Object[] args) {
    if ((meth == null) || !Modifier.isStatic(meth.getModifiers())) {
      throw new Error("The Method cannot be null and must be static.");
    }
    // Static methods are invoked without a target.
    init(meth, null, args, meth.getReturnType());
  }

  public Invokable(Method meth, Object target, Object[] args) {
    if (meth == null) {
      throw new Error("The Method cannot be null.");
    }
    if (target == null) {
      throw new Error("The Target cannot be null.");
    }
    init(meth, target, args, meth.getReturnType());
  }

  private void init(
    Method meth,
    Object target,
    Object[] args,
    Class returnType) {
    this.method = meth;
    this.target = target;
    this.args = args;
    this.returnType = returnType;
  }

  public Class getReturnType() {
    return returnType;
  }

  public Object invoke() throws Exception {
    return method.invoke(target, args);
  }
  
  /**
   * Reuses the stored arguments but substitutes a different target, so one wrapped instance method
   * can run against many objects.
   */
  public Object invoke(Object theTarget) throws Exception {
  	return method.invoke(theTarget, args);
  }

}
