package com.brivoza.util.exception;

public interface Message{
    /**
     * DefaultMessage uses 0 info, 1 error and 2 warning; the predicates below test severity
     * without relying on those numbers.
     */
    public java.lang.String getID();
    // possible values for severity are define by constants.
    public int getSeverity();
    public java.lang.String getDescription();
    public boolean error();
    public boolean warning();
    public boolean info();
}
