package com.brivoza.runtime.model;

public class FavFormExitOptionsInfo implements java.io.Serializable {
}
