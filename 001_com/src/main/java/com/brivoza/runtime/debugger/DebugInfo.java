package com.brivoza.runtime.debugger;

public class DebugInfo {
}
