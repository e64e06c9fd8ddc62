package com.brivoza.runtime.model.form;

public class HeaderDetailModel extends FormModel {
}
