package com.brivoza.runtime.base.JSON;

public class JSONSet {
}
