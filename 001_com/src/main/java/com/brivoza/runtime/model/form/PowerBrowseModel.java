package com.brivoza.runtime.model.form;

public class PowerBrowseModel extends FormModel {
}
