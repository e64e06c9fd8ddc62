package com.brivoza.runtime.lcmugc.tables;

public class F952400 {
}
