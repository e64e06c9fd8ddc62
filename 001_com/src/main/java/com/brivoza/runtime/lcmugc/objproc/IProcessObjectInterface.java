package com.brivoza.runtime.lcmugc.objproc;

public interface IProcessObjectInterface {
}
