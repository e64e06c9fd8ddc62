package com.brivoza.runtime.vtcomponent.version;

public class VTLiteralPrompt {
}
