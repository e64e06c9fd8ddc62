package com.brivoza.runtime.model.form;

public class PowerEditModel extends FormModel {
}
