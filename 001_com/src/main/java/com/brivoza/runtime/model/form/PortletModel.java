package com.brivoza.runtime.model.form;

public class PortletModel extends FormModel {
}
