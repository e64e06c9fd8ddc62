package com.brivoza.runtime.relinfo;

public class RICredential {
}
