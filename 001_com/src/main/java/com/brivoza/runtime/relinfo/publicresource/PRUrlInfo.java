package com.brivoza.runtime.relinfo.publicresource;

public class PRUrlInfo {
}
