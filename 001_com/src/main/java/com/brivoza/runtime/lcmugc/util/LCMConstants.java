package com.brivoza.runtime.lcmugc.util;

public class LCMConstants {
}
