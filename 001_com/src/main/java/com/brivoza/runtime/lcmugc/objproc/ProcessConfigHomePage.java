package com.brivoza.runtime.lcmugc.objproc;

public class ProcessConfigHomePage implements IProcessObjectInterface {
}
