package com.brivoza.runtime.er.sysfunctions;

public class CalendarSysFunctionStatementHandler {
}
