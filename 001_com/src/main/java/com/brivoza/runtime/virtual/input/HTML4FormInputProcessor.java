package com.brivoza.runtime.virtual.input;

public class HTML4FormInputProcessor {
}
