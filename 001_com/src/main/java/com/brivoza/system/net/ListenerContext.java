package com.brivoza.system.net;

// Marker interface for the context passed to a ProcessKernel on initialization
public interface ListenerContext {

}
