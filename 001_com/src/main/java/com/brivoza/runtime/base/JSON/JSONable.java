package com.brivoza.runtime.base.JSON;

public interface JSONable {
}
