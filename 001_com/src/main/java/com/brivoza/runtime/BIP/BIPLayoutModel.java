package com.brivoza.runtime.BIP;

public class BIPLayoutModel {
}
