package com.brivoza.runtime.model;

public class JDERadioButtonGroupModel implements java.io.Serializable {
}
