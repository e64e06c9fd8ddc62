package com.brivoza.runtime.base;

public class P95400W95400EOutputStructure {
}
