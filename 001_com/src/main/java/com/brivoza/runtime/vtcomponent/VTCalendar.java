package com.brivoza.runtime.vtcomponent;

public class VTCalendar extends VTComponent implements com.brivoza.runtime.interfac.ICalendar {
}
