package com.brivoza.runtime.model;

public class JDEPCControlModel implements java.io.Serializable {
}
