package com.brivoza.runtime.model;

public class FavoritesModel implements java.io.Serializable {
}
