package com.brivoza.runtime.event;

public interface RTTreeEventListener {
}
