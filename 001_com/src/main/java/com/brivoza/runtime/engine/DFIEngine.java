package com.brivoza.runtime.engine;

public class DFIEngine {
}
