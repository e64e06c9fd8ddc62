package com.brivoza.runtime.base;

public class VTXAPIEvent {
}
