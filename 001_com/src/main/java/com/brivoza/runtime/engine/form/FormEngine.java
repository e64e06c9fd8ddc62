package com.brivoza.runtime.engine.form;

public class FormEngine {
}
