package com.brivoza.runtime.base;

public class PerfMonAgent {
}
