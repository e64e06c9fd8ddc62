package com.brivoza.runtime.model.form;

public class HeaderlessDetailModel extends FormModel {
}
