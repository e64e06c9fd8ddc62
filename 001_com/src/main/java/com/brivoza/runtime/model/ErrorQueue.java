package com.brivoza.runtime.model;

public class ErrorQueue implements java.io.Serializable {
}
