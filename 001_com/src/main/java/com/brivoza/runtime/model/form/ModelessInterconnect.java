package com.brivoza.runtime.model.form;

public class ModelessInterconnect implements java.io.Serializable {
}
