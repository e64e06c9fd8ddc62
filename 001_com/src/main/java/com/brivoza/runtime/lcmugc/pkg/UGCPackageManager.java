package com.brivoza.runtime.lcmugc.pkg;

public class UGCPackageManager {
}
