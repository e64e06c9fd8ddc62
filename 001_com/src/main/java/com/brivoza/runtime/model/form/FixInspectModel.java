package com.brivoza.runtime.model.form;

public class FixInspectModel extends FormModel {
}
