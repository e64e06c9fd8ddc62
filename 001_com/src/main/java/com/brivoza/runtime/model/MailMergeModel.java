package com.brivoza.runtime.model;

public class MailMergeModel implements java.io.Serializable {
}
