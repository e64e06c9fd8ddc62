package com.brivoza.runtime.model.enduserreport;

public class EURRemoteEngine {
}
