package com.brivoza.runtime.event;

public class RTTreeEvent {
}
