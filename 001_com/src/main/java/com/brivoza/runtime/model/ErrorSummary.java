package com.brivoza.runtime.model;

public class ErrorSummary implements java.io.Serializable {
}
