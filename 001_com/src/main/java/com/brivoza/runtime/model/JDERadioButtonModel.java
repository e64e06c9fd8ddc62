package com.brivoza.runtime.model;

public class JDERadioButtonModel extends JDEButtonModel {
}
