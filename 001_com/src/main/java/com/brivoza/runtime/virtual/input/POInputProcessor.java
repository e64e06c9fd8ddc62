package com.brivoza.runtime.virtual.input;

public class POInputProcessor {
}
