package com.brivoza.runtime.relinfo;

public class InspectFrame {
}
