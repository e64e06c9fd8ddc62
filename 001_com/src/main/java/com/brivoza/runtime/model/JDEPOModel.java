package com.brivoza.runtime.model;

public class JDEPOModel implements java.io.Serializable {
}
