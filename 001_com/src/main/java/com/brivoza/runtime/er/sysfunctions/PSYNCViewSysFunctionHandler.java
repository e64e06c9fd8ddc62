package com.brivoza.runtime.er.sysfunctions;

public class PSYNCViewSysFunctionHandler {
}
