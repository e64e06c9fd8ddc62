package com.brivoza.runtime.model;

public class JDETreeModel extends javax.swing.tree.DefaultTreeModel {
}
