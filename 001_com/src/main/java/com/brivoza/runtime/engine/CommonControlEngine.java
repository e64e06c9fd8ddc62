package com.brivoza.runtime.engine;

public class CommonControlEngine {
}
