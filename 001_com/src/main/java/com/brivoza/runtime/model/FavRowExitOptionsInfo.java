package com.brivoza.runtime.model;

public class FavRowExitOptionsInfo implements java.io.Serializable {
}
