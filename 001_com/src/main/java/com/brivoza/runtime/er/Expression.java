package com.brivoza.runtime.er;

public class Expression {
}
