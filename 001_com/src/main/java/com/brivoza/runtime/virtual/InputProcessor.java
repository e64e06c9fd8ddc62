package com.brivoza.runtime.virtual;

public class InputProcessor {
}
