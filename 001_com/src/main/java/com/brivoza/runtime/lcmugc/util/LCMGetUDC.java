package com.brivoza.runtime.lcmugc.util;

public class LCMGetUDC {
}
