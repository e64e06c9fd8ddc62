package com.brivoza.runtime.model.form;

public class FindBrowseModel extends FormModel {
}
