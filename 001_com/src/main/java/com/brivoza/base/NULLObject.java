package com.brivoza.base;

import java.io.Serializable;

/**
 * This is just a place holder for a NULL value.
 */
public class NULLObject implements Serializable {}
