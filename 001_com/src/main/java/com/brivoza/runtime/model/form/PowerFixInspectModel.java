package com.brivoza.runtime.model.form;

public class PowerFixInspectModel extends FormModel {
}
