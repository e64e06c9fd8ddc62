package com.brivoza.runtime.lcmugc.objproc;

public class ProcessEUR implements IProcessObjectInterface {
}
