package com.brivoza.runtime.model;

public class MOCharCache {
}
